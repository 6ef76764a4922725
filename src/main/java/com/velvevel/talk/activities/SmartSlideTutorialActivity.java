/*
 * Runs the "smart_slide" tutorial through a generic tutorial pager adapter, and when the tutorial
 * ends it starts the next activity and finishes itself.
 */
package com.velvevel.talk.activities;

import androidx.legacy.app.FragmentPagerAdapter;

import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

public class SmartSlideTutorialActivity extends TutorialActivity {

    @Override
    public FragmentPagerAdapter createPagerAdapter() {
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "smart_slide", 3);
    }

    @Override
    public void onTutorialFinished() {
        NavigationUtils.startNextActivity(this);
        finish();
    }
}
