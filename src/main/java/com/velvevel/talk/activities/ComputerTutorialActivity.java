/*
 * Supplies TutorialActivity's pager with a ComputerTutorialPagerAdapter, built from the framework
 * fragment manager and this activity.
 */
package com.velvevel.talk.activities;

import androidx.viewpager.widget.PagerAdapter;

import com.velvevel.talk.views.adapters.ComputerTutorialPagerAdapter;

public class ComputerTutorialActivity extends TutorialActivity {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new ComputerTutorialPagerAdapter(getFragmentManager(), this);
    }
}
