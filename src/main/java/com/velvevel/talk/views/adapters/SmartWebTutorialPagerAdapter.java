package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentPagerAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.PageFragment;

/**
 * Pager adapter that will provide TutorialFragment objects for each item.
 * Each tutorial fragment will show image, text and title based on the arguments that will be passed on initialization.
 * Total of 3 tabs should be shown.
 * Arguments for TutorialFragment will be defined directly in this adapter in getItem() method.
 */
public class SmartWebTutorialPagerAdapter extends FragmentPagerAdapter {

    //Final members
    private static final int NO_OF_TABS = 3;

    /**
     * Used to resolve the title and description strings for each page.
     */
    Context context;

    FragmentManager fm;
    /**
     * Tablayout pager adapter constructor.
     * @param fm Fragment manager.
     */
    public SmartWebTutorialPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fm = fm;
        this.context = context;
    }

    /**
     * Returns the fragment at given position in tab layout.
     * @param position Position of the fragment.
     * @return Tutorial fragment with loaded image, title and description.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Positions 0 to 2 match NO_OF_TABS. Any other position returns null.
        switch (position) {
            case 0:
                // Arguments are page index, description, image and title, in that order.
                fragment = PageFragment.newInstance(0, context.getResources().getString(R.string.smart_web_tutorial_description_1), R.drawable.smart_web_tutorial_1, context.getResources().getString(R.string.smart_web_tutorial_title_1));
                break;
            case 1:
                fragment = PageFragment.newInstance(1, context.getResources().getString(R.string.smart_web_tutorial_description_2), R.drawable.smart_web_tutorial_2, context.getResources().getString(R.string.smart_web_tutorial_title_2));
                break;
            case 2:
                fragment = PageFragment.newInstance(2, context.getResources().getString(R.string.smart_web_tutorial_description_3), R.drawable.smart_web_tutorial_3, context.getResources().getString(R.string.smart_web_tutorial_title_3));
                break;
        }

        return fragment;

    }

    /**
     * Returns total number of tabs.
     * @return Total number of tabs.
     */
    @Override
    public int getCount() {
        return NO_OF_TABS;
    }
}
