/*
 * Converts backend country data (a CountryList of CountryObject) into storage CountryDetails, each
 * a Country row plus CountryRegion rows for prefixes, and converts stored details back into a
 * CountryList. The Country columns are reused: capital holds the name, nativeName the display
 * name, flagUrl the parent prefix, name the caller's parentISO, and continent a flag resource name
 * from the CountryRepository singleton. The reverse path restores only name, display name, ISO
 * code, parent prefix and prefixes. List helpers skip null items and return null instead of an
 * empty list for null or empty input.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.torlarex.pojolib.backendapi.country.CountryList;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.Country;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryRegion;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.DataSource;

import java.util.ArrayList;
import java.util.List;

public class CountryMapper {

    /**
     * dataSrc is stored as the row's status. Regions are null when the source has no prefixes.
     */
    public static CountryDetails toCountryEntity(CountryObject source, String parentISO, com.torlarex.storagelib.db.enums.DataSource dataSrc) {
        if (source == null) {
            return null;
        }

        CountryDetails dest = new CountryDetails();
        Country details = new Country();

        details.setCapital(source.getName());
        details.setNativeName(source.getDisplayName());
        details.setIsoCode(source.getIsoCode());
        details.setFlagUrl(source.getParentPrefix());
        details.setName(parentISO);
        // Looks up the flag resource through CountryRepository.getInstance(), so that singleton
        // must be usable whenever a country is mapped.
        details.setContinent(CountryRepository.getInstance().getFlagResourceName(source.getIsoCode()));
        details.setStatus(dataSrc);

        List<CountryRegion> regions = toPrefixEntities(source.getPrefixes());

        dest.setCountry(details);
        dest.setRegions(regions);

        return dest;
    }

    public static List<CountryDetails> toCountryEntities(CountryList source, String parentISO, DataSource dataSrc) {
            if (source == null || source.getCountryList() == null || source.getCountryList().isEmpty()) {
            return null;
        }

        List<CountryDetails> dest = new ArrayList<>();

        for (CountryObject co : source.getCountryList()) {
            // The app-level source is converted once for each country; a DataSource with no
            // matching case gives a null status.
            CountryDetails cd = toCountryEntity(co, parentISO, toStorageSource(dataSrc));
            if (cd == null) {
                continue;
            }
            dest.add(cd);
        }

        return dest;
    }

    /**
     * Null or empty prefixes produce no region, so toPrefixEntities drops them. For example, ["1",
     * "", "44"] gives two regions labelled "1" and "44".
     */
    public static CountryRegion toPrefixEntity(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return null;
        }
        CountryRegion country = new CountryRegion();
        country.setLabel(prefix);
        return country;
    }

    public static List<CountryRegion> toPrefixEntities(List<String> prefixes) {
        if (prefixes == null || prefixes.isEmpty()) {
            return null;
        }
        List<CountryRegion> cntList = new ArrayList<>();
        for (String prefix : prefixes) {
            CountryRegion cnt = toPrefixEntity(prefix);
            if (cnt == null) {
                continue;
            }
            cntList.add(cnt);
        }
        return cntList;
    }

    /**
     * A region with a null label yields null, and toPrefixStrings skips it.
     */
    public static String toPrefixString(CountryRegion source) {
        if (source == null) {
            return null;
        }
        return source.getLabel();
    }

    public static List<String> toPrefixStrings(List<CountryRegion> regions) {
        if (regions == null || regions.isEmpty()) {
            return null;
        }

        List<String> dest = new ArrayList<>();

        for (CountryRegion prefix : regions) {
            String pf = toPrefixString(prefix);
            if (pf == null) {
                continue;
            }
            dest.add(pf);
        }

        return dest;
    }

    public static CountryObject toCountryObject(CountryDetails source) {
        if (source == null || source.getCountry() == null) {
            return null;
        }

        CountryObject dest = new CountryObject();
        dest.setName(source.getCountry().getCapital());
        dest.setDisplayName(source.getCountry().getNativeName());
        dest.setIsoCode(source.getCountry().getIsoCode());
        dest.setParentPrefix(source.getCountry().getFlagUrl());

        // This is null when the stored details have no regions, so the object's prefixes are then
        // null, not empty.
        List<String> prefix = toPrefixStrings(source.getRegions());
        dest.setPrefixes(prefix);

        return dest;
    }

    public static CountryList toCountryList(List<CountryDetails> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }

        List<CountryObject> dest = new ArrayList<>();
        for (CountryDetails details : source) {
            CountryObject country = toCountryObject(details);
            if (country == null) {
                continue;
            }
            dest.add(country);
        }

        // Returns null instead of an empty list when every entry lacked a Country row.
        if (dest.isEmpty()) {
            return null;
        }

        CountryList list = new CountryList();
        list.setCountryList(dest);

        return list;
    }

    /**
     * Matches constants by name between the app and storage DataSource enums; a value without a
     * case here leaves the result null.
     */
    public static com.torlarex.storagelib.db.enums.DataSource toStorageSource(DataSource source) {
        if (source == null) return null;

        com.torlarex.storagelib.db.enums.DataSource dest = null;
        switch (source) {
            case BACKEND:
                dest = com.torlarex.storagelib.db.enums.DataSource.BACKEND;
                break;
            case ASSETS:
                dest = com.torlarex.storagelib.db.enums.DataSource.ASSETS;
                break;
            case CACHE:
                dest = com.torlarex.storagelib.db.enums.DataSource.CACHE;
                break;
        }

        return dest;
    }
}
