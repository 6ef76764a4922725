/*
 * Extends UserLogEvent with the avatar detail of one log event, which Gson reads from the JSON key
 * details into a UserLogDetailAvatar and exposes through a plain getter and setter.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

public class UserLogEventAvatar extends UserLogEvent {

    // region Data members

    @SerializedName("details")
    private UserLogDetailAvatar logDetailAvatar;

    // endregion


    // region Getters

    public UserLogDetailAvatar getLogDetailAvatar() {
        return logDetailAvatar;
    }

    // endregion


    // region Setters

    public void setLogDetailAvatar(UserLogDetailAvatar logDetailAvatar) {
        this.logDetailAvatar = logDetailAvatar;
    }

    // endregion

}
