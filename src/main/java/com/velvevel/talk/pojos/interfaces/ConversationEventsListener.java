package com.velvevel.talk.pojos.interfaces;

import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;

import java.util.List;

/**
 * What a chat screen hears about its conversation's events. Every method has an empty default,
 * so a screen overrides only what it shows.
 */
public interface ConversationEventsListener {

    /** A page of history arrived; more may follow while fetchGoOn. */
    default void onEventsFetched(List<ChatEvent> events, boolean fetchGoOn, boolean needsSort, boolean isFirstFetch) {
    }

    /** Events loaded from storage: shown as a fetched page. */
    default void onEventsLoaded(List<ChatEvent> events, boolean fetchGoOn, boolean needsSort, boolean isFirstFetch) {
        onEventsFetched(events, fetchGoOn, needsSort, isFirstFetch);
    }

    default void onEventsUpdated(List<ChatEvent> events) {
    }

    default void onEventsRemoved(List<String> receiptIds) {
    }

    default void onConversationInfoChanged(SeenEvent seenEvent) {
    }

    default void onConversationClosed() {
    }

    /** Whether the listening screen is in front (its events count as seen). */
    default boolean isInFocus() {
        return false;
    }

    default void onMediaEventUpdated(CloudFileEvent event) {
    }

    default void onEventsCleared() {
    }
}
