/*
 * Tutorial screen that supplies chat-news pager pages and, when the tutorial finishes, opens the
 * main activity and finishes itself.
 */
package com.velvevel.talk.activities;

import androidx.legacy.app.FragmentPagerAdapter;

import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.views.adapters.ChatNewsTutorialPagerAdapter;

public class ChatNewsTutorialActivity extends TutorialActivity{

    @Override
    public FragmentPagerAdapter createPagerAdapter() {
        return new ChatNewsTutorialPagerAdapter(getFragmentManager(), this);
    }

    @Override
    public void onTutorialFinished() {
        NavigationUtils.startMainActivity(this);
        finish();
    }
}
