package com.velvevel.talk.views.adapters;

import android.content.Context;

import com.torlarex.pojolib.backendapi.country.CountryObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search results of the country picker: the countries whose name or display name contains the
 * typed text (case-insensitive), or whose dialing prefix starts with it (a leading "+" or "00" is
 * ignored). CountryPickerLayout builds a new one for every change of the text.
 */
public class CountrySearchAdapter extends CountryAdapter {

    public CountrySearchAdapter(Context context, String filter, List<CountryObject> countries) {
        super(context, filter(filter, countries));
    }

    private static List<CountryObject> filter(String filter, List<CountryObject> countries) {
        List<CountryObject> result = new ArrayList<>();
        if (countries == null) return result;
        String text = filter == null ? "" : filter.trim().toLowerCase(Locale.getDefault());
        if (text.isEmpty()) return result;
        String digits = text.startsWith("+") ? text.substring(1) : text.startsWith("00") ? text.substring(2) : text;
        for (CountryObject country : countries) {
            if (matchesName(country, text) || matchesPrefix(country, digits)) result.add(country);
        }
        return result;
    }

    private static boolean matchesName(CountryObject country, String text) {
        String name = country.getName() == null ? "" : country.getName().toLowerCase(Locale.getDefault());
        return nameOf(country).toLowerCase(Locale.getDefault()).contains(text) || name.contains(text);
    }

    private static boolean matchesPrefix(CountryObject country, String digits) {
        if (digits.isEmpty() || country.getPrefixes() == null) return false;
        for (String prefix : country.getPrefixes()) {
            if (prefix != null && prefix.startsWith(digits)) return true;
        }
        return false;
    }
}
