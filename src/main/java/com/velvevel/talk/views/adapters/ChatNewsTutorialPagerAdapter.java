/*
 * Feeds a fixed three-page tutorial to a pager, each page a PageFragment built from a description
 * string, a drawable and a title string picked by position. FragmentPagerAdapter keeps the
 * fragments it has created in the FragmentManager, so getItem runs only for a position whose
 * fragment does not exist yet.
 */
package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentPagerAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.PageFragment;

public class ChatNewsTutorialPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem; a larger count would let the pager reach the null
     * return.
     */
    private static final int NO_OF_TABS = 3;

    FragmentManager fm;
    Context context;

    public ChatNewsTutorialPagerAdapter(FragmentManager aFm, Context aContext) {
        super(aFm);
        this.fm = aFm;
        this.context = aContext;
    }

    @Override
    public Fragment getItem(int i) {
        // The index passed to PageFragment matches the case position, so each page knows its own
        // place.
        switch (i) {
            case 0:
                return PageFragment.newInstance(0, context.getResources().getString(R.string.chat_news_description_1), R.drawable.img_chat_news_1, context.getResources().getString(R.string.chat_news_title_1));
            case 1:
                return PageFragment.newInstance(1, context.getResources().getString(R.string.chat_news_description_2), R.drawable.img_chat_news_2, context.getResources().getString(R.string.chat_news_title_2));
            case 2:
                return PageFragment.newInstance(2, context.getResources().getString(R.string.chat_news_description_3), R.drawable.img_chat_news_3, context.getResources().getString(R.string.chat_news_title_3));
        }
        // Positions outside 0 to 2 end here; getCount keeps the pager inside that range.
        return null;
    }

    @Override
    public int getCount() {
        return NO_OF_TABS;
    }

}
