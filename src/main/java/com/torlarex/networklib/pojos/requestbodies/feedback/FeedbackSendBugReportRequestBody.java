package com.torlarex.networklib.pojos.requestbodies.feedback;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * A bug report from a user. Field names are the JSON keys Gson writes; null fields are omitted.
 */
public class FeedbackSendBugReportRequestBody extends BaseRequestBody {

    private Environment environment;
    private String applicationVersion;
    private String summary;
    private BugPriority priority;
    private String stepsToReproduce;
    private String description;
    private String expectedBehavior;
    private String additionalInfo;
    private boolean receiveNotifications;
    private String component;
    private String accountId;
    private String email;
    private String userName;
    private String realName;

    public FeedbackSendBugReportRequestBody() {}


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPriority(BugPriority priority) {
        this.priority = priority;
    }

    public void setStepsToReproduce(String stepsToReproduce) {
        this.stepsToReproduce = stepsToReproduce;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpectedBehavior(String expectedBehavior) {
        this.expectedBehavior = expectedBehavior;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setReceiveNotifications(boolean receiveNotifications) {
        this.receiveNotifications = receiveNotifications;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

}
