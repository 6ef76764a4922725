/*
 * Android service that hosts the chat and call client. It registers itself in AppContainer, logs
 * in from a stored session and listens to media engine events. When a call is created, it stores
 * the call and decides whether the call becomes current; if so, it may open the call screen, play
 * alerts and post a call notification off the main thread, which can promote the service to the
 * foreground. When a call is destroyed, the service leaves the foreground once no current call
 * remains. Login runs from onCreate above API level TIRAMISU and from every onStartCommand at or
 * below it.
 */
package com.velvevel.talk.managers;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.BLUETOOTH_AUDIO_STATE;
import com.velvevel.talk.api.datatypes.HANGUP_REASON;
import com.velvevel.talk.api.listeners.IMediaEngineListener;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.notifications.NotificationManagerHelper;
import com.velvevel.talk.pojos.notificationModels.CallNotificationModel;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.commons.AsyncExecutor;

import java.util.Set;

public class WoowService extends Service implements IMediaEngineListener {

    /**
     * Set in onCreate; used to post a call notification directly when startForeground is skipped
     * or fails.
     */
    private NotificationManager notificationManager;

    /**
     * Static, so code without an instance can check. It matches a hard-coded class name string, so
     * this literal must track the class's package and name.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // On API 26 and later getRunningServices returns only the caller's own services, which
        // still includes this one.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.velvevel.talk.managers.WoowService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like isServiceRunning, but also requires the service to be running in the foreground.
     */
    private boolean isForegroundServiceRunning() {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WoowService.class.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        AppLogger.debug("WoowService", "onCreate()");
        super.onCreate();
        setNotificationManager((NotificationManager) getSystemService(NOTIFICATION_SERVICE));

        // Above TIRAMISU login happens once, at creation; at or below it, onStartCommand does it
        // on every start. Exactly one of the two paths applies on a given device.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            loginIfPossible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener is detached, preferences refreshed and the service registration cleared
        // only when a chat client exists.
        if (AppContainer.getInstance().getWoowTalkApi() != null) {
            AppLogger.debug("WoowService", "onDestroy() -> signOut");
            AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().RemoveListener(this);
            AppContainer.getInstance().getConversationManager().refreshPreferences();
            AppContainer.getInstance().clearWoowService();
        }

        // Passing true also removes the foreground notification.
        stopForeground(true);

        AppLogger.debug("WoowService", "onDestroy() -> removing listener");
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if (intent == null) {
            AppLogger.debug("WoowService", "onStartCommand(): intent is null");
        } else {
            AppLogger.debug("WoowService", "onStartCommand(): intent : " + intent.getAction());
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            loginIfPossible();
        }

        // START_NOT_STICKY: if the system kills the service, it is not recreated until a new start
        // request arrives.
        return START_NOT_STICKY;
    }

    public void loginIfPossible() {
        AppLogger.debug("WoowService", "checkIfLoggedIn");
        // Registers this instance only when none is set, so an existing registration is kept.
        // Registration adds it as a media engine listener, so the chat client must exist first.
        if (AppContainer.getInstance().getWoowService() == null) {
            AppContainer.getInstance().initWoowTalk(getApplicationContext());
            AppContainer.getInstance().setWoowService(this);
        }

        // Login is attempted only when not already logged in and the stored session has both a
        // username and a password.
        if (!AppContainer.getInstance().getUserCache().isWsLoggedIn() && AppContainer.getInstance().getUserCache().getWsSession() != null
                && AppContainer.getInstance().getUserCache().getWsSession().getUsername() != null && AppContainer.getInstance().getUserCache().getWsSession().getPassword()!= null) {

            // When isLoginFromWs is false, the service marks itself connecting, calls
            // signInToWs(this, true, false) and immediately calls loginToJabber2. Otherwise it
            // calls only signInToWs(this, true, true).
            if (!AppContainer.getInstance().getUserCache().isLoginFromWs()) {
                AppLogger.debug("WoowService", "onWoowServicesCreated() -> logging in with username");
                AppContainer.getInstance().getUserCache().setConnecting(this, true);
                AppContainer.getInstance().getWsManager().signInToWs(this, true, false);
                AppContainer.getInstance().getUserCache().loginToJabber2();
            } else {
                AppLogger.debug("WoowService", "onWoowServicesCreated() -> logging in with username, backend first, firstLoginAttempt");
                AppContainer.getInstance().getWsManager().signInToWs(this, true, true);
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the task is removed, any call notification is cancelled if the helper exists.
        super.onTaskRemoved(rootIntent);

        if (AppContainer.getInstance().getNotificationManagerHelper() != null)
            AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(this);
    }

    @Override
    public void OnJoinCallBindingFailed(IJid callId, String callSessionId, HANGUP_REASON hangupReason) { // one to one
        AppLogger.debug("WoowService", "OnJoinCallBindingFailed()");

    }

    @Override
    public void OnPushCallBindingFailed(IJid callId, String callSessionId, final HANGUP_REASON hangupReason) { // one to many
        // Clears the held call, stops the call sound and broadcasts the destroy action before
        // showing a reason-specific toast; reasons not listed show nothing.
        AppLogger.debug("WoowService", "OnPushCallBindingFailed()");

        AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(this);
        AppContainer.getInstance().getCallManager().setHeldCall(null);
        AppContainer.getInstance().getSoundManager().stopCallSound();

        // The action string must match what the receivers listen for, because it is sent as a
        // plain string.
        sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_DESTROY"));

        switch (hangupReason) {
            case HANGUP_NOT_FOUND:
                Toast.makeText(this, getResources().getString(R.string.call_call_not_found), Toast.LENGTH_SHORT).show();
                break;
            case HANGUP_TIMEOUT:
                // Uses the roster display name when the contact is known, otherwise the bare jid,
                // so the toast reads "<name or jid> " plus the localized text.
                String userDisplayName = "";
                String jid = callId.BareJidStr();
                if (AppContainer.getInstance().getContactManager().getRosterItemForJid(callId) != null) {
                    userDisplayName = AppContainer.getInstance().getContactManager().getRosterItemForJid(callId).getNameToShow();
                } else {
                    userDisplayName = jid;
                }

                Toast.makeText(this, userDisplayName + " " + getResources().getString(R.string.in_call_did_not_receive_your_call), Toast.LENGTH_SHORT).show();
                break;
            case HANGUP_REMOTELY_ANSWERED:
                UiUtils.showToast(this, R.string.call_remote_hangup_answered, Toast.LENGTH_SHORT);
                break;
            case HANGUP_INCOMPATIBLE_CLIENT:
                UiUtils.showToast(this, R.string.call_remote_hangup_incompatible, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnCallCreate(ICallInstance icallinstance) {
        AppLogger.debug("WoowService", "OnCallCreate() -> callId :" + icallinstance.GetId());
        // The call is put into both maps, keyed by instance id, before the acceptance check, so
        // even a call that does not become current is tracked until OnCallDestroy.
        final CallPojo call = new CallPojo(icallinstance, this);
        //Add the call to call mapping
        AppLogger.verbose("WoowService", "Adding call to CallManager");
        AppContainer.getInstance().getCallManager().getCalls().put(call.getInstanceId(), call);
        AppContainer.getInstance().getCallManager().getCallStates().put(call.getInstanceId(), call.getStatsTracker());

        try {
            AudioManager audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);

            // && binds tighter than ||, so a call that replaces another (non-empty
            // GetCallReplacedId) is always accepted. Otherwise acceptance needs canAcceptCall,
            // exactly one tracked call and an audio mode that is neither in-call nor ringtone. For
            // example, a second call arriving during a call gives a count of 2 and is skipped
            // unless it replaces one.
            if (AppContainer.getInstance().getCallManager().canAcceptCall(this) && AppContainer.getInstance().getCallManager().getCallCount() == 1 &&
                    audioManager.getMode() != AudioManager.MODE_IN_CALL && audioManager.getMode() != AudioManager.MODE_RINGTONE ||
                    !TextUtils.isEmpty(call.getCallInstance().GetCallReplacedId())) {

                AppContainer.getInstance().getCallManager().setCurrentCallId(call.getInstanceId());
                AppContainer.getInstance().getCallManager().setFocusedCallId(call.getInstanceId());

                // The screen switches to this call from the one it shows: a previous call, or the
                // pushed call this one binds.
                if (AppContainer.getInstance().getCallManager().getPreviousCall() != null || AppContainer.getInstance().getCallManager().getHeldCall() != null) {
                    sendBroadcast(new Intent("IMediaEngineListener.MSG_CALL_SWITCH"));
                }

                // Declared final so the notification lambda below can capture it.
                final NotificationManagerHelper.CallState callState;
                if (icallinstance.IsIncomingCall()) {
                    //In case we are in an active call show the call notification as connected state, ie
                    //bypass the incoming one
                    if (AppContainer.getInstance().getCallManager().getCurrentCall() != null &&
                            AppContainer.getInstance().getCallManager().getCurrentCall().getCallViewModel().isActive()) {
                        callState = NotificationManagerHelper.CallState.ACTIVE;
                    } else {
                        callState = NotificationManagerHelper.CallState.INCOMING;
                    }
                    // For a replacing call, remote renderers are removed from the replaced call's
                    // UI listener, if that call is still tracked.
                    if (call.getCallInstance() != null && !TextUtils.isEmpty(call.getCallInstance().GetCallReplacedId())) {
                        CallPojo c = AppContainer.getInstance().getCallManager().getCalls().get(call.getCallInstance().GetCallReplacedId());
                        if (c != null && c.getUiListener() != null) {
                            c.getUiListener().removeAllRemoteRenderers(c.getCallInstance());
                        }
                    }
                } else {
                    callState = NotificationManagerHelper.CallState.ACTIVE;
                }

                // Outgoing calls always start the call activity. Incoming calls start it only when
                // getCurrentCall returns null and the API level is below Q.
                if (!icallinstance.IsIncomingCall() || (AppContainer.getInstance().getCallManager().getCurrentCall() == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q))
                    AppContainer.getInstance().getCallManager().startCallActivity(this);

                // Alerts play only for incoming calls, and only when getCurrentCall returns null.
                if (icallinstance.IsIncomingCall() && AppContainer.getInstance().getCallManager().getCurrentCall() == null) {
                    AppContainer.getInstance().getSoundManager().playCallAlerts(this);
                }

                // Builds and shows the notification on the misc operations pool rather than the
                // calling thread; failures go to the app logger and crash listener.
                AsyncExecutor.executeRunnableWithLogging(() -> {
                    showCallNotification(call, callState);
                }, AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * If startForegroundSafely throws, the notification is still posted directly under the same
     * id.
     */
    private void showCallNotification(CallPojo call, NotificationManagerHelper.CallState callState) {
        CallNotificationModel callNotificationModel = new CallNotificationModel(WoowApplication.getAppContext(),
                call, callState);
        Notification note = AppContainer.getInstance().getNotificationManagerHelper().showCallNotification(this, callNotificationModel, false, false, true);

        try {
            startForegroundSafely(callNotificationModel.getNotificationId(), note);
        } catch (Exception e) {
            notificationManager.notify(callNotificationModel.getNotificationId(), note);
        }

    }

    /**
     * Returns true only when this call made the service foreground. It returns false when the
     * service is already foreground, in which case this method posts nothing, and also when
     * startForeground throws, in which case the notification is posted directly instead.
     */
    public boolean startForegroundSafely(int id, Notification notification) {
        if (!isForegroundServiceRunning()) {
            try {
                startForeground(id, notification);
                return true;
            } catch (Exception e) {
                notificationManager.notify(id, notification);
                return false;
            }
        } else {
            return false;
        }
    }

    public void setNotificationManager(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public void OnCallDestroy(final ICallInstance icallinstance) {
        AppLogger.debug("WoowService", "OnCallDestroy() -> " + icallinstance.GetId() +
                " si " + icallinstance.GetSessions());
        // The call is removed first so the getCurrentCall check below sees the updated state.
        AppContainer.getInstance().getCallManager().removeCall(this, icallinstance.GetId());

        // The service leaves the foreground only when no current call remains; other tracked calls
        // do not keep it there.
        if (AppContainer.getInstance().getCallManager().getCurrentCall() == null) {
            stopForeground(true);
        }
    }

    @Override
    public void OnActiveGroupChatCallListChanged() {
        AppLogger.debug("WoowService", "OnActiveGroupChatCallListChanged()");

    }

    @Override
    public void OnAvailableAudioDevicesChanged(Set<AUDIO_DEVICE_TYPE> devices) {
        AppLogger.debug("BTconnection","OnAvailableAudioDevicesChanged() -> devices:" + devices.toString());

        // The Bluetooth flag is updated immediately; only the routing is delayed.
        AppContainer.getInstance().getCallManager().setBluetoothAvailable(devices.contains(AUDIO_DEVICE_TYPE.BLUETOOTH));

        // new Handler() binds to the calling thread's Looper and runs routeAudioDevice 1000 ms
        // later, when it rereads the current call and devices.
        new Handler().postDelayed(() -> {
            WoowService.routeAudioDevice();
        }, 1000);
    }

    @Override
    public void OnBluetoothAudioStateChange(BLUETOOTH_AUDIO_STATE arg0) {
        AppLogger.debug("BTconnection","OnBluetoothAudioStateChange() -> bluetooth_audio_state:" + arg0);
    }

    @Override
    public void OnCallFocusChange(ICallInstance old, ICallInstance current) {
        AppLogger.debug("WoowService", "OnCallFocusChange()");

    }

    @Override
    public void OnIsCallActive(IJid callSessionId, String arg1, boolean arg2) {
        AppLogger.debug("WoowService", "OnIsCallActive()");

    }

    @Override
    public void OnPreviewFrameSizeChanged(int width, int height) {
        AppLogger.debug("WoowService", "OnPreviewFrameSizeChanged()");

    }

    /**
     * Does nothing without a current call, without a client, or when not logged in. Otherwise it
     * may turn on the speaker, picks an audio device, applies it to the engine and updates the
     * hold flag on the view model.
     */
    private static void routeAudioDevice() {

        CallPojo targetCall = AppContainer.getInstance().getCallManager().getCurrentCall();
        if (targetCall == null) {
            return;
        }

        IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
        if (api == null || !AppContainer.getInstance().getUserCache().isWsLoggedIn())
            return;

        CallViewModel callViewModel = targetCall.getCallViewModel();

        IMediaEngine engine = api.GetMediaEngine();

        // A call that is still ringing with the speaker off gets the speaker turned on before the
        // device is chosen.
        if (callViewModel.isRinging() && !callViewModel.isSpeakerOn()) {
            targetCall.setSpeaker(true, false);
        }

        AUDIO_DEVICE_TYPE audioDevice;

        // When getEncrypted is null, the video flag (isNotified) is passed instead.
        if (callViewModel.getEncrypted() == null) {
            // The third argument is true while the call is not yet ongoing.
            audioDevice = CallHelper.selectAudioDevice(engine.GetAvailableAudioDevices(), callViewModel.isNotified(), !callViewModel.isOngoing());
        } else {
            audioDevice = CallHelper.selectAudioDevice(engine.GetAvailableAudioDevices(), callViewModel.getEncrypted(), !callViewModel.isOngoing());
        }

        engine.SetAudioDevice(audioDevice);

        // The first argument is true only when the chosen device is BLUETOOTH.
        callViewModel.setHoldRequested(audioDevice ==
                AUDIO_DEVICE_TYPE.BLUETOOTH, true);

        AppLogger.debug("BTconnection", "OnAvailableAudioDevicesChanged() -> SetAudioDevice:" + audioDevice);
    }

}
