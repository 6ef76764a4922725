/*
 * Extends UserLogEvent with a user profile detail, read from the JSON key details into a
 * UserLogDetailUserProfile that carries the operation type and the profile snapshot.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

public class UserLogEventUserProfile extends UserLogEvent {

    // region Data members

    @SerializedName("details")
    private UserLogDetailUserProfile logDetailUserProfile;

    // endregion


    // region Getters

    public UserLogDetailUserProfile getLogDetailUserProfile() {
        return logDetailUserProfile;
    }

    // endregion


    // region Setters

    public void setLogDetailUserProfile(UserLogDetailUserProfile logDetailUserProfile) {
        this.logDetailUserProfile = logDetailUserProfile;
    }

    // endregion

}
