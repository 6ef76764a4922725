package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.torlarex.pojolib.backendapi.rssreader.RssNewsItem;

import java.util.List;

/**
 * News items of a category: the title and the provider's name.
 */
public class RssNewsItemAdapter extends ArrayAdapter<RssNewsItem> {

    public RssNewsItemAdapter(Context context, List<RssNewsItem> items) {
        super(context, R.layout.row_rss_newsfeed_item, items);
    }

    /**
     * Replaces every row with the given items.
     */
    public void setItems(List<RssNewsItem> items) {
        setNotifyOnChange(false);
        clear();
        if (items != null) {
            addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_rss_newsfeed_item, parent, false);
        }
        RssNewsItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.description)).setText(item.getProviderName());
        return convertView;
    }
}
