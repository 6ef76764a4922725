/*
 * UserLogEvent subtype whose "details" key becomes a do-good detail, so the counters and
 * autodonation items sit at details.jsonContent in the JSON.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;

import com.google.gson.annotations.SerializedName;

public class UserLogEventDoGood extends UserLogEvent {

    @SerializedName("details")
    private UserLogEventDetailDoGood logDetailDoGood;

    public UserLogEventDoGood() {}

    public UserLogEventDetailDoGood getLogDetailDoGood() {
        return logDetailDoGood;
    }

    public void setLogDetailDoGood(UserLogEventDetailDoGood logDetailDoGood) {
        this.logDetailDoGood = logDetailDoGood;
    }
}
