/*
 * Holds a presence status with label, opacity, priority and code for observers. Every setter
 * stores its value and calls dispatchUpdate only when its first optional flag is true. The second
 * group of accessors are aliases over the same five fields and forward the flag array unchanged.
 * Writing through one name therefore changes what the other name reads.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.PresenceStatus;

public class StatusView extends UpdateNotifier<StatusView>  {

    private PresenceStatus status;
    private String label;
    private float opacity;
    private int priority;

    private int code;

    public StatusView() {
        setDelay(1000L);
    }

    public int getCode() {
        return code;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getPriority() {
        return priority;
    }

    public String getLabel() {
        return label;
    }

    /**
     * null when no status has been set.
     */
    public STATUS_SHOW_TYPE getShowType() {
        if(status != null) {
            return status.getShowType();
        }
        return null;
    }

    public void refresh() {
        dispatchUpdate();
    }

    public void setOpacity(float opacity, boolean ...dispatchUpdate) {
        this.opacity = opacity;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setPriority(int priority, boolean ...dispatchUpdate) {
        this.priority = priority;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setLabel(String label, boolean ...dispatchUpdate) {
        this.label = label;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setCode(int code, boolean ...dispatchUpdate) {
        this.code = code;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setStatus(PresenceStatus status, boolean ...dispatchUpdate) {
        this.status = status;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    // Personal tab header (PersonalFragLayout reads priority for the badge row, opacity for the
    // money line, label for the name and code for the awards badge).

    public int getBadgeCount() {
        // Same field as getPriority, so setPriority and setBadgeCount overwrite each other.
        return priority;
    }

    public void setBadgeCount(int badgeCount, boolean ...dispatchUpdate) {
        setPriority(badgeCount, dispatchUpdate);
    }

    public float getEarningsPrevious() {
        return opacity;
    }

    public void setEarningsPrevious(float earningsPrevious, boolean ...dispatchUpdate) {
        setOpacity(earningsPrevious, dispatchUpdate);
    }

    public String getUserName() {
        return label;
    }

    public void setUserName(String userName, boolean ...dispatchUpdate) {
        setLabel(userName, dispatchUpdate);
    }

    /**
     * Has no getter of its own; the count is read back through getCode.
     */
    public void setAwardsSummary(int count, boolean ...dispatchUpdate) {
        setCode(count, dispatchUpdate);
    }

    /** The presence shown in the header (same as setStatus). */
    public void setTypingStatus(PresenceStatus status, boolean ...dispatchUpdate) {
        setStatus(status, dispatchUpdate);
    }

    public PresenceStatus getStatus() {
        return status;
    }
}
