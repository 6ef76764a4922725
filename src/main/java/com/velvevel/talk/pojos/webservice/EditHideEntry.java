/*
 * Turns edit or hide items from the messaging API into read-only entries. fromItems builds one
 * entry per item, in list order, taking the conversation as a bare JID string and converting the
 * timestamp through AppUtils.toUtcDate. The constructor is private and there are no setters, so
 * entries come only from fromItems and keep their values after creation.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IEditHideItem;
import com.velvevel.talk.api.datatypes.EDIT_HIDE_ITEM_TYPE;
import com.velvevel.talk.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An edited or hidden message item.
 */
public class EditHideEntry {

    private String messageId;
    private String conversationJid;
    private String body;
    private Date timestamp;
    private EDIT_HIDE_ITEM_TYPE type;

    /**
     * The message id comes before the conversation JID; both are strings, so swapping them would
     * still compile.
     */
    private EditHideEntry(String messageId, String conversationJid, String body, Date timestamp, EDIT_HIDE_ITEM_TYPE type){
        this.conversationJid = conversationJid;
        this.messageId = messageId;
        this.body = body;
        this.timestamp = timestamp;
        this.type = type;
    }

    public String getConversationJid() {
        return conversationJid;
    }

    public String getBody() {
        return body;
    }

    public String getId() {
        return messageId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public EDIT_HIDE_ITEM_TYPE getType() {
        return type;
    }


    /**
     * Builds a list of entries from the given edit/hide items.
     * @param editHideItems the items, may be null
     * @return the entries, empty if there are no items
     */

    public static ArrayList<EditHideEntry> fromItems(List<IEditHideItem> editHideItems){
        // A new list is built on every call, so the caller owns and may change it.
        ArrayList<EditHideEntry> editHideEntries = new ArrayList<EditHideEntry>();

        if (editHideItems == null)
            return editHideEntries;

        for(IEditHideItem item : editHideItems){

            EditHideEntry editHideEntry = new EditHideEntry(
                    item.Id(),
                    item.ConversationID().BareJidStr(),
                    item.EditedBody(),
                    AppUtils.toUtcDate(item.EditHideTimestamp()),
                    item.Type());

            editHideEntries.add(editHideEntry);
        }

        return editHideEntries;
    }
}
