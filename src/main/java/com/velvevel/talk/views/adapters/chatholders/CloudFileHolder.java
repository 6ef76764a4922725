/*
 * Renders a chat row for a file transfer event, choosing a received or sent layout and showing one
 * status control (pending spinner, progress ring, open icon or retry button) according to the
 * event's getStatus2() value. bindViews must run first to fill the view fields that bind then
 * reads, and bind attaches touch listeners built by the three create*TouchListener methods. The
 * retry listener checks storage permissions and then reuses an existing MediaStore copy, restarts
 * a download or resends the file. The open listener routes to openCloudFile, which starts a video
 * player, the gallery activity or a generic viewer, and the cancel listener ends the transfer
 * session. The retry and open listeners share touchStartTime to time taps.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.gallery.GalleryFilesActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowProgressBarRingRotate;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.torlarex.commons.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;

public class CloudFileHolder extends BaseChatHolder {

    /**
     * The whole row area; bind clears its touch listener and gives it the open listener again only
     * when the transfer is FINISHED.
     */
    private RelativeLayout clickableContainer;

    private RelativeLayout receivedContainer;
    private ViewGroup sentContainer;

    private RelativeLayout receivedBubble;
    private ViewGroup sentBubble;

    private AvatarImageView avatarView;
    private TextView receivedDetailText;

    private TextView receivedTitleText;
    private TextView receivedSizeText;

    private ImageButton receivedRetryButton;
    private WoowProgressBarRingRotate receivedProgressRing;
    private ProgressBar receivedPendingProgress;
    private ImageView receivedDownloadIcon;

    private TextView sentTitleText;
    private TextView sentSizeText;

    private ImageButton sentRetryButton;
    private ImageButton sentServerRetryButton;
    private WoowProgressBarRingRotate sentProgressRing;
    private ProgressBar sentPendingProgress;
    private ImageView sentDownloadIcon;

    private TextView receivedDateText;
    private TextView sentDateText;

    /**
     * Time of the last ACTION_DOWN seen by a retry or open listener. It is shared by every
     * listener this holder creates, so an ACTION_UP is measured against whichever press came last.
     */
    private long touchStartTime;

    /**
     * Context and listener are kept by the base class and used here as context and listener; the
     * view fields stay null until bindViews runs.
     */
    public CloudFileHolder(Context context, ChatEvent chatEvent, ChatLayout.ChatListener chatListener) {
        super(chatEvent, context, chatListener);
    }

    /**
     * Opens a finished file and returns with no effect for a null event or any status other than
     * FINISHED; in this file its only caller passes inApp as true. Video events go to
     * FileUtils.openVideoWithIntent, other typed files open GalleryFilesActivity scoped to this
     * conversation, and files with FileType.NONE go to an ACTION_VIEW intent for whatever app
     * handles the MIME type.
     */
    private void openCloudFile(ChatEvent chatEvent, boolean inApp){
        if(chatEvent == null){
            return;
        }

        // The cast expects every event passed here to be a CloudFileEvent; any other subtype
        // throws ClassCastException.
        CloudFileEvent cloudFileEvent = (CloudFileEvent)chatEvent;
        if (cloudFileEvent.getStatus2() != CloudFileEvent.CloudEventStatus.FINISHED) {
            return;
        }

        if (inApp && chatEvent instanceof CloudFileEvent && isVideoEvent(cloudFileEvent)) {
            Uri uri;
            // With API 29 or higher and an active private messaging session for this conversation,
            // the video opens through a FileProvider URI for the file in its storage directory and
            // no path is passed; otherwise the event's stored MediaStore URI is passed together
            // with the full file path.
            if (Build.VERSION.SDK_INT >= 29 && AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatEvent.getConversationId())) {
                File fileToOpen = new File(FileUtils.getStorageDir((CloudFileEvent) chatEvent, false) + File.separator + FileUtils.buildFileName((CloudFileEvent) chatEvent, false));
                uri = FileProvider.getUriForFile(context, "com.velvevel.talk.provider", fileToOpen);
                FileUtils.openVideoWithIntent(context, null, uri);
            } else {
                uri = ((CloudFileEvent) chatEvent).getMediaStoreUri();
                String path = FileUtils.getStorageDir((CloudFileEvent) chatEvent, false) + File.separator + FileUtils.buildFileName((CloudFileEvent) chatEvent, false);
                FileUtils.openVideoWithIntent(context, path, uri);
            }
            return;
        }

        Intent intent;
        if(cloudFileEvent.getFileType() != FileType.NONE){
            // The bucket name falls back to the author's display name when the conversation
            // manager has no conversation for this id.
            String selectedFileToShow = chatEvent.getAuthorNameToShow();
            Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(chatEvent.getConversationId());
            if(conversation != null){
                selectedFileToShow = conversation.getDisplayName(context);
            }
            // Tells the gallery which item to show first: the receipt id normally, or the
            // MediaStore URI string on API 29 or higher during an active private session.
            String rawSelectedForSwipe = chatEvent.getReceiptId();
            if (Build.VERSION.SDK_INT >= 29 && AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatEvent.getConversationId())) {
                rawSelectedForSwipe = ((CloudFileEvent)chatEvent).getMediaStoreUri().toString();
            }

            // The gallery gets a single bucket: the outgoing directory, filtered by a file mask
            // equal to the conversation id and titled with the name chosen above, each list
            // holding exactly one entry.
            intent = new Intent(context, GalleryFilesActivity.class);
            intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 1);
            intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 1);
            intent.putExtra("com.velvevel.talk.galleryFiles.selectedFileForSwipe", rawSelectedForSwipe);
            intent.putExtra("com.velvevel.talk.galleryFiles.isScanMediaHistory", true);
            intent.putExtra("com.velvevel.talk.galleryBuckets.conversationId", chatEvent.getConversationId());
            intent.putExtra("com.velvevel.talk.galleryFiles.isGroupChat", listener.isGroupChat(chatEvent.getConversationId()));
            ArrayList<String> pathsArray = new ArrayList<String>();
            pathsArray.add(FileUtils.getOutgoingDirPath(false));
            intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs", pathsArray);
            ArrayList<String> fileMasksArray = new ArrayList<String>();
            fileMasksArray.add(chatEvent.getConversationId());
            intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.fileMasks", fileMasksArray);
            ArrayList<String> bucketNamesArray = new ArrayList<String>();
            bucketNamesArray.add(selectedFileToShow);
            intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketNames", bucketNamesArray);
        }
        else {
            // Files with no known type are handed to an external viewer by URI and MIME type.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // Private sessions on API 29 or higher use the MediaStore URI; otherwise a
            // FileProvider URI is built for the file in the storage directory, with the same
            // authority as the video branch.
            if (Build.VERSION.SDK_INT >= 29 && AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatEvent.getConversationId())) {
                uri = ((CloudFileEvent)chatEvent).getMediaStoreUri();
                intent.setDataAndType(uri, ((CloudFileEvent)chatEvent).getMimeType());
            } else {
                File fileToOpen = new File(FileUtils.getStorageDir((CloudFileEvent)chatEvent, false)  + File.separator + FileUtils.buildFileName((CloudFileEvent)chatEvent, false));
                uri = FileProvider.getUriForFile(context, "com.velvevel.talk.provider", fileToOpen);
                intent.setDataAndType(uri, ((CloudFileEvent)chatEvent).getMimeType());
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // If no installed app can handle the intent, a short toast is shown instead of letting the
        // exception escape.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.generic_no_known_app_can_open_file), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only FileType.VIDEO counts; every other type takes the gallery or viewer path in
     * openCloudFile.
     */
    private boolean isVideoEvent(CloudFileEvent cloudFileEvent) {
        return cloudFileEvent.getFileType() == FileType.VIDEO;
    }

    /**
     * Fills the row for one event, casting it to CloudFileEvent; the isFromSelf flag picks the
     * sent or received half and hides the other with GONE.
     */
    @Override
    public void bind(ChatEvent chatEvent, boolean mustShowName, boolean mustShowAvatar) {
        CloudFileEvent cloudFileEvent = (CloudFileEvent) chatEvent;
        // A recycled holder may still carry the open listener from an earlier FINISHED event;
        // clearing it first means only a FINISHED event leaves the row tappable.
        clickableContainer.setOnTouchListener(null);
        if(!cloudFileEvent.isFromSelf()) {
            sentContainer.setVisibility(View.GONE);
            receivedContainer.setVisibility(View.VISIBLE);
            receivedDateText.setText(UiUtils.formatRelativeDateTime(context, cloudFileEvent.getTimestamp()));
            receivedTitleText.setText(cloudFileEvent.getDisplayName());
            // The raw byte count goes through formatNumberString only to test whether it comes out
            // as Arabic text; if so the formatted file size is wrapped for right-to-left display,
            // otherwise it is shown as is.
            String sizeText = UiUtils.formatNumberString(String.valueOf(cloudFileEvent.getSize()));
            receivedSizeText.setText(
                    TextFormatUtils.isArabicText(sizeText) ? TextFormatUtils.wrapRtl(FileUtils.formatFileSize(context, cloudFileEvent.getSize())) : FileUtils.formatFileSize(context, cloudFileEvent.getSize()));

            // When mustShowName is true the avatar is hidden but keeps its space (INVISIBLE) and
            // the bubble uses the top_left_0 background; otherwise the avatar is drawn from a text
            // avatar of the author's bare JID and wired through bindProfileClick.
            if(mustShowName){
                avatarView.setVisibility(View.INVISIBLE);
                receivedBubble.setBackgroundResource(R.drawable.drawable_chat_bubble_background_top_left_0);
            }
            else{
                avatarView.setVisibility(View.VISIBLE);
                receivedBubble.setBackgroundResource(R.drawable.drawable_chat_bubble_background_top_left);

                TextAvatar avatarUil = new TextAvatar.TextAvatarBuilder().setText(cloudFileEvent.getAuthorBareJid()).build();
                avatarView.applyAvatarModel(avatarUil);

                bindProfileClick(avatarView, listener.isGroupChat(cloudFileEvent.getAuthorBareJid()));
            }

            // Every status control is hidden first so that only the one matching the current
            // status shows, since recycled views keep their earlier visibility.
            receivedDownloadIcon.setVisibility(View.INVISIBLE);

            receivedProgressRing.setVisibility(View.INVISIBLE);
            receivedProgressRing.setRotationDegrees(270);

            receivedPendingProgress.setVisibility(View.INVISIBLE);

            receivedRetryButton.setVisibility(View.INVISIBLE);

            // PENDING and PREPARING show the spinner, STARTED the progress ring (touching it
            // cancels), FINISHED the open icon, and FAILED the retry button; a status not listed
            // here leaves all four hidden.
            switch(cloudFileEvent.getStatus2()){
                case PENDING:
                case PREPARING:
                    receivedPendingProgress.setVisibility(View.VISIBLE);
                    break;
                case STARTED:
                    receivedProgressRing.setProgress(0);
                    receivedProgressRing.setProgress(cloudFileEvent.getProgress());
                    receivedProgressRing.setVisibility(View.VISIBLE);
                    receivedProgressRing.setOnTouchListener(createCancelTouchListener(cloudFileEvent));
                    break;
                case FINISHED:
                    receivedDownloadIcon.setVisibility(View.VISIBLE);
                    receivedDownloadIcon.setOnTouchListener(createOpenTouchListener(chatEvent));
                    // The icon and the whole row each get their own open listener instance, so a
                    // short tap on either opens the file.
                    clickableContainer.setOnTouchListener(createOpenTouchListener(chatEvent));
                    break;
                case FAILED:
                    receivedRetryButton.setVisibility(View.VISIBLE);
                    receivedRetryButton.setOnTouchListener(createRetryTouchListener(cloudFileEvent));
                    break;
            }

            // In group chats the author name line is hidden when mustShowAvatar is true and shows
            // getAuthorNameToShow() otherwise; outside group chats it is always hidden.
            if(listener.isGroupChat(cloudFileEvent.getConversationId())) {
                if (!cloudFileEvent.isFromSelf()) {
                    if (mustShowAvatar) {
                        receivedDetailText.setVisibility(View.GONE);
                    } else {
                        receivedDetailText.setVisibility(View.VISIBLE);
                        receivedDetailText.setText(cloudFileEvent.getAuthorNameToShow());
                    }
                }
            } else {
                receivedDetailText.setVisibility(View.GONE);
            }
        }
        else {
            sentContainer.setVisibility(View.VISIBLE);
            receivedContainer.setVisibility(View.GONE);

            // A check mark is appended once the server has confirmed the message
            sentDateText.setText(UiUtils.formatRelativeDateTime(context, cloudFileEvent.getTimestamp())
                    + ((cloudFileEvent.isFromSelf() && cloudFileEvent.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) ? " \u2713" : ""));

            sentTitleText.setText(cloudFileEvent.getDisplayName());
            String sizeText = UiUtils.formatNumberString(String.valueOf(cloudFileEvent.getSize()));
            sentSizeText.setText(
                    TextFormatUtils.isArabicText(sizeText) ? TextFormatUtils.wrapRtl(FileUtils.formatFileSize(context, cloudFileEvent.getSize())) : FileUtils.formatFileSize(context, cloudFileEvent.getSize()));

            // Sent rows have no avatar, so mustShowName only selects between the bottom_right_0
            // and bottom_right bubble backgrounds.
            if(mustShowName){
                sentBubble.setBackgroundResource(R.drawable.drawable_chat_bubble_background_bottom_right_0);
            }
            else {
                sentBubble.setBackgroundResource(R.drawable.drawable_chat_bubble_background_bottom_right);
            }

            // Same reset as on the received side, plus a second retry button used for
            // server-confirmed failures.
            sentDownloadIcon.setVisibility(View.INVISIBLE);

            sentProgressRing.setVisibility(View.INVISIBLE);
            sentProgressRing.setRotationDegrees(270);

            sentPendingProgress.setVisibility(View.INVISIBLE);

            sentRetryButton.setVisibility(View.INVISIBLE);

            sentServerRetryButton.setVisibility(View.INVISIBLE);

            switch(cloudFileEvent.getStatus2()){
                case PENDING:
                case PREPARING:
                    sentPendingProgress.setVisibility(View.VISIBLE);
                    break;
                case STARTED:
                    sentProgressRing.setProgress(0);
                    sentProgressRing.setProgress(cloudFileEvent.getProgress());
                    sentProgressRing.setVisibility(View.VISIBLE);
                    sentProgressRing.setOnTouchListener(createCancelTouchListener(cloudFileEvent));
                    break;
                case FINISHED:
                    sentDownloadIcon.setVisibility(View.VISIBLE);
                    sentDownloadIcon.setOnTouchListener(createOpenTouchListener(chatEvent));
                    clickableContainer.setOnTouchListener(createOpenTouchListener(chatEvent));
                    break;
                case FAILED:
                    // A failed event already confirmed by the server shows sentServerRetryButton,
                    // otherwise sentRetryButton; both get the same retry listener, which itself
                    // chooses download or resend from this same confirmation status.
                    if(cloudFileEvent.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER){
                        sentServerRetryButton.setVisibility(View.VISIBLE);
                        sentServerRetryButton.setOnTouchListener(createRetryTouchListener(cloudFileEvent));
                    }
                    else{
                        sentRetryButton.setVisibility(View.VISIBLE);
                        sentRetryButton.setOnTouchListener(createRetryTouchListener(cloudFileEvent));
                    }
                    break;
            }
        }

    }

    /**
     * Builds a listener that retries a failed transfer on a short tap. ACTION_DOWN is consumed so
     * the listener keeps receiving the gesture, and an ACTION_UP within 500 ms of it triggers the
     * retry; for example a press at 1000 ms released at 1400 ms gives 400 and retries, while a
     * release at 1600 ms gives 600 and returns false with no action.
     */
    protected View.OnTouchListener createRetryTouchListener(final ChatEvent chatEvent){
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(chatEvent == null){
                    return false;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartTime = System.currentTimeMillis();
                    return true;
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    // Only a short tap counts as a click
                    if((System.currentTimeMillis() - touchStartTime) < 500){
                        // The needed pair is READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on API 33 or
                        // higher, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE below it;
                        // permissionResult is 0 only when both are granted.
                        PermissionDialogManager permissionsDialogManager = AppContainer.getInstance().getPermissionDialogManager();
                        int permissionResult = (Build.VERSION.SDK_INT >= 33
                                ? (permissionsDialogManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_IMAGES)
                                && permissionsDialogManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_VIDEO))
                                : (permissionsDialogManager.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                && permissionsDialogManager.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))) ? 0 : 1;
                        String [] permissions;
                        if (Build.VERSION.SDK_INT >= 33) {
                            permissions = new String[] {
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO};
                        }
                        else {
                            permissions = new String[] {
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        }
                        // Without permission a dialog asking for the same pair is shown and the
                        // tap is not consumed, so nothing is retried until a later tap; context
                        // must be an Activity here or the cast throws.
                        if(permissionResult != 0){
                            permissionsDialogManager.showPermissionDialog(null, (Activity) context, false, permissions, new Drawable[]{context.getResources().getDrawable(R.drawable.ic_contacts)}, context.getString(R.string.permission_required_read_storage_title), context.getString(R.string.permission_required_read_storage_description), 6);
                            return false;
                        }
                        // On API 29 or higher a file already in MediaStore under this receipt id
                        // is reused: the event is marked FINISHED and listeners are notified at
                        // once, persistLocally runs on the misc-ops executor, and no transfer
                        // starts.
                        if (Build.VERSION.SDK_INT >= 29) {
                            CloudFileEvent event = (CloudFileEvent)chatEvent;
                            Uri uri = ScopedStorageUtils.getMediaStoreUriForFile(event.getReceiptId(), MediaTypeMapper.toMediaType(event.getFileType()));
                            if (uri != null) {
                                event.setMediaStoreUri(uri);
                                event.setStatus(CloudFileEvent.CloudEventStatus.FINISHED);
                                AppContainer.getInstance().getFileManager().notifyListeners(event);
                                AsyncExecutor.executeRunnable(() -> markSaved(event), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
                                return true;
                            }
                        }
                        // Otherwise the transfer restarts: own messages confirmed by the server
                        // are downloaded again, unconfirmed own messages are sent again, and
                        // received files are downloaded.
                        if(chatEvent.isFromSelf()){
                            if ( ((CloudFileEvent) chatEvent).getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
                                AppContainer.getInstance().getFileManager().startDownload(context, (CloudFileEvent) chatEvent);
                            }
                            else {
                                AppContainer.getInstance().getFileManager().sendFile(context, (CloudFileEvent) chatEvent);
                            }
                        }
                        else {
                            AppContainer.getInstance().getFileManager().startDownload(context, (CloudFileEvent) chatEvent);
                        }
                        return true;
                    }
                }
                return false;
            }

            // Called only through AsyncExecutor above, so the local save runs off the touch
            // handler's thread.
            private static void markSaved(CloudFileEvent tempEvent) {
                AppContainer.getInstance().getFileManager().persistLocally(tempEvent);
            }
        };
    }

    /**
     * Opens the file on a short tap, timed against the same 500 ms limit as the retry listener. It
     * always returns false, so it consumes no events and the view's own touch handling still runs;
     * ACTION_DOWN only records the time.
     */
    protected View.OnTouchListener createOpenTouchListener(final ChatEvent chatEvent){
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(chatEvent == null){
                    return false;
                }

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartTime = System.currentTimeMillis();
                }

                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    if((System.currentTimeMillis() - touchStartTime) < 500){
                        openCloudFile(chatEvent, true);
                    }
                }
                return false;
            }
        };
    }

    /**
     * Cancels the transfer as soon as the finger touches down, with no tap timing, and consumes
     * that ACTION_DOWN; every other action returns false.
     */
    protected View.OnTouchListener createCancelTouchListener(final ChatEvent chatEvent){
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(chatEvent == null){
                    return false;
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    AppContainer.getInstance().getFileManager().cancelSession(context, (CloudFileEvent) chatEvent);
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Looks up every view this holder uses, including the menu, action button and checkbox fields
     * held by the base class, and must run before bind, which dereferences them. Tagging the root
     * view with this holder lets code that has the row view get back to it.
     */
    public void bindViews(View rootView){
        this.clickableContainer = (RelativeLayout)rootView.findViewById(R.id.chat_clickable_container);

        this.receivedContainer = (RelativeLayout)rootView.findViewById(R.id.chat_cloud_file_received_container);
        this.sentContainer = (ViewGroup)rootView.findViewById(R.id.chat_cloud_file_sent_container);

        this.receivedBubble = (RelativeLayout)rootView.findViewById(R.id.chat_cloud_file_received_bubble);
        this.sentBubble = (ViewGroup)rootView.findViewById(R.id.chat_cloud_file_sent_bubble);

        this.avatarView = (AvatarImageView)rootView.findViewById(R.id.chat_cloud_file_received_avatar);
        this.receivedDetailText = (TextView)rootView.findViewById(R.id.chat_cloud_file_received_detail_text);

        this.receivedRetryButton = (ImageButton)rootView.findViewById(R.id.chat_cloud_file_received_retry_button);
        this.receivedProgressRing = (WoowProgressBarRingRotate)rootView.findViewById(R.id.chat_cloud_file_received_progress_ring);
        this.receivedPendingProgress = (ProgressBar)rootView.findViewById(R.id.chat_cloud_file_received_progress_pending);
        this.receivedDownloadIcon = (ImageView)rootView.findViewById(R.id.chat_cloud_file_received_download_icon);

        this.sentRetryButton = (ImageButton)rootView.findViewById(R.id.chat_cloud_file_sent_retry_button);
        this.sentServerRetryButton = (ImageButton)rootView.findViewById(R.id.chat_cloud_file_sent_server_retry_button);
        this.sentProgressRing = (WoowProgressBarRingRotate)rootView.findViewById(R.id.chat_cloud_file_sent_progress_ring);
        this.sentDownloadIcon = (ImageView)rootView.findViewById(R.id.chat_cloud_file_sent_download_icon);
        this.sentPendingProgress = (ProgressBar)rootView.findViewById(R.id.chat_cloud_file_sent_progress_pending);

        this.receivedTitleText = (TextView)rootView.findViewById(R.id.chat_cloud_file_received_title_text);
        this.receivedSizeText = (TextView)rootView.findViewById(R.id.chat_cloud_file_received_size_text);

        this.sentTitleText = (TextView)rootView.findViewById(R.id.chat_cloud_file_sent_title_text);
        this.sentSizeText = (TextView)rootView.findViewById(R.id.chat_cloud_file_sent_size_text);

        this.receivedDateText = (TextView)rootView.findViewById(R.id.chat_cloud_file_received_date_text);
        this.sentDateText = (TextView)rootView.findViewById(R.id.chat_cloud_file_sent_date_text);

        this.otherMenu = (ViewGroup)rootView.findViewById(R.id.chat_cloud_file_other_menu);
        this.ownMenu = (ViewGroup)rootView.findViewById(R.id.chat_cloud_file_own_menu);

        this.actionButtonOne = rootView.findViewById(R.id.chat_cloud_file_action_one);
        this.actionButtonTwo = rootView.findViewById(R.id.chat_cloud_file_action_two);
        this.checkBox = (CheckedTextView)rootView.findViewById(R.id.chat_cloud_file_checkbox);
        rootView.setTag(this);
    }
}
