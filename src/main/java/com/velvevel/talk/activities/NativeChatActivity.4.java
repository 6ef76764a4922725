package com.velvevel.talk.activities;
import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvevel.talk.R;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.exceptions.AppException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.PrivateConversation;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.Logger;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.adapters.ChatAdapter;
import com.velvevel.talk.views.ContextMenuDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Chat screen for one conversation, regular or private. It is re-initialised in place when a new
 * intent names another conversation, and it reacts to proximity, broadcasts and connection events.
 */
public class NativeChatActivity extends WoowRootActivity
        implements SensorEventListener, ChatActivityListener {

    public static final String BUNDLE_CONVERSATION_ID = "NativeChatActivity.BUNDLE_CONVERSATION_ID";
    public static final String TEXT_MESSAGE_TO_SEND = "text_message_to_send";
    private static final String BUNDLE_IS_PRIVATE_CHAT = "NativeChatActivity.BUNDLE_IS_PRIVATE_CHAT";
    private static final String BUNDLE_IS_FROM_NOTIFICATION_ACTION = "NativeChatActivity.BUNDLE_IS_FROM_NOTIFICATION_ACTION";
    private static final String BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION = "NativeChatActivity.BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION";
    public static final String IS_FROM_SHARE_VIA = "NativeChatActivity.IS_FROM_SHARE_VIA";
    private static final String BUNDLE_SHARE_VIA_FILE_COUNT = "NativeChatActivity.BUNDLE_SHARE_VIA_FILE_COUNT";
    public static final int GALLERY_VIDEO_PICKER_FOR_HEAD_REQUEST_CODE = 3;
    private static final int CAMERA_PICKER_FOR_HEAD_REQUEST_CODE = 6;
    private static final int GALLERY_PHOTO_PICKER_FOR_HEAD_REQUEST_CODE = 7;
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_CALLING = 12;
    private static final int PERMISSIONS_REQUEST_LOCATION_CALLING = 15;
    private static final int PERMISSIONS_REQUEST_CALLING_AND_CAMERA = 17;
    private static final int PERMISSIONS_REQUEST_CALLING_WITH_VIDEO_AND_CAMERA = 19;
    private static final int PERMISSIONS_EXTERNAL_STORAGE_AND_AUDIO = 20;
    private static final int PERMISSIONS_EXTERNAL_STORAGE_MEDIA_FILES = 21;
    private static final String GALLERY_IMAGE_URI = "gallery_image_uri";
    private static final String GALLERY_IMAGE_PATH = "gallery_image_path";
    public static final String SEND_ACTION_ID = "send_action_id";
    public static final String LAST_MEDIA_STORE_IMAGE_PATH = "last_media_store_image_path";
    public static final String LAST_MEDIA_STORE_VIDEO_PATH = "last_media_store_video_path";
    public static final String IS_FROM_ONBOARDING = "is_from_onboarding";
    public static final String IS_FIRST_MESSAGE_SENT_AFTER_ONBOARDING = "is_first_message_sent_after_onboarding";


    private NativeChatLayout mainLayout;
    private ChatModel mainModel;

    private boolean isActivityPaused = false;
    private boolean sendChatStateNotification = true;

    private PowerManager.WakeLock wakeLock;
    private String galleryImagePath;
    private Uri galleryImageUri;
    private SensorManager mSensorManager;
    private Sensor mProximity;
    private boolean isSpeakerPhoneOnOnInit = false;
    private boolean messageSent = false;
    private long activityStartTime;
    private String lastMediaStoreImagePath;
    private String lastMediaStoreVideoPath;
    private Handler snapshotHandlerThread;
    private boolean isFromOnboarding;

    /**
     * Any message, whatever its what code, triggers a status fetch. The Handler binds to the
     * looper of the thread that creates the activity.
     */
    private final Handler getStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getStatusFromServer();
        }
    };

    private boolean isFirstMessageAfterOnboardingSent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replace the stored intent first, because every later getIntent() call in this path must
        // read the new extras, not the ones the activity was created with.
        setIntent(intent);

        if (forwardToOtherScreens(getIntent())) {
            Logger.debug("NativeChatActivity", "OnNewIntent() -> forwardToOtherScreens");
            finish();
        } else {
            String conversationId = getIntent().getExtras().getString(BUNDLE_CONVERSATION_ID);

            isFromOnboarding = getIntent().getExtras().getBoolean(IS_FROM_ONBOARDING, false);
            isFirstMessageAfterOnboardingSent = getIntent().getExtras().getBoolean(IS_FIRST_MESSAGE_SENT_AFTER_ONBOARDING, false);

            Logger.debug("NativeChatActivity", "OnNewIntent() -> new Intent convId: " + conversationId + "; old convId: " + mainModel.getConversationId());

            boolean isPrivateConversationIntent = false;
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(BUNDLE_IS_PRIVATE_CHAT)) {
                isPrivateConversationIntent = true;
            } else {
                if (AppManager.getInstance().getPrivateConversationManager().isPrivateConversation(conversationId)) {
                    isPrivateConversationIntent = true;
                }
            }

            // A private intent only forces a re-init when the current chat is not already private;
            // otherwise only a different conversation ID triggers it.
            if (isPrivateConversationIntent && mainModel.isPrivate()) {
                isPrivateConversationIntent = false;
            }

            // Listeners come off the old conversation before initChatLayoutAndModel() attaches
            // them to the new one, so the old conversation stops calling into this screen. The
            // layout is cleared and its adapters rebuilt, but the layout object itself is kept.
            if (mainModel != null && mainModel.getConversation() != null
                    && (!conversationId.equals(mainModel.getConversationId()) || isPrivateConversationIntent)) {
                Logger.debug("NativeChatActivity", "OnNewIntent() -> re-init chat");

                // Re-init chat
                mainModel.getConversation().removeListener(conversationEventsListener);
                mainModel.getConversation().removeListener(conversationListener);
                mainLayout.reset();
                mainLayout.clearChatItems(true);
                mainLayout.resetChatAdapter();
                mainLayout.recreateChatAdapter();
                mainLayout.resetPrivateAdapter();
                mainLayout.dismissFullscreenDialog();
                mainLayout.clearEditText();
                initChatLayoutAndModel();

            }
            processSendAction();
            startAutoSendMessage();
        }
    }

    /**
     * Builds a fresh model from the current intent extras. The layout is inflated only on the
     * first call and reused on later calls, so views survive a conversation switch.
     */
    private void initChatLayoutAndModel() {
        mainModel = new ChatModel(this);
        mainModel.setWindowFocused(hasWindowFocus());

        String conversationId = getIntent().getExtras().getString(BUNDLE_CONVERSATION_ID);
        mainModel.setConversation(AppManager.getInstance().getChatManager().getConversation(conversationId));

        String textToSend = getIntent().getExtras().getString(TEXT_MESSAGE_TO_SEND);
        isFromOnboarding = getIntent().getExtras().getBoolean(IS_FROM_ONBOARDING, false);
        isFirstMessageAfterOnboardingSent = getIntent().getExtras().getBoolean(IS_FIRST_MESSAGE_SENT_AFTER_ONBOARDING, false);
        lastMediaStoreImagePath = getIntent().getExtras().getString(LAST_MEDIA_STORE_IMAGE_PATH);
        lastMediaStoreVideoPath = getIntent().getExtras().getString(LAST_MEDIA_STORE_VIDEO_PATH);

        Logger.debug("NativeChatActivity", "initChatLayoutAndModel() -> conversation ID: " + conversationId);

        // support for private mode
        if ((getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(BUNDLE_IS_PRIVATE_CHAT))
                || AppManager.getInstance().getPrivateConversationManager().isPrivateConversation(conversationId)) {
            mainModel.setPrivate(true);
            mainModel.setPrivateConversation(AppManager.getInstance().getPrivateConversationManager().getPrivateConversation(conversationId));
        } else if (AppManager.getInstance().getPrivateConversationManager().findPrivateConversation(conversationId) != null) {
            mainModel.setPrivate(true);
            mainModel.setPrivateConversation(AppManager.getInstance().getPrivateConversationManager().findPrivateConversation(conversationId));
        } else {
            mainModel.setPrivate(false);
        }

        AppManager.getInstance().getLocationManager().setConversationId(mainModel.getConversationId());

        if (mainLayout == null) {
            // The layout is created once per activity instance. Re-inits after onNewIntent take
            // the branch that skips this block.
            mainLayout = (NativeChatLayout) View.inflate(this, R.layout.activity_native_chat, null);
            this.setContentView(mainLayout);

            // Detach the root background drawable callback
            try {
                // Clearing the callback means the background drawable no longer holds a reference
                // back to the view. An OutOfMemoryError while loading the background is logged and
                // the screen continues.
                if (mainLayout.findViewById(R.id.chat_activity_root_view).getBackground() != null)
                    mainLayout.findViewById(R.id.chat_activity_root_view).getBackground().setCallback(null);
            } catch (OutOfMemoryError e) {
                Log.d("NativeChatActivity", "OOM error - " + e.getStackTrace());
                e.printStackTrace();
            }
        }

        mainModel.setLayout(mainLayout);
        mainLayout.setViewListener(viewListener);
        mainLayout.setModel(mainModel);
        mainLayout.updateTopBarButtons();
        mainLayout.refreshChatMode();

        if (mainModel.isPrivate()) {
            mainLayout.scrollToBottom();
        }

        registerForDialogMenu(mainLayout.getChatListView());
        registerForContextMenu(mainLayout.getChatListView());

        mainModel.getConversation().addListener(conversationEventsListener);
        mainModel.getConversation().addListener(conversationListener);

        // The model is initialised only for non-private chats. An AppException here is treated as
        // missing storage and only logged.
        try {
            if (!mainModel.isPrivate()) {
                initModel();
            }
        } catch (AppException ex) {
            Logger.debug("NativeChatActivity", "Storage null");
        }

        mainModel.refresh();
        mainLayout.setDraftText(textToSend);

        // Opening from a notification action goes straight to typing. Otherwise the tooltip check
        // waits 100 ms after setup.
        if (getIntent().getBooleanExtra(BUNDLE_IS_FROM_NOTIFICATION_ACTION, false)) {
            mainLayout.showKeyboard();
        } else {
            // Show the tooltip if needed
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mainLayout.maybeShowTooltip(1);
                }
            }, 100);
        }
    
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);

        // Intents meant for another screen close this one before any setup, so none of the fields
        // below are initialised in that case.
        if (forwardToOtherScreens(getIntent())) {
            finish();
        } else {
            Logger.debug("NativeChatActivity", "onCreate NativeChatActivity");

            //Getting start timestamp for creating in chat activity
            activityStartTime = System.currentTimeMillis();

            if (ScreenUtils.shouldShowOverLockScreen()) {
                Window w = getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

            }

            // The gallery path is restored only together with its URI. A saved path without a URI
            // is ignored.
            if (savedInstanceState != null) {
                if (savedInstanceState.getString(GALLERY_IMAGE_URI) != null) {
                    this.galleryImageUri = Uri.parse(savedInstanceState.getString(GALLERY_IMAGE_URI));
                    this.galleryImagePath = savedInstanceState.getString(GALLERY_IMAGE_PATH);
                }
            }

            // Both extras must be present. The file count alone does not start result processing.
            if (getIntent().getExtras().containsKey(IS_FROM_SHARE_VIA) &&
                    getIntent().getExtras().containsKey(BUNDLE_SHARE_VIA_FILE_COUNT)) {
                int fileCount = getIntent().getExtras().getInt(BUNDLE_SHARE_VIA_FILE_COUNT);
                initReceiverProcessFileResult(fileCount);
            }

            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // Fallback wake lock level. The reflective lookup below may replace it, and any
            // Throwable from that lookup keeps this value.
            int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;
            try {
                Field field = PowerManager.class.getClass().getField(
                        "PROXIMITY_SCREEN_OFF_WAKE_LOCK");
                PROXIMITY_SCREEN_OFF_WAKE_LOCK = field.getInt(null);
            } catch (Throwable ignored) {
            }

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // The lock is only created here. Holding and releasing it is left to other code.
            wakeLock = powerManager.newWakeLock(PROXIMITY_SCREEN_OFF_WAKE_LOCK, getLocalClassName());
            AppManager.getInstance().getLocationManager().addLocationListener(this, NativeChatActivity.this.getLocationListener, false);

            overridePendingTransition(R.anim.move_up_from_down, R.anim.stay);

            initChatLayoutAndModel();
            processSendAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppManager.getInstance().getPermissionManager().handlePermissionsResult(permissions, grantResults);

        ViewUtils.dismissPermissionDialog();


        switch (requestCode) {
            // This request code is shared with the gallery picker. When storage is granted, the
            // photo/video choice menu is shown again.
            case GALLERY_VIDEO_PICKER_FOR_HEAD_REQUEST_CODE: {
                // An empty result array means the request was interrupted, so nothing is recorded
                // or started. Otherwise the permission is marked as asked whether or not it was
                // granted.
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        new ContextMenuDialog.Builder(this, getString(R.string.chat_menu_plus_gallery_picker_title))
                                .addItem(getString(R.string.chat_menu_plus_gallery_photo), new Runnable() {
                                    @Override
                                    public void run() {
                                        getViewListener().onGalleryPhotoClicked();
                                    }
                                })
                                .addItem(getString(R.string.chat_menu_plus_gallery_video), new Runnable() {
                                    @Override
                                    public void run() {
                                        getViewListener().onVideoGalleryClicked();
                                    }
                                })
                                .build()
                                .show();
                    }
                }
                break;
            }
            case CAMERA_PICKER_FOR_HEAD_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                }
                break;
            }
            case GALLERY_PHOTO_PICKER_FOR_HEAD_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                }
                break;
            }
            case PERMISSIONS_REQUEST_CALLING_AND_CAMERA: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.CAMERA, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.RECORD_AUDIO, true);

                    // Indexes follow the order in which the permissions were requested: 0 is
                    // external storage, 1 camera and 2 audio. Changing that request order without
                    // updating these indexes would check the wrong grants.
                    boolean permissionAudioGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionCameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionExternalStorageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (permissionCameraGranted && permissionExternalStorageGranted && permissionAudioGranted) {
                        onChatSendVideoFromCameraClicked();
                    }
                }
                break;
            }
            // Photo-from-camera request. Index 0 is external storage and 1 is camera.
            case 18: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.CAMERA, true);

                    boolean permissionCameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionExternalStorageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (permissionCameraGranted && permissionExternalStorageGranted) {
                        onChatSendPhotoFromCameraClicked();
                    }
                }
                break;
            }
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_CALLING: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_PHONE_STATE, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.RECORD_AUDIO, true);

                    // Index 0 is phone state and 1 is audio, matching the request order.
                    boolean permissionPhoneGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionAudioGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (permissionPhoneGranted && permissionAudioGranted) {
                        onChatCallClicked();
                    }
                }
                break;
            }
            case PERMISSIONS_REQUEST_LOCATION_CALLING: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.ACCESS_FINE_LOCATION, true);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onSendLocationClicked();
                    }
                }
                break;
            }
            case PERMISSIONS_REQUEST_CALLING_WITH_VIDEO_AND_CAMERA: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(NativeChatActivity.this, Manifest.permission.READ_PHONE_STATE, true);
                    PreferenceUtils.setPermissionAsked(NativeChatActivity.this, Manifest.permission.CAMERA, true);
                    PreferenceUtils.setPermissionAsked(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO, true);

                    // Index 0 is phone state, 1 camera and 2 audio, matching the request order.
                    boolean permissionPhoneGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionCameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionAudioGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (permissionPhoneGranted && permissionCameraGranted && permissionAudioGranted) {
                        onChatCallWithVideoClicked();
                    }
                }
                break;
            }
            case PERMISSIONS_EXTERNAL_STORAGE_AND_AUDIO: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.RECORD_AUDIO, true);
                }
                break;
            }
            case PERMISSIONS_EXTERNAL_STORAGE_MEDIA_FILES: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onChatViewMediaClicked();
                    }
                }
                break;
            }
        }
    }

    /**
     * If a started private chat reconnects while open, it is blocked until this screen resumes.
     * onResume() lifts that block.
     */
    @Override
    public void onLoggedInSuccess() {
        super.onLoggedInSuccess();

        if (mainModel.isPrivate()) {
            if (mainModel.getPrivateConversation() != null
                    && mainModel.getPrivateConversation().getStatus() == PrivateConversation.ConversationStatus.STARTED) {
                Logger.info("NativeChatActivity", "PRIVATE_MODE -> logged in in started pm, setting block until resume");

                PrivateConversation conversation = AppManager.getInstance().getPrivateConversationManager().getPrivateConversation(mainModel.getConversationId());
                if (conversation != null)
                    conversation.setBlockedUntilResume(true);
            }
        }
    }

    private void processSendAction() {
        // getInt() returns 0 when the extra is absent, which matches no case, so no action runs.
        // The cases are keyed by string resource IDs passed in by the caller.
        int sendActionId = getIntent().getExtras().getInt(SEND_ACTION_ID);

        switch (sendActionId) {

            case R.string.chat_send_photo_from_camera:
                onChatSendPhotoFromCameraClicked();
                break;
            case R.string.chat_send_photo_from_gallery:
                onChatSendPhotoFromGalleryClicked();
                break;
            case R.string.chat_send_video_from_camera:
                onChatSendVideoFromCameraClicked();
                break;
            case R.string.chat_send_video_from_gallery:
                onChatSendVideoFromGalleryClicked();
                break;
            case R.string.chat_menu_plus_location:
                onSendLocationClicked();
                break;
            case R.string.chat_menu_plus_share_contact:
                onChatSendContactClicked();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode, Back only clears the selection and the screen stays open.
        ChatAdapter adapter = mainLayout.getUsedAdapter();

        if (adapter != null && adapter.isSelectionMode()) {
            viewListener.clearSelection();
        } else {
            // A message newer than activity creation counts as sent. Once set, messageSent stays
            // true, so the result is RESULT_OK even if that message is later gone.
            if (mainModel.getConversation().getLastMessageTime() > activityStartTime)
                messageSent = true;

            if (messageSent)
                setResult(Activity.RESULT_OK);
            else
                setResult(Activity.RESULT_CANCELED);

            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            JSONObject object = new JSONObject();
            object.put("Conversation ID", mainModel.getConversationId());
            object.put("Local time", "" + System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mainModel != null) {

            Log.v("NativeChatActivity", "focusChange: " + hasFocus);
            mainModel.setWindowFocused(hasFocus);

            // Messages are marked as read only for non-private chats that are in focus and have
            // unread items.
            if (isChatInFocus() && !AppManager.getInstance().getPrivateConversationManager().isPrivateConversation(mainModel.getConversationId()) && mainModel.hasUnreadMessages()) {
                AppManager.getInstance().getMessageReadManager().markAsRead(this, mainModel.getConversationId());
            }

            // ACTIVE state is sent only when logged in and the flag allows it. It is also skipped
            // while the user is composing or the chat is private, so a composing state is not
            // overwritten.
            if (AppManager.getInstance().getConnectionManager().isLoggedIn()) {
                if (sendChatStateNotification) {
                    if (!mainModel.isComposing() && !AppManager.getInstance().getPrivateConversationManager().isPrivateConversation(mainModel.getConversationId())) {
                        AppManager.getInstance().getChatManager().sendChatState(mainModel.getConversationId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
                        mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
                    }
                }
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }

    private void startScreenshotListener() {
        snapshotHandlerThread = new Handler(this.getMainLooper());
        AppManager.getInstance().getScreenshotManager().startListening(snapshotHandlerThread, this, mainModel.getConversationId());
    }

    private void stopScreenshotListener() {
        AppManager.getInstance().getScreenshotManager().stopListening(snapshotHandlerThread);
    }

    private void registerAppReceiver(BroadcastReceiver broadcastReceiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        // From API 33 the export flag can be passed. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }


    @Override
    protected void onResume() {
        
        isActivityPaused = false;
        // Pending messages with this what code are dropped before the direct fetch, so a queued
        // fetch does not repeat it right away.
        getStatusHandler.removeMessages(13424);
        getStatusFromServer();
        if (mainModel != null) {
            if (mainModel.isPrivate()) {
                if (mainLayout != null)
                    mainLayout.scrollToBottom();

                // The screenshot listener runs only for private chats and posts on the main
                // looper.
                startScreenshotListener();
            }
            mainModel.refresh();
        }

        // One receiver handles all of these actions. They are registered again on every resume.
        registerAppReceiver(receiver, "com.velvevel.talk.android.CHAT_NOTIFICATION");
        registerAppReceiver(receiver, "com.velvevel.talk.android.ROSTER_CHANGED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.AVATAR_RECEIVED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.REQUEST_PRESENCE");
        registerAppReceiver(receiver, "com.velvevel.talk.android.LARGE_VIDEO_THUMBNAIL_CREATED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.STICKERS_LOADED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.TERMINATE_ALL_PRIVATE_CHATS");
        registerAppReceiver(receiver, "com.velvevel.talk.android.EMOTICONS_LOADED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.USER_SETTINGS_CHANGED");
        // System broadcast, so it is registered without the app-only export flag.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        registerAppReceiver(receiver, "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE");

        registerReceiver(receiverPhoneState, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

        AppManager.getInstance().getPrivateConversationManager().addListener(conversationPrivateListener);
        AppManager.getInstance().getConnectionManager().addListener(this);

        // Lifts the block set in onLoggedInSuccess() for a private chat that reconnected while
        // this screen was in the background.
        if (AppManager.getInstance().getPrivateConversationManager().isBlockedUntilResume(mainModel.getConversationId())) {
            AppManager.getInstance().getPrivateConversationManager().unblockConversation(mainModel.getConversationId());
        }

        // Notifications are cleared for the conversation in the current intent, which
        // onNewIntent() may have replaced.
        String conversationId = getIntent().getExtras().getString(BUNDLE_CONVERSATION_ID);
        AppManager.getInstance().getNotificationManager().clearConversationNotifications(NativeChatActivity.this, conversationId);


        if (getIntent().getBooleanExtra(BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION, false)) {
            AppManager.getInstance().getNotificationManager().dismissChatNotification(NativeChatActivity.this);
        }
        endAutomationSessionIfNeeded();

        super.onResume();

        // Records the speakerphone state as it was when the screen resumed.
        isSpeakerPhoneOnOnInit = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn();

        if (mainLayout != null && mainLayout.getBannerAdView() != null) {
            // A refresh starts only when no ad is loaded and none is loading, so a load in
            // progress is not restarted.
            if (!mainLayout.getBannerAdView().isAdLoaded() && !mainLayout.getBannerAdView().isTryingToLoadAd()) {
                mainLayout.getBannerAdView().setUnpaused();
                mainLayout.refreshBannerAd();
            }
            // Resume only when no load is in flight.
            if (!mainLayout.getBannerAdView().isTryingToLoadAd()) {
                mainLayout.getBannerAdView().resume();
            }
        }
    }


}
