package com.velvevel.talk.pojos.interfaces;

import android.content.Intent;

/**
 * What the main screen tells its tab fragments (the pages it treats as ActivityView). Each
 * fragment overrides the events it reacts to; the others do nothing.
 */
public interface TabFragmentListener extends ActivityView {

    @Override
    default void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    default void onBroadcastIntent(Intent intent) {
    }

    @Override
    default boolean isReady() {
        return true;
    }

    @Override
    default void reloadData() {
    }

    @Override
    default void onConnectionChanged() {
    }

    @Override
    default void onCallStateChanged() {
    }

    @Override
    default void hideKeyboard() {
    }

    @Override
    default void setBusy(boolean busy) {
    }

    @Override
    default void refreshView() {
    }

    @Override
    default void showLoading() {
    }

    @Override
    default void finishScreen() {
    }

    @Override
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

    /** The main screen asks its page about back (ActivityView); the page answers with its own handler. */
    @Override
    default boolean handleBackPressed() {
        return onBackPressed();
    }
}
