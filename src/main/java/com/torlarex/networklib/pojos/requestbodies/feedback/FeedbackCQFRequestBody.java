package com.torlarex.networklib.pojos.requestbodies.feedback;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.List;

/**
 * Call quality feedback: the rating, the call (times in seconds, type, participants, initiator,
 * connections) and, for a bad rating, the reported issues. Null fields are omitted.
 */
public class FeedbackCQFRequestBody extends BaseRequestBody {

    private CQFRating rating;
    private String realName;
    private String userName;
    private String applicationVersion;
    private String accountId;
    private Environment environment;
    private Component component;
    private long callStartTime;
    private long callEndTime;
    private CQFCallType callType;
    private List<CQFConnection> connections;
    private List<String> participants;
    private String initiator;
    private List audioIssues;
    private List videoIssues;
    private String otherAudioIssues;
    private String otherVideoIssues;

    public FeedbackCQFRequestBody() {}


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setRating(CQFRating rating) {
        this.rating = rating;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public void setCallEndTime(long callEndTime) {
        this.callEndTime = callEndTime;
    }

    public void setCQFCallType(CQFCallType callType) {
        this.callType = callType;
    }

    public void setConnections(List<CQFConnection> connections) {
        this.connections = connections;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public void setAudioIssues(List audioIssues) {
        this.audioIssues = audioIssues;
    }

    public void setVideoIssues(List videoIssues) {
        this.videoIssues = videoIssues;
    }

    public void setOtherAudioIssues(String otherAudioIssues) {
        this.otherAudioIssues = otherAudioIssues;
    }

    public void setOtherVideoIssues(String otherVideoIssues) {
        this.otherVideoIssues = otherVideoIssues;
    }

}
