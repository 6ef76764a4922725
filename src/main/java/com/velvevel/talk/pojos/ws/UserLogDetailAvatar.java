/*
 * Detail subclass whose avatar object is parsed from the "jsonContent" key, alongside the
 * inherited operation type.
 */
package com.velvevel.talk.pojos.ws;

import com.google.gson.annotations.SerializedName;

public class UserLogDetailAvatar extends UserLogDetail {
    @SerializedName("jsonContent")
    private UserLogAvatar avatar;

    public UserLogDetailAvatar() {}

    public UserLogAvatar getAvatar() {
        return avatar;
    }

    public void setAvatar(UserLogAvatar avatar) {
        this.avatar = avatar;
    }
}
