/*
 * UserLogEvent subtype that maps "details" to a charities detail; that detail class does not
 * extend UserLogDetail, so unlike the avatar, earnings and profile events it carries no operation
 * type.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;

import com.google.gson.annotations.SerializedName;

public class UserLogEventCharities extends UserLogEvent {

    @SerializedName("details")
    private UserLogEventDetailCharities logDetailCharities;

    public UserLogEventCharities() {}

    public UserLogEventDetailCharities getLogDetailCharities() {
        return logDetailCharities;
    }

    public void setLogDetailCharities(UserLogEventDetailCharities logDetailCharities) {
        this.logDetailCharities = logDetailCharities;
    }
}
