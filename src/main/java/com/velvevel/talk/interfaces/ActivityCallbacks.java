/*
 * Activity callbacks covering back presses, user messages and completion.
 */
package com.velvevel.talk.interfaces;

public interface ActivityCallbacks extends BackPressListener {
    void showMessage(String message);

    void onFinished();
}
