/*
 * Gson-mapped content of an in-app message: body text, an image URL read from the imageURL key,
 * and a list of answer actions that is null when the answers key is absent.
 */
package com.velvevel.engage.dataaccess.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InAppContent {
    @SerializedName("id")
    String id;
    @SerializedName("body")
    private String body;
    @SerializedName("answers")
    private ArrayList<InAppAction> answers;
    @SerializedName("imageURL")
    private String imageUrl;

    public ArrayList<InAppAction> getAnswers() {
        return answers;
    }

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
