/*
 * Second step of DeclineRunnable, run 2000 ms later on the main looper. If the manager still holds
 * the conversation's pending request with both a jid and a session id, the private chat opens;
 * otherwise the user is only told the session is finished.
 */
package com.velvevel.talk.managers;

import android.widget.Toast;

import com.velvevel.talk.R;

class DelayedRetryRunnable implements Runnable {
    final DeclineRunnable declineRunnable;

    DelayedRetryRunnable(DeclineRunnable declineRunnable) {
        this.declineRunnable = declineRunnable;
    }

    @Override
    public void run() {
        // getName() holds the request's session id and becomes openPrivateChat's chatId; a request
        // removed during the 2 s wait falls to the else branch.
        if (declineRunnable.manager.pendingRequests.containsKey(declineRunnable.conversationId) && declineRunnable.manager.pendingRequests.get(declineRunnable.conversationId).getJid() != null && declineRunnable.manager.pendingRequests.get(declineRunnable.conversationId).getName() != null) {
            declineRunnable.manager.openPrivateChat(declineRunnable.context, null, declineRunnable.manager.pendingRequests.get(declineRunnable.conversationId).getJid(), declineRunnable.manager.pendingRequests.get(declineRunnable.conversationId).getName());
        } else {
            Toast.makeText(declineRunnable.context, declineRunnable.context.getString(R.string.session_finished), Toast.LENGTH_SHORT).show();
        }
    }
}
