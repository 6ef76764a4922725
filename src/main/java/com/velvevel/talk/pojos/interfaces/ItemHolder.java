/*
 * Wraps an item with two mutable flags, selected and expanded, set by the constructor and changed
 * by the setters.
 */
package com.velvevel.talk.pojos.interfaces;

public class ItemHolder<T>{

    /**
     * Package-visible, so classes in this package can read and write these fields directly.
     */
    T item;
    boolean selected, expanded;

    public ItemHolder(T item, boolean selected, boolean expanded) {
        this.item = item;
        this.selected = selected;
        this.expanded = expanded;
    }

    public T getItem() {
        return item;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
