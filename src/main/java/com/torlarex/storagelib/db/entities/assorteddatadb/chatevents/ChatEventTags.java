/*
 * Wraps a set of tag strings, storing and returning the caller's set itself.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.chatevents;

import java.util.Set;

public class ChatEventTags {
    private Set<String> tags;

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }
}
