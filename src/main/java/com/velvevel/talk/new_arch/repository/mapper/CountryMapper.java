/*
 * Maps country details into ConversationInfo rows for display, copying the ISO code, name, flag
 * URL and native name, and reusing the count field to hold a bundled flag drawable.
 */
package com.velvevel.talk.new_arch.repository.mapper;

import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.new_arch.business.entity.ConversationInfo;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.Country;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDetails;

import java.util.ArrayList;
import java.util.List;

public class CountryMapper {
    public static ConversationInfo toCountryEntity(CountryDetails countryDetails) {
        ConversationInfo countryEntity = new ConversationInfo();

        Country country = countryDetails.getCountry();

        countryEntity.setId(country.getIsoCode());
        countryEntity.setLabel(country.getName());
        countryEntity.setAvatarUrl(country.getFlagUrl());
        countryEntity.setSubtitle(country.getNativeName());
        // getIdentifier looks up the drawable by the name CountryRepository gives for the ISO code
        // and returns 0 when no such drawable exists, so a count of 0 means there is no bundled
        // flag.
        countryEntity.setCount(WoowApplication.getAppContext().getResources().getIdentifier(
                CountryRepository.getInstance().getFlagResourceName(countryEntity.getId()),
                "drawable",
                WoowApplication.getAppContext().getPackageName()
        ));

        return countryEntity;
    }

    public static List<ConversationInfo> toCountryEntities(List<CountryDetails> countryDetails) {
        List<ConversationInfo> countryEntities = new ArrayList<>();

        // A null or empty input yields an empty list; otherwise the output keeps the input order.
        if (CollectionUtils.isEmpty(countryDetails)) return countryEntities;

        for (CountryDetails cd : countryDetails) {
            countryEntities.add(toCountryEntity(cd));
        }

        return countryEntities;
    }
}
