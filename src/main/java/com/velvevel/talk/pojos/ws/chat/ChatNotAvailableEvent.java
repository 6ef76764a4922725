/*
 * Marks in the timeline that chat is not available, with an optional message that stays null until
 * setMessage is called.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;

import java.util.Date;

public class ChatNotAvailableEvent extends ChatEvent{

    private String message;

    public ChatNotAvailableEvent(String eventId, EventType eventType, Date timestamp, String conversationId, String authorId) {
        super(eventId, eventType, timestamp, conversationId, authorId);
    }

    /**
     * Uses a fixed event id, the current time, and null conversation and author ids, so every
     * instance made here shares the same id.
     */
    public static ChatNotAvailableEvent createChatNotAvailable() {
        return new ChatNotAvailableEvent("ChatNotAvailableEvent", EventType.CHAT_NOT_AVAILABLE, new Date(), null, null);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
