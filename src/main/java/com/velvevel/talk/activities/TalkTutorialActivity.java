/*
 * Talk tutorial that opens the dialpad when it finishes and then closes itself.
 */
package com.velvevel.talk.activities;

import androidx.viewpager.widget.PagerAdapter;

import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

public class TalkTutorialActivity extends TutorialActivity {
    @Override
    public void onTutorialFinished() {
        AppNavigation.openDialpad(this);

        finish();
    }

    @Override
    public PagerAdapter createPagerAdapter() {
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "talk", 3);
    }
}
