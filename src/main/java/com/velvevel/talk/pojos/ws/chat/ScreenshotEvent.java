/*
 * Records a screenshot notice from a live online item as a SCREENSHOT_EVENT chat event.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class ScreenshotEvent extends ChatEvent {
    public ScreenshotEvent(String id, Date timestamp, String conversationId, String authorBareJid) {
        super(id, EventType.SCREENSHOT_EVENT, timestamp, conversationId, authorBareJid);
    }

    /**
     * Copies the item's id, converted timestamp, and conversation and author bare JIDs; there is
     * no history-item variant.
     */
    public static ScreenshotEvent fromOnlineItem(IOnlineItem onlineItem) {
        return new ScreenshotEvent(onlineItem.Id(), AppUtils.toUtcDate(onlineItem.Timestamp()), onlineItem.ConversationID().BareJidStr(), onlineItem.AuthorID().BareJidStr());
    }
}
