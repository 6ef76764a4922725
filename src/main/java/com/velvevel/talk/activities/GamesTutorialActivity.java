/*
 * Games tutorial of three generic pages. Each time the tutorial finishes it opens games, and the
 * callback given to openGames closes this screen only if pendingCount, which starts at 2 and drops
 * by one per finish, is at most zero when the callback runs.
 */
package com.velvevel.talk.activities;

import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

public class GamesTutorialActivity extends TutorialActivity {

    /**
     * The callback reads this value when it runs, so after a single finish it is 1 and the screen
     * stays open.
     */
    private int pendingCount = 2;

    @Override
    public void onTutorialFinished() {
        pendingCount--;

        AppNavigation.openGames(this, true, new Runnable() {
            @Override
            public void run() {
                if(pendingCount<=0)
                    GamesTutorialActivity.this.finish();
            }
        });
    }

    @Override
    public androidx.viewpager.widget.PagerAdapter createPagerAdapter() {
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "games", 3);
    }
}
