/*
 * Tutorial that shows the offer-wall pages and inherits all other behaviour from TutorialActivity.
 */
package com.velvevel.talk.activities;

import androidx.viewpager.widget.PagerAdapter;

import com.velvevel.talk.views.adapters.OfferWallPagerAdapter;

public class SmartWebTutorialActivity extends TutorialActivity {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new OfferWallPagerAdapter(getFragmentManager(), this);
    }
}
