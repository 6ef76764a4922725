/*
 * Adds drawer handling to tabbed root fragments: opening the drawer marks the ad layout not
 * visible to the user, and closing marks it visible.
 */
package com.velvevel.talk.fragments;

import com.velvevel.talk.views.AdTabLayout;

public abstract class TabbedAdRootFrag<T extends AdTabLayout> extends TabbedRootFrag {

    public void onDrawerOpened() {
        if (getLayout() != null) ((AdTabLayout) getLayout()).setVisibleToUser(false);
    }

    public void onDrawerClosed() {
        if (getLayout() != null) ((AdTabLayout) getLayout()).setVisibleToUser(true);
    }

}
