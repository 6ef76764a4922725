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
}
