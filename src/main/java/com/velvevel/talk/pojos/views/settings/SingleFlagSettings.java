/*
 * Holds one boolean, false until set, whose setter calls the inherited dispatchUpdate only when a
 * trailing true is passed.
 */
package com.velvevel.talk.pojos.views.settings;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class SingleFlagSettings extends UpdateNotifier<SingleFlagSettings> {

    private boolean enabled;

    public void setEnabled(boolean enabled, boolean... fireUpdate){
        this.enabled = enabled;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }
}
