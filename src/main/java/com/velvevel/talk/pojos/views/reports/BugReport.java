/*
 * Holds a bug report whose text fields start as empty strings rather than null, with BLOCKER
 * priority, device info included and logs excluded.
 */
package com.velvevel.talk.pojos.views.reports;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;

public class BugReport extends UpdateNotifier<BugReport> {

    private String       title="";
    private String       description="";
    private String       contactEmail="";
    private String       appVersion="";
    private String       deviceInfo="";

    private BugPriority  priority=BugPriority.BLOCKER;

    private boolean      includeDeviceInfo=true;
    private boolean      includeLogs;




    /**
     * Stores the log flag and dispatches only when the first optional flag is true; any later
     * flags are ignored.
     */
    public void setIncludeLogs(boolean includeLogs, boolean... performUpdate) {
        this.includeLogs = includeLogs;
        if (performUpdate.length>0){
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

}
