package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

/**
 * Avatar detail. The JSON key "jsonContent" fills the avatar field, not a key named "avatar".
 */
public class UserLogDetailAvatar extends UserLogDetail {

    // region Data members

    @SerializedName("jsonContent")
    private UserLogAvatar avatar;

    // endregion


    // region Getters

    public UserLogAvatar getAvatar() {
        return avatar;
    }

    // endregion


    // region Setters

    public void setAvatar(UserLogAvatar avatar) {
        this.avatar = avatar;
    }

    // endregion

}
