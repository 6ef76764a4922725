/*
 * UserLogEvent subtype that maps "details" to a profile detail, whose WoowUserProfile sits under
 * "jsonContent" and is reached through getLogDetailUserProfile().getWoowUserProfile().
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;

import com.google.gson.annotations.SerializedName;

public class UserLogEventWoowUserProfile extends UserLogEvent {

    @SerializedName("details")
    private UserLogDetailWoowUserProfile logDetailUserProfile;

    public UserLogEventWoowUserProfile() {}

    public UserLogDetailWoowUserProfile getLogDetailUserProfile() {
        return logDetailUserProfile;
    }

    public void setLogDetailUserProfile(UserLogDetailWoowUserProfile logDetailUserProfile) {
        this.logDetailUserProfile = logDetailUserProfile;
    }
}
