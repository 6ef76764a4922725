/*
 * Hooks for creating and destroying a view and for saving and restoring state.
 */
package com.velvevel.talk.pojos.interfaces;

public interface LifecycleCallbacks {
  void onCreateView();

  void onDestroyView();

  void onSaveState();

  void onRestoreState();
}
