package com.velvevel.talk.activities;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.AccountException;
import com.velvevel.talk.exceptions.AppException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.managers.LocationManager;
import com.velvevel.talk.pojos.enums.ContentType;
import com.velvevel.talk.pojos.interfaces.ConversationCallback;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.interfaces.ConversationEventsListener;
import com.velvevel.talk.pojos.interfaces.ConversationPrivateListener;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.ChatEvent;
import com.velvevel.talk.pojos.ws.LocationMessage;
import com.velvevel.talk.pojos.ws.Conversation2;
import com.velvevel.talk.pojos.ws.ConversationInfo;
import com.velvevel.talk.pojos.ws.ChatListItem;
import com.velvevel.talk.pojos.ws.FileMessage;
import com.velvevel.talk.pojos.ws.ChatEvent2;
import com.velvevel.talk.utils.Logger;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.MediaRecorderHelper;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.fullscreendialogs.ContactablesPicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Chat screen for a single conversation. Conversation, private-chat and location callbacks all act
 * on mainModel and mainLayout; work that may arrive off the UI thread is posted to the main looper
 * first.
 */
public class NativeChatActivity extends WoowRootActivity implements SensorEventListener, ChatActivityListener {

    private static final String TAG = "NativeChatActivity";

    private static final int GET_STATUS_WHAT = 13424;

    public static final String BUNDLE_CONVERSATION_ID = "NativeChatActivity.BUNDLE_CONVERSATION_ID";

    //Flag used in to know if this chat was opened from a notification action
    public static final String BUNDLE_IS_FROM_NOTIFICATION_ACTION = "NativeChatActivity.BUNDLE_IS_FROM_NOTIFICATION_ACTION";

    public static final String BUNDLE_IS_PRIVATE_CHAT = "NativeChatActivity.BUNDLE_IS_PRIVATE_CHAT";

    public static final String BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION = "NativeChatActivity.BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION";

    public static final String BUNDLE_LAST_MEDIA_STORE_IMAGE_PATH = "last_media_store_image_path";
    public static final String BUNDLE_GALLERY_IMAGE_URI = "gallery_image_uri";
    public static final String BUNDLE_GALLERY_IMAGE_PATH = "gallery_image_path";

    public static final String BUNDLE_LAST_MEDIA_STORE_VIDEO_PATH = "last_media_store_video_path";

    public static final String BUNDLE_IS_FROM_SHARE_VIA = "NativeChatActivity.IS_FROM_SHARE_VIA";
    public static final String BUNDLE_SHARE_VIA_FILE_COUNT = "NativeChatActivity.BUNDLE_SHARE_VIA_FILE_COUNT";

    public static final String BUNDLE_TEXT_MESSAGE_TO_SEND = "text_message_to_send";
    public static final String BUNDLE_SEND_ACTION_ID = "send_action_id";

    /**
     * Request codes share one space with the public codes below, so every value must stay
     * distinct.
     */
    private static final int ACTION_CODE_CAMERA = 2;
    private static final int ACTION_CODE_TRIM_CAMERA_VIDEO = 5;
    private static final int ACTION_CODE_GALLERY = 4;
    private static final int ACTION_CODE_CAMERA_VIDEO = 8;
    private static final int ACTION_CODE_GALLERY_VIDEO = 9;
    public static final int ACTION_CODE_GIF = 10;

    public static final String BUNDLE_IS_FROM_ONBOARDING = "is_from_onboarding";
    public static final String BUNDLE_IS_FIRST_MESSAGE_SENT_AFTER_ONBOARDING = "is_first_message_sent_after_onboarding";

    public static final int ACTION_CODE_SHARE_CONTACT = 6;
    public static final int ACTION_CODE_BLOCK_CONTACT = 7;

    public long lastStickerClickedTimestamp;

    //Auto-send message
    private Handler hndAutoSendMessage;

    //The layout used to show the message(events)
    private NativeChatLayout mainLayout;

    // Model
    private ChatModel mainModel;

    private boolean isActivityPaused = false;

    private long activityStartTime;

    private int processedFileCount;
    private int totalFilesToProcess;
    private int failedFileProcessingCount;

    private boolean sendChatStateNotification = true;

    private String galleryImagePath;

    private Uri galleryImageUri;

    private String lastMediaStoreImagePath;
    private String lastMediaStoreVideoPath;

    //Proximity sensor and its manager
    private SensorManager mSensorManager;
    private Sensor mProximity;
    private boolean isPhoneNearTheEar = false;

    private int millisInFuture;

    private AudioPlayer mediaPlayer;
    private MediaRecorderHelper mediaRecorder;
    private long recordBtnLongClickedTimestamp;

    private PowerManager.WakeLock wakeLock;
    private Handler snapshotHandlerThread;

    private ChatListItem chatEvent;
    private ContactablesPicker contactablesPicker;

    private boolean isFromOnboarding;
    private boolean isFirstMessageAfterOnboardingSent;

    private boolean shouldResumeAfterDrag = false;
    private ArrayList<String> fwdToExcludedIds = new ArrayList<>();
    private boolean isSpeakerPhoneOnOnInit = false;
    private boolean messageSent = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Every
     * message, whatever its what value, triggers a status fetch.
     */
    private final Handler getStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            getStatusFromServer();
        }
    };

    LocationManager.LocationListener getLocationListener = new LocationManager.LocationListener() {
        @Override
        public void onLocationReceived(Location location, String conversationId) {
            Logger.debug(TAG, "LOCATION -> location received in chat " + location.getProvider() + "," + location.getAccuracy() + "," + location.getTime() + "=" + location.getLatitude() + "," + location.getLongitude() + " ,conv: " + conversationId + ", model conv: " + mainModel.getConversationId());

            // A location without a conversation id is dropped and no message is built.
            if (conversationId != null) {
                try {
                    // Built with a null id, the current time, the signed-in user as sender and
                    // UNCONFIRMED status.
                    final LocationMessage message = new LocationMessage(null, ChatEvent.MessageType.LOCATION, Calendar.getInstance().getTime(), conversationId, AppManager.getInstance().getAccountManager().getCurrentUser().getUsernameWithDomain(), ChatEvent2.ChatEventStatus.UNCONFIRMED, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));

                    // A private conversation gets the message appended locally on the main thread,
                    // and the view is updated there. Any other conversation sends it through the
                    // chat manager.
                    if (AppManager.getInstance().getConversationManager().isPrivateConversation(conversationId)) {
                        new Handler(NativeChatActivity.this.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Conversation2 conv2 = AppManager.getInstance().getConversationManager().getPrivateConversation(mainModel.getConversationId());

                                // If the private conversation no longer exists when this runs, the
                                // location is dropped without notice.
                                if(conv2 != null) {
                                    conv2.getEvents().add(message);
                                    List<ChatEvent> events = new ArrayList<>();
                                    events.add(message);

                                    mainLayout.insertEvents(events);

                                    mainLayout.onSeenEvent((ConversationInfo)conv2.getInfo());

                                    AppManager.getInstance().getEventsManager().addEvent(message);
                                }
                            }
                        });
                    } else {
                        AppManager.getInstance().getChatManager().sendMessage(NativeChatActivity.this, message);
                    }

                } catch (AccountException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onLocationNotAvailable() {
            Logger.debug(TAG, "LOCATION -> location not available");

            // Callbacks may arrive off the main thread, so the toast is posted to the main looper.
            new Handler(NativeChatActivity.this.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NativeChatActivity.this, R.string.chat_send_location_GPS_not_fixed_message, Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onLocationNotPossible() {
            Logger.debug(TAG, "LOCATION -> location not possible");

            new Handler(NativeChatActivity.this.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NativeChatActivity.this, R.string.chat_send_location_GPS_and_network_stopped_message, Toast.LENGTH_LONG).show();
                }
            });
        }
    };


    private ConversationCallback conversationListener = new ConversationCallback() {

        @Override
        public void onFailed() {

        }

        @Override
        public void onRestarted() {
            // Ignored until a model exists. initModel runs before reloadEvents so events are
            // reloaded into the re-initialised model.
            if (mainModel != null) {
                try {
                    initModel();
                    mainModel.reloadEvents();
                } catch (AppException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onUpdated() {

            if (mainModel != null) {
                mainModel.reloadEvents();
            }

        }
    };

    private ConversationPrivateListener conversationPrivateListener = new ConversationPrivateListener() {

        @Override
        public void onPrivateChatResumed() {
            // Uses the private conversation while the manager still lists it as private, otherwise
            // the regular one. The model is marked private in both cases.
            if (AppManager.getInstance().getConversationManager().isPrivateConversation(mainModel.getConversationId())) {
                mainModel.setConversation(AppManager.getInstance().getConversationManager().getPrivateConversation(mainModel.getConversationId()));
            } else {
                mainModel.setConversation(AppManager.getInstance().getConversationManager().getConversation(mainModel.getConversationId()));
            }
            mainModel.setPrivate(true);
            if (mainLayout != null) {
                // The reload runs on the UI thread, and the list is registered for the context
                // menu again after it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainLayout.reloadChat();
                        registerForDialogMenu(mainLayout.getChatListView());
                    }
                });
            }
        }

        @Override
        public void onPrivateEventReceived(ChatEvent event, boolean flag) {
            ArrayList<ChatEvent> events = new ArrayList<>();
            events.add(event);
            mainModel.getPrivateConversation();
            mainLayout.insertEvents(events);
            mainLayout.updateEvent(event, true);
            mainLayout.updateEventView(mainModel.getConversation().getSeenState());
        }

        @Override
        public void onPrivateChatRequestUpdated() {
            mainLayout.refreshPrivateChatViews();
        }

        @Override
        public void onPrivateChatEnded(boolean... flags) {
            boolean callWasActive = false;
            mainModel.setPrivate(false);
            mainModel.setConversation((Conversation2) null);
            // Cleared before the conversation is stopped and the activity finishes.
            sendChatStateNotification = false;
            AppManager.getInstance().getChatManager().stopPrivateChat(mainModel.getConversationId());
            AppManager.getInstance().getConversationManager().refreshPrivateConversations();
            // Looked up after the refresh. When it is null, call handling and navigation are
            // skipped, but the screenshot listener is still stopped and the activity still
            // finishes.
            Conversation2 conv2 = AppManager.getInstance().getConversationManager().getPrivateConversation(mainModel.getConversationId());
            if (conv2 != null) {
                AppManager.getInstance().getPrivateChatManager().handlePrivateChatClosed(NativeChatActivity.this, conv2.getId());
                if (AppManager.getInstance().getCallManager().isInCallWith(mainModel.getConversationId())) {
                    if (AppManager.getInstance().getCallManager().getCallSession() != null) {
                        // Read before endCall, since the session state is only meaningful while
                        // the call exists. A missing session leaves it false.
                        callWasActive = !AppManager.getInstance().getCallManager().getCallSession().isPaused();
                    }
                    AppManager.getInstance().getCallManager().getCallController().endCall();
                }
                // Go back to the main screen when a started private chat is left
                if (AppManager.getInstance().getAppState().getOpenActivitiesCount() != 0
                        && (mainModel.isStartedLocally() || !mainModel.isStartedLocally() && callWasActive)
                        && conv2.getState() == Conversation2.State.STARTED) {
                    // MainActivity is only opened while other activities are open and the private
                    // chat is STARTED. The chat must also have been started here, or have been
                    // started remotely with an unpaused call.
                    Intent intent = new Intent(NativeChatActivity.this, MainActivity.class);
                    // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                    // above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
                    startActivity(intent);
                }
            }
            stopScreenshotListener();
            finish();
        }

        @Override
        public void onPrivateChatStarted() {
            mainModel.setConversation(AppManager.getInstance().getConversationManager().getPrivateConversation(mainModel.getConversationId()));
            mainModel.setPrivate(true);
            // Events are cleared before the reload so the private view starts without the earlier
            // events.
            mainModel.clearEvents();
            mainLayout.reloadChat();
            mainLayout.refreshList(new boolean[0]);
            mainLayout.showPrivateChatStarted();
            registerForDialogMenu(mainLayout.getChatListView());
            // Started here and stopped when the private chat ends.
            startScreenshotListener();
        }

        @Override
        public void onPrivateEventsSeen(ConversationInfo conversation) {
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
            mainLayout.removeEvent(event.getId(), true);
            if (mainModel.getPrivateConversation() != null) {
                mainLayout.onSeenEvent((ConversationInfo) mainModel.getPrivateConversation().getInfo());
                // When the last private event is removed, the chat is reloaded instead of only
                // removing the row.
                if (mainModel.getPrivateConversation().getEvents().size() == 0) {
                    mainLayout.reloadChat();
                }
            }
        }
    };

    private ConversationEventsListener conversationEventsListener = new ConversationEventsListener() {


        @Override
        public void onEventsFetched(List<ChatEvent> events, boolean fetchGoOn, boolean needsSort, boolean isFirstMessageFetch) {
            if(mainModel != null) {

                if(needsSort) {
                    mainLayout.updateChatAdapterRead(true);
                }

                // Captured before the loop so the check below compares against the value from
                // before this batch.
                long lastItemTimestamp = mainModel.getLastEventTimestamp();
                if(events != null){
                    for (ChatEvent event : events) {
                        if (event instanceof FileMessage) {
                            FileMessage fileMessage = (FileMessage) event;
                            // Keep the playback state of the voice message that is being played
                            if (fileMessage.getContentType() == ContentType.VOICE_MESSAGE
                                    && mediaPlayer != null
                                    && mediaPlayer.getCurrentMessage() != null
                                    && mediaPlayer.getCurrentMessage().getId().equals(event.getId())) {
                                // The fetched instance takes over position, state and duration
                                // from the one being played. The player is then pointed at it, so
                                // later playback updates land on the object the list now holds.
                                fileMessage.setPlaybackPosition(mediaPlayer.getCurrentMessage().getPlaybackPosition());
                                fileMessage.setPlaybackState(mediaPlayer.getCurrentMessage().getPlaybackState());
                                fileMessage.setPlaybackDuration(mediaPlayer.getCurrentMessage().getPlaybackDuration());
                                mediaPlayer.setCurrentMessage(fileMessage);
                            }
                        }
                        // Called for every event, including non-file ones, so the model sees each
                        // date in the batch.
                        mainModel.updateLastEventTimestamp(event.getDate().getTime());
                    }
                }
                // True only when this batch moved the newest event time forward and a time was
                // already known before it. For example, 1000 before and 1500 after gives true. A
                // starting value of -1 gives false, so a first load never counts as a flush.
                boolean hasEventsFlush = lastItemTimestamp < mainModel.getLastEventTimestamp() && lastItemTimestamp != -1;

                mainLayout.addEvents(events, fetchGoOn, hasEventsFlush,  isFirstMessageFetch, true);

                if (mainModel.isPrivate()) {
                    if (mainModel.getPrivateConversation() != null){
                        mainLayout.onSeenEvent((ConversationInfo)mainModel.getPrivateConversation().getInfo());
                    }

                } else {
                    mainLayout.updateEventView(mainModel.getConversation().getSeenState());
                }

            }
        }

        @Override
        public void onEventsUpdated(final List<ChatEvent> events) {
            // Callbacks can arrive before the screen is built or after it is torn down.
            if(mainLayout == null || mainModel == null) return;
            boolean needUpdate = false;
            for (int i = 0; i < events.size(); i++) {
                ChatEvent event = events.get(i);

                // The second argument is true only for the last element, so anything keyed on it
                // runs once per call.
                ChatListItem ci = mainLayout.addChatEvent(event, i == events.size() -1);

                if(event == null){
                    return;
                }
                event.getConversationId().equals(mainModel.getConversationId());

                // Selection is only recomputed when an updated item was selected. If nothing stays
                // selected afterwards, selection mode is left.
                if (ci != null && ci.isSelected()){
                    needUpdate = true;
                }
            }

            if(needUpdate) {
                mainModel.refreshSelection();
                if(mainModel.getSelectedCount() == 0) {
                    viewListener.clearSelection();
                }
                mainLayout.updateMultiSelectButtons();

            }

            mainLayout.updateEventView(mainModel.getConversation().getSeenState());
        }

        @Override
        public void onEventsRemoved(List<String> eventIds) {

            final List<String> eventIdCopy = eventIds;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The runnable may run after the layout is gone; nothing is touched then.
                    if(mainLayout== null){
                        return;
                    }

                    boolean needUpdate = false;
                    for (int i = 0; i < eventIdCopy.size(); i++) {
                        String eventId = eventIdCopy.get(i);
                        ChatListItem ci = mainLayout.findChatEvent(eventId, i == eventIdCopy.size() - 1);

                        if (ci != null && ci.isSelected()){
                            needUpdate = true;
                        }
                    }

                    if(needUpdate) {
                        // The model's events are reset from the list's current items before
                        // counting, so removed items no longer count as selected.
                        mainModel.setEvents(mainModel.getEventList().getItems());
                        mainModel.refreshSelection();
                        // Selection mode is also left when nothing selectable remains, even if the
                        // selected count is not zero.
                        if(mainModel.getSelectedCount() == 0 || mainModel.getSelectableCount() == 0) {
                            viewListener.clearSelection();
                        }
                        mainLayout.updateMultiSelectButtons();

                    }

                    mainLayout.updateEventView(mainModel.getConversation().getSeenState());


                }
            });
        }

        @Override
        public void onConversationInfoChanged(ConversationInfo conversation) {
            // Seen state here is only for regular chats; private chats get it through
            // onPrivateEventsSeen.
            if(!mainModel.isPrivate()) {
                mainLayout.updateEventView(mainModel.getConversation().getSeenState());
            }
        }

        @Override
        public void onConversationClosed() {
            Log.v(TAG, "finishing native chat 567");
            NativeChatActivity.this.finish();
        }

        @Override
        public boolean isInFocus() {
            return isChatInFocus();
        }


        @Override
        public void onMediaEventUpdated(FileMessage mediaEvent) {
            if(mainLayout != null) {
                mainLayout.updateEventTag(mediaEvent);
            }
        }

        @Override
        public void onEventsCleared() {

        }

    };

}
