/*
 * Runs one chat screen: it binds a ChatModel and a NativeChatLayout to the conversation named by
 * the intent's conversation-id extra, and switches them between regular and private sessions kept
 * by the private messaging manager. Actions from the layout arrive through viewListener and are
 * checked for write access, connection, permissions and private-session state. They end as events
 * that are either appended locally and queued for a private session or handed to the confirmation
 * manager. Changes flow back through the conversation, private and chat-state listeners, and
 * through broadcast receivers that onResume() registers and onPause() removes. Camera, gallery,
 * trimming, voice recording and proximity-switched voice playback run through onActivityResult(),
 * background threads and the shared mediaPlayer and mediaRecorder fields, while
 * initChatLayoutAndModel(), called from onCreate() and onNewIntent(), sets the mainModel and
 * mainLayout that every handler reads directly.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LocationTracker;
import com.velvevel.talk.new_arch.repository.PresenceRepository;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.interfaces.ConversationCallback;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.interfaces.ConversationEventsListener;
import com.velvevel.talk.pojos.interfaces.ConversationPrivateListener;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.VoiceRecorder;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.fullscreendialogs.ContactablesPicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import com.velvevel.talk.activities.gif.GifListActivity;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.profile.SendContactRequestActivity;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.enums.MediaPlayerState;
import com.velvevel.talk.pojos.mappers.NotificationMapper;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.GifMessageData;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.LocationPermissionHelper;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.adapters.ChatAdapter;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.storagelib.AppStorage;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;
import com.velvevel.talk.activities.gallery.GalleryBucketsActivity;
import com.velvevel.talk.pojos.ws.ChatHistoryRequest;
import java.io.File;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.utils.PreferenceUtils;
import java.lang.reflect.Field;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import com.velvevel.talk.activities.gallery.GalleryFilesActivity;
import com.velvevel.talk.constants.Constants;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.trimmer.ActivityVideoTrim;
import com.torlarex.pojolib.backendapi.giphy.Gif;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.hardware.SensorEvent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import com.velvevel.talk.pojos.enums.MediaPlaybackPhase;
import com.velvevel.talk.views.fullscreendialogs.ChatListDialog;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.pojos.ChatItem;
import com.velvevel.talk.pojos.common.SelectableItem;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.utils.CallHelper;
import java.util.UUID;

public class NativeChatActivity extends WoowRootActivity implements SensorEventListener, ChatActivityListener {

    private static final String TAG = "NativeChatActivity";

    /**
     * Message code of the presence-polling timer. The code passes the literal 13424, the same
     * value, to removeMessages() and sendEmptyMessageDelayed(), so changing this constant alone
     * would not change the timer.
     */
    private static final int GET_STATUS_WHAT = 13424;

    /**
     * Extra key for the conversation id. initChatLayoutAndModel(), onNewIntent() and onResume()
     * read it from the current intent, and onSaveInstanceState() copies it into the saved bundle.
     */
    public static final String BUNDLE_CONVERSATION_ID = "NativeChatActivity.BUNDLE_CONVERSATION_ID";

    //Flag used in to know if this chat was opened from a notification action
    public static final String BUNDLE_IS_FROM_NOTIFICATION_ACTION = "NativeChatActivity.BUNDLE_IS_FROM_NOTIFICATION_ACTION";

    /**
     * Only the key's presence matters: initChatLayoutAndModel() and onNewIntent() test
     * containsKey() on it and treat the intent as private whatever value it holds, even false.
     */
    public static final String BUNDLE_IS_PRIVATE_CHAT = "NativeChatActivity.BUNDLE_IS_PRIVATE_CHAT";

    /**
     * When this extra is true, onResume() also asks the notification helper to dismiss
     * notifications and mark them gone, on top of the per-sender cancel it does on every resume.
     */
    public static final String BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION = "NativeChatActivity.BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION";

    /**
     * Keys for saved state. onCreate() restores the gallery URI and path from a saved bundle only
     * when the URI key holds a value, and onSaveInstanceState() writes both only when a URI is
     * set.
     */
    public static final String BUNDLE_LAST_MEDIA_STORE_IMAGE_PATH = "last_media_store_image_path";
    public static final String BUNDLE_GALLERY_IMAGE_URI = "gallery_image_uri";
    public static final String BUNDLE_GALLERY_IMAGE_PATH = "gallery_image_path";

    public static final String BUNDLE_LAST_MEDIA_STORE_VIDEO_PATH = "last_media_store_video_path";

    /**
     * A share-via launch carries this key and BUNDLE_SHARE_VIA_FILE_COUNT; onCreate() arms the
     * file-result counter with that count only when both keys are present in the extras.
     */
    public static final String BUNDLE_IS_FROM_SHARE_VIA = "NativeChatActivity.IS_FROM_SHARE_VIA";
    public static final String BUNDLE_SHARE_VIA_FILE_COUNT = "NativeChatActivity.BUNDLE_SHARE_VIA_FILE_COUNT";

    /**
     * Draft text key: initChatLayoutAndModel() hands its value to setDraftText(), so a launcher
     * can prefill the input field.
     */
    public static final String BUNDLE_TEXT_MESSAGE_TO_SEND = "text_message_to_send";
    /**
     * Holds a string resource id naming a send action; processSendAction() maps it to the matching
     * handler. An absent key reads as 0, which matches no case and does nothing.
     */
    public static final String BUNDLE_SEND_ACTION_ID = "send_action_id";

    /**
     * Activity request codes. Camera (2), gallery (4) and share-contact (6) share their values
     * with the REQUEST_ constants further down, while onActivityResult() switches on 8, 5, 7 and
     * 10 as plain numbers.
     */
    private static final int ACTION_CODE_CAMERA = 2;
    private static final int ACTION_CODE_TRIM_CAMERA_VIDEO = 5;
    private static final int ACTION_CODE_GALLERY = 4;
    private static final int ACTION_CODE_CAMERA_VIDEO = 8;
    private static final int ACTION_CODE_GALLERY_VIDEO = 9;
    public static final int ACTION_CODE_GIF = 10;

    /**
     * When the intent carries is_from_onboarding, the first regular message sent from this screen
     * fires a one-time analytics event. The second flag records that the event already fired and
     * is saved across recreation, so it does not repeat.
     */
    public static final String BUNDLE_IS_FROM_ONBOARDING = "is_from_onboarding";
    public static final String BUNDLE_IS_FIRST_MESSAGE_SENT_AFTER_ONBOARDING = "is_first_message_sent_after_onboarding";

    public static final int ACTION_CODE_SHARE_CONTACT = 6;
    public static final int ACTION_CODE_BLOCK_CONTACT = 7;

    /**
     * Time of the last accepted GIF or sticker pick. onGifSelected() drops any pick within 1000 ms
     * of it, for example a pick at 10 500 ms after one accepted at 10 000 ms.
     */
    public long lastStickerClickedTimestamp;

    //Auto-send message
    private Handler hndAutoSendMessage;

    //The layout used to show the message(events)
    private NativeChatLayout mainLayout;

    // Model
    private ChatModel mainModel;

    /**
     * Set in onPause() and cleared in onResume(). requestPrivateMode() returns at once while it is
     * true, so no private-mode dialog opens over a paused screen.
     */
    private boolean isActivityPaused = false;

    /**
     * Wall-clock time taken in onCreate(). Back navigation compares the conversation's last
     * message time against it to decide whether a message went out during this visit.
     */
    private long activityStartTime;

    /**
     * Counters for the PROCESS_FILE_RESULT broadcasts of one send batch.
     * initReceiverProcessFileResult() resets all three, and receiverProcessFile advances them and
     * decides from them which toast to show and when to unregister.
     */
    private int processedFileCount;
    private int totalFilesToProcess;
    private int failedFileProcessingCount;

    /**
     * Starts true and is set false by onPrivateChatEnded(). After that, onWindowFocusChanged()
     * stops sending the ACTIVE chat state and onPause() stops sending INACTIVE for this screen.
     */
    private boolean sendChatStateNotification = true;

    /**
     * Target file and its FileProvider URI for a camera photo. They are set before the capture
     * starts, saved in onSaveInstanceState(), restored in onCreate(), and read when
     * REQUEST_TAKE_PHOTO returns to send the photo.
     */
    private String galleryImagePath;

    private Uri galleryImageUri;

    /**
     * Media-store paths known when the screen was opened, from the intent. The delayed cleanup
     * after a private camera capture leaves a media-store file alone when its path equals the one
     * stored here.
     */
    private String lastMediaStoreImagePath;
    private String lastMediaStoreVideoPath;

    //Proximity sensor and its manager
    private SensorManager mSensorManager;
    private Sensor mProximity;
    /**
     * True while the proximity sensor reports the phone at the ear. It selects between earpiece
     * and music playback in onSensorChanged() and keeps onPause() from stopping playback.
     */
    private boolean isPhoneNearTheEar = false;

    /**
     * Remaining budget of the 50 ms progress ticker in startMediaPlayer(). It starts at the clip
     * length minus the start position plus 2000 ms; reaching 0 stops the ticker from posting
     * itself again.
     */
    private int millisInFuture;

    /**
     * One player and one recorder shared by click handlers, the sensor callback and background
     * threads. initMediaPlayer() replaces the player object each time, and
     * stopVoiceMessageRecorder() releases the recorder and sets it back to null.
     */
    private AudioPlayer mediaPlayer;
    private VoiceRecorder mediaRecorder;
    /**
     * Time of the last accepted record start. onRecordStart() ignores a start within 200 ms of it,
     * so a doubled long press does not start two recorders.
     */
    private long recordBtnLongClickedTimestamp;

    /**
     * Proximity wake lock created in onCreate(). It is acquired when the phone reaches the ear
     * during playback and released on pause or on playback completion, each time only if held.
     */
    private PowerManager.WakeLock wakeLock;
    private Handler snapshotHandlerThread;

    /**
     * Item whose context menu is open. showCustomContextMenu() sets it and the menu's runnables
     * read it when an option is chosen, so they act on the item pressed last.
     */
    private SelectableEvent chatEvent;
    private ContactablesPicker contactablesPicker;

    private boolean isFromOnboarding;
    private boolean isFirstMessageAfterOnboardingSent;

    /**
     * Set when a seek drag pauses a playing clip, so onSeekEnd() resumes only playback that the
     * drag itself interrupted and leaves a paused clip paused.
     */
    private boolean shouldResumeAfterDrag = false;
    /**
     * Ids kept out of the forward-target list while getWoowContactsSelectable() builds it. It is
     * cleared at the start and at the end of each build, so it is empty between builds.
     */
    private ArrayList<String> fwdToExcludedIds = new ArrayList<>();
    /**
     * Speakerphone state read in onResume(). pauseMediaPlayer(), playback completion and onPause()
     * put the speaker back to this value after voice playback has changed it.
     */
    private boolean isSpeakerPhoneOnOnInit = false;
    /**
     * Set after a regular send. Back navigation turns it into RESULT_OK, otherwise
     * RESULT_CANCELED; the private send path does not set it.
     */
    private boolean messageSent = false;

    /**
     * Presence polling loop: each message calls getStatusFromServer(), which posts the next one
     * with a delay. The no-argument Handler binds to the looper of the thread that constructs the
     * activity.
     */
    private final Handler getStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            getStatusFromServer();
        }
    };

    /**
     * Receives the location tracker's outcome for a request made from this screen. UI work is
     * posted to the main looper, so it runs on the main thread whatever thread the tracker calls
     * from.
     */
    LocationTracker.LocationCallback getLocationListener = new LocationTracker.LocationCallback() {
        @Override
        public void onLocationReady(Location location, String conversationId) {
            AppLogger.debug(TAG, "LOCATION -> location received in chat " + location.getProvider() + "," + location.getAccuracy() + "," + location.getTime() + "=" + location.getLatitude() + "," + location.getLongitude() + " ,conv: " + conversationId + ", model conv: " + mainModel.getConversationId());

            // A null conversation id ends handling. The GeoLocationEvent is appended locally only
            // when that conversation has an active private session; other conversations get
            // nothing from this callback.
            if (conversationId != null) {
                try {
                    final GeoLocationEvent message = new GeoLocationEvent(null, ChatEvent.EventType.LOCATION, Calendar.getInstance().getTime(), conversationId, AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(), ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), null);

                    // The tracker has sent the location already. A private conversation gets the
                    // message appended locally on the main thread, and the view is updated there.
                    // Any other conversation lists it from its history.
                    if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversationId)) {
                        new Handler(NativeChatActivity.this.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The session is looked up again by the model's current
                                // conversation id when the runnable runs, so the event is added to
                                // whichever private chat the screen shows at that moment, and
                                // skipped when none.
                                PrivateChat conv2 = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());

                                if(conv2 != null) {
                                    conv2.addEvent(message);
                                    List<ChatEvent> events = new ArrayList<>();
                                    events.add(message);

                                    mainLayout.insertEvents(events);

                                    mainLayout.onSeenEvent(conv2.getStateLiveData().getValue());
                                }
                            }
                        });
                    }

                } catch (TalkException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onLocationTimeout(String conversationId) {
            // Timeout and failure only show a long toast on the main thread; no event is created
            // and nothing is retried.
            AppLogger.debug(TAG, "LOCATION -> location not available");

            new Handler(NativeChatActivity.this.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NativeChatActivity.this, R.string.chat_send_location_GPS_not_fixed_message, Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onLocationFailed(String conversationId) {
            AppLogger.debug(TAG, "LOCATION -> location not possible");

            new Handler(NativeChatActivity.this.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NativeChatActivity.this, R.string.chat_send_location_GPS_and_network_stopped_message, Toast.LENGTH_LONG).show();
                }
            });
        }
    };


    /**
     * Conversation lifecycle callbacks. Both active handlers do nothing until mainModel exists.
     */
    private ConversationCallback conversationListener = new ConversationCallback() {

        @Override
        public void onFailed() {

        }

        // A restart reloads history and contact info through initModel() and then reloadEvents();
        // a TalkException from initModel() is printed and skips the reload.
        @Override
        public void onRestarted() {
            if (mainModel != null) {
                try {
                    initModel();
                    mainModel.reloadEvents();
                } catch (TalkException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onUpdated() {

            // An update only re-reads the model's events; history and contact info are not fetched
            // again.
            if (mainModel != null) {
                mainModel.reloadEvents();
            }

        }
    };

    /**
     * Private messaging callbacks for this screen, added in onResume() and removed in onDestroy().
     * The handlers read mainLayout and mainModel directly.
     */
    private ConversationPrivateListener conversationPrivateListener = new ConversationPrivateListener() {

        @Override
        public void onPrivateChatResumed() {
            // Picks the active private session when one exists for the conversation, otherwise the
            // regular conversation, and marks the model private either way. View work then goes
            // through runOnUiThread().
            if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId())) {
                mainModel.setConversation(AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId()));
            } else {
                mainModel.setConversation(AppContainer.getInstance().getConversationManager().getConversation(mainModel.getConversationId()));
            }
            mainModel.setPrivate(true);
            if (mainLayout != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainLayout.refreshChatMode();
                        registerForDialogMenu(mainLayout.getChatListView());
                    }
                });
            }
        }

        @Override
        public void onPrivateEventReceived(ChatEvent event, boolean flag) {
            // Inserts the single event, updates its view and refreshes seen state from the model's
            // conversation. The boolean argument is not read.
            ArrayList<ChatEvent> events = new ArrayList<>();
            events.add(event);
            mainModel.getPrivateConversation();
            mainLayout.insertEvents(events);
            mainLayout.updateEvent(event, true);
            mainLayout.onSeenEvent(mainModel.getConversation().getSeenState());
        }

        @Override
        public void onPrivateChatRequestUpdated() {
            mainLayout.refreshChatMode();
        }

        @Override
        public void onPrivateChatEnded(boolean... flags) {
            // Tears down private mode: the model goes back to regular with no private
            // conversation, chat-state sends stop, the session end is sent and listeners
            // refreshed, and the screen finishes. The variadic flags are not read.
            boolean callWasActive = false;
            mainModel.setPrivate(false);
            mainModel.setConversation((PrivateChat) null);
            sendChatStateNotification = false;
            AppContainer.getInstance().getPrivateMessagingManager().sendSessionEnd(mainModel.getConversationId());
            AppContainer.getInstance().getPrivateMessagingManager().refreshListeners();
            // The session is looked up after sendSessionEnd(). When one is still found, its end is
            // announced, unread counts cleared, and any call with the peer hung up.
            PrivateChat conv2 = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());
            if (conv2 != null) {
                AppContainer.getInstance().getPrivateMessagingManager().notifyEndPrivate(conv2.getChatId());
                AppContainer.getInstance().getPrivateMessagingManager().clearUnread(NativeChatActivity.this, conv2.getChatId());
                if (AppContainer.getInstance().getCallManager().isInCallWith(mainModel.getConversationId())) {
                    if (AppContainer.getInstance().getCallManager().getCurrentCall() != null) {
                        // callWasActive is true only when a current call exists and is not on
                        // hold; it is read before hangUp() changes the call.
                        callWasActive = !AppContainer.getInstance().getCallManager().getCurrentCall().getCallViewModel().isOnHold();
                    }
                    AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
                }
                // Go back to the main screen when a started private chat is left
                if (AppContainer.getInstance().getUserCache().getActiveSessions() != 0
                        && (mainModel.isStartedLocally() || !mainModel.isStartedLocally() && callWasActive)
                        && conv2.getStatus() == PrivateChat.ChatStatus.STARTED) {
                    // The condition above reduces to: sessions remain, the chat was started
                    // locally or a non-held call was active, and the session is STARTED. For
                    // example, a peer-started chat whose call was on hold only finishes.
                    // MainActivity gets tab index 2 and CLEAR_TOP.
                    Intent intent = new Intent(NativeChatActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
                    startActivity(intent);
                }
            }
            // Every path through this method ends with stopScreenshotListener() and finish().
            stopScreenshotListener();
            finish();
        }

        @Override
        public void onPrivateChatStarted() {
            // Switches to the active session and clears the old events before the adapter is
            // rebuilt, so regular history is not shown in private mode. Long-press selection is
            // registered again on the list.
            mainModel.setConversation(AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId()));
            mainModel.setPrivate(true);
            mainModel.clearEvents();
            mainLayout.refreshChatMode();
            mainLayout.updateChatAdapter();
            registerForDialogMenu(mainLayout.getChatListView());
            startScreenshotListener();
        }

        @Override
        public void onPrivateEventsSeen(SeenEvent conversation) {
            // Seen updates for the private session go straight to the layout.
            mainLayout.onSeenEvent(conversation);
        }

        @Override
        public String getConversationId() {
            return mainModel.getConversationId();
        }

        @Override
        public boolean isInFocus() {
            return isChatInFocus();
        }

        @Override
        public void onPrivateEventRemoved(ChatEvent event) {
            // applyPrivateEvent(id, true) updates the view for the removed event. When the private
            // session's event list is now empty, the chat mode view is refreshed.
            mainLayout.applyPrivateEvent(event.getId(), true);
            if (mainModel.getPrivateConversation() != null) {
                mainLayout.onSeenEvent(mainModel.getPrivateConversation().getStateLiveData().getValue());
                if (mainModel.getPrivateConversation().getEventsData().getValue().size() == 0) {
                    mainLayout.refreshChatMode();
                }
            }
        }
    };

    /**
     * History and update callbacks from the conversation. initChatLayoutAndModel() adds this
     * listener, and it is removed on re-init in onNewIntent() and in onDestroy().
     */
    private ConversationEventsListener conversationEventsListener = new ConversationEventsListener() {


        // Adds a fetched page of events. needsSort makes the adapter re-read before the events are
        // added.
        @Override
        public void onEventsFetched(List<ChatEvent> events, boolean fetchGoOn, boolean needsSort, boolean isFirstMessageFetch) {
            if(mainModel != null) {

                if(needsSort) {
                    mainLayout.updateChatAdapterRead(true);
                }

                // The timestamp is read before the loop; hasEventsFlush is true only when it was
                // already set (not -1) and the loop raised it. For example, 1000 before and an
                // event at 1500 gives true; -1 before, as on the first load, gives false.
                long lastItemTimestamp = mainModel.getLastEventTimestamp();
                if(events != null){
                    for (ChatEvent event : events) {
                        if (event instanceof CloudFileEvent) {
                            CloudFileEvent fileMessage = (CloudFileEvent) event;
                            // Keep the playback state of the voice message that is being played
                            if (fileMessage.getFileType() == FileType.VOICE_MESSAGE
                                    && mediaPlayer != null
                                    && mediaPlayer.getCloudFileEvent() != null
                                    && mediaPlayer.getCloudFileEvent().getId().equals(event.getId())) {
                                // The fetched instance takes over the position from the one
                                // being played. The player is then pointed at it, so
                                // later playback updates land on the object the list now holds.
                                fileMessage.setPlaybackProgress(mediaPlayer.getCloudFileEvent().getPlaybackProgress());
                                mediaPlayer.setCloudFileEvent(fileMessage);
                            }
                        }
                        // Every event feeds updateLastEventTimestamp(), file events or not.
                        mainModel.updateLastEventTimestamp(event.getDate().getTime());
                    }
                }
                boolean hasEventsFlush = lastItemTimestamp < mainModel.getLastEventTimestamp() && lastItemTimestamp != -1;

                // The last argument is always true here; the other flags come straight from the
                // conversation.
                mainLayout.addEvents(events, fetchGoOn, hasEventsFlush,  isFirstMessageFetch, true);

                // Seen state comes from the private session's live data in private mode, and from
                // the regular conversation otherwise; a private model without a private
                // conversation gets no seen update.
                if (mainModel.isPrivate()) {
                    if (mainModel.getPrivateConversation() != null){
                        mainLayout.onSeenEvent(mainModel.getPrivateConversation().getStateLiveData().getValue());
                    }

                } else {
                    mainLayout.onSeenEvent(mainModel.getConversation().getSeenState());
                }

            }
        }

        // Each event is merged through addChatEvent(), with true passed only for the last one. A
        // null event ends the method right after that call, skipping the selection and seen-state
        // updates.
        @Override
        public void onEventsUpdated(final List<ChatEvent> events) {
            if(mainLayout == null || mainModel == null) return;
            boolean needUpdate = false;
            for (int i = 0; i < events.size(); i++) {
                ChatEvent event = events.get(i);

                SelectableEvent ci = mainLayout.addChatEvent(event, i == events.size() -1);

                if(event == null){
                    return;
                }
                event.getConversationId().equals(mainModel.getConversationId());

                // When any updated item is selected, the model recomputes the selection; if
                // nothing stays selected, multi-select is left, then the selection buttons are
                // refreshed.
                if (ci != null && ci.isSelected()){
                    needUpdate = true;
                }
            }

            if(needUpdate) {
                mainModel.refreshSelection();
                if(mainModel.getSelectedCount() == 0) {
                    viewListener.exitMultiSelect();
                }
                mainLayout.updateMultiSelectButtons();

            }

            mainLayout.onSeenEvent(mainModel.getConversation().getSeenState());
        }

        @Override
        public void onEventsRemoved(List<String> eventIds) {

            // All work runs on the UI thread; findChatEvent() gets true only for the last id.
            // Multi-select is left when nothing stays selected or nothing is selectable after the
            // model's event list is reset from the adapter items.
            final List<String> eventIdCopy = eventIds;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mainLayout== null){
                        return;
                    }

                    boolean needUpdate = false;
                    for (int i = 0; i < eventIdCopy.size(); i++) {
                        String eventId = eventIdCopy.get(i);
                        SelectableEvent ci = mainLayout.findChatEvent(eventId, i == eventIdCopy.size() - 1);

                        if (ci != null && ci.isSelected()){
                            needUpdate = true;
                        }
                    }

                    if(needUpdate) {
                        mainModel.setEvents(mainModel.getEventList().getItems());
                        mainModel.refreshSelection();
                        if(mainModel.getSelectedCount() == 0 || mainModel.getSelectableCount() == 0) {
                            viewListener.exitMultiSelect();
                        }
                        mainLayout.updateMultiSelectButtons();

                    }

                    mainLayout.onSeenEvent(mainModel.getConversation().getSeenState());


                }
            });
        }

        @Override
        public void onConversationInfoChanged(SeenEvent conversation) {
            // Seen-state changes from the conversation are applied only outside private mode,
            // where the private session supplies them instead.
            if(!mainModel.isPrivate()) {
                mainLayout.onSeenEvent(mainModel.getConversation().getSeenState());
            }
        }

        @Override
        public void onConversationClosed() {
            Log.v(TAG, "finishing native chat 567");
            // A closed conversation finishes the screen.
            NativeChatActivity.this.finish();
        }

        @Override
        public boolean isInFocus() {
            return isChatInFocus();
        }


        @Override
        public void onMediaEventUpdated(CloudFileEvent mediaEvent) {
            // Only the changed file event's tag is refreshed; the call is skipped until the layout
            // exists.
            if(mainLayout != null) {
                mainLayout.updateEventTag(mediaEvent);
            }
        }

        @Override
        public void onEventsCleared() {

        }

    };


	/**
	 * Handlers for everything the chat layout reports. Many action handlers first refuse in
	 * private mode without a private connection, then refuse with a toast while the session waits
	 * for resume.
	 */
	private NativeChatLayout.ChatViewListener viewListener = new NativeChatLayout.ChatViewListener()
	{
		@Override
		public void onSendMessage(String text)
		{
            // Only a CAN_WRITE conversation accepts text; any other access state shows the
            // matching capability toast and nothing is sent.
            if(mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
                showToastWithCapabilityMessage();
                return;
            }
			try
			{
				// A new event has no id, the current time and UNCONFIRMED status; the sender is
				// the logged-in user's full username, and a TalkException reading it drops the
				// message.
				MessageEvent event = new MessageEvent(null, ChatEvent.EventType.MESSAGE, (Calendar.getInstance()).getTime(),
						mainModel.getConversationId(), AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(), text,
						ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, null, null);

				PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());

				// The private path needs both the model in private mode and an active session; a
				// private model without a session sends through the regular path below.
				if (mainModel.isPrivateMode() && privateChat != null)
				{

					if(!ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
						return;
					}

					if(mainModel.isWaitingForResume()) {
						Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
								Toast.LENGTH_LONG).show();
						return;
					}

					// Private send order: append to the session, show it, refresh seen state, then
					// queue it as unconfirmed and flush the queue for this conversation.
					privateChat.addEvent(event);

					ArrayList<ChatEvent> eventArrayList = new ArrayList<ChatEvent>();
					eventArrayList.add(event);

					mainLayout.insertEvents(eventArrayList);
					mainLayout.onSeenEvent(privateChat.getStateLiveData().getValue());

					AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(event, event);
					AppContainer.getInstance().getPrivateMessagingManager().flushUnconfirmedEvents(mainModel.getConversationId());
				}
				else
				{
					// The onboarding event fires once per screen: the flag set here blocks
					// repeats, and the analytics call is made only when the model is not in
					// private mode.
					if (isFromOnboarding && !isFirstMessageAfterOnboardingSent) {
						isFirstMessageAfterOnboardingSent = true;
						if(!mainModel.isPrivateMode()) {
							AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_FIrstMessageSent", (JSONObject) null);
						}
					}
					AppContainer.getInstance().getConfirmationManager().sendEvent(event, event, null);
                    // messageSent turns into RESULT_OK on back navigation.
                    messageSent = true;
				}
			}
			catch (TalkException e)
			{
				e.printStackTrace();
			}

		}

		@Override
		public void onLoadMore() {

			// Online and logged in, older history below the smallest shown timestamp is fetched
			// normally. Otherwise a forced local fetch runs, and ViewUtils.checkConnection() is
			// called only when it returns no events.
			if(ScreenUtils.isNetworkAvailable(NativeChatActivity.this) && AppContainer.getInstance().getUserCache().isJabberLoggedIn()){
				loadMessages(-1, mainLayout.getSmallestTimestamp(), false);
			}else{
				if (loadMessages(-1, mainLayout.getSmallestTimestamp(), true) == 0)
					ViewUtils.checkConnection(NativeChatActivity.this);
			}
		}

		@Override
		public void onShareLocation()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Three outcomes: DENIED asks again with code 15
			// (PERMISSIONS_REQUEST_LOCATION_CALLING, whose result sends on grant);
			// DENIED_WITH_DONT_ASK_AGAIN shows a rationale pointing to settings; any other state
			// sends at once.
			PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();
			LocationPermissionHelper.LocationPermissionState locationPermissionState =
					LocationPermissionHelper.getPermissionState(NativeChatActivity.this);

			if (locationPermissionState == LocationPermissionHelper.LocationPermissionState.DENIED) {
				permissionManager.showSinglePermissionDialog(
						null,
						NativeChatActivity.this,
						false,
						Manifest.permission.ACCESS_FINE_LOCATION,
						new Drawable[] {
								getResources().getDrawable(
										R.drawable.location
								)
						},
						getString(R.string.location_permission),
						getString(R.string.location_permission_settings),
						15);
			}
			else if (locationPermissionState == LocationPermissionHelper.LocationPermissionState.DENIED_WITH_DONT_ASK_AGAIN) {
				permissionManager.showRationaleDialog(
						null,
						NativeChatActivity.this,
						false,
						new Drawable[] {
								getResources().getDrawable(
										R.drawable.location
								)
						},
						getString(R.string.location_permission),
						getString(R.string.location_permission_settings));
			}
			else {
				onSendLocationClicked();
			}
		}

		@Override
		public void onShareContact()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// After the private-mode checks, write access and the contact picker are handled by
			// onChatSendContactClicked().
			onChatSendContactClicked();
		}

		@Override
		public void onTakePhoto()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Needs read and write storage plus camera. The request uses code 18, whose result
			// handler reads results 0 and 1 as read storage and camera, matching this array's
			// order, and then retries the photo.
			PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

			if(permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
					&& permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.CAMERA))
			{
				onChatSendPhotoFromCameraClicked();
			}
			else
			{
				permissionManager.showPermissionDialog(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
								Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(R.drawable.storage),
								getResources().getDrawable(R.drawable.camera)},
						getString(R.string.storage_camera_permission),
						getString(R.string.storage_camera_permission_settings),
						18);
			}
		}

		@Override
		public void onPickImage()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Space and write access are checked by onChatSendPhotoFromGalleryClicked().
			onChatSendPhotoFromGalleryClicked();
		}

		@Override
		public void onVideoCallClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Needs audio, camera and phone state. Code 19 retries through
			// onChatCallWithVideoClicked() only when all three results are granted.
			PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

			if(permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.CAMERA) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.READ_PHONE_STATE))
			{
				onChatCallWithVideoClicked();
			}
			else
			{
				permissionManager.showPermissionDialog(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}, 
						new Drawable[]{getResources().getDrawable(R.drawable.microphone), 
									   getResources().getDrawable(R.drawable.camera), 
									   getResources().getDrawable(R.drawable.phone_receptor)},
						getString(R.string.camera_microphone_read_phone_state_permission),
						getString(R.string.camera_microphone_read_phone_state_permission_settings),
						19);
			}
		}

		@Override
		public void onCallClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Needs audio and phone state. Code 12 retries the voice call once both results are
			// granted.
			if ( AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO) &&
					AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(NativeChatActivity.this, Manifest.permission.READ_PHONE_STATE))
			{
				onChatCallClicked();
			}
			else
			{
				AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(null,
								NativeChatActivity.this,
								false,
								new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
								new Drawable[]{getResources().getDrawable(R.drawable.microphone), getResources().getDrawable(R.drawable.phone_receptor)},
								getString(R.string.microphone_read_phone_state_permission),
								getString(R.string.microphone_read_phone_state_permission_settings),
								12);
			}
		}

		public void openContactProfile(String id)
		{
			// Routes by relation to the id: own id opens MyProfileActivity, a friend the friend
			// profile, a pending roster item the sent-request screen, an incoming invitation the
			// request screen, and anyone else the send-request screen with request code 0.
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			String meId = null;

			// A TalkException while reading the own username leaves meId null, so the own-profile
			// branch cannot match and the other checks run.
			try
			{
				meId = AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain();
			}
			catch (TalkException e1)
			{
				e1.printStackTrace();
			}

			if(meId != null && meId.equals(id))
			{
				Intent i = new Intent(NativeChatActivity.this, MyProfileActivity.class);
				startActivity(i);
			}
			else
			{
				if (AppContainer.getInstance().getContactManager().isFriend(id))
				{
					Intent i = new Intent(NativeChatActivity.this,
							FriendProfileActivity.class);
					i.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", id);
					startActivity(i);
				}
				else if (AppContainer.getInstance().getContactManager().getRosterItem(id) != null && AppContainer.getInstance().getContactManager().getRosterItem(id).isPending())
				{
					Intent i = new Intent(NativeChatActivity.this,
							AddProfileSentActivity.class);
					i.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", id);
					startActivity(i);
				}
				else if(AppContainer.getInstance().getSubscriptionManager().getInvitation(id) != null)
				{
					Intent i = new Intent(NativeChatActivity.this, ContactRequestActivity.class);
					i.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", id);
					startActivity(i);
				}
				else
				{
					// Go to add profile screen
					Intent i = new Intent(NativeChatActivity.this,
							SendContactRequestActivity.class);
					i.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", id);
					i.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
					startActivityForResult(i, 0);
				}

			}
		}

		/**
		 * Opens GroupChat screen
		 */
		@Override
		public void onAddPeopleClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Adding people is refused while the conversation has an active or pending private
			// session. A conference opens its group screen; a single chat opens it in
			// add-participant mode, and nothing happens when the model has no peer.
			if(AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId()) || AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(
					mainModel.getConversationId()) != null) {

				Toast.makeText(NativeChatActivity.this, R.string.chat_private_feature_not_available_title,
						Toast.LENGTH_LONG).show();

			}
			else {

				if(mainModel.getConversationType() == Conversation.ConversationType.CONFERENCE) {
					Intent i = new Intent(NativeChatActivity.this, GroupChatActivity.class);
					i.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				} else {
					if (mainModel.getPeer() == null)
						return;
					Intent i = new Intent(NativeChatActivity.this, GroupChatActivity.class);
					i.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
					i.putExtra("GroupChatActivity.BUNDLE_ADD_PARTICIPANT_FROM_SINGLE_CHAT", true);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		}

		@Override
		public void onMoreClicked()
		{
			// The menu opens in every mode; the analytics event is skipped in private mode.
			showMoreMenu();
			if(!mainModel.isPrivateMode()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_3Dots", (JSONObject) null);
			}
		}

		public void onBackPressed2()
		{
			// Same result logic as onBackPressed() but reads getLastMessageTimestamp(): selection
			// mode is left first; otherwise RESULT_OK when a message was sent or the conversation
			// has one newer than activityStartTime, then finish().
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			if (adapter != null && adapter.isSelectionMode())
				adapter.setSelectionMode(false);
			else
			{
                if(mainModel.getConversation().getLastMessageTimestamp() > activityStartTime)
                    messageSent = true;

                if(messageSent)
                    setResult(RESULT_OK);
                else
                    setResult(RESULT_CANCELED);

                finish();
			}
		}

		@Override
		public void exitMultiSelect() {
			// Does nothing unless the adapter is in selection mode; otherwise leaves it and hides
			// the multi-select bar, so repeated calls are harmless.
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			if (adapter != null && adapter.isSelectionMode()) {
				adapter.setSelectionMode(false);
				mainLayout.hideMultiSelectBar();
			}
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void onMultiSelectForward(boolean addForwardParam)
		{
			// The picker lists getWoowContactsSelectable() and writes chosen targets into the
			// model's forward selection. Cancel clears that selection; any dismissal runs
			// fwdClick(null), which sends to whatever targets the model returns at that point.
			contactablesPicker = new ContactablesPicker(
					NativeChatActivity.this,
					R.style.ThemeNoActionBarNoBackground,
					getWoowContactsSelectable(),
					mainModel.getForwardSelection()

			);
            contactablesPicker.show();
			contactablesPicker.setOnCancelListener(
					new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							Log.d("NativeChatActivity",
								  "ForwardMessageContactablePickerDialog onCancel");
							mainModel.getForwardSelection().clear();
						}
					}
			);
			contactablesPicker.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					Log.d("NativeChatActivity",
							"ForwardMessageContactablePickerDialog onDismiss");
					fwdClick(null);
				}
			});
			// The selected-message count is tracked only when the caller asks; the long-press fast
			// path passes false.
			if(addForwardParam) {
				try {
					JSONObject params = new JSONObject();
					params.put("Number_Of_Selected_Messages", mainLayout.getUsedAdapter().getSelectedItems().size());
					AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ForwardMessage", params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void onMultiSelectCopy()
		{
			// Builds one text from the selected messages. With more than one selected, a run from
			// a new author starts with the name and a colon. E.g. A "hi", A "ok", B "yo" gives
			// "A:hi\nok\nB:yo" after trim() drops the final newline.
			ChatAdapter adapter = mainModel.getAdapter();
			ArrayList<SelectableEvent> selectedItems = adapter.getSelectedItems();

			String lastName = "";
			boolean showName = false;

			StringBuilder messagesToCopy = new StringBuilder("");

			if(selectedItems.size() > 1){
				showName = true;
			}

			for (SelectableEvent item : selectedItems) {

				if(item != null && item.getEvent() != null){

					// Every non-null selected item must hold a MessageEvent; the cast throws
					// ClassCastException for other event types.
					MessageEvent messageEvent = (MessageEvent)item.getEvent();

					if(!lastName.equals(messageEvent.getAuthorBareJid()) && showName){
						messagesToCopy.append(AppContainer.getInstance().getContactManager().getUserContact(messageEvent.getAuthorBareJid()).get().getNameToShow());
						messagesToCopy.append(":");

						lastName = messageEvent.getAuthorBareJid();
					}

					messagesToCopy.append(messageEvent.getBody());
					messagesToCopy.append("\n");
				}
			}

			String messagesString = messagesToCopy.toString().trim();
			copyChatMessage(messagesString);

			exitMultiSelect();
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void onMultiSelectDelete()
		{
			// Needs a connection. With exactly one selection the dialog text follows that event's
			// type through getCustomMessageByEventType(); more than one gives the multiple-delete
			// text.
			if(!ViewUtils.checkConnection(NativeChatActivity.this)) {
				return;
			}

			final ChatAdapter adapter = mainModel.getAdapter();

			new WoowAlertDialog.Builder(
					NativeChatActivity.this,
					WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
					getString(R.string.delete_dialog_message_title),
					adapter.getSelectedItems().size() == 1 ? getCustomMessageByEventType(adapter.getSelectedItems().get(0).getEvent()) : getString(R.string.multiple_delete_message)
			).setPositiveButton(
					getString(R.string.general_yes),
					new Runnable()
					{
						@Override
						public void run()
						{
							ArrayList<SelectableEvent> selectedItems = adapter.getSelectedItems();

							// In an active private session deletion is handed to the private
							// manager per item, with no local file cleanup.
							if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId()))
							{
								for (SelectableEvent item : selectedItems)
									AppContainer.getInstance().getPrivateMessagingManager().addSessionEvent(mainModel.getConversationId(), item);
							}
							else
							{
								for (SelectableEvent item : selectedItems)
								{
									// Incoming file events are reloaded from the repository by id
									// and that stored copy is deleted; outgoing files and all
									// other events pass the list item itself.
									if(!item.getEvent().isFromSelf()
									&& item.getEvent() instanceof CloudFileEvent)
									{
											ChatEvent event = AccountRepositoryManager.getInstance().getRepository().getChatItem(item.getEvent().getId());

											mainModel.getConversation().deleteEvent(NativeChatActivity.this, event);

									}
									else
									{
										mainModel.getConversation().deleteEvent(NativeChatActivity.this, item.getEvent());

									}

									if(item.getEvent() != null && item.getEvent() instanceof CloudFileEvent)
									{
											// A file message that is still UNCONFIRMED is also
											// removed from transfers and stored events, and its
											// local file is deleted.
											if(((ConfirmationEvent)item.getEvent()).getConfirmationStatus()
													.equals(ConfirmationEvent.ConfirmationStatus.UNCONFIRMED))
											{
												AppStorage.getInstance().getFileTransferHistoryStore().deleteAsync(item.getEvent().getId());
												AccountRepositoryManager.getInstance().getRepository().removeChatIds(
														java.util.Collections.singletonList(item.getEvent().getId()));
												FileUtils.deleteCloudFile(NativeChatActivity.this,
														(CloudFileEvent) item.getEvent(), true, true);
											}
									}
								}
							}
							// Selection mode is left after all items are handled, on either path.
							exitMultiSelect();
						}
					}
			).setNegativeButton(getString(R.string.general_no), null).build().show();
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void onMultiSelectEdit()
		{
			// Needs a connection. Only the first selected item is edited, and it must hold a
			// MessageEvent; multi-select is left afterwards in every case.
			if(!ViewUtils.checkConnection(NativeChatActivity.this)) {
				return;
			}
			ArrayList<SelectableEvent> selectedItems = mainModel.getAdapter().getSelectedItems();

			SelectableEvent item = selectedItems.get(0);

			if(item != null && item.getEvent() != null){

				MessageEvent messageEvent = (MessageEvent)item.getEvent();

				editChatMessage(messageEvent);
			}

			exitMultiSelect();
		}

		/**
		 * See definition on ChatViewListener
		 */
		public void toggleMessageSelection(int index)
		{
			// Selecting first asks the model for a scroll value through computeOptions(); 0 means
			// the item cannot join the selection and nothing changes. Deselecting skips that
			// check.
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			if (adapter != null && adapter.isSelectionMode())
			{
				SelectableEvent item = adapter.getItem(index);

				if (item != null)
				{
					int scrollTo = 0;

					if(!item.isSelected())
					{
						scrollTo = mainModel.computeOptions(item, mainModel.getCurrentOptions());

						if(scrollTo == 0) {
							return;
						}
					}

					item.setSelected(!item.isSelected());

					( adapter).notifyDataSetChanged();

					// The count is recounted from the adapter after each toggle. Reaching 0 leaves
					// multi-select; otherwise selecting applies the computed options and
					// deselecting resets them.
					int selectedOptionsCount = ( adapter).getSelectedItems().size();

					mainModel.setSelectedCount(selectedOptionsCount);

					if (selectedOptionsCount == 0)
					{
						exitMultiSelect();
					}
					else
					{
						if(item.isSelected()) {
							mainModel.applyOptions(scrollTo);
						} else {
							mainModel.resetOptions();
						}
						mainLayout.updateMultiSelectButtons();
					}
				}
			}
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void onItemLongClicked(int index)
		{
			// Fast forward: the pressed item becomes the only selection and the forward picker
			// opens without the count analytics. The index must name an existing item.
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			if (adapter != null)
			{
				adapter.setSelectionMode(true);
				SelectableEvent item = adapter.getItem(index);
				item.setSelected(true);
				mainModel.setSelectedCount(1);

				 onMultiSelectForward(false);
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_FastForward", (JSONObject) null);
			}
		}

		@Override
		public void onTitleClicked() {

			// Someone no longer in the conversation gets a toast instead of the group screen.
			if (!mainModel.isParticipant()) {
				Toast.makeText(NativeChatActivity.this, R.string.group_chat_manage_no_longer_in_conversation_toast,
					Toast.LENGTH_LONG)
					.show();
				return;
			}

			Intent i = new Intent(NativeChatActivity.this, GroupChatActivity.class);
			i.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		@Override
		public void onSeenClicked(){
			// Only non-SIMPLE conversations show the seen-details dialog, which is posted to the
			// main looper.
			if(mainModel.getConversation().getConversationType() != Conversation.ConversationType.SIMPLE) {
				new Handler(getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mainLayout.showDetailsDialog();
					}
				});
			}
		}

		@Override
		public void onGifSelected(GifMessageData gifMessageData) {
			// The debounce runs before every other check, and the timestamp is updated before the
			// access and connection checks, so a refused pick still starts a new 1000 ms window.
			if(lastStickerClickedTimestamp + 1000 > System.currentTimeMillis())
				return;

			lastStickerClickedTimestamp = System.currentTimeMillis();

			if(mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
                showToastWithCapabilityMessage();
                return;
            }

			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}
			try {
				StickerEvent stickerEvent = new StickerEvent(null,
						ChatEvent.EventType.STICKER,
						(Calendar.getInstance()).getTime(),
						getConversationId(),
						AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
						ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
						gifMessageData.getContent(), null);

				// Private mode without an active session drops the sticker silently. Outside
				// private mode it is sent and, for the STICKER type, also stored as a recent
				// sticker.
				if(mainModel.isPrivateMode()) {

					PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());

					if ( privateChat != null) {

						privateChat.addEvent(stickerEvent);

						ArrayList<ChatEvent> eventArrayList = new ArrayList<ChatEvent>();
						eventArrayList.add(stickerEvent);

						mainLayout.insertEvents(eventArrayList);
						mainLayout.onSeenEvent(privateChat.getStateLiveData().getValue());

						AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(stickerEvent, stickerEvent);
						AppContainer.getInstance().getPrivateMessagingManager().flushUnconfirmedEvents(mainModel.getConversationId());
					}
				}
				else {
					AppContainer.getInstance().getConfirmationManager().sendEvent(stickerEvent,
							stickerEvent, null);
					if(gifMessageData.getType() == GifMessageData.StickerType.STICKER) {
						// The recent-sticker record needs a numeric id and group id;
						// Long.parseLong throws NumberFormatException for any other string.
						AppStorage.getInstance().getTaskStore().saveAsync(20,
								NotificationMapper.toRecentSticker(Long.parseLong(gifMessageData.getId()),
										Long.parseLong(gifMessageData.getGroupId()),
										gifMessageData.getUrl(),
										System.currentTimeMillis()));
					}
				}

			} catch (TalkException e) {
				e.printStackTrace();
			}

		}

		public void onImageCaptured(Bitmap bitmap, String baseFilePath, String filename) {
			// A captured bitmap is shown as a sticker preview with its base path and file name.
			mainLayout.showStickerPreview(bitmap, baseFilePath, filename);
		}

		@Override
		public void onShareFile()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// With storage granted, offers photo or video and routes to onPickImage() or
			// onShareVideo(). Otherwise asks with code 3,
			// GALLERY_VIDEO_PICKER_FOR_HEAD_REQUEST_CODE, whose result shows the same choice when
			// the first result is granted.
			PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();
			if ( permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) )
			{
				new OptionsDialog.Builder(
						NativeChatActivity.this,
						getString(R.string.chat_menu_plus_gallery_picker_title)
				).addItem(
						getString(R.string.chat_menu_plus_gallery_photo),
						new Runnable()
						{
							@Override
							public void run()
							{
								getViewListener().onPickImage();
							}
						}
				).addItem(
						getString(R.string.chat_menu_plus_gallery_video),
						new Runnable()
						{
							@Override
							public void run()
							{
								getViewListener().onShareVideo();
							}
						}
				).build().show();
			}
			else
			{
				permissionManager.showPermissionDialog(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(R.drawable.storage)},
						getString(R.string.storage_permission),
						getString(R.string.storage_permission_settings),
						3);
			}
		}

		@Override
		public void onShareVideo()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Space and write access are checked by onChatSendVideoFromGalleryClicked().
			onChatSendVideoFromGalleryClicked();
		}

		public void onVideoCameraClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Needs both storage permissions, camera and audio. Code 17,
			// PERMISSIONS_REQUEST_CALLING_AND_CAMERA, reads results 0, 1 and 2 as read storage,
			// camera and audio, matching this array's order, and retries the capture.
			PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

			if ( permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.CAMERA) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO))
			{
				onChatSendVideoFromCameraClicked();
			}
			else
			{
				permissionManager.showPermissionDialog(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
								Manifest.permission.RECORD_AUDIO,
								Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(
								R.drawable.storage), getResources().getDrawable(R.drawable.camera),
								getResources().getDrawable(R.drawable.microphone)},
						getString(R.string.storage_camera_microphone_permission),
						getString(R.string.storage_camera_microphone_permission_settings),
						17);
			}
		}

		@Override
		public void onPrivateClicked() {

			// Toggles private mode. Each early exit and the normal path hide the panels. In
			// private mode, requestPrivateMode() handles the end; otherwise a new request is
			// attempted.
			if(mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
                showToastWithCapabilityMessage();
                mainLayout.hideAllPanels();
                return;
            }

			if(!ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				mainLayout.hideAllPanels();
				return;
			}

			if(mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				mainLayout.hideAllPanels();
				return;
			}

			mainLayout.hideAllPanels();

			if(mainModel.isPrivateMode()) {

				// request pm end
				requestPrivateMode();

			} else {

				// A request needs the peer in the roster; without it a user-not-available toast is
				// all that happens.
				ContactEntry contactInfo = AppContainer.getInstance().getContactManager().getRosterItem(mainModel.getConversationId());

				if (contactInfo != null) {

					// A client flagged unsupported, or one with capability info lacking private
					// messaging, gets a failure toast, but the checks below still run.
					if( contactInfo.getPresence().getClientInfo() != null && (contactInfo.getPresence().getClientInfo().isUnsupportedClient() ||
						(!contactInfo.getPresence().getClientInfo().hasCapability(
									CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_PRIVATE_MESSAGING) &&
							contactInfo.getPresence().getClientInfo().hasCapabilitiesInfo()))) {
						String message = getString(R.string.private_request_failed_1) + " " +
								getString(R.string.private_request_failed_2);
						Toast.makeText(NativeChatActivity.this, message, Toast.LENGTH_LONG).show();
					}

					// A call with the peer blocks the request. With no open file sessions and a
					// concurrency value other than 2, any recording is cancelled and the request
					// sent at once; otherwise a dialog offers to cancel transfers first.
					if (AppContainer.getInstance().getCallManager().isInCallWith(mainModel.getConversationId())) {
						Toast.makeText(NativeChatActivity.this, R.string.chat_private_private_mode_while_in_call_error,
								Toast.LENGTH_SHORT).show();
					}
					else if (!AppContainer.getInstance().getFileManager().hasOpenSessionsFor(mainModel.getConversationId()) &&
						!AppContainer.getInstance().getFileManager().hasOpenSessionsFor(mainModel.getConversationId()) &&
						AppContainer.getInstance().getFileManager().getConcurrency() != 2) {

						// cancel voice message
						cancelVoiceMessageRecording(true, false, false);

						AppContainer.getInstance().getPrivateMessagingManager().sendPMRequest(mainModel.getConversationId());

						Toast.makeText(NativeChatActivity.this, R.string.chat_private_toast_trying_to_start_pm,
								Toast.LENGTH_SHORT).show();

					}
					else {
						new WoowAlertDialog.Builder(NativeChatActivity.this,
							WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
							getString(R.string.chat_private_pending_file_transfer_message))
							.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue),
									new Runnable() {
										@Override
										public void run() {
											// On continue, concurrency becomes 3 unless it is 1,
											// the peer's transfers are cancelled, any recording is
											// cancelled, and the request is sent 2000 ms later on
											// the main looper.
											if (AppContainer.getInstance().getFileManager().getConcurrency() != 1) {
												AppContainer.getInstance().getFileManager().setConcurrency(3);
											}
											AppContainer.getInstance().getFileManager().cancelSessionsForUser(NativeChatActivity.this, mainModel.getConversationId());

											// cancel voice message
											cancelVoiceMessageRecording(true, false, false);

											Toast.makeText(NativeChatActivity.this,
													R.string.chat_private_toast_trying_to_start_pm,
													Toast.LENGTH_SHORT).show();

											new Handler(getMainLooper()).postDelayed(
													new Runnable() {
														@Override
														public void run() {
															AppContainer.getInstance().getPrivateMessagingManager().sendPMRequest(mainModel.getConversationId());
														}
													}, 2000);
										}
									}
							).setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel),
									new Runnable() {
										@Override
										public void run() {

										}
									}
							).build().show();

					}
				} else {
					Toast.makeText(NativeChatActivity.this, R.string.private_request_failed_user_not_available,
							Toast.LENGTH_SHORT).show();
				}
			}

		}

		public void requestPrivateMode() {

			// Ends private mode after confirmation, and does nothing while paused. A call with the
			// peer, or open transfers or concurrency 2, lead to the matching explanation dialog
			// instead of the confirm dialog.
			if(!ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
                        Toast.LENGTH_LONG).show();
				return;
			}

			if(isActivityPaused)
				return;

			if(AppContainer.getInstance().getCallManager().isInCallWith(mainModel.getConversationId())) {
				// not possible to make PM while in call
				showPMEndWhileCallInProgressDialog();

			} else if (!AppContainer.getInstance().getFileManager().hasOpenSessionsFor(mainModel.getConversationId()) &&
				!AppContainer.getInstance().getFileManager().hasOpenSessionsFor(mainModel.getConversationId()) &&
				AppContainer.getInstance().getFileManager().getConcurrency() != 2) {
				AppContainer.getInstance().getPrivateMessagingManager().showConfirmDialog(NativeChatActivity.this, mainModel.getConversationId(), new Runnable() {
					@Override
					public void run() {
						// The connection is checked again when the user confirms; any call with
						// the peer is hung up before sendSessionEnd().
						if(ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
							// close audio call
							if(AppContainer.getInstance().getCallManager().isInCallWith(mainModel.getConversationId())) {
								AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
							}

							AppContainer.getInstance().getPrivateMessagingManager().sendSessionEnd(mainModel.getConversationId());
						} else {
							Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_no_internet_title),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			else {
				// not possible to make PM during file transfer
				showPMEndWhileFileTransferInProgressDialog();
			}
		}

		@Override
		public void onRetry() {
			// Removing the pending timer message first keeps a single polling loop.
			getStatusHandler.removeMessages(13424);
			getStatusFromServer();
		}

		@Override
		public void stopAudioPlayback() {
			// The chat is reported hidden. Only a started, playing clip is paused and the model
			// told; an IllegalStateException from the player is swallowed.
			ScreenUtils.onChatHidden(NativeChatActivity.this);

			try {
				if(mediaPlayer != null && mediaPlayer.getState() == MediaPlayerState.STARTED) {
					if(mediaPlayer.isPlaying()) {
						pauseMediaPlayer();

						if(mainModel != null){
							mainModel.onPlaybackPaused();
						}
					}
				}
			} catch (IllegalStateException ignored) {}
		}

		@Override
		public void onRecordStart() {
			// Checks run in order: a value under 2 from FileUtils.getFreeSpace(), write access,
			// then the 200 ms debounce. File names get a "_private" suffix in private mode.
			if(FileUtils.getFreeSpace() < 2) {
				Toast.makeText(NativeChatActivity.this,
						getResources().getString(R.string.chat_share_file_out_of_space),
						Toast.LENGTH_LONG).show();
				return;
			}


            if(mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
                showToastWithCapabilityMessage();
                return;
            }

			if(System.currentTimeMillis() <= (recordBtnLongClickedTimestamp + 200))
				return;

			recordBtnLongClickedTimestamp = System.currentTimeMillis();

			String privateSuffix = mainModel.isPrivateMode() ? "_private" : "";

			PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();
			if ( permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
					permissionManager.isPermissionGranted(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO))
			{
				startVoiceMessageRecorder(privateSuffix);
			}
			else
			{
				// Code 20 only records the permissions as asked in onRequestPermissionsResult(),
				// so a grant does not start recording; the user presses again.
				permissionManager.showPermissionDialog(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(R.drawable.storage),
								getResources().getDrawable(R.drawable.microphone)},
						getString(R.string.storage_microphone_permission),
						getString(R.string.storage_microphone_permission_settings),
						20);
			}
		}

		@Override
		public void onRecordStopped(boolean valid, boolean longPress) {
			// Passes both flags unchanged to stopVoiceMessageRecorder().
			stopVoiceMessageRecorder(valid, longPress);
		}

		@Override
		public void onChatOpened() {
			ScreenUtils.onChatShown(NativeChatActivity.this);
		}

		@Override
		public void onFileClicked(CloudFileEvent fileMessage) {
			// One shared player serves all voice files. The same file toggles pause and start; a
			// different file releases the old player, builds a new one on the music stream and
			// starts it. Files are matched by storage dir + "/" + file name.
			if(fileMessage != null) {

				String dir = FileUtils.getStorageDir(fileMessage, false);
				String fileName = FileUtils.getFileName(fileMessage, false);

				String lastPlayedFile = "";

				if(mediaPlayer != null &&
						mediaPlayer.getState() != MediaPlayerState.RELEASED) {

					lastPlayedFile = mediaPlayer.getFilePath();

					if(lastPlayedFile.equals(dir + "/" + fileName)) {
						if(mediaPlayer.getState() == MediaPlayerState.STARTED) {
							pauseMediaPlayer();
						} else {
							startMediaPlayer();
						}
					} else {
						mediaPlayer.release();

						initMediaPlayer(fileMessage, AudioManager.STREAM_MUSIC);

						startMediaPlayer();
					}
				} else {
					initMediaPlayer(fileMessage, AudioManager.STREAM_MUSIC);

					startMediaPlayer();
				}

				// The tag is refreshed from the player's current event, which after a switch is
				// the clicked one.
				mainLayout.updateEventTag((ChatEvent)mediaPlayer.getCloudFileEvent());
			}
		}

		public void onSeekStart(CloudFileEvent fileMessage) {
			// Identity comparison: only the exact event object the player holds counts as the
			// playing clip.
			if(mediaPlayer != null &&
					mediaPlayer.getState() == MediaPlayerState.STARTED &&
					mediaPlayer.getCloudFileEvent() == fileMessage) {
				shouldResumeAfterDrag = true;
				pauseMediaPlayer();
			}
		}

		public void onSeekEnd(CloudFileEvent fileMessage) {
			// Playback resumes only when onSeekStart() paused it; the flag is cleared first.
			if(shouldResumeAfterDrag) {
				shouldResumeAfterDrag = false;
				startMediaPlayer();
				mainLayout.updateEventTag((ChatEvent)fileMessage);
			}
		}

		public void onVoiceProgressChanged(CloudFileEvent fileMessage, boolean fromUser, int progress) {
			// Only user drags change the stored progress; player-driven changes pass through
			// untouched.
			if(fromUser) {
				fileMessage.setProgress(progress);

				mainLayout.updateEventTag((ChatEvent)fileMessage);
			}
		}

		@Override
		public void onGifClicked() {
			// Opens the GIF list with this screen's extras; its result returns as request code 10
			// and is sent through onGifSelected(), with all its checks.
			Intent i = new Intent(NativeChatActivity.this, GifListActivity.class);
			i.putExtras(getIntent().getExtras());
			startActivityForResult(i, 10);
		}


		// The layout reports these too; this screen has nothing to do for them.
		@Override
		public void onMenuItemSelected(int item) {
		}

		@Override
		public void onStickerPreview(Bitmap icon, String title, String subtitle) {
		}

		@Override
		public void onFileAction(CloudFileEvent event, boolean added, int position) {
		}

		@Override
		public void onFileCancelled(CloudFileEvent event) {
		}

		@Override
		public void onDraftChanged(String body) {
		}

		@Override
		public void onFileRetry(CloudFileEvent event) {
		}

		@Override
		public void onPanelClosed() {
		}

		@Override
		public void onContactOffline() {
		}

		@Override
		public void onRecordEnd() {
		}
	};

    /**
     * Same values as ACTION_CODE_CAMERA, ACTION_CODE_GALLERY and ACTION_CODE_SHARE_CONTACT;
     * onActivityResult() switches on these names.
     */
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_SELECT_PICTURE_FROM_GALLERY = 4;
    private static final int REQUEST_SELECT_CONTACT_TO_SHARE = 6;

    /**
     * One receiver for app broadcasts and headset plugs. onResume() registers it once per action
     * and onPause() removes it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug(TAG, "Got intent : " + intent.getAction());

            if (intent.getAction().equals("com.velvevel.talk.android.CHAT_NOTIFICATION")) {
                String peerId = intent.getStringExtra("com.velvevel.talk.android.CHAT_NOTIFICATION_PEER_ID");

                // A chat notification for this conversation pulls the newest 20 events from the
                // conversation into the model; other peers are ignored.
                if(peerId != null) {
                    if(peerId.equals(mainModel.getConversationId())) {
                        mainModel.addEvents(mainModel.getConversation().getEvents(new ChatHistoryRequest(mainModel.getConversationId(), 20, -1L, -1L, Calendar.getInstance().getTime().getTime())), true);
                    }
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals("com.velvevel.talk.android.AVATAR_RECEIVED")) {
                // We have the avatar correctly
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals("com.velvevel.talk.android.REQUEST_PRESENCE")) {
                // Presence is requested again the same way onRetry() does it, keeping one polling
                // loop.
                getStatusHandler.removeMessages(13424);
                getStatusFromServer();
            } else if (intent.getAction().equals("com.velvevel.talk.android.LARGE_VIDEO_THUMBNAIL_CREATED")) {
                // The layout is told a large thumbnail arrived before the items are redrawn.
                mainLayout.setViewUpdateForLargeVideoThumbnail(true);
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals("com.velvevel.talk.android.STICKERS_LOADED")) {
                if (mainLayout != null) {
                    mainLayout.refreshEmojiPanel();
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED")) {
                if (mainLayout != null) {
                    mainLayout.refreshBannerAd();
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {
                    if (mainLayout != null) {
                        mainLayout.refreshBannerAd();
                    }
            } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
                if (mainLayout != null) {
                    mainLayout.initBannerAd();
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.TERMINATE_ALL_PRIVATE_CHATS")) {
                // Let's show a toast, to notify the user why this chat is no longer available

                Log.v(TAG, "finishing native chat 1499");
                // Private chats were ended elsewhere; the screen closes and the toast uses the
                // broadcast's context.
                finish();

                Toast.makeText(context, context.getString(R.string.chat_private_toast_trying_to_end_succesfull_pm), Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("com.velvevel.talk.android.EMOTICONS_LOADED")) {
                mainModel.notifyDataChanged();
                if (mainLayout != null) {
                    mainLayout.refreshEmojiPanel();
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.AUTOMATION_SESSION_ENDED")) {
                // We reached the end of the automation, now we need to inform the user
                endAutomationSessionIfNeeded();
            } else if (intent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED")) {
                //Update the banner visibility
                mainLayout.setBannerVisible(mainModel.getConversation().isBannerEnabled());
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // For ACTION_HEADSET_PLUG, state 0 means unplugged and 1 plugged; -1 marks an
                // absent extra and falls to default. Only a started player changes the speaker: on
                // when unplugged, off when plugged.
                int state = intent.getIntExtra("state", -1); //If we found no key, return -1

                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                switch (state){
                    case 0:
                        if (mediaPlayer != null && mediaPlayer.getState() == MediaPlayerState.STARTED) {
                            audioManager.setSpeakerphoneOn(true);
                        }
                        break;
                    case 1:
                        if (mediaPlayer != null && mediaPlayer.getState() == MediaPlayerState.STARTED) {
                            audioManager.setSpeakerphoneOn(false);
                        }
                        break;
                    default:

                }
            }
        }

    };

    /**
     * Counts PROCESS_FILE_RESULT broadcasts for one batch and unregisters once the outcome is
     * known. With 3 files: no failures unregisters silently after the third; a second failure
     * shows the many-invalid toast; one failure shows the one-of-many toast after the third.
     */
    private BroadcastReceiver receiverProcessFile = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.velvevel.talk.android.PROCESS_FILE_RESULT")) {
                processedFileCount++;

                boolean isFilePathInvalid = intent.getBooleanExtra("com.velvevel.talk.android.EXTRA_IS_FILE_TRANSFER_FAILED", false);
                if (isFilePathInvalid) {
                    failedFileProcessingCount++;
                }

                // All files processed without a failure: unregister with no toast.
                if (totalFilesToProcess == processedFileCount && failedFileProcessingCount == 0) {
                    try {
                        unregisterReceiver(this);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                // case: only one file and it failed
                if (totalFilesToProcess == 1 && failedFileProcessingCount > 0) {
                    Toast.makeText(NativeChatActivity.this, getString(R.string.chat_sent_file_one_of_one_invalid_msg), Toast.LENGTH_SHORT).show();

                    try {
                        unregisterReceiver(this);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                // case: more than one file
                if (totalFilesToProcess > 1){
                    // case: more than one of many files are not valid
                    if (failedFileProcessingCount > 1) {
                        Toast.makeText(NativeChatActivity.this, getString(R.string.chat_sent_files_invalid_msg), Toast.LENGTH_SHORT).show();

                        try {
                            unregisterReceiver(this);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                    // case: one of many files is not valid, and it's last
                    if (processedFileCount == totalFilesToProcess && failedFileProcessingCount == 1) {
                        Toast.makeText(NativeChatActivity.this, getString(R.string.chat_sent_file_one_of_many_invalid_msg), Toast.LENGTH_SHORT).show();

                        try {
                            unregisterReceiver(this);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    private BroadcastReceiver receiverPhoneState = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A ringing call cancels any voice recording and discards it; other phone states do
            // nothing.
            Bundle extras = intent.getExtras();
            String state = extras.getString(TelephonyManager.EXTRA_STATE);

            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                cancelVoiceMessageRecording(true, true, false);
            }
        }
    };

    /**
     * Creates a new intent to PUSH the activity on the top of the stack
     * @param packageContext the context of the application
     * @param requestCode the requestCode for the intent
     * @param conversationId the peer id for the conversation
     * @param notificationBody the localization argument of the push notification
     * @param isFromNotifAction indicates if we come from a notification action
     * @return PendingIntent for the new intent
     */
    public static PendingIntent newPendingIntent(Context packageContext, int requestCode,
                                                 String conversationId, String notificationBody,
                                                 boolean isFromNotifAction) {
        // Same as the six-argument form with no notification dismissal requested.
        return newPendingIntent(packageContext, requestCode, conversationId, notificationBody, isFromNotifAction, false);
    }

    public static PendingIntent newPendingIntent(Context packageContext, int requestCode,
                                                 String conversationId, String notificationBody,
                                                 boolean isFromNotifAction, boolean needDismissChatNotification) {
        // Builds the declared parent stack of this activity, then this chat. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent with the same request code, so a reused
        // code carries the newest extras.
        Intent intent = new Intent(packageContext, NativeChatActivity.class);
        intent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
        intent.putExtra("NativeChatActivity.BUNDLE_IS_FROM_NOTIFICATION_ACTION", isFromNotifAction);
        intent.putExtra("NativeChatActivity.BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION", needDismissChatNotification);

        // The push argument extra is added only for a non-empty body.
        if (!TextUtils.isEmpty(notificationBody)) {
            intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", notificationBody);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(packageContext);
        stackBuilder.addParentStack(NativeChatActivity.class);
        stackBuilder.addNextIntent(intent);

        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sends a message to the server to get the peers status
     */
    private void getStatusFromServer() {
        // Schedules the next poll. Logged in with a model, a non-conference chat requests presence
        // and waits 30 s; a conference returns without rescheduling, ending the loop. Otherwise it
        // retries in 2 s, e.g. every 2000 ms until login, then every 30 000 ms.
        final int DELAY_STATUS_UPDATE = 30;

        int delay = 2;
        if (this.mainModel != null && AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            //Send a presence request with the peer that we are in chat
            if (this.mainModel.getConversationType() != Conversation.ConversationType.CONFERENCE) {
                if (this.mainModel.getConversationId() != null) {
                    com.velvevel.talk.managers.PresenceManager.requestPresence(this, mainModel.getConversationId());
                }
                delay = DELAY_STATUS_UPDATE;
            } else {
                return;
            }
        }

        final int MSG_DELAY_MILLIS = delay * 1000;
        // Let's set a timer to update the status again
        this.getStatusHandler.sendEmptyMessageDelayed(13424, MSG_DELAY_MILLIS);
    }

    private void registerForDialogMenu(ListView listView) {
        // Long press on a content event enters multi-select with that item. A press while
        // selection mode is already on, or on a non-content item, does nothing but is still
        // consumed.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final ChatAdapter adapter = mainLayout.getUsedAdapter();

                if (adapter != null && !adapter.isSelectionMode() && position <= adapter.getCount()) {
                    //If the adapter is in multi selection mode, ignore
                    //Get the event and check if it's a "real" event.
                    SelectableEvent chatItem = (SelectableEvent) mainLayout.getChatListView().getItemAtPosition(position);
                    ChatEvent event = chatItem.getEvent();
                    if (chatItem != null && event != null) {
                        if (event.isContent()) {
                            adapter.setSelectionMode(true);
                            chatItem.setSelected(true);
                            mainModel.setSelectionMode(1);
                            mainModel.updateSelection();
                            // If the model reports no selection after updateSelection(), selection
                            // mode is left and false returned, so the press is not consumed.
                            if (mainModel.getSelectedCount() == 0) {
                                viewListener.exitMultiSelect();
                                return false;
                            } else {
                                mainLayout.updateMultiSelectButtons();
                                mainLayout.showMultiSelectBar();
                            }

                        }
                    }
                }
                return true;
            }
        });
    }

    private void unregisterForDialogMenu(ListView listView) {
        listView.setOnItemLongClickListener(null);
    }

    private void onSendLocationClicked() {
        // Only one lookup runs at a time. A recent cached location goes straight to the tracker's
        // sendLocation(); otherwise a toast announces the search and getLocation(false, ...)
        // starts it, and getLocationListener, registered with the tracker in onCreate(), handles
        // its outcome.
        if (this.mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        //Check if we are already calculating the current location
        if (AppContainer.getInstance().getLocationTracker().isLookingForGps()) {
            Toast.makeText(this, R.string.toast_chat_send_location_in_progress, Toast.LENGTH_SHORT).show();
            return;
        }

        // Let's first check if the requested location has a recent location....
        Location location = AppContainer.getInstance().getLocationTracker().getLocation(true, this.mainModel.getConversationId(), null);
        if (location != null) {
            //If the location already exists on cache...
            AppLogger.info(TAG, "LOCATION: we already have the current location.... sending it...." + location.getLatitude() + "," + location.getLongitude());
            // Composing is turned off before the cached location is sent.
            mainModel.setComposing(false, true);

            String lati = String.valueOf(location.getLatitude());
            String longi = String.valueOf(location.getLongitude());

            GeoLocationEvent newLocation = null;
            try {
                newLocation = new GeoLocationEvent(null,
                        ChatEvent.EventType.LOCATION,
                        Calendar.getInstance().getTime(),
                        this.mainModel.getConversationId(),
                        AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                        ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, lati, longi, null);
                AppContainer.getInstance().getLocationTracker().sendLocation(location);
            } catch (TalkException e) {
                e.printStackTrace();
            }

            return;
        }

        //If there is no caching of the location available..
        Toast.makeText(this, getString(R.string.chat_send_location_GPS_loading), Toast.LENGTH_SHORT).show();
        // Then , this will start the search
        AppContainer.getInstance().getLocationTracker().getLocation(false, this.mainModel.getConversationId(), null);
        this.mainLayout.hideKeyboard();
    }

    private void onChatSendContactClicked() {
        // Opens the contact picker for REQUEST_SELECT_CONTACT_TO_SHARE. The target id is the
        // model's contact id when it has a contact, else the conversation id; a contact without an
        // id opens nothing.
        if (this.mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        if (this.mainModel.hasContact()) {
            //If there is a person
            if (this.mainModel.getContact() != null && this.mainModel.getContact().getId() != null) {
                this.mainLayout.hideKeyboard();
                Intent shareContactIntent = new Intent(this, ShareContactActivity.class);
                shareContactIntent.putExtra("ShareContactActivity.TARGET_CONTACT_ID", this.mainModel.getContact().getId());
                startActivityForResult(shareContactIntent, REQUEST_SELECT_CONTACT_TO_SHARE);
            }
        } else {
            this.mainLayout.hideKeyboard();
            Intent shareContactIntent = new Intent(this, ShareContactActivity.class);
            shareContactIntent.putExtra("ShareContactActivity.TARGET_CONTACT_ID", this.mainModel.getConversationId());
            startActivityForResult(shareContactIntent, REQUEST_SELECT_CONTACT_TO_SHARE);
        }
    }

    private void onChatSendPhotoFromCameraClicked() {
        // Refused when getAvailableSpaceMb() is under 2, without write access, or while a current
        // call has video on. The file is created first and its path and FileProvider URI kept,
        // because the camera writes to EXTRA_OUTPUT and onActivityResult() reads those fields.
        float avalableStorage = FileUtils.getAvailableSpaceMb();

        if(avalableStorage < 2){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        if (this.mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        // case: sending a file from camera and the call has video active
        if (AppContainer.getInstance().getCallManager().getCallCount() > 0
                && AppContainer.getInstance().getCallManager().getCurrentCall().getVideo().isEnabled()) {
            Toast.makeText(this, getResources().getString(R.string.chat_send_file_while_video_call), Toast.LENGTH_LONG).show();
            return;
        }

        if (ScreenUtils.isIntentAvailable(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            String postfix = this.mainModel.isPrivate() ? "_private" : "";
            File f = FileUtils.createImageFile(postfix);
            // A null file from createImageFile() ends with a not-permitted toast and no capture.
            if (f == null) {
                Toast.makeText(this, getResources().getString(R.string.chat_send_file_not_permited), Toast.LENGTH_LONG).show();
                return;
            }
            this.galleryImagePath = f.getAbsolutePath();
            this.galleryImageUri = FileProvider.getUriForFile(this, "com.velvevel.talk.provider", f);
            Log.v(TAG, "GalleryImagePath " + this.galleryImagePath);
            Log.v(TAG, "URI: " + this.galleryImageUri);

            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, this.galleryImageUri);
            startActivityForResult(i, REQUEST_TAKE_PHOTO);
        } else {
            Toast.makeText(this, getResources().getString(R.string.chat_send_file_from_camera_not_permited), Toast.LENGTH_LONG).show();
        }
    }

    private void onChatSendPhotoFromGalleryClicked() {
        // Both gallery pickers use REQUEST_SELECT_PICTURE_FROM_GALLERY, so one onActivityResult()
        // branch handles photos and videos.
        float availableStorage = FileUtils.getAvailableSpaceMb();

        if(availableStorage < 2){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        if (this.mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        Intent intent = new Intent(NativeChatActivity.this, GalleryBucketsActivity.class);
        intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 2);
        intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 3);

        startActivityForResult(intent, REQUEST_SELECT_PICTURE_FROM_GALLERY);
    }

    private void onChatSendVideoFromCameraClicked() {
        // Needs write access, at least 20 from getAvailableSpaceMb(), and no call of any kind; the
        // capture returns as request code 8 and then goes to trimming.
        if (this.mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        float availableStorage = FileUtils.getAvailableSpaceMb();
        if(availableStorage < 20){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        // case: can't start taking a video while in a call
        if (AppContainer.getInstance().getCallManager().getCallCount() > 0) {
            Toast.makeText(this, getResources().getString(R.string.chat_take_video_while_call), Toast.LENGTH_LONG).show();
            return;
        }

        if (ScreenUtils.isIntentAvailable(this, MediaStore.ACTION_VIDEO_CAPTURE)) {
            Intent intent;
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, 8);
        } else {
            Toast.makeText(this, getResources().getString(R.string.chat_send_video_from_camera_not_permitted), Toast.LENGTH_LONG).show();
        }
    }

    private void onChatSendVideoFromGalleryClicked() {
        // Like the photo picker but with a threshold of 20 and other bucket values, and the
        // contact name and conversation id are passed to the gallery.
        float availableStorage = FileUtils.getAvailableSpaceMb();
        if(availableStorage < 20){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        if (this.mainModel.getConversation().getAccessState() != Conversation.ConversationAccessState.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        Intent intent = new Intent(NativeChatActivity.this, GalleryBucketsActivity.class);
        intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 3);
        intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 2);
        intent.putExtra("com.velvevel.talk.galleryBuckets.contactName", this.mainModel.getContactName());
        intent.putExtra("com.velvevel.talk.galleryBuckets.conversationId", this.mainModel.getConversationId());

        startActivityForResult(intent, REQUEST_SELECT_PICTURE_FROM_GALLERY);
    }


    private int loadMessages(long lowerLimitDate, long minimumLimit, boolean forceShowEvents) {
        // Fetches up to 20 events between the given limits; forceShowEvents switches to
        // getEventsForced(). Either way the events go to the listener's onEventsLoaded(), and the
        // count is returned, 0 with no model, no conversation or a null list.
        int quantity = 0;
        if (this.mainModel != null && this.mainModel.getConversation() != null) {
            List<ChatEvent> events;
            if (!forceShowEvents) {
                events = this.mainModel.getConversation().getEvents(new ChatHistoryRequest(this.mainModel.getConversationId(), 20, lowerLimitDate, minimumLimit, Calendar.getInstance().getTime().getTime()));
                this.conversationEventsListener.onEventsLoaded(events, true, false, false);
            } else {
                events = this.mainModel.getConversation().getEventsForced(new ChatHistoryRequest(this.mainModel.getConversationId(), 20, lowerLimitDate, minimumLimit, Calendar.getInstance().getTime().getTime()));
                this.conversationEventsListener.onEventsLoaded(events, true, false, false);
            }
            if (events != null) {
                quantity = events.size();
            }
        }

        return quantity;
    }

    public NativeChatLayout.ChatViewListener getViewListener() {
        return viewListener;
    }

    private void initReceiverProcessFileResult(int toProcess) {
        // Starts a new count for toProcess files. The receiver is unregistered first, ignoring the
        // exception thrown when it was not registered, so it never ends up registered twice.
        totalFilesToProcess = toProcess;
        failedFileProcessingCount = 0;
        processedFileCount = 0;

        if (receiverProcessFile != null) {
            try {
                unregisterReceiver(receiverProcessFile);
            } catch (IllegalArgumentException e) {
                //ignore it
            }
        }

        AppUtils.registerAppReceiver(this, receiverProcessFile, new IntentFilter("com.velvevel.talk.android.PROCESS_FILE_RESULT"));
    }
    /**
     * Same string values as the BUNDLE_ keys above, so both names address the same extras.
     */
    public static final String TEXT_MESSAGE_TO_SEND = "text_message_to_send";
    public static final String IS_FROM_SHARE_VIA = "NativeChatActivity.IS_FROM_SHARE_VIA";
    public static final int GALLERY_VIDEO_PICKER_FOR_HEAD_REQUEST_CODE = 3;
    private static final int CAMERA_PICKER_FOR_HEAD_REQUEST_CODE = 6;
    private static final int GALLERY_PHOTO_PICKER_FOR_HEAD_REQUEST_CODE = 7;
    /**
     * Permission request codes; each matches the last argument of a permission dialog call in this
     * screen and a case in onRequestPermissionsResult().
     */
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

    /**
     * Takes the new intent, then either finishes when forwardToOtherScreens() takes it, or rebinds
     * the screen when the conversation id differs or a private intent arrives for a model that is
     * not private.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);

        if (forwardToOtherScreens(getIntent())) {
            AppLogger.debug("NativeChatActivity", "OnNewIntent() -> forwardToOtherScreens");
            finish();
        } else {
            String conversationId = getIntent().getExtras().getString(BUNDLE_CONVERSATION_ID);

            isFromOnboarding = getIntent().getExtras().getBoolean(IS_FROM_ONBOARDING, false);
            isFirstMessageAfterOnboardingSent = getIntent().getExtras().getBoolean(IS_FIRST_MESSAGE_SENT_AFTER_ONBOARDING, false);

            AppLogger.debug("NativeChatActivity", "OnNewIntent() -> new Intent convId: " + conversationId + "; old convId: " + mainModel.getConversationId());

            boolean isPrivateConversationIntent = false;
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(BUNDLE_IS_PRIVATE_CHAT)) {
                isPrivateConversationIntent = true;
            } else {
                if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversationId)) {
                    isPrivateConversationIntent = true;
                }
            }

            // A private intent for a model that is already private does not force a rebuild.
            if (isPrivateConversationIntent && mainModel.isPrivate()) {
                isPrivateConversationIntent = false;
            }

            if (mainModel != null && mainModel.getConversation() != null
                    && (!conversationId.equals(mainModel.getConversationId()) || isPrivateConversationIntent)) {
                AppLogger.debug("NativeChatActivity", "OnNewIntent() -> re-init chat");

                // Re-init chat
                mainModel.getConversation().removeListener(conversationEventsListener);
                mainModel.getConversation().removeListener(conversationListener);
                mainLayout.resetPanels();
                mainLayout.clearChatItems(true);
                mainLayout.resetChatAdapter();
                mainLayout.clearPrivateAdapter();
                mainLayout.dismissDetailsDialog();
                mainLayout.clearMessageText();
                initChatLayoutAndModel();

            }
            // Send actions and auto-send run after every new intent, whether the screen was
            // rebuilt or not.
            processSendAction();
            startAutoSendMessage();
        }
    }

    private void initChatLayoutAndModel() {
        // Builds a fresh ChatModel for the intent's conversation and binds it to the layout; the
        // layout is inflated only on the first call and reused afterwards.
        mainModel = new ChatModel(this);
        mainModel.setWindowFocused(hasWindowFocus());

        String conversationId = getIntent().getExtras().getString(BUNDLE_CONVERSATION_ID);
        mainModel.setConversation(AppContainer.getInstance().getConversationManager().getConversation(conversationId));

        String textToSend = getIntent().getExtras().getString(TEXT_MESSAGE_TO_SEND);
        isFromOnboarding = getIntent().getExtras().getBoolean(IS_FROM_ONBOARDING, false);
        isFirstMessageAfterOnboardingSent = getIntent().getExtras().getBoolean(IS_FIRST_MESSAGE_SENT_AFTER_ONBOARDING, false);
        lastMediaStoreImagePath = getIntent().getExtras().getString(LAST_MEDIA_STORE_IMAGE_PATH);
        lastMediaStoreVideoPath = getIntent().getExtras().getString(LAST_MEDIA_STORE_VIDEO_PATH);

        AppLogger.debug("NativeChatActivity", "initChatLayoutAndModel() -> conversation ID: " + conversationId);

        // support for private mode
        if ((getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(BUNDLE_IS_PRIVATE_CHAT))
                || AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversationId)) {
            // Private mode is chosen in order: the explicit extra or an active session attach the
            // active session; else a pending session is attached; else the chat is regular. With
            // the extra but no active session, a null private conversation is set.
            mainModel.setPrivate(true);
            mainModel.setPrivateConversation(AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(conversationId));
        } else if (AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(conversationId) != null) {
            mainModel.setPrivate(true);
            mainModel.setPrivateConversation(AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(conversationId));
        } else {
            mainModel.setPrivate(false);
        }

        if (mainLayout == null) {
            mainLayout = (NativeChatLayout) View.inflate(this, R.layout.activity_native_chat, null);
            this.setContentView(mainLayout);

            // Detach the root background drawable callback
            try {
                // The root background's callback is cleared; an OutOfMemoryError here is logged
                // and ignored.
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

        // Both listeners attach after the layout is bound, so the first callbacks find mainLayout
        // set.
        mainModel.getConversation().addListener(conversationEventsListener);
        mainModel.getConversation().addListener(conversationListener);

        // The model is initialised only for non-private chats. A TalkException here is treated as
        // missing storage and only logged.
        try {
            if (!mainModel.isPrivate()) {
                initModel();
            }
        } catch (TalkException ex) {
            AppLogger.debug("NativeChatActivity", "Storage null");
        }

        mainModel.refresh();
        mainLayout.setDraftText(textToSend);

        // Opened from a notification action, the keyboard shows at once; otherwise a tooltip check
        // runs 100 ms later.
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

        // Finishes at once when forwardToOtherScreens() takes the intent; nothing else is set up
        // then.
        if (forwardToOtherScreens(getIntent())) {
            finish();
        } else {
            AppLogger.debug("NativeChatActivity", "onCreate NativeChatActivity");

            //Getting start timestamp for creating in chat activity
            activityStartTime = System.currentTimeMillis();

            // Lets the chat show over the lock screen and turn the screen on.
            if (ScreenUtils.shouldShowOverLockScreen()) {
                Window w = getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

            }

            // Restores the camera target, so a photo requested before recreation can still be sent
            // when its result arrives.
            if (savedInstanceState != null) {
                if (savedInstanceState.getString(GALLERY_IMAGE_URI) != null) {
                    this.galleryImageUri = Uri.parse(savedInstanceState.getString(GALLERY_IMAGE_URI));
                    this.galleryImagePath = savedInstanceState.getString(GALLERY_IMAGE_PATH);
                }
            }

            if (getIntent().getExtras().containsKey(IS_FROM_SHARE_VIA) &&
                    getIntent().getExtras().containsKey(BUNDLE_SHARE_VIA_FILE_COUNT)) {
                int fileCount = getIntent().getExtras().getInt(BUNDLE_SHARE_VIA_FILE_COUNT);
                initReceiverProcessFileResult(fileCount);
            }

            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // 32 is the fallback wake-lock level; a successful reflective read of
            // PROXIMITY_SCREEN_OFF_WAKE_LOCK replaces it, and any Throwable keeps 32.
            int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;
            try {
                Field field = PowerManager.class.getClass().getField(
                        "PROXIMITY_SCREEN_OFF_WAKE_LOCK");
                PROXIMITY_SCREEN_OFF_WAKE_LOCK = field.getInt(null);
            } catch (Throwable ignored) {
            }

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PROXIMITY_SCREEN_OFF_WAKE_LOCK, getLocalClassName());
            // Registered for the activity's life; onDestroy() unregisters it.
            AppContainer.getInstance().getLocationTracker().registerLocationListener(NativeChatActivity.this.getLocationListener);

            overridePendingTransition(R.anim.move_up_from_down, R.anim.stay);

            // initChatLayoutAndModel() runs before processSendAction() because every send action
            // reads mainModel and mainLayout.
            initChatLayoutAndModel();
            processSendAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Answers are stored and the permission dialog closed, then the blocked action is retried
        // by request code. Each case first checks that results exist, since an interrupted request
        // delivers an empty array.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        ViewUtils.dismissPermissionDialog();


        switch (requestCode) {
            // Code 3 from onShareFile(): a granted first result shows the photo-or-video choice
            // again.
            case GALLERY_VIDEO_PICKER_FOR_HEAD_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        new OptionsDialog.Builder(this, getString(R.string.chat_menu_plus_gallery_picker_title))
                                .addItem(getString(R.string.chat_menu_plus_gallery_photo), new Runnable() {
                                    @Override
                                    public void run() {
                                        getViewListener().onPickImage();
                                    }
                                })
                                .addItem(getString(R.string.chat_menu_plus_gallery_video), new Runnable() {
                                    @Override
                                    public void run() {
                                        getViewListener().onShareVideo();
                                    }
                                })
                                .build()
                                .show();
                    }
                }
                break;
            }
            // Codes 6 and 7 only record that storage was asked.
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
            // Code 17 from onVideoCameraClicked(): storage, camera and audio must all be granted
            // to retry the capture.
            case PERMISSIONS_REQUEST_CALLING_AND_CAMERA: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.CAMERA, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.RECORD_AUDIO, true);

                    boolean permissionAudioGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionCameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionExternalStorageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (permissionCameraGranted && permissionExternalStorageGranted && permissionAudioGranted) {
                        onChatSendVideoFromCameraClicked();
                    }
                }
                break;
            }
            // Code 18 has no named constant; it answers onTakePhoto() and retries the photo.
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
            // Code 12: both results must be granted, so the order they are read in does not change
            // the outcome.
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_CALLING: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_PHONE_STATE, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.RECORD_AUDIO, true);

                    boolean permissionPhoneGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionAudioGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (permissionPhoneGranted && permissionAudioGranted) {
                        onChatCallClicked();
                    }
                }
                break;
            }
            // Code 15: a granted location result sends the location.
            case PERMISSIONS_REQUEST_LOCATION_CALLING: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.ACCESS_FINE_LOCATION, true);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onSendLocationClicked();
                    }
                }
                break;
            }
            // Code 19: all three results must be granted, so the order they are read in does not
            // change the outcome.
            case PERMISSIONS_REQUEST_CALLING_WITH_VIDEO_AND_CAMERA: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(NativeChatActivity.this, Manifest.permission.READ_PHONE_STATE, true);
                    PreferenceUtils.setPermissionAsked(NativeChatActivity.this, Manifest.permission.CAMERA, true);
                    PreferenceUtils.setPermissionAsked(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO, true);

                    boolean permissionPhoneGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionCameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean permissionAudioGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (permissionPhoneGranted && permissionCameraGranted && permissionAudioGranted) {
                        onChatCallWithVideoClicked();
                    }
                }
                break;
            }
            // Code 20 only records the permissions as asked; recording is not started.
            case PERMISSIONS_EXTERNAL_STORAGE_AND_AUDIO: {
                if (grantResults.length > 0) {
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    PreferenceUtils.setPermissionAsked(this, Manifest.permission.RECORD_AUDIO, true);
                }
                break;
            }
            // Code 21 from the more menu: a granted storage result opens the media screen.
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

    @Override
    public void onConnectionChanged() {
        // A connection change during a STARTED private chat marks its active session as blocked
        // until resume; onResume() lifts the mark.
        super.onConnectionChanged();

        if (mainModel.isPrivate()) {
            if (mainModel.getPrivateConversation() != null
                    && mainModel.getPrivateConversation().getStatus() == PrivateChat.ChatStatus.STARTED) {
                AppLogger.info("NativeChatActivity", "PRIVATE_MODE -> logged in in started pm, setting block until resume");

                PrivateChat conversation = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());
                if (conversation != null)
                    conversation.setBlockedUntilResume(true);
            }
        }
    }

    private void processSendAction() {
        // Runs the action named by the SEND_ACTION_ID extra, a string resource id; an absent extra
        // reads as 0 and matches no case.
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
        // Back first leaves multi-select. Otherwise the result is RESULT_OK when a message was
        // sent this visit or the conversation's last message time is later than activityStartTime,
        // then normal back handling finishes the screen.
        ChatAdapter adapter = mainLayout.getUsedAdapter();

        if (adapter != null && adapter.isSelectionMode()) {
            viewListener.exitMultiSelect();
        } else {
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

        // Keeps the model's focus flag in step with the window. In focus, regular and with unread
        // messages, the unseen count is cleared. Logged in, with chat states allowed, not
        // composing and not private, ACTIVE is sent and stored.
        if (mainModel != null) {

            Log.v("NativeChatActivity", "focusChange: " + hasFocus);
            mainModel.setWindowFocused(hasFocus);

            if (isChatInFocus() && !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId()) && mainModel.hasUnreadMessages()) {
                AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(this, mainModel.getConversationId());
            }

            if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                if (sendChatStateNotification) {
                    if (!mainModel.isComposing() && !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId())) {
                        TypingStateManager.getInstance().sendChatState(mainModel.getConversationId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
                        mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
                    }
                }
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }

    private void startScreenshotListener() {
        // Only creates a handler on the main looper.
        snapshotHandlerThread = new Handler(this.getMainLooper());
    }

    private void stopScreenshotListener() {
    }

    /**
     * From Android 13 (TIRAMISU) on, receivers are registered as not exported, so only this app's
     * broadcasts reach them; older versions use the plain call.
     */
    private void registerAppReceiver(BroadcastReceiver broadcastReceiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }


    @Override
    protected void onResume() {
        
        // Re-arms what onPause() tore down: paused flag, chat-state listener, presence polling,
        // receivers, private and user-cache listeners, then clears notifications for the
        // conversation.
        isActivityPaused = false;
        // The repository's setter of its single chat-state listener is named removeListener.
        TypingStateManager.getInstance().getRepository().removeListener(chatStateListener);
        // removeMessages() before getStatusFromServer() keeps a single polling loop.
        getStatusHandler.removeMessages(13424);
        getStatusFromServer();
        if (mainModel != null) {
            if (mainModel.isPrivate()) {
                if (mainLayout != null)
                    mainLayout.scrollToBottom();

                startScreenshotListener();
            }
            mainModel.refresh();
        }

        registerAppReceiver(receiver, "com.velvevel.talk.android.CHAT_NOTIFICATION");
        registerAppReceiver(receiver, "com.velvevel.talk.android.ROSTER_CHANGED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.AVATAR_RECEIVED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.REQUEST_PRESENCE");
        registerAppReceiver(receiver, "com.velvevel.talk.android.LARGE_VIDEO_THUMBNAIL_CREATED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.STICKERS_LOADED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.TERMINATE_ALL_PRIVATE_CHATS");
        registerAppReceiver(receiver, "com.velvevel.talk.android.EMOTICONS_LOADED");
        registerAppReceiver(receiver, "com.velvevel.talk.android.USER_SETTINGS_CHANGED");
        // Headset and phone-state broadcasts come from the system, so they use the plain
        // registerReceiver() call.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        registerAppReceiver(receiver, "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE");

        registerReceiver(receiverPhoneState, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

        AppContainer.getInstance().getPrivateMessagingManager().addListener(conversationPrivateListener);
        AppContainer.getInstance().getUserCache().addListener(this);

        // Lifts the block set in onConnectionChanged() for a private chat that reconnected while
        // this screen was in the background.
        PrivateChat blockedChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());
        if (blockedChat != null && blockedChat.isBlockedUntilResume()) {
            blockedChat.setBlockedUntilResume(false);
        }

        String conversationId = getIntent().getExtras().getString(BUNDLE_CONVERSATION_ID);
        // Notifications from this sender are cancelled on every resume, using the intent's
        // conversation id.
        AppContainer.getInstance().getNotificationManagerHelper().cancelBySender(NativeChatActivity.this, conversationId);


        if (getIntent().getBooleanExtra(BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION, false)) {
            AppContainer.getInstance().getNotificationManagerHelper().dismissAndMarkGone(NativeChatActivity.this);
        }
        endAutomationSessionIfNeeded();

        super.onResume();

        // Captured after super.onResume(); later playback changes to the speaker are undone back
        // to this value.
        isSpeakerPhoneOnOnInit = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn();

        // The banner resolves its ad type once when neither resolved nor loading, and resumes ads
        // whenever it is not loading.
        if (mainLayout != null && mainLayout.getBannerAdView() != null) {
            if (!mainLayout.getBannerAdView().isAdTypeResolved() && !mainLayout.getBannerAdView().isLoading()) {
                mainLayout.getBannerAdView().markResumed();
                mainLayout.refreshBannerAd();
            }
            if (!mainLayout.getBannerAdView().isLoading()) {
                mainLayout.getBannerAdView().resumeAds();
            }
        }
    }
	
	@Override
	protected void onPause() {
		
		// Stops polling and receivers, sends INACTIVE when allowed, clears the visible
		// conversation, stops playback unless at the ear, restores audio settings and cancels
		// recording. Each unregister tolerates a receiver that is not registered.
		this.isActivityPaused = true;
		// Clears the chat-state listener when it is still this screen's.
		TypingStateManager.getInstance().getRepository().hasListener(chatStateListener);
		stopAutomations();
		this.mainLayout.hideKeyboard(true);
		
		if(getStatusHandler!=null){
			getStatusHandler.removeMessages(13424);
		}
		
		if(this.receiver!=null){
			try{
				unregisterReceiver(this.receiver);
			}
			catch(RuntimeException ex){
				
			}
		}
		
		if(this.receiverProcessFile!=null){
			try{
				unregisterReceiver(this.receiverProcessFile);
			}
			catch(RuntimeException ex){
				
			}
		}
		
		if(this.receiverPhoneState!=null){
			try {
				unregisterReceiver(receiverPhoneState);
			}
			catch (RuntimeException e) {
			}
		}
		
		// When logged in and the conversation is not a system one, INACTIVE is stored; it is also
		// sent only if sendChatStateNotification is set and chat states are enabled. A private
		// chat without a contact skips both.
		if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
			if (!mainModel.isPrivateChat() || mainModel.getContact() != null){
				if (!mainModel.isSystemConversation()) {
					if(this.sendChatStateNotification && !mainModel.isChatStateDisabled()){
						TypingStateManager.getInstance().sendChatState(mainModel.getConversationId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_INACTIVE);
					}
					mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_INACTIVE);
				}
			}
		}
		AppContainer.getInstance().getConversationManager().clearVisibleBareJid(mainModel.getConversationId());
		AppContainer.getInstance().getUserCache().removeListener(this);
		
		stopScreenshotListener();
		
		// Playback is paused and released only with the phone away from the ear and the screen on,
		// so earpiece playback with the screen turned off by the proximity lock keeps going.
		if (mediaPlayer != null && mediaPlayer.getState() != MediaPlayerState.RELEASED) {
			
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			
			if(!isPhoneNearTheEar){
				if(pm.isScreenOn()){
					pauseMediaPlayer();
					mediaPlayer.release();
				}
			}
		}
		
		// Speakerphone returns to its state at resume and the volume keys to the default stream.
		AudioManager audioMgr = (AudioManager)getSystemService( Context.AUDIO_SERVICE );
		audioMgr.setSpeakerphoneOn(isSpeakerPhoneOnOnInit);
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		
		
		// Any recording in progress is stopped and discarded.
		cancelVoiceMessageRecording(true, false, false);

		if(mainLayout.getBannerAdView() != null ) {
			mainLayout.getBannerAdView().pauseAds();
		}

		
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// Saves the conversation id, draft, onboarding flags, media-store paths and, when set, the
		// camera target, so a recreated screen can finish a pending capture.
		super.onSaveInstanceState(outState);
		
		
		outState.putString("NativeChatActivity.BUNDLE_CONVERSATION_ID", getIntent().getExtras().getString("NativeChatActivity.BUNDLE_CONVERSATION_ID"));
		
		outState.putString("text_message_to_send", getIntent().getExtras().getString("text_message_to_send"));
		
		outState.putBoolean("is_from_onboarding", this.isFromOnboarding);
		outState.putBoolean("is_first_message_sent_after_onboarding", this.isFirstMessageAfterOnboardingSent);
		
		outState.putString("last_media_store_image_path", lastMediaStoreImagePath);
		outState.putString("last_media_store_video_path", lastMediaStoreVideoPath);
		
		if (galleryImageUri != null) {
			outState.putString("gallery_image_uri", galleryImageUri.toString());
			outState.putString("gallery_image_path", galleryImagePath);
		}
		
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Shows the custom menu instead; returning false keeps the system options menu from
		// appearing.
		showMoreMenu();
		
		return false;
	}

	/**
	 * Loads the newest 20 history events into the listener and refreshes the peer's roster info.
	 * Nothing happens without a model; history is skipped without a conversation.
	 */
	private void initModel() throws TalkException {
		
		
		//Fetching remote messages
		if(mainModel != null){
			
			if(mainModel.getConversation()!=null){
				this.conversationEventsListener.onEventsLoaded( mainModel.getConversation().getHistory(
					new ChatHistoryRequest(
						mainModel.getConversationId(), 
						20, 
						-1L, 
						-1L,
						Calendar.getInstance().getTime().getTime()
					)), 
					true, 
					false, 
					false);
			}
			
			//Fetching remote contact's information
			mainModel.setRemoteContactInfo( AppContainer.getInstance().getContactManager().getRosterItem(mainModel.getConversationId()), true );
		}
	}
	
	/**
	 * The contact's typing or recording state, as the chat engine reports it, shown in the title.
	 */
	private final PresenceRepository.ChatStateListener chatStateListener = new PresenceRepository.ChatStateListener() {
		@Override
		public void onChatStateChanged(String bareJid, CHAT_STATE_NOTIFICATION state) {
			// Updates only for the shown conversation's bare id, and only once model and layout
			// exist; the title is refreshed with false.
			if (mainModel != null && mainLayout != null && bareJid.equals(mainModel.getConversationId())) {
				mainModel.setRemoteChatState(state);
				mainLayout.refreshTitle(false);
			}
		}
	};

	public ChatModel getMainModel() {
		return mainModel;
	}
	

	public void onClickFromNativeChat(View v){
		// Hides the soft keyboard using the list's window token, then closes the panels.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.mainLayout.getChatListView().getWindowToken(), 0);
		this.mainLayout.resetPanels();
	}
	
	/**
	 * Shows the more menu for the current conversation.
	 */
	public void showMoreMenu(){
		
		// The menu is anchored under the title's more button, centred between its left and right
		// edges.
		com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder menuBuilder = new com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder(this);
		
		View moreBtn = this.mainLayout.getMoreButtonFromTitle();
		
		menuBuilder.setCenteredOffset(moreBtn.getLeft(), moreBtn.getRight());
		
		menuBuilder.setGravity(moreBtn.getBottom());
		
		// create() makes the menu cancel on an outside touch.
		
		if(this.mainModel.isPrivateChat()){
			
			// Branch for isPrivateChat(): view profile, media, delete (not for service contacts),
			// block, and mark as spam (not for service contacts).
			menuBuilder.addButtonById(R.string.chat_menu_view_profile ,new Runnable() {

				@Override
				public void run() {
					
					if(!mainModel.isSystemConversation()){
						AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ViewProfile", (JSONObject) null);
					}
					Intent intent;
					// A NOT_ADDED contact opens the add screen; a pending roster item the
					// sent-request screen; any other the friend profile. Request code 7 finishes
					// this chat on RESULT_OK.
					if ( mainModel.getConversation().getAccessState() 
							== Conversation.ConversationAccessState.NOT_ADDED ) {
						intent = new Intent(NativeChatActivity.this, AddProfileActivity.class);
						intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", mainModel.getConversationId());
						intent.putExtra("BUNDLE_REQUEST_MESSAGE", getString(R.string.profile_add_msg_default_text));
						NativeChatActivity.this.startActivityForResult(intent, 0);
					} else {

						ContactEntry contact = AppContainer.getInstance().getContactManager().getRosterItem( mainModel.getConversationId() );
						if ( contact != null && contact.isPending()) {
							intent = new Intent(NativeChatActivity.this, AddProfileSentActivity.class);
							intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", mainModel.getConversationId());
						} else {
							intent = new Intent(NativeChatActivity.this, FriendProfileActivity.class);
							intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", mainModel.getConversationId());
						}
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 7);
					
				}
			});
			
			menuBuilder.addButtonById(R.string.chat_menu_media ,new Runnable() {
				@Override
				public void run() {
					PermissionDialogManager pm = AppContainer.getInstance().getPermissionDialogManager();
					// Media needs read storage; without it code 21 is requested, and a grant then
					// opens the media screen.
					if(!pm.isPermissionGranted(NativeChatActivity.this,android.Manifest.permission.READ_EXTERNAL_STORAGE)){

						pm.showSinglePermissionDialog(null, NativeChatActivity.this, false,android.Manifest.permission.READ_EXTERNAL_STORAGE,
								new Drawable[]{NativeChatActivity.this.getResources().getDrawable(R.drawable.storage)}
								, NativeChatActivity.this.getString(R.string.storage_permission), NativeChatActivity.this.getString(R.string.storage_permission_settings), 21);
					}
					else{
						onChatViewMediaClicked();
					}
				}
			});
			
			if(!CallHelper.isServiceContact(this.mainModel.getConversationId())){
				menuBuilder.addButtonById( R.string.delete_conversation_action, new Runnable() {
					@Override
					public void run() {
						if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
							deleteConversation();
							if(!mainModel.isSystemConversation()){
								AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_DeleteConversation", (JSONObject) null);
							}
						}
					}
				});
			}
			
			menuBuilder.addButtonById(R.string.gen_block, new Runnable(){

				@Override
				public void run() {
					WoowAlertDialog dialog = new WoowAlertDialog.Builder(NativeChatActivity.this,WoowAlertDialog.AlertType.ALERT_OK_CANCEL, NativeChatActivity.this.getString(R.string.pending_contacts_block_contact_alert_text))
					.setPositiveButton	(NativeChatActivity.this.getString(R.string.general_yes), new Runnable(){

						@Override
						public void run() {
							// On confirm with a connection, the conversation data is removed if it
							// exists, the contact blocked, and MainActivity brought forward. A
							// service contact gets the block-error toast instead.
							if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
								boolean errorOcurred = false;
								if(!CallHelper.isServiceContact(mainModel.getConversationId())){
								
									if(!mainModel.isSystemConversation()){
										AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_Block", (JSONObject) null);
									}
									
									//------Delete conversation if it exists-----//
									if( AppContainer.getInstance().getConversationManager().hasConversation(mainModel.getConversationId()) ){
										AppContainer.getInstance().getConversationManager().removeConversationData(NativeChatActivity.this, mainModel.getConversationId());
									}
									//Block contact
									AppContainer.getInstance().getContactManager().addToBlockedList( mainModel.getConversationId());
										
									Intent i = new Intent(NativeChatActivity.this, MainActivity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
								}else{
									errorOcurred = true;
								}
								if(errorOcurred == true){
									Toast.makeText(NativeChatActivity.this, 
											NativeChatActivity.this.getString(R.string.chat_private_chat_try_block_error), 
											Toast.LENGTH_SHORT).show();
								}
							}
							
						}
					})
					.setNegativeButton(NativeChatActivity.this.getString(R.string.general_no), new Runnable() {
						@Override
						public void run() {
							// do nothing
						}
					})
					.build();
			
					dialog.show();
				}
			});
			
			if (!CallHelper.isServiceContact(this.mainModel.getConversationId())) {
				menuBuilder.addButtonById(R.string.gen_option_mark_as_spam, new Runnable() {
					@Override
					public void run() {
						// Reports spam, removes the conversation data if present and blocks the
						// contact, then returns to MainActivity; setCancelable(false) makes the
						// user choose a button.
						new WoowAlertDialog.Builder(NativeChatActivity.this, 
							WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
							NativeChatActivity.this.getString(R.string.mark_spam_dialog_title),
							NativeChatActivity.this.getString(R.string.mark_spam_chat_profile_dialog_text))
							.setCancelable(false)
							.setNegativeButton(NativeChatActivity.this.getString(R.string.general_cancel), new Runnable() {
								@Override
								public void run() {
									// do nothing
								}
							})
							.setPositiveButton(NativeChatActivity.this.getString(R.string.general_ok), new Runnable() {
								@Override
								public void run() {
									if ( ViewUtils.checkConnection(NativeChatActivity.this) && mainModel != null ) {
										ViewUtils.showToast(NativeChatActivity.this, R.string.toast_marked_as_spam, Toast.LENGTH_SHORT);
										
										AppContainer.getInstance().getContactManager().reportSpam(mainModel.getConversationId());
										
										// Delete Conversation if it exists
										if (AppContainer.getInstance().getConversationManager().hasConversation(mainModel.getConversationId())) {
											AppContainer.getInstance().getConversationManager().removeConversationData(NativeChatActivity.this, mainModel.getConversationId());
										}
										
										// Block after marking as spam
										AppContainer.getInstance().getContactManager().addToBlockedList(mainModel.getConversationId());
															
										Intent i = new Intent(NativeChatActivity.this, MainActivity.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i);
									}
								}
							})
							.build()
							.show();
					}
				});
			}
		}
		else{
			
			// Group branch. Group info opens only while the user is still joined.
			menuBuilder.addButtonById(R.string.group_chat_menu_group_info_title,new Runnable() {
				@Override
				public void run() {
					
					if(mainModel.getConversation().isCurrentUserJoined()){
						Intent intent = new Intent(NativeChatActivity.this, EditGroupChatActivity.class);
						intent.putExtra("EditGroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					else{
						Toast.makeText(NativeChatActivity.this,
								R.string.history_activity_you_have_left_the_conference,
				                Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			menuBuilder.addButtonById(R.string.chat_menu_media,new Runnable() {
				@Override
				public void run() {
					PermissionDialogManager pm = AppContainer.getInstance().getPermissionDialogManager();
					if(!pm.isPermissionGranted(NativeChatActivity.this,android.Manifest.permission.READ_EXTERNAL_STORAGE)){

						pm.showSinglePermissionDialog(null, NativeChatActivity.this, false,android.Manifest.permission.READ_EXTERNAL_STORAGE,
								new Drawable[]{NativeChatActivity.this.getResources().getDrawable(R.drawable.storage)}
								, NativeChatActivity.this.getString(R.string.storage_permission), NativeChatActivity.this.getString(R.string.storage_permission_settings), 21);
					}
					else{
						onChatViewMediaClicked();
					}
				}
			});
			
			// Mute, leave and remove-from-contacts appear only while joined. Mute or unmute
			// follows the current setting, and a TalkException reading it leaves both out.
			if(this.mainModel.getConversation().isCurrentUserJoined()){
				try {
					if(AppContainer.getInstance().getUserSession().getUserSettings().isConversationMuted(this.mainModel.getConversationId())){
						menuBuilder.addButtonById(R.string.group_chat_menu_unmute_title,new Runnable() {
							@Override
							public void run() {
								if(ViewUtils.checkConnection(NativeChatActivity.this)){
									UserSettings.unmuteGroupChat(NativeChatActivity.this.mainModel.getConversationId());
								}
							}
						});
					}
					else{
						menuBuilder.addButtonById(R.string.group_chat_menu_mute_title,new Runnable() {
							@Override
							public void run() {
								if(ViewUtils.checkConnection(NativeChatActivity.this)){
									UserSettings.muteGroupChat(NativeChatActivity.this, NativeChatActivity.this.mainModel.getConversationId(), null);
								}
							}
						});
					}
				} catch (TalkException e) {
					e.printStackTrace();
				}
				
				menuBuilder.addButtonById(R.string.group_chat_menu_leave_title,new Runnable() {
					@Override
					public void run() {
						if (ViewUtils.checkConnection(NativeChatActivity.this)) {

							// When the group is not saved in the roster, leaving also returns to
							// MainActivity; when it is saved, it is removed from contacts first
							// and the screen only finishes.
							if ( AppContainer.getInstance().getContactManager().getRosterItem( mainModel.getConversation().getGroupContactId() ) == null ) {
								WoowAlertDialog adialog = new WoowAlertDialog.Builder(NativeChatActivity.this, 
									WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
									String.format( getString(R.string.gc_are_you_sure_leave),
									mainModel.getDisplayName() ))
									.setPositiveButton	(getString(R.string.general_yes), new Runnable(){
											@Override
											public void run() {
												mainModel.getConversation().leaveConversation();
												Log.v("NativeChatActivity", "finishing native chat 2182");
												finish();
												Intent intent = new Intent(NativeChatActivity.this, MainActivity.class);
												intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(intent);
											}
									})
									.setNegativeButton(getString(R.string.general_no), new Runnable() {
										@Override
										public void run() {
											// do nothing
										}
									})
									.build();
								adialog.show();
							} else {
								WoowAlertDialog adialog = new WoowAlertDialog.Builder(NativeChatActivity.this, 
									WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
									String.format( getString(R.string.gc_are_you_sure_leave),
									mainModel.getDisplayName() ))
									.setPositiveButton	(getString(R.string.general_yes), new Runnable(){
											@Override
											public void run() {
												
												mainModel.getConversation().removeFromContacts();
												mainModel.getConversation().leaveConversation();
												Log.v("NativeChatActivity", "finishing native chat 2197");
												finish();
											}
									})
									.setNegativeButton(getString(R.string.general_no), new Runnable() {
										@Override
										public void run() {
											// do nothing
										}
									})
									.build();
								adialog.show();
							}
						}
					};
				});
				
				if(mainModel.getConversation().isSavedToContacts()){
					menuBuilder.addButtonById(R.string.group_chat_save_to_contacts_remove_button, new Runnable() {
						@Override
						public void run() {
							// The connection is checked twice: before the dialog and again on
							// confirm.
							if ( ViewUtils.checkConnection(NativeChatActivity.this) ){
								WoowAlertDialog dialog = new WoowAlertDialog.Builder(NativeChatActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.group_chat_remove_form_contacts))
									.setPositiveButton(getString(R.string.general_continue), new Runnable() {
										
										@Override
										public void run() {
		
											if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
												mainModel.getConversation().removeFromContacts();
											}
											
										}
									})
									.setNegativeButton(getString(R.string.general_cancel), null)
									.build();
								
								dialog.show();
							}
						};
					});
				}
				
			}
			
			menuBuilder.addButtonById( R.string.delete_conversation_action, new Runnable() {
				@Override
				public void run() {
					if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
						// Deleting needs a connection; the dialog itself is in
						// deleteConversation().
						deleteConversation();
						if(!mainModel.isSystemConversation()){
							AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_DeleteConversation", (JSONObject) null);
						}
					}
				}
			})
			;
			
		}
		
		menuBuilder.create().show();
		
	}

    private void onChatViewMediaClicked() {
        // Opens the media gallery limited to the app media folder and to files whose names match
        // the conversation id, with group mode when the chat is not single.
        if (!mainModel.isPrivate()) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ViewMedia", (JSONObject) null);
        }
        Intent intent = new Intent(this, GalleryFilesActivity.class);
        intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 1);
        intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 1);
        intent.putExtra("com.velvevel.talk.galleryFiles.isScanMediaHistory", true);
        intent.putExtra("com.velvevel.talk.galleryBuckets.conversationId", mainModel.getConversationId());
        intent.putExtra("com.velvevel.talk.galleryFiles.isGroupChat", !mainModel.isSingleChat());
        ArrayList<String> bucketUris = new ArrayList<>();
        bucketUris.add(FileUtils.getMediaFolderPath(false));
        intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs", bucketUris);
        ArrayList<String> fileMasks = new ArrayList<>();
        fileMasks.add(mainModel.getConversationId());
        intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.fileMasks", fileMasks);
        intent.putExtra("com.velvevel.talk.galleryBuckets.contactName", mainModel.getContactName());
        startActivity(intent);
    }

    private void trimVideoFromCamera(int resultCode, Intent data) {
        // Validates the camera result and opens the trimmer. A null intent, an empty path or an
        // absent file each end with a toast. Output goes to a unique name under the app's trim
        // folder, and the result returns as request code 5.
        if (data == null) {
            Toast.makeText(this, R.string.chat_toast_a_video_was_not_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        String videoPath = FileUtils.getVideoPathFromResult(this, resultCode, data);
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, getString(R.string.chat_file_to_send_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new File(videoPath).exists()) {
            Toast.makeText(this, getString(R.string.chat_file_to_send_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent trimIntent = new Intent(this, ActivityVideoTrim.class);
        trimIntent.putExtra("src_video_path", videoPath);
        trimIntent.putExtra("dst_video_file_dir",
                WoowApplication.getAppContext().getFilesDir() + Constants.VIDEO_TRIM_FOLDER);
        trimIntent.putExtra("dst_video_file_name",
                FileUtils.createUniqueFileName(WoowApplication.getAppContext().getFilesDir() + Constants.VIDEO_TRIM_FOLDER,
                        mainModel.getConversationId()));
        trimIntent.putExtra("title_text", String.format(getString(R.string.video_trim_screen_title), mainModel.getContactName()));
        startActivityForResult(trimIntent, 5);
    }

    private void sendVideoFromCamera(String videoPath) {
        // Refuses files of 20971520 bytes (20 × 1024 × 1024) or more. Otherwise arms the counter
        // for one file and sends it; in private mode the event shows at once and the camera's
        // media-store copy is removed one second later.
        if (new File(videoPath).length() >= 20971520L) {
            Toast.makeText(this, getString(R.string.chat_file_size_to_big), Toast.LENGTH_SHORT).show();
            return;
        }
        initReceiverProcessFileResult(1);
        CloudFileEvent fileMessage = AppContainer.getInstance().getFileManager().sendLocalFile(this, mainModel.getConversationId(),
                videoPath, true, 0L, mainModel.isPrivate(), false, false, null);
        if (fileMessage != null && mainModel.isPrivate()) {
            ArrayList<ChatEvent> arrayList = new ArrayList<>();
            arrayList.add(fileMessage);
            mainLayout.insertEvents(arrayList);
            mainLayout.scrollToBottom();
            // remove the copy the camera left in the media store, unless it is the one known before recording
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                String lastPath;

                // setLastPath() fixes the compared path at scheduling time, so later changes to
                // lastMediaStoreVideoPath do not affect this run.
                public Runnable setLastPath(String lastPath) {
                    this.lastPath = lastPath;
                    return this;
                }

                @Override
                public void run() {
                    String videoFilePath = ScreenUtils.getVideoFilePath(NativeChatActivity.this);
                    // Deletes the newest media-store video unless it is the one known before
                    // recording, then rescans that path so the store drops it.
                    if (videoFilePath != null && !videoFilePath.equals(lastPath)) {
                        try {
                            if (new File(videoFilePath).delete()) {
                                FileUtils.scanMediaFile(NativeChatActivity.this, videoFilePath);
                            }
                        } catch (Exception exc) {
                            AppLogger.error("NativeChatActivity", "ACTION_CODE_CAMERA exception " + exc);
                        }
                    }
                }
            }.setLastPath(lastMediaStoreVideoPath), 1000L);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is ignored, without calling super, when the conference is inactive (with a
        // toast) or the model's permission check fails.
        if (!mainModel.isConferenceActive()) {
            Toast.makeText(this, getString(R.string.history_activity_you_have_left_the_conference), Toast.LENGTH_SHORT).show();
            return;
        } else if (!mainModel.checkPermissions(this, true)) {
            return;
        }

        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }

                    // Outside private mode the photo is added to the gallery; in private mode the
                    // camera's media-store copy is deleted after one second instead.
                    if (!mainModel.isPrivate()) {
                        FileUtils.addImageToGallery(this, galleryImagePath);
                        getContentResolver().notifyChange(galleryImageUri, null);
                    } else {
                        // remove the copy the camera left in the media store, unless it is the one known before capture
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            String lastPath;

                            public Runnable setLastPath(String lastPath) {
                                this.lastPath = lastPath;
                                return this;
                            }

                            @Override
                            public void run() {
                                String galleryImgPath = ScreenUtils.getGalleryFilePath(NativeChatActivity.this);

                                if (galleryImgPath != null && !galleryImgPath.equals(lastPath)) {
                                    try {
                                        File f = new File(galleryImgPath);

                                        if (f.delete()) {
                                            FileUtils.scanMediaFile(NativeChatActivity.this, galleryImgPath);
                                        }
                                    } catch (Exception exc) {
                                        AppLogger.error("NativeChatActivity", "ACTION_CODE_CAMERA exception " + exc);
                                    }
                                }
                            }
                        }.setLastPath(lastMediaStoreImagePath), 1000L);
                    }

                    // Cleared after scheduling; the runnable already captured the old value.
                    lastMediaStoreImagePath = null;
                    initReceiverProcessFileResult(1);
                    // The photo is sent as the last of a one-file batch; both private flags follow
                    // mainModel.isPrivate().
                    CloudFileEvent fileMessage = AppContainer.getInstance().getFileManager().sendLocalFile(this, mainModel.getConversationId(),
                            galleryImagePath, true, 0L, mainModel.isPrivate(), mainModel.isPrivate(),
                            false, null);

                    if (fileMessage != null && mainModel.isPrivate()) {
                        PrivateChat genericConversation = AppContainer.getInstance().getPrivateMessagingManager()
                                .findActiveSession(mainModel.getConversationId());

                        if (genericConversation != null) {
                            // The URI path is recorded among the session's sent file paths.
                            genericConversation.getSentFilePaths().add(galleryImageUri.getPath());
                        }

                        ArrayList<ChatEvent> arrayList = new ArrayList<>();
                        arrayList.add(fileMessage);
                        mainLayout.insertEvents(arrayList);
                        mainLayout.scrollToBottom();
                    }
                }
                break;

            case REQUEST_SELECT_PICTURE_FROM_GALLERY:
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }
                    // Gallery files are sent before non-gallery files. Each list re-arms the
                    // counter with its own size, so the second list restarts the count; only the
                    // last file of each list is flagged true.
                    if (data.hasExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles")) {
                        ArrayList<String> galleryFiles = data.getStringArrayListExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles");
                        // No gallery list and no non-gallery extra ends handling.
                        if (galleryFiles == null && !data.hasExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles")) {
                            return;
                        }
                        if (galleryFiles != null) {
                            initReceiverProcessFileResult(galleryFiles.size());
                            for (int i = 0; i < galleryFiles.size(); i++) {
                                Bitmap bitmap;
                                Uri fileUri = Uri.parse(galleryFiles.get(i));
                                // When parsing gives no URI, the bitmap in the "data" extra is
                                // inserted into the media store and that URI used.
                                if (fileUri == null) {
                                    bitmap = (Bitmap) data.getExtras().get("data");
                                    fileUri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "Title", null));
                                }

                                String filePathFromUri = FileUtils.getFilePathFromUri(this, fileUri);
                                CloudFileEvent fileMessage = AppContainer.getInstance().getFileManager().sendLocalFile(this, mainModel.getConversationId(), filePathFromUri, i == galleryFiles.size() - 1, 0L, mainModel.isPrivate(), false, false, null);
                                if (fileMessage != null && mainModel.isPrivate()) {
                                    ArrayList<ChatEvent> arrayList2 = new ArrayList<>();
                                    arrayList2.add(fileMessage);
                                    mainLayout.insertEvents(arrayList2);
                                    mainLayout.scrollToBottom();
                                }
                            }
                        }
                    }
                    if (data.hasExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles")) {
                        ArrayList<String> nonGalleryFiles = data.getStringArrayListExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles");
                        if (nonGalleryFiles == null) {
                            return;
                        }
                        initReceiverProcessFileResult(nonGalleryFiles.size());
                        for (int i = 0; i < nonGalleryFiles.size(); i++) {
                            CloudFileEvent sentFile = AppContainer.getInstance().getFileManager().sendLocalFile(this, mainModel.getConversationId(), nonGalleryFiles.get(i), i == nonGalleryFiles.size() - 1, 0L, mainModel.isPrivate(), false, false, null);
                            if (sentFile != null && mainModel.isPrivate()) {
                                ArrayList<ChatEvent> arrayList3 = new ArrayList<>();
                                arrayList3.add(sentFile);
                                mainLayout.insertEvents(arrayList3);
                                mainLayout.scrollToBottom();
                            }
                        }
                    }
                }
                break;

            case 8:
                // A successful capture marks the layout as sending and moves to trimming.
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }

                    trimVideoFromCamera(resultCode, data);
                    break;
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }
                    // is_trimmed picks the trimmer's output; otherwise the untouched source path
                    // is sent.
                    boolean trimmedFile = data.getBooleanExtra("is_trimmed", false);
                    String filePathOfCompressedVideo = trimmedFile
                            ? data.getStringExtra("dst_video_path")
                            : data.getStringExtra("src_video_path");
                    sendVideoFromCamera(filePathOfCompressedVideo);
                    if (mainLayout != null) {
                        mainLayout.invalidateRecButton();
                    }
                }
                break;
            case REQUEST_SELECT_CONTACT_TO_SHARE:
                // A null intent ends handling. With an active private session the shared contact
                // is added locally; outside private mode it is sent; private mode without a
                // session sends nothing.
                if (data == null) {
                    return;
                }
                String contactId = data.getStringExtra("ShareContactActivity.SHARE_CONTACT_ID");
                ContactSharingEvent cM = new ContactSharingEvent(null, ChatEvent.EventType.CONTACT_SHARING, Calendar.getInstance().getTime(), mainModel.getConversationId(), null, ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, contactId, null);

                if (mainModel.isPrivate()) {
                    PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());
                    if (privateChat == null) {
                        break;
                    }
                    privateChat.addEvent(cM);

                    ArrayList<ChatEvent> e = new ArrayList<ChatEvent>();
                    e.add(cM);
                    mainLayout.insertEvents(e);
                    mainLayout.onSeenEvent(privateChat.getStateLiveData().getValue());
                } else {
                    AppContainer.getInstance().getConfirmationManager().sendEvent(cM, cM, null);
                }
                break;
            case 7:
                // Profile screens report RESULT_OK when this chat should close.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    // Built from the original and min renditions and sent through onGifSelected(),
                    // so the debounce and access checks apply.
                    Gif gif = (Gif) data.getParcelableExtra("EXTRA_GIF");
                    GifMessageData gifMessageData = new GifMessageData(gif.getOriginal().getUrl(),
                            gif.getOriginal().getWidth(),
                            gif.getOriginal().getHeight(),
                            gif.getMin().getUrl(),
                            gif.getMin().getWidth(),
                            gif.getMin().getHeight(),
                            gif.getId());

                    viewListener.onGifSelected(gifMessageData);
                }

                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The background callback is cleared again and the layout refreshed for the new
        // orientation; an OutOfMemoryError is logged and ignored.
        try {
            if (mainLayout.findViewById(R.id.chat_activity_root_view).getBackground() != null) {
                mainLayout.findViewById(R.id.chat_activity_root_view).getBackground().setCallback(null);
            }

            mainLayout.onOrientationRefresh();
        } catch (OutOfMemoryError e) {
            Log.d("NativeChatActivity", "OOM error - " + e.getStackTrace());
            e.printStackTrace();
        }

        mainLayout.refreshTitle(true);
    }

    @Override
    protected void onDestroy() {
        // Removes the conversation, location and private listeners, releases layout resources and
        // the banner, then clears the display item cache.
        super.onDestroy();
        Log.d("NativeChatActivity", "destroying chat");
        if (mainModel != null) {
            if (mainModel.getConversation() != null) {
                mainModel.getConversation().removeListener(conversationEventsListener);
                mainModel.getConversation().removeListener(conversationListener);
            }
        }
        AppContainer.getInstance().getLocationTracker().unregisterLocationListener(getLocationListener);
        AppContainer.getInstance().getPrivateMessagingManager().removeListener(conversationPrivateListener);
        if (mainLayout != null) {
            mainLayout.hideAllPanels();
            ViewUtils.unbindDrawables(findViewById(R.id.chat_activity_root_view));
            mainLayout.dismissDetailsDialog();
            mainLayout.clearChatItems(false);
            if (mainLayout.getBannerAdView() != null) {
                mainLayout.getBannerAdView().destroy();
            }
        }
        AppContainer.getInstance().getDisplayItemCache().clearItems();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press of a repeat. Keyboard shown: back navigation. Sticker
        // preview: hide it. No menu or emoji panel: back navigation. Otherwise close the panels.
        // True keeps the system from handling back again.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        if (mainLayout.isKeyboardShown()) {
            onBackPressed();
        } else {
            if (mainLayout.isStickerPreviewShown()) {
                mainLayout.hideStickerPreview();
            } else if (!mainLayout.isMenuVisible() && !mainLayout.isEmojiVisible()) {
                onBackPressed();
            } else {
                mainLayout.hideAllPanels();
            }
        }
        return true;
    }

    @Override
    public void onDisconnect() {
        // Refreshes a single chat's title and hides the banner.
        if (mainModel.isSingleChat()) {
            mainLayout.refreshSingleChatTitle();
        }
        mainLayout.setBannerVisible(false);
    }

    // Rebuilds the model on reconnect, and does it a second time for non-private conversations.
    // Nothing happens if the model was never set. A TalkException is only printed.
    @Override
    public void onReconnect(Context context) {
        if (mainModel != null) {
            try {
                initModel();
                mainLayout.refreshBannerAd();
                if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId())) {
                    initModel();
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }
    }

    public String getConversationId() {
        // Null before the model exists.
        if (mainModel != null) {
            return mainModel.getConversationId();
        }
        return null;
    }

    private void showCustomContextMenu(int position, boolean disableEditAndDelete) {
        // Builds copy, edit and delete options with ids 0, 1 and 2 for one list position; edit and
        // delete are left out when disableEditAndDelete is set.
        chatEvent = (SelectableEvent) mainLayout.getChatListView().getItemAtPosition(position);

        if (chatEvent == null || chatEvent.getEvent() == null) {
            return;
        }

        OptionsDialog.Builder configureBuilder = new OptionsDialog.Builder(this);
        configureBuilder.addItemWithId(0, getString(R.string.copy_action), new Runnable() {
            @Override
            public void run() {
                if (chatEvent == null || chatEvent.getEvent() == null) {
                    return;
                }
                MessageEvent event = (MessageEvent) chatEvent.getEvent();
                copyChatMessage(event.getText());
            }
        });


        if (!disableEditAndDelete) {
            configureBuilder.addItemWithId(1, getString(R.string.edit_action), new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.checkConnection(NativeChatActivity.this, new boolean[0]) && chatEvent != null && chatEvent.getEvent() != null) {
                        MessageEvent event = (MessageEvent) chatEvent.getEvent();
                        editChatMessage(event);
                    }
                }
            });

            configureBuilder.addItemWithId(2, getString(R.string.delete_action), new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.checkConnection(NativeChatActivity.this, new boolean[0])) {
                        deleteChatEvent(chatEvent);
                    }
                }
            });
        }

        // Copy is disabled for non-text events and for empty text.
        if (chatEvent != null && chatEvent.getEvent() != null) {
            //copy only for text messages with non-empty text.
            if (!chatEvent.getEvent().getType().equals(ChatEvent.EventType.MESSAGE)
                    || (chatEvent.getEvent().getType().equals(ChatEvent.EventType.MESSAGE)
                    && ((MessageEvent) chatEvent.getEvent()).getText().equals(""))) {
                configureBuilder.setItemEnabled(0, false);
            }

            //disable edit option if is after one hour or if the message is multimedia with text empty.
            if (!chatEvent.getEvent().isOutgoing() || !chatEvent.getEvent().getType().equals(ChatEvent.EventType.MESSAGE)
                    || Math.abs(chatEvent.getEvent().getDate().getTime() - System.currentTimeMillis()) / 1000L > 3600L
                    || ((chatEvent.getEvent() instanceof MessageEvent)
                    && ((MessageEvent) chatEvent.getEvent()).isMediaEvent()
                    && ((MessageEvent) chatEvent.getEvent()).getText().equals(""))) {
                configureBuilder.setItemEnabled(1, false);
            }
        }

        configureBuilder.build().show();
    }

    /**
     * Delete a chat message based on his type and state
     *
     * @param chatEvent to be deleted
     */
    private void deleteChatEvent(final SelectableEvent chatEvent) {
        // An active private session hands deletion to the private manager at once, with no dialog.
        if (chatEvent == null || chatEvent.getEvent() == null) {
            return;
        }
        String msg = "";
        boolean canBeDeleted = true;
        boolean isPrivateConversation = AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId());
        if (isPrivateConversation) {
            AppContainer.getInstance().getPrivateMessagingManager().addSessionEvent(mainModel.getConversationId(), chatEvent);
            return;
        }

        // A call event cannot be deleted while any call is current, or while the call it names is
        // connected.
        if (chatEvent.getEvent() instanceof CallEvent) {
            CallEvent event = (CallEvent) chatEvent.getEvent();

            CallPojo currentCall = AppContainer.getInstance().getCallManager().getCurrentCall();
            CallPojo previousCall = (CallPojo) AppContainer.getInstance().getCallManager().getCalls().get(event.getCallId());

            if (currentCall != null
                    || (previousCall != null
                    && previousCall.getCallState().isConnected())) {

                canBeDeleted = false;
            }
        }

        if (chatEvent.getEvent() instanceof ConfirmationEvent) {
            ConfirmationEvent chatically = (ConfirmationEvent) chatEvent.getEvent();

            // File events are deletable only in FINISHED, PENDING or FAILED state; other
            // confirmation events only once CONFIRMED_FROM_SERVER.
            if (chatically instanceof CloudFileEvent) {
                /*
                 * Checking the state of the files.
                 */
                CloudFileEvent fileEvent = (CloudFileEvent) chatically;
                if (!fileEvent.getStatus().equals(CloudFileEvent.CloudEventStatus.FINISHED)
                        && !fileEvent.getStatus().equals(CloudFileEvent.CloudEventStatus.PENDING)
                        && !fileEvent.getStatus().equals(CloudFileEvent.CloudEventStatus.FAILED)) {

                    canBeDeleted = false;
                }
            } else if (!chatically.getConfirmationStatus().equals(ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER)) {
                canBeDeleted = false;
            }
        }

        if (canBeDeleted) {
            msg = getCustomMessageByEventType(chatEvent.getEvent());

            new WoowAlertDialog.Builder(NativeChatActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                    getString(R.string.delete_dialog_message_title),
                    msg)
                    .setPositiveButton(getString(R.string.general_yes), new Runnable() {
                        @Override
                        public void run() {
                            // An outgoing file is reloaded from history by id before it is passed
                            // to deleteEvent(), so the stored event is used rather than the list item. If
                            // loading fails, deleteEvent() is not called for it.
                            if (chatEvent.getEvent().isOutgoing() && chatEvent.getEvent() instanceof CloudFileEvent) {
                                    ChatEvent currentEvent = AccountRepositoryManager.getInstance().getRepository()
                                            .getChatItem(chatEvent.getEvent().getId());
                                    mainModel.getConversation().deleteEvent(NativeChatActivity.this, currentEvent);
                            } else {
                                mainModel.getConversation().deleteEvent(NativeChatActivity.this, chatEvent.getEvent());
                            }

                            /*
                             * An unconfirmed file transfer is also removed from the database and from disk
                             */
                            if (chatEvent.getEvent() != null && chatEvent.getEvent() instanceof CloudFileEvent) {
                                    ConfirmationEvent chatically = (ConfirmationEvent) chatEvent.getEvent();
                                    if (chatically.getConfirmationStatus().equals(ConfirmationEvent.ConfirmationStatus.UNCONFIRMED)) {
                                        AppStorage.getInstance().getFileTransferHistoryStore().deleteAsync(chatEvent.getEvent().getId());
                                        AccountRepositoryManager.getInstance().getRepository().removeChatIds(java.util.Collections.singletonList(chatEvent.getEvent().getId()));
                                        FileUtils.deleteCloudFile(NativeChatActivity.this, (CloudFileEvent) chatEvent.getEvent(), true, true);
                                    }
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.general_no), null)
                    .build().show();
        } else {
            /*
             * Event cannot be deleted
             */

            if (chatEvent.getEvent() instanceof CloudFileEvent) {
                // Undeletable events get one toast for each type they match.
                ViewUtils.showToast(this, R.string.delete_unconfirmed_file_transfer_error, Toast.LENGTH_SHORT);
            }

            if (chatEvent.getEvent() instanceof MessageEvent) {
                ViewUtils.showToast(this, R.string.delete_unconfirmed_message_error, Toast.LENGTH_SHORT);
            }

            if (chatEvent.getEvent() instanceof CallEvent) {
                ViewUtils.showToast(this, R.string.delete_unconfirmed_call_error, Toast.LENGTH_SHORT);
            }
        }
    }

   	private String getCustomMessageByEventType(ChatEvent chatEvent) {
   		// Files get the file text; messages and every other type get the message text.
   		String customMessage = getString(R.string.delete_dialog_message);
   		if (chatEvent instanceof CloudFileEvent) {
   			customMessage = getString(R.string.delete_dialog_file);
   		} else if (chatEvent instanceof MessageEvent) {
   			customMessage = getString(R.string.delete_dialog_message);
   		}
    	return customMessage;
    }

	private void editChatMessage(MessageEvent messageEvent) {
		
		// Only server-confirmed messages open the editor, passing the event as a Parcelable;
		// others get a toast.
		if (messageEvent.getConfirmationStatus().equals(ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER)) {
			Intent intent = new Intent(this,EditMessageActivity.class);
			intent.putExtra("message_event_obj",(Parcelable) messageEvent);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else {
			ViewUtils.showToast(this, R.string.edit_unconfirmed_message_error, Toast.LENGTH_SHORT);
		}
	}
	
	private void copyChatMessage(String messageText)
	{
		// Puts the text on the clipboard as plain text and confirms with a toast.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(getString(R.string.copy_action_message_clipboard_label), messageText);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(NativeChatActivity.this, getString(R.string.copy_action_success_msg), Toast.LENGTH_SHORT).show();
	}

    public boolean isChatInFocus() {
    	// True only when the screen is on, the model visible, the list at the bottom and no
    	// ChatListDialog showing; false before model and layout exist.
    	if (mainLayout == null || mainModel == null) return false;
    	PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
    	return powerManager.isScreenOn() && mainModel.isVisible() && mainLayout.isAtBottom() && !ChatListDialog.isShowing;
	}
    
    private void deleteConversation() {
		// On confirm, the conversation's messages are hidden, the screen finishes and MainActivity
		// comes forward.
		WoowAlertDialog.Builder alert = new WoowAlertDialog.Builder(
				NativeChatActivity.this,
				WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
				getString(R.string.delete_dialog_message_title),
				getString(R.string.delete_dialog_conversation));

		alert.setPositiveButton(getString(R.string.general_yes),
				new Runnable() {
					@Override
					public void run() {
						AppContainer.getInstance().getConversationManager().hideMessages(NativeChatActivity.this, mainModel.getConversation().getConversationId());
						finish();
						Intent mainActivityIntent = new Intent(NativeChatActivity.this, MainActivity.class);
						mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(mainActivityIntent);
					}
				});
		alert.setNegativeButton(getString(R.string.general_no), null);
		alert.build().show();
	}
    
	public void modelChanged() {
		// Requires mainModel to be set.
		mainModel.refresh();
	}
	
	/**
	 * Show the respective message for the associated conversation capability
	 */
	private void showToastWithCapabilityMessage()
	{
        // Explains why writing is refused: blocked, left group, not added or pending; other states
        // show nothing.
        switch (mainModel.getConversation().getAccessState()){
	        case BLOCKED:
				Toast msgCanNotSendMessageToBlockedContact = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_need_to_unblock) + " "+ mainModel.getContactName()+ " "+ getString(R.string.chat_in_order_to_chat), Toast.LENGTH_SHORT);
				msgCanNotSendMessageToBlockedContact.show();
	            break;
	        case LEFT_GC:
				Toast msgIfLeftGroupAndTryingToSendMessage = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_message_was_removed_info_should_reconnect_to_continue), Toast.LENGTH_SHORT);
				msgIfLeftGroupAndTryingToSendMessage.show();
	            break;
	        case NOT_ADDED:
	        	Toast msgIfContactIsNotAddedAndTrysChatting = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_chatting_with)+ " "+ mainModel.getContactName()+ " "+ getString(R.string.chat_works_only), Toast.LENGTH_SHORT);
	        	msgIfContactIsNotAddedAndTrysChatting.show();
	        	break;
	        case PENDING:
	        	Toast msgIfPendingAndTrysChatting = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_chatting_with)+ " "+ mainModel.getContactName()+ " "+ getString(R.string.chat_works_only), Toast.LENGTH_SHORT);
	        	msgIfPendingAndTrysChatting.show();
	        	break;
	    default:
	            break;
	    }
	}

	// ============== touch events ===========================
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The record button sees every touch first. IllegalStateException and
		// IndexOutOfBoundsException rebuild the adapter and consume the event; other exceptions
		// are logged and consumed.
		try {
			mainLayout.onRecordTouch(event);
			return super.dispatchTouchEvent(event);
		} catch (IllegalStateException e) {
			mainLayout.updateChatAdapter();
			return true;
		} catch (IndexOutOfBoundsException ex) {
			mainLayout.updateChatAdapter();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			AppLogger.error("NativeChatActivity", "dispatchTouchEvent() exception caught: " + ex);
			return true;
		}
	}
	
	/**
     * A dialog that shows when a private end of messages was made while a call is in progress.
     * Asks for user confirmation to stop the call or hang it on
     */
    private void showPMEndWhileCallInProgressDialog()
    {
    	// Continue needs login and network and hangs up a call with the chat id first. Offline,
    	// only a no-internet toast appears; cancel does nothing.
    	WoowAlertDialog.Builder abdTerminatePM = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.chat_private_stop_details_while_in_call))
		.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue_back),new Runnable() {
			
			@Override
			public void run() 
			{			
				if(AppContainer.getInstance().getUserCache().isJabberLoggedIn() && ScreenUtils.isNetworkConnected(NativeChatActivity.this))
				{
					if(AppContainer.getInstance().getCallManager().isInCallWith(mainModel.getChatId())){
						AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
					}
					// The private end is sent after 2 seconds, only when the chat is neither
					// pending nor active and no file transfer is open. Otherwise the file
					// transfer dialog is shown.
					if(!AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(mainModel.getChatId()) &&
					   !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getChatId()) &&
					   !AppContainer.getInstance().getFileManager().hasOpenSessionsFor(mainModel.getChatId())){
						Handler handler = new Handler(getMainLooper());
						handler.postDelayed(new Runnable() {
					        @Override
					        public void run() {
					        	AppContainer.getInstance().getPrivateMessagingManager().sendSessionEnd(mainModel.getChatId());
					        }
					    },2000);
					}else{
						showPMEndWhileFileTransferInProgressDialog();
					}
				}
				else
				{
					Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_no_internet_title), Toast.LENGTH_SHORT).show();
				}
				
			}
		})
		.setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel_back),new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		abdTerminatePM.build().show();
    }

    private void showPMEndWhileFileTransferInProgressDialog()
    {
		// With login and network, the end is announced at once with a toast. A call with the chat
		// id leads to the call dialog; otherwise the end is announced again and the session end
		// sent 2000 ms later.
		WoowAlertDialog.Builder abdTerminatePM = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.chat_private_pending_file_transfer_message_back))
		.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue_back),new Runnable() {
			
			@Override
			public void run() 
			{
				if(AppContainer.getInstance().getUserCache().isJabberLoggedIn() && ScreenUtils.isNetworkConnected(NativeChatActivity.this))
				{
					AppContainer.getInstance().getPrivateMessagingManager().notifyEndPrivate(mainModel.getChatId());
					Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_toast_trying_to_end_pm), Toast.LENGTH_SHORT).show();
					if(AppContainer.getInstance().getCallManager().isInCallWith(mainModel.getChatId())){
						showPMEndWhileCallInProgressDialog();
					}
					else{
						Handler handler = new Handler(getMainLooper());
						handler.postDelayed(new Runnable() {
					        @Override
					        public void run() {
					        	AppContainer.getInstance().getPrivateMessagingManager().notifyEndPrivate(mainModel.getChatId());
					        	AppContainer.getInstance().getPrivateMessagingManager().sendSessionEnd(mainModel.getChatId());
					        }
					    },2000);
					}
				}else{
					Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_no_internet_title), Toast.LENGTH_SHORT).show();
				}
			}
		})
		.setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel_back),new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		abdTerminatePM.build().show();
    }

	/**
	 * Initialize {@link MediaRecorder} instance and starts recording
	 */
	private void startVoiceMessageRecorder(final String filePath) {
		// Recording is set up on a new lowest-priority thread, off the UI thread. The suffix
		// argument goes to FileUtils.getVoiceFile(); a null file ends with a toast.
		Thread initRecorder = new Thread(new Runnable() {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
				File tempFile = FileUtils.getVoiceFile(filePath);

				if (tempFile == null){
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast toast = Toast.makeText(NativeChatActivity.this, getResources().getString(R.string.chat_send_file_not_permited), Toast.LENGTH_LONG);
							toast.show();
						}
					});
					return;
				}

				// Mono, 22050 Hz sampling and a 40000 bit/s encoder rate.
				mediaRecorder = new VoiceRecorder();

				mediaRecorder.setAudioChannels(1);
				mediaRecorder.setAudioSamplingRate(22050);
				mediaRecorder.setAudioEncodingBitRate(40000);
				
				// Each setter runs only while the recorder reports IDLE; prepare() needs
				// INITIALIZED and start() needs PREPARING, so a step that does not move the state
				// skips the later ones.
				try { 
					if (mediaRecorder.getState() == MediaPlaybackPhase.IDLE)
						mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					if (mediaRecorder.getState() == MediaPlaybackPhase.IDLE)
						mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					if (mediaRecorder.getState() == MediaPlaybackPhase.IDLE)
						mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					if (mediaRecorder.getState() == MediaPlaybackPhase.IDLE)
						mediaRecorder.setOutputFile(tempFile.getAbsolutePath());
					mediaRecorder.initialize();
					if (mediaRecorder.getState() == MediaPlaybackPhase.INITIALIZED)
						mediaRecorder.prepare();
					if (mediaRecorder.getState() == MediaPlaybackPhase.PREPARING) {
						mainModel.setRecording(true);
						mediaRecorder.start();
					}
					
					// RECORDING is sent only when logged in, the model is open and ACTIVE, and the
					// needed group or contact id exists; it is set on the UI thread.
					if (AppContainer.getInstance().getUserCache().isJabberLoggedIn() && mainModel != null && 
							!mainModel.isClosed() &&
							mainModel.getChatState() == CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE && 
							(mainModel.isGroup() && mainModel.getGroupId() != null || !mainModel.isGroup() && mainModel.getContactId() != null)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING);
								TypingStateManager.getInstance().sendChatState(mainModel.getChatId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING);
							}
						});
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						}
					});
					
				} catch (IOException e) {
					// Every exception path ends in handleMediaRecorderExceptionOnRecStart() on the
					// UI thread.
					AppLogger.warn("NativeChatActivity", "startVoiceMessageRecorder() -> IOException: " + e.getMessage());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleMediaRecorderExceptionOnRecStart();
						}
					});
				} catch (IllegalStateException e) {
					AppLogger.warn("NativeChatActivity", "startVoiceMessageRecorder() -> IllegalStateException: " + e.getMessage());
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleMediaRecorderExceptionOnRecStart();
						}
					});
				} 
				catch (RuntimeException re)
				{
					AppLogger.warn("NativeChatActivity", "startVoiceMessageRecorder() -> RuntimeException: " + re.getMessage());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleMediaRecorderExceptionOnRecStart();
						}
					});
				}
			}
		});
		initRecorder.start();
	}

	private void handleMediaRecorderExceptionOnRecStart() {
		// An in-call toast appears when a call is on, then the recording UI ends as cancelled
		// without stopping a recorder.
		if(ScreenUtils.isInCall(this)) {
			Toast.makeText(this, getResources().getString(R.string.chat_rec_voice_message_while_call), Toast.LENGTH_LONG).show();
		}
		cancelVoiceMessageRecording(false, true, true);
	}
	
	public void cancelVoiceMessageRecording(boolean needToStopRecorder, boolean canceled, boolean shouldAddData) {
		// Ends the recording UI. With needToStopRecorder set, the recorder is stopped with its
		// first flag true, which always discards the file.
		mainLayout.finishRecording(canceled, shouldAddData);
		if (needToStopRecorder)
			stopVoiceMessageRecorder(true, shouldAddData);
	}

	/**
	 * Stops the recorder and, unless discarded or too short, sends the recorded file
	 */
	private void stopVoiceMessageRecorder(final boolean forceHideMicrophoneContainer, final boolean shouldAddData) {
		// Only a STARTED recorder is handled. It is paused on the calling thread and
		// keep-screen-on cleared; stopping, measuring and sending continue on a lowest-priority
		// thread.
		if (mediaRecorder != null && mediaRecorder.getState() == MediaPlaybackPhase.STARTED) {
			// Smoothly stop audio recording
			
			mediaRecorder.pause();
			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
					if (mediaRecorder == null)
						return;

					final String path = mediaRecorder.getOutputPath();
					String durationStr = null;
					// A RuntimeException from stop() or reset() deletes the partial file and
					// returns; finally releases the recorder and clears the field on every path,
					// including that return.
					try {
						if (mediaRecorder.getState() == MediaPlaybackPhase.STARTED) {
							mainModel.setRecording(false);
							mediaRecorder.stop();
						}
						mediaRecorder.reset();
					} catch (RuntimeException stopException) {
						// Delete file because recording was not successfully
						// completed
						if (!TextUtils.isEmpty(path)) {
							File outFile = new File(path);
							if (outFile.exists())
								outFile.delete();
						}
						return;
					} finally {
						mediaRecorder.release();
						mediaRecorder = null;
					}

					if (!TextUtils.isEmpty(path)) {
						try {
							MediaMetadataRetriever retriever = new MediaMetadataRetriever();
							retriever.setDataSource(path);
							durationStr = retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
							AppLogger.debug("NativeChatActivity", "MediaRecorder - Recorded time is " + durationStr);
						} catch (Exception e) {
						}
					}

					// Duration is in whole seconds: "850" ms gives 0, "1400" gives 1. Absent or
					// unreadable metadata counts as 0.
					final long duration = TextUtils.isEmpty(durationStr) ? 0 : Long.parseLong(durationStr) / 1000;

					final AtomicBoolean success = new AtomicBoolean(true);

					// duration more than zero to make sure user really wants to send file
					if (forceHideMicrophoneContainer || duration < 1) {
						if (!TextUtils.isEmpty(path)) {
							File outFile = new File(path);
							if (outFile.exists())
								outFile.delete();
						}
						success.set(false);
					}

					// A kept file with shouldAddData set asks the layout to refresh later.
					if (success.get() && shouldAddData && !forceHideMicrophoneContainer){
						mainLayout.refreshLater();
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A kept file is sent as a voice file; an active private session also
							// lists its path among pending files, and the event is shown at once.
							if (success.get()) {
								CloudFileEvent fileMessage = AppContainer.getInstance().getFileManager().sendLocalFile(NativeChatActivity.this, mainModel.getConversationId(), path, true, 0L,
										mainModel.isPrivate(), false, true, null);
								
								PrivateChat conv = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getChatId());
								if (conv != null){
									conv.getPendingFiles().add(path);                          
								}
								
								// add to gui
								ArrayList<ChatEvent> events = new ArrayList<ChatEvent>();
								events.add(fileMessage);
								mainLayout.insertEvents(events);
								mainLayout.scrollToBottom();
							}
							
							// A RECORDING state returns to ACTIVE whether or not the file was
							// sent.
							if (mainModel != null && !mainModel.isClosed() && mainModel.getChatState() == CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING
									&& (mainModel.isGroup() && mainModel.getGroupId() != null || !mainModel.isGroup()
											&& mainModel.getContactId() != null)) {
								mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
								TypingStateManager.getInstance()
										.sendChatState(mainModel.getChatId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
							}
						}
					});
				}
			});
			thread.start();
		}
	}

	// ======================== PROXIMITY SENSOR ==========================
	/* (non-Javadoc)
	 * @see android.hardware.SensorEventListener#onSensorChanged(android.hardware.SensorEvent)
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		
		// A reading equal to the last stored distance is ignored. With a wired headset the speaker
		// is forced off and nothing else changes.
		float sensorValue = event.values[0];
		if (sensorValue == AppContainer.getInstance().getUserCache().getLastProximityDistance()) {
			return;
		}
		
		AppContainer.getInstance().getUserCache().setLastProximityDistance(sensorValue);

		AppLogger.debug("onSensorChanged", "" + sensorValue);

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.isWiredHeadsetOn()) {
			audioManager.setSpeakerphoneOn(false);
			return;
		}

		// A positive value or the maximum range means far; 0 or below means near. E.g. 0.0 moves
		// playback to the earpiece; 5.0 moves it back if the phone was near.
		if (sensorValue > 0.0f || sensorValue == mProximity.getMaximumRange()) {
			if (isPhoneNearTheEar) {

				isPhoneNearTheEar = false;

				pauseMediaPlayer();

				if (mediaPlayer.getCloudFileEvent() != null) {
					mainLayout.updateEventTag((ChatEvent) mediaPlayer.getCloudFileEvent());
				}

				// Back from the ear, a voice-call player is rebuilt on the music stream, left
				// paused, and Integer.MIN_VALUE, the value of USE_DEFAULT_STREAM_TYPE, restores
				// the volume keys.
				if (mediaPlayer.getStreamType() == AudioManager.STREAM_VOICE_CALL) {
					mediaPlayer.release();
					initMediaPlayer(mediaPlayer.getCloudFileEvent(), AudioManager.STREAM_MUSIC);
					setVolumeControlStream(Integer.MIN_VALUE);
				}
			}

		} else {
			// At the ear, playback restarts on the voice-call stream from the stored progress. The
			// event argument is read from the old player before initMediaPlayer() replaces the
			// field, so the same clip continues.
			isPhoneNearTheEar = true;
			mediaPlayer.release();
			initMediaPlayer(mediaPlayer.getCloudFileEvent(), AudioManager.STREAM_VOICE_CALL);
			
			setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
			startMediaPlayer();
			
			if (!wakeLock.isHeld())
				wakeLock.acquire();
		}
	}

	private void initMediaPlayer(final CloudFileEvent messageEvent, int streamType) {

		try {
			// Builds a new player for the event's stored file and prepares it synchronously,
			// refreshing the old event's view first. The prepared listener marks PREPARED unless
			// already started.
			AppLogger.debug("NativeChatActivity", "initMediaPlayer");
			if (mediaPlayer!=null && mediaPlayer.getCloudFileEvent() != null){
				mainLayout.updateEventTag((ChatEvent) mediaPlayer.getCloudFileEvent()); 
			}
				
			mediaPlayer = new AudioPlayer();
			mediaPlayer.setCloudFileEvent(messageEvent);
			mediaPlayer.setAudioStreamType(streamType);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					
					if (mediaPlayer.getState() != MediaPlayerState.STARTED) {
						mediaPlayer.setState(MediaPlayerState.PREPARED);
					}
				}
			});

			String sourcePath = FileUtils.getStorageDir(messageEvent, false) + "/" + FileUtils.getFileName(messageEvent, false);

			mediaPlayer.setDataSource(sourcePath);
			mediaPlayer.prepare();
			
			double originalDuration = messageEvent.getDuration();
			// 100 ms is taken off, rounding up when that crosses a whole second. E.g. 5300 ms
			// gives 5.2; 5050 ms gives 4.95, and floor 5 ≠ 4 so ceil gives 5.
			double tempDurationCalculation = (((double)mediaPlayer.getDuration()) - 100) / 1000;
			
			if (Math.floor(mediaPlayer.getDuration() / 1000) != Math.floor(tempDurationCalculation))
			{
				tempDurationCalculation = Math.ceil(tempDurationCalculation);
			}
			
			messageEvent.setDuration(tempDurationCalculation);

			// A duration of zero means the file had no known length before this playback, so only
			// then is the event stored again with it.
			if (originalDuration == 0){
				AccountRepositoryManager.getInstance().getRepository().persistChatEvent(messageEvent, messageEvent, null);
			}
			mainModel.setAudioPlayer(mediaPlayer);
		} catch (IOException e) {
			// On IOException the new player is released and not handed to the model.
			AppLogger.warn("NativeChatActivity", "initMediaPlayer() -> IOException: " + e.getMessage());
			mediaPlayer.release();
		}
	}

    private void startMediaPlayer() {
        // A released player is left alone. Playback resumes from the event's stored progress.
        if (mediaPlayer.getState() == MediaPlayerState.RELEASED) {
            return;
        }
        // first, retrieve the audio stream position
        int streamPosition = mediaPlayer.getCloudFileEvent().getPlaybackProgress();
        double totalTime = mediaPlayer.getCloudFileEvent().getDuration() * 1000;
        // E.g. a 5.2 s clip resumed at 1200 ms gives 5200 − 1200 + 2000 = 6000, about 120 ticks of
        // 50 ms.
        millisInFuture = ((int) (totalTime)) - streamPosition + 2000;
        mediaPlayer.seekTo(streamPosition);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 0 is STREAM_VOICE_CALL; other streams use the speaker unless a wired headset is in.
        if (mediaPlayer.getStreamType()!=0 && !audioManager.isWiredHeadsetOn()) {
            audioManager.setSpeakerphoneOn(true);
        }
        else {
            audioManager.setSpeakerphoneOn(false);
        }

        // The proximity listener is active only during playback; pause and completion remove it.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_FASTEST);

        final Handler handler = new Handler();

        final Runnable handlerTask = new Runnable() {

            @Override
            public void run() {
                if (millisInFuture > 0) {
                    CloudFileEvent evt = mediaPlayer.getCloudFileEvent();
                    // The layout is refreshed only when the current position has moved past
                    // evt.getPlaybackProgress(), so the shown progress does not step backwards.
                    if (mediaPlayer.getCurrentPosition() > evt.getPlaybackProgress()) {
                        evt.setPlaybackProgress(mediaPlayer.getCurrentPosition());
                        mainLayout.updateEventView(evt);
                    }

                    // The ticker also stops once the player is no longer playing or reports a
                    // negative position.
                    if (!mediaPlayer.isPlaying() || mediaPlayer.getCurrentPosition() < 0) {
                        millisInFuture = 0;
                    }
                    else {
                        millisInFuture = millisInFuture - 50;
                    }

                    handler.postDelayed(this, 50);
                }
            }
        };

        mediaPlayer.setProgressHandler(handler);

        mediaPlayer.setOnCompletionListener
        (
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion rewinds the event to 0, releases the player, drops the sensor
                        // and wake lock, and restores audio settings.
                        CloudFileEvent evt = mediaPlayer.getCloudFileEvent();
                        AppLogger.debug("NativeChatActivity", "MediaPlayer onCompletion");
                        handler.removeCallbacksAndMessages(null);
                        evt.setPlaying(false);
                        evt.setPlaybackProgress(0);
                        mainLayout.updateEventView(evt);
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mSensorManager.unregisterListener(NativeChatActivity.this);
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setSpeakerphoneOn(isSpeakerPhoneOnOnInit);
                        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                    }
                }
        );

        mediaPlayer.start();
        handler.post(handlerTask);
        mediaPlayer.getCloudFileEvent().setPlaying(true);

        // A muted music stream only triggers a warning; playback continues.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)==0) {
            Toast.makeText(this, R.string.voice_message_sounds_muted_warning, Toast.LENGTH_SHORT).show();
        }
    }

    private void pauseMediaPlayer() {
        // Pausing also drops the sensor and wake lock and restores speaker and volume-key
        // settings.
        mediaPlayer.pause();
        mSensorManager.unregisterListener(NativeChatActivity.this);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(isSpeakerPhoneOnOnInit);
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {}

    public void fwdClick(View v){
        // Sends copies of the selected messages to each chosen target. Targets and items are read
        // before exitMultiSelect() leaves selection mode.
        ChatAdapter adapter = mainLayout.getUsedAdapter();
        ArrayList<ChatItem> selected = mainModel.getSelectedTargets();

        ArrayList<ChatItem> selectedCopy = new ArrayList<ChatItem>(selected);

        ArrayList<SelectableEvent> copyListContent = adapter.getSelectedItems();

        viewListener.exitMultiSelect();

        for (ChatItem chatItem : selectedCopy) {
            String conversationId = chatItem.getId();

            PrivateChat conversation =
                    AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(conversationId);

            // This flag is true exactly when getPrivateConversation() finds the id. It picks the send path and
            // guards every use of conversation.
            boolean isOneOnOne = true;
            if (conversation == null) {
                isOneOnOne = false;
            }

            for (SelectableEvent event : copyListContent) {
                if (event.getEvent() instanceof MessageEvent) {
                    try {
                        MessageEvent copyEvent = new MessageEvent(null,
                                                                  ChatEvent.EventType.MESSAGE,
                                                                  Calendar.getInstance().getTime(),
                                                                  conversationId,
                                                                  AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                                                                  ((MessageEvent) event.getEvent()).getBody(),
                                                                  ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                                                                  null, null);

                        // Private targets get the copy added and queued unconfirmed; the queue is
                        // flushed once after all items for that target.
                        if (isOneOnOne) {
                            conversation.addEvent(copyEvent);
                            ArrayList<MessageEvent> eventList =
                                    new ArrayList<MessageEvent>();
                            eventList.add(copyEvent);
                            AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(copyEvent, copyEvent);
                        }
                        else {
                            AppContainer.getInstance().getConfirmationManager().sendEvent(copyEvent,
                                                 copyEvent, null);
                        }

                    } catch (TalkException e) {
                        e.printStackTrace();
                    }
                }
                else if (event.getEvent() instanceof StickerEvent) {
                    try {
                        StickerEvent copyEvent = new StickerEvent(null,
                                                                  ChatEvent.EventType.STICKER,
                                                                  Calendar.getInstance().getTime(),
                                                                  conversationId,
                                                                  AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                                                                  ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                                                                  ((StickerEvent) event.getEvent()).getMetadata(), null);

                        if (isOneOnOne) {
                            conversation.addEvent(copyEvent);
                            ArrayList<StickerEvent> eventList =
                                    new ArrayList<StickerEvent>();
                            eventList.add(copyEvent);
                            AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(copyEvent, copyEvent);
                        } else {
                            AppContainer.getInstance().getConfirmationManager().sendEvent(copyEvent,
                                                 copyEvent, null);
                        }
                    } catch (TalkException e) {
                        e.printStackTrace();
                    }
                }
                else if (event.getEvent() instanceof ContactSharingEvent) {
                    // Shared contacts are copied with a null author.
                    ContactSharingEvent copyEvent = new ContactSharingEvent(null,
                                                                  ChatEvent.EventType.CONTACT_SHARING,
                                                                  Calendar.getInstance().getTime(),
                                                                  conversationId,
                                                                  null,
                                                                  ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                                                                  ((ContactSharingEvent) event.getEvent()).getSharedContactBareJid(), null);

                    if (isOneOnOne) {
                        conversation.addEvent(copyEvent);
                        ArrayList<ContactSharingEvent> eventList =
                                new ArrayList<ContactSharingEvent>();
                        eventList.add(copyEvent);
                        AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(copyEvent, copyEvent);
                    } else {
                        AppContainer.getInstance().getConfirmationManager().sendEvent(copyEvent,
                                             copyEvent, null);
                    }
                }
                else if (event.getEvent() instanceof GeoLocationEvent) {
                    try {
                        GeoLocationEvent copyEvent = new GeoLocationEvent(null,
                                                                        ChatEvent.EventType.LOCATION,
                                                                        Calendar.getInstance().getTime(),
                                                                        conversationId,
                                                                        AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                                                                        ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                                                                        ((GeoLocationEvent) event.getEvent()).getLatitude(),
                                                                        ((GeoLocationEvent) event.getEvent()).getLongitude(), null);

                        if (isOneOnOne) {
                            conversation.addEvent(copyEvent);
                            ArrayList<GeoLocationEvent> eventList =
                                    new ArrayList<GeoLocationEvent>();
                            eventList.add(copyEvent);
                            AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(copyEvent, copyEvent);
                        } else {
                            AppContainer.getInstance().getConfirmationManager().sendEvent(copyEvent,
                                                 copyEvent, null);
                        }
                    } catch (TalkException e) {
                        e.printStackTrace();
                    }
                }
                else if (event.getEvent() instanceof CloudFileEvent) {
                    // One-on-one targets get the source CloudFileEvent object itself, not a new
                    // event. Other targets get a fresh CLOUD_FILE message below.
                    CloudFileEvent copyEvent = (CloudFileEvent) event.getEvent();

                    if (isOneOnOne) {
                        boolean copied = false;
                        // Voice notes are copied to a UUID name ending ".mp4a"; files with a
                        // gallery id are sent from their built path uncopied; others get a unique
                        // name. copied tells sendLocalFile() whether a copy was made.
                        String destPath = FileUtils.getStorageDir(copyEvent, false) + "/" + FileUtils.buildFileName(copyEvent, false);
                        boolean isVoicenote = copyEvent.getFileType() == FileType.VOICE_MESSAGE;
                        if (isVoicenote) {
                            destPath = FileUtils.getStorageDir(copyEvent, false) + "/" + UUID.randomUUID().toString() + ".mp4a";
                            try {
                                String sourcePath = FileUtils.getStorageDir(copyEvent, false) + "/" + FileUtils.buildFileName(copyEvent, false);
                                FileUtils.copyFile(new File(sourcePath), new File(destPath));
                                copied = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else if (copyEvent.getGalleryId() != 0) {
                            // In this case the file is not copied.
                        } else {
                            destPath = FileUtils.getStorageDir(copyEvent, false) + "/" + FileUtils.buildUniqueFileName(copyEvent.getMimeType(), copyEvent.getFileName());
                            try {
                                String sourcePath = FileUtils.getStorageDir(copyEvent, false) + "/" + FileUtils.buildFileName(copyEvent, false);
                                FileUtils.copyFile(new File(sourcePath), new File(destPath));
                                copied = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // The conversation is fetched only for the id passed to sendLocalFile().
                        Conversation conversation2 =
                                AppContainer.getInstance().getConversationManager().getConversation(conversationId);
                        AppContainer.getInstance().getFileManager().sendLocalFile(this,
                                                                conversation2.getConversationId(),
                                                                destPath,
                                                                true,
                                                                0L,
                                                                true,
                                                                copied,
                                                                isVoicenote, null);
                    } else {
                        try {
                            // Regular targets get a new FINISHED CLOUD_FILE event reusing URL,
                            // thumbnail, type and size at progress 100; the local file is copied
                            // under the new event's name.
                            CloudFileEvent copiedFile = new CloudFileEvent(null,
                                                                     ChatEvent.EventType.CLOUD_FILE,
                                                                     Calendar.getInstance().getTime(),
                                                                     conversationId,
                                                                     AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                                                                     ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                                                                     copyEvent.getFileName(),
                                                                     copyEvent.getUrl(),
                                                                     copyEvent.getThumbnailUrl(),
                                                                     copyEvent.getMimeType(),
                                                                     copyEvent.getFileSize(),
                                                                     CloudFileEvent.CloudEventStatus.FINISHED, false, null);

                            copiedFile.setProgress(100);
                            copiedFile.setMediaStoreUri(copyEvent.getMediaStoreUri());
                            String sourcePath = FileUtils.getStorageDir(copyEvent, true) + "/" + FileUtils.buildFileName(copyEvent, false);
                            String destPath = FileUtils.getStorageDir(copiedFile, true) + "/" + FileUtils.buildFileName(copiedFile, false);
                            FileUtils.copyFile(new File(sourcePath), new File(destPath));

                            // The value from copyEvent.getPlaybackProgress() is carried over only when it is
                            // positive.
                            if (copyEvent.getPlaybackProgress() > 0) {
                                copiedFile.setPlaybackProgress(copyEvent.getPlaybackProgress());
                            }

                            AppContainer.getInstance().getConfirmationManager().sendEvent(copiedFile, copiedFile, null);
                        } catch (TalkException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Private targets send what was queued for them.
            if (isOneOnOne)
                AppContainer.getInstance().getPrivateMessagingManager().flushUnconfirmedEvents(conversationId);
        }

        // Report forwarded messages
        if (selectedCopy.size() > 0) {
            try {
                // Tracked only when at least one target was chosen.
                JSONObject params = new JSONObject();
                params.put("Number_Of_Selected_Conversations", selectedCopy.size());
                AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ForwardContactsPicker", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A single target closes this screen and opens the chat with that target.
        if (selectedCopy.size() == 1) {
            finish();

            Intent mainIntent = new Intent(this, NativeChatActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            mainIntent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID",
                                selectedCopy.get(0).getId());
            startActivity(mainIntent);
        }
    }

    /**
     * Get the conversations and contacts that can be selected as forward targets.
     * @return A ArrayList with the targets as SelectableItems.
     */
    public ArrayList<SelectableItem<ChatItem>> getWoowContactsSelectable() {
        // Builds forward targets in three sections: private history entries, up to 5 recent
        // conversations, then contacts. The current conversation is excluded, and
        // addToContactables() removes duplicates and outside-state private chats.
        long timeStamp = System.nanoTime();

        ArrayList<SelectableItem<ChatItem>> contactables = new ArrayList<SelectableItem<ChatItem>>();

        fwdToExcludedIds.clear();
        fwdToExcludedIds.add(getConversationId());

        // First show all conversations with multiple participants
        ArrayList<com.velvevel.talk.pojos.views.history.HistoryEntry> groupConvs = AppContainer.getInstance().getPrivateMessagingManager().getHistoryItems();
        for (com.velvevel.talk.pojos.views.history.HistoryEntry conv: groupConvs) {
            ChatItem contactable = new ChatItem(conv.getTitle(),
                                                AppContainer.getInstance().getConversationManager().getConversation(conv.getTitle()).getDisplayName(this),
                                                getString(R.string.chat_private_chats_title_group_private));

            // Group entries are added directly, without addToContactables. Those failing isStarted()
            // but matching isPrivateConversation() or isRequestPending() are put on the exclusion list, so they do not return in
            // later sections.
            if (AppContainer.getInstance().getPrivateMessagingManager().isStarted(conv.getTitle())) {
                contactables.add(new SelectableItem<ChatItem>(contactable,
                                                              false,
                                                              false));
            }
            else if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conv.getTitle()) ||
                     AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(conv.getTitle())) {
                fwdToExcludedIds.add(conv.getTitle());
            }
        }

        int numberOfConvs = 0;
        ArrayList<HistoryEntry> convs = new ArrayList<>(AppContainer.getInstance().getActivityManager().getHistoryEntries());
        for (HistoryEntry conv: convs) {
            // Paid call entries are skipped.
            if (conv.getType() == ChatEvent.EventType.CALL && conv.isPaid()) {
                continue;
            }
            Conversation targetConversation = AppContainer.getInstance().getConversationManager().getConversation(conv.getId());
            if (targetConversation == null) {
                continue;
            }
            // When isGroupChat() is true, the entry needs isActive(). Otherwise there must be a contact that is not
            // blocked, not pending and subscribed both ways.
            if (targetConversation.isConference()) {
                if (!targetConversation.isActive()) {
                    continue;
                }
            } else {
                ContactEntry entry =
                        AppContainer.getInstance().getContactManager().getRosterItem(conv.getId());
                if (entry == null || entry.isBlocked() || entry.isPending()) {
                    continue;
                }

                if (entry.getRosterItem() == null || entry.getRosterItem().getSubscriptionState() != ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH) {
                    continue;
                }
            }

            if (addToContactables(contactables, conv.getId())) {
                numberOfConvs++;
                ChatItem contactable = new ChatItem(conv.getId(),
                        conv.getDisplayName(this),
                        getString(R.string.recent_chats));
                contactables.add(new SelectableItem<ChatItem>(contactable,
                        false,
                        false));
            }

            // The recent section stops after 5 added entries; skipped entries do not count.
            if (numberOfConvs == 5){
                break;
            }
        }

        ArrayList<ChatEntity> contacts = new ArrayList<>(AppContainer.getInstance().getContactManager().getContacts(true, false, true, false, false));

        for (ChatEntity contact : contacts) {
            if (addToContactables(contactables, contact.getId())) {
                ChatItem contactable = new ChatItem(contact.getId(),
                                                    contact.getNameToShow(),
                                                    contact.groupName());
                contactables.add(new SelectableItem<ChatItem>(contactable,
                                                              false,
                                                              false));
            }
        }

        Log.d("NativeChatActivity", "timeForConv:" + (System.nanoTime() - timeStamp));
        fwdToExcludedIds.clear();
        return contactables;
    }

    private boolean addToContactables(ArrayList<SelectableItem<ChatItem>> contactables,
            String id) {
        // Rejects excluded ids, ids already listed, and ids whose active or pending private
        // session is STARTED_OUTSIDE or PENDING_OUTSIDE.
        for (String fwdExcluded : fwdToExcludedIds) {
            if (id.equals(fwdExcluded)) {
                return false;
            }
        }

        for (SelectableItem<ChatItem> contactable : contactables) {
            if (contactable.getItem().getId().equals(id)) {
                return false;
            }
        }

        PrivateChat oneToOneConv =
                AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(id);
        if (oneToOneConv != null) {
            if (oneToOneConv.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                    oneToOneConv.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                return false;
            }
        }

        PrivateChat cachedConv =
                AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(id);

        if (cachedConv != null) {
            if (cachedConv.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                    cachedConv.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                return false;
            }
        }

        return true;
    }

    /**
     * Method invoked when the chat call with video button is clicked.
     */
    private void onChatCallWithVideoClicked() {
        // The checks apply only when isPrivateConversation() is true or a cached conversation exists. The active
        // conversation is preferred, with the cached one as fallback.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId()) ||
                AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(mainModel.getConversationId()) != null) {
            PrivateChat conv =
                    AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());
            if (conv == null) {
                conv = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(mainModel.getConversationId());
            }

            // Outside-state sessions get the ambiguous toast and PENDING the negotiation toast;
            // any other state lets the call start.
            if (conv.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                    conv.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                Toast.makeText(this, R.string.chat_private_mdl_ambiguous_title, Toast.LENGTH_LONG).show();
                return;
            }

            if (conv.getStatus() == PrivateChat.ChatStatus.PENDING) {
                Toast.makeText(this, R.string.chat_private_chat_negotiation_in_progress, Toast.LENGTH_LONG).show();
                return;
            }
        }

        CallHelper.startCall(this, mainModel.getContact(), true);

        // Only calls with isGroup() false are reported to analytics.
        if (!mainModel.isGroup()) {
            // Log to analytics
            AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_VCall", (JSONObject) null);
        }
    }

    /**
     * Method invoked when the quick/chat call button is clicked in the chat.
     */
    private void onChatCallClicked() {
        // Same private-session checks as the video call, then a voice call; only non-group calls
        // are tracked.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(mainModel.getConversationId()) ||
                AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(mainModel.getConversationId()) != null) {
            PrivateChat conv =
                    AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(mainModel.getConversationId());
            if (conv == null) {
                conv = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(mainModel.getConversationId());
            }
            if (conv.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                    conv.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                Toast.makeText(this, R.string.chat_private_mdl_ambiguous_title, Toast.LENGTH_LONG).show();
                return;
            }
            if (conv.getStatus() == PrivateChat.ChatStatus.PENDING) {
                Toast.makeText(this, R.string.chat_private_chat_negotiation_in_progress, Toast.LENGTH_LONG).show();
                return;
            }
        }

        CallHelper.startCall(this, mainModel.getContact(), false);

        if (!mainModel.isGroup()) {
            // Log to analytics
            AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_Call", (JSONObject) null);
        }
    }

    private void endAutomationSessionIfNeeded() {
    }

    private void startAutoSendMessage() {

    }

    private void stopAutomations() {

    }

    @Override
    public void onReconnectToBackend() {
    }
}
