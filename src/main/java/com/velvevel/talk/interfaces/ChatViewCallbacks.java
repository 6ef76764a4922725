/*
 * Chat view events: opening and closing, messages sent and received, participants added or
 * removed, list clearing, and the start and finish of loading.
 */
package com.velvevel.talk.interfaces;

import com.velvevel.talk.pojos.interfaces.Participant;

public interface ChatViewCallbacks extends BackPressListener {
    void onChatOpened();

    void onChatClosed();

    void onMessageSent();

    void onMessageReceived();

    void onItemAdded(Participant item);

    void onListCleared();

    void onLoadStarted();

    void onItemRemoved(Participant item);

    void onLoadFinished();
}
