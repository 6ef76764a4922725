/*
 * Click handler that sends the participant id held by its ContactDataCallback to the holder's chat
 * listener as a search query.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final ContactDataCallback callback;

    ContactClickListener(final ContactDataCallback dataCallback) {
        callback = dataCallback;
    }

    @Override
    public void onClick(View view) {
        callback.holder.listener.onSearchQuery(callback.participant.getId());
    }
}
