/*
 * Call states, each carrying the Android string resource id of its message; getMessageResId
 * returns that id for display.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.R;

public enum  CallStatus {
    RINGING_STATUS(R.string.call_status_ringing),
    CONNECTING_STATUS(R.string.call_status_connecting),
    INCOMING_STATUS(R.string.call_status_incoming);
    private int message;
    CallStatus(int resId) {
        message = resId;
    }

    public int getMessageResId() {
        return message;
    }
}
