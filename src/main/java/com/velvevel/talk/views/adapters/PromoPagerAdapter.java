/*
 * Pages tutorial content in a ViewPager, one text view per TutorialResources entry, styled from
 * that entry's background, icon and text resource ids. instantiateItem inflates each page, adds it
 * to the pager and returns the view as its own key. isViewFromObject matches that key by identity,
 * and destroyItem removes the view again.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvito.sdk.R;
import com.velvevel.talk.pojos.webservice.TutorialResources;

import java.util.ArrayList;

public class PromoPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<TutorialResources> items;

    /**
     * The context has to be an Activity. The entries are copied into a new list, so later changes
     * to the caller's list do not change the pages.
     */
    public PromoPagerAdapter(Context context, ArrayList<TutorialResources> views) {
        // Initializes members
        activity = (Activity) context;
        items = new ArrayList<>();
        items.addAll(views);

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates the item
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(2131559012, container, false);

        TextView text = (TextView) v.findViewById(R.id.content);

        // set background, icon and text
        final TutorialResources item = items.get(position);
        text.setBackgroundResource(item.getBackgroundResId());
        // The icon is placed above the text as its top compound drawable.
        text.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
        text.setText(item.getTextResId());


        ((ViewPager) container).addView(v);
        return v;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

}
