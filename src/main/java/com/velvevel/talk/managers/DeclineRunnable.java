/*
 * Runs when the user chooses to go ahead from the dialog that confirmDecline shows while file
 * transfers with the contact are open. It cancels those transfers and shows a wait toast. After
 * 2000 ms it runs DelayedRetryRunnable on the main looper, which reads this object's fields.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.velvevel.talk.R;

class DeclineRunnable implements Runnable {
    final PrivateMessagingManager manager;
    final Context context;
    final String conversationId;

    DeclineRunnable(PrivateMessagingManager manager, Context context, String conversationId) {
        this.manager = manager;
        this.context = context;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        AppContainer.getInstance().getFileManager().cancelSessionsForUser(context, conversationId);
        Toast.makeText(context, context.getString(R.string.session_ending_please_wait), Toast.LENGTH_SHORT).show();

        Handler delayRetry = new Handler(context.getMainLooper());
        delayRetry.postDelayed(new DelayedRetryRunnable(this), 2000);
    }
}
