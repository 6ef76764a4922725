/*
 * UserLogEvent subtype that maps "details" to an earnings detail; the earnings record itself lies
 * under details.jsonContent and is reached through getLogDetailEarnings().getEarnings().
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;

import com.google.gson.annotations.SerializedName;

public class UserLogEventEarnings extends UserLogEvent {

    @SerializedName("details")
    private UserLogDetailEarnings logDetailEarnings;

    public UserLogEventEarnings() {}

    public UserLogDetailEarnings getLogDetailEarnings() {
        return logDetailEarnings;
    }

    public void setLogDetailEarnings(UserLogDetailEarnings logDetailEarnings) {
        this.logDetailEarnings = logDetailEarnings;
    }
}
