package com.velvevel.talk.pojos.views;

/**
 * One row of the offer-wall navigation drawer.
 */
public class NavDrawerMenuItem {

    private String title;
    private int icon;
    private boolean selected;
    private boolean badge;

    public NavDrawerMenuItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBadge() {
        return badge;
    }

    public void setBadge(boolean badge) {
        this.badge = badge;
    }
}
