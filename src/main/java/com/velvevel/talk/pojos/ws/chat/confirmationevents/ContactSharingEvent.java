/*
 * Converts between a shared-contact object from the chat API and a confirmation event that keeps
 * the shared contact as a bare JID string. fromContact reads the contact's id, UTC-converted
 * timestamp and its conversation, author and contact JIDs as bare strings into the constructor.
 * buildSharedContact goes the other way and rebuilds an API object through the talk factory. An
 * optional wrapped reply event, exposed through EventHolder, is what makes the event count as
 * pending.
 */
package com.velvevel.talk.pojos.ws.chat.confirmationevents;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent.EventType;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class ContactSharingEvent extends ConfirmationEvent implements EventHolder {

    /**
     * Kept as a plain string and parsed back into an IJid each time buildSharedContact runs.
     */
    private String sharedContactBareJid;
    /**
     * Event held for EventHolder; a non-null value is exactly what isPending reports.
     */
    private ChatEvent replyEvent;

    public ContactSharingEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorId, ConfirmationStatus confirmationStatus, String sharedContactBareJid,ChatEvent replyTo) {
        super(receiptId,eventType,timestamp,conversationId,authorId,confirmationStatus);
        this.sharedContactBareJid = sharedContactBareJid;
        this.replyEvent = replyTo;
    }

    /**
     * Every JID is read with BareJidStr, so the event stores only bare strings, and the API
     * timestamp passes through AppUtils.toUtcDate before becoming the event date.
     */
    public static ContactSharingEvent fromContact(ISharedContact sharedContact,ConfirmationStatus confirmationStatus, ChatEvent replyTo) {
        ContactSharingEvent contactSharingEvent = new ContactSharingEvent(sharedContact.Id(),EventType.CONTACT_SHARING,AppUtils.toUtcDate(sharedContact.Timestamp()),sharedContact.ConversationID().BareJidStr(),
                sharedContact.AuthorID().BareJidStr(),confirmationStatus,sharedContact.SharedContactID().BareJidStr(),replyTo);
        return contactSharingEvent;
    }

    public String getSharedContactBareJid() {
        return sharedContactBareJid;
    }

    /**
     * Returns null when talk is null. With isComplete true the factory gets the author and the
     * timestamp in milliseconds; with false it gets a null author and 0, and only the id,
     * conversation and contact are filled in.
     */
    public ISharedContact buildSharedContact(IWoowTalk talk,IReplyTo replyTo,boolean isComplete) {
        if(talk != null) {
            ISharedContact sharedContact = null;
            IJid conversation = talk.GetFactory().CreateIJid(conversationId);
            IJid sharedContactId = talk.GetFactory().CreateIJid(sharedContactBareJid);
            // Clears any resource on the parsed contact JID before it is attached.
            sharedContactId.SetResource(null);
            if(isComplete) {
                sharedContact = talk.GetFactory().CreateISharedContact(getAuthorBareJid(),getTimestamp().getTime(),replyTo);
            } else {
                sharedContact = talk.GetFactory().CreateISharedContact(null,0,replyTo);
            }
            sharedContact.SetConversationID(conversation);
            // Each JID created here is released only after it has been handed to the contact.
            conversation.Release();
            sharedContact.SetSharedContactID(sharedContactId);
            sharedContactId.Release();
            sharedContact.SetId(receiptId);
            return sharedContact;
        }
        return null;
    }

    /**
     * Complete build with no reply target.
     */
    public ISharedContact buildSharedContactDefault(IWoowTalk talk) {
        return buildSharedContact(talk,null,true);
    }

    @Override
    public boolean isPending() {
        return this.replyEvent != null;
    }

    @Override
    public ChatEvent getEvent() {
        return this.replyEvent;
    }

    @Override
    public boolean isMediaEvent(){
        return true;
    }

}
