/*
 * Supplies a fixed five-page onboarding pager in which each position builds a PageFragment from
 * that position's numbered text, image and top-bar title resources, read through the stored
 * context. getCount and the switch in getItem must cover the same positions, since any position
 * without a case returns null.
 */
package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentPagerAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.PageFragment;

public class IncomeInequalityOnboardingPagerAdapter extends FragmentPagerAdapter
{

    /**
     * Page count reported to the pager; it must equal the number of cases in getItem.
     */
    private static final int NO_OF_TABS = 5;

    FragmentManager fm;
    /**
     * Used only to resolve the string resources for each page, so it must stay valid for as long
     * as the pager creates pages.
     */
    Context context;

    public IncomeInequalityOnboardingPagerAdapter(FragmentManager fm, Context context)
    {
        super(fm);
        this.fm = fm;
        this.context = context;

    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment;
        String tag = "android:switcher:" + R.id.onboarding_pager_container + ":" + position;
        fragment = fm.findFragmentByTag(tag);
        // Each case passes its own index as well as the matching suffixed resources, so adding a
        // page means adding a case here, the four resources and raising NO_OF_TABS.
        switch (position)
        {
            case 0:
                return PageFragment.newInstance(0, context.getResources().getString(R.string.onboarding_tutorial_text_0), R.drawable.onboarding_tutorial_image_0
                        , context.getResources().getString(R.string.onboarding_tutorial_top_bar_title_0));
            case 1:
                return PageFragment.newInstance(1, context.getResources().getString(R.string.onboarding_tutorial_text_1), R.drawable.onboarding_tutorial_image_1
                        , context.getResources().getString(R.string.onboarding_tutorial_top_bar_title_1));
            case 2:
                return PageFragment.newInstance(2, context.getResources().getString(R.string.onboarding_tutorial_text_2), R.drawable.onboarding_tutorial_image_2
                        , context.getResources().getString(R.string.onboarding_tutorial_top_bar_title_2));
            case 3:
                return PageFragment.newInstance(3, context.getResources().getString(R.string.onboarding_tutorial_text_3), R.drawable.onboarding_tutorial_image_3
                        , context.getResources().getString(R.string.onboarding_tutorial_top_bar_title_3));
            case 4:
                return PageFragment.newInstance(4, context.getResources().getString(R.string.onboarding_tutorial_text_4), R.drawable.onboarding_tutorial_image_4
                        , context.getResources().getString(R.string.onboarding_tutorial_top_bar_title_4));
        }

        // Reached for any position outside 0 to 4.
        return null;
    }

    @Override
    public int getCount()
    {
        return NO_OF_TABS;
    }


}
