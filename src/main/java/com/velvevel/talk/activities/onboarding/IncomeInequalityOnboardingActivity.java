/*
 * Supplies the tutorial screen's pager with a ChatPagerAdapter built on the platform fragment
 * manager and this activity.
 */
package com.velvevel.talk.activities.onboarding;

import androidx.viewpager.widget.PagerAdapter;

import com.velvevel.talk.activities.TutorialActivity;
import com.velvevel.talk.views.adapters.ChatPagerAdapter;

/**
 * Displays the introduction tutorial slides.
 */
public class IncomeInequalityOnboardingActivity extends TutorialActivity {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new ChatPagerAdapter(getFragmentManager(), this);
    }
}
