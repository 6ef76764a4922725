/*
 * Holds counters for a conversation: message, unread and mention counts, two long timestamps, an
 * id and a sort order. The fields are primitive, but most accessors use boxed Long, so values are
 * boxed on the way out and unboxed on the way in.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

// Conversation counters
public class ConversationCountersDSO {
    private long id = 0;
    private long messageCount = 0;
    private long unreadCount = 0;
    private long mentionCount = 0;
    private long lastReadAt = 0;
    private long lastSyncAt = 0;
    private int sortOrder ;
    // getters/setters
    public Long getLastReadAt() { return lastReadAt; }
    public Long getMessageCount() { return messageCount; }
    public Long getUnreadCount() { return unreadCount; }
    public Long getMentionCount() { return mentionCount; }
    public long getLastSyncAt() { return lastSyncAt; }
    public Long getId() {return id;}
    public int getSortOrder() { return sortOrder; }
    /**
     * Passing null to a Long setter throws NullPointerException when it is unboxed into the
     * primitive field; setLastSyncAt and setSortOrder take primitives instead.
     */
    public void setLastReadAt(Long lastReadAt) { this.lastReadAt = lastReadAt; }
    public void setMessageCount(Long messageCount) { this.messageCount = messageCount; }
    public void setUnreadCount(Long unreadCount) {
        this.unreadCount = unreadCount; }
    public void setMentionCount(Long mentionCount) {
        this.mentionCount = mentionCount; }
    public void setLastSyncAt(long lastSyncAt) {
        this.lastSyncAt = lastSyncAt; }
    public void setId(Long id) {
        this.id = id; }
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder; }


    /**
     * sortOrder is not a parameter here and stays 0 until setSortOrder is called.
     */
    public ConversationCountersDSO(long id, long messageCount, long unreadCount, long mentionCount, long lastReadAt, long lastSyncAt) {
        this.id = id;
        this.messageCount = messageCount;
        this.unreadCount = unreadCount;
        this.mentionCount = mentionCount;
        this.lastReadAt = lastReadAt;
        this.lastSyncAt = lastSyncAt;
    }

    public ConversationCountersDSO() {}
}
