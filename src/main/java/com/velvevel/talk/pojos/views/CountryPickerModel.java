package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.ModelListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Countries the country picker lists, sorted by display name. Countries without a dialling
 * prefix are left out unless asked for.
 */
public class CountryPickerModel {

    private final boolean includeCountriesWithoutPrefix;
    private final List<CountryObject> countries = new ArrayList<>();
    private ModelListener<CountryPickerModel> listener;

    public CountryPickerModel(boolean includeCountriesWithoutPrefix) {
        this.includeCountriesWithoutPrefix = includeCountriesWithoutPrefix;
    }

    public void setListener(ModelListener<CountryPickerModel> listener) {
        this.listener = listener;
    }

    public List<CountryObject> getCountries() {
        return countries;
    }

    /** Reloads the countries from the country repository and tells the listener. */
    public void refresh() {
        List<CountryObject> loaded = new ArrayList<>();
        for (CountryObject country : CountryRepository.getInstance().getCountries()) {
            if (includeCountriesWithoutPrefix || (country.getParentPrefix() != null && !country.getParentPrefix().isEmpty())) {
                loaded.add(country);
            }
        }
        Collections.sort(loaded, (a, b) -> {
            String left = a.getDisplayName() != null ? a.getDisplayName() : "";
            String right = b.getDisplayName() != null ? b.getDisplayName() : "";
            return left.compareToIgnoreCase(right);
        });
        countries.clear();
        countries.addAll(loaded);
        if (listener != null) {
            listener.onChange();
        }
    }
}
