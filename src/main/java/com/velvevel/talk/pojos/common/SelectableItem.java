package com.velvevel.talk.pojos.common;

/**
 * An item of a pick list with its selected flag, and whether it can be selected at all.
 */
public class SelectableItem<T> {

    private final T item;
    private boolean selected;
    private boolean fixed;

    public SelectableItem(T item) {
        this(item, false, false);
    }

    public SelectableItem(T item, boolean selected) {
        this(item, selected, false);
    }

    /** fixed: shown but not selectable (e.g. already a member). */
    public SelectableItem(T item, boolean selected, boolean fixed) {
        this.item = item;
        this.selected = selected;
        this.fixed = fixed;
    }

    public T getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}
