package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torlarex.pojolib.backendapi.country.CountryObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the country picker (CountryPickerLayout): the country's display name, and its dialing
 * prefix below it. getItem returns the CountryObject, which the picker hands back to its caller.
 * Sections are the first letters of the names, in list order, for the fast-scroll thumb.
 */
public class CountryAdapter extends BaseAdapter implements SectionIndexer {

    private final LayoutInflater inflater;
    protected final List<CountryObject> countries;
    private final List<String> sections = new ArrayList<>();
    private final List<Integer> sectionStarts = new ArrayList<>();

    public CountryAdapter(Context context, List<CountryObject> countries) {
        this.inflater = LayoutInflater.from(context);
        this.countries = countries != null ? countries : new ArrayList<>();
        buildSections();
    }

    private void buildSections() {
        for (int i = 0; i < countries.size(); i++) {
            String letter = sectionOf(countries.get(i));
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
                sections.add(letter);
                sectionStarts.add(i);
            }
        }
    }

    private static String sectionOf(CountryObject country) {
        String name = nameOf(country);
        return name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
    }

    /** The name shown for a country: its display name, else its name. */
    static String nameOf(CountryObject country) {
        if (!TextUtils.isEmpty(country.getDisplayName())) return country.getDisplayName();
        return country.getName() != null ? country.getName() : "";
    }

    /** "+prefix" of the country's first prefix, or "" when it has none. */
    static String prefixOf(CountryObject country) {
        List<String> prefixes = country.getPrefixes();
        if (prefixes == null || prefixes.isEmpty() || TextUtils.isEmpty(prefixes.get(0))) return "";
        return "+" + prefixes.get(0);
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public CountryObject getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        CountryObject country = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(nameOf(country));
        ((TextView) row.findViewById(android.R.id.text2)).setText(prefixOf(country));
        return row;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionStarts.isEmpty()) return 0;
        return sectionStarts.get(Math.max(0, Math.min(sectionIndex, sectionStarts.size() - 1)));
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        for (int i = 0; i < sectionStarts.size() && sectionStarts.get(i) <= position; i++) {
            section = i;
        }
        return section;
    }
}
