package com.velvevel.talk.pojos.interfaces;

import android.content.Intent;

/**
 * Events the old tabbed main screen passes to its tab fragments. Each fragment overrides the
 * events it reacts to; the others do nothing.
 */
public interface FragmentCallbacks {

    default void onConnectionLost() {
    }

    default void onLoggedInSuccess() {
    }

    default void updateReceived(Intent intent) {
    }

    /**
     * True when the fragment handled the back press.
     */
    default boolean consumeOnBackPressed() {
        return false;
    }

    default void manageSelection() {
    }

    default void manageUnselection() {
    }

    default void manageOrientationChange(boolean landscape) {
    }

    default void onWindowFocusChanged(boolean hasFocus) {
    }

    default void showUpgradeMessage() {
    }

    default void hideUpgradeMessage() {
    }

    default void showHideEmailValidation() {
    }

    default void hideEmailValidation() {
    }
}
