/*
 * Holds the display state of one list row: its text fields plus visibility, selection, expansion,
 * pending and busy flags, which a view reads and setters change. The plain setters only store a
 * value, and setIdAndText is the one method here that can tell listeners through the
 * UpdateNotifier base, and only when its first optional flag is true.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class ListItemState extends UpdateNotifier<ListItemState> {
    private String id, label, text, iconUrl, subtitle, badge;
    private boolean visible = true, selected = false, expanded = false, pending = false, busy = false;

    public String getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public String getLabel() {
        return this.label;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getBadge() {
        return this.badge;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * A row counts as active when any one of expanded, selected, pending or busy is set;
     * visibility plays no part, so a hidden row can still be active.
     */
    public boolean isActive() {
        return this.expanded || this.selected || this.pending || this.busy;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setBusy(boolean v) {
        this.busy = v;
    }

    public void setId(String v) {
        this.id = v;
    }

    public void setExpanded(boolean v) {
        this.expanded = v;
    }

    /**
     * Stores one value as both id and text. Called with no flag, or with false first, it changes
     * state silently; flags after the first are ignored.
     */
    public void setIdAndText(String v, boolean... notify) {
        this.id = v;
        this.text = v;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setLabel(String v) {
        this.label = v;
    }

    public void setIconUrl(String v) {
        this.iconUrl = v;
    }

    public void setPending(boolean v) {
        this.pending = v;
    }

    public void setVisible(boolean v) {
        this.visible = v;
    }

    public void setSubtitle(String v) {
        this.subtitle = v;
    }

    public void setSelected(boolean v) {
        this.selected = v;
    }

    public void setBadge(String v) {
        this.badge = v;
    }
}
