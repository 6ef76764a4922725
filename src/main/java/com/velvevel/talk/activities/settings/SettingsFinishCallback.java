/*
 * Declares one callback, onSettingsFinished, which takes no arguments and returns nothing.
 */
package com.velvevel.talk.activities.settings;

public interface SettingsFinishCallback {
    void onSettingsFinished();
}
