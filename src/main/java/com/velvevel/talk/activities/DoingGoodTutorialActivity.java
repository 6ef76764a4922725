package com.velvevel.talk.activities;

import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.views.adapters.GenericTutorialPagerAdapter;

/**
 * Tutorial class that shows the doing good screens
 */
public class DoingGoodTutorialActivity extends TutorialActivity {

    /**************************************************************************
     * Activity Methods
     **************************************************************************/

    /**
     * Method called when tutorial is finished
     */
    @Override
    public void onTutorialFinished() {
        // The home tab opens before this screen closes, so going back from home does not return to
        // the tutorial.
        AppNavigation.openHomeTab(this);

        //Finish the current activity
        finish();
    }

    /**
     * Method that will create the pager adapter
     *
     * @return the pager adapter
     */
    @Override
    public androidx.viewpager.widget.PagerAdapter createPagerAdapter() {
        // The "doing_good" key and the count of 3 go to the shared tutorial adapter unchanged.
        return new GenericTutorialPagerAdapter(getFragmentManager(), this, "doing_good", 3);
    }
}
