/*
 * Supplies a ViewPager with three fixed introduction pages, each a PageFragment built from an
 * index, a description, a drawable and a title read from the stored context's resources. getCount
 * bounds the positions to 0 through 2, and getItem builds the page for each position when the
 * pager first needs it.
 */
package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.PageFragment;

public class MainPagerAdapter extends androidx.legacy.app.FragmentPagerAdapter {

    FragmentManager fragmentManager;
    Context context;

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {

        super(fragmentManager);

        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @Override

    public int getCount() {
        // Must equal the number of cases in getItem; a larger count makes getItem return null for
        // the extra position.
        return 3;
    }

    @Override

    public Fragment getItem(int position) {

        switch (position) {

            case 0: {
                // Each case passes its own position as the index, keeping page index and pager
                // position equal.
                return PageFragment.newInstance(0, context.getResources().getString(R.string.user_page_fragment_benefits_description), R.drawable.ic_global_advanced_features, context.getResources().getString(R.string.user_page_fragment_benefits_title));
            }
            case 1:
            {
                return PageFragment.newInstance(1, context.getResources().getString(R.string.user_page_fragment_woow_domains_description), R.drawable.ic_global_talk_domains, context.getResources().getString(R.string.user_page_fragment_woow_domains_title));
            }
            case 2:
            {
                return PageFragment.newInstance(2, context.getResources().getString(R.string.user_page_fragment_pricing_description), R.drawable.ic_global_pricing, context.getResources().getString(R.string.user_page_fragment_pricing_title));
            }
        }

        // Reached only for positions outside 0 to 2.
        return null;
    }
}
