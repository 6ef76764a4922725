/*
 * Instant-earn tutorial of three generic pages. When the tutorial finishes it opens instant earn
 * and may close this screen at once; otherwise the callback closes it only once pendingCount,
 * which starts at 2, has reached zero.
 */
package com.velvevel.talk.activities;

import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

public class InstantEarnTutorialActivity extends TutorialActivity {

    private int pendingCount = 2;

    @Override
    public void onTutorialFinished() {
        pendingCount--;

        // A true result from openInstantEarn finishes the screen immediately whatever pendingCount
        // holds; on false, closing is left to the callback.
        if(AppNavigation.openInstantEarn(this, new Runnable() {
            @Override
            public void run() {
                if(pendingCount<=0)
                    InstantEarnTutorialActivity.this.finish();
            }
        }))
            this.finish();
    }

    @Override
    public androidx.viewpager.widget.PagerAdapter createPagerAdapter() {
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "instant_earn", 3);
    }
}
