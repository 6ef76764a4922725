/*
 * Gives a pager three tutorial pages as PageFragments, each made from a description, an image and
 * a title resource chosen by position. FragmentPagerAdapter stores created fragments in the
 * FragmentManager and calls getItem only for positions that have none yet.
 */
package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentPagerAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.PageFragment;

public class ComputerTutorialPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must stay equal to the number of cases in getItem, or the pager would reach the null return.
     */
    private static final int NO_OF_TABS = 3;

    FragmentManager fm;
    Context context;


    public ComputerTutorialPagerAdapter(FragmentManager aFm, Context aContext) {
        super(aFm);
        this.fm = aFm;
        this.context = aContext;
    }

    @Override
    public Fragment getItem(int i) {
        // Each case passes its own position as the page index, together with the resources
        // numbered one higher.
        switch (i) {
            case 0:
                return PageFragment.newInstance(0, context.getResources().getString(R.string.computer_tutorial_description_1), R.drawable.computer_tutorial_1, context.getResources().getString(R.string.computer_tutorial_title_1));
            case 1:
                return PageFragment.newInstance(1, context.getResources().getString(R.string.computer_tutorial_description_2), R.drawable.computer_tutorial_2, context.getResources().getString(R.string.computer_tutorial_title_2));
            case 2:
                return PageFragment.newInstance(2, context.getResources().getString(R.string.computer_tutorial_description_3), R.drawable.computer_tutorial_3, context.getResources().getString(R.string.computer_tutorial_title_3));
        }
        // Only reached for positions other than 0, 1 and 2, which getCount keeps the pager from
        // asking for.
        return null;
    }

    @Override
    public int getCount() {
        return NO_OF_TABS;
    }

}
