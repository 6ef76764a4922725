/*
 * Holds one notification's key, title, subtitle, kind, tag set and active flag, all mutable. The
 * constructors chain from fewest to most arguments, so each starts from an empty tag set and adds
 * its own fields on top. None of them sets active, which stays false until setActive or
 * setTitleAndSubtitle is called.
 */
package com.velvevel.talk.pojos;

import com.velvevel.talk.pojos.enums.HistoryItemField;

import java.util.HashSet;
import java.util.Set;

public class PushMessage {

    private Set<String> tags;
    private String key;
    private CharSequence title;
    private CharSequence subtitle;
    private HistoryItemField kind;
    private boolean active;

    public PushMessage() {
        super();
        tags = new HashSet<>();
    }

    /**
     * Returns the held set itself, so tags a caller adds stay in this message.
     */
    public Set<String> getTags() {
        return tags;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public HistoryItemField getKind() {
        return kind;
    }

    public boolean isActive() {
        return active;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Unlike setTitle and setSubtitle, this also marks the message active.
     */
    public void setTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.active = true;
    }

    public PushMessage(String tag, CharSequence title) {
        this();
        this.key = tag;
        this.title = title;
    }

    public PushMessage(String key, CharSequence title, CharSequence subtitle) {
        this(key, title);
        this.subtitle = subtitle;
    }

    public PushMessage(String tag, HistoryItemField kind, CharSequence title, CharSequence subtitle) {
        this(tag, title, subtitle);
        this.kind = kind;
    }
}
