/*
 * Represents a request to hide a message. It converts the API's hide items into events, turns an
 * event back into an API item, and releases API items once they are no longer needed.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IHideMessage;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HideMessageEvent extends ChatEvent {

    public HideMessageEvent(String receiptId, EventType eventType, Date timestamp, String conversationBareJid, String authorBareJid) {
        super(receiptId, eventType, timestamp, conversationBareJid, authorBareJid);
    }

    public static List<HideMessageEvent> fromHideMessages(List<IHideMessage> hideMessages) {
        List<HideMessageEvent> events = new ArrayList<>();

        for (IHideMessage hideMessage : hideMessages) {
            String conversationId = hideMessage.ConversationID().BareJidStr();
            // The author is always the signed-in user, built from the session username plus a
            // fixed chat domain, rather than read from the item.
            String authorBareJid = AppContainer.getInstance().getUserCache().getWsSession().getUsername() + "@chat.example";

            events.add(new HideMessageEvent(hideMessage.Id(), EventType.ITEM_HIDE_MESSAGE, timestampOf(hideMessage), conversationId, authorBareJid));
        }

        return events;
    }

    private static Date timestampOf(IHideMessage hideMessage) {
        return AppUtils.toUtcDate(hideMessage.Timestamp());
    }

    /**
     * Calls Release on each non-null item; a null list does nothing.
     */
    public static void releaseAll(ArrayList<IHideMessage> messages) {
        if (messages == null){
            return;
        }

        for (IHideMessage message : messages) {
            if (message == null) {
                // skip null entries
                continue;
            }

            message.Release();
        }
    }

    /**
     * Sends only the receipt id and the timestamp in epoch milliseconds; both the instance and the
     * timestamp must be non-null.
     */
    public IHideMessage toApiMessage(IWoowTalk instance) {
        return instance.GetFactory().CreateIHideMessage(this.getReceiptId(), this.getTimestamp().getTime());
    }
}
