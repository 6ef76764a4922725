/*
 * Holds the state of one call for the call screen and pushes changes to UpdateNotifier listeners.
 * That state covers direction, hold, ringing, mute, video, camera, audio route, conference data,
 * timing and dialpad digits. Most setters take an optional trailing flag and call dispatchUpdate
 * only when its first value is true, so callers can batch several changes and notify once.
 * markConnected, toggleBluetooth, setHeld and refresh always notify. Participants and whether the
 * call is a conference are looked up through AppContainer by conferenceJid on each call rather
 * than stored. Timing lives in startedAt, holdStartedAt and connectedAt, which the derived getters
 * turn into duration, answered and failed states.
 */
package com.velvevel.talk.pojos.views;

import android.content.Context;

import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.CallStatus;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.CallHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallViewModel extends UpdateNotifier<CallViewModel>
{
    public enum CallState
    {
        ACTIVE,
        ON_HOLD_BY_ME,
        ON_HOLD_RECEIVED,
    }

    /**
     * Starts at ACTIVE. Only setState assigns it, independent of the hold flags below.
     */
    private CallState state = CallState.ACTIVE;

    private boolean incoming;
    private boolean localHold = false;
    private boolean ringing = false;
    private boolean ended;
    private boolean inConference;
    private boolean blocked = false;
    private boolean remoteHold = false;
    private boolean ongoing = false;
    private boolean onHoldByMe = false;
    private boolean muted;
    private boolean recording;
    private boolean videoEnabled;
    private boolean holdRequested;
    private boolean speakerOn = false;
    private boolean videoMuted = false;
    private boolean screenShared = false;
    private boolean speaking;

    /**
     * visible starts true and notified starts false. Only setNotified of the two can dispatch.
     */
    private boolean visible =  true;
    private boolean notified = false;

    private String callerId;
    private String displayName;
    private String conferenceJid;
    private String note;

    /**
     * Starts at -1, so a value of 0 can only come from setParticipantCount.
     */
    private int participantCount = -1;
    private Date date;

    private CallStatus caller;
    private CallEvent.CallType callType;

    /**
     * startedAt and holdStartedAt start at -1; getDuration reads holdStartedAt and clamps this -1
     * to 0.
     */
    private long startedAt = -1;
    private long holdStartedAt = -1;
    /**
     * Stays 0 until markConnected(true) or setConnectedAt. isAnswered, isAccepted and isFailed all
     * test it against 0.
     */
    private long connectedAt;

    /**
     * Boxed, so null is a third value beside true and false until setEncrypted is called.
     */
    private Boolean encrypted;

    /**
     * getParticipantIds hands out this list itself, so callers that add to it change the model.
     */
    private ArrayList<String> participantIds = new ArrayList<>();

    /**
     * State of the call screen: camera, audio route, dialpad digits and the connection.
     */
    private int cameraIndex;
    private boolean cameraOn;
    private boolean singleCamera;
    private boolean bluetoothOn;
    private boolean connected;
    private boolean fromPush;
    private boolean landscape;
    private boolean ringerSilenced;
    private boolean scoHandled;
    private Boolean headsetHoldState;
    private CallStatus status;

    public boolean isMuted() {
        return muted;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public boolean isScreenShared() {
        return screenShared;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public boolean isInConference() {
        return inConference;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isLocalHold() {
        return localHold;
    }

    public boolean isRinging() {
        return ringing;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isOnHoldByMe() {
        return onHoldByMe;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void refresh()
    {
        dispatchUpdate();
    }

    public void setNotified(boolean notified, boolean... dispatch)
    {
        this.notified = notified;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    public void setHoldRequested(boolean holdRequested, boolean... dispatch) {
        this.holdRequested = holdRequested;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRemoteHold(boolean remoteHold, boolean... dispatch) {
        this.remoteHold = remoteHold;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setCaller(CallStatus caller, boolean... dispatchUpdate) {
        this.caller = caller;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) dispatchUpdate();
    }

    public void setCallType(CallEvent.CallType callType) {
        this.callType = callType;
    }

    public void setConferenceJid(String conferenceJid, boolean... dispatchUpdate) {
        this.conferenceJid = conferenceJid;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) dispatchUpdate();
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public void setRecording(boolean recording, boolean... dispatch) {
        this.recording = recording;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public void setNote(String note, boolean... dispatch) {
        this.note = note;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public void setConnectedAt(long connectedAt) {
        this.connectedAt = connectedAt;
    }

    public void setMuted(boolean muted, boolean... dispatch) {
        this.muted = muted;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public void setScreenShared(boolean screenShared) {
        this.screenShared = screenShared;
    }

    public void setVideoEnabled(boolean videoEnabled, boolean... dispatch) {
        this.videoEnabled = videoEnabled;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public CallStatus getCaller() {
        return caller;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public CallEvent.CallType getCallType() {
        return callType;
    }

    public void setState(CallState state, boolean... dispatch)
    {
        // Changes only the CallState. The localHold, remoteHold and onHoldByMe flags that isOnHold
        // reads are left as they are.
        this.state = state;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public String getConferenceJid() {
        return conferenceJid;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setInConference(boolean inConference, boolean... dispatch) {
        this.inConference = inConference;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public String getNote() {
        return note;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    /**
     * The one-argument overload above never dispatches; this one dispatches only when dispatch is
     * true.
     */
    public void setSpeakerOn(boolean speakerOn, boolean dispatch) {
        this.speakerOn = speakerOn;
        if (dispatch) dispatchUpdate();
    }

    public long getConnectedAt() {
        return connectedAt;
    }

    public void setLocalHold(boolean localHold, boolean... dispatch) {
        this.localHold = localHold;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public String getCallerId() {
        return callerId;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public CallState getState() {
        return state;
    }

    public void setRinging(boolean ringing, boolean... dispatch) {
        this.ringing = ringing;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    /**
     * The conversation for conferenceJid must exist. A phone-number conversation yields a one-item
     * list with a profile made from that jid; any other conversation yields its participant
     * contacts.
     */
    public List<Participant> getParticipants(Context context) {
        Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(this.conferenceJid);
        List<Participant> participants;
        if(conversation.isPhoneNumber()) {
            participants = new ArrayList<>();
            participants.add(new WoowUserProfile(this.conferenceJid));
        }
        else {
            participants = conversation.getParticipantContacts();
        }
        return participants;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ArrayList<String> getParticipantIds() {
        return participantIds;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setOnHoldByMe(boolean onHoldByMe, boolean... dispatch) {
        this.onHoldByMe = onHoldByMe;
        if(dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public long getStartedAt() {
        return startedAt;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public long getHoldStartedAt() {
        return holdStartedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public Date getDate() {
        return date;
    }

    public void setHoldStartedAt(long holdStartedAt) {
        this.holdStartedAt = holdStartedAt;
    }

    public CallViewModel(ICallInstance iCallInstance)
    {
        // Every setter here is called without the dispatch flag, so building the model notifies no
        // listeners. The note starts as an empty string, not null, and conferenceJid holds the
        // call's bare jid string.
        setInConference(CallHelper.hasSipSession(iCallInstance));
        setNote("");
        setConferenceJid(iCallInstance.GetConferenceJid().BareJidStr());
        // A video call starts with the own camera on.
        setCameraOn(!iCallInstance.IsVideoMuted());
    }

    public boolean isNotified() {
        return notified;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isOngoingConference()
    {
        // Looked up anew on each call, so it follows the conversation's current type. The
        // conversation must exist.
        return AppContainer.getInstance().getConversationManager().getConversation(this.conferenceJid).getConversationType()
                == Conversation.ConversationType.CONFERENCE;
    }

    public boolean isHoldRequested() {
        return holdRequested;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRemoteHold() {
        return remoteHold;
    }

    public boolean isEnded() {
        return ended;
    }

    /**
     * A call counts as active until it has ended.
     */
    public boolean isActive() {
        return !ended;
    }

    /**
     * Video is active when it is enabled for the call and not muted.
     */
    public boolean isVideoActive() {
        return isVideoEnabled() && !isVideoMuted();
    }

    public boolean isRecording() {
        return recording;
    }

    public void addUpdateListener(UpdateListener<CallViewModel> listener) {
        addListener(listener);
    }

    public String getConversationId() {
        // Falls back to callerId only when conferenceJid is null.
        return conferenceJid != null ? conferenceJid : callerId;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn, boolean... dispatch) {
        this.cameraOn = cameraOn;
        if (dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public boolean isSingleCamera() {
        return singleCamera;
    }

    public void setSingleCamera(boolean singleCamera) {
        this.singleCamera = singleCamera;
    }

    public boolean isBluetoothOn() {
        return bluetoothOn;
    }

    public void toggleBluetooth(boolean on) {
        this.bluetoothOn = on;
        // Dispatches on every call, whatever the value.
        dispatchUpdate();
    }

    /** The keys pressed during the call: the note the in-call keypad shows. */
    public String getDialedDigits() {
        return getNote();
    }

    public void setDialedDigits(String dialedDigits, boolean... dispatch) {
        // The flag array is passed through unchanged, so the flag behaves as in setNote. Digits
        // and note share one field, so each overwrites the other.
        setNote(dialedDigits, dispatch);
    }

    public CallStatus getStatus() {
        return status;
    }

    public void setStatus(CallStatus status, boolean... dispatch) {
        this.status = status;
        if (dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The first connection also starts the call's duration.
     */
    public void markConnected(boolean connected) {
        this.connected = connected;
        // Only the first connection sets the time: a connectedAt of 0 becomes now, and a later
        // markConnected(true) keeps it. markConnected(false) clears connected but leaves
        // connectedAt, so isAnswered stays true.
        if (connected && connectedAt <= 0) {
            connectedAt = System.currentTimeMillis();
        }
        dispatchUpdate();
    }

    /**
     * Seconds the call has run: what the call's duration timer keeps in holdStartedAt (0 before
     * it starts; -1, the remotely-answered mark, reads as 0).
     */
    public long getDuration() {
        return Math.max(holdStartedAt, 0L);
    }

    public boolean isAnswered() {
        return connectedAt > 0;
    }

    /**
     * A call that ended without ever being connected.
     */
    public boolean isFailed() {
        // For example, a call whose connectedAt is still 0 when setEnded(true) is called counts as
        // failed; one that ever connected does not.
        return ended && connectedAt <= 0;
    }

    public boolean isConference() {
        // Same as isInConference; isOngoingConference instead checks the conversation type.
        return isInConference();
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public boolean isOnHold() {
        // True when any of the three hold flags is set; the CallState value is not consulted.
        return localHold || remoteHold || onHoldByMe;
    }

    private boolean heldBefore;

    public void setHeld(boolean held) {
        // OR-ing makes the record sticky: setHeld(true) followed by setHeld(false) leaves
        // wasOnHold true.
        heldBefore |= held;
        // Always dispatches, because the flag is passed as true.
        setOnHoldByMe(held, true);
    }

    /**
     * True when the call has been on hold before (held on this side at some point).
     */
    public boolean wasOnHold() {
        return heldBefore;
    }

    /**
     * Null until a choice is made for headset unplugging: then whether the call is held.
     */
    public Boolean getHeadsetHoldState() {
        return headsetHoldState;
    }

    public boolean isScoHandled() {
        return scoHandled;
    }

    /**
     * Scheduled conference calls are started by a push message.
     */
    public void setFromSchedule(boolean fromSchedule) {
        // Stored in fromPush, so isFromPush returns what this sets.
        this.fromPush = fromSchedule;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    public void setLandscape(boolean landscape, boolean... dispatch) {
        this.landscape = landscape;
        if (dispatch.length > 0 && dispatch[0]) dispatchUpdate();
    }

    /**
     * A silenced ringer stops ringing for the rest of this call.
     */
    public void setRingerSilenced(boolean ringerSilenced) {
        this.ringerSilenced = ringerSilenced;
        // Setting the flag stops ringing and notifies listeners; clearing it does not restart
        // ringing.
        if (ringerSilenced) {
            setRinging(false, true);
        }
    }

    /** The own camera sends video (the user turns it on and off on the call screen). */
    public boolean isLocalVideoActive() {
        return cameraOn;
    }

    public boolean isLocalVideoOn() {
        // Same field as isLocalVideoActive, so the two always agree.
        return cameraOn;
    }

    /**
     * The other side sends video when the call is a video call.
     */
    public boolean isRemoteVideoOn() {
        // Reads videoEnabled only; videoMuted is not considered here, unlike isVideoActive.
        return videoEnabled;
    }

    public void onParticipantsChanged() {
        // Only dispatches; participant data is read fresh through getParticipants.
        refresh();
    }

    public CallState getCallState() {
        return getState();
    }

    /** An incoming call the user accepted. */
    public boolean isAccepted() {
        // Tests connectedAt only, so an outgoing call that connected also counts.
        return isAnswered();
    }

    /** The call's video is on (CallPojo.getVideo().isEnabled()). */
    public boolean isEnabled() {
        return isVideoActive();
    }
}
