/*
 * Hides the soft keyboard for an activity's focused view or for a given view.
 */
package com.velvevel.talk.new_arch.business.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    // Hide the keyboard
    public static void hideKeyboard(Activity activity) {
        // With no focused view, getCurrentFocus returns null and the call does nothing.
        hideKeyboardFromView(activity, activity.getCurrentFocus());
    }

    // Hide the keyboard
    public static void hideKeyboardFromView(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
