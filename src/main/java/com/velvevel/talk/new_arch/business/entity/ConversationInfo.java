/*
 * Mutable holder for a conversation's id, label, subtitle, count and avatar URL, filled through
 * setters. Nothing is checked on the way in, so the strings stay null and count stays zero until
 * they are set.
 */
package com.velvevel.talk.new_arch.business.entity;

/**
 * Simple class you can use for information with <id, label, and subtitle>
 */
public class ConversationInfo
{
    private String subtitle;
    private String id;
    private int count;
    private String avatarUrl;
    private String label;

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
