package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.ISeen;
import com.velvevel.talk.api.ISeenAuthor;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SeenEvent extends ChatEvent {

    private Map<String, Date> seenByMap;

    public SeenEvent(String receiptId, EventType eventType, Date timestamp, String conversation, String authorBareJid, Map<String, Date> seenByMap) {
        super(receiptId, eventType, timestamp, conversation, authorBareJid);

        setSeenByMap(seenByMap);
    }

    /**
     * The id comes from the caller, not from the ISeen.
     */
    public static SeenEvent fromSeen(ISeen iSeen, String id) {
        // Starts with a mutable HashMap so the loop below can fill it.
        SeenEvent event = new SeenEvent(id, EventType.SEEN, AppUtils.toUtcDate(iSeen.Timestamp()), iSeen.ConversationID().BareJidStr(), iSeen.AuthorID().BareJidStr(), new HashMap<String, Date>());

        // map seenby authors, skipping the current user
        for (int i = 0; i < iSeen.SeenBy().size(); i++) {
            // Skips the current user's own receipt. A TalkException drops only that author, and
            // the loop continues.
            ISeenAuthor iSeenAuthor = iSeen.SeenBy().get(i);

            try {
                if (!AppContainer.getInstance().getUserSession().getCurrentUser().getId().equals(iSeenAuthor.Jid().BareJidStr())) {
                    event.getSeenByMap().put(iSeenAuthor.Jid().BareJidStr(), AppUtils.toUtcDate(iSeenAuthor.Timestamp()));
                }
            } catch (TalkException e) {
            }
        }

        return event;
    }

    public Map<String, Date> getSeenByMap() {
        return seenByMap;
    }

    public void setSeenByMap(Map<String, Date> seenByMap) {
        this.seenByMap = seenByMap;
    }

    @Override
    public String toString() {
        // Requires a non-null seenByMap.
        return this.seenByMap.toString() + " - receipt=" + this.getReceiptId();
    }
}
