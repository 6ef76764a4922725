/*
 * Holds the fields every chat event shares: a receipt id that alone decides equality, the type,
 * the timestamp, the conversation and author JIDs, and display state such as the shown author
 * name, the spam payload and the read flag. The constructor fills in a missing id or author, so
 * receiptId and authorBareJid are set once construction ends. Authorship checks compare the author
 * against the current session's id joined to a fixed chat domain. Predicates driven by the type
 * decide whether an event is content or visible in the chat, and a static mapper turns a type into
 * a spam-report item type.
 */
package com.velvevel.talk.pojos.ws.chat.base;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.MediaInfo;
import com.torlarex.networklib.pojos.requestbodies.MarkAsSpamPayloadItem;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class ChatEvent implements Serializable {

    /**
     * Each constant carries a fixed numeric code, 1 to 18 in declaration order; the switches below
     * match on the constants themselves.
     */
    public enum EventType {
        MESSAGE(1),
        CALL(2),
        LOCATION(3),
        FILE_SHARING(4),
        CONTACT_REQUEST(5),
        CONTACT_SHARING(6),
        PARTICIPANTS_CHANGE(7),
        CONFERENCE_RENAME(8),
        ITEM_HIDE_MESSAGE(9),
        SEEN(10),
        CHAT_NOT_AVAILABLE(11),
        CLOUD_FILE(12),
        UNKNOWN_EVENT(13),
        STICKER(14),
        SCREENSHOT_EVENT(15),
        CONFERENCE_ICON(16),
        DATE_SEPARATOR(17),
        TOURNAMENT_SHARING(18);

        private int eventType;

        EventType(int eventType){
            this.eventType = eventType;
        }
    }

    /**
     * Identity of the event: equals and hashCode use only this field, and the constructor never
     * leaves it null.
     */
    protected String receiptId;
    protected String conversationId;
    protected EventType eventType;
    protected Date timestamp;
    /**
     * Starts false in the constructor and changes only through setTemporary.
     */
    protected Boolean temporary;
    protected String authorBareJid;
    private String authorNameToShow;
    private String payloadForSpam;
    /**
     * Stays null until setRead is called, so callers must handle a null read state.
     */
    private Boolean read;

    public final static EventType defaultEventType = EventType.MESSAGE;

    public ChatEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorBareJid) {

        // A null receiptId gets a random UUID string; an empty string is kept as given, since only
        // null is checked.
        if (receiptId == null) {
            this.receiptId = UUID.randomUUID().toString();
        }else{
            this.receiptId = receiptId;
        }

        // Both a null and an empty author fall back to the own JID, so the user cache must hold a
        // session whenever the author is missing.
        if (authorBareJid == null || authorBareJid.length() == 0) {
            //if no sender is specified, set self jid
            com.velvevel.talk.pojos.webservice.WsSession selfMediaInfo = AppContainer.getInstance().getUserCache().getWsSession();
            this.authorBareJid = selfMediaInfo.getId() + "@chat.example";
        }else{
            this.authorBareJid = authorBareJid;
        }

        this.eventType = eventType;
        this.timestamp = timestamp;
        this.conversationId = conversationId;
        this.temporary = false;
    }

    public Boolean getTemporary() {
        return temporary;
    }

    public void setTemporary(Boolean temporary) {
        this.temporary = temporary;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof: a ChatEvent and a CloudFileEvent with the same
        // receiptId are not equal, while two CloudFileEvents with receiptId "r1" are equal even if
        // every other field differs.
        if (o == null || getClass() != o.getClass()) return false;

        ChatEvent chatEvent = (ChatEvent) o;

        return receiptId != null ? receiptId.equals(chatEvent.receiptId) : chatEvent.receiptId == null;
    }

    @Override
    public int hashCode() {
        // Hashes receiptId alone to stay consistent with equals; a null id hashes to 0.
        return receiptId != null ? receiptId.hashCode() : 0;
    }

    /**
     * The base type is never persistable.
     */
    public boolean isPersistable() {
        return false;
    }

    public boolean isContent() {
        // Content types are those that carry a user payload; eventType must be non-null, because
        // switching on a null enum throws NullPointerException. Every content type is also visible
        // in the chat, but not the reverse.
        switch (eventType) {
            case CLOUD_FILE:
            case CONTACT_SHARING:
            case FILE_SHARING:
            case LOCATION:
            case MESSAGE:
            case TOURNAMENT_SHARING:
            case STICKER:
                return true;
            default:
                return false;
        }
    }

    /**
     * False for the base type; CloudFileEvent overrides it to return true.
     */
    public boolean isMediaEvent() {
        return false;
    }

    public boolean isVisibleInChat() {
        // Adds call, screenshot and conference change events to the content types;
        // CONTACT_REQUEST, ITEM_HIDE_MESSAGE, SEEN, CHAT_NOT_AVAILABLE, UNKNOWN_EVENT and
        // DATE_SEPARATOR stay hidden.
        switch (eventType) {
            case CLOUD_FILE:
            case CONTACT_SHARING:
            case FILE_SHARING:
            case LOCATION:
            case MESSAGE:
            case TOURNAMENT_SHARING:
            case STICKER:
            case CALL:
            case SCREENSHOT_EVENT:
            case PARTICIPANTS_CHANGE:
            case CONFERENCE_RENAME:
            case CONFERENCE_ICON:
                return true;
            default:
                return false;
        }
    }

    public String getAuthorBareJid() {
        return authorBareJid;
    }

    public String getAuthorNameToShow() {
        return authorNameToShow;
    }

    public String getConversationId() {
        return conversationId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public boolean isFromSelf() {

        // The own JID is rebuilt from the session on each call. With no session, selfJid is null
        // and equalsIgnoreCase(null) returns false, so only a null author counts as self. The
        // comparison ignores case.
        com.velvevel.talk.pojos.webservice.WsSession selfMediaInfo = AppContainer.getInstance().getUserCache().getWsSession();
        String selfJid = selfMediaInfo != null ? selfMediaInfo.getId() + "@chat.example" : null;

        //If author bare jid is null consider it to be self
        return authorBareJid == null || authorBareJid.equalsIgnoreCase(selfJid);
    }

    public void setAuthorNameToShow(String authorNameToShow) {
        this.authorNameToShow = authorNameToShow;
    }

    public String getPayloadForSpam() {
        return payloadForSpam;
    }

    public void setPayloadForSpam(String payloadForSpam) {
        this.payloadForSpam = payloadForSpam;
    }

    /**
     * A null type maps to Unknown. Only CLOUD_FILE, CONTACT_SHARING, LOCATION, MESSAGE, STICKER
     * and CALL get their own item type; FILE_SHARING and every other type fall through to Unknown.
     */
    public static MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType toMarkAsSpamType(ChatEvent.EventType eventType) {

        if (eventType == null) {
            return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.Unknown;
        }

        switch (eventType) {

            case CLOUD_FILE:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.FileShare;
            case CONTACT_SHARING:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.ContactShare;
            case LOCATION:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.Location;
            case MESSAGE:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.Text;
            case STICKER:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.Sticker;
            case CALL:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.Call;
            case UNKNOWN_EVENT:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.Unknown;
            default:
                return MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.Unknown;
        }
    }

    // The names the chat screens and mappers use for the fields above.

    public String getId() {
        return receiptId;
    }

    public String getEventId() {
        return receiptId;
    }

    public String getStanzaId() {
        return receiptId;
    }

    public EventType getType() {
        return eventType;
    }

    public Date getDate() {
        return timestamp;
    }

    public String getJid() {
        return conversationId;
    }

    public String getContactId() {
        return conversationId;
    }

    public String getSender() {
        return authorBareJid;
    }

    public String getSenderId() {
        return authorBareJid;
    }

    public String getSenderName() {
        return authorNameToShow;
    }

    /**
     * Delegates to isFromSelf, so a null author is treated as outgoing.
     */
    public boolean isOutgoing() {
        return isFromSelf();
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    /**
     * Initials shown in the author's avatar placeholder: the first letters of up to two words of
     * the name.
     */
    public String getAvatarText() {
        // Trims the name, splits it on runs of whitespace and uppercases the first code point of
        // each word until two chars are collected: "ada  mae lovelace" gives "AM", "cher" gives
        // "C", and a null or blank name gives an empty string.
        if (authorNameToShow == null || authorNameToShow.trim().isEmpty()) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        for (String word : authorNameToShow.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
            }
        }
        return initials.toString();
    }
}
