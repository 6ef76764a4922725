/*
 * Renders one chat row for a message that carries a cloud file (an image or a video), either as a
 * sent bubble or as a received bubble with an avatar. bind() chooses a bitmap (the cached full
 * thumbnail, else a preview), sizes the image view from it or from the event's dimensions, starts
 * an async thumbnail load when needed, and shows the retry, loading, progress or play control for
 * the event's transfer status. The touch listeners made during bind send taps to openMedia, to
 * FileManager retry, download or send calls, or to cancelling a transfer. bindViews must run
 * before bind, because bind uses every view field without null checks. Each image view's tag holds
 * a reference to its running CloudFileThumbTask, which shouldReloadThumbnail reads to avoid
 * duplicate or stale loads.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.gallery.GalleryFilesActivity;
import com.velvevel.talk.cache.CloudFileThumbTask;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowProgressBarRingRotate;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.asynctask.TaskExecutor;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CloudFileChatHolder extends BaseChatHolder {

    private RelativeLayout container;
    private LinearLayout receivedContainer;
    private RelativeLayout avatarLayout;

    private AvatarImageView avatarImage;
    private TextView senderNameText;
    private Button receivedRetryButton;
    private Button sentRetryButton;
    private Button actionButton;
    private ViewGroup sentProgressContainer;
    private ViewGroup bubbleBackground;

    private ImageView receivedImage;
    private ImageView sentImage;

    private ImageView receivedPlayIcon;
    private ImageView sentPlayIcon;

    private WoowProgressBarRingRotate receivedProgressRing;
    private WoowProgressBarRingRotate sentProgressRing;

    private ProgressBar receivedLoadingBar;
    private ProgressBar sentLoadingBar;

    private TextView infoText;
    private TextView statusText;

    /**
     * Shared by every listener this holder creates. An ACTION_DOWN on any of them stores the time,
     * and an ACTION_UP on any of them counts as a tap only if it arrives less than 500 ms later.
     */
    private long touchDownTime;

    /**
     * The cast means this holder can only be built for a CloudFileEvent; any other ChatEvent
     * subtype throws ClassCastException here.
     */
    public CloudFileChatHolder (Context context, ChatEvent message, ChatLayout.ChatListener listener) {
        super(message, context, listener);
        this.message = (CloudFileEvent) message;
    }

    /**
     * Returns false only when the view's tag points to a live task for this same event instance,
     * compared with == rather than equals. A live task for a different event is cancelled as a
     * side effect and true is returned. An empty tag, or a task that has been garbage collected,
     * also gives true. The tag must be a WeakReference to a CloudFileThumbTask, or the cast fails.
     */
    private boolean shouldReloadThumbnail(CloudFileEvent cloudFileEvent, ImageView imageView) {
        if (imageView.getTag() == null) {
            return true;
        }

        CloudFileThumbTask task = ((WeakReference<CloudFileThumbTask>) imageView.getTag()).get();

        if (task != null) {
            if (task.getEvent() == cloudFileEvent) {
                return false;
            } else {
                task.cancel(true);
            }
        }
        return true;
    }

    /**
     * Does nothing unless the transfer status is FINISHED. When openVideoNatively is set, a video
     * is handed to an external player; every other case opens GalleryFilesActivity positioned on
     * this file.
     */
    private void openMedia(ChatEvent chatEvent, boolean openVideoNatively) {
        if (chatEvent == null) {
            return;
        }

        final CloudFileEvent cloudFileEvent = (CloudFileEvent) chatEvent;

        if (cloudFileEvent.getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED) {
            if (openVideoNatively && chatEvent instanceof CloudFileEvent && isVideo(cloudFileEvent)) {
                // On Android Q and later, when the private messaging manager reports an active
                // session for this conversation, the video is passed as a FileProvider content URI
                // built from the storage directory plus the built file name. Otherwise the plain
                // path and the event's MediaStore URI are passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(cloudFileEvent.getConversationId())) {
                    FileUtils.openVideoWithIntent(context, null,
                            FileProvider.getUriForFile(context, "com.velvevel.talk.provider",
                                    new File(FileUtils.getStorageDir(cloudFileEvent, false) + File.separator + FileUtils.buildFileName(cloudFileEvent, false))));
                } else {
                    FileUtils.openVideoWithIntent(context, FileUtils.getStorageDir(cloudFileEvent, false)
                            + File.separator + FileUtils.buildFileName(cloudFileEvent, false), cloudFileEvent.getMediaStoreUri());
                }
            } else {
                // The gallery bucket label starts as the author's shown name and is replaced by
                // the conversation's display name when the conversation is known.
                String authorBareJid = chatEvent.getAuthorNameToShow();

                Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(chatEvent.getConversationId());
                if (conversation != null) {
                    authorBareJid = conversation.getDisplayName(context);
                }

                String file;

                // Below Q, or during an active private session, the gallery selects the file by
                // receipt id. Otherwise it selects it by the MediaStore URI string, so on this
                // path getMediaStoreUri() must not return null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatEvent.getConversationId())) {
                    file = chatEvent.getReceiptId();
                }
                else {
                    file = cloudFileEvent.getMediaStoreUri().toString();
                }

                // These extras limit the gallery to one bucket, the outgoing directory, with files
                // filtered by this conversation's id used as a mask. The bucket is labelled with
                // the name chosen above, and the gallery is also told whether the chat is a group
                // chat.
                Intent galleryFilesActivity = new Intent(context, GalleryFilesActivity.class);

                galleryFilesActivity.putExtra("com.velvevel.talk.galleryBuckets.bucketType",
                        1);
                galleryFilesActivity.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType",
                        1);
                galleryFilesActivity.putExtra("com.velvevel.talk.galleryFiles.selectedFileForSwipe",
                        file);
                galleryFilesActivity.putExtra("com.velvevel.talk.galleryFiles.isScanMediaHistory",
                        true);
                galleryFilesActivity.putExtra("com.velvevel.talk.galleryBuckets.conversationId",
                        chatEvent.getConversationId());
                galleryFilesActivity.putExtra("com.velvevel.talk.galleryFiles.isGroupChat",
                        listener.isGroupChat(chatEvent.getAuthorBareJid()));

                ArrayList<String> selectedBuckets = new ArrayList<>();
                selectedBuckets.add(FileUtils.getOutgoingDirPath(false));
                galleryFilesActivity.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs",
                        selectedBuckets);

                ArrayList<String> fileMasks = new ArrayList<>();
                fileMasks.add(chatEvent.getConversationId());
                galleryFilesActivity.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.fileMasks",
                        fileMasks);

                ArrayList<String> selectedBucketNames = new ArrayList<>();
                selectedBucketNames.add(authorBareJid);
                galleryFilesActivity.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketNames",
                        selectedBucketNames);

                context.startActivity(galleryFilesActivity);
            }
        }
    }

    private boolean isVideo(CloudFileEvent cloudFileEvent) {
        return cloudFileEvent.getFileType() == FileType.VIDEO;
    }

    /**
     * Skips the work when this view already has a live task for the same event. Otherwise it asks
     * FileManager for a task and tags the view with its reference before running it, so a later
     * bind can detect or cancel it. If the reference has already been cleared, nothing is tagged
     * and nothing runs.
     */
    private void loadThumbnail(CloudFileEvent cloudFileEvent, final ImageView imageView) {
        if (shouldReloadThumbnail(cloudFileEvent, imageView)) {
            Reference<CloudFileThumbTask> taskReference =
                    AppContainer.getInstance().getFileManager().loadThumbnail(context,
                            cloudFileEvent, new WeakReference<>(imageView));
            CloudFileThumbTask cloudFileThumbTask = taskReference.get();
            if (cloudFileThumbTask != null) {
                imageView.setTag(taskReference);
                new TaskExecutor<>(cloudFileThumbTask).execute();
            }
        }
    }

    /**
     * Rebinds the reused holder to chatEvent. It resets state from the previous event, then fills
     * either the sent or the received half of the layout and hides the other half. Last, it sets
     * the sender name line.
     */
    @Override
    @SuppressLint("NewApi")
    public void bind(ChatEvent chatEvent, boolean selected, boolean shouldHideName) {
        hideMenus();
        message = chatEvent;
        hasSelection = selected;

        final CloudFileEvent cloudFileEvent = (CloudFileEvent) message;

        bindReaction(cloudFileEvent);

        // tempBitmap becomes 1 only when the full thumbnail is cached. It stays 0 when only a
        // preview, or nothing, is available, and only a full thumbnail is trusted for the aspect
        // ratio below.
        Bitmap bitmap = AppContainer.getInstance().getFileManager().getThumbnail(context, cloudFileEvent);
        int tempBitmap = 0;
        if (bitmap == null) {
            bitmap = AppContainer.getInstance().getFileManager().getPreviewThumbnail(context, cloudFileEvent);
        } else {
            tempBitmap = 1;
        }
        CloudFileEvent.CloudEventStatus status = cloudFileEvent.getStatus2();

        // Width is fixed at 240 dp; height follows the aspect ratio. Example at 3x density,
        // maxWidth 720 px: a 480x360 full thumbnail gives 720/1.333 = 540. Event dimensions of
        // 1200x200 give a ratio of 6, clamped to 3, so 240. Missing dimensions give 720/3 = 240. A
        // 300x600 portrait gives 1440, which is capped to 720.
        int maxWidth = UiUtils.dpToPixels(context, 240);

        // This listener returns false for every event, so it only observes touches and leaves
        // their handling to the view and its other handlers.
        container.setOnTouchListener(createTapTouchListener(chatEvent));

        if (cloudFileEvent.isFromSelf()) {
            receivedContainer.setVisibility(View.GONE);
            sentProgressContainer.setVisibility(View.VISIBLE);
            int finalHeight = 0;

            if (tempBitmap != 0 && bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                finalHeight = (int) (maxWidth / ((float) bitmap.getWidth() / (float) bitmap.getHeight()));
            } else if (cloudFileEvent.getHeight() != 0 && cloudFileEvent.getWidth() != 0) {
                float ageRatio = (float) cloudFileEvent.getWidth() / (float) cloudFileEvent.getHeight();
                if (ageRatio > 3f) {
                    ageRatio = 3f;
                }
                finalHeight = (int) (maxWidth / ageRatio);
            } else {
                finalHeight = maxWidth / 3;
            }

            if (finalHeight > maxWidth) {
                finalHeight = maxWidth;
            }

            sentImage.getLayoutParams().height = finalHeight;
            sentImage.getLayoutParams().width = maxWidth;

            if (bitmap != null) {
                sentImage.setBackground(null);
                sentImage.setImageBitmap(bitmap);
                // A preview is on screen. Once the transfer has finished, the full thumbnail is
                // loaded over it; before that there is no file to build one from.
                if (tempBitmap == 0 && cloudFileEvent.getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED) {
                    loadThumbnail(cloudFileEvent, sentImage);
                } else if (shouldReloadThumbnail(cloudFileEvent, sentImage)) {
                    // Cancels and untags a task for another event, which would overwrite this bitmap.
                    sentImage.setTag(null);
                }
            } else {
                sentImage.setImageBitmap(null);
                sentImage.setBackground(context.getResources().getDrawable(R.drawable.img_placeholder_photo));
                // With no bitmap at all, a placeholder background is shown and a load is started
                // whatever the status.
                loadThumbnail(cloudFileEvent, sentImage);
            }

            if (selected) {
                // A selected row uses a different bubble background resource than an unselected
                // one.
                bubbleBackground.setBackgroundResource(2131231140);
            } else {
                bubbleBackground.setBackgroundResource(2131231141);
            }

            // CONFIRMED_FROM_SERVER shows the time followed by a check mark, and UNCONFIRMED hides
            // the status. Any other confirmation value leaves statusText as the previous bind left
            // it.
            switch (cloudFileEvent.getConfirmationStatus()) {
                case CONFIRMED_FROM_SERVER:
                    statusText.setText(UiUtils.formatTime(context, cloudFileEvent.getTimestamp())
                            + (cloudFileEvent.isFromSelf() && cloudFileEvent.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER ? " ✓" : ""));
                    statusText.setVisibility(View.VISIBLE);
                    break;
                case UNCONFIRMED:
                    statusText.setVisibility(View.GONE);
                    break;
            }

            if (isVideo(cloudFileEvent)) {
                sentPlayIcon.setVisibility(View.VISIBLE);
            } else {
                sentPlayIcon.setVisibility(View.INVISIBLE);
            }

            // Every sent-side control is hidden before the status switch, so a rebound holder
            // shows only the control for the current status. The ring rotation goes back to 270
            // because FINISHED sets it to 0.
            actionButton.setVisibility(View.INVISIBLE);
            sentRetryButton.setVisibility(View.INVISIBLE);
            sentProgressRing.setVisibility(View.INVISIBLE);
            sentProgressRing.setRotationDegrees(270);
            sentLoadingBar.setVisibility(View.INVISIBLE);

            switch (status) {
                case FAILED:
                    // A failed message that the server had confirmed gets the retry button,
                    // labelled with the file size. One that was never confirmed gets the action
                    // button instead. Both use the action listener, which then downloads or
                    // resends depending on that same confirmation status.
                    if (cloudFileEvent.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
                        String preppedFileSize = UiUtils.formatNumberString(String.valueOf(cloudFileEvent.getSize()));
                        // When the formatted size number counts as Arabic text, the size label is
                        // wrapped for right-to-left display.
                        sentRetryButton.setText(FormatUtils.isArabicText(preppedFileSize) ? FormatUtils.wrapRtl(FileUtils.formatFileSize(context, cloudFileEvent.getSize())) : FileUtils.formatFileSize(context, cloudFileEvent.getSize()));
                        sentRetryButton.setVisibility(View.VISIBLE);
                        sentRetryButton.setOnTouchListener(createActionTouchListener(cloudFileEvent));
                    }
                    else {
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setOnTouchListener(createActionTouchListener(cloudFileEvent));
                    }
                    break;

                case PENDING:
                case PREPARING:
                    sentLoadingBar.setVisibility(View.VISIBLE);
                    break;

                case STARTED:
                    // A running transfer shows the progress ring with the current percentage, and
                    // touching the ring cancels the session. The ring is hidden again once
                    // progress reaches 100.
                    if (sentProgressRing.getProgressDrawable().getBounds().isEmpty()) {
                        int size = (int) context.getResources().getDimension(2131165401);
                        Rect drawableRect = new Rect(0, 0, size, size);
                    }
                    sentProgressRing.setProgressDrawable(context.getResources().getDrawable(2131231318));
                    sentProgressRing.setProgress(0);
                    sentProgressRing.setProgress(cloudFileEvent.getProgress());
                    sentProgressRing.setVisibility(View.VISIBLE);
                    if (cloudFileEvent.getProgress() == 100) {
                        sentProgressRing.setVisibility(View.GONE);
                    }
                    sentProgressRing.setOnTouchListener(createCancelTouchListener(cloudFileEvent));
                    break;
                // A finished video shows a full ring with a different drawable at rotation 0, and
                // touching it plays the video in an external player. Finished non-video files keep
                // every control hidden.
                case FINISHED:
                    if (isVideo(cloudFileEvent)) {
                        if (sentProgressRing.getProgressDrawable().getBounds().isEmpty()) {
                            int size = (int) context.getResources().getDimension(2131165401);
                            Rect drawableRect = new Rect(0, 0, size, size);
                        }
                        sentProgressRing.setProgressDrawable(context.getResources().getDrawable(2131231357));
                        sentProgressRing.setProgress(100);
                        sentProgressRing.setRotationDegrees(0);
                        sentProgressRing.setVisibility(View.VISIBLE);
                        sentProgressRing.setOnTouchListener(createOpenTouchListener(cloudFileEvent, true));
                    }
                    break;
            }
        } else {
            // Mirrors the sent branch for incoming files: the same sizing, thumbnail and status
            // logic, plus the time text and avatar.
            receivedContainer.setVisibility(View.VISIBLE);
            sentProgressContainer.setVisibility(View.GONE);
            int finalHeight = 0;

            if (tempBitmap != 0 && bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                finalHeight = (int) (maxWidth / ((float) bitmap.getWidth() / (float) bitmap.getHeight()));
            } else if (cloudFileEvent.getHeight() != 0 && cloudFileEvent.getWidth() != 0) {
                float ageRatio = (float) cloudFileEvent.getWidth() / (float) cloudFileEvent.getHeight();
                if (ageRatio > 3f) {
                    ageRatio = 3f;
                }
                finalHeight = (int) (maxWidth / ageRatio);
            } else {
                finalHeight = maxWidth / 3;
            }

            if (finalHeight > maxWidth) {
                finalHeight = maxWidth;
            }

            receivedImage.getLayoutParams().height = finalHeight;
            receivedImage.getLayoutParams().width = maxWidth;

            if (bitmap != null) {
                receivedImage.setBackground(null);
                receivedImage.setImageBitmap(bitmap);
                // As on the sent side, the full thumbnail replaces the preview only after the
                // transfer has finished.
                if (tempBitmap == 0 && cloudFileEvent.getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED) {
                    loadThumbnail(cloudFileEvent, receivedImage);
                } else if (shouldReloadThumbnail(cloudFileEvent, receivedImage)) {
                    // Cancels and untags a task for another event, which would overwrite this bitmap.
                    receivedImage.setTag(null);
                }
            } else {
                receivedImage.setImageBitmap(null);
                receivedImage.setBackground(context.getResources().getDrawable(R.drawable.img_placeholder_photo));
                loadThumbnail(cloudFileEvent, receivedImage);
            }

            infoText.setText(UiUtils.formatTime(context, cloudFileEvent.getTimestamp()));

            // A selected row hides the avatar and uses a different background. An unselected row
            // builds a text avatar from the author's bare JID and wires the profile click, passing
            // whether this is a group chat.
            if (selected) {
                avatarImage.setVisibility(View.INVISIBLE);
                avatarLayout.setBackgroundResource(2131231136);
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                avatarLayout.setBackgroundResource(2131231137);

                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(cloudFileEvent.getAuthorBareJid()).build();
                avatarImage.applyAvatarModel(textAvatar);
                bindProfileClick(avatarImage, listener.isGroupChat(cloudFileEvent.getAuthorBareJid()));
            }

            if (isVideo(cloudFileEvent)) {
                receivedPlayIcon.setVisibility(View.VISIBLE);
            } else {
                receivedPlayIcon.setVisibility(View.INVISIBLE);
            }

            // The received controls are reset before the switch, for the same reason as the sent
            // controls.
            receivedRetryButton.setVisibility(View.INVISIBLE);
            receivedProgressRing.setVisibility(View.INVISIBLE);
            receivedProgressRing.setRotationDegrees(270);
            receivedLoadingBar.setVisibility(View.INVISIBLE);

            switch (status) {
                // A failed incoming file always gets the retry button labelled with its size; its
                // action listener starts a download.
                case FAILED:
                    String preppedFileSize = UiUtils.formatNumberString(String.valueOf(cloudFileEvent.getSize()));
                    receivedRetryButton.setText(FormatUtils.isArabicText(preppedFileSize) ? FormatUtils.wrapRtl(FileUtils.formatFileSize(context, cloudFileEvent.getSize())) : FileUtils.formatFileSize(context, cloudFileEvent.getSize()));
                    receivedRetryButton.setVisibility(View.VISIBLE);
                    receivedRetryButton.setOnTouchListener(createActionTouchListener(cloudFileEvent));
                    break;
                // Unlike the sent side, the incoming ring stays visible at 100 percent until the
                // status changes. Touching it cancels the session.
                case STARTED:
                    receivedProgressRing.setProgressDrawable(context.getResources().getDrawable(2131231318));
                    receivedProgressRing.setProgress(0);
                    receivedProgressRing.setProgress(cloudFileEvent.getProgress());
                    receivedProgressRing.setVisibility(View.VISIBLE);
                    receivedProgressRing.setOnTouchListener(createCancelTouchListener(cloudFileEvent));
                    break;
                case PENDING:
                case PREPARING:
                    receivedLoadingBar.setVisibility(View.VISIBLE);
                    break;
                // A finished incoming video shows the full ring, and a tap opens it in an external
                // player.
                case FINISHED:
                    if (isVideo(cloudFileEvent)) {
                        receivedProgressRing.setProgressDrawable(context.getResources().getDrawable(2131231357));
                        receivedProgressRing.setProgress(100);
                        receivedProgressRing.setRotationDegrees(0);
                        receivedProgressRing.setVisibility(View.VISIBLE);
                        receivedProgressRing.setOnTouchListener(createOpenTouchListener(cloudFileEvent, true));
                    }
                    break;
            }
        }

        // The sender name shows only for incoming messages in group chats, and only when the
        // caller does not ask to hide it.
        if (listener.isGroupChat(cloudFileEvent.getAuthorBareJid())) {
            if (!cloudFileEvent.isFromSelf()) {
                if (shouldHideName) {
                    senderNameText.setVisibility(View.GONE);
                } else {
                    senderNameText.setVisibility(View.VISIBLE);
                    senderNameText.setText(cloudFileEvent.getAuthorNameToShow());
                }
            } else {
                senderNameText.setVisibility(View.GONE);
            }
        } else {
            senderNameText.setVisibility(View.GONE);
        }
    }

    /**
     * Consumes ACTION_DOWN to start timing. On a quick ACTION_UP it first checks storage
     * permissions, then retries the transfer. Returns false for other actions and for slow taps.
     */
    protected View.OnTouchListener createActionTouchListener(final ChatEvent chatEvent) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatEvent == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - touchDownTime < 500) {
                    PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();
                    boolean permissionsMissing;
                    // From API 33 both the image and the video media permissions are needed. Below
                    // that, both the read and the write external storage permissions are needed.
                    // Either one missing counts as missing.
                    permissionsMissing = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? (!permissionsManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_IMAGES) || !permissionsManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_VIDEO)) :
                            (!permissionsManager.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE) || !permissionsManager.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                            new String[] { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO } :
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

                    if (permissionsMissing) {
                        // The context is cast to Activity, so this holder must be created with an
                        // Activity context for the permission dialog to work.
                        permissionsManager.showPermissionDialog(null, (Activity) context, false, permissions, new Drawable[]{context.getResources().getDrawable(2131233992)}, context.getString(R.string.storage_permission_for_upload_download_files), context.getString(R.string.storage_permission_for_upload_download_files_settings), 6);
                    } else {
                        // On Q and later it first tries to copy the file named by the receipt id
                        // into MediaStore. If that works, the event is marked FINISHED, listeners
                        // are notified, and the change is persisted on the misc-ops pool. It then
                        // returns without any network transfer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            CloudFileEvent cloudEvent = ((CloudFileEvent) chatEvent);
                            Uri copyUri = ScopedStorageUtils.copyFileToMediaStore(cloudEvent.getReceiptId(), MediaTypeMapper.toMediaType(cloudEvent.getFileType()));
                            if (copyUri != null) {
                                cloudEvent.setMediaStoreUri(copyUri);
                                cloudEvent.setStatus(CloudFileEvent.CloudEventStatus.FINISHED);
                                AppContainer.getInstance().getFileManager().notifyListeners(cloudEvent);
                                AsyncExecutor.executeRunnable(() -> persistCloudEvent(cloudEvent), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
                                return true;
                            }
                        }
                        // With no local copy made: the sender's own message that the server
                        // confirmed is downloaded, one that was never confirmed is sent again, and
                        // an incoming message is downloaded.
                        if (chatEvent.isFromSelf()) {
                            if (((CloudFileEvent) chatEvent).getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
                                AppContainer.getInstance().getFileManager().startDownload(context, (CloudFileEvent) chatEvent);
                            } else {
                                AppContainer.getInstance().getFileManager().sendFile(context, (CloudFileEvent) chatEvent);
                            }
                        } else {
                            AppContainer.getInstance().getFileManager().startDownload(context, (CloudFileEvent) chatEvent);
                        }
                        return true;
                    }
                }
                return false;

            }
            // Runs on the background executor so that persistLocally stays off the UI thread.
            private static void persistCloudEvent(CloudFileEvent cloudEvent) {
                AppContainer.getInstance().getFileManager().persistLocally(cloudEvent);
            }
        };
    }

    /**
     * Consumes ACTION_DOWN, and on an ACTION_UP within 500 ms calls openMedia with the given flag.
     */
    protected View.OnTouchListener createOpenTouchListener(final ChatEvent chatEvent, final boolean openVideoNatively) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatEvent == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - touchDownTime < 500) {
                    openMedia(chatEvent, openVideoNatively);
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Cancels the transfer as soon as the finger goes down, with no timing check. It consumes
     * every event, so touches on the ring never reach the row's tap listener.
     */
    protected View.OnTouchListener createCancelTouchListener(final ChatEvent chatEvent) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatEvent == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppContainer.getInstance().getFileManager().cancelSession(context, (CloudFileEvent) chatEvent);
                }
                return true;
            }
        };
    }

    /**
     * Records the down time and opens media in the gallery on a quick up, never natively. It
     * always returns false, so it never consumes the touch.
     */
    protected View.OnTouchListener createTapTouchListener(final ChatEvent chatEvent) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatEvent == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                }
                if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - touchDownTime < 500) {
                    openMedia(chatEvent, false);
                }
                return false;
            }
        };
    }

    /**
     * Looks up every view used by bind, including the menu, action button and checkbox fields
     * declared in the base holder. It then tags the root view with this holder so the holder can
     * be found from the view.
     */
    public void bindViews(View view) {
        container = view.findViewById(R.id.chatFileContainer);
        sentProgressContainer = view.findViewById(R.id.chatSentContainer);
        receivedContainer = view.findViewById(R.id.chatReceivedContainer);
        avatarLayout = view.findViewById(R.id.chatAvatarImageContainer);
        bubbleBackground = view.findViewById(R.id.chatSentBackground);
        avatarImage = view.findViewById(R.id.chatAvatarImage);
        senderNameText = view.findViewById(R.id.chatSenderName);
        receivedRetryButton = view.findViewById(R.id.chatReceivedRetryButton);
        sentRetryButton = view.findViewById(R.id.chatSentRetryButton);
        actionButton = view.findViewById(R.id.chatActionButton);
        receivedImage = view.findViewById(R.id.chatReceivedFileImage);
        sentImage = view.findViewById(R.id.chatSentFileImage);
        receivedProgressRing = view.findViewById(R.id.chatReceivedProgressRing);
        sentProgressRing = view.findViewById(R.id.chatSentProgressRing);
        receivedLoadingBar = view.findViewById(R.id.chatReceivedLoadingBar);
        sentLoadingBar = view.findViewById(R.id.chatSentLoadingBar);
        receivedPlayIcon = view.findViewById(R.id.receivedPlayIcon);
        sentPlayIcon = view.findViewById(R.id.sentPlayIcon);
        infoText = view.findViewById(R.id.cellInfoTextView);
        statusText = view.findViewById(R.id.cellStatusTxtView);
        otherMenu = view.findViewById(R.id.chatCellMenuOtherLayout);
        ownMenu = view.findViewById(R.id.chatCellMenuOwnLayout);
        actionButtonOne = view.findViewById(R.id.actionButtonOne);
        actionButtonTwo = view.findViewById(R.id.actionButtonTwo);
        checkBox = view.findViewById(R.id.chatCheckbox);

        view.setTag(this);
    }
}
