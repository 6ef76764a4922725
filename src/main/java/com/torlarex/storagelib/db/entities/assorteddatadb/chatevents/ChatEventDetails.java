/*
 * Carries the full detail record of a chat event as a flat mutable bean of fifty-one fields: text,
 * primitive and boxed numbers, several enums and one ChatEventTags holder, each with a getter and
 * setter. Several fields hold an enum whose type differs from what the field's name suggests, so
 * the accessor's type is the guide to what a field holds. equals compares every field and hashCode
 * hashes every field, so two records match only when all values match. Setters store values
 * without checks.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.chatevents;

import com.torlarex.storagelib.db.enums.ImageFormat;
import com.torlarex.storagelib.db.enums.SharedFileType;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.ContactRequestState;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;
import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;
import com.torlarex.storagelib.db.enums.chatevents.ParticipantChangeType;
import com.torlarex.storagelib.db.enums.chatevents.StickerSource;

import java.util.Objects;

public class ChatEventDetails {
    private String label;
    private String url;
    /**
     * status is typed ImageFormat; getStatus and setStatus pass it through unchanged.
     */
    private ImageFormat status;
    private String token;

    /**
     * Boxed, so sizeBytes can be null; null and 0L are not equal in equals, yet both add 0 to the
     * hash.
     */
    private Long sizeBytes;

    /**
     * mode holds a StickerSource and state a CallEventType, the same enum ChatEvent uses for its
     * type.
     */
    private StickerSource mode;
    private CallEventType state;

    /**
     * enabled is a Boolean that may be null, unlike the primitive visible next to it;
     * Objects.equals treats null, true and false as three different values, and in the hash null
     * adds 0 while false adds 1237.
     */
    private Boolean enabled;
    private boolean visible;
    /**
     * retryCount, durationMs and ordinal are primitive longs that read 0 until set, unlike the
     * boxed Long fields around them.
     */
    private long retryCount;

    /**
     * Uses the same ChatEventType enum as ChatEvent's category.
     */
    private ChatEventType category;

    private String roomName;

    private Long threadId;

    /**
     * createdAt, lastReadAt, expiresAt, startTime, endTime, updatedAt, deletedAt, threadId and
     * version are boxed Longs and can be left null; assigning one of their getters' results to a
     * long unboxes it and throws a NullPointerException when the value is unset.
     */
    private Long createdAt;

    private Long lastReadAt;

    private String attachmentUrl;

    private Long expiresAt;

    private String authorId;

    private String subject;

    /**
     * Compared with Objects.equals, which falls through to ChatEventTags' own equals; that class
     * does not override it, so two records match here only when they hold the same holder instance
     * or both hold null, and the hash uses the holder's identity hash.
     */
    private ChatEventTags tagSet;

    private String tag;


    private String imageUrl;

    private String owner;

    private long durationMs;

    private Long startTime;

    private Long endTime;

    private long ordinal;

    private String title;

    private String payload;

    private String summary;

    private String reason;

    private boolean muted;

    private String notes;

    private String extra;

    private String serverId;

    /**
     * count is a boxed Integer, so null is stored apart from 0: they are not equal, though both
     * add 0 to the hash.
     */
    private Integer count;

    private Long deletedAt;

    private String note;

    private String eventId;

    private Long version;

    private String body;

    private String description;
    private String authorName;

    private Long updatedAt;

    private String location;

    /**
     * level holds a SharedFileType, source a MessageSendState, scope a ParticipantChangeType and
     * channelType a FileTransferState.
     */
    private SharedFileType level;

    private String caption;

    private MessageSendState source;

    private ParticipantChangeType scope;

    private FileTransferState channelType;

    /**
     * kind1 holds a ContactRequestState and is read and written through getKind and setKind, the
     * only accessors whose names differ from their field's.
     */
    private ContactRequestState kind1;

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setStatus(ImageFormat status) {
        this.status = status;
    }

    public String getPayload() {
        return payload;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getLocation() {
        return location;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNotes() {
        return notes;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getDeletedAt() {
        return deletedAt;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDescription() {
        return description;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Long getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public StickerSource getMode() {
        return mode;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setMode(StickerSource mode) {
        this.mode = mode;
    }

    public String getTitle() {
        return title;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public long getOrdinal() {
        return ordinal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Long getSizeBytes() {
        return sizeBytes;
    }

    public void setOrdinal(long ordinal) {
        this.ordinal = ordinal;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSummary() {
        return summary;
    }

    public void setSizeBytes(Long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public String getUrl() {
        return url;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public ChatEventType getCategory() {
        return category;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getCount() {
        return count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setCategory(ChatEventType category) {
        this.category = category;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setTagSet(ChatEventTags tagSet) {
        this.tagSet = tagSet;
    }

    public ChatEventTags getTagSet() {
        return tagSet;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public CallEventType getState() {
        return state;
    }

    public void setState(CallEventType state) {
        this.state = state;
    }

    public MessageSendState getSource() {
        return source;
    }

    public void setSource(MessageSendState source) {
        this.source = source;
    }

    public ContactRequestState getKind() {
        return kind1;
    }

    public void setKind(ContactRequestState kind1) {
        this.kind1 = kind1;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public FileTransferState getChannelType() {
        return channelType;
    }

    public void setChannelType(FileTransferState channelType) {
        this.channelType = channelType;
    }

    public SharedFileType getLevel() {
        return level;
    }

    public void setLevel(SharedFileType level) {
        this.level = level;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getRetryCount() {
        return retryCount;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setRetryCount(long retryCount) {
        this.retryCount = retryCount;
    }

    public String getReason() {
        return reason;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public ParticipantChangeType getScope() {
        return scope;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEventId() {
        return eventId;
    }

    public void setScope(ParticipantChangeType scope) {
        this.scope = scope;
    }

    public String getToken() {
        return token;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Long getLastReadAt() {
        return lastReadAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServerId() {
        return serverId;
    }

    public void setLastReadAt(Long lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public ImageFormat getStatus() {
        return status;
    }

    // The subject is compared here and is part of the hash code.
    @Override
    public boolean equals(Object obj) {
        // The same-instance shortcut returns before any field work.
        if (this == obj) return true;
        // getClass() rather than instanceof means an instance of a subclass never equals a plain
        // ChatEventDetails, and null is rejected here before the cast.
        if (obj == null || getClass() != obj.getClass()) return false;
        ChatEventDetails that = (ChatEventDetails) obj;
        // Primitive fields are checked first, and && stops at the first mismatch. Enum fields use
        // ==, which is exact because each constant is a single instance. Boxed and text fields
        // go through Objects.equals, which also matches two nulls (owner and imageUrl are
        // null for most kinds).
        return ordinal == that.ordinal
                && visible == that.visible
                && retryCount == that.retryCount
                && durationMs == that.durationMs
                && muted == that.muted
                && Objects.equals(eventId, that.eventId)
                && Objects.equals(subject, that.subject)
                && Objects.equals(enabled, that.enabled)
                && category == that.category
                && Objects.equals(owner, that.owner)
                && Objects.equals(imageUrl, that.imageUrl)
                && kind1 == that.kind1
                && Objects.equals(tag, that.tag)
                && source == that.source
                && Objects.equals(reason, that.reason)
                && Objects.equals(note, that.note)
                && Objects.equals(extra, that.extra)
                && status == that.status
                && Objects.equals(serverId, that.serverId)
                && Objects.equals(threadId, that.threadId)
                && Objects.equals(roomName, that.roomName)
                && Objects.equals(lastReadAt, that.lastReadAt)
                && Objects.equals(expiresAt, that.expiresAt)
                && Objects.equals(payload, that.payload)
                && scope == that.scope
                && Objects.equals(tagSet, that.tagSet)
                && Objects.equals(attachmentUrl, that.attachmentUrl)
                && Objects.equals(caption, that.caption)
                && level == that.level
                && Objects.equals(authorName, that.authorName)
                && Objects.equals(authorId, that.authorId)
                && channelType == that.channelType
                && Objects.equals(title, that.title)
                && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime)
                && Objects.equals(count, that.count)
                && Objects.equals(location, that.location)
                && Objects.equals(createdAt, that.createdAt)
                && Objects.equals(updatedAt, that.updatedAt)
                && Objects.equals(description, that.description)
                && Objects.equals(version, that.version)
                && Objects.equals(deletedAt, that.deletedAt)
                && mode == that.mode
                && Objects.equals(notes, that.notes)
                && state == that.state
                && Objects.equals(label, that.label)
                && Objects.equals(body, that.body)
                && Objects.equals(summary, that.summary)
                && Objects.equals(sizeBytes, that.sizeBytes)
                && Objects.equals(url, that.url)
                && Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each primitive and passes all fifty-one fields, in this order, to
        // Arrays.hashCode, which starts at 1 and repeats result = 31 * result + (field == null ? 0
        // : field.hashCode()). Since every field equals compares is included, equal records hash
        // alike; the order here differs from the order in equals, which changes only the hash
        // value, not that agreement. Enum constants and the tagSet holder hash by identity, so the
        // values hold within one process run but can differ between runs.
        return Objects.hash(eventId, enabled, category, ordinal, owner, imageUrl,
                kind1, tag, visible, retryCount, source, reason, note, extra,
                status, serverId, threadId, roomName, lastReadAt, expiresAt,
                payload, scope, tagSet, attachmentUrl, caption, level,
                authorName, authorId, channelType, title, startTime, endTime,
                count, location, createdAt, updatedAt, description, version, deletedAt,
                mode, notes, state, durationMs, muted, label, subject, body, summary,
                sizeBytes, url, token);
    }
}
