package com.velvevel.talk.views;

/**
 * Account aware content view holding a banner ad that is shown only while the view is visible to
 * the user.
 */
public interface BannerAdLayout extends ValidationLayout {

    void setVisibleToUser(boolean visibleToUser);
}
