package com.velvevel.talk.activities;

import androidx.viewpager.widget.PagerAdapter;

import com.velvevel.talk.views.adapters.MainPagerAdapter;

public class ComputerTutorialActivity extends TutorialActivity {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new MainPagerAdapter(getFragmentManager(), this);
    }
}
