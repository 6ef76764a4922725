package com.velvevel.talk.pojos;

/**
 * A row of the forward-to picker: a conversation or contact with its shown name and subtitle.
 */
public class ChatItem {

    private final String id;
    private final String displayName;
    private final String subtitle;

    public ChatItem(String id, String displayName, String subtitle) {
        this.id = id;
        this.displayName = displayName;
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChatItem && id != null && id.equals(((ChatItem) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
