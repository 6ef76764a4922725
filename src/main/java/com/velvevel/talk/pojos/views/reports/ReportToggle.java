/*
 * Holds one on/off flag that starts false; setEnabled stores it and calls dispatchUpdate only when
 * its first optional flag is true.
 */
package com.velvevel.talk.pojos.views.reports;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class ReportToggle extends UpdateNotifier<ReportToggle> {

    private boolean enabled;


    public void setEnabled(boolean enabled, boolean... performUpdate) {
        this.enabled = enabled;
        if (performUpdate.length>0){
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

}
