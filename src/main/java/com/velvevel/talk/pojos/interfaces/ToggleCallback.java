/*
 * Receives the new boolean state after a toggle.
 */
package com.velvevel.talk.pojos.interfaces;

public interface ToggleCallback {

    void onToggled(boolean state);
}
