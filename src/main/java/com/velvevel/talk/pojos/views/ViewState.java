/*
 * Plain holder for a view's number, name, visibility and active flag, with no change notification.
 */
package com.velvevel.talk.pojos.views;

public class ViewState {

    private int number;
    private boolean active;
    private String name;
    private boolean visible;

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setName(String name) {
        this.name = name;
    }
}
