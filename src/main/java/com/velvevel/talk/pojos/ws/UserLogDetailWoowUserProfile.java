/*
 * Detail subclass that maps the "jsonContent" key to a WoowUserProfile; sibling subclasses read
 * other shapes from that same key, so the declared class decides how the content is parsed.
 */
package com.velvevel.talk.pojos.ws;

import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;

import com.google.gson.annotations.SerializedName;

public class UserLogDetailWoowUserProfile extends UserLogDetail {
    @SerializedName("jsonContent")
    private WoowUserProfile woowUserProfile;

    public UserLogDetailWoowUserProfile() {}

    public WoowUserProfile getWoowUserProfile() {
        return woowUserProfile;
    }

    public void setWoowUserProfile(WoowUserProfile woowUserProfile) {
        this.woowUserProfile = woowUserProfile;
    }
}
