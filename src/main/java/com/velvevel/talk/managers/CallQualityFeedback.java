package com.velvevel.talk.managers;

import com.velvevel.talk.pojos.views.CallViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What is known about a finished call when the user rates it: when it ran, whether it was paid
 * or had video on either side, who took part and who started it, and the connection statistics of
 * each peer connection (keyed by connection id). CallManager records one per call id when the call
 * is removed; WsManager.sendCallQualityFeedback reads it for the feedback report.
 */
public class CallQualityFeedback {

    private long startTime;
    private long endTime;
    private boolean paid;
    private boolean localVideo;
    private boolean remoteVideo;
    private String initiator;
    private final List<String> participants = new ArrayList<>();
    private final Map<String, List<ConnectionStats>> connections = new HashMap<>();

    /**
     * Takes times, video and participants from the call's view model; video: the own camera as the
     * call screen shows it, and whether the engine's call carries video (video == its video is not
     * muted). A call the other side placed has the caller as initiator; otherwise the initiator is
     * left to the caller of this method.
     */
    public static CallQualityFeedback fromCall(CallViewModel call, boolean video, long endTime) {
        CallQualityFeedback feedback = new CallQualityFeedback();
        if (call == null) {
            feedback.endTime = endTime;
            return feedback;
        }
        feedback.startTime = call.getConnectedAt() > 0 ? call.getConnectedAt() : call.getStartedAt();
        feedback.endTime = endTime;
        feedback.localVideo = call.isLocalVideoActive();
        feedback.remoteVideo = video;
        if (call.getParticipantIds() != null) {
            feedback.participants.addAll(call.getParticipantIds());
        }
        if (call.isIncoming()) {
            feedback.initiator = call.getCallerId();
        }
        return feedback;
    }

    public void addConnectionStats(String connectionId, ConnectionStats stats) {
        List<ConnectionStats> list = connections.get(connectionId);
        if (list == null) {
            list = new ArrayList<>();
            connections.put(connectionId, list);
        }
        list.add(stats);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean hasLocalVideo() {
        return localVideo;
    }

    public boolean hasRemoteVideo() {
        return remoteVideo;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public Map<String, List<ConnectionStats>> getConnections() {
        return connections;
    }
}
