package com.torlarex.networklib.pojos.requestbodies.feedback;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * General feedback from a user. Field names are the JSON keys Gson writes; null fields are omitted.
 */
public class FeedbackRequestBody extends BaseRequestBody {

    private FeedbackType type;
    private String summary;
    private String description;
    private String userName;
    private String realName;
    private String email;
    private String component;

    public FeedbackRequestBody() {}


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setType(FeedbackType type) {
        this.type = type;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setComponent(String component) {
        this.component = component;
    }

}
