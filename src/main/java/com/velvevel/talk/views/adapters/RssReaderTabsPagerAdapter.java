/*
 * Serves one news-list fragment per RSS category to a ViewPager, working from a private copy of
 * the category list. getItem first looks for a fragment the FragmentManager already holds under
 * the pager's tag and hands it the category now at that position; it creates a new one only when
 * none exists. One position is tracked as visible to the user and pushed to fragments.
 * getItemPosition returning POSITION_NONE makes setItems rebuild every page.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.FragmentRssReaderNewsList;
import com.torlarex.pojolib.backendapi.rssreader.RssCategory;

import java.util.ArrayList;

public class RssReaderTabsPagerAdapter extends FragmentPagerAdapter {
    public static final int NO_ITEM_VISIBLE_TO_USER = -1;

    Context context;
    private ArrayList<RssCategory> rssCategories;
    private int positionVisibleToUser = NO_ITEM_VISIBLE_TO_USER;

    FragmentManager fm;

    public RssReaderTabsPagerAdapter(FragmentManager fm, Context context, ArrayList<RssCategory> rssCategories) {
        super(fm);
        this.fm = fm;
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach the pager; the
        // argument must be non-null.
        this.rssCategories = new ArrayList<>();
        this.rssCategories.addAll(rssCategories);

    }

    public void setItems(ArrayList<RssCategory> rssCategories) {
        this.rssCategories.clear();
        this.rssCategories.addAll(rssCategories);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        //First of all try to get the current cached fragment for the specific position
        String tag = "android:switcher:" + R.id.layout_tabs_pager_news + ":" + position;
        FragmentRssReaderNewsList currentFragment = (FragmentRssReaderNewsList) fm.findFragmentByTag(tag);

        if(currentFragment != null) {
            // Whichever way the ids compare, the cached fragment's model gets the category now at
            // this position, so it follows setItems.
            if(!currentFragment.getModel().getCategory().getCategoryId().equals(rssCategories.get(position).getCategoryId())) {
                currentFragment.getModel().setCategory(rssCategories.get(position));
            } else {
                currentFragment.getModel().setCategory(rssCategories.get(position));
            }

            return currentFragment;
        }

        // Positions outside the list yield null when no cached fragment was found.
        if(position >= 0 && position < rssCategories.size()) {
            //Try to create a new instance
            FragmentRssReaderNewsList newsListFragment = FragmentRssReaderNewsList.newInstance(rssCategories.get(position), position);

            //Set the new instance "visible to user" if it is at the position visible to user
            if(positionVisibleToUser == position)
                newsListFragment.setVisibleToUser(true);

            return newsListFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return rssCategories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rssCategories.get(position).getCategoryName();
    }

    /**
     * Returns null for positions at or past the end.
     */
    public RssCategory getCategory(int position) {
        if(position < rssCategories.size())
            return rssCategories.get(position);
        else
            return null;
    }

    /**
     * Marks only the given position visible; passing NO_ITEM_VISIBLE_TO_USER marks none. For a
     * position with no fragment in the manager, getItem builds a new instance that this adapter
     * does not keep.
     */
    public void setItemVisibleToUser(int position) {
        this.positionVisibleToUser = position;
        for(int i = 0; i < getCount(); i++){
            if(i == position){
                ((FragmentRssReaderNewsList)getItem(i)).setVisibleToUser(true);
            } else {
                ((FragmentRssReaderNewsList)getItem(i)).setVisibleToUser(false);
            }
        }
    }

    public int getPositionVisibleToUser() {
        return positionVisibleToUser;
    }

    @Override
    public int getItemPosition(Object object){
        //Makes the pager refresh every item on notifyDataSetChanged
        return POSITION_NONE;
    }


}
