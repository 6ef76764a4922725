/*
 * UserLogEvent subtype whose "details" key is parsed into an avatar detail, which in turn holds
 * the avatar under "jsonContent" together with the operation type.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;

import com.google.gson.annotations.SerializedName;

public class UserLogEventAvatar extends UserLogEvent {

    @SerializedName("details")
    private UserLogDetailAvatar logDetailAvatar;

    public UserLogEventAvatar() {}

    public UserLogDetailAvatar getLogDetailAvatar() {
        return logDetailAvatar;
    }

    public void setLogDetailAvatar(UserLogDetailAvatar logDetailAvatar) {
        this.logDetailAvatar = logDetailAvatar;
    }
}
