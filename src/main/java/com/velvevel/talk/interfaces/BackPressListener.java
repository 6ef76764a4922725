/*
 * Back-press callback, extended by the activity and chat view callback interfaces.
 */
package com.velvevel.talk.interfaces;

public interface BackPressListener {
    void onBackButtonPressed();
}
