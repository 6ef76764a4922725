package com.velvevel.talk.pojos.interfaces;

/**
 * Progress of creating or restarting a conversation on the chat server. All steps default to
 * doing nothing.
 */
public interface ConversationCallback {

    default void onStarted() {
    }

    default void onCreated() {
    }

    default void onFailed() {
    }

    default void onRestarted() {
    }

    default void onUpdated() {
    }
}
