/*
 * Builds call entries for the chat timeline from history items, online items or explicit values,
 * holding the call's type, duration, session id and answered flag. History items may carry JSON
 * local metadata, which applyMetadata uses to override the defaults guessed at construction;
 * online items keep those defaults. Both constructors force the duration to 0 when
 * CallHelper.isExternalNumber reports an external number. A negative duration means no duration is
 * known.
 */
package com.velvevel.talk.pojos.ws.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.CallEventMetadata;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.VersionedChatEventMetadata;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.CallHelper;

import java.util.Date;

public class CallEvent extends ChatEvent {

    public enum CallType {
        MISSED_CALL,
        RECEIVED_CALL,
        OUTGOING_CALL,
        REMOTELY_ANSWERED
    }

    private CallType callType;
    /**
     * A value of -1 marks an unknown duration; see hasDuration.
     */
    private long duration;
    private String sid;
    private boolean isAnswered;

    /**
     * Guesses defaults before any metadata is applied. The duration becomes 0 for an external
     * number and -1 otherwise, and isAnswered is still false. As a result, determineCallType
     * yields MISSED_CALL for an external incoming call and RECEIVED_CALL for other incoming calls.
     */
    private CallEvent(String eventId, EventType eventType, Date timestamp, String conversationId, String authorId) {
        super(eventId, eventType, timestamp, conversationId, authorId);
        this.duration = CallHelper.isExternalNumber(this.conversationId, authorId) ? 0 : -1;
        determineCallType();
    }

    public static CallEvent fromHistoryItem(IHistoryItem historyItem) {
        CallEvent callEvent = new CallEvent(
                historyItem.Id(),
                EventType.CALL,
                AppUtils.toUtcDate(historyItem.Timestamp()),
                historyItem.ConversationID().BareJidStr(),
                historyItem.AuthorID().BareJidStr());

        // Metadata is applied after construction, so its values replace the guessed call type and
        // duration.
        if (!TextUtils.isEmpty(historyItem.LocalMetadata())) {
            applyMetadata(callEvent, historyItem.LocalMetadata());
        }

        return callEvent;
    }

    public static CallEvent fromOnlineItem(IOnlineItem onlineItem) {
        return new CallEvent(
                onlineItem.Id(),
                EventType.CALL,
                AppUtils.toUtcDate(onlineItem.Timestamp()),
                onlineItem.ConversationID().BareJidStr(),
                onlineItem.AuthorID().BareJidStr());
    }

    /**
     * Same as create, but the event is also flagged temporary through setTemporary.
     */
    public static CallEvent createMarked(String eventId, EventType eventType, Date timestamp, String conversationId, String authorId, String sid, CallType callType, long duration, boolean answered) {
        CallEvent event = new CallEvent(eventId, eventType, timestamp, conversationId, authorId, sid, callType, duration, answered);
        event.setTemporary(Boolean.TRUE);
        return event;
    }

    public static CallEvent create(String eventId, EventType eventType, Date timestamp, String conversationId, String authorId, String sid, CallType callType, long duration, boolean answered) {
        return new CallEvent(eventId, eventType, timestamp, conversationId, authorId, sid, callType, duration, answered);
    }

    /**
     * Outgoing takes priority whenever isFromSelf() is true; otherwise a known duration without an
     * answer means missed. Example: duration 0 with isAnswered false gives MISSED_CALL, while
     * duration -1 gives RECEIVED_CALL.
     */
    private void determineCallType() {
        CallType type;
        if (isFromSelf())
            type = CallType.OUTGOING_CALL;
        else if (hasDuration() && !isAnswered())
            type = CallType.MISSED_CALL;
        else
            type = CallType.RECEIVED_CALL;

        this.setCallType(type);
    }

    public static void applyMetadata(CallEvent callEvent, String metadata) {
        if (callEvent == null || TextUtils.isEmpty(metadata))
            return;

        // The JSON is parsed twice: first only for its version, then, for version 1 only, as full
        // call metadata. Any other version leaves the event unchanged.
        if ((new Gson().fromJson(metadata, VersionedChatEventMetadata.class)).getVersion() == 1) {
            CallEventMetadata meta = new Gson().fromJson(metadata, CallEventMetadata.class);
            callEvent.setDuration(meta.getDuration());
            callEvent.setCallType(meta.getCallType());
            callEvent.setSid(meta.getSid());
            callEvent.setAnswered(meta.isAnswered());
        }
    }

    public CallType getCallType() {
        return callType;
    }

    public long getDuration() {
        return duration;
    }

    public String getSid() {
        return sid;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    /**
     * Zero counts as a duration; only negative values mean none.
     */
    public Boolean hasDuration() {
        return getDuration() >= 0 ? true : false;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Unlike the guessing constructor, this one keeps the given call type as is and never calls
     * determineCallType.
     */
    private CallEvent(String eventId, EventType eventType, Date timestamp, String conversationId, String authorId, String sid, CallType callType, long duration, boolean answered) {
        super(eventId, eventType, timestamp, conversationId, authorId);
        this.sid = sid;
        this.duration = CallHelper.isExternalNumber(this.conversationId, authorId) ? 0 : duration;
        this.isAnswered = answered;
        this.callType = callType;

    }

    /** CallEvent.CallEventType.X: the same constants as CallType. */
    public interface CallEventType {
        CallType MISSED_CALL = CallType.MISSED_CALL;
        CallType RECEIVED_CALL = CallType.RECEIVED_CALL;
        CallType OUTGOING_CALL = CallType.OUTGOING_CALL;
        CallType REMOTELY_ANSWERED = CallType.REMOTELY_ANSWERED;
    }

    /** The call's id (its session id). */
    public String getCallId() {
        return getSid();
    }
}
