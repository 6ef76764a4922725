package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.gallery.GalleryFilesActivity;
import com.velvevel.talk.constants.Constants;
import com.velvevel.talk.exceptions.AppException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.MessageEvent;
import com.velvevel.talk.pojos.ws.ChatEvent;
import com.velvevel.talk.pojos.ws.Conversation2;
import com.velvevel.talk.pojos.ws.SeenEvent;
import com.velvevel.talk.pojos.ws.ContactMessage;
import com.velvevel.talk.pojos.ws.GifMessageData;
import com.velvevel.talk.pojos.ws.CallSession;
import com.velvevel.talk.pojos.ws.CallEvent;
import com.velvevel.talk.pojos.ws.ChatListItem;
import com.velvevel.talk.pojos.ws.FileMessage;
import com.velvevel.talk.pojos.ws.ChatEvent2;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.Logger;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.ContextMenuDialog;
import com.velvevel.talk.views.AlertDialog;
import com.velvevel.trimmer.ActivityVideoTrim;
import com.torlarex.pojolib.backendapi.giphy.Gif;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import org.json.JSONObject;

/**
 * Chat screen that handles results from the camera, gallery, trimmer, contact share and GIF
 * pickers, and the per-message context menu. Private conversations add sent events to the list
 * directly; other conversations only hand them to the managers.
 */
@SuppressWarnings({"ConstantConditions", "MagicConstant"})
public class NativeChatActivity extends WoowRootActivity implements SensorEventListener, ChatActivityListener {
    private ChatListItem chatEvent;
    private String galleryImagePath;
    private Uri galleryImageUri;
    private String lastMediaStoreImagePath;
    private String lastMediaStoreVideoPath;
    private NativeChatLayout mainLayout;
    private ChatModel mainModel;

    // Opens the media gallery for this conversation only. It looks at the media folder, and files
    // are masked by conversation id. Private chats are not tracked in analytics.
    private void onChatViewMediaClicked() {
        if (!mainModel.isPrivate()) {
            AppManager.getInstance().getAnalyticsManager().trackEvent("A_CS_ViewMedia", (JSONObject) null);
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

    // Checks the captured video and opens the trimmer, whose result arrives under request code 5.
    // A null intent, an empty path or a missing file each show a toast and stop.
    private void trimVideoFromCamera(int resultCode, Intent data) {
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
        // The same directory is used for the output file name, so the name is created inside the
        // folder the trimmer writes to.
        trimIntent.putExtra("dst_video_file_dir",
                WoowApplication.getContext().getFilesDir() + Constants.VIDEO_TRIM_FOLDER);
        trimIntent.putExtra("dst_video_file_name",
                FileUtils.createVideoFileName(WoowApplication.getContext().getFilesDir() + Constants.VIDEO_TRIM_FOLDER,
                        mainModel.getConversationId()));
        trimIntent.putExtra("title_text", String.format(getString(R.string.video_trim_screen_title), mainModel.getContactName()));
        startActivityForResult(trimIntent, 5);
    }

    // Files of 20971520 bytes (20 × 1024 × 1024, 20 MiB) or more are rejected, so the limit is
    // strictly below 20 MiB.
    private void sendVideoFromCamera(String videoPath) {
        if (new File(videoPath).length() >= 20971520L) {
            Toast.makeText(this, getString(R.string.chat_file_size_to_big), Toast.LENGTH_SHORT).show();
            return;
        }
        // Expects exactly one file result before sending.
        initReceiverProcessFileResult(1);
        FileMessage fileMessage = AppManager.getInstance().getFileEventManager().sendFile(this, mainModel.getConversation(),
                videoPath, true, 0L, mainModel.isPrivate(), false, false);
        if (fileMessage != null && mainModel.isPrivate()) {
            ArrayList<ChatEvent> arrayList = new ArrayList<>();
            arrayList.add(fileMessage);
            mainLayout.insertEvents(arrayList);
            mainLayout.scrollToBottom();
            // remove the copy the camera left in the media store, unless it is the one known before recording
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                String lastPath;

                public Runnable setLastPath(String lastPath) {
                    this.lastPath = lastPath;
                    return this;
                }

                @Override
                public void run() {
                    String videoFilePath = ScreenUtils.getVideoFilePath(NativeChatActivity.this);
                    if (videoFilePath != null && !videoFilePath.equals(lastPath)) {
                        try {
                            if (new File(videoFilePath).delete()) {
                                FileUtils.scanMediaFile(NativeChatActivity.this, videoFilePath, true);
                            }
                        } catch (Exception exc) {
                            Logger.e("NativeChatActivity", "ACTION_CODE_CAMERA exception " + exc);
                        }
                    }
                }
            }.setLastPath(lastMediaStoreVideoPath), 1000L);
        }
    }

    // Both guards return before the switch and before super.onActivityResult, so no result is
    // handled after leaving the conference or when permissions fail. The early returns inside the
    // cases also skip super.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mainModel.isConferenceActive()) {
            Toast.makeText(this, getString(R.string.history_activity_you_have_left_the_conference), Toast.LENGTH_SHORT).show();
            return;
        } else if (!mainModel.checkPermissions(this, true)) {
            return;
        }

        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }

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
                                            FileUtils.scanMediaFile(NativeChatActivity.this, galleryImgPath, true);
                                        }
                                    } catch (Exception exc) {
                                        Logger.e("NativeChatActivity", "ACTION_CODE_CAMERA exception " + exc);
                                    }
                                }
                            }
                        }.setLastPath(lastMediaStoreImagePath), 1000L);
                    }

                    // Cleared only after the delayed check has taken its copy.
                    lastMediaStoreImagePath = null;
                    initReceiverProcessFileResult(1);
                    // isPrivate is passed for two separate flags here. The camera video path
                    // passes false for the second one.
                    FileMessage fileMessage = AppManager.getInstance().getFileEventManager().sendFile(this, mainModel.getConversation(),
                            galleryImagePath, true, 0L, mainModel.isPrivate(), mainModel.isPrivate(),
                            false);

                    if (fileMessage != null && mainModel.isPrivate()) {
                        Conversation2 genericConversation = AppManager.getInstance().getConversationManager()
                                .getPrivateConversation(mainModel.getConversationId());

                        if (genericConversation != null) {
                            // Records the captured file as sent in the private conversation. The
                            // entry is skipped when the conversation is not found.
                            genericConversation.getSentFilePaths().add(galleryImageUri.getPath());
                        }

                        ArrayList<ChatEvent> arrayList = new ArrayList<>();
                        arrayList.add(fileMessage);
                        mainLayout.insertEvents(arrayList);
                        mainLayout.scrollToBottom();
                    }
                }
                break;

            case 4:
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }
                    // Selected files arrive in two lists, gallery and non-gallery, and both may be
                    // present. The handler returns only when the gallery list is null and no
                    // non-gallery key exists.
                    if (data.hasExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles")) {
                        ArrayList<String> parcelableArrayListExtra = data.getStringArrayListExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles");
                        if (parcelableArrayListExtra == null && !data.hasExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles")) {
                            return;
                        }
                        if (parcelableArrayListExtra != null) {
                            // Each list resets the expected result count to its own size. The
                            // non-gallery list makes its own call further down.
                            initReceiverProcessFileResult(parcelableArrayListExtra.size());
                            for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
                                Bitmap bitmap;
                                Uri parse = Uri.parse(parcelableArrayListExtra.get(i));
                                if (parse == null) {
                                    bitmap = (Bitmap) data.getExtras().get("data");
                                    parse = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "Title", null));
                                }

                                String filePathFromUri = FileUtils.getFilePathFromUri(this, parse);
                                // The fourth argument is true only for the last file of the list.
                                // With three files it is false, false, true.
                                FileMessage fileMessage = AppManager.getInstance().getFileEventManager().sendFile(this, mainModel.getConversation(), filePathFromUri, i == parcelableArrayListExtra.size() - 1, 0L, mainModel.isPrivate(), false, false);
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
                        ArrayList<String> parcelableArrayListExtra2 = data.getStringArrayListExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles");
                        if (parcelableArrayListExtra2 == null) {
                            return;
                        }
                        initReceiverProcessFileResult(parcelableArrayListExtra2.size());
                        for (int i2 = 0; i2 < parcelableArrayListExtra2.size(); i2++) {
                            // As above, only the last non-gallery file passes true.
                            FileMessage sentFile = AppManager.getInstance().getFileEventManager().sendFile(this, mainModel.getConversation(), parcelableArrayListExtra2.get(i2), i2 == parcelableArrayListExtra2.size() - 1, 0L, mainModel.isPrivate(), false, false);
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
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }

                    // The recorded video goes to the trimmer, and its result comes back under
                    // request code 5.
                    trimVideoFromCamera(resultCode, data);
                    break;
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    if (mainLayout != null) {
                        mainLayout.setSendingEvents(true);
                    }
                    // When no trim happened, the source path is sent instead of the trimmer's
                    // output path.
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
            // Unlike the other cases, resultCode is not checked here; only a null data returns.
            // The shared contact starts as UNCONFIRMED.
            case 6:
                if (data == null) {
                    return;
                }
                String contactId = data.getStringExtra("ShareContactActivity.SHARE_CONTACT_ID");
                ContactMessage cM = new ContactMessage(null, ChatEvent.MessageType.CONTACT_SHARING, Calendar.getInstance().getTime(), mainModel.getConversationId(), null, ChatEvent2.ChatEventStatus.UNCONFIRMED, contactId);

                // A private chat stores the event locally and shows it with the current seen
                // state. Other chats send it through the chat event manager.
                if (mainModel.isPrivate()) {
                    Conversation2 conversation2 = AppManager.getInstance().getConversationManager().getPrivateConversation(mainModel.getConversationId());
                    conversation2.getEvents().add(cM);

                    ArrayList<ChatEvent> e = new ArrayList<ChatEvent>();
                    e.add(cM);
                    mainLayout.insertEvents(e);
                    mainLayout.onSeenEvent((SeenEvent) conversation2.getLastSeenEvent());
                    AppManager.getInstance().getChatEventManager().addEvent(cM);
                } else {
                    AppManager.getInstance().getChatEventManager().sendEvent(this, cM);
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            // The GIF is sent as a sticker carrying both the original and the min renditions with
            // their sizes.
            case 10:
                if (resultCode == RESULT_OK) {
                    Gif gif = (Gif) data.getParcelableExtra("EXTRA_GIF");
                    GifMessageData gifMessageData = new GifMessageData(gif.getOriginal().getUrl(),
                            gif.getOriginal().getWidth(),
                            gif.getOriginal().getHeight(),
                            gif.getMin().getUrl(),
                            gif.getMin().getWidth(),
                            gif.getMin().getHeight(),
                            gif.getId());

                    viewListener.sendSticker(gifMessageData);
                }

                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    // The background's drawable callback is dropped before the layout is rebuilt for the new
    // orientation. An OutOfMemoryError during the rebuild is logged instead of crashing, and the
    // title is still refreshed afterwards.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

    // Listeners are detached from the conversation before the views are torn down. The cache
    // manager is cleared globally, even when the layout or model is null.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("NativeChatActivity", "destroying chat");
        if (mainModel != null) {
            if (mainModel.getConversation() != null) {
                mainModel.getConversation().b(conversationEventsListener);
                mainModel.getConversation().b(conversationListener);
            }
        }
        if (mainLayout != null) {
            mainLayout.hideAllPanels();
            ViewUtils.unbindDrawables(findViewById(R.id.chat_activity_root_view));
            mainLayout.dismissFullscreenDialog();
            mainLayout.clearChatItems(false);
            mainLayout.getBannerAdView().destroy();
        }
        AppManager.getInstance().getCacheManager().clear();
    }


    // Only the first, non-repeated back press is handled here, and it is always consumed. Open
    // panels or the sticker preview close first; otherwise the screen goes back.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        if (mainLayout.isKeyboardShown()) {
            onBackPressed();
        } else {
            if (mainLayout.isStickerPreviewShowing()) {
                mainLayout.hideStickerPreview();
            } else if (!mainLayout.isMenuVisible() && !mainLayout.isEmojiPanelVisible()) {
                onBackPressed();
            } else {
                mainLayout.hideAllPanels();
            }
        }
        return true;
    }

    // On disconnect, the single-chat title is refreshed and the banner ad hidden.
    @Override
    public void onDisconnect() {
        if (mainModel.isSingleChat()) {
            mainLayout.refreshSingleChatTitle();
        }
        mainLayout.setBannerVisible(false);
    }

    // Rebuilds the model on reconnect, and does it a second time for non-private conversations.
    // Nothing happens if the model was never set. An AppException is only printed.
    @Override
    public void onReconnect(Context context) {
        if (mainModel != null) {
            try {
                initModel();
                mainLayout.refreshBannerAd();
                if (!AppManager.getInstance().getConversationManager().isPrivateConversation(mainModel.getConversationId())) {
                    initModel();
                }
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
    }

    // Returns null until the model exists.
    public String getConversationId() {
        if (mainModel != null) {
            return mainModel.getConversationId();
        }
        return null;
    }

    // The selected item is kept in the chatEvent field, and the menu actions read it when tapped.
    // That is why each action checks it again for null. Item ids: 0 copy, 1 edit, 2 delete.
    private void showCustomContextMenu(int position, boolean disableEditAndDelete) {
        chatEvent = (ChatListItem) mainLayout.getChatListView().getItemAtPosition(position);

        if (chatEvent == null || chatEvent.getEvent() == null) {
            return;
        }

        ContextMenuDialog.Builder configureBuilder = new ContextMenuDialog.Builder(this);
        configureBuilder.addItem(0, getString(R.string.copy_action), new Runnable() {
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
            configureBuilder.addItem(1, getString(R.string.edit_action), new Runnable() {
                @Override
                public void run() {
                    // Edit and delete run only after the connection check passes.
                    if (ViewUtils.checkConnection(NativeChatActivity.this, new boolean[0]) && chatEvent != null && chatEvent.getEvent() != null) {
                        MessageEvent event = (MessageEvent) chatEvent.getEvent();
                        editChatMessage(event);
                    }
                }
            });

            configureBuilder.addItem(2, getString(R.string.delete_action), new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.checkConnection(NativeChatActivity.this, new boolean[0])) {
                        deleteChatEvent(chatEvent);
                    }
                }
            });
        }

        // Visibility is narrowed only for event items. For other items, every added action stays
        // visible.
        if (chatEvent != null && chatEvent.getEvent() != null && chatEvent.isEventItem()) {
            //copy only for text messages with non-empty text.
            if (!chatEvent.getEvent().getType().equals(ChatEvent.MessageType.MESSAGE)
                    || (chatEvent.getEvent().getType().equals(ChatEvent.MessageType.MESSAGE)
                    && ((MessageEvent) chatEvent.getEvent()).getText().equals(""))) {
                configureBuilder.setItemVisible(0, false);
            }

            //disable edit option if is after one hour or if the message is multimedia with text empty.
            if (!chatEvent.getEvent().isOutgoing() || !chatEvent.getEvent().getType().equals(ChatEvent.MessageType.MESSAGE)
                    || Math.abs(chatEvent.getEvent().getDate().getTime() - System.currentTimeMillis()) / 1000L > 3600L
                    || ((chatEvent.getEvent() instanceof MessageEvent)
                    && ((MessageEvent) chatEvent.getEvent()).isMultimedia()
                    && ((MessageEvent) chatEvent.getEvent()).getText().equals(""))) {
                configureBuilder.setItemVisible(1, false);
            }
        }

        configureBuilder.build().show();
    }

    /**
     * Delete a chat message based on his type and state
     *
     * @param chatEvent to be deleted
     */
    private void deleteChatEvent(final ChatListItem chatEvent) {
        if (chatEvent == null || chatEvent.getEvent() == null) {
            return;
        }
        String msg = "";
        boolean canBeDeleted = true;
        boolean isPrivateConversation = AppManager.getInstance().getConversationManager().isPrivateConversation(mainModel.getConversationId());
        if (isPrivateConversation) {
            AppManager.getInstance().getConversationManager().deleteEvent(mainModel.getConversationId(), chatEvent);
            return;
        }

        // Call events cannot be deleted while any call is current, or while that event's own call
        // is still active.
        if (chatEvent.getEvent() instanceof CallEvent) {
            CallEvent event = (CallEvent) chatEvent.getEvent();

            CallSession currentCall = AppManager.getInstance().getCallManager().getCurrentCall();
            CallSession previousCall = (CallSession) AppManager.getInstance().getCallManager().getCalls().get(event.getCallId());

            if (currentCall != null
                    || (previousCall != null
                    && previousCall.getState().isActive())) {

                canBeDeleted = false;
            }
        }

        if (chatEvent.getEvent() instanceof ChatEvent2) {
            ChatEvent2 chatically = (ChatEvent2) chatEvent.getEvent();

            // Files can be deleted only when FINISHED, PENDING or FAILED, so a transfer in
            // progress is refused.
            if (chatically instanceof FileMessage) {
                /*
                 * Checking the state of the files.
                 */
                FileMessage fileEvent = (FileMessage) chatically;
                if (!fileEvent.getFileState().equals(FileMessage.FileState.FINISHED)
                        && !fileEvent.getFileState().equals(FileMessage.FileState.PENDING)
                        && !fileEvent.getFileState().equals(FileMessage.FileState.FAILED)) {

                    canBeDeleted = false;
                }
            } else if (!chatically.getStatus().equals(ChatEvent2.ChatEventStatus.CONFIRMED_FROM_SERVER)) {
                canBeDeleted = false;
            }
        }

        if (canBeDeleted) {
            msg = getCustomMessageByEventType(chatEvent.getEvent());

            new AlertDialog.AlertDialogBuilder(NativeChatActivity.this, AlertDialog.AlertDialogType.ALERT_OK_CANCEL,
                    getString(R.string.delete_dialog_message_title),
                    msg)
                    .setPositiveButton(getString(R.string.general_yes), new Runnable() {
                        @Override
                        public void run() {
                            // An outgoing file is reloaded from history by id before it is passed
                            // to a(), so the stored event is used rather than the list item. If
                            // loading fails, a() is not called for it.
                            if (chatEvent.getEvent().isOutgoing() && chatEvent.getEvent() instanceof FileMessage) {
                                try {
                                    ChatEvent currentEvent = AppManager.getInstance().getEventHistoryManager()
                                            .getEventById(chatEvent.getEvent().getId());
                                    mainModel.getConversation().a(NativeChatActivity.this, currentEvent);
                                } catch (AppException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mainModel.getConversation().a(NativeChatActivity.this, chatEvent.getEvent());
                            }

                            /*
                             * An unconfirmed file transfer is also removed from the database and from disk
                             */
                            if (chatEvent.getEvent() != null && chatEvent.getEvent() instanceof FileMessage) {
                                try {
                                    ChatEvent2 chatically = (ChatEvent2) chatEvent.getEvent();
                                    if (chatically.getStatus().equals(ChatEvent2.ChatEventStatus.UNCONFIRMED)) {
                                        com.torlarex.storagelib.StorageManager.getInstance().getDatabase().deleteFileTransfer(chatEvent.getEvent().getId());
                                        AppManager.getInstance().getChatEventManager().getPendingEvents().remove(chatEvent.getEvent().getId());
                                        AppManager.getInstance().getEventHistoryManager().removeEvent(mainModel.getConversationId(), chatEvent.getEvent().getId(), new boolean[0]);
                                        FileUtils.deleteFileMessage(NativeChatActivity.this, (FileMessage) chatEvent.getEvent(), true, true, new boolean[0]);
                                    }
                                } catch (AppException e) {
                                    e.printStackTrace();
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

            if (chatEvent.getEvent() instanceof FileMessage) {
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

}
