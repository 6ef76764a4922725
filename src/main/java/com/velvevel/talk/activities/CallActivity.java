/*
 * Runs the full-screen call screen. It picks one call source and shows it in a CallLayout: a live
 * engine call from the call manager, a pushed held call, a phone number to dial through the
 * service, or a conversation id from the launching intent. The layout's button events go back to
 * those call objects. Most branches depend on shared state reached through the AppContainer
 * singleton, mainly the call manager's current call and held call, and refreshCallView rebinds the
 * view to whichever exists on each resume and call switch. One broadcast receiver, registered in
 * onCreate and removed in onDestroy, reacts to login results, engine call events, headset,
 * screen-off and Bluetooth SCO changes. Actions that need a permission show a dialog first and
 * continue in onRequestPermissionsResult under the matching request code.
 */
package com.velvevel.talk.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.velvevel.talk.R;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.api.IDevice;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.REJECT_REASON;
import com.velvevel.talk.managers.CallManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackActivity;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.StateListener;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.CallStatus;
import com.velvevel.talk.pojos.webservice.CallVideoRenderer;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.ads.singleplacement.AdPlacementListener;
import com.velvevel.talk.utils.ads.singleplacement.AdWaterfallSinglePlacement;
import com.velvevel.talk.views.CallLayout;
import com.velvevel.talk.views.DialpadNumbersLayout;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;

public class CallActivity extends WoowRootActivity implements SensorEventListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Created once, lazily, by setupAds at the end of refreshCallView, then kept for the life of
     * the activity; createAdPlacement hands out its listener.
     */
    private AdWaterfallSinglePlacement adPlacement;
    /**
     * Activity-scoped Bluetooth state holder obtained in onCreate. Its LiveData feeds
     * handleBluetoothState, and refreshState is asked again after a Bluetooth toggle, a layout
     * update request and the Bluetooth permission result.
     */
    private BluetoothViewModel callViewModel;
    /**
     * Video renderer bound to the engine and the layout; only created while the jabber login is
     * active, so onPause and onResume check it for null before pausing or resuming video.
     */
    private CallVideoRenderer callMediaHelper;
    /**
     * Engine from the WoowTalk API, fetched only when isSipEnabled holds; onSwitchCamera and the
     * SCO answer path use it directly.
     */
    private IMediaEngine mediaEngine;
    /**
     * The proximity listener is registered in onResume and removed in onPause, so sensor events
     * arrive only while the screen is in front.
     */
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * The same call manager that AppContainer returns, cached in onCreate; code below reaches it
     * both through this field and through AppContainer.
     */
    private CallManager callSession;
    /**
     * Engine call taken from the call manager by refreshCallView. It stays null while only a
     * pushed held call, a phone-via-Woow number or an outgoing request exists, and most button
     * handlers do nothing then.
     */
    private CallPojo currentCall;
    /**
     * Inflated in onCreate from the portrait or the tablet layout; it is also the listener
     * attached to call models and held calls.
     */
    private CallLayout callLayout;
    /**
     * Model of the current call. refreshCallView assigns it only when a current call exists, so it
     * keeps the value from the last bound call otherwise.
     */
    private CallViewModel callModel;
    /**
     * Filled by the ACTIVITY_CHANGED broadcast; startCall and dialConversation read it in
     * preference to the intent extra, which is removed right after it is copied.
     */
    private String conversationId;
    /**
     * Index into the engine's video capture device list, 0 or 1, mirrored into the call model so
     * it survives a rebind.
     */
    private int cameraIndex;

    /**
     * Set by dialConversation; once true, the next refreshCallView removes the conversation extra,
     * so hasConversationExtra turns false and the outgoing request is not repeated.
     */
    private boolean conversationStarted;
    /**
     * Raised before each permission dialog and cleared when a current call is bound. While it is
     * true, refreshCallView does not end the screen when it finds no call source, so the screen
     * stays open behind the dialog.
     */
    private boolean waitingForPermission = false;
    /**
     * Latches true the first time SCO reports connected; nothing in this class sets it back. The
     * SCO answer paths only act after this latch.
     */
    private boolean scoAudioConnected = false;
    /**
     * True between onPause and onResume; read by others through isInBackground.
     */
    private boolean inBackground;

    /**
     * Every message, whatever it holds, only makes the layout redraw the call duration; getHandler
     * exposes it so duration ticks can be posted from outside.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            callLayout.updateDuration();
        }
    };

    /**
     * Single receiver for all actions registered in onCreate; it dispatches on the action string
     * and often touches callModel, which may still be null when no engine call has been bound.
     */
    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.verbose("CallActivity", "broadcast received: " + intent.getAction());

            if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_SUCCESS")) {
                handleLoginSuccess();
            } else if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_FAIL")) {
                handleLoginFailed(intent);
            } else if (intent.getAction().equals("IMediaEngineListener.MSG_CALL_DESTROY")) {
                endCall();
            } else if (intent.getAction().equals("IMediaEngineListener.MSG_CALL_FORWARDED")) {
                // Only acts when no engine call is current: the model, if any, is shown as
                // connecting, the ring sound stops and the call manager's audio mode goes back to
                // normal.
                if (AppContainer.getInstance().getCallManager().getCurrentCall() == null) {

                    if (callModel != null) {
                        callModel.setStatus(CallStatus.CONNECTING_STATUS, true);
                    }

                    AppLogger.debug("CallActivity", "call forwarded!");

                    AppContainer.getInstance().getSoundManager().stopCallSound();
                    AppContainer.getInstance().getCallManager().setAudioMode(AudioManager.MODE_NORMAL);
                }
            } else if (intent.getAction().equals("IMediaEngineListener.MSG_CALL_SWITCH")) {
                Log.v("CallPojo", "MSC_CALL_SWTCH received");
                // When another engine call becomes current, the layout is cleared and rebound
                // through refreshCallView. The ring sound stops only if the new call's model
                // already reports connected.
                if (AppContainer.getInstance().getCallManager().getCurrentCall() != null) {
                    callLayout.reset();
                    refreshCallView();
                    if (AppContainer.getInstance().getCallManager().getCurrentCall().getCallModel() != null) {
                        if (AppContainer.getInstance().getCallManager().getCurrentCall().getCallModel().isConnected()) {
                            AppContainer.getInstance().getSoundManager().stopCallSound();
                        }

                    }
                    AppContainer.getInstance().getCallManager().setAudioMode(AudioManager.MODE_NORMAL);
                }


            } else if (intent.getAction().equals("com.velvevel.talk.android.BT_BTN_ANSWER")) {
                // Same path as pressing the answer button, so the microphone and phone-state
                // permission check still applies.
                layoutListener.onAnswer();
            } else if (intent.getAction().equals("com.velvevel.talk.android.CONNECTION_LOST")) {
                // Nothing to do when the connection is lost.
            } else if (intent.getAction().equals("com.velvevel.talk.android.PARTICIPANTS_CHANGED")) {
                if (callModel != null)
                    callModel.onParticipantsChanged();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                // Turning the screen off silences the ringer for this call and stops the sound
                // now.
                if (callModel != null) {
                    callModel.setRingerSilenced(true);
                }
                AppContainer.getInstance().getSoundManager().stopCallSound();
            } else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
                if (callLayout != null)
                    callLayout.loadAvatar();
            } else if (intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED")) {
                // Retries a phone-via-Woow dial once country data arrives. handleLoginSuccess
                // skips dialing while the country repository is not loaded, and this branch covers
                // that gap. An invalid number sets result code 910, ends the screen and shows a
                // toast.
                if (isSipEnabled()) {
                    if (getIntent().getExtras() != null && getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW") != null) {
                        String phoneNumber = TextFormatUtils.normalizeNumber(context, getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW"));

                        PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(phoneNumber);

                        if (!phoneNumberInfo.isValidNumber()) {
                            CallActivity.this.setResult(910);
                            endCall();

                            UiUtils.showToast(CallActivity.this, R.string.unvalid_number, Toast.LENGTH_LONG);
                        } else {
                            CallHelper.dialNumber(CallActivity.this, phoneNumber);
                        }
                    }
                }
            } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The plug state is 0 for unplugged and 1 for plugged; a missing extra gives -1,
                // which matches neither case, so only the Bluetooth step just below runs.
                int state = intent.getIntExtra("state", -1);

                // On any plug change of a connected call with Bluetooth on, the model's Bluetooth
                // flag is toggled, the same step onHoldToggled takes before holding.
                if (callModel != null && callModel.isConnected() && callModel.isBluetoothOn()) {
                    callModel.toggleBluetooth(true);
                }

                switch (state) {
                    case 0:
                        // Headset unplugged: the call is put on hold.
                        if (currentCall != null && callModel != null && callModel.isConnected()) {
                            // getHeadsetHoldState is a nullable Boolean. With null, the call is
                            // held only when remote video is on and no pushed call is held. With
                            // TRUE, it is held with that value. With FALSE, nothing happens.
                            if (callModel.getHeadsetHoldState() == null) {
                                if (callModel.isRemoteVideoOn()) {
                                    // The toast is shown only when the call was not already on
                                    // hold, so repeated unplug events do not repeat it.
                                    if (!callModel.isOnHold()) {
                                        UiUtils.showToast(CallActivity.this, R.string.call_held, Toast.LENGTH_SHORT);
                                    }

                                    if (AppContainer.getInstance().getCallManager().getHeldCall() == null)
                                        currentCall.setHold(true, true);
                                }
                            } else if (callModel.getHeadsetHoldState()) {
                                if (!callModel.isOnHold()) {
                                    UiUtils.showToast(CallActivity.this, R.string.call_held, Toast.LENGTH_SHORT);
                                }

                                currentCall.setHold(callModel.getHeadsetHoldState(), true);
                            }
                        }
                        break;
                    case 1:
                        // Headset plugged in: the call is resumed.
                        if (currentCall != null) {
                            // The resumed toast appears only when the call was actually held;
                            // setHold is called with three arguments here, unlike the unplug path.
                            if (callModel.isOnHold()) {
                                UiUtils.showToast(CallActivity.this, R.string.call_resumed, Toast.LENGTH_SHORT);
                            }

                            currentCall.setHold(false, true, false);
                        }
                        break;
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.ACTIVITY_CHANGED")) {
                // Starts an outgoing call only while the jabber login is active and the
                // conversation extra is present. Without microphone and phone-state permission, a
                // dialog with request code 14 is shown instead, and cancelling it closes the
                // screen.
                if (hasConversationExtra() && isSipEnabled()) {
                    if (getIntent() != null && getIntent().getStringExtra("EXTRA_CONVERSATION_ID") != null) {
                        conversationId = getIntent().getStringExtra("EXTRA_CONVERSATION_ID");

                        if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(CallActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(CallActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                            startCall();
                        } else {
                            waitingForPermission = true;

                            AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(null, CallActivity.this, false,
                                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                                    new Drawable[]{getResources().getDrawable(R.drawable.ic_microphone_permission_32dp), getResources().getDrawable(R.drawable.ic_state_permission_32_dp)},
                                    getString(R.string.permission_required_message_call), getString(R.string.permission_required_message_call_second),
                                    14, new PermissionDialogManager.PermissionCallback() {
                                        @Override
                                        public void onAction() {
                                            finish();
                                        }
                                    });
                        }

                        // Removed in both branches. The permission result for code 14 calls
                        // startCall, which reads the conversationId field, not the extra, so
                        // removing it here does not lose the target.
                        getIntent().removeExtra("EXTRA_CONVERSATION_ID");
                    }
                }
            } else if (intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {

                // Only a connected state sets the latch; the disconnect checks below need it, so a
                // drop is acted on only after SCO had come up.
                if (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0) == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    scoAudioConnected = true;
                }

                AppLogger.debug("SCO_STATE_UPDATE", "CURRENT:" + intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0) + " PREV:" + intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, 0));

                // SCO going from connected to disconnected is treated as a headset button. Before
                // the call connects it answers on the earpiece; once connected it hangs up. The
                // model can claim the event through isScoHandled to skip both.
                if (callModel != null) {
                    // SCO disconnected while the call is not connected yet: answer on the earpiece.
                    if (scoAudioConnected && callModel != null && !(callModel.isConnected()) && !callModel.isScoHandled()
                            && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0) == AudioManager.SCO_AUDIO_STATE_DISCONNECTED
                            && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, 0) == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        AppLogger.debug("ANSWER", "SCO_STATE_UPDATE 1");
                        mediaEngine.SetAudioDevice(AUDIO_DEVICE_TYPE.EARPIECE);

                        layoutListener.onAnswer();
                    } else if (callModel != null && callModel.isConnected() && !(callModel.isScoHandled())
                            && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0) == AudioManager.SCO_AUDIO_STATE_DISCONNECTED
                            && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, 0) == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        layoutListener.onHangup();
                        AppLogger.debug("ANSWER", "SCO_STATE_UPDATE 2");
                    }
                } else {
                    // Without a call model, the same SCO drop answers a pushed held call, but only
                    // while that call does not report ringing; hasActiveCall guarantees
                    // getHeldCall is not null here.
                    if (scoAudioConnected && hasActiveCall()) {
                        if ((callSession.getHeldCall().isRinging() == false)
                                && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0) == AudioManager.SCO_AUDIO_STATE_DISCONNECTED
                                && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, 0) == AudioManager.SCO_AUDIO_STATE_CONNECTED) {

                            layoutListener.onAnswer();
                            AppLogger.debug("ANSWER", "SCO_STATE_UPDATE 3");
                        }
                    }
                }
            }
        }
    };

    /**
     * Callbacks fired by CallLayout's buttons; the receiver, the key handler, handleCallAction and
     * handleLoginFailed reuse them so those inputs behave exactly like a button press.
     */
    CallLayout.ViewListener layoutListener = new CallLayout.ViewListener() {
        /**
         * Listener for the end call button.
         */
        @Override
        public void onHangup() {
            // An engine call that has not ended is hung up through its own object. Otherwise, any
            // pending source is closed: the service is stopped when logged in, or the manager is
            // marked as ending while connecting, then endCall runs. With no source at all nothing
            // happens.
            if (callModel != null && !callModel.isEnded() && currentCall != null) {
                currentCall.hangup();
            } else if (hasActiveCall() || isPhoneViaWoowCall() || hasConversationExtra()) {
                if (isSipEnabled()) {
                    AppUtils.stopWoowService(WoowApplication.getAppContext());
                } else if (isWoowCallEnabled()) {
                    AppContainer.getInstance().getCallManager().setCallEnding(true);
                }

                endCall();
            }
        }

        /**
         * Listener for the answer call button.
         */
        @Override
        public void onAnswer() {
            // Both microphone and phone-state permission are required; if either is missing, a
            // dialog with request code 12 is shown, and its result either answers or rejects the
            // call.
            if (!AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(CallActivity.this, Manifest.permission.RECORD_AUDIO) ||
                    !AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(CallActivity.this, Manifest.permission.READ_PHONE_STATE)) {

                waitingForPermission = true;

                AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(null, CallActivity.this, false,
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                        new Drawable[]{getResources().getDrawable(R.drawable.ic_microphone_permission_32dp), getResources().getDrawable(R.drawable.ic_state_permission_32_dp)},
                        getString(R.string.permission_required_message_call), getString(R.string.permission_required_message_call_second),
                        12);
            } else {
                // With no held call, the engine call is answered audio-only; a held call goes
                // through acceptCall. If neither exists, the press has no effect.
                if (!hasActiveCall()) {
                    if (currentCall != null) {
                        currentCall.answer(false);
                    }
                } else {
                    acceptCall();
                }
            }
        }

        /**
         * Listener for the answer video call button.
         */
        @Override
        public void onAnswerVideo() {
            // Video answer needs camera too. The permission array order (audio, camera, phone
            // state) is the order the code 19 result reads grantResults in: index 0, 1 and 2.
            PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();

            if (!(permissionsManager.isPermissionGranted(CallActivity.this, Manifest.permission.RECORD_AUDIO) &&
                    permissionsManager.isPermissionGranted(CallActivity.this, Manifest.permission.CAMERA) &&
                    permissionsManager.isPermissionGranted(CallActivity.this, Manifest.permission.READ_PHONE_STATE))) {

                waitingForPermission = true;
                permissionsManager.showPermissionDialog(null, CallActivity.this, false,
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                        new Drawable[]{getResources().getDrawable(R.drawable.ic_microphone_permission_32dp), getResources().getDrawable(R.drawable.ic_camera_permission_32dp), getResources().getDrawable(R.drawable.ic_state_permission_32_dp)},
                        getString(R.string.permission_required_message_video), getString(R.string.permission_required_message_video_second),
                        19);
            } else {
                if (!hasActiveCall()) {
                    if (currentCall != null) {
                        currentCall.answer(true);
                    }
                } else {
                    acceptCall();
                }
            }
        }

        /**
         * Listener for the decline call button.
         */
        @Override
        public void onReject() {
            // A held pushed call is rejected through rejectCall; otherwise the engine call, if
            // present, is declined with the decline reason.
            if (!hasActiveCall()) {
                if (currentCall != null) {
                    currentCall.reject(REJECT_REASON.REJECT_DECLINE);
                }
            } else {
                rejectCall();
            }
        }

        /**
         * Listener for the bluetooth button.
         */
        @Override
        public void onBluetoothToggled(boolean enabled) {
            // The model gets the inverse of the button value while the call gets it as is; the
            // toast then follows the model's resulting flag, showing the muted text when Bluetooth
            // is on and the unmuted text otherwise.
            if (currentCall != null) {
                callModel.toggleBluetooth(!enabled);
                currentCall.toggleBluetooth(enabled, true);

                callViewModel.refreshState(CallActivity.this, "onBluetoothToggleClicked");

                if (callModel.isBluetoothOn()) {
                    UiUtils.showToast(CallActivity.this, R.string.public_muted, Toast.LENGTH_SHORT);
                } else {
                    UiUtils.showToast(CallActivity.this, R.string.public_unmuted, Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * Listener for the speaker button.
         */
        @Override
        public void onSpeakerToggled(boolean withSpeaker) {
            if (currentCall != null) {
                // The speaker and earpiece are opposites here: speaker on passes false for
                // earpiece.
                currentCall.setEarpiece(!withSpeaker, true);

                if (withSpeaker) {
                    UiUtils.showToast(CallActivity.this, R.string.public_speakeron, Toast.LENGTH_SHORT);
                } else {
                    UiUtils.showToast(CallActivity.this, R.string.public_speakeroff, Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * Listener for the mute button.
         */
        @Override
        public void onMuteChanged(boolean mute) {
            if (currentCall != null) {
                // Mute goes to the engine call instance first and then to the model, which the
                // layout listens to for its button state.
                currentCall.getCallInstance().SetMute(mute);
                callModel.setMuted(mute, true);
            }
        }

        /**
         * Listener for the hold call button.
         */
        @Override
        public void onHoldToggled(boolean isChecked) {
            if (currentCall != null) {
                if (isChecked) {
                    // Before holding, the same Bluetooth toggle as the headset path runs when
                    // Bluetooth is on; resuming does not touch Bluetooth.
                    if (callModel.isBluetoothOn()) {
                        callModel.toggleBluetooth(true);
                    }
                }

                currentCall.setHold(isChecked, true);
                callModel.setHeld(isChecked);

                if (isChecked) {
                    UiUtils.showToast(CallActivity.this, R.string.call_held, Toast.LENGTH_SHORT);
                } else {
                    UiUtils.showToast(CallActivity.this, R.string.call_resumed, Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * Listener for the switch camera button.
         */
        @Override
        public void onSwitchCamera() {
            ArrayList<IDevice> videoDevices = mediaEngine.GetVideoCaptureDevices();
            // With one camera the index is forced to 0; otherwise it flips between 0 and 1. If the
            // model holds any other value, such as -1, cameraIndex keeps its previous field value.
            if (callModel.isSingleCamera()) {
                cameraIndex = 0;
            } else {
                if (callModel.getCameraIndex() == 1) {
                    cameraIndex = 0;
                } else if (callModel.getCameraIndex() == 0) {
                    cameraIndex = 1;
                }
            }

            callModel.setCameraIndex(cameraIndex);

            // The new index is stored in the model even when the device list is empty; the engine
            // only switches devices when at least one exists. Example: model index 1 flips to 0
            // and device 0 is selected.
            if (videoDevices.size() > 0) {
                IDevice device = videoDevices.get(cameraIndex);

                AppLogger.verbose("CallActivity", "Selected camera:" + device.GetName());

                mediaEngine.SetVideoCaptureDevice(device);
            }
        }

        /**
         * Listener for orientation changes.
         */
        @Override
        public void onOrientationChanged(boolean isLandScape) {

            // The model records the reported orientation; the requested orientation is portrait
            // when landscape is reported and unspecified otherwise.
            if (currentCall != null) {
                callModel.setLandscape(isLandScape, true);
            }

            if (isLandScape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        @Override
        public void onCameraOn() {
            // Without camera permission, a single-permission dialog with request code 11 is shown;
            // cancelling it turns the camera off, and the result handler turns it on or off.
            if (!AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(CallActivity.this,
                    Manifest.permission.CAMERA)) {

                waitingForPermission = true;

                AppContainer.getInstance().getPermissionDialogManager().showSinglePermissionDialog(null, CallActivity.this, false, Manifest.permission.CAMERA,
                        new Drawable[]{getResources().getDrawable(R.drawable.ic_camera_permission_32dp)}, getString(R.string.permission_required_message_camera_call),
                        getString(R.string.permission_required_message_camera_call_second), 11, new PermissionDialogManager.PermissionCallback() {
                            @Override
                            public void onAction() {
                                turnCameraOff();
                            }
                        });
            } else {
                turnCameraOn();
            }
        }

        @Override
        public void onUpdateView() {
            callViewModel.refreshState(CallActivity.this, "onUpdateView");
        }

        @Override
        public void onCameraOff() {
            turnCameraOff();
        }

        @Override
        public void onDialpadKey(DialpadNumbersLayout.DialpadKey key) {
            // Appends the key to the digits shown. The two-key sequence "00" or the three-key
            // "011" collapses to "+". Example: the digits are "0" and key 0 is pressed, giving
            // "00", so "+" is shown.
            String textSend = callModel.getDialedDigits() + key.getValue();

            if (textSend.equals("00")) {
                // International prefix is replaced with +
                callModel.setDialedDigits(DialpadNumbersLayout.DialpadKey.PLUS.getValue(), true);
            } else if (textSend.equals("011")) {
                callModel.setDialedDigits(DialpadNumbersLayout.DialpadKey.PLUS.getValue(), true);
            } else {
                callModel.setDialedDigits(textSend, true);
            }

            // The DTMF code is the key's position in "0123456789*#": key 5 sends 5, "*" sends 10
            // and "#" sends 11. It is sent even when the display was replaced with "+".
            currentCall.sendDtmf("0123456789*#".indexOf(key.getValue().charAt(0)));
        }

        @Override
        public void onOpenChat() {
            // Closes the call screen first, then opens the chat for a one-to-one call or the main
            // screen for a conference. Audio mode 0 starts the target in a new task; any other
            // mode clears the stack above it. Nothing opens without an engine call.
            finish();

            if (AppContainer.getInstance().getCallManager().getAudioMode() == 0 && currentCall != null) {
                if (!currentCall.getCallModel().isConference()) {
                    Intent i = new Intent(CallActivity.this, ChatActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", currentCall.getCallModel().getConversationId());
                    startActivity(i);
                } else {
                    Intent intent = new Intent(CallActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } else if (currentCall != null) {
                if (!currentCall.getCallModel().isConference()) {
                    Intent i = new Intent(CallActivity.this, ChatActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", currentCall.getCallModel().getConversationId());
                    startActivity(i);
                } else {
                    Intent intent = new Intent(CallActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onBluetoothPermissionRequested() {
            // The Bluetooth connect permission is requested only on Android 12 (S) and later, with
            // request code 27; on older versions the request does nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();
                permissionsManager.showSinglePermissionDialog(null, CallActivity.this, false, Manifest.permission.BLUETOOTH_CONNECT,
                        new Drawable[]{ContextCompat.getDrawable(CallActivity.this, R.drawable.ic_bluetooth_connect_permission)}, getString(R.string.permission_required_message_bluetooth),
                        getString(R.string.permission_required_message_bluetooth_second), 27);
            }
        }
    };

    /**
     * Added to the call's conversation in onResume and removed in onPause. Only onPause acts,
     * reloading the caller's avatar in the layout.
     */
    private StateListener callStateListener = new StateListener() {

        @Override
        public void onStop() {

        }

        @Override
        public void onPause() {
            callLayout.loadAvatar();

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {
        }

    };

    /**
     * Starts the call requested by the intent.
     */
    private void handleIntentCall() {
        // A SIP flag with a conversation id dials that id as a formatted number; every other case,
        // including a missing id, goes through dialConversation. Called from onCreate and from the
        // code 13 permission result.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("EXTRA_CONVERSATION_ID") != null
                    && getIntent().getBooleanExtra("EXTRA_IS_SIP_CALL", false)) {
                CallHelper.dialNumber(this, UiUtils.formatNumber(getIntent().getStringExtra("EXTRA_CONVERSATION_ID")));
            } else {
                dialConversation();
            }
        }
    }

    private void startCall() {
        // The SIP flag comes from the launching intent while the target comes from the
        // conversationId field, so this is only run after the ACTIVITY_CHANGED branch copied the
        // id.
        if (getIntent().getBooleanExtra("EXTRA_IS_SIP_CALL", false)) {
            CallHelper.dialNumber(this, UiUtils.formatNumber(conversationId));
        } else {
            // The conversation is marked visible before dialing, only on the non-SIP path.
            AppContainer.getInstance().getConversationManager().setVisibleBareJid(conversationId);
            dialConversation();
        }
    }

    private void dialConversation() {
        // The field wins over the intent extra because the extra may already have been removed.
        String conversationId = this.conversationId == null ? getIntent().getStringExtra("EXTRA_CONVERSATION_ID") : this.conversationId;
        // The participant is looked up in the roster map by conversation id and cast; the call is
        // started as audio-only.
        CallHelper.startCall(this, (Participant) AppContainer.getInstance().getContactManager().getRosterItems().get(conversationId), false);

        // Lets refreshCallView drop the conversation extra on its next run.
        conversationStarted = true;
    }

    /**
     * Handles answer, reject or hangup actions carried by an intent, taking at most one per intent
     * in that priority. Each extra is removed after use so onResume, which runs this on getIntent
     * again, does not repeat it.
     */
    private void handleCallAction(Intent intent) {
        if (intent != null) {
            if (intent.getBooleanExtra("EXTRA_ANSWER_ACTION", false)) {
                layoutListener.onAnswer();
                intent.removeExtra("EXTRA_ANSWER_ACTION");
            } else if (intent.getBooleanExtra("EXTRA_REJECT_ACTION", false)) {
                layoutListener.onReject();
                intent.removeExtra("EXTRA_REJECT_ACTION");
            } else if (intent.getBooleanExtra("EXTRA_HANGUP_ACTION", false)) {
                layoutListener.onHangup();
                intent.removeExtra("EXTRA_HANGUP_ACTION");
            }
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CallActivity.class);
    }

    /**
     * The three extras are read back by refreshCallView, handleIntentCall and startCall. The
     * new-task flag allows starting from a non-activity context, and the screen is kept out of
     * recents.
     */
    public static Intent createCallIntent(Context context, String conversationId, String conversationName, boolean isSipCall) {
        Intent intent = createIntent(context);

        intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
        intent.putExtra("EXTRA_CONVERSATION_NAME", conversationName);
        intent.putExtra("EXTRA_IS_SIP_CALL", isSipCall);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        return intent;
    }

    /**
     * Binds video for the current call; refreshCallView calls it only after a current call was
     * found. The engine is fetched lazily while logged in, and the renderer is reattached to the
     * layout and handed to the call each time.
     */
    private void setupMediaEngine() {
        IWoowTalk woowApi = AppContainer.getInstance().getWoowTalkApi();

        if (isSipEnabled() && woowApi != null && mediaEngine == null) {
            mediaEngine = woowApi.GetMediaEngine();
            callMediaHelper = new CallVideoRenderer(callLayout, mediaEngine);
        }

        if (mediaEngine != null) {
            callMediaHelper.setLayout(callLayout);

            currentCall.setVideoRenderer(callMediaHelper);

            // With fewer than two capture devices, index 0 is kept without selecting a device.
            // Otherwise the model's index is reused, or 1 when the model still holds -1. Example:
            // two cameras and a fresh model give index 1, and device 1 is selected.
            if (mediaEngine.GetVideoCaptureDevices().size() < 2) {
                cameraIndex = 0;
                callModel.setSingleCamera(true);
            } else {
                if (callModel.getCameraIndex() == -1) {
                    cameraIndex = 1;
                } else {
                    cameraIndex = callModel.getCameraIndex();
                }
                callModel.setSingleCamera(false);

                mediaEngine.SetVideoCaptureDevice((IDevice) mediaEngine.GetVideoCaptureDevices().get(cameraIndex));
            }

            callModel.setCameraIndex(cameraIndex);
        }
    }

    private boolean hasConversationExtra() {
        return getIntent() != null && getIntent().hasExtra("EXTRA_CONVERSATION_ID");
    }

    /**
     * True only when the call manager holds a pushed held call; an engine current call alone does
     * not count.
     */
    private boolean hasActiveCall() {
        return AppContainer.getInstance().getCallManager().getHeldCall() != null;
    }

    /**
     * Maps the Bluetooth state onto the layout; ON and OFF first mark the control as available and
     * then show the switch position.
     */
    private void handleBluetoothState(BluetoothState state) {
        switch (state) {
            case NOT_GRANTED:
                callLayout.showBluetoothNotGranted();
                break;
            case ON:
                callLayout.showBluetoothAvailable();
                callLayout.showBluetoothOn();
                break;
            case OFF:
                callLayout.showBluetoothAvailable();
                callLayout.showBluetoothOff();
                break;
            case UNAVAILABLE:
                callLayout.showBluetoothUnavailable();
                break;
            default:
                break;
        }
    }

    /**
     * After login, a held pushed call is resolved. A ringing one is bound to the new session. A
     * missed or rejected one is hung up on the server, stored as a missed call event, the screen
     * is ended and the service is stopped. Without a held call, a pending phone-via-Woow number is
     * dialed.
     */
    private void handleLoginSuccess() {
        if (hasActiveCall()) {
            IJid fromJid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
            fromJid.SetJidStr(callSession.getHeldCall().getFromJid());

            String callId = callSession.getHeldCall().getCallId();

            IJid toJid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
            toJid.SetJidStr(callSession.getHeldCall().getToJid());

            // A ringing held call is bound to this session now that login succeeded. A missed or
            // rejected one is hung up on the server, logged as a missed call event and closed.
            if (callSession.getHeldCall().isRinging()) {
                AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().SendBindPushCallRequest(fromJid, callId);
            } else if (callSession.getHeldCall().isMissed() || callSession.getHeldCall().isRejected()) {
                AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().HangupPushCall(fromJid, callId, toJid);

                AccountRepositoryManager accountRepositoryManager = AccountRepositoryManager.getInstance();
                accountRepositoryManager.getRepository().updateCallEvent(callId, CallEvent.CallType.MISSED_CALL, 0L, true);

                endCall();

                // Posted to the handler of the calling thread so the service stops only after this
                // broadcast handling and endCall have returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.stopWoowService(WoowApplication.getAppContext());
                    }
                });
            }

            // Both JIDs are released on every path after use, including the ringing one where only
            // fromJid was passed on.
            fromJid.Release();
            toJid.Release();
        } else {
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW") != null) {

                // Dialing waits until country data is loaded; the WS_COUNTRIES_UPDATED broadcast
                // repeats the same check and dial later.
                if (CountryRepository.getInstance().isLoaded()) {
                    String phoneNumber = TextFormatUtils.normalizeNumber(this, getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW"));

                    PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(phoneNumber);

                    if (!phoneNumberInfo.isValidNumber()) {
                        setResult(910);
                        endCall();

                        UiUtils.showToast(this, R.string.unvalid_number, Toast.LENGTH_LONG);
                    } else {
                        CallHelper.dialNumber(this, phoneNumber);
                    }
                }
            }
        }
    }

    private void handleLoginFailed(Intent intent) {
        // Only wrong credentials or a suspended account react; either way the pending call is
        // rejected and the login screen opens with the wrong-credentials reason. Other failure
        // reasons are ignored.
        if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS") ||
                intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_SUSPENDED")) {

            layoutListener.onReject();

            Intent i = new Intent(CallActivity.this, LoginActivity.class);

            i.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS");

            startActivity(i);
        }
    }

    /**
     * Answers a pushed held call; nothing happens without an internet connection. The three-minute
     * timeout is cancelled, the call is marked answered and this screen is registered with the
     * call manager.
     */
    private void acceptCall() {
        if (UiUtils.checkInternet(this, true)) {
            if (callSession.getHeldCall().getTimeoutTimer() != null)
                callSession.getHeldCall().getTimeoutTimer().cancel();

            callSession.getHeldCall().setAnswered(true, true);

            callSession.setCallActivity(this);

            callLayout.showPushedCall(callSession.getHeldCall());

            AppContainer.getInstance().getSoundManager().stopCallSound();

            // The next step depends on the login state. Logged out and not connecting starts the
            // service from stored credentials. When logged in, the engine call is answered, or the
            // held call is bound to the session when none exists yet. While connecting, only the
            // layout is refreshed.
            if (!isSipEnabled() && !isWoowCallEnabled()) {
                startServiceIfLoggedIn();
            } else if (isSipEnabled()) {
                if (currentCall != null) {
                    currentCall.answer(false);
                } else {
                    IJid fromJid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
                    fromJid.SetJidStr(callSession.getHeldCall().getFromJid());

                    AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().SendBindPushCallRequest(fromJid, callSession.getHeldCall().getCallId());

                    fromJid.Release();
                }
            } else if (isWoowCallEnabled()) {
                callLayout.showPushedCall(callSession.getHeldCall());
            }
        }
    }

    /**
     * Every action shares one receiver with its own filter, registered as not exported; the single
     * unregisterReceiver in onDestroy removes all of them.
     */
    private void registerCallReceiver(String action) {
        registerReceiver(callReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Sent as the last step of onCreate, on both of its branches.
     */
    private void sendCallStartBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_CALL_START");
        sendBroadcast(intent);
    }

    private void setupAds() {
        if (adPlacement == null) {
            this.adPlacement = new AdWaterfallSinglePlacement(this, getSupportFragmentManager());
            this.adPlacement.setAdPlacement(AdPlacement.CALL_SCREEN);
            this.adPlacement.observeLifecycle();
        }
    }

    /**
     * The model's duration is in seconds and the extra is in milliseconds: 42 seconds becomes
     * 42000. This screen finishes after starting the feedback screen.
     */
    private void openAfterCallFeedback() {
        Intent intent = AfterCallFeedbackActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.velvevel.talk.android.CALL_DURATION", callModel.getDuration() * 1000L);
        intent.putExtra("com.velvevel.talk.android.CALL_FIRST_NAME", AppContainer.getInstance().getConversationManager().getConversation(callModel.getConversationId()).getDisplayName(this));
        intent.putExtra("com.velvevel.talk.android.CONVERSATION_ID", callModel.getConversationId());
        intent.putExtra("com.velvevel.talk.android.CALL_INSTANCE_ID", currentCall.getCallInstanceId());
        intent.putExtra("CALL_INITIATED_FROM_PUSH", callModel.isFromPush());
        startActivity(intent);
        finish();
    }

    /**
     * Model first, then engine; with no current call nothing changes and no toast is shown.
     */
    private void turnCameraOff() {
        if (currentCall != null) {
            callModel.setCameraOn(false, true);
            currentCall.setCameraEnabled(false);

            UiUtils.showToast(this, R.string.public_camera_turn_off, Toast.LENGTH_SHORT);
        }
    }

    private void turnCameraOn() {
        if (currentCall != null) {
            callModel.setCameraOn(true, true);
            currentCall.setCameraEnabled(true);

            UiUtils.showToast(this, R.string.public_camera_turn_on, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Removes the background callbacks of the view hierarchy.
     */
    private void recycleViews(View view) {
        // Walks the view tree depth-first and clears each background drawable's callback. Any
        // exception is only logged, so onDestroy always continues.
        try {
            if (view != null) {
                if (view.getBackground() != null)
                    view.getBackground().setCallback(null);

                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                        recycleViews(((ViewGroup) view).getChildAt(i));
                }
            }
        } catch (Exception e) {
            AppLogger.verbose("CallActivity", "exception on removing views " + e);
        }
    }

    /**
     * End the current call and destroy the activity.
     */
    public void endCall() {
        // A held pushed call is dropped here: its timeout timer is cancelled, the ring sound stops
        // and the call notification is cancelled.
        if (hasActiveCall()) {
            if (callSession.getHeldCall().getTimeoutTimer() != null)
                callSession.getHeldCall().getTimeoutTimer().cancel();
            callSession.setHeldCall(null);

            AppContainer.getInstance().getSoundManager().stopCallSound();
            AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(this);
        }

        // The call manager stops pointing at this screen before it finishes or hands over to
        // feedback.
        AppContainer.getInstance().getCallManager().setCallActivity(null);

        // Feedback is skipped for any of these: no engine call, conference, failed, remotely
        // answered, never connected, offline, or already finishing.
        if (callModel == null
                || currentCall == null
                || callModel.isConference()
                || callModel.isFailed()
                || callModel.getCallType().equals(CallEvent.CallType.REMOTELY_ANSWERED)
                || !callModel.isConnected()
                || !DeviceUtils.isOnline(this)
                || isFinishing()) {
            this.finish();
        } else {
            // Example: a 9-second call just finishes, while a 10-second call opens the feedback
            // screen.
            if (callModel.getDuration() >= 10L) { //if call duration is longer or equal to 10 seconds
                openAfterCallFeedback();
            } else {
                this.finish();
            }
        }
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Picks the first source that exists: engine current call, held pushed call, phone-via-Woow
     * number, then conversation extra. With none of them, the screen ends unless a permission
     * dialog is pending. Ads are set up in every case.
     */
    public void refreshCallView() {
        currentCall = AppContainer.getInstance().getCallManager().getCurrentCall();

        if (currentCall != null) {
            callModel = currentCall.getCallModel();

            // The layout listens to the model and gets the model itself, and updateCallState draws
            // its present state before the view model starts from it.
            callModel.addListener(callLayout);
            callLayout.setCallModel(callModel);
            callLayout.updateCallState();
            callViewModel.init(CallActivity.this, callModel);

            // Setup the media engine to be used by the CallActivity.
            this.setupMediaEngine();

            // The content view is only set after the media engine is bound, and the call is told
            // about this activity last.
            setContentView(callLayout);
            Log.v("CallPojo", "updateModel");
            this.currentCall.attachActivity(this);

            waitingForPermission = false;
        } else if (hasActiveCall()) {
            // notifyListeners pushes the held call's current state into the layout straight after
            // it is attached.
            callSession.getHeldCall().addListener(callLayout);
            AppContainer.getInstance().getCallManager().getHeldCall().notifyListeners();
            setContentView(callLayout);
        } else if (isPhoneViaWoowCall()) {
            setContentView(callLayout);
            // The phone-via-Woow number is shown as the connecting name until the engine call
            // appears.
            callLayout.showConnectingWithName(getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW"));
        } else if (hasConversationExtra()) {
            String conversationId = getIntent().getStringExtra("EXTRA_CONVERSATION_ID");
            String conversationName = getIntent().getStringExtra("EXTRA_CONVERSATION_NAME");

            setContentView(callLayout);
            callLayout.showOutgoing(conversationId, conversationName);

            // After dialConversation has run, the extra is removed so later refreshes stop showing
            // the outgoing state.
            if (conversationStarted) {
                getIntent().removeExtra("EXTRA_CONVERSATION_ID");
            }
        } else if (!waitingForPermission) {
            endCall();
        }

        setupAds();
    }


    public boolean isPhoneViaWoowCall() {
        return getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW") != null;
    }

    /** Calls run over SIP through the engine once the jabber login is done. */
    private boolean isSipEnabled() {
        // The same flag gates the engine, SIP dialing and login handling throughout this class.
        return AppContainer.getInstance().getUserCache().isJabberLoggedIn();
    }

    /** A pushed Woow call arrived while the login is still running. */
    private boolean isWoowCallEnabled() {
        // Checked after isSipEnabled in the accept and reject branches, so it only decides when
        // the login has not finished.
        return AppContainer.getInstance().getUserCache().isConnecting();
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Rejects the pending call (Woow call or SIP call).
     */
    public void rejectCall() {
        // Mirrors acceptCall for a pushed held call and needs internet as well. It marks the call
        // rejected, updates the layout and stops the sound, then acts by login state.
        if (UiUtils.checkInternet(this, true)) {
            callSession.getHeldCall().setRejected(true);

            callLayout.showPushedCall(callSession.getHeldCall());

            AppContainer.getInstance().getSoundManager().stopCallSound();

            if (!isSipEnabled() && !isWoowCallEnabled()) {
                startServiceIfLoggedIn();
            } else if (isSipEnabled()) {
                // When logged in, the engine call is declined if one exists. Otherwise the push
                // call is hung up on the server and the screen ends.
                if (currentCall != null) {
                    currentCall.reject(REJECT_REASON.REJECT_DECLINE);
                } else {
                    IJid fromJid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
                    fromJid.SetJidStr(callSession.getHeldCall().getFromJid());

                    IJid toJid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
                    toJid.SetJidStr(callSession.getHeldCall().getToJid());

                    AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().HangupPushCall(fromJid, callSession.getHeldCall().getCallId(), toJid);

                    fromJid.Release();
                    toJid.Release();

                    endCall();
                }
            } else if (isWoowCallEnabled()) {
                callLayout.showPushedCall(callSession.getHeldCall());
            }
        }
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    /**
     * Returns the listener of the placement that setupAds creates.
     */
    @Override
    public AdPlacementListener createAdPlacement() {
        return adPlacement.getListener();
    }

    /**
     * Starts the service with the stored username and password; if either is missing or empty,
     * nothing is stored and no service starts. The credentials go into a new WsSession in the user
     * cache first, and the service is started only when not already running.
     */
    public void startServiceIfLoggedIn() {
        String password = AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null);
        String username = AppStorage.getInstance().getClearableSecurePrefsStore().readString("username", null);

        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {

            WsSession media = new WsSession();

            media.setUsername(username);
            media.setPassword(password);

            AppContainer.getInstance().getUserCache().setWsSession(media);

            AppLogger.debug("CallActivity", "Starting service, isRunning " + WoowService.isServiceRunning(this));

            if (!WoowService.isServiceRunning(this)) {
                AppUtils.startServiceByClass(this, WoowService.class, false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * Focus changes are only logged; the call does not react to them.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.v("CallActivity", "AudioFocusChange " + focusChange);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed only while a held pushed call is ringing and the jabber login is not
        // active; in all other cases the default back handling runs.
        if (callSession.getHeldCall() == null || !callSession.getHeldCall().isRinging() || isSipEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.debug("CallActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // ViewModelProvider scopes the Bluetooth view model to this activity, so it outlives
        // configuration changes.
        callViewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);

        // Registered before any branch below, since endCall and the SCO and login paths can fire
        // at any time after creation.
        registerCallReceiver("IMediaEngineListener.MSG_CALL_DESTROY");
        registerCallReceiver("IMediaEngineListener.MSG_CALL_FORWARDED");
        registerCallReceiver("IMediaEngineListener.MSG_CALL_SWITCH");
        registerCallReceiver("com.velvevel.talk.android.CONNECTION_LOST");
        registerCallReceiver("com.velvevel.talk.android.LOGIN_SUCCESS");
        registerCallReceiver("com.velvevel.talk.android.LOGIN_FAIL");
        registerCallReceiver("com.velvevel.talk.android.PARTICIPANTS_CHANGED");
        registerCallReceiver("com.velvevel.talk.android.ROSTER_CHANGED");
        registerCallReceiver("com.velvevel.talk.android.WS_COUNTRIES_UPDATED");
        registerCallReceiver("com.velvevel.talk.android.ACTIVITY_CHANGED");
        registerCallReceiver(Intent.ACTION_SCREEN_OFF);
        registerCallReceiver(Intent.ACTION_HEADSET_PLUG);
        registerCallReceiver(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerCallReceiver("com.velvevel.talk.android.BT_BTN_ANSWER");

        callSession = AppContainer.getInstance().getCallManager();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // Opened again from recents for a past push call with nothing in progress: the chat for
        // that jid opens instead and this screen ends. This happens only when not logged in, not
        // connecting and no held call exists.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
                && getIntent().getExtras() != null && getIntent().getExtras().getString("Jid_key") != null && !isSipEnabled() && !isWoowCallEnabled() && AppContainer.getInstance().getCallManager().getHeldCall() == null) {
            Intent i = new Intent(this, ChatActivity.class);

            // Strip the resource part of the jid
            String jid = getIntent().getExtras().getString("Jid_key");
            // Drops the resource part. Example: "a@b/c" becomes "a@b". A conversation jid extra,
            // when present, takes priority.
            if (jid.indexOf("/") != -1) {
                jid = jid.substring(0, jid.indexOf("/"));
            }

            i.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", getIntent().getExtras().getString("Conv_jid_key") != null ? getIntent().getExtras().getString("Conv_jid_key") : jid);
            startActivity(i);

            endCall();
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Transient focus on the ring stream; it is given back in onDestroy.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            AppContainer.getInstance().getCallManager().setCallActivity(this);

            // Portrait uses the phone layout and any other orientation the tablet layout.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                callLayout = (CallLayout) View.inflate(this, R.layout.call_layout, null);
            } else {
                callLayout = (CallLayout) View.inflate(this, R.layout.call_tablet_layout, null);
            }

            callLayout.setViewListener(layoutListener);

            // The renderer is only built when logged in; otherwise callMediaHelper stays null
            // until setupMediaEngine runs.
            if (isSipEnabled()) {

                if (mediaEngine == null) {
                    mediaEngine = AppContainer.getInstance().getWoowTalkApi().GetMediaEngine();
                }

                callMediaHelper = new CallVideoRenderer(callLayout, mediaEngine);
            }

            if (callSession.getHeldCall() != null) {
                // Three minutes, 3 * 60 * 1000 = 180000 ms, with one-second ticks that do nothing.
                // When it runs out, the screen ends, and the service stops when not logged in.
                CountDownTimer authTimeout = new CountDownTimer(3 * 60 * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        AppLogger.debug("CallActivity", "OnFinish Call Timeout! -> Logout");

                        CallActivity.this.endCall();
                        if (!isSipEnabled()) {
                            AppUtils.stopWoowService(WoowApplication.getAppContext());
                        }
                    }

                    @Override
                    public void onTick(long arg0) {
                    }
                };

                // Stored on the held call so acceptCall and endCall can cancel it.
                callSession.getHeldCall().setTimeoutTimer(authTimeout);

                authTimeout.start();

                // SCO is started for a held call so the Bluetooth headset's state broadcasts can
                // drive answering; a NullPointerException is ignored.
                try {
                    audioManager.startBluetoothSco();
                } catch (NullPointerException ex) {
                    // Bluetooth SCO is not available.
                }
            }

            // Lets the call show over the lock screen, wake the display and keep it on; onDestroy
            // clears the same flags.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // The audio mode from the device is stored on the call manager, and chat mode follows
            // it being 0; onPause compares against it again.
            AppContainer.getInstance().getCallManager().setAudioMode(DeviceUtils.getAudioMode(this));

            AppContainer.getInstance().getCallManager().setChatMode(AppContainer.getInstance().getCallManager().getAudioMode() == 0);

            // The call notification is shown by WoowService once the call exists.
            if (hasConversationExtra()) {
                // Logged out and not connecting: the service is started when online, otherwise an
                // alert is shown whose button ends the screen. A logged-in or connecting state
                // goes to the permission check and dialing.
                if (!isSipEnabled() && !isWoowCallEnabled()) {
                    if (DeviceUtils.isOnline(this)) {
                        startServiceIfLoggedIn();
                    } else if (!this.isFinishing()) {
                        new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.app_crashed)).setPositiveButton("", new Runnable() {
                            @Override
                            public void run() {
                                endCall();
                            }
                        }).build().show();
                    }
                } else {
                    if (!AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(CallActivity.this, Manifest.permission.RECORD_AUDIO) ||
                            !AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(CallActivity.this, Manifest.permission.READ_PHONE_STATE)) {

                        // Request code 13 here; its result dials through handleIntentCall or ends
                        // the screen, and cancelling the dialog finishes it.
                        waitingForPermission = true;

                        AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(null, CallActivity.this, false,
                                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                                new Drawable[]{getResources().getDrawable(R.drawable.ic_microphone_permission_32dp), getResources().getDrawable(R.drawable.ic_state_permission_32_dp)},
                                getString(R.string.permission_required_message_call), getString(R.string.permission_required_message_call_second),
                                13, new PermissionDialogManager.PermissionCallback() {
                                    @Override
                                    public void onAction() {
                                        finish();
                                    }
                                });
                    } else {
                        handleIntentCall();
                    }
                }
            }
        }

        // Observed on both branches, so Bluetooth state updates reach the layout even on the
        // recents path.
        callViewModel.getState().observe(this, this::handleBluetoothState);

        sendCallStartBroadcast();
    }

    @Override
    protected void onDestroy() {
        // Undoes the focus request and window flags of onCreate, unregisters every action of the
        // shared receiver, and detaches the layout from the last bound model.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }

        if (callModel != null) {
            callModel.removeListener(callLayout);
        }

        // Clears drawable callbacks under the call view, then asks the runtime for a collection
        // before the base class runs.
        recycleViews(findViewById(R.id.call_activity));

        System.gc();
        Runtime.getRuntime().gc();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLogger.debug("CallActivity", "keycode:" + keyCode + " event:" + event.getAction());

        // Volume down silences the ringer of an incoming call that has not connected. It also
        // stops the sound for a non-ringing held call or an outgoing request. In each case the key
        // is consumed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (callModel != null && callModel.isIncoming() && !callModel.isConnected()) {
                callModel.setRingerSilenced(true);
                AppContainer.getInstance().getSoundManager().stopCallSound();
                return true;
            } else if (hasActiveCall() && !AppContainer.getInstance().getCallManager().getHeldCall().isRinging()) {
                AppContainer.getInstance().getSoundManager().stopCallSound();
                return true;
            } else if (hasConversationExtra()) {
                AppContainer.getInstance().getSoundManager().stopCallSound();
                return true;
            }
        } else if (hasActiveCall() && (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) && !callSession.getHeldCall().isRinging()) {
            layoutListener.onAnswer();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Notification actions sent to the running screen are handled straight from the new
        // intent.
        handleCallAction(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Marks the screen as in the background before any call work, so other code sees the
        // change at once.
        setInBackground(true);

        if (currentCall != null) {
            if (!currentCall.isDetached()) {
                // The camera is disabled only when the stored audio mode still equals the device's
                // current mode; local and remote video are then paused and released while the call
                // is attached.
                if (AppContainer.getInstance().getCallManager().getAudioMode() == DeviceUtils.getAudioMode(this)) {
                    currentCall.setCameraEnabled(false);
                }
                if (callMediaHelper != null) {
                    callMediaHelper.pauseLocalVideo(this.currentCall.getCall());
                    callMediaHelper.pauseRemoteVideo(this.currentCall.getCall());
                    callMediaHelper.releaseVideo(this.currentCall.getCall());
                }
            }

        }

        // The state listener is removed from the same conversation onResume added it to, chosen in
        // the same order: model, held call recipient, then intent extra.
        if (callModel != null) {
            String conversationId = callModel.getConversationId();
            AppContainer.getInstance().getConversationManager().getConversation(conversationId).removeListener(callStateListener);
        } else if (hasActiveCall() && AppContainer.getInstance().getCallManager().getHeldCall().getToJid() != null) {
            String conversationId = AppContainer.getInstance().getCallManager().getHeldCall().getToJid();
            AppContainer.getInstance().getConversationManager().getConversation(conversationId).removeListener(callStateListener);
        } else if (hasConversationExtra()) {
            String conversationId = getIntent().getStringExtra("EXTRA_CONVERSATION_ID");
            AppContainer.getInstance().getConversationManager().getConversation(conversationId).removeListener(callStateListener);
        }

        sensorManager.unregisterListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every result is saved before the per-code handling below.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        switch (requestCode) {
            case 11:
                // Code 11 is the camera request; the choice is stored as a flag and the camera
                // turned on or off to match.
                if (grantResults.length > 0) {
                    boolean camera = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", camera);

                    if (camera) {
                        turnCameraOn();
                    } else {
                        turnCameraOff();
                    }
                }
                break;
            case 12:
                if (grantResults.length > 0) {
                    // Codes 12, 13 and 14 asked for audio then phone state, so index 0 is audio
                    // and index 1 is phone state; both must be granted to continue.
                    boolean Audio = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio", Audio);
                    boolean State = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state", State);

                    // Granted answers the engine call or accepts the held call; refused declines
                    // the engine call or rejects the held call.
                    if (Audio && State) {
                        if (!hasActiveCall()) {
                            if (currentCall != null) {
                                currentCall.answer(false);
                            }
                        } else {
                            acceptCall();
                        }
                    } else {
                        if (!hasActiveCall()) {
                            if (currentCall != null) {
                                currentCall.reject(REJECT_REASON.REJECT_DECLINE);
                            }
                        } else {
                            rejectCall();
                        }
                    }
                }
                break;
            case 19:
                if (grantResults.length > 0) {
                    // Code 19 asked for audio, camera and phone state in that order, so the camera
                    // is read from index 1 and phone state from index 2.
                    boolean Camera = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", Camera);
                    boolean Audio = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio", Audio);
                    boolean State = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state", State);

                    // All three are needed for a video answer; missing any rejects, as for audio.
                    if (Camera && Audio && State) {
                        if (!hasActiveCall()) {
                            if (currentCall != null) {
                                currentCall.answer(true);
                            }
                        } else {
                            acceptCall();
                        }
                    } else {
                        if (!hasActiveCall()) {
                            if (currentCall != null) {
                                currentCall.reject(REJECT_REASON.REJECT_DECLINE);
                            }
                        } else {
                            rejectCall();
                        }
                    }
                }
                break;
            case 13:
                if (grantResults.length > 0) {
                    boolean Audio = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean State = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio", Audio);
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state", State);

                    // Code 13 came from onCreate; granted dials from the intent, refused ends the
                    // screen.
                    if (Audio && State) {
                        handleIntentCall();
                    } else {
                        endCall();
                    }
                }
                break;
            case 14:
                if (grantResults.length > 0) {
                    boolean Audio = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean State = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio", Audio);
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state", State);

                    // Code 14 came from the ACTIVITY_CHANGED broadcast; granted starts the call
                    // from the stored conversation id.
                    if (Audio && State) {
                        startCall();
                    } else {
                        endCall();
                    }
                }
                break;
            case 27:
                if (grantResults.length > 0) {
                    // Code 27 is Bluetooth connect; the flag is stored and the Bluetooth state
                    // rechecked so the layout updates.
                    boolean bluetoothConnect = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("bluetooth_connect", bluetoothConnect);

                    callViewModel.refreshState(this, "REQUEST_BLUETOOTH_CONNECT");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        setInBackground(false);

        // The proximity sensor listens only while in front, paired with the unregister in onPause.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        Log.v("CallPojo", "updateModel onResume");

        // Rebinding comes before the pending notification action so that answer or reject acts on
        // the freshly bound call.
        refreshCallView();

        handleCallAction(getIntent());

        if (currentCall != null) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // The outgoing ring sound plays only for an outgoing call that is neither connected
            // nor ringing on the far end, and only when the device is not already in call or
            // ringtone mode.
            if (audioManager.getMode() != AudioManager.MODE_IN_CALL && audioManager.getMode() != AudioManager.MODE_RINGTONE && !callModel.isIncoming()) {
                if (!callModel.isConnected() && (callModel.getStatus() != CallStatus.RINGING_STATUS))
                    AppContainer.getInstance().getSoundManager().playCallSound(this);
            }

            if (callMediaHelper != null) {
                // Video resumes with the engine call's current video mute state.
                callMediaHelper.resumeVideo(this, currentCall.getCall(), this.currentCall.getCall().IsVideoMuted());
            }
        }

        if (callModel != null) {
            AppContainer.getInstance().getConversationManager().getConversation(callModel.getConversationId()).addListener(callStateListener);

            // Any video, local or remote, allows free rotation; audio-only and held pushed calls
            // stay in portrait.
            if (callModel.isLocalVideoOn() || callModel.isRemoteVideoOn())
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (callSession.getHeldCall() != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            AppContainer.getInstance().getConversationManager().getConversation(callSession.getHeldCall().getToJid()).addListener(callStateListener);
        }

        if (currentCall != null && callModel != null) {
            // The model's camera choice is reapplied only for an active call, undoing the camera
            // disable done in onPause.
            if (callModel.getState() == CallViewModel.CallState.ACTIVE) {
                currentCall.setCameraEnabled(callModel.isCameraOn());
            }
        }

        // The base class resume runs last, after the call has been rebound.
        super.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading above 4, or equal to the sensor's maximum range, counts as far; anything else
        // counts as near. Example: with a maximum of 5, a reading of 5 is far and 0 is near.
        float distance = event.values[0];
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        View view = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        if (view != null) {
            if (distance > 4 || distance == proximitySensor.getMaximumRange()) {
                // Far shows the content again, drops full screen and makes the window background
                // transparent.
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                view.setVisibility(View.VISIBLE);
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                // proximity sensing mode: hide the content
                if (currentCall != null && !currentCall.isDetached()) {
                    // Near hides the content only for an attached call with no video, either
                    // outgoing or incoming and connected, so an incoming call can still be
                    // answered.
                    if (!currentCall.getCallModel().isRemoteVideoOn() && !currentCall.getCallModel().isLocalVideoOn()) {
                        if (!currentCall.getCallModel().isIncoming() || (currentCall.getCallModel().isIncoming() && currentCall.getCallModel().isConnected())) {
                            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // Flag changes take effect only when the attributes are written back to the window.
            window.setAttributes(params);
        }
    }

    // No base class declares a refresh hook; nothing is left to do here.
    public void onRefresh() {
    }
}
