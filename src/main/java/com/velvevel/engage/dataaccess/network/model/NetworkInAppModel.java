package com.velvevel.engage.dataaccess.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One in-app page as the server sends it: the payload of an IN_APP message, or one of the
 * "pages" of an IN_APP_MULTI message. Gson fills the fields; the action is null for a page
 * without a button.
 */
public class NetworkInAppModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("imageURL")
    private String imageUrl;
    @SerializedName("action")
    private InAppAction action;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public InAppAction getAction() {
        return action;
    }
}
