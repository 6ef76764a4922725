package com.velvevel.talk.activities;

import androidx.legacy.app.b;

import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

public class TalkTutorialActivity extends TutorialActivity {
    @Override
    public void onTutorialFinished() {
        // Finishing the tutorial leads straight to the dialpad and closes this screen.
        AppNavigation.openDialpad(this);

        finish();
    }

    @Override
    public b createPagerAdapter() {
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "talk", 3);
    }
}
