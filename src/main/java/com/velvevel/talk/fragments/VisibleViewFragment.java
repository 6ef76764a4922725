package com.velvevel.talk.fragments;

import com.velvevel.talk.views.BannerAdLayout;

/**
 * Show and hide helpers for the content view; both do nothing before the view exists.
 */
public abstract class VisibleViewFragment<T extends BannerAdLayout> extends AccountAwareFragment<T> {

    public void showContent() {
        if (getContentView() != null) {
            getContentView().setVisibleToUser(true);
        }
    }

    public void hideContent() {
        if (getContentView() != null) {
            getContentView().setVisibleToUser(false);
        }
    }

}
