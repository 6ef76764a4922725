package com.velvevel.talk.views;

/**
 * Content view of a main screen tab, with the upgrade banner and the email validation banner.
 */
public interface TabbedLayout {

    /**
     * A layout without an upgrade banner shows nothing.
     */
    default void showUpgradeBanner() {
    }

    default void hideUpgradeBanner() {
    }

    void showEmailValidationBanner();

    void hideEmailValidationBanner();

    boolean postDelayed(Runnable action, long delayMillis);
}
