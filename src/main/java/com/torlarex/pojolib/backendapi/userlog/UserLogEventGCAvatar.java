/*
 * Extends UserLogEvent with a UserLogDetailGCAvatar read from the JSON key details; its accessors
 * share their names with those of UserLogEventAvatar but return a different type.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

public class UserLogEventGCAvatar extends UserLogEvent {

    // region Data members

    @SerializedName("details")
    private UserLogDetailGCAvatar logDetailAvatar;

    // endregion


    // region Getters

    public UserLogDetailGCAvatar getLogDetailAvatar() {
        return logDetailAvatar;
    }

    // endregion


    // region Setters

    public void setLogDetailAvatar(UserLogDetailGCAvatar logDetailAvatar) {
        this.logDetailAvatar = logDetailAvatar;
    }

    // endregion

}
