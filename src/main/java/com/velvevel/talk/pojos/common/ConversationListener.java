package com.velvevel.talk.pojos.common;

/**
 * Follows a group conversation's life: created on the server, closed (left or removed), changed
 * (subject, participants).
 */
public interface ConversationListener {

    void onConversationCreated();

    void onConversationClosed();

    void onConversationChanged();
}
