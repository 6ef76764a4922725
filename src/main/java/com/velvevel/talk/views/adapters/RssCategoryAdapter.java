package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.torlarex.pojolib.backendapi.rssreader.RssCategory;

import java.util.List;

/**
 * News categories, one row each with the category name and its description.
 */
public class RssCategoryAdapter extends ArrayAdapter<RssCategory> {

    private final int rowLayoutId;

    public RssCategoryAdapter(Context context, int rowLayoutId, List<RssCategory> categories) {
        super(context, rowLayoutId, categories);
        this.rowLayoutId = rowLayoutId;
    }

    /**
     * Replaces every row with the given categories.
     */
    public void setItems(List<RssCategory> categories) {
        setNotifyOnChange(false);
        clear();
        if (categories != null) {
            addAll(categories);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(rowLayoutId, parent, false);
        }
        RssCategory category = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(category.getCategoryName());
        ((TextView) convertView.findViewById(R.id.description)).setText(category.getCategoryDescription());
        return convertView;
    }
}
