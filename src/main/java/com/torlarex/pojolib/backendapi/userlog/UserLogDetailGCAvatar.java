package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as UserLogDetailAvatar, but "jsonContent" is read as UserLogGCAvatar.
 */
public class UserLogDetailGCAvatar extends UserLogDetail {

    // region Data members

    @SerializedName("jsonContent")
    private UserLogGCAvatar avatar;

    // endregion


    // region Getters

    public UserLogGCAvatar getAvatar() {
        return avatar;
    }

    // endregion


    // region Setters

    public void setAvatar(UserLogGCAvatar avatar) {
        this.avatar = avatar;
    }

    // endregion

}
