package com.velvevel.talk.pojos.interfaces;

import android.content.Intent;

/**
 * What the main screen tells its tab fragments. Each fragment overrides the events it reacts
 * to; the others do nothing.
 */
public interface TabFragmentListener {

    default void onWindowFocusChanged(boolean hasFocus) {
    }

    default void onBroadcastIntent(Intent intent) {
    }

    default boolean isReady() {
        return true;
    }

    default void reloadData() {
    }

    default void onConnectionChanged() {
    }

    default void onCallStateChanged() {
    }

    default void hideKeyboard() {
    }

    default void setBusy(boolean busy) {
    }

    default void refreshView() {
    }

    default void showLoading() {
    }

    default void finishScreen() {
    }

    default void updateTitle() {
    }

    default void showContentIfConnected() {
    }

    default void hideContent() {
    }

    default void onPageLoaded() {
    }

    default void onListEmpty() {
    }

    default void onSearchCleared() {
    }

    default void onRefreshRequested() {
    }

    default void onDataRefreshed() {
    }

    default void onSearchFocusChanged(boolean hasFocus) {
    }

    default void onFragmentShown() {
    }

    default void onActivityIntent(Intent intent) {
    }

    /**
     * True when the fragment handled the back press.
     */
    default boolean onBackPressed() {
        return false;
    }
}
