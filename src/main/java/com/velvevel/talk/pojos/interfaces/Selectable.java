/*
 * Item with a selected flag that can be set, and a position.
 */
package com.velvevel.talk.pojos.interfaces;

public interface Selectable{

    boolean isSelected();

    void setSelected(boolean selected);

    int getPosition();
}
