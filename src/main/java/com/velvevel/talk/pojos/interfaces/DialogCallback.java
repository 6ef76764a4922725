/*
 * Receives a dialog to show and a notice when it is dismissed.
 */
package com.velvevel.talk.pojos.interfaces;

import android.app.Dialog;

public interface DialogCallback {

    void showDialog(Dialog dialog);

    void onDismiss();
}
