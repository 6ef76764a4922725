/*
 * Mutable status record with an id, an optional thread id, unread and archived flags, a sort index
 * and an optional unread count, all behind plain accessors.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class MessageStatusDSO {
    /**
     * threadId and unreadCount are boxed and start null, unlike id, sortIndex and the two flags,
     * which start at 0 or false.
     */
    private Long threadId;
    private long id;
    private boolean unread;
    private boolean archived;
    private int sortIndex;
    private Integer unreadCount;
    public Long getThreadId() { return threadId;}
    public int getSortIndex() { return sortIndex; }
    public long getId() { return id; }
    public Integer getUnreadCount() { return unreadCount; }
    public boolean isArchived() { return archived; }
    public boolean isUnread() { return unread; }
    public void setThreadId(Long threadId) { this.threadId = threadId; }
    public void setSortIndex(int sortIndex) { this.sortIndex = sortIndex; }
    public void setId(long id) { this.id = id; }
    public void setUnreadCount(Integer unreadCount) { this.unreadCount = unreadCount; }
    public void setArchived(boolean archived) { this.archived = archived; }
    public void setUnread(boolean unread) { this.unread = unread; }
}
