package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevel.talk.R;
import com.torlarex.pojolib.backendapi.rssreader.RssNewsFeed;

import java.util.List;

/**
 * News feeds of a category: name, latest item title and the feed's image.
 */
public class RssNewsFeedAdapter extends ArrayAdapter<RssNewsFeed> {

    private final int rowLayoutId;

    public RssNewsFeedAdapter(Context context, int rowLayoutId, List<RssNewsFeed> feeds) {
        super(context, rowLayoutId, feeds);
        this.rowLayoutId = rowLayoutId;
    }

    /**
     * Replaces every row with the given feeds.
     */
    public void setItems(List<RssNewsFeed> feeds) {
        setNotifyOnChange(false);
        clear();
        if (feeds != null) {
            addAll(feeds);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(rowLayoutId, parent, false);
        }
        RssNewsFeed feed = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(feed.getNewsfeedName());
        ((TextView) convertView.findViewById(R.id.description)).setText(feed.getLatestItemTitle());
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        Glide.with(getContext()).load(feed.getDefaultImageUrl()).into(image);
        return convertView;
    }
}
