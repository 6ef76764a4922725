/*
 * Inserts a date divider into the timeline, keeping a ready-made date string alongside the
 * timestamp; the event type is always DATE_SEPARATOR.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;

import java.util.Date;

public class DateSeparatorEvent extends ChatEvent {

    private String dateString;

    public DateSeparatorEvent(String eventId, Date timestamp, String dateString, String conversationId, String authorId) {
        super(eventId, EventType.DATE_SEPARATOR, timestamp, conversationId, authorId);
        this.dateString = dateString;
    }

    public String getDateString() {
        return this.dateString;
    }
}
