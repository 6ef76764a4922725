/*
 * One category's following-only setting, serialized by Gson as an "item" key holding the category
 * id and an "include" key holding the boolean.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.annotations.SerializedName;

public class RssFollowingOnlyForCategory {

    @SerializedName(value = "item")
    private String categoryId;

    @SerializedName(value = "include")
    private boolean isFollowingOnly;

    public RssFollowingOnlyForCategory() {
    }

    public RssFollowingOnlyForCategory(String categoryId, boolean isFollowingOnly) {
        this.categoryId = categoryId;
        this.isFollowingOnly = isFollowingOnly;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Despite its shorter name, this reads the following-only flag, the same value that goes out
     * as "include".
     */
    public boolean isFollowing() {
        return isFollowingOnly;
    }

    public void setFollowing(boolean followingOnly) {
        isFollowingOnly = followingOnly;
    }
}
