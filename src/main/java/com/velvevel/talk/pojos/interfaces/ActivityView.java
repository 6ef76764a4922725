package com.velvevel.talk.pojos.interfaces;

import com.velvevel.talk.activities.RootActivityListener;

/**
 * Screen contract extending RootActivityListener with refresh, loading, busy, keyboard and title
 * operations.
 */
public interface ActivityView extends RootActivityListener {

  void refreshView();

  void showLoading();

  void setBusy(boolean busy);

  /**
   * Hide the keyboard
   */
  void hideKeyboard();

  void finishScreen();

  boolean isReady();

  void onWindowFocusChanged(boolean hasFocus);

  void updateTitle();

  void reloadData();

  // Events the main screen sends to its pages; a page overrides the ones it reacts to.

  /**
   * True when the page handled the back press.
   */
  default boolean handleBackPressed() {
    return false;
  }

  default void refresh() {
  }

  default void onTabSelected() {
  }

  default void onTabDeselected() {
  }

  default void onOrientationChanged(boolean portrait) {
  }

  default void onConnectionStatusChanged() {
  }

  default void onNetworkUnavailable() {
  }

  default void onOffline() {
  }
}
