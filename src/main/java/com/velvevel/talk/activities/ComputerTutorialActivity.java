package com.velvevel.talk.activities;

import androidx.legacy.app.b;

import com.velvevel.talk.views.adapters.MainPagerAdapter;

public class ComputerTutorialActivity extends TutorialActivity {

    @Override
    public b createPagerAdapter() {
        return new MainPagerAdapter(getFragmentManager(), this);
    }
}
