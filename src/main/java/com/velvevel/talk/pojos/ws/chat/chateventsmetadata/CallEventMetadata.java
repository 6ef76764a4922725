/*
 * Plain mutable holder for a call's details (answered flag, call type, sid and duration) on top of
 * the version inherited from VersionedChatEventMetadata.
 */
package com.velvevel.talk.pojos.ws.chat.chateventsmetadata;

import com.velvevel.talk.pojos.ws.chat.CallEvent;

/**
 * Metadata holding the call information.
 */
public class CallEventMetadata extends VersionedChatEventMetadata{

    /**
     * Fields that are never set keep the Java defaults: false, null, null and 0.
     */
    private boolean isAnswered;
    private CallEvent.CallType callType;
    private String sid;
    private long duration;

    public String getSid() {
        return sid;
    }

    public CallEvent.CallType getCallType() {
        return callType;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public void setCallType(CallEvent.CallType callType) {
        this.callType = callType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
