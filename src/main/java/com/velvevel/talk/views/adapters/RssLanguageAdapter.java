package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.torlarex.pojolib.backendapi.rssreader.RssLanguage;

import java.util.List;
import java.util.Locale;

/**
 * News languages, one row each with the language's display name and whether it is selected.
 */
public class RssLanguageAdapter extends ArrayAdapter<RssLanguage> {

    private final int rowLayoutId;

    public RssLanguageAdapter(Context context, int rowLayoutId, List<RssLanguage> languages) {
        super(context, rowLayoutId, languages);
        this.rowLayoutId = rowLayoutId;
    }

    /**
     * Replaces every row with the given languages.
     */
    public void setItems(List<RssLanguage> languages) {
        setNotifyOnChange(false);
        clear();
        if (languages != null) {
            addAll(languages);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(rowLayoutId, parent, false);
        }
        RssLanguage language = getItem(position);
        // The language code is shown by its name in the device language, e.g. "de" as "German".
        String name = new Locale(language.getLanguageCode()).getDisplayLanguage();
        ((TextView) convertView.findViewById(R.id.title)).setText(name);
        ((CheckBox) convertView.findViewById(R.id.checkbox)).setChecked(language.isSelected());
        return convertView;
    }
}
