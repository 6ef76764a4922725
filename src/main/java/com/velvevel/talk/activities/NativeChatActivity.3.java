package com.velvevel.talk.activities;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.gallery.GalleryBucketsActivity;
import com.velvevel.talk.exceptions.AccountException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.pojos.enums.PlayerState;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.Conversation;
import com.velvevel.talk.pojos.ws.ChatEvent;
import com.velvevel.talk.pojos.ws.ChatHistoryRequest;
import com.velvevel.talk.pojos.ws.LocationMessage;
import com.velvevel.talk.pojos.ws.ChatListItem;
import com.velvevel.talk.pojos.ws.WoowEvent;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.Logger;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.adapters.ChatAdapter;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class NativeChatActivity extends WoowRootActivity implements
        SensorEventListener, ChatActivityListener {
    // ================================ CONSTANTS ================================
    private static final String TAG = "NativeChatActivity";

    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_SELECT_PICTURE_FROM_GALLERY = 4;
    private static final int REQUEST_SELECT_CONTACT_TO_SHARE = 6;

    // ================================ VARIABLES ================================
    private ChatModel mainModel;
    private NativeChatLayout mainLayout;
    private AudioPlayer mediaPlayer;
    private Uri galleryImageUri;
    private String galleryImagePath;
    private int totalFilesToProcess;
    private int failedFileProcessingCount;
    private int processedFileCount;

    /**
     * Each message triggers a presence request, and that request schedules the next message, so
     * this forms a repeating loop.
     */
    private final Handler getStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getStatusFromServer();
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "Got intent : " + intent.getAction());

            if (intent.getAction().equals("com.velvevel.talk.android.CHAT_NOTIFICATION")) {
                String peerId = intent.getStringExtra("com.velvevel.talk.android.CHAT_NOTIFICATION_PEER_ID");

                if(peerId != null) {
                    // Unread events are merged only when the notification is for this
                    // conversation; notifications for other peers are ignored here.
                    if(peerId.equals(mainModel.getConversationId())) {
                        mainModel.addEvents(AppManager.getInstance().getMessageManager().getUnreadEvents(mainModel.getConversationId()), true);
                    }
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals("com.velvevel.talk.android.AVATAR_RECEIVED")) {
                // We have the avatar correctly
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals("com.velvevel.talk.android.REQUEST_PRESENCE")) {
                // Drops the pending timer before asking right away, because getStatusFromServer
                // schedules its own next run and would otherwise start a second chain.
                getStatusHandler.removeMessages(13424);
                getStatusFromServer();
            } else if (intent.getAction().equals("com.velvevel.talk.android.LARGE_VIDEO_THUMBNAIL_CREATED")) {
                mainLayout.setViewUpdateForLargeVideoThumbnail(true);
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals("com.velvevel.talk.android.STICKERS_LOADED")) {
                if (mainLayout != null) {
                    mainLayout.hideEmojiStickers();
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
                // The activity is finished before the toast, but the toast is built from the
                // receiver's context.
                finish();

                Toast.makeText(context, context.getString(R.string.chat_private_toast_trying_to_end_succesfull_pm), Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("com.velvevel.talk.android.EMOTICONS_LOADED")) {
                mainModel.notifyDataChanged();
                if (mainLayout != null) {
                    mainLayout.showEmojiStickers();
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.AUTOMATION_SESSION_ENDED")) {
                // We reached the end of the automation, now we need to inform the user
                endAutomationSessionIfNeeded();
            } else if (intent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED")) {
                //Update the banner visibility
                mainLayout.setBannerVisible(mainModel.getConversation().isBannerEnabled());
                mainModel.notifyDataChanged();
            } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The state extra is 0 when the headset is unplugged and 1 when it is plugged in.
                // -1 means the extra was missing and falls to the default case.
                int state = intent.getIntExtra("state", -1); //If we found no key, return -1

                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                switch (state){
                    case 0:
                        // The speakerphone is switched only while a voice message is playing, so
                        // that playback moves to the speaker when the headset is removed.
                        if (mediaPlayer != null && mediaPlayer.getState() == PlayerState.STARTED) {
                            audioManager.setSpeakerphoneOn(true);
                        }
                        break;
                    case 1:
                        if (mediaPlayer != null && mediaPlayer.getState() == PlayerState.STARTED) {
                            audioManager.setSpeakerphoneOn(false);
                        }
                        break;
                    default:

                }
            }
        }

    };

    private BroadcastReceiver receiverProcessFile = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.velvevel.talk.android.PROCESS_FILE_RESULT")) {
                processedFileCount++;

                boolean isFilePathInvalid = intent.getBooleanExtra("com.velvevel.talk.android.EXTRA_IS_FILE_TRANSFER_FAILED", false);
                if (isFilePathInvalid) {
                    failedFileProcessingCount++;
                }

                // Unregisters once every expected result has arrived with no failure.
                // unregisterReceiver throws IllegalArgumentException if the receiver is no longer
                // registered, which can happen when more than one branch below unregisters for the
                // same result.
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
            Bundle extras = intent.getExtras();
            String state = extras.getString(TelephonyManager.EXTRA_STATE);

            // An incoming ring cancels any voice message being recorded.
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
        // Same as the full overload, with needDismissChatNotification set to false.
        return newPendingIntent(packageContext, requestCode, conversationId, notificationBody, isFromNotifAction, false);
    }

    public static PendingIntent newPendingIntent(Context packageContext, int requestCode,
                                                 String conversationId, String notificationBody,
                                                 boolean isFromNotifAction, boolean needDismissChatNotification) {
        Intent intent = new Intent(packageContext, NativeChatActivity.class);
        intent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
        intent.putExtra("NativeChatActivity.BUNDLE_IS_FROM_NOTIFICATION_ACTION", isFromNotifAction);
        intent.putExtra("NativeChatActivity.BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION", needDismissChatNotification);

        // The push argument is added only when it is non-empty, so receivers must treat it as
        // optional.
        if (!TextUtils.isEmpty(notificationBody)) {
            intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", notificationBody);
        }

        // addParentStack adds the parent activities declared in the manifest, so Back from a
        // notification goes to the parent screen and does not leave the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(packageContext);
        stackBuilder.addParentStack(NativeChatActivity.class);
        stackBuilder.addNextIntent(intent);

        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same requestCode has its
        // extras replaced. Callers need distinct request codes to keep separate conversations
        // apart.
        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sends a message to the server to get the peers status
     */
    private void getStatusFromServer() {
        final int DELAY_STATUS_UPDATE = 30;

        // Retries after 2 seconds while there is no model or the user is not logged in. Once a
        // presence request goes out, the next one waits 30 seconds (30 * 1000 = 30000 ms).
        int delay = 2;
        if (this.mainModel != null && AppManager.getInstance().getLoginManager().isLoggedIn()) {
            //Send a presence request with the peer that we are in chat
            if (this.mainModel.getConversationType() != Conversation.ConversationType.CONFERENCE) {
                if (this.mainModel.getConversationId() != null) {
                    com.velvevel.talk.managers.PresenceManager.requestPresence(this, mainModel.getConversationId());
                }
                delay = DELAY_STATUS_UPDATE;
            } else {
                // Conferences return without scheduling another message, so the polling loop stops
                // for them.
                return;
            }
        }

        final int MSG_DELAY_MILLIS = delay * 1000;
        // Let's set a timer to update the status again
        this.getStatusHandler.sendEmptyMessageDelayed(13424, MSG_DELAY_MILLIS);
    }

    private void registerForDialogMenu(ListView listView) {
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final ChatAdapter adapter = mainLayout.getUsedAdapter();

                if (adapter != null && !adapter.isMultiSelectMode() && position <= adapter.getCount()) {
                    //If the adapter is in multi selection mode, ignore
                    //Get the event and check if it's a "real" event.
                    ChatListItem chatItem = (ChatListItem) mainLayout.getChatListView().getItemAtPosition(position);
                    ChatEvent event = chatItem.getEvent();
                    if (chatItem != null && event != null) {
                        if (event.isSelectable()) {
                            adapter.setMultiSelectMode(true);
                            chatItem.setSelected(true);
                            mainModel.setSelectionMode(1);
                            mainModel.updateSelection();
                            // If the selection turns out empty after updating, multi-select is
                            // left and the long click is not consumed.
                            if (mainModel.getSelectedCount() == 0) {
                                viewListener.exitMultiSelectMode();
                                return false;
                            } else {
                                mainLayout.updateMultiSelectButtons();
                                mainLayout.showMultiSelectBar();
                            }

                        }
                    }
                }
                // The long click is consumed even when it was ignored, so no default long-press
                // handling runs.
                return true;
            }
        });
    }

    private void unregisterForDialogMenu(ListView listView) {
        listView.setOnItemLongClickListener(null);
    }

    private void onSendLocationClicked() {
        // Sending is allowed only when the conversation grants CAN_WRITE. Otherwise the capability
        // message explains why.
        if (this.mainModel.getConversation().getCapability(this) != Conversation.ConversationCapability.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        //Check if we are already calculating the current location
        if (AppManager.getInstance().getLocationManager().isLocating()) {
            Toast.makeText(this, R.string.toast_chat_send_location_in_progress, Toast.LENGTH_SHORT).show();
            return;
        }

        // Let's first check if the requested location has a recent location....
        Location location = AppManager.getInstance().getLocationManager().getLocation(true, this.mainModel.getConversationId());
        // A recent cached location is sent at once. Otherwise a search starts and this method
        // returns without sending anything.
        if (location != null) {
            //If the location already exists on cache...
            Logger.info(TAG, "LOCATION: we already have the current location.... sending it...." + location.getLatitude() + "," + location.getLongitude());
            mainModel.setComposing(false, true);

            String lati = String.valueOf(location.getLatitude());
            String longi = String.valueOf(location.getLongitude());

            LocationMessage newLocation = null;
            try {
                newLocation = new LocationMessage(null,
                        ChatEvent.MessageType.LOCATION,
                        Calendar.getInstance().getTime(),
                        this.mainModel.getConversationId(),
                        AppManager.getInstance().getAccountManager().getAccount().getUsernameWithDomain(),
                        WoowEvent.ChatEventStatus.UNCONFIRMED, lati, longi);
                AppManager.getInstance().getLocationManager().sendLocation(this, newLocation);
            } catch (AccountException e) {
                e.printStackTrace();
            }

            return;
        }

        //If there is no caching of the location available..
        Toast.makeText(this, getString(R.string.chat_send_location_GPS_loading), Toast.LENGTH_SHORT).show();
        // Then , this will start the search
        AppManager.getInstance().getLocationManager().getLocation(false, this.mainModel.getConversationId());
        this.mainLayout.hideKeyboard();
    }

    private void onChatSendContactClicked() {
        if (this.mainModel.getConversation().getCapability(this) != Conversation.ConversationCapability.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        // With a contact, the share target is the contact id, and nothing opens if that id is
        // null. Otherwise the conversation id is used as the target.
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
        float avalableStorage = FileUtils.getAvailableSpaceMb();

        // Photos need at least 2 MB free; video paths require 20 MB.
        if(avalableStorage < 2){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        if (this.mainModel.getConversation().getCapability(this) != Conversation.ConversationCapability.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        // case: sending a file from camera and the call has video active
        if (AppManager.getInstance().getCallManager().getCallCount() > 0
                && AppManager.getInstance().getCallManager().getCurrentCall().getVideo().isEnabled()) {
            Toast.makeText(this, getResources().getString(R.string.chat_send_file_while_video_call), Toast.LENGTH_LONG).show();
            return;
        }

        if (ScreenUtils.isIntentAvailable(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            // Photos taken in private conversations get a distinct file name suffix.
            String postfix = this.mainModel.isPrivate() ? "_private" : "";
            File f = FileUtils.createImageFile(postfix);
            if (f == null) {
                Toast.makeText(this, getResources().getString(R.string.chat_send_file_not_permited), Toast.LENGTH_LONG).show();
                return;
            }
            // The path and URI are kept in fields because ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT
            // writes the photo to that URI and does not return it in the result data.
            this.galleryImagePath = f.getAbsolutePath();
            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws.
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
        float availableStorage = FileUtils.getAvailableSpaceMb();

        if(availableStorage < 2){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        if (this.mainModel.getConversation().getCapability(this) != Conversation.ConversationCapability.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        Intent intent = new Intent(NativeChatActivity.this, GalleryBucketsActivity.class);
        intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 2);
        intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 3);

        startActivityForResult(intent, REQUEST_SELECT_PICTURE_FROM_GALLERY);
    }

    private void onChatSendVideoFromCameraClicked() {
        if (this.mainModel.getConversation().getCapability(this) != Conversation.ConversationCapability.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        float availableStorage = FileUtils.getAvailableSpaceMb();
        if(availableStorage < 20){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        // case: can't start taking a video while in a call
        if (AppManager.getInstance().getCallManager().getCallCount() > 0) {
            Toast.makeText(this, getResources().getString(R.string.chat_take_video_while_call), Toast.LENGTH_LONG).show();
            return;
        }

        if (ScreenUtils.isIntentAvailable(this, MediaStore.ACTION_VIDEO_CAPTURE)) {
            Intent intent;
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Request code 8 is distinct from the other request codes.
            startActivityForResult(intent, 8);
        } else {
            Toast.makeText(this, getResources().getString(R.string.chat_send_video_from_camera_not_permitted), Toast.LENGTH_LONG).show();
        }
    }

    private void onChatSendVideoFromGalleryClicked() {
        float availableStorage = FileUtils.getAvailableSpaceMb();
        if(availableStorage < 20){
            Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space), Toast.LENGTH_LONG).show();
            return;
        }

        if (this.mainModel.getConversation().getCapability(this) != Conversation.ConversationCapability.CAN_WRITE) {
            showToastWithCapabilityMessage();
            return;
        }

        Intent intent = new Intent(NativeChatActivity.this, GalleryBucketsActivity.class);
        intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 3);
        intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 2);
        intent.putExtra("com.velvevel.talk.galleryBuckets.contactName", this.mainModel.getContactName());
        intent.putExtra("com.velvevel.talk.galleryBuckets.conversationId", this.mainModel.getConversationId());

        // Video picks reuse the picture request code, so both gallery flows return under the same
        // code.
        startActivityForResult(intent, REQUEST_SELECT_PICTURE_FROM_GALLERY);
    }


    /**
     * Loads a page of up to 20 events, bounded above by the current time in milliseconds. Returns
     * how many were loaded, or 0 when there is no model or conversation, or the event list is
     * null. forceShowEvents selects getEventsForced.
     */
    private int loadMessages(long lowerLimitDate, long minimumLimit, boolean forceShowEvents) {
        int quantity = 0;
        if (this.mainModel != null && this.mainModel.getConversation() != null) {
            List<ChatEvent> events;
            if (!forceShowEvents) {
                events = this.mainModel.getConversation().getEvents(new ChatHistoryRequest(this.mainModel.getConversationId(), 20, lowerLimitDate, minimumLimit, Calendar.getInstance().getTime().getTime()));
                // The listener is notified even when events is null.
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

    /**
     * Resets the counters and re-registers, so each batch starts from zero. Unregistering first
     * stops the receiver from being registered twice; the catch covers the case where it was never
     * registered or was already unregistered.
     */
    private void initReceiverProcessFileResult(int toProcess) {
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

        registerReceiver(receiverProcessFile, new IntentFilter("com.velvevel.talk.android.PROCESS_FILE_RESULT"));
    }

}
