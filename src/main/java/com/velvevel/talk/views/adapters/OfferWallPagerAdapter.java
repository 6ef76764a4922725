/*
 * Supplies a three-page offer wall tutorial pager in which each page is a PageFragment built from
 * its index, a text string, an image and a title. The count is fixed at 3 to match the three cases
 * in getItem.
 */
package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.PageFragment;

public class OfferWallPagerAdapter extends androidx.legacy.app.FragmentPagerAdapter
{
    FragmentManager fragmentManager;

    Context context;

    public OfferWallPagerAdapter(FragmentManager fm, Context context)
    {
        super(fm);

        fragmentManager = fm;

        this.context = context;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return PageFragment.newInstance(0, context.getResources().getString(R.string.offer_wall_first_step_text), R.drawable.tap_continue, context.getResources().getString(R.string.offer_wall_first_step_title));
            case 1:
                return PageFragment.newInstance(1, context.getResources().getString(R.string.offer_wall_second_step_text), R.drawable.secundary_chat_body, context.getResources().getString(R.string.offer_wall_second_step_title));
            case 2:
                return PageFragment.newInstance(2, context.getResources().getString(R.string.offer_wall_third_step_text), R.drawable.three_nav, context.getResources().getString(R.string.offer_wall_thrid_step_title));
            // Unreachable while getCount returns 3, because the pager asks only for positions 0 to
            // 2.
            default:
                return null;
        }
    }

    @Override
    public int getCount()
    {
        return 3;
    }
}
