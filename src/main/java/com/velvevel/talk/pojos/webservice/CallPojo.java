/*
 * Tracks one call from the calling engine: the object listens to the call instance and to each of
 * its sessions, and turns engine callbacks into updates of a CallViewModel, which the call screen
 * reads, and of a ChatInfo stats tracker. Session state changes go through OnSessionStateChanged
 * to handlers for connecting, ringing, in-progress, hold and hangup. These handlers also drive
 * call sounds, notifications, the choice of audio device, history entries and the call events sent
 * through the call manager. A Handler queues delayed accept, busy-reject and call-forward timeout
 * actions, and a Timer writes the elapsed seconds into the model once a second. Once hangUp has
 * run, the hungUp flag turns commands such as accept, reject, mute and DTMF into no-ops.
 * attachActivity replays the current session states so that a screen attached later catches up.
 */
package com.velvevel.talk.pojos.webservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.IConnectionInfo;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.api.datatypes.HANGUP_REASON;
import com.velvevel.talk.api.datatypes.REJECT_REASON;
import com.velvevel.talk.api.listeners.ICallInstanceListener;
import com.velvevel.talk.api.listeners.ICallSessionListener;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.analyticslib.AnalyticsManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.notificationModels.MissedCallNotificationModel;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.commons.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as listener for the call instance (registered in the constructor) and for each session
 * (registered in OnAddSession and OnNewSessionArrived). It stops listening to a session at the end
 * of OnSessionHangup. The audio focus callback only logs.
 */
public class CallPojo implements ICallInstanceListener, ICallSessionListener, AudioManager.OnAudioFocusChangeListener
{
    /**
     * Assigned only in OnCallInitiate. onCallInProgress and onCallOnHold read its mode, so they
     * rely on OnCallInitiate having run first.
     */
    private AudioManager audioManager;

    /**
     * Set to the own username for outgoing calls and to the mixer session's bare JID in
     * onSessionInitiated. The hangup call event uses it as the remote party and falls back to the
     * session JID when it is empty.
     */
    private String remoteName;
    private CallViewModel callViewModel;

    /**
     * Null while no timer runs; startDurationTimer creates it only when null, and
     * stopDurationTimer nulls it again so it can be restarted.
     */
    private Timer durationTimer;
    /**
     * Message codes read by handler; only their distinctness matters.
     */
    private final static int MSG_ACCEPT = 1212;
    private final static int MSG_REJECT_BUSY = 1313;
    private final static int MSG_CALL_FORWARD = 2323;

    private ICallInstance callInstance;
    /**
     * Null until attachActivity runs; each UI step (toasts, renderers, volume stream) checks it
     * first.
     */
    private CallActivity callActivity;
    /**
     * Set when a forward timer is armed, so each CallPojo arms at most one, however many sessions
     * are initiated.
     */
    private boolean callForwardStarted;
    /**
     * Set after the forward timeout has hung the call up; read through isCallForwardDone.
     */
    private boolean callForwardDone;
    private String instanceId;
    private ChatInfo statsTracker;
    /**
     * Guards engine commands; set by hangUp or setHungUp.
     */
    private boolean hungUp = false;
    private CallVideoRenderer callUiListener;
    private Context context;

    /**
     * Model and stats tracker are created before setMute and setSpeaker because both write to the
     * model. setMute(true,false) calls SetMute(false) on the engine. setSpeaker(false,true),
     * called without its optional argument, uses !isOngoing() as the requested-device flag. The
     * listener is registered last, so the fields that callbacks read are already set.
     */
    public CallPojo(final ICallInstance iCallInstance, Context context)
    {
        this.setInstanceId(iCallInstance.GetId());
        this.setCallInstance(iCallInstance);
        this.context = context;
        setCallViewModel(new CallViewModel(iCallInstance));
        setStatsTracker(new ChatInfo(CallHelper.hasSipSession(iCallInstance)));
        setMute(true,false);
        setSpeaker(false,true);
        iCallInstance.AddListener(this);
    }

    /** Whether a user session is signed in (calls are neither placed nor accepted without one). */
    private static boolean isSessionLoggedIn()
    {
        // Any TalkException while reaching the session counts as signed out, so callers get false
        // instead of an exception.
        try
        {
            return AppContainer.getInstance().getUserSession().isLoggedIn();
        }
        catch (TalkException e)
        {
            return false;
        }
    }

    /** Username with domain of the signed-in user; null without a session. */
    private static String ownUsername()
    {
        // OnCallInitiate stores this value as remoteName and title, so a failed lookup leaves both
        // null.
        try
        {
            return AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain();
        }
        catch (TalkException e)
        {
            return null;
        }
    }

    /**
     * Runs on the misc-ops pool from OnSessionHangup. There the entry can be null, because
     * OnSessionHangup defaults the duration to 1 when no history entry exists for the conference.
     * The video-muted flag goes to the helper along with the notification.
     */
    private void showMissedCallNotification(final HistoryEntry historyEntry)
    {
        MissedCallNotificationModel notification = new MissedCallNotificationModel(context, historyEntry, false);
        AppContainer.getInstance().getNotificationManagerHelper().showGeneralAlertNotification(context, notification,callViewModel.isVideoMuted(),false);
    }

    /**
     * Rewrites the stored history entry of this conference with a CallEvent rebuilt from the
     * model, keeping the entry's row id. Nothing happens without a model, for a hidden
     * conversation, without an entry, for an entry sent by the user, or when the entry's contact
     * id is not this call's id.
     */
    private void recordCallEvent(String callInstanceId, boolean isMissedCall)
    {
        if (callViewModel == null)
        {
            return;
        }

        if(AppContainer.getInstance().getConversationManager().isHidden(callViewModel.getConferenceJid()))
        {
            return;
        }

        HistoryEntry historyEntry = AppContainer.getInstance().getActivityManager().getAllEvents().get(callViewModel.getConferenceJid());
        // The contact id check ties the entry to this call instance, so the entry of another call
        // in the same conversation is never overwritten.
        if (historyEntry == null || historyEntry.isSentByMe() || !historyEntry.getContactId().equals(callInstanceId))
        {
            return;
        }

        boolean showNotification = false;
        // Example: a missed call whose entry has duration 0 or 1 rebuilds the missed-call
        // notifications below; duration 5 only updates the entry.
        if (isMissedCall && historyEntry.getDuration() <= 1)
        {
            showNotification = true;
        }

        // The event takes its date, type, hold start and remote hold flag from the model and its
        // remote party from remoteName.
        CallEvent callEvent = CallEvent.create(callInstance.GetId(), ChatEvent.EventType.CALL, callViewModel.getDate(), callViewModel.getConferenceJid(), remoteName,
                callViewModel.getDisplayName(), callViewModel.getCallType(), callViewModel.getHoldStartedAt(), callViewModel.isRemoteHold());
        final HistoryEntry entry = new HistoryEntry(callEvent);
        // The new entry takes over the old entry's row id.
        entry.setRowId(historyEntry.getRowId());
        AppContainer.getInstance().getActivityManager().updateConversationEntry(context, entry);
        if (showNotification)
        {
            AppContainer.getInstance().getNotificationManagerHelper().rebuildMissedCallNotifications(context, true, true);
        }
    }

    /**
     * Reached from OnSessionStateChanged and from handleExistingSessions. The first-time work runs
     * only while a caller status is set: marking connected, stopping the call sound, cancelling
     * the call notification, posting a call event with 0 as the duration argument and recording
     * the entry. onCallInProgress clears that status to null. The status is then set to CONNECTING
     * in every case.
     */
    private void handleMediaConnecting(final ICallInstance iCallInstance,final ICallSession iCallSession)
    {
        callViewModel.setScreenShared(false);
        Log.v("CallPojo", "OnMediConnn " + callViewModel.getCaller());
        if (callViewModel.getCaller() != null)
        {
            callViewModel.markConnected(true);
            if (statsTracker != null) statsTracker.markConnected();
            AppContainer.getInstance().getSoundManager().stopCallSound();
            AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(context);
            Log.v("CallPojo", "cancel incoming");

            AppContainer.getInstance().getCallManager().sendCallEvent(callViewModel.getConferenceJid(),
                     iCallInstance.GetId(),
                     iCallSession.GetJid().BareJidStr(),
                     callViewModel.getDisplayName(),
                     callViewModel.getCallType(),
                     0,
                     true);
            AccountRepositoryManager.getInstance().getRepository().refreshCallLog(iCallInstance.GetId());
            recordCallEvent(iCallInstance.GetId(), true);
        }
        callViewModel.setCaller(CallStatus.CONNECTING_STATUS, true);
    }

    /**
     * Drops a pending call-forward timeout and stops the duration timer; queued accept or
     * busy-reject messages stay queued.
     */
    private void stopTimers() {
        if(handler != null) {
            handler.removeMessages(MSG_CALL_FORWARD);
        }
        stopDurationTimer();
    }

    /**
     * The tone code goes straight to the engine; ignored after hang-up.
     */
    public void sendDtmf(int dtmf)
    {
        if(!hungUp){
            callInstance.PressDTMF(dtmf);
        }
    }

    /**
     * Also the path of the delayed busy reject queued by OnCallInitiate.
     */
    public void reject(REJECT_REASON reason)
    {
        if(!hungUp)
        {
            callInstance.Reject(reason);
        }
    }
    
    /**
     * The session replay lets a screen attached mid-call show the current ringing, connecting or
     * in-progress state. Passing null makes isDetached true.
     */
    public void attachActivity(CallActivity activity)
    {
        this.callActivity = activity;
        
        if(!hungUp)
        {
            handleExistingSessions();
        }
    }

    public void setRemoteName(String remoteName)
    {
        this.remoteName = remoteName;
    }

    /**
     * The engine is touched only while the API exists and a session is signed in. On picks a
     * device through selectAudioDevice with speaker false. Off falls back to the speaker phone
     * (forcing speakerOn true) when the speaker or ringing flag is set, and to the earpiece
     * otherwise. Example: off with both flags false gives EARPIECE and setHoldRequested(false).
     */
    public void setBluetoothAudio(boolean on, boolean updateDb)
    {
        Log.v("BTconnection", "setBluetooth " + on);
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();

        if(talk != null && isSessionLoggedIn())
        {
            IMediaEngine mediaEngine = talk.GetMediaEngine();
            AUDIO_DEVICE_TYPE type;
            if (on)
            {
                type = CallHelper.selectAudioDevice(mediaEngine.GetAvailableAudioDevices(),false, true);
            }
            else
            {
                if (callViewModel.isSpeakerOn() || callViewModel.isRinging())
                {
                    type = AUDIO_DEVICE_TYPE.SPEAKER_PHONE;
                    callViewModel.setSpeakerOn(true);
                }
                else
                    type = AUDIO_DEVICE_TYPE.EARPIECE;
            }

            mediaEngine.SetAudioDevice(type);
            // The stored flag marks Bluetooth use; onCallInProgress sends the Bluetooth analytics
            // event when isHoldRequested is true.
            callViewModel.setHoldRequested(type == AUDIO_DEVICE_TYPE.BLUETOOTH, updateDb);
            if(type == AUDIO_DEVICE_TYPE.BLUETOOTH)
            {
                // getEncrypted serves as the stored speaker choice in onCallInProgress,
                // resumeActiveCall and handleLocalVideoMuted, so FALSE keeps later restores off
                // the speaker.
                callViewModel.setEncrypted(Boolean.FALSE);
            }
        }
    }

    /**
     * Sets the flag without telling the engine, unlike hangUp.
     */
    public void setHungUp(boolean hungUp)
    {
        this.hungUp = hungUp;
    }

    public void setCallForwardDone(boolean callForwardDone)
    {
        this.callForwardDone = callForwardDone;
    }

    public void setCallInstance(ICallInstance callInstance)
    {
        this.callInstance = callInstance;
    }

    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    public void setCallViewModel(CallViewModel chatViewModel)
    {
        this.callViewModel = chatViewModel;
    }

    public void setStatsTracker(ChatInfo statsTracker)
    {
        this.statsTracker = statsTracker;
    }

    /**
     * The engine gets the inverse of muted while the model's setVideoEnabled gets muted unchanged.
     * Example: setMute(true,false) sends SetMute(false). Both steps are skipped after hang-up.
     */
    public void setMute(boolean muted, boolean vibrate)
    {
        if(!hungUp)
        {
            callInstance.SetMute(!muted);
            callViewModel.setVideoEnabled(muted, vibrate);
        }
    }

    /**
     *
     * @param speaker call speaker
     * @param updateDb update database or not
     * @param updateRequestedDevice override device
     */
    public void setSpeaker(boolean speaker, boolean updateDb, boolean... updateRequestedDevice)
    {
        // With no third argument the requested-device flag is !isOngoing(), so it is true until
        // the call is ongoing. The model's speaker flag is written even when the engine step is
        // skipped, and setHoldRequested runs here with updateDb false.
        Log.v("CallPojo", "SetSpeaker " + speaker + " " + updateDb);
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        if(talk != null && isSessionLoggedIn())
        {
            IMediaEngine mediaEngine = talk.GetMediaEngine();
            AUDIO_DEVICE_TYPE type = CallHelper.selectAudioDevice(mediaEngine.GetAvailableAudioDevices(),speaker,
                    (updateRequestedDevice.length == 0 ? !callViewModel.isOngoing() : updateRequestedDevice[0]));
            mediaEngine.SetAudioDevice(type);
            callViewModel.setHoldRequested(type == AUDIO_DEVICE_TYPE.BLUETOOTH, false);
        }
        callViewModel.setSpeakerOn(speaker, updateDb);
    }


    public void setUiListener(CallVideoRenderer callUiListener)
    {
        this.callUiListener = callUiListener;
    }

    @Override
    public void OnAddSession(ICallSession session)
    {
        // Subscribes to the session's state, hangup, video and monitor callbacks.
        session.AddListener(this);
    }

    @Override
    public void OnCallConferenceJidUpdate(ICallInstance call, IJid jid)
    {
        // The conference JID keys history lookups, scheduled checks and call events. The call's
        // current value is read, not the jid argument.
        Log.v("CallPojo", "OnCallConferenceJidUpdate " + call.GetConferenceJid().BareJidStr());
        if(callViewModel != null)
        {
            callViewModel.setConferenceJid(call.GetConferenceJid().BareJidStr());
        }
    }

    @Override
    public void OnCallInitiate(ICallInstance call, boolean isIncoming)
    {
        // Initial model state: ringing and notified follow whether the instance's video is on, the
        // muted flag and the pinned flag follow the direction, and the participant ids go to the
        // stats tracker.
        AppLogger.debug("CallPojo", "OnCallInitiate " + call.IsVideoMuted());
        callViewModel.setDate(new Date());
        statsTracker.addMemberIds(callViewModel.getParticipants(context));
        callViewModel.setRinging(!call.IsVideoMuted());
        callViewModel.setNotified(!call.IsVideoMuted(), false);
        callViewModel.setMuted(isIncoming, true);
        statsTracker.setPinned(isIncoming);

        if(AppContainer.getInstance().getConversationManager().isScheduled(callViewModel.getConferenceJid()))
        {
            callViewModel.setFromSchedule(true);
        }

        
        {
            // The only assignment of the audioManager field.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // A call that replaces no other call is ended as busy when nobody is signed in, more
            // than one call exists, or the device audio is in call or ringtone mode. Example: a
            // second call while one is active gives a call count of 2, so it is marked ended and
            // missed and rejected 500 ms later. A replacing call skips this branch and is accepted
            // at the end.
            if( TextUtils.isEmpty(call.GetCallReplacedId()) &&
                    ((!isSessionLoggedIn()) || AppContainer.getInstance().getCallManager().getCallCount() > 1
                                 || audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_RINGTONE))
            {
                callViewModel.setEnded(true);
                callViewModel.setCallType(CallEvent.CallType.MISSED_CALL);
                handler.sendEmptyMessageDelayed(MSG_REJECT_BUSY, 500);
            }
            else
            {
                // Outgoing calls show the own user as remote name and start in CONNECTING.
                // Incoming calls get INCOMING status and RECEIVED type only when the model's
                // remote hold flag is not set.
                if (!isIncoming)
                {
                    setRemoteName(ownUsername());
                    statsTracker.setTitle(ownUsername());

                    callViewModel.setCaller(CallStatus.CONNECTING_STATUS);
                    callViewModel.setCallType(CallEvent.CallType.OUTGOING_CALL);
                }
                else
                {
                    if (!callViewModel.isRemoteHold())
                    {
                        callViewModel.setCaller(CallStatus.INCOMING_STATUS);
                        callViewModel.setCallType(CallEvent.CallType.RECEIVED_CALL);
                    }
                }

                // Conference mode and the tracker's active flag both mean that the call has a SIP
                // session.
                callViewModel.setInConference(CallHelper.hasSipSession(call));
                statsTracker.setActive(CallHelper.hasSipSession(call));

                Collection<ICallSession> sessions = call.GetSessions().values();
                // Incoming calls take the display name from the mixer session only. Outgoing calls
                // overwrite it for each session, so the last one iterated wins. Each session then
                // goes through onSessionInitiated, which may arm the forward timer.
                for (ICallSession session : sessions)
                {
                    if (isIncoming)
                    {
                        if (session.IsMixer())
                        {
                            callViewModel.setDisplayName(session.GetId());
                        }
                    }
                    else
                    {
                        callViewModel.setDisplayName(session.GetId());
                    }
                    onSessionInitiated(call,session);
                }

                // The held push call's answer is used only when it was accepted and its call id is
                // the binding id of this call. It is cleared right away so a later call cannot
                // consume it.
                if(AppContainer.getInstance().getCallManager().getHeldCall() != null && AppContainer.getInstance().getCallManager().getHeldCall().isAnswered() && call.GetBindingId().equals(AppContainer.getInstance().getCallManager().getHeldCall().getCallId()))
                {
                    // The accept is queued on handler rather than called directly; handleMessage
                    // picks video from the instance's mute state or from its auto-answer setting.
                    handler.sendEmptyMessage(MSG_ACCEPT);
                    callViewModel.setVideoMuted(true);
                    callViewModel.markConnected(true);
                    if (statsTracker != null) statsTracker.markConnected();
                    AppContainer.getInstance().getCallManager().setHeldCall(null);
                }
            }

            // Runs after the isScheduled check above, so fromSchedule is already recorded. It runs
            // for busy-ended calls too.
            if(AppContainer.getInstance().getConversationManager().isScheduled(callViewModel.getConferenceJid()))
            {
                AppContainer.getInstance().getConversationManager().removeScheduled(callViewModel.getConferenceJid());
            }

            // A replacing call is accepted at once with the engine's auto-answer video choice.
            if (!TextUtils.isEmpty(call.GetCallReplacedId()))
            {
                acceptCall(call.ShouldAutoAnswerWithVideo());
            }
        }
    }

    /**
     * Frames are forwarded only with a screen and a renderer while the model's isIncoming is
     * false. The RECEIVED_HANGUP handling sets it true, which stops forwarding.
     */
    @Override
    public void OnLocalFrameSizeChanged(ICallInstance call,int width, int height)
    {
        AppLogger.verbose("CallPojo", "OnLocalFrameSizeChanged");
        if (callActivity != null && !callViewModel.isIncoming() && callUiListener != null)
        {
            callUiListener.onLocalFrameSize(callActivity, width, height);
        }
    }

    @Override
    public void OnLocalVideoMuteChanged(ICallInstance call)
    {
        handleLocalVideoMuted(call.IsVideoMuted());
    }
    /**
     * Created without a Looper, so it runs on the looper of the thread that built this object.
     * Each code reads the current callInstance when handled, not when queued.
     */
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // A plain call is answered with video when the instance's video is unmuted; a
            // replacing call uses the engine's auto-answer choice.
            if (msg.what == MSG_ACCEPT && callInstance != null)
            {
                if (TextUtils.isEmpty(callInstance.GetCallReplacedId()))
                {
                    acceptCall(!callInstance.IsVideoMuted());
                }
                else
                {
                    acceptCall(callInstance.ShouldAutoAnswerWithVideo());
                }
            }
            else if (msg.what == MSG_REJECT_BUSY && callInstance != null)
            {
                reject(REJECT_REASON.REJECT_BUSY);
            }
            else if (msg.what == MSG_CALL_FORWARD)
            {
                // The forward timer hangs up only if the call is still connecting or ringing and
                // has fewer than two sessions. An answered call, or one that already gained a
                // second session, is left alone.
                if ((callViewModel.getCaller() == CallStatus.CONNECTING_STATUS
                        || callViewModel.getCaller() == CallStatus.RINGING_STATUS)
                        && callInstance.GetSessions().size() < 2)
                {
                    // hangUp stops the timers and sets hungUp before the forward result is
                    // recorded.
                    hangUp();
                    setCallForwardDone(true);
                }

            }
        }
    };
    @Override
    public void OnNewSessionArrived(ICallInstance call, ICallSession session)
    {
        Log.v("CallPojo", "OnNewSessionArrived - " + call.GetSessions().size());
        // Subscribes like OnAddSession and refreshes the model so the screen reflects the new
        // session.
        session.AddListener(this);
        if(callViewModel != null)
        {
            callViewModel.refresh();
        }
    }

    /**
     * Session listeners are removed in OnSessionHangup, not here.
     */
    @Override
    public void OnRemoveSession(ICallSession session)
    {

    }

    @Override
    public void OnSessionConnectionMonitor(ICallSession session, ArrayList<IConnectionInfo> connectionInfo) 
    {
        // Each engine connection record is wrapped and the list is stored in the stats tracker
        // under the session's bare JID.
        ArrayList<ConnectionInfoWrapper> connectionInfoWrappers = new ArrayList<>();
        for (int i = 0; i < connectionInfo.size(); i++)
        {
            connectionInfoWrappers.add(new ConnectionInfoWrapper(connectionInfo.get(i)));
        }
        statsTracker.putItems(session.GetJid().BareJidStr(), connectionInfoWrappers);
    }

    @Override
    public void OnSessionHangup(final ICallInstance iCallInstance,final ICallSession iCallSession, final HANGUP_REASON hangupReason)
    {
        // The tracker is marked ended for every session hangup, including a single participant
        // leaving a conference.
        if (statsTracker != null) statsTracker.markEnded();
        if(callViewModel != null) {
            if (iCallSession != null) {
                AppLogger.debug("CallPojo", "OnSessionHangup reason: " + hangupReason + " NAME: "+ iCallSession.GetJid().BareJidStr() + " " + iCallInstance.GetId());
            }

            // Answered elsewhere: the -1 hold start is the marker that the FORBIDDEN toast below
            // checks.
            if(hangupReason == HANGUP_REASON.HANGUP_REMOTELY_ANSWERED)
            {
                callViewModel.setCallType(CallEvent.CallType.REMOTELY_ANSWERED);
                callViewModel.setHoldStartedAt(-1);
                UiUtils.showToast(context, R.string.call_answered_elsewhere, Toast.LENGTH_SHORT);
            }

            // In an ongoing conference only the mixer's hangup ends the call; another participant
            // leaving skips the whole block. Outside conferences every hangup ends it.
            if (!callViewModel.isOngoingConference() || (callViewModel.isOngoingConference() && iCallSession != null && iCallSession.IsMixer()))
            {
                AppContainer.getInstance().getCallManager().setCallEnding(true);
                boolean showNotification = true;
                // When the model's isIncoming flag is set, a RECEIVED call without remote hold is
                // turned into MISSED and the notification flag passed to recordCallEvent is false;
                // otherwise the flag is true.
                if(callViewModel.isIncoming())
                {
                    if ((callViewModel.getCallType() == CallEvent.CallType.RECEIVED_CALL) && (!callViewModel.isRemoteHold()))
                    {
                        callViewModel.setCallType(CallEvent.CallType.MISSED_CALL);
                    }
                    showNotification = false;
                }
                else
                {
                    showNotification = true;
                }

                // A call ended by the busy check in OnCallInitiate is always logged as MISSED
                // without the recordCallEvent notification.
                if (callViewModel.isEnded())
                {
                    callViewModel.setCallType(CallEvent.CallType.MISSED_CALL);
                    showNotification = false;
                }

                // The remote party falls back to the session's bare JID when remoteName is empty;
                // the hold start field carries the elapsed seconds or the -1 marker.
                AppContainer.getInstance().getCallManager().sendCallEvent(callViewModel.getConferenceJid(),
                        callInstance.GetId(),
                        TextUtils.isEmpty(remoteName) ? iCallSession.GetJid().BareJidStr() : remoteName,
                        callViewModel.getDisplayName(),
                        callViewModel.getCallType(),
                        callViewModel.getHoldStartedAt(),
                        callViewModel.isRemoteHold());
                AccountRepositoryManager.getInstance().getRepository().refreshCallLog(callInstance.GetId());
                recordCallEvent(callInstance.GetId(), showNotification);

                // Missed calls read the entry's duration, or 1 when no entry exists. Example: 0
                // shows nothing; 1 shows one notification; 3 with more than one missed call also
                // rebuilds the grouped missed-call notifications.
                if (callViewModel.getCallType() == CallEvent.CallType.MISSED_CALL)
                {
                    final HistoryEntry historyEntry = AppContainer.getInstance().getActivityManager().getAllEvents().get(callViewModel.getConferenceJid());
                    
                    long duration;
                    if ( historyEntry != null)
                    {
                        duration = historyEntry.getDuration();
                    }
                    else
                        duration = 1;

                    if (duration > 0)
                    {
                        // The notification is built off the calling thread on the misc-ops
                        // executor, with the application's logger and crash listener attached.
                        AsyncExecutor.executeRunnableWithLogging(() -> CallPojo.this.showMissedCallNotification(historyEntry),
                                AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
                        if (duration > 1 && AppContainer.getInstance().getActivityManager().getMissedCallCount() > 1)
                        {
                            AppContainer.getInstance().getNotificationManagerHelper().rebuildMissedCallNotifications(context, false, false);
                        }
                    }
                }

                if(callActivity != null)
                {
                    if(hangupReason == HANGUP_REASON.HANGUP_DECLINE)
                    {
                        // The decline toast appears only for an outgoing call outside conferences
                        // and without remote hold; its text is the conversation name followed by
                        // the declined message.
                        if(!iCallInstance.IsIncomingCall() && !callViewModel.isOngoingConference() && !callViewModel.isRemoteHold())
                        {
                            String callText = AppContainer.getInstance().getConversationManager().getConversation(callViewModel.getConferenceJid()).getDisplayName(callActivity)
                                    + " "+ callActivity.getString(R.string.remote_user_declined_msg);

                            Toast call_declined_toast = Toast.makeText(callActivity, callText, Toast.LENGTH_SHORT);

                            call_declined_toast.show();
                        }
                    }
                    else if(hangupReason == HANGUP_REASON.HANGUP_BUSY)
                    {
                        // No busy toast when the current call replaced this one, meaning its
                        // replaced id equals this call's id.
                        if (!AppContainer.getInstance().getCallManager().getCurrentCall().getCallInstance().GetCallReplacedId().equals(iCallInstance.GetId()))
                        {
                            Toast.makeText(callActivity, R.string.remote_user_rejected_errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if(hangupReason == HANGUP_REASON.HANGUP_INVALID_NUMBER)
                    {
                        Toast.makeText(callActivity, R.string.support_badge_err_invalid_data, Toast.LENGTH_SHORT).show();
                    }
                    else if(hangupReason == HANGUP_REASON.HANGUP_FORBIDDEN && callViewModel.getHoldStartedAt() == -1)
                    {
                        Toast.makeText(callActivity, R.string.call_forward_invalid_number, Toast.LENGTH_LONG).show();
                    }
                    else if (hangupReason == HANGUP_REASON.HANGUP_INCOMPATIBLE_CLIENT && !iCallInstance.IsIncomingCall())
                    {
                        Toast.makeText(callActivity, R.string.update_required_error, Toast.LENGTH_SHORT).show();
                    }

                    // Hardware volume keys go back to the notification stream; onCallInProgress
                    // had switched them to the voice call stream.
                    callActivity.setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
                }

                // Only the current call stops the call sound and notification, so a background
                // call ending leaves the current call's sound playing.
                if(iCallInstance.GetId().equals(AppContainer.getInstance().getCallManager().getCurrentCallId()))
                {
                    AppContainer.getInstance().getSoundManager().stopCallSound();
                    AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(context);
                }

                if (AppContainer.getInstance().getConversationManager().isScheduled(callViewModel.getConferenceJid()))
                {
                    // 30 * 60 * 1000 ms is a reminder 30 minutes later for a conference that is
                    // still scheduled.
                    AppContainer.getInstance().getConversationManager().scheduleReminder(context,30 * 60 * 1000, callViewModel.getConferenceJid());
                }

                stopTimers();
            }
        }
        // Runs whether or not the model exists, so no further callbacks come from this session.
        if(iCallSession != null)
        {
            iCallSession.RemoveListener(this);
        }
    }

    /**
     * Handlers receive the callInstance field, not an instance from the session. States without a
     * case here are ignored.
     */
    @Override
    public void OnSessionStateChanged(final ICallSession iCallSession, CALL_SESSION_STATE previous_state)
    {
        AppLogger.verbose("CallPojo", "OnSessionStateChanged " + previous_state + " " + iCallSession.GetJid().BareJidStr());
        switch (iCallSession.GetSessionState())
        {
            case MEDIA_CONNECTING:
            {
                handleMediaConnecting(callInstance,iCallSession);
                break;
            }

            case RINGING_WITH_MEDIA:
            {
                AppLogger.verbose("CallPojo", "Ringing WITH media");
                onRinging(callInstance,iCallSession,true);
                break;
            }

            case RINGING_WITHOUT_MEDIA:
            {
                AppLogger.verbose("CallPojo", "Ringing without media");
                onRinging(callInstance,iCallSession,false);
                break;
            }

            case RECEIVED_ACCEPT:
            {
                onReceivedAccept(iCallSession);
                break;
            }

            case IN_PROGRESS:
            {
                onCallInProgress(callInstance,iCallSession);
                break;
            }

            case ON_HOLD:
            {
                onCallOnHold(iCallSession);
                break;
            }

            case RECEIVED_HANGUP:
            {
                // The session's JID leaves the participant ids that onCallOnHold adds.
                callViewModel.getParticipantIds().remove(iCallSession.GetJid().BareJidStr());
                
                // The -1 answered-elsewhere marker is reset to 0 here, before OnSessionHangup
                // reads it for the FORBIDDEN toast.
                if(callViewModel.getHoldStartedAt() == -1)
                {
                    callViewModel.setHoldStartedAt(0);
                }
                // The test holds exactly when the conference is ongoing and the session is not the
                // mixer. Then only an outgoing call reacts, playing the end sound unless the
                // leaving JID is the own user. Any other case marks the model incoming, stops the
                // call sound and plays the end sound.
                if (callViewModel.isOngoingConference() && (!callViewModel.isOngoingConference() || !iCallSession.IsMixer()))
                {
                    if(!callViewModel.isIncoming())
                    {
                        try
                        {
                            String savedUser = AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain();
                            if(!iCallSession.GetJid().BareJidStr().equals(savedUser))
                            {
                                AppContainer.getInstance().getSoundManager().playCallEndSound(callActivity);
                            }
                        }
                        catch(TalkException e)
                        {
                            // A TalkException only skips the end sound; the refresh below still
                            // runs.
                            e.printStackTrace();
                        }
                        callViewModel.refresh();

                    }
                }
                else
                {
                    callViewModel.setIncoming(true);
                    AppContainer.getInstance().getSoundManager().stopCallSound();
                    AppContainer.getInstance().getSoundManager().playCallEndSound(callActivity);
                    callViewModel.refresh();
                }
                break;
            }
            case SENT_HANGUP:
            {
                // Same ending test as OnSessionHangup. A local hangup marks the call connected and
                // posts the event with the current hold start and true as the last argument.
                if (!callViewModel.isOngoingConference() || (callViewModel.isOngoingConference() && iCallSession.IsMixer()))
                {
                    callViewModel.markConnected(true);
                    if (statsTracker != null) statsTracker.markConnected();
                    AppContainer.getInstance().getCallManager().sendCallEvent(callViewModel.getConferenceJid(),
                            callInstance.GetId(),
                            iCallSession.GetJid().BareJidStr(),
                            callViewModel.getDisplayName(),
                            callViewModel.getCallType(),
                            callViewModel.getHoldStartedAt(),
                            true);
                    AccountRepositoryManager.getInstance().getRepository().refreshCallLog(callInstance.GetId());

                    if (callInstance.GetId().equals(AppContainer.getInstance().getCallManager().getCurrentCallId()))
                    {
                        AppContainer.getInstance().getSoundManager().stopCallSound();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void OnUpdateAudioQualityScore(ICallSession session, float score)
    {

    }

    @Override
    public void OnUpdateVideoQualityScore(ICallSession session, float leftQualityScore, float rightQualityScore)
    {

    }

    /**
     * Same gating as OnLocalFrameSizeChanged, for the remote size.
     */
    @Override
    public void OnVideoFrameSizeChanged(ICallSession session, int width, int height)
    {
        if(callActivity != null && !callViewModel.isIncoming() && callUiListener != null)
        {
            Log.v("CallPojo", "OnVideoFrameSizeChanged");
            callUiListener.onRemoteFrameSize(callActivity, width, height);
        }
    }

    @Override
    public void OnVideoMutedChanged(ICallSession session, boolean videoMuted)
    {
        Log.v("CallPojo", "Remote video muted: "+videoMuted);
        // localHold holds the inverse of the remote mute, so it is true while remote video is on.
        callViewModel.setLocalHold(!videoMuted);
        statsTracker.setBlocked(!videoMuted);
        final Activity currentActivity = AppContainer.getInstance().getCallManager().getCallActivity();
        if(currentActivity != null)
        {
            // Portrait is forced only when neither remote video (localHold) nor local video
            // (ringing) is on; with any video the activity may rotate.
            if(!callViewModel.isLocalHold() && !callViewModel.isRinging())
            {
                currentActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else
            {
                currentActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        AppLogger.verbose("CallPojo", "OnRemoteVideoMutedChanged");
        if(videoMuted)
        {
            // A remote mute sets the model visible; an unmute leaves visibility unchanged.
            callViewModel.setVisible(true);
        }
        callViewModel.refresh();
        if(callUiListener != null && callActivity != null)
        {
            callUiListener.updateRemoteRenderer(callActivity, callInstance, videoMuted, session);
        }
    }

    /**
     * The first run is immediate and then one runs every 1000 ms on the Timer's own thread. Each
     * run writes the elapsed seconds into the hold start field and posts an empty message to the
     * screen's handler. Example: startedAt 10,000 ms ago gives 10. A second call while the timer
     * runs does nothing.
     */
    public void startDurationTimer()
    {
        if (durationTimer == null)
        {
            durationTimer = new Timer();
            TimerTask timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    callViewModel.setHoldStartedAt((System.currentTimeMillis() - callViewModel.getStartedAt()) / 1000);
                    if (callActivity != null)
                    {
                        Message timeMsg = callActivity.getHandler().obtainMessage();
                        callActivity.getHandler().sendMessage(timeMsg);
                    }
                }
            };
            durationTimer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * SetMuteVideo gets the inverse: onCallOnHold's setVideoMuted(false) mutes local video, and
     * resumeActiveCall's setVideoMuted(true) unmutes it.
     */
    public void setVideoMuted(boolean videoMuted)
    {
        if(!hungUp)
        {
            callInstance.SetMuteVideo(!videoMuted);
        }
    }

    /**
     * The ringing flag tracks local video (true when video is on), matching OnCallInitiate.
     */
    public void handleLocalVideoMuted(boolean video)
    {
        Log.v("CallPojo", "Local video muted : " + video);
        callViewModel.setRinging(!video, true);

        if(callActivity != null && !callActivity.isInBackground())
        {
            // A stored speaker choice wins whenever getEncrypted is non-null.
            if(callViewModel.getEncrypted()!= null)
            {
                Log.v("TEST_DIDI", "setSpeaker 4");
                setSpeaker(callViewModel.getEncrypted(),true);
            }
            else
            {
                Log.v("CallPojo", "SetSpeaker updateVid " + !video + " " + callActivity.isInBackground());
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                // Without a stored choice the speaker follows video. It turns on when video starts
                // and no wired headset is present, and off when video stops. It is left alone when
                // Bluetooth is connected and the call is not yet ongoing. The requested-device
                // flag false is passed explicitly.
                if( (!audioManager.isWiredHeadsetOn() || video) && (!AppContainer.getInstance().getCallManager().isBluetoothConnected()
                        || callViewModel.isOngoing()))
                {
                    setSpeaker(!video ,true,false);
                }
            }
        }
        Activity currentActivity = AppContainer.getInstance().getCallManager().getCallActivity();
        if(currentActivity != null)
        {
            if(!callViewModel.isLocalHold() && !callViewModel.isRinging())
            {
                currentActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else
            {
                currentActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        // The tracker's favorite flag records whether local video is on.
        statsTracker.setFavorite(!video);
        AppLogger.debug("CallPojo", "Local Video stream muted:" + video);
        if(callActivity != null && callUiListener != null)
        {
            callUiListener.updateLocalRenderer(callActivity, callInstance, video);
        }
    }

    /**
     * In-progress handling stops the call sound. With more than one participant only the session
     * leaves the held participant ids. Otherwise a resume from a remote hold plays the hold tone,
     * and a call that is not ACTIVE becomes ON_HOLD_BY_ME while the device audio is in call or
     * ringtone mode; any other audio mode resumes it.
     */
    public void onCallInProgress(final ICallInstance iCallInstance,final ICallSession iCallSession)
    {
        Log.v("CallPojo", "OnCallInProgress " + iCallSession.GetJid().BareJidStr());
        AppContainer.getInstance().getSoundManager().stopCallSound();

        if (callViewModel.getParticipants(context).size() > 1)
        {
            callViewModel.getParticipantIds().remove(iCallSession.GetJid().BareJidStr());
        }
        else
        {
            if(callViewModel.getState() == CallViewModel.CallState.ON_HOLD_RECEIVED)
            {
                AppContainer.getInstance().getSoundManager().playHoldTone(context);
            }
            if (callViewModel.getState() != CallViewModel.CallState.ACTIVE)
            {
                if (audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_RINGTONE)
                {
                    callViewModel.setState(CallViewModel.CallState.ON_HOLD_BY_ME);
                }
                else
                {
                    resumeActiveCall();
                }
            }

            callViewModel.getParticipantIds().remove(iCallSession.GetJid().BareJidStr());
        }

        // Skipped under remote hold; otherwise it marks the call connected, posts the event with 0
        // as the duration argument and records the history entry.
        if (!callViewModel.isRemoteHold())
        {
            callViewModel.markConnected(true);
            if (statsTracker != null) statsTracker.markConnected();
            AppContainer.getInstance().getCallManager().sendCallEvent(callViewModel.getConferenceJid(), iCallInstance.GetId(),
                    iCallSession.GetJid().BareJidStr(),
                    callViewModel.getDisplayName(),
                    callViewModel.getCallType(),
                    0,
                    true);
            AccountRepositoryManager.getInstance().getRepository().refreshCallLog(iCallInstance.GetId());
            recordCallEvent(iCallInstance.GetId(), true);
        }
        AppContainer.getInstance().getCallManager().refreshCallNotification(context);
        // Clearing the caller status makes the forward timeout leave the call alone and stops
        // handleMediaConnecting from repeating its first-time work.
        callViewModel.setCaller(null);
        callViewModel.setScreenShared(true);

        // Without a stored speaker choice, a video call uses the speaker unless a wired headset or
        // Bluetooth is present, where it only refreshes. An audio-only call uses isNotified, which
        // acceptCall sets to its withVideo argument.
        if (callViewModel.getEncrypted() == null)
        {
            if(!iCallInstance.IsVideoMuted())
            {
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if( !audioManager.isWiredHeadsetOn() && !AppContainer.getInstance().getCallManager().isBluetoothConnected())
                {
                    setSpeaker(true, true);
                }
                else
                {
                    callViewModel.refresh();
                }
            }
            else
            {
                setSpeaker(callViewModel.isNotified(),true);
            }
        }
        else
        {
            setSpeaker(callViewModel.getEncrypted(), true);
        }

        AppLogger.verbose("CallPojo", "OnCallInProgress " + callUiListener + " " + callActivity);
        if(callUiListener != null && callActivity != null)
        {
            callUiListener.showRemoteRenderer(iCallSession, callActivity, iCallInstance);
        }
        if(iCallInstance.IsIncomingCall())
        {
            callViewModel.setCallType(CallEvent.CallType.RECEIVED_CALL);
        }
        // startedAt is set only once, so a resume after hold keeps the original start and the
        // elapsed seconds keep counting from it.
        if(callViewModel.getStartedAt() <= 0)
        {
            callViewModel.setStartedAt(System.currentTimeMillis());
            statsTracker.setLastUpdate(System.currentTimeMillis());
        }
        startDurationTimer();
        if(callActivity != null)
        {
            // Volume keys now control the voice call stream until OnSessionHangup switches them
            // back.
            callActivity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
        if(callViewModel.isHoldRequested())
        {
            AnalyticsManager mngr = AnalyticsManager.getInstance();
            if (mngr != null)
            {
                mngr.trackEvent("A_Call_Bluetooth", null);
            }
        }
    }

    /**
     * The held session's JID joins the participant ids until onCallInProgress removes it. Only a
     * one-to-one call or the mixer session changes state. Local video is muted only when the
     * device audio is not in call or ringtone mode and local video is on. The call becomes
     * ON_HOLD_RECEIVED with the hold tone, a broadcast and a notification refresh.
     */
    public void onCallOnHold(ICallSession iCallSession)
    {
        AppLogger.verbose("CallPojo", "OnCallOnHold " + iCallSession.GetJid().BareJidStr() + " " + callViewModel.getParticipants(context).size());
        callViewModel.getParticipantIds().add(iCallSession.GetJid().BareJidStr());

        if (callViewModel.getParticipants(context).size() > 1 && !iCallSession.IsMixer())
        {
            callViewModel.refresh();
        }
        else
        {
            if (audioManager.getMode() != AudioManager.MODE_IN_CALL && audioManager.getMode() != AudioManager.MODE_RINGTONE)
            {
                if(callViewModel.isRinging())
                {
                    setVideoMuted(false);
                }
            }

            callViewModel.setState(CallViewModel.CallState.ON_HOLD_RECEIVED, true);

            AppContainer.getInstance().getSoundManager().playHoldTone(context);

            Intent intent = new Intent("IMediaEngineListener.MSG_CALL_ON_HOLD");
            context.sendBroadcast(intent);
            AppContainer.getInstance().getCallManager().refreshCallNotification(context);
        }
    }

    /**
     * Moves the model to ACTIVE, then unmutes local video when the screen is in the foreground
     * with the speaker on and redraws every session's remote video. The resume tone plays only
     * after a hold that was not remote. Finally the audio device is chosen again from the stored
     * speaker choice or isNotified.
     */
    public void resumeActiveCall()
    {
        callViewModel.setState(CallViewModel.CallState.ACTIVE, true);
        final CallActivity currentActivity = AppContainer.getInstance().getCallManager().getCallActivity();
        if(currentActivity != null)
        {
            if(!currentActivity.isInBackground() && callViewModel.isSpeakerOn())
            {
                setVideoMuted(true);
            }

            if(getUiListener()!=null)
            {
                for(final ICallSession iCallSession : getCallInstance().GetSessions().values())
                {
                    getUiListener().showRemoteRenderer(iCallSession, currentActivity, getCallInstance());
                }
            }
            if (!callViewModel.isRemoteHold() && callViewModel.wasOnHold())
            {
                AppContainer.getInstance().getSoundManager().playResumeTone(currentActivity);
            }
        }

        // The same broadcast action as onCallOnHold; receivers read the model's state to tell hold
        // from resume.
        Intent intent = new Intent("IMediaEngineListener.MSG_CALL_ON_HOLD");
        context.sendBroadcast(intent);
        AppContainer.getInstance().getCallManager().refreshCallNotification(context);
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        if(talk != null && isSessionLoggedIn())
        {
            IMediaEngine mediaEngine = talk.GetMediaEngine();
            final AUDIO_DEVICE_TYPE audioType;
            if(callViewModel.getEncrypted() == null)
            {
                audioType = CallHelper.selectAudioDevice(mediaEngine.GetAvailableAudioDevices(), callViewModel.isNotified(), !callViewModel.isOngoing());
            }
            else
            {
                audioType = CallHelper.selectAudioDevice(mediaEngine.GetAvailableAudioDevices(), callViewModel.getEncrypted(), !callViewModel.isOngoing());
            }
            callViewModel.setHoldRequested(audioType == AUDIO_DEVICE_TYPE.BLUETOOTH, true);
            // The device result is only logged; the Bluetooth flag is stored before the switch.
            boolean result = mediaEngine.SetAudioDevice(audioType);
            AppLogger.verbose("BTconnection", " SetAudioDevice " + audioType + " result:" + result);
        }
    }

    public void onReceivedAccept(ICallSession iCallSession)
    {
        // Remote acceptance only stops the call sound; the session's later state drives the rest.
        AppContainer.getInstance().getSoundManager().stopCallSound();
    }

    /**
     * Ringing with media stops the local call sound. Only an outgoing call moves from CONNECTING
     * to RINGING, so repeated ringing and incoming calls keep their status.
     */
    public void onRinging(final ICallInstance iCallInstance,final ICallSession iCallSession,boolean withMedia)
    {
        if(withMedia)
        {
            AppContainer.getInstance().getSoundManager().stopCallSound();
        }

        if (!iCallInstance.IsIncomingCall() && callViewModel.getCaller() == CallStatus.CONNECTING_STATUS)
        {
            callViewModel.setCaller(CallStatus.RINGING_STATUS, true);
        }

        AppLogger.verbose("CallPojo", "Started ringing");
    }

    /**
     * Copies the session's remote video state into localHold and the blocked flag and the
     * instance's into the favorite flag; a mixer session also names the remote side and the caller
     * id.
     */
    public void onSessionInitiated(final ICallInstance iCallInstance,final ICallSession iCallSession)
    {
        Log.v("CallPojo", "OnSessionInitiated: " + iCallSession.GetJid().BareJidStr() + " " + iCallSession.IsVideoMuted());
        this.callViewModel.setLocalHold(!iCallSession.IsVideoMuted());
        statsTracker.setBlocked(!iCallSession.IsVideoMuted());
        statsTracker.setFavorite(!iCallInstance.IsVideoMuted());

        if(iCallSession.IsMixer())
        {
            setRemoteName(iCallSession.GetJid().BareJidStr());
            statsTracker.setTitle(iCallSession.GetJid().BareJidStr());
            callViewModel.setCallerId(iCallSession.GetJid().BareJidStr());
        }
        // The forward timer is armed only for an outgoing non-SIP session, once per call, and
        // never for a session on the call-forward domain; the string compares '@' plus the
        // session's domain.
        if(!iCallInstance.IsIncomingCall() && !iCallSession.IsSip() && !callForwardStarted
                && !"@callforward.example".equals("@"+ iCallSession.GetJid().Domain()))
        {
            Participant user = AppContainer.getInstance().getContactManager()
                    .getUserContact(iCallSession.GetJid().BareJidStr()).get();

            if(user != null && user.getProfile()!=null  && user.getProfile().getCallForwardSettings() != null
                    && user.getProfile().getCallForwardSettings().getDelayedActivation() > 0)
            {
                AppLogger.debug("CallPojo", "call forward handler started, delay: " + user.getProfile().getCallForwardSettings().getDelayedActivation());
                callForwardStarted = true;
                // The delay is in seconds. Example: 20 queues MSG_CALL_FORWARD 20,000 ms later,
                // and stopTimers or hangUp removes it.
                handler.sendEmptyMessageDelayed(MSG_CALL_FORWARD, user.getProfile().getCallForwardSettings().getDelayedActivation() * 1000);
            }
        }
    }

    /**
     * isNotified keeps the withVideo choice; onCallInProgress and resumeActiveCall use it for the
     * speaker when no choice is stored.
     */
    public void acceptCall(boolean withVideo)
    {
        if(!hungUp)
        {
            AppLogger.debug("CallPojo", "accepted call with video:" + withVideo);
            callViewModel.setNotified(withVideo, false);
            callInstance.Accept(withVideo);
        }
    }

    /**
     * Replays each session's current state through the same handlers as OnSessionStateChanged.
     * IN_PROGRESS is replayed only when the model is ACTIVE, so a call on hold by the user is not
     * resumed. RECEIVED_HANGUP repeats the conference test of OnSessionStateChanged but plays no
     * end sound.
     */
    public void handleExistingSessions()
    {
        for (final ICallSession session : callInstance.GetSessions().values())
        {
            switch (session.GetSessionState())
            {
                case MEDIA_CONNECTING:
                    handleMediaConnecting(callInstance, session);
                    break;
                case RINGING_WITH_MEDIA:
                    onRinging(callInstance,session,true);
                    break;
                case RINGING_WITHOUT_MEDIA:
                    onRinging(callInstance,session,false);
                    break;
                case IN_PROGRESS:
                    if (callViewModel.getState() == CallViewModel.CallState.ACTIVE)
                    {
                        onCallInProgress(callInstance, session);
                    }
                    break;

                case RECEIVED_HANGUP:
                    if (callViewModel.isOngoingConference() && (!callViewModel.isOngoingConference() || !session.IsMixer()))
                    {
                        break;
                    }
                    callViewModel.setIncoming(true);
                    AppContainer.getInstance().getSoundManager().stopCallSound();
                    break;
                case SENT_HANGUP:
                    AppContainer.getInstance().getSoundManager().stopCallSound();
                    // Runs the hangup path as a decline, so an outgoing one-to-one call with a
                    // screen attached also shows the declined toast. The empty default case
                    // follows.
                    OnSessionHangup(callInstance, session, HANGUP_REASON.HANGUP_DECLINE);
                
                default:
            }
        }
    }

    /**
     * Stops only the forward timeout and the duration timer; listeners stay registered and the
     * call is not hung up.
     */
    public void release()
    {
        stopTimers();
    }

    /**
     * purge drops cancelled tasks from the queue; clearing the field lets startDurationTimer
     * create a new timer.
     */
    public void stopDurationTimer()
    {
        if (durationTimer != null)
        {
            durationTimer.cancel();
            durationTimer.purge();
            durationTimer = null;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {
        Log.v("CallPojo", "AudioFocusChange " + focusChange);

    }

    public String getRemoteName()
    {
        return remoteName;
    }

    public ICallInstance getCallInstance()
    {
        return callInstance;
    }

    public String getInstanceId()
    {
        return instanceId;
    }

    public CallViewModel getCallViewModel()
    {
        return callViewModel;
    }

    public ChatInfo getStatsTracker()
    {
        return statsTracker;
    }

    public CallVideoRenderer getUiListener()
    {
        return callUiListener;
    }

    /**
     * The flag is set before the engine call, so repeated calls and later commands are no-ops, and
     * the timers stop first so the forward timeout cannot fire again.
     */
    public void hangUp()
    {
        AppLogger.debug("CallPojo", "HangUp " + hungUp);
        if(!hungUp)
        {
            hungUp = true;
            stopTimers();
            callInstance.Hangup();
        }
    }

    public boolean isHungUp()
    {
        return hungUp;
    }

    public boolean isCallForwardDone()
    {
        return callForwardDone;
    }

    /**
     * The state of the call as the call screen shows it.
     */
    public CallViewModel getCallInfo()
    {
        return callViewModel;
    }

    /**
     * False when no model exists.
     */
    public boolean isVideoActive()
    {
        if(callViewModel != null)
        {
            return callViewModel.isVideoActive();
        }
        else
        {
            return false;
        }
    }

    // The names the call screen uses for the operations above.

    public void answer(boolean withVideo)
    {
        // Same hungUp guard and notified update as acceptCall.
        acceptCall(withVideo);
    }

    public void hangup()
    {
        hangUp();
    }

    public ICallInstance getCall()
    {
        return getCallInstance();
    }

    public String getCallInstanceId()
    {
        return getInstanceId();
    }

    public CallViewModel getCallModel()
    {
        return getCallViewModel();
    }

    /**
     * True while no call screen is attached.
     */
    public boolean isDetached()
    {
        return callActivity == null;
    }

    public void setVideoRenderer(CallVideoRenderer renderer)
    {
        setUiListener(renderer);
    }

    /**
     * setVideoMuted passes the inverse of its flag to SetMuteVideo, so enabling the camera
     * unmutes the local video.
     */
    public void setCameraEnabled(boolean enabled)
    {
        // Example: setCameraEnabled(true) leads to SetMuteVideo(false).
        setVideoMuted(enabled);
    }

    public void setEarpiece(boolean earpiece, boolean updateDb)
    {
        // Example: earpiece true calls setSpeaker(false, updateDb), which uses !isOngoing() as the
        // requested-device flag.
        setSpeaker(!earpiece, updateDb);
    }

    public void toggleBluetooth(boolean on, boolean updateDb)
    {
        setBluetoothAudio(on, updateDb);
    }

    /**
     * Holds or resumes the call: the audio is muted while held and the model records the hold.
     */
    public void setHold(boolean hold, boolean dispatch, boolean... playTone)
    {
        // Passes hold directly to SetMute, whereas setMute inverts its flag. The model records the
        // hold even after hang-up.
        if (!hungUp)
        {
            callInstance.SetMute(hold);
        }
        callViewModel.setLocalHold(hold, dispatch);
    }

    public CallViewModel getCallState()
    {
        return getCallViewModel();
    }

    /** The call's video state (isEnabled() while video is on). */
    public CallViewModel getVideo()
    {
        return callViewModel;
    }

    /** The call is still going on. */
    public boolean isActive()
    {
        // False when no model exists.
        return callViewModel != null && callViewModel.isActive();
    }
}
