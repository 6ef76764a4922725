/*
 * Creates conference-icon chat events from history or online items, mapping both the same way.
 * Each takes the id, the timestamp converted by AppUtils.toUtcDate, and the BareJidStr() form of
 * the conversation and author ids.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class ConferenceIconEvent extends ChatEvent {

    /**
     * The event type is fixed to CONFERENCE_ICON, so callers supply only the id, time,
     * conversation and author.
     */
    public ConferenceIconEvent(String eventId, Date timestamp, String conversationId, String authorId) {
        super(eventId, EventType.CONFERENCE_ICON, timestamp, conversationId, authorId);
    }

    public static ConferenceIconEvent fromHistoryItem(IHistoryItem historyItem) {
        return new ConferenceIconEvent(
                historyItem.Id(),
                AppUtils.toUtcDate(historyItem.Timestamp()),
                historyItem.ConversationID().BareJidStr(),
                historyItem.AuthorID().BareJidStr());
    }

    public static ConferenceIconEvent fromOnlineItem(IOnlineItem onlineItem) {
        return new ConferenceIconEvent(
                onlineItem.Id(),
                AppUtils.toUtcDate(onlineItem.Timestamp()),
                onlineItem.ConversationID().BareJidStr(),
                onlineItem.AuthorID().BareJidStr());
    }
}
