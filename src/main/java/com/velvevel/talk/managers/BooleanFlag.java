/*
 * A mutable holder for a single boolean that starts false until setValue changes it.
 */
package com.velvevel.talk.managers;

public class BooleanFlag {

    private boolean value = false;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
