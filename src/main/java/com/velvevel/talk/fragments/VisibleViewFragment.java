package com.velvevel.talk.fragments;

import com.velvevel.talk.views.BannerAdLayout;

/**
 * Show and hide helpers for the content view; they do nothing before the view exists.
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

    /**
     * The main screen's drawer covers the page: the content counts as hidden while it is open.
     */
    public void onDrawerOpened() {
        hideContent();
    }

    /**
     * Shown again only when this page is the one the user sees.
     */
    public void onDrawerClosed() {
        if (isAdded() && getUserVisibleHint()) {
            showContent();
        }
    }

}
