/*
 * One follow or unfollow choice for a single language code, serialized by Gson as an "item" key
 * with the code and an "include" key with the boolean flag.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.annotations.SerializedName;

public class RssFollowUnfollowLanguage {

    @SerializedName(value = "item")
    private String languageCode;

    @SerializedName(value = "include")
    private boolean isFollowing;

    public RssFollowUnfollowLanguage() {
    }

    public RssFollowUnfollowLanguage(String languageCode, boolean isFollowing) {
        this.languageCode = languageCode;
        this.isFollowing = isFollowing;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    /**
     * This setter is named setSelected rather than setFollowing, yet it writes the same flag that
     * isFollowing reads.
     */
    public void setSelected(boolean following) {
        isFollowing = following;
    }
}
