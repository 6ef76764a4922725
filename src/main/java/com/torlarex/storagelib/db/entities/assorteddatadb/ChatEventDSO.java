/*
 * Mutable record of one chat event: two long timestamps, a nullable Integer priority, five text
 * fields, six enum-typed fields and a ChatEventTags payload. All are read and written through
 * plain getters and setters that check nothing.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventTags;
import com.torlarex.storagelib.db.enums.SharedFileType;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.ContactRequestState;
import com.torlarex.storagelib.db.enums.chatevents.ParticipantChangeType;
import com.torlarex.storagelib.db.enums.chatevents.StickerSource;

public class ChatEventDSO {
    /**
     * createdAt and updatedAt are primitive, so an unset value reads 0 rather than null, while
     * priority can be null.
     */
    private long createdAt;
    private long updatedAt;
    private Integer priority;
    private String body;
    private String sender;
    private String note;
    private String displayName;
    private String lookupKey;
    private ChatEventType eventType;
    /**
     * Each enum field holds the type its declaration names, whatever the field is called: category
     * is a CallEventType, direction a ParticipantChangeType, source a ContactRequestState,
     * visibility a StickerSource and status a SharedFileType.
     */
    private CallEventType category;
    private ParticipantChangeType direction;
    private ContactRequestState source;
    private StickerSource visibility;
    private SharedFileType status;
    private ChatEventTags payload;

    // Getters and setters
    public long       getCreatedAt(){return createdAt;}
    public long       getUpdatedAt(){return updatedAt;}
    public Integer    getPriority(){return priority;}
    public String     getBody(){return body;}
    public String     getSender(){return sender;}
    public String     getNote(){return note;}
    public String     getDisplayName(){return displayName;}
    public String     getLookupKey(){return lookupKey;}
    public ChatEventType getEventType(){return eventType;}
    /**
     * Returns the same eventType field as getEventType, with no conversion.
     */
    public ChatEventType getEventTypeValue(){return eventType;}
    public CallEventType getCategory(){return category;}
    public ParticipantChangeType getDirection(){return direction;}
    public ContactRequestState getSource(){return source;}
    public StickerSource getVisibility(){return visibility;}
    public SharedFileType getStatus(){return status;}
    public ChatEventTags getPayload(){return payload;}
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
    public void setPriority(Integer priority) { this.priority = priority; }
    public void setBody(String body) { this.body = body; }
    public void setSender(String sender) { this.sender = sender; }
    public void setNote(String note) { this.note = note; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setLookupKey(String lookupKey) { this.lookupKey = lookupKey; }
    /**
     * The reference setters accept null, and the matching getters then return null unchanged.
     */
    public void setEventType(ChatEventType eventType) {
        this.eventType = eventType; }
    public void setCategory(CallEventType category) {
        this.category = category; }
    public void setDirection(ParticipantChangeType direction) {
        this.direction = direction; }
    public void setSource(ContactRequestState source) {
        this.source = source; }
    public void setVisibility(StickerSource visibility) {
        this.visibility = visibility; }
    public void setStatus(SharedFileType status) {
        this.status = status; }
    public void setPayload(ChatEventTags payload) {
        this.payload = payload; }

}
