/*
 * Tutorial whose finish opens the shop and which closes itself only on the second finish.
 */
package com.velvevel.talk.activities;

import androidx.viewpager.widget.PagerAdapter;

import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

public class ShopTutorialActivity extends TutorialActivity {
    private int remainingPages = 2;

    @Override
    public void onTutorialFinished() {
        // The callback reads the counter when it runs. Starting from 2, the first finish leaves 1
        // and keeps the tutorial open, and the second reaches 0 and closes it.
        remainingPages--;

        AppNavigation.openShop(this, true, new Runnable() {
            @Override
            public void run() {
                if (remainingPages <= 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public PagerAdapter createPagerAdapter() {
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "shop", 3);
    }
}
