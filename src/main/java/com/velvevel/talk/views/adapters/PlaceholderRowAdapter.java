package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvevel.talk.R;

/**
 * A fixed number of empty leaderboard rows. They give a list its scroll range behind rows that
 * are drawn elsewhere; they hold no data.
 */
public class PlaceholderRowAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int count;

    public PlaceholderRowAdapter(Context context, int count) {
        this.inflater = LayoutInflater.from(context);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.leaderboard_item_main_new, parent, false);
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
