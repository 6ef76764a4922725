package com.velvevel.talk.pojos.interfaces;

import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;

/**
 * What a chat screen hears about the private (secret) session of its conversation. It is a chat
 * item, so the private messaging manager can hold it; the item methods default to the screen's
 * conversation being shown.
 */
public interface ConversationPrivateListener extends ChatItem {

    default void onPrivateChatResumed() {
    }

    default void onPrivateEventReceived(ChatEvent event, boolean notify) {
    }

    default void onPrivateChatRequestUpdated() {
    }

    default void onPrivateChatEnded(boolean... byRemote) {
    }

    default void onPrivateChatStarted() {
    }

    default void onPrivateEventsSeen(SeenEvent seenEvent) {
    }

    default void onPrivateEventRemoved(ChatEvent event) {
    }

    String getConversationId();

    boolean isInFocus();

    // ChatItem: the screen is active while in focus.

    @Override
    default void activate() {
    }

    @Override
    default void deactivate() {
    }

    @Override
    default boolean isActive() {
        return isInFocus();
    }

    @Override
    default void show() {
    }

    @Override
    default void hide() {
    }

    @Override
    default String getId() {
        return getConversationId();
    }
}
