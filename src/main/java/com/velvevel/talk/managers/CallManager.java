/*
 * Tracks the app's calls and drives their lifecycle: calls by id, their chat-state records, the
 * current and focused call ids, an optional held pushed call, and flags the call screen reads.
 * Outgoing calls go through the media engine obtained from AppContainer. They go either straight
 * to a jid or number or, for call forwarding, through a Handler that moves the peer's user part
 * onto the call-forward domain. removeCall is the teardown path: it records the call event unless
 * an ending was flagged, snapshots feedback and releases the call. It then either schedules
 * forwarding or cancels notifications and closes the call screen, and resets state and audio when
 * the removed id was current. holdCall and unholdCall act on the held pushed call when one is set,
 * otherwise on the current call.
 */
package com.velvevel.talk.managers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.notifications.NotificationManagerHelper;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.notificationModels.CallNotificationModel;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.ChatInfo;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The maps and the listener list are plain HashMap and ArrayList with no locking; only
 * bluetoothAvailable is volatile, so that one field can be read from another thread.
 */
public class CallManager {

    /**
     * Call id to call object; its size is the call count, and removeCall deletes an entry once the
     * call is torn down.
     */
    private HashMap<String, CallPojo> calls;
    /**
     * Call id to its chat-state record; removeCall dereferences the entry for the id it removes,
     * so an entry must exist for every call that gets removed.
     */
    private HashMap<String, ChatInfo> callStatesById;
    private CallActivity callActivity = null;
    /**
     * The call the UI treats as current; resetCallState clears it, and removeCall only cancels
     * notifications and closes the screen for this id.
     */
    private String currentCallId;
    /**
     * Unlike currentCallId, this is not cleared by resetCallState, so getFocusedCallState still
     * answers after the call for the after-call rating.
     */
    private String focusedCallId;
    /**
     * Stored audio mode; releaseCallAudio puts it back to MODE_NORMAL.
     */
    private int audioMode;

    private List<CallEventListener> callListeners;
    /**
     * A pushed call waiting to be set up; while it is non-null, holdCall and unholdCall act on it
     * instead of the current call.
     */
    private PhoneVerificationView heldCall;
    private boolean holdRequested = false;
    /**
     * Set by updateFreeCallCount after a call ends, and left in place by resetCallState.
     */
    private boolean dialing;
    private boolean callStarted;
    /**
     * Read by onCallEnded: the call screen is closed for a non-last call only when it is both the
     * foreground activity and marked visible.
     */
    private boolean callActivityVisible = false;
    /**
     * When true, the next removeCall skips recording the call event and removing the chat id, then
     * clears the flag.
     */
    private boolean callEnding = false;
    private boolean forwardingEnabled = false;
    /**
     * Written from the media engine side and read from the UI, hence volatile.
     */
    private volatile boolean bluetoothAvailable;

    /**
     * Only logs the cellular call state.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            AppLogger.verbose("CallManager", "Audio OnGsmCallStateChanged " + state);
        }
    };

    public interface CallEventListener {
        void onCallEvent(ChatEvent chatEvent);
    }

    /**
     * The no-arg Handler binds to the looper of the thread that builds this manager. The message
     * bundle carries the peer jid under the key used below. The handler keeps the part before '@',
     * strips all whitespace, appends the forward domain and places an audio-only call; for example
     * "12 34@host" becomes "12 34" and then "1234" before the domain is added.
     */
    private final Handler callForwardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stays empty when the message has no bundle; the isEmpty check also covers a null
            // from a missing key, so such messages place no call.
            String peerBareJid = "";
            Bundle data = msg.getData();
            if (data != null) {
                peerBareJid = data.getString("PEER__BARE_JID");
            }
            if (!TextUtils.isEmpty(peerBareJid)) {
                // keep only the user part of the jid
                if (peerBareJid.indexOf("@") != -1) {
                    peerBareJid = peerBareJid.substring(0, peerBareJid.indexOf("@"));
                }

                AppLogger.debug("CallManager", "Calling call forward: " + peerBareJid+"@callforward.voiceapp.example");
                placeCall(peerBareJid.replaceAll("\\s+","")+"@callforward.voiceapp.example", false);
            }
        }
    };

    /**
     * Runs after removeCall has stamped connectedAt with the removal time, so connectedAt minus
     * startedAt is the call's length. A non-conference, non-video call that started (startedAt not
     * -1) and lasted over 10000 ms adds one to the stored counter; for example, startedAt 1000 and
     * connectedAt 13000 give 12000 and count. The focused call's state then decides callStarted
     * and dialing.
     */
    private void updateFreeCallCount(CallPojo call, Context context) {

        // count audio calls that lasted longer than 10 seconds
        if (!(call.getCallViewModel().isInConference()) && !(call.isVideoActive()) && (call.getCallViewModel().getStartedAt() != -1 && ((call.getCallViewModel().getConnectedAt() - call.getCallViewModel().getStartedAt())) > 10000)) {
            // Read-increment-write of the persisted counter, with 0 when nothing is stored yet.
            int no_of_callls = AppStorage.getInstance().getClearableStandardPrefsAltStore().readInt("no_of_free_calls", 0) + 1;
            AppStorage.getInstance().getClearableStandardPrefsAltStore().setInt("no_of_free_calls", no_of_callls);
        }

        ChatInfo focusedCallState = AppContainer.getInstance().getCallManager().getFocusedCallState();
        if (focusedCallState != null) {
            // Re-read so the value includes the increment just made.
            int no_of_callls = AppStorage.getInstance().getClearableStandardPrefsAltStore().readInt("no_of_free_calls", 0);

            AppLogger.verbose("CallManager", "CQF " + no_of_callls + " and " + focusedCallState.isActive());

            // An ended audio-only focused call clears callStarted; an active one sets it, and a
            // video call that is not active changes neither flag.
            if (!focusedCallState.isActive() && !call.isVideoActive()) {
                AppContainer.getInstance().getCallManager().setCallStarted(false);
                // Every fifth counted call (and a counter of 0) can trigger the dialing flag, for
                // example 5 % 5 == 0; with 3 the else branch clears dialing.
                if (no_of_callls % 5 == 0) {
                    // lastSeen of the removed call's state is stamped in removeCall just before
                    // this runs. For example, lastUpdate 2000 and lastSeen 15000 give 13000 >
                    // 10000, which resets the counter to 0 and sets dialing. If the span is too
                    // short, dialing keeps its old value.
                    if ((focusedCallState.getLastUpdate() != -1 && (focusedCallState.getLastSeen() - focusedCallState.getLastUpdate()) > 10000)) {
                        AppStorage.getInstance().getClearableStandardPrefsAltStore().setInt("no_of_free_calls", 0);
                        AppContainer.getInstance().getCallManager().setDialing(true);
                    }

                } else {
                    AppContainer.getInstance().getCallManager().setDialing(false);
                }
            } else if (focusedCallState.isActive()) {
                AppContainer.getInstance().getCallManager().setCallStarted(true);
            }
        }
    }

    /**
     * Builds an engine jid from the string and asks the media engine to dial it, with or without
     * video.
     */
    private void placeCall(String numberOrJid, boolean videoOn) {
        IWoowTalk woowTalkApi = AppContainer.getInstance().getWoowTalkApi();
        AppLogger.debug("CallManager", "Calling : " +
                numberOrJid + " withVideo " + videoOn);
        IJid jid = woowTalkApi.GetFactory().CreateIJid();
        jid.SetJidStr(numberOrJid);
        woowTalkApi.GetMediaEngine().PlaceCall(jid, videoOn);

        // The jid is released once PlaceCall returns and is not used again here.
        jid.Release();
    }

    /**
     * Fires 10 s after a conference call is removed (see removeCall) and resumes the app's
     * held-back requests, but only while the websocket session is logged in.
     */
    private final Handler callTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (AppContainer.getInstance().getUserCache().isWsLoggedIn()) {
                // Requests held back while the call ran go out again.
                WoowApplication.getInstance().resumeRequests();
            }
        }
    };

    /**
     * Filled by removeCall with one entry per removed call id, a repeat id replacing the earlier
     * entry, and emptied only by clear().
     */
    private final HashMap<String, CallQualityFeedback> callQualityFeedbacks = new HashMap<>();

    /**
     * The two Handler fields are created along with the instance using the no-arg constructor, so
     * the constructing thread needs a Looper.
     */
    public CallManager() {
        callListeners = new ArrayList<>();
        calls = new HashMap<>();
        holdRequested = false;
        callStatesById = new HashMap<>();
        callActivityVisible = false;
        callEnding = false;
        forwardingEnabled = false;
    }

    /**
     * The list allows duplicates, so adding the same listener twice makes it receive each event
     * twice.
     */
    public void addCallListener(CallEventListener listener) {
        callListeners.add(listener);
    }

    /**
     * Removes a single occurrence of the listener.
     */
    public void removeCallListener(CallEventListener listener) {
        callListeners.remove(listener);
    }

    public void clearCallListeners() {
        callListeners.clear();
    }



    /**
     * Runs from removeCall after the call is out of the map, so a call count of 0 means the call
     * that just ended was the last one.
     */
    private void onCallEnded(final Context context, CallPojo call) {
        if (call.getCallViewModel().isVideoMuted() && call.getCallViewModel().getHoldStartedAt() < 10) {
            // The no-arg Handler posts to the calling thread's looper. The count is checked again
            // after 2 s so that a call arriving meanwhile keeps the service running.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The service is stopped only if the session is still logged in and no call
                    // remains when the delay ends.
                    if (AppContainer.getInstance().getUserCache().isWsLoggedIn() && AppContainer.getInstance().getCallManager().getCallCount() == 0)
                        AppUtils.stopWoowService(context);
                }
            }, 2000);
        } else {
            if (AppContainer.getInstance().getCallManager().getCallCount() == 0) {
                if (getCallActivity() != null) getCallActivity().endCall();
            } else if (WoowApplication.getInstance().getCurrentActivity() instanceof CallActivity && callActivityVisible) {
                // With other calls still going, the call screen is closed only when it is the
                // foreground activity and flagged visible.
                if (getCallActivity() != null) getCallActivity().endCall();
            } else {
                AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(call.getCallViewModel().getConferenceJid());
                if (!call.getCallViewModel().isInConference()) {
                    call.isVideoActive();
                }
            }
        }
    }

    /**
     * Tears down one call by id. Found calls are recorded, snapshotted for feedback, stamped,
     * released and then either forwarded or hung up; an unknown id matching the held pushed call's
     * token closes that pushed call. Whatever branch ran, a current id has its state reset and
     * call audio released at the end.
     */
    public void removeCall(final Context context, final String id) {
        AppLogger.verbose("CallManager", "RemoveCall " + id);

        CallPojo call = calls.get(id);

        if (call != null) {
            // Skipped once after setCallEnding(true): the flag is cleared right below, so only
            // this removal is affected.
            if (!isCallEnding()) {
                sendCallEvent(call.getCallViewModel().getConferenceJid(),
                        id, call.getRemoteName(), call.getCallViewModel().getDisplayName(), call.getCallViewModel().getCallType(), call.getCallViewModel().getHoldStartedAt(), call.getCallViewModel().isRemoteHold());
                AccountRepositoryManager.getInstance().getRepository().removeChatIds(java.util.Collections.singletonList(id));
            }

            setCallEnding(false);

            // Taken before release() and setCallInstance(null), since it reads the call instance;
            // the video flag is true when the instance reports its video as unmuted.
            callQualityFeedbacks.put(id, CallQualityFeedback.fromCall(call.getCallViewModel(), !call.getCallInstance().IsVideoMuted(), new Date().getTime()));
            // The removal time becomes connectedAt, which updateFreeCallCount uses as the call's
            // end.
            call.getCallViewModel().setConnectedAt(new Date().getTime());
            // The state entry for this id must exist here; its lastSeen feeds the duration check
            // in updateFreeCallCount.
            AppContainer.getInstance().getCallManager().getCallStates().get(id).setLastSeen(new Date().getTime());

            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // The speaker is switched off only when the device's audio mode is neither in-call nor
            // ringtone.
            if ((audioManager.getMode() != AudioManager.MODE_IN_CALL) && (audioManager.getMode() != AudioManager.MODE_RINGTONE)) {
                call.setSpeaker(false, false, false);
            }

            call.release();

            // An audio call whose forward is marked done skips the hang-up path: no hung-up flag,
            // no free-call count, no notification cancel and no onCallEnded. The final reset at
            // the end of the method still runs if this was the current call.
            if (!call.isVideoActive() && call.isCallForwardDone()){


                AppLogger.debug("CallManager", "Calling call forward(after 1.5 sec): " + WoowJid.normalizeNumber(call.getCallViewModel().getConferenceJid())+"@callforward.voiceapp.example");

                //sending message to main thread to initiate call forward with a delay
                Message message = new Message();
                Bundle bundle = new Bundle();
                // The key must match the one callForwardHandler reads.
                bundle.putString("PEER__BARE_JID", call.getCallViewModel().getConferenceJid());
                message.setData(bundle);
                // The forward call is placed 1500 ms later on the handler's thread, after this
                // method has finished tearing the old call down.
                callForwardHandler.sendMessageDelayed(message, 1500);

                context.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_FORWARDED"));
                calls.remove(id);


            }else {
                // Pending timeouts are dropped before a new one is queued, so back-to-back
                // conference removals leave a single timeout 10 s after the last one.
                if (call.getCallViewModel().isInConference()) {
                    callTimeoutHandler.removeMessages(2323);
                    callTimeoutHandler.sendEmptyMessageDelayed(2323, 10000);
                }

                call.setHungUp(true);

                // Uses the connectedAt stamped above as the end of the call.
                updateFreeCallCount(call, context);

                if (id.equals(currentCallId)) {
                    AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(context);
                    context.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_DESTROY"));
                }

                // Removed before onCallEnded so its call count no longer includes this call.
                calls.remove(id);

                if (id.equals(currentCallId)) {
                    onCallEnded(context, call);

                    //resetting the call activity instance
                    AppContainer.getInstance().getCallManager().setCallActivity(null);
                }
            }

            // Cleared last, after every step above that reads the call instance.
            call.setCallInstance(null);
        } else if (AppContainer.getInstance().getCallManager().getHeldCall() != null) {
            AppContainer.getInstance().getCallManager().getHeldCall();
            // Only the pushed call whose token equals the id is closed; any other unknown id does
            // nothing here.
            if (id.equals(heldCall.getToken())) {

                //finishing call activity
                CallActivity currentCallActivity = AppContainer.getInstance().getCallManager().getCallActivity();
                if (currentCallActivity != null) {
                    currentCallActivity.endCall();
                }

                AppContainer.getInstance().getCallManager().setHeldCall(null);
                // The current-call reset at the end of the method may run again for the same id,
                // which is harmless since it only clears fields.
                resetCallState();

                AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(context);
                context.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_DESTROY"));
            }
        }

        // Runs even when the id matched no call object, so removing the current id always clears
        // it and gives the audio back.
        if (id.equals(currentCallId)) {
            resetCallState();
            releaseCallAudio();
        }
    }

    /**
     * Copies the profile's country into stored preferences: the ISO code whenever the profile has
     * one, and the dialing prefix only when the country repository knows that code. A missing
     * profile, an empty country or a TalkException from the session leaves both stored values as
     * they were.
     */
    public void updateDefaultCountryFromProfile(){

       String country;
       try{
           if(AppContainer.getInstance().getUserSession().getUserProfile() == null
                   || TextUtils.isEmpty(AppContainer.getInstance().getUserSession().getUserProfile().getCountry())){
               return;
           }

           country = AppContainer.getInstance().getUserSession().getUserProfile().getCountry();
       }catch (TalkException e){

            e.printStackTrace();
            return;
       }

       if(TextUtils.isEmpty(country)){
           return;
       }

       // An unknown code still stores the ISO code below, while leaving the previous prefix in
       // place.
       CountryObject countryObject = CountryRepository.getInstance().getCountry(country);

       if(countryObject!=null){
           AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("default_country_prefix_from_profile", countryObject.getParentPrefix());
       }

       AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("default_country_iso_code_from_profile", country);
    }
    public void setCallActivityVisible(boolean callActivityVisible) {
        this.callActivityVisible = callActivityVisible;
    }

    public void setForwardingEnabled(boolean forwardingEnabled) {
        this.forwardingEnabled = forwardingEnabled;
    }

    public void setCallEnding(boolean callEnding) {
        this.callEnding = callEnding;
    }

    public void setCallActivity(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    public void setCurrentCallId(String currentCallId) {
        this.currentCallId = currentCallId;
    }

    public void setFocusedCallId(String focusedCallId) {
        this.focusedCallId = focusedCallId;
    }

    public void setAudioMode(int mode) {
        this.audioMode = mode;
    }

    /**
     * The old pushed call's timer is cancelled only when clearing to null; replacing one held call
     * with another leaves the old timer running.
     */
    public void setHeldCall(PhoneVerificationView heldCall) {
        if (heldCall == null) {
            if (this.heldCall != null && this.heldCall.getTimer() != null) {
                this.heldCall.getTimer().cancel();
            }
        }
        this.heldCall = heldCall;
    }

    public void setDialing(boolean dialing) {
        this.dialing = dialing;
    }

    public void setCallStarted(boolean callStarted) {
        this.callStarted = callStarted;
    }

    public void setHoldRequested(boolean holdRequested) {
        this.holdRequested = holdRequested;
    }

    /** Whether the user put the current call on hold. */
    public boolean isHoldRequested() {
        return holdRequested;
    }

    /**
     * Whether the call screen opened over a chat-mode audio setup (MODE_NORMAL: no call audio was
     * running yet when the screen was shown).
     */
    private boolean chatMode;

    public void setChatMode(boolean chatMode) {
        this.chatMode = chatMode;
    }

    public boolean isChatMode() {
        return chatMode;
    }

    public boolean isDialing() {
        return dialing;
    }

    public boolean isCallStarted() {
        return this.callStarted;
    }

    /**
     * Counts entries in the calls map, which removeCall shrinks before onCallEnded reads it.
     */
    public int getCallCount() {
        return calls.size();
    }

    /**
     * Returns the live map rather than a copy, so callers' changes alter the manager's own state.
     */
    public HashMap<String, ChatInfo> getCallStates() {
        return callStatesById;
    }

    /** Feedback data of the calls removed so far, by call id (read when the user rates a call). */
    public HashMap<String, CallQualityFeedback> getCallQualityFeedbacks() {
        return callQualityFeedbacks;
    }

    /**
     * Returns the live map; removing from it here bypasses removeCall's teardown.
     */
    public HashMap<String, CallPojo> getCalls() {
        return calls;
    }

    /**
     * True while a call is going on with the conversation: a 1:1 call whose caller is the jid, or
     * a conference call of that group.
     */
    public boolean isInCallWith(String conversationId) {
        if (conversationId == null) {
            return false;
        }
        // Calls without a view model are skipped; the id matches either the caller id (1:1) or the
        // conference jid (group).
        for (CallPojo call : calls.values()) {
            if (call.getCallViewModel() != null
                    && (conversationId.equals(call.getCallViewModel().getCallerId())
                    || conversationId.equals(call.getCallViewModel().getConferenceJid()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null when there is no current id or when the id is no longer in the map.
     */
    public CallPojo getCurrentCall() {
        if (currentCallId != null) {
            return calls.get(currentCallId);
        }

        return null;
    }

    public CallActivity getCallActivity() {
        return callActivity;
    }

    public String getCurrentCallId() {
        return currentCallId;
    }

    /**
     * Keeps answering after resetCallState, since the focused id survives it.
     */
    public ChatInfo getFocusedCallState() {
        if (focusedCallId != null) {
            return callStatesById.get(focusedCallId);
        }

        return null;
    }

    public String getFocusedCallId() {
        return focusedCallId;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public PhoneVerificationView getHeldCall() {
        return heldCall;
    }

    public boolean isForwardingEnabled() {
        return forwardingEnabled;
    }

    public boolean isCallEnding() {
        return callEnding;
    }

    /** Forgets every call (sign-out): the calls, their states, the waiting pushed call. */
    public void clear() {
        calls.clear();
        callStatesById.clear();
        callQualityFeedbacks.clear();
        // Clearing the held call also cancels its timer.
        setHeldCall(null);
        resetCallState();
        // Flags such as dialing, the focused id, the audio mode and the listeners are left as they
        // were.
        callActivity = null;
    }

    /**
     * Forgets the finished call: no current call, no pending hold. The focused call's state and
     * the dialing flag stay for the after-call rating (FeedbackViewModel, AfterCallFeedbackViewModel)
     * until the next call sets them.
     */
    private void resetCallState() {
        currentCallId = null;
        callStarted = false;
        holdRequested = false;
    }

    /** Gives the audio back: normal audio mode, speaker off, audio focus abandoned. */
    private void releaseCallAudio() {
        AudioManager audioManager = (AudioManager) WoowApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.abandonAudioFocus(null);
        }
        // Set even when no AudioManager was available.
        audioMode = AudioManager.MODE_NORMAL;
    }

    /**
     * The call that was current before the newest one, while both are still known: any call other
     * than the current one.
     */
    public CallPojo getPreviousCall() {
        // Compares the current id with each call's instance id, not the map key. HashMap order is
        // unspecified, so with three or more calls any non-current call may be returned; with no
        // current id the result is null.
        for (CallPojo call : calls.values()) {
            if (call != null && currentCallId != null && !currentCallId.equals(call.getInstanceId())) {
                return call;
            }
        }
        return null;
    }

    /** A new call can ring only while the phone is not in a cellular call. */
    public boolean canAcceptCall(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the call is allowed; otherwise only the idle cellular state
        // allows it.
        return telephonyManager == null || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }

    /** Whether call audio is routed to a connected bluetooth device. */
    public boolean isBluetoothConnected() {
        AudioManager audioManager = (AudioManager) WoowApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // Both conditions must hold: the media engine reported a device and the system's SCO link
        // is on.
        return bluetoothAvailable && audioManager != null && audioManager.isBluetoothScoOn();
    }

    /** Whether a bluetooth audio device is available to the call (the media engine reports it). */
    public boolean isBluetoothAvailable() {
        return bluetoothAvailable;
    }

    public void setBluetoothAvailable(boolean bluetoothAvailable) {
        this.bluetoothAvailable = bluetoothAvailable;
    }

    /**
     * CLEAR_TOP reuses an existing call screen instead of stacking a new one.
     */
    public void startCallActivity(Context callControllerContext) {

        Intent intent = CallActivity.createIntent(callControllerContext);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A Service is not an activity context, so Android needs NEW_TASK to start an activity
        // from it; EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
        if (callControllerContext instanceof Service) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }

        callControllerContext.startActivity(intent);
    }

    public boolean isCurrentCall(String callToken) {
        // Compares the current call's conference jid with the token; the view model's conference
        // jid must be non-null here.
        return getCurrentCall() != null && getCurrentCall().getCallViewModel() != null && getCurrentCall().getCallViewModel().getConferenceJid().equals(callToken);
    }

    public void notifyCallListeners(ChatEvent chatEvent) {

        // Iterates the live list, so a listener that adds or removes listeners inside onCallEvent
        // makes the ArrayList iterator throw ConcurrentModificationException.
        for (CallEventListener listener : callListeners) {
            listener.onCallEvent(chatEvent);
        }
    }

    public void sendCallEvent(String chatToken, String eventToken, String remoteName, String displayName, CallEvent.CallType callType,
                              long callDuration,
                              boolean isAnswered) {
        // With an open chat session, the call is marked ended inside that session, and listeners
        // are not notified from here.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatToken)) {
            AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(chatToken).markCallEnded(eventToken, isAnswered, callDuration);
        } else {
            // Without a session, the event goes through the repository and listeners get a freshly
            // built CallEvent.
            AccountRepositoryManager.getInstance().getRepository()
                    .sendCallEvent(chatToken, eventToken, remoteName, eventToken, callType, callDuration, isAnswered);

            notifyCallListeners(CallEvent.create(eventToken, ChatEvent.EventType.CALL, null, chatToken, remoteName, displayName,
                    callType, callDuration, isAnswered));
        }
    }

    public void refreshCallNotification(final Context context) {
        // Only the current call drives this; when there is none, the held pushed call gets a
        // notification only if its code was sent.
        final CallPojo call = getCurrentCall();

        if (call != null) {
            // Remote hold picks ACTIVE; otherwise a call whose view model has a date picks
            // INCOMING, and anything else picks ACTIVE. For example, remoteHold false with a date
            // set gives INCOMING.
            NotificationManagerHelper.CallState state = (call.getCallViewModel() != null && call.getCallViewModel().isRemoteHold() ? NotificationManagerHelper.CallState.ACTIVE :
                    (call.getCallViewModel() != null && call.getCallViewModel().getDate() != null ? NotificationManagerHelper.CallState.INCOMING : NotificationManagerHelper.CallState.ACTIVE));
            // The vibrate flag is taken from the view model's video-muted flag.
            final boolean vibrate = call.getCallViewModel() != null && call.getCallViewModel().isVideoMuted();
            final NotificationManagerHelper.CallState finalState = state;
            // The notification is built and shown on the shared misc-ops pool, with failures going
            // to the app's logger and crash listener.
            AsyncExecutor.executeRunnableWithLogging(() -> updateCallNotification(context, call, finalState, vibrate),
                    AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
                    null, WoowApplication.getInstance().getLogger(),
                    WoowApplication.getInstance().getCrashListener());
        } else if (heldCall != null && heldCall.isCodeSent()) {
            AsyncExecutor.executeRunnableWithLogging(() -> updatePushedCallNotification(context),
                    AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
                    null, WoowApplication.getInstance().getLogger(),
                    WoowApplication.getInstance().getCrashListener());
        }
    }

    /**
     * Runs on a pool thread and builds the notification model from the call and the chosen state.
     */
    private static void updateCallNotification(Context context, CallPojo call, NotificationManagerHelper.CallState state, boolean vibrate) {
        final CallNotificationModel callNotificationModel = new CallNotificationModel(context, call, state);

        Log.v("CallManager", "update notif " + state + " " + callNotificationModel.getState());

        AppContainer.getInstance().getNotificationManagerHelper().showCallNotification(context, callNotificationModel, false, vibrate, false);
    }

    private static void updatePushedCallNotification(Context context) {
        // A pushed call's notification is always ACTIVE and always vibrates.
        NotificationManagerHelper.CallState state = NotificationManagerHelper.CallState.ACTIVE;
        final CallNotificationModel callNotificationModel = new CallNotificationModel(context, AppContainer.getInstance().getCallManager().getHeldCall(), state);
        Log.v("CallManager", "update notif for pushed " + state + " " + callNotificationModel.getState());

        AppContainer.getInstance().getNotificationManagerHelper().showCallNotification(context, callNotificationModel, false, true, false);
    }

    public void unholdCall() {

        // A held pushed call is marked not expired, the call screen is told through the hold
        // broadcast, and the screen is reopened unless the pushed call's code was already sent.
        if (heldCall != null) {
            heldCall.setExpired(false, true);
            if (callActivity != null) {
                callActivity.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_ON_HOLD"));

                if (!AppContainer.getInstance().getCallManager().getHeldCall().isCodeSent()) {
                    startCallActivity(callActivity);

                }
            }
        } else {

            final CallPojo call = AppContainer.getInstance().getCallManager().getCurrentCall();

            // For a regular call nothing happens when it already has the engine's focus.
            if (call != null) {
                if (call.getCallViewModel() != null) {
                    final IWoowTalk woowTalk = AppContainer.getInstance().getWoowTalkApi();
                    if (woowTalk != null) {
                        if (!call.getCallInstance().IsFocusCall()) {
                            // After 1 s on the caller's looper, the call takes the focus and,
                            // unless it is already ACTIVE, is resumed; the case of exactly one
                            // participant (with a non-empty id list) marks ON_HOLD_RECEIVED
                            // instead.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    woowTalk.GetMediaEngine().SetFocus(call.getCallInstance());

                                    //check that the call state isn't active, in order to unhold after a hold the current call
                                    if (call.getCallViewModel().getState() != CallViewModel.CallState.ACTIVE) {
                                        // An empty id list resumes; otherwise the participant list
                                        // resolved with the call screen decides, so a size of 1
                                        // sets ON_HOLD_RECEIVED and any other size resumes.
                                        if (call.getCallViewModel().getParticipantIds().size() == 0) {
                                            call.resumeActiveCall();
                                        } else if (call.getCallViewModel().getParticipants(callActivity).size() == 1) {
                                            call.getCallViewModel().setState(CallViewModel.CallState.ON_HOLD_RECEIVED, true);

                                        } else {
                                            call.resumeActiveCall();
                                        }
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }
    }

    public void holdCall() {

        if (heldCall != null) {
            // The held pushed call is marked expired and the current id cleared, so getCurrentCall
            // returns null afterwards.
            heldCall.setExpired(true, true);

            resetCallState();

            if (callActivity != null) {
                callActivity.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_ON_HOLD"));
            }
        } else {
            CallPojo call = AppContainer.getInstance().getCallManager().getCurrentCall();

            if (call != null) {
                // A remote-hold call with screen sharing is put on hold locally; a remote-hold
                // call without sharing and a call with no date only toggle local video; a dated
                // call is marked on hold by me.
                if (call.getCallViewModel().isRemoteHold()) {
                    if (call.getCallViewModel().isScreenShared()) {
                        final IWoowTalk woowTalk = AppContainer.getInstance().getWoowTalkApi();

                        if (woowTalk != null) {
                            if (call.getCallViewModel().getParticipantIds().size() == 0) {
                                // A ringing call with no participants has its video unmuted first.
                                if (call.getCallViewModel().isRinging()) {
                                    call.setVideoMuted(false);
                                }
                            }

                            // The hold is tracked only on the first move into ON_HOLD_BY_ME and
                            // only for audio calls.
                            if (call.getCallViewModel().getState() != CallViewModel.CallState.ON_HOLD_BY_ME && !call.isVideoActive())
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_Call_OnHold", null);

                            call.getCallViewModel().setState(CallViewModel.CallState.ON_HOLD_BY_ME, true);

                            if (callActivity != null) {
                                callActivity.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_ON_HOLD"));
                                refreshCallNotification(callActivity);
                            }

                            IMediaEngine mediaEngine = woowTalk.GetMediaEngine();

                            // A held call gives up the engine focus so that another call can take
                            // it.
                            if (call.getCallInstance().IsFocusCall()) {
                                mediaEngine.SetFocus(null);
                            }

                            // The device is fixed to the earpiece, so the bluetooth check below
                            // always passes false to setHoldRequested.
                            AUDIO_DEVICE_TYPE audioDevice = AUDIO_DEVICE_TYPE.EARPIECE;
                            mediaEngine.SetAudioDevice(audioDevice);
                            call.getCallViewModel().setHoldRequested(audioDevice == AUDIO_DEVICE_TYPE.BLUETOOTH, true);
                        }
                    } else {
                        call.handleLocalVideoMuted(call.getCallViewModel().isVideoEnabled());
                    }
                } else if (call.getCallViewModel().getDate() != null) {
                    // The current id is cleared before the state change, so this call is no longer
                    // returned by getCurrentCall.
                    resetCallState();
                    call.getCallViewModel().setState(CallViewModel.CallState.ON_HOLD_BY_ME, true);
                    if (callActivity != null) {
                        callActivity.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_ON_HOLD"));
                        refreshCallNotification(callActivity);
                    }
                } else {
                    call.handleLocalVideoMuted(call.getCallViewModel().isVideoEnabled());
                }
            }
        }
    }

    /**
     * Only ContactEntry participants are handled; any other participant type places no call. A
     * contact whose roster status lacks the voice capability is forwarded or gets an error toast;
     * otherwise the contact is dialled. A null status counts as able to take a call.
     */
    public void startCall(final Participant participant, final boolean videoOn, Context context) {
        if (participant instanceof ContactEntry) {
            ContactEntry contactEntry = (ContactEntry) participant;
            if (contactEntry == null || contactEntry.getRosterItem() == null) {
                   return;
            }

            // No client of the contact can take a voice call, so the call goes to call forwarding.
            if (contactEntry.getRosterItem().getStatus() != null
                    && !contactEntry.getRosterItem().getStatus().hasCapability(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE)) {
                // Forwarding needs the contact's profile to allow offline call forward; without a
                // profile the error toast is shown.
                if(contactEntry.getProfile()!=null && contactEntry.getProfile().isOfflineCallForward()) {
                    //send a message to the call forward handler
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("PEER__BARE_JID", contactEntry.getId());
                    message.setData(bundle);
                    // Sent with no delay, unlike the 1.5 s forward in removeCall; the handler
                    // turns the contact id into a forward address.
                    callForwardHandler.sendMessage(message);

                    context.sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_FORWARDED"));

                }else {
                    UiUtils.showToast(context, R.string.call_forward_error, Toast.LENGTH_SHORT);
                }
            } else if (contactEntry.getId() != null && contactEntry.getId().length() > 0) {

                // An open chat session's label is dialled instead of the contact id.
                PrivateChat chat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(contactEntry.getId());
                if (chat != null) {

                    placeCall(chat.getLabel(), videoOn);
                } else {
                    placeCall(contactEntry.getId(), videoOn);
                }
            }
        }
    }

    public void callNumber(final PhoneNumberInfo phone) {
        // All whitespace is removed, for example "+1 555 0100" becomes "+15550100".
        String number = phone.getNumber().replaceAll("\\s+","");
        AppLogger.verbose("CallManager", "Number to call! " + number);

        // The number goes out as an audio-only call to the media engine's SIP domain.
        placeCall(number + "@" + AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().GetSipDomain(), false);
    }

}
