/*
 * Shows the tutorial pages under the "remit" key and, when the user finishes, opens the invite
 * dialog and closes itself.
 */
package com.velvevel.talk.activities;

import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

public class RemitTutorialActivity extends TutorialActivity
{
    @Override
    public void onTutorialFinished()
    {
        AppNavigation.showInviteDialog(getApplicationContext());
        finish();
    }

    @Override
    public androidx.viewpager.widget.PagerAdapter createPagerAdapter()
    {
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "remit", 3);
    }
}
