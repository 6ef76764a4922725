package com.velvevel.talk.pojos.interfaces;

import android.app.Dialog;

/**
 * Follows the invite dialog of the contacts screen.
 */
public interface SendInviteDialogListener {

    void onSendInviteDialogShown(Dialog dialog);

    void onSendInviteDialogDismissed();
}
