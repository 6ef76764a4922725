/*
 * Text chat message event that can be built from an API message, created locally as a temporary
 * unconfirmed draft, or rebuilt into an API message through the talk factory. The edit state is a
 * flag plus an optional date, both set by the main constructor from a nullable millisecond value.
 * The class is Parcelable: writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, ending with the reply event as a Serializable. A non-null reply event, exposed
 * through EventHolder, makes the event pending.
 */
package com.velvevel.talk.pojos.ws.chat.confirmationevents;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent.EventType;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class MessageEvent extends ConfirmationEvent implements Parcelable, EventHolder {

    private String body;
    /**
     * Starts FALSE; the main constructor sets it true only when a modification time is given.
     */
    private Boolean isModified = Boolean.FALSE;
    private Date modified = null;
    private ChatEvent replyEvent;

    /**
     * Creator the Android Parcelable contract looks up; both methods delegate to the Parcel
     * constructor or a plain array.
     */
    public static final Parcelable.Creator<MessageEvent> CREATOR = new Parcelable.Creator<MessageEvent>() {
        public MessageEvent createFromParcel(Parcel in) {
            return new MessageEvent(in);
        }

        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };

    /**
     * Keeps the given string as the body and leaves id, timestamp, conversation and author null,
     * with type MESSAGE and status UNCONFIRMED.
     */
    public MessageEvent(String json) {
        super(null, EventType.MESSAGE, null, null, null, ConfirmationStatus.UNCONFIRMED);
        this.body = json;
    }

    /**
     * modified is a nullable millisecond time: null means not edited, while 1000L sets isModified
     * true and modified to new Date(1000).
     */
    public MessageEvent(String receiptId,EventType eventType,Date timestamp,String conversationId,String authorId,String body,ConfirmationStatus confirmationStatus,Long modified,ChatEvent replyEvent) {
        super(receiptId,eventType,timestamp,conversationId,authorId,confirmationStatus);
        this.body = body;
        this.isModified = modified != null;
        if(this.isModified) {
            this.modified = new Date(modified);
        }
        this.replyEvent = replyEvent;
    }

    public static MessageEvent fromMessage(IMessage msg, ConfirmationStatus status,ChatEvent replyTo) {
        String conversationId = msg.ConversationID().BareJidStr();
        String authorId = msg.AuthorID().BareJidStr();
        // A modification time is passed only when msg.Modified() is true, converted with toUtcDate
        // and then to milliseconds; otherwise null leaves the event unedited.
        MessageEvent event =  new MessageEvent(msg.Id(),EventType.MESSAGE,getMessageTimestamp(msg),conversationId,authorId,msg.Body(),status,msg.Modified() ? AppUtils.toUtcDate(msg.ModifiedTimestamp()).getTime() : null,replyTo);
        return event;
    }

    public static MessageEvent createUnconfirmed(String conversationId, Date timestamp, String authorId, String body,ChatEvent replyTo) {
        // A local draft has no receipt id yet, uses ChatEvent.defaultEventType and is flagged
        // temporary.
        MessageEvent event =  new MessageEvent(null,ChatEvent.defaultEventType,timestamp,conversationId,authorId,body,ConfirmationStatus.UNCONFIRMED,null,replyTo);
        event.setTemporary(Boolean.TRUE);
        return event;
    }

    private static Date getMessageTimestamp(IMessage msg) {
        return AppUtils.toUtcDate(msg.Timestamp());
    }

    public String getBody() {
        return this.body;
    }

    public Date getModified() {
        return this.modified;
    }

    public Boolean getIsModified(){
        return this.isModified;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    /**
     * isComplete chooses whether author and timestamp reach the factory, but an edited message
     * always gets author, timestamp and modification time; only an unedited incomplete build gets
     * a null author and zeros. Body, id and conversation are set in every case.
     */
    public IMessage buildMessage(IWoowTalk talk,IReplyTo replyTo,boolean isComplete) {
        IMessage message = null;
        if(isComplete) {
            if(isModified) {
                message = talk.GetFactory().CreateIMessage(this.getAuthorBareJid(),this.getTimestamp().getTime(),this.getModified().getTime(),replyTo);
            } else {
                message = talk.GetFactory().CreateIMessage(this.getAuthorBareJid(),this.getTimestamp().getTime(),0,replyTo);
            }
        } else {
            if(isModified) {
                message = talk.GetFactory().CreateIMessage(this.getAuthorBareJid(), this.getTimestamp().getTime(), this.getModified().getTime(),replyTo);
            } else {
                message = talk.GetFactory().CreateIMessage(null,0,0,replyTo);
            }
        }
        // The conversation JID starts empty, is filled from the stored string and is released
        // after being set on the message.
        IJid conversationId = talk.GetFactory().CreateIJid();
        conversationId.SetJidStr(this.getConversationId());
        message.SetConversationID(conversationId);
        conversationId.Release();
        message.SetBody(this.getBody());
        message.SetId(this.getReceiptId());
        return message;
    }

    public IMessage buildMessageDefault(IWoowTalk talk) {
        return buildMessage(talk,null,true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isPending() {
        return replyEvent != null;
    }

    @Override
    public ChatEvent getEvent() {
        return replyEvent;
    }

    @Override
    public boolean isPersistable() {
        // equalsIgnoreCase with "" is true only for an empty body, so "" is not persistable, while
        // any other text, and also null, counts as persistable.
        return !"".equalsIgnoreCase(getBody());
    }

    @Override
    public boolean isMediaEvent() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Dereferences timestamp, eventType, confirmationStatus and isModified, so each must be
        // non-null; enums go out by name and the timestamp as milliseconds.
        dest.writeString(this.receiptId);
        dest.writeString(this.eventType.name());
        dest.writeLong(this.timestamp.getTime());
        dest.writeString(this.conversationId);
        dest.writeString(this.authorBareJid);
        dest.writeString(this.confirmationStatus.name());
        dest.writeString(this.body);
        dest.writeString(this.isModified.toString());
        // -1 marks a missing modification date
        if(this.modified != null){
            dest.writeLong(this.modified.getTime());
        }else{
            dest.writeLong(-1);
        }
        // Passing a ChatEvent to writeSerializable means ChatEvent is Serializable; null is
        // written as well.
        dest.writeSerializable(replyEvent);
    }

    /**
     * Reads in the same order as writeToParcel; Boolean.valueOf turns "true" into TRUE and any
     * other text into FALSE, and -1 leaves modified null.
     */
    public MessageEvent(Parcel in) {
        super(in.readString(),EventType.valueOf(in.readString()),new Date(in.readLong()),in.readString(),in.readString(),ConfirmationStatus.valueOf(in.readString()));
        this.body = in.readString();
        this.isModified = Boolean.valueOf(in.readString());
        long time = in.readLong();
        if(time != -1){
            this.modified = new Date(time);
        }
        replyEvent = (ChatEvent)in.readSerializable();
    }

    /**
     * This and the next two getters all return the same body as getBody.
     */
    public String getMessageText() {
        return body;
    }

    public String getText() {
        return body;
    }

    public String getMessageBody() {
        return body;
    }

    /**
     * Compares with TRUE so a null isModified, possible through setIsModified, reads as not
     * edited.
     */
    public boolean isEdited() {
        return Boolean.TRUE.equals(isModified);
    }

    public Date getEditedDate() {
        return modified;
    }

    public ChatEvent getReplyEvent() {
        return replyEvent;
    }
}
