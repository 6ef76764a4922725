/*
 * Represents a chat event of a kind the app does not handle, built from a history item with its
 * type fixed to UNKNOWN_EVENT.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class UnknownChatEvent extends ChatEvent {

    public UnknownChatEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorBareJid) {
        super(receiptId, eventType, timestamp, conversationId, authorBareJid);
    }

    /**
     * Copies the id, the UTC timestamp and the bare JIDs of conversation and author; an empty
     * author falls back to the user's own JID in the base constructor.
     */
    public static UnknownChatEvent fromHistoryItem(IHistoryItem historyItem) {
        return new UnknownChatEvent(
                historyItem.Id(),
                EventType.UNKNOWN_EVENT,
                AppUtils.toUtcDate(historyItem.Timestamp()),
                historyItem.ConversationID().BareJidStr(),
                historyItem.AuthorID().BareJidStr());
    }
}
