/*
 * Models a file shared in a chat: its display name, a derived storage file name, the detected file
 * type, the remote and thumbnail URLs, size, dimensions, hash, duration, playback position and
 * transfer status. The factory methods build it from a history item or an online item through a
 * common notification converter that starts every event at PENDING; history items then take the
 * status saved in their local metadata. updateStatus reconciles that status with the file
 * manager's tracked transfers, the file on disk, the storage permission and the conversation
 * manager. toNotificationFor turns the event back into a notification for the client.
 */
package com.velvevel.talk.pojos.ws.chat.confirmationevents;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.ICloudFileNotification;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.HistoryEventMapper;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.CloudFileEventMetadata;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.VersionedChatEventMetadata;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;

import java.util.Date;

public class CloudFileEvent extends ConfirmationEvent implements EventHolder {

    private double duration;
    private String displayName;
    private FileType fileType;
    private String fileName;
    private String mediaStoreUri;
    private String url;
    private String thumbnailUrl;
    private long size;
    private String mimeType;
    private long height;
    private long width;
    private String hash;
    private int progress;
    /**
     * Transfer state, moved between CloudEventStatus values by setStatus, applyLocalMetadata and
     * updateStatus.
     */
    private CloudEventStatus status;
    private ChatEvent replyEvent;
    private boolean isFromHistory;
    //for checking if the video is being played or not
    private boolean isPlaying = false;
    /**
     * Shared by setPlaybackProgress, setPlayedMillis, getPlaybackPosition and getPlayedMillis; the
     * event only stores the value.
     */
    private int playbackProgress;
    // The uri of the file send located where it was selected from the android device
    private String originalFilePath;

    /**
     * Derives three values from the raw inputs: a storage file name, a FileType from the MIME type
     * checked against the file extension, and, on Android 10 and later, the media store URI found
     * for this receipt. mimeType must be non-null, since startsWith is called on it.
     */
    public CloudFileEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorBareJid, ConfirmationStatus confirmationStatus, String name, String url, String thumbnailUrl, String mimeType, long size, CloudEventStatus status, boolean isFromHistory, ChatEvent replyEvent) {
        super(receiptId, eventType, timestamp, conversationId, authorBareJid, confirmationStatus);
        this.displayName = name;
        //Preparing the name of the file to be stored
        if(this.displayName != null){
            String ext = FileUtils.getFileExtension(this.displayName);
            // Uses this.receiptId, which the base constructor has already filled, so a null
            // receipt still yields a name: conversation "c1", receipt "r9" and extension "jpg"
            // give "c1_r9.jpg"; without an extension the dot is left out.
            this.fileName = conversationId + "_" + this.receiptId + (TextUtils.isEmpty(ext) ? "" : ("." + ext));
        }
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.size = size;
        this.mimeType = mimeType;
        this.replyEvent = replyEvent;

        // With a URL the extension comes from MimeTypeMap; without one, the whole display name is
        // passed to the FileUtils checks.
        String fileExtension = TextUtils.isEmpty(url) ? displayName : MimeTypeMap.getFileExtensionFromUrl(url);

        // The MIME prefix picks the candidate type and the extension must agree with it, so
        // image/png with a .mp4 URL becomes NONE. Only the exact voice-message MIME gives
        // VOICE_MESSAGE; any other audio type is NONE.
        if(this.mimeType.startsWith("image")) {
            this.fileType = FileUtils.isImageFile(fileExtension) ? FileType.IMAGE : FileType.NONE;
        } else if (this.mimeType.startsWith("video")) {
            this.fileType = FileUtils.isVideoFile(fileExtension) ? FileType.VIDEO : FileType.NONE;
        }else if (this.mimeType.equals("audio/woow.voice-message")){
           this.fileType = FileType.VOICE_MESSAGE;
        }
        else this.fileType = FileType.NONE;

        this.progress = 0;
        this.status = status;
        this.isFromHistory = isFromHistory;

        // Below Android 10 this lookup is skipped and mediaStoreUri stays null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri receiptUri = ScopedStorageUtils.findMediaStoreUri(receiptId, MediaTypeMapper.toMediaType(fileType));
            this.mediaStoreUri = null == receiptUri ? null : receiptUri.toString();
        }
    }

    /**
     * Variant in which the caller supplies the FileType, so no MIME or extension check runs;
     * isFromHistory keeps its default of false.
     */
    public CloudFileEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorBareJid, ConfirmationStatus confirmationStatus, String name, String url, String thumbnailUrl, String mimeType, FileType fileType, long size, CloudEventStatus status, ChatEvent replyEvent) {
        super(receiptId, eventType, timestamp, conversationId, authorBareJid, confirmationStatus);
        this.displayName = name;

        //Preparing the name of the file to be stored
        if(this.displayName != null){
            String ext = FileUtils.getFileExtension(this.displayName);
            this.fileName = conversationId + "_" + this.receiptId + (TextUtils.isEmpty(ext) ? "" : ("." + ext));
        }
        if(this.fileName == null) this.fileName = name;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.size = size;
        this.mimeType = mimeType;
        this.fileType = fileType;

        this.progress = 0;
        this.status = status;
        this.replyEvent = replyEvent;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri receiptUri = ScopedStorageUtils.findMediaStoreUri(receiptId, MediaTypeMapper.toMediaType(fileType));
            this.mediaStoreUri = null == receiptUri ? null : receiptUri.toString();
        }
    }

    /**
     * Parses the JSON twice: first as the base type only to read the version, then as
     * CloudFileEventMetadata, whose status replaces the event's only when the version is 1. A null
     * event or an empty string does nothing, and other versions are ignored.
     */
    static public void applyLocalMetadata(CloudFileEvent event, String localMetadata){
        if(event != null && !TextUtils.isEmpty(localMetadata)){
            Gson gson = new Gson();
            VersionedChatEventMetadata versionedChatEventMetadata = gson.fromJson(localMetadata, VersionedChatEventMetadata.class);
            if (versionedChatEventMetadata.getVersion() == 1) {
                CloudFileEventMetadata metadata = gson.fromJson(localMetadata, CloudFileEventMetadata.class);
                event.setStatus(metadata.getStatus());
            }
        }
    }

    /**
     * Every event starts PENDING here. Height, width, hash and duration are set after
     * construction, so the constructor's file type check sees only the name, URL and MIME type.
     */
    private static CloudFileEvent fromNotification(ICloudFileNotification n, ConfirmationStatus confirmation, boolean isFromHistory, ChatEvent replyEvent) {
        CloudFileEvent event =  new CloudFileEvent(
                n.Id(),
                EventType.CLOUD_FILE,
                AppUtils.toUtcDate(n.Timestamp()),
                n.ConversationID().BareJidStr(),
                n.AuthorID().BareJidStr(),
                confirmation,
                n.Name(),
                n.Url(),
                n.ThumbnailUrl(),
                n.MimeType(),
                n.Size(),
                CloudEventStatus.PENDING,
                isFromHistory,
                replyEvent);
        event.setHeight(n.Height());
        event.setWidth(n.Width());
        event.setHash(n.Hash());
        event.setDuration(n.Duration());

        event.setReplyEvent(HistoryEventMapper.toEvent(n.RepliedTo()));

        return event;
    }

    /**
     * Order matters: the saved status must be applied before updateStatus, which acts only on
     * PENDING and FINISHED. updateStatus returns false exactly when the status is then PREPARING,
     * STARTED, FAILED or null, and only that case reaches the stale-transfer check below.
     */
    public static CloudFileEvent fromHistoryItem(IHistoryItem historyItem, ChatEvent replyEvent) {
        CloudFileEvent event = fromNotification(historyItem.ToICloudFileNotification(), ConfirmationStatus.CONFIRMED_FROM_SERVER, true, replyEvent);
        applyLocalMetadata(event, historyItem.LocalMetadata());

        if(!updateStatus(event)) {

            // An event still PREPARING that is no longer tracked, or one left in STARTED, has failed.

            String receiptId = event.getReceiptId();
            CloudFileEvent cloudFileEvent = AppContainer.getInstance().getFileManager().getEventById(receiptId);

            // For example, a STARTED status from metadata becomes FAILED whether or not the file
            // manager still tracks the receipt, while PREPARING fails only when the receipt is
            // untracked.
            if(cloudFileEvent == null && event.getStatus2() == CloudEventStatus.PREPARING ||
                    event.getStatus2() == CloudEventStatus.STARTED) {
                event.setStatus(CloudEventStatus.FAILED);
            }
        }
        return event;
    }

    /**
     * Online items carry no local metadata, so the event enters updateStatus as PENDING and the
     * return value is not needed.
     */
    public static CloudFileEvent fromOnlineItem(IOnlineItem onlineItem) {

        ICloudFileNotification notification = onlineItem.ToICloudFileNotification();

        CloudFileEvent event = fromNotification(notification, ConfirmationStatus.CONFIRMED_FROM_SERVER, false,
                HistoryEventMapper.toEvent(notification.RepliedTo()));
        updateStatus(event);
        return event;
    }

    /**
     * Runs two stages in one call: a PENDING event is resolved first, and any FINISHED result,
     * including one copied from the file manager, is then checked against storage in the second
     * block. Returns true when either stage applied. Trace: a PENDING, untracked, downloaded file
     * sent by another user becomes FINISHED, then ends FAILED on Android 9 without read
     * permission.
     */
    public static boolean updateStatus(CloudFileEvent event) {

        boolean impacted = false;

        //If the CloudFileEvent is still PENDING, resolve its local status

        if(event.status == CloudEventStatus.PENDING) {

            impacted = true;

            //Take the status tracked by the notification manager, if any
            CloudFileEvent notificationEntry = AppContainer.getInstance().getFileManager().getEventById(event.getReceiptId());

            // A tracked transfer takes priority over any disk check. An own file that is not
            // downloaded matches no branch and stays PENDING.
            if(notificationEntry != null) {
                event.status = notificationEntry.getStatus2();
            }
            else if (FileUtils.isFileDownloaded(event)) {
                // A downloaded own file becomes FINISHED only once the server has confirmed it; an
                // unconfirmed one stays PENDING.
                if ((!event.isFromSelf() || event.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER)) {
                    event.setStatus(CloudEventStatus.FINISHED);
                }
            }
            else if (!event.isFromSelf()) {
                // Someone else's file that is not downloaded fails when the conversation no longer
                // holds the event or the manager marks it failed. Otherwise it stays PENDING.
                // (A transfer the file manager still tracks was handled above, so only the
                // conversation check is left.)
                if (!AppContainer.getInstance().getConversationManager().containsEvent(event)) {
                    event.setStatus(CloudEventStatus.FAILED);
                }
            }
        }

        //If the CloudFileEvent is marked as FINISHED,check if it ACTUALLY is FINISHED
        if(event.status == CloudEventStatus.FINISHED) {
            impacted = true;
            // If Build SDK version is >= 29, it doesn't need read permission
            if (FileUtils.isFileDownloaded(event)) {

                // Below Android 10, a file that exists but cannot be read without
                // READ_EXTERNAL_STORAGE counts as FAILED.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && androidx.core.content.ContextCompat.checkSelfPermission(WoowApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    event.setStatus(CloudEventStatus.FAILED);
                }
            } else {
                // A FINISHED event becomes FAILED when FileUtils does not find its file.
                event.setStatus(CloudEventStatus.FAILED);
            }
        }
        return impacted;
    }

    public void setReplyEvent(ChatEvent replyEvent){
        this.replyEvent = replyEvent;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(CloudEventStatus status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    /**
     * Full notification with author and timestamp and no reply target.
     */
    public ICloudFileNotification toNotification(IWoowTalk client) {
        return toNotificationFor(client, null, true);
    }

    /**
     * Returns null without a client. With includeAuthor false, the author is null and the
     * timestamp 0; otherwise getTimestamp must be non-null. The IJid is released right after it is
     * set, so it must not be used again.
     */
    public ICloudFileNotification toNotificationFor(IWoowTalk client, IReplyTo replyTo, boolean includeAuthor) {
        if (client != null) {
            ICloudFileNotification notification;
            if (includeAuthor) {
                notification = client.GetFactory().CreateICloudFileNotification(getAuthorBareJid(), getTimestamp().getTime(), replyTo);
            } else {
                notification = client.GetFactory().CreateICloudFileNotification(null, 0L, replyTo);
            }
            IJid convId = client.GetFactory().CreateIJid(getConversationId());
            notification.SetConversationID(convId);
            convId.Release();
            notification.SetId(this.receiptId);
            notification.SetMimeType(this.mimeType);
            notification.SetName(this.displayName);
            notification.SetSize(this.size);
            notification.SetThumbnailUrl(this.thumbnailUrl);
            notification.SetUrl(this.url);
            notification.SetHeight(this.height);
            notification.SetWidth(this.width);
            notification.SetHash(this.hash);
            // A fractional duration is cut toward zero: 12.9 is sent as 12.
            notification.SetDuration((long)this.duration);
            return notification;
        } else return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public double getDuration() { return this.duration; }

    public FileType getFileType() {
        return this.fileType;
    }

    public long getHeight() {
        return height;
    }

    /**
     * Truncates the same way: 59.99 gives 59.
     */
    public int getDurationSeconds() { return (int) duration; }

    public Uri getMediaStoreUri() {
        // A null or empty stored string yields null rather than an empty Uri.
        return TextUtils.isEmpty(mediaStoreUri) ? null : Uri.parse(mediaStoreUri);
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    /**
     * Returns the same value as getStatus, getCloudEventStatus and getCloudStatus.
     */
    public CloudEventStatus getStatus2() {
        return status;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public boolean isPending() {
        return replyEvent != null;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    /**
     * Returns the derived storage name, such as "c1_r9.jpg", not the display name.
     */
    public String getName() {
        return fileName;
    }

    @Override
    public ChatEvent getEvent() {
        return this.replyEvent;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isMediaEvent() { return true; }

    public void setDuration(double duration) { this.duration = duration; }

    public void setHash(String hash) { this.hash = hash; }

    public void setHeight(long height) {
        this.height = height;
    }

    /**
     * Keeps only the string form; a null Uri clears it.
     */
    public void setMediaStoreUri(Uri uri) {
        this.mediaStoreUri = null == uri ? null : uri.toString();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    /**
     * PENDING is the starting state of every factory-built event; updateStatus may replace it with
     * FINISHED, FAILED or the file manager's value, and a FINISHED event is rechecked against
     * storage.
     */
    public enum CloudEventStatus {
        PENDING, /*Event received before processing the media object*/
        PREPARING,
        STARTED,
        FAILED,
        FINISHED
    }

    public void setPlaybackProgress(int playbackProgress) {
        this.playbackProgress = playbackProgress;
    }

    public int getPlaybackProgress() {
        return playbackProgress;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    // The names the chat screens and mappers use for the fields above.

    public CloudEventStatus getStatus() {
        return status;
    }

    public CloudEventStatus getCloudEventStatus() {
        return status;
    }

    public CloudEventStatus getCloudStatus() {
        return status;
    }

    public Uri getContentUri() {
        return getMediaStoreUri();
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return size;
    }

    /**
     * Both path getters return the path the file was picked from, not a location derived from
     * fileName.
     */
    public String getFilePath() {
        return originalFilePath;
    }

    public String getLocalPath() {
        return originalFilePath;
    }

    public int getPlaybackPosition() {
        return playbackProgress;
    }

    public int getPlayedMillis() {
        return playbackProgress;
    }

    public void setPlayedMillis(int playedMillis) {
        setPlaybackProgress(playedMillis);
    }

    public void setDurationSeconds(double durationSeconds) {
        setDuration(durationSeconds);
    }

    /**
     * A file sent or received in an active private session is kept in the private directory.
     */
    public boolean isPrivate() {
        // Asks the private messaging manager on every call, so the answer follows the session's
        // current state rather than its state when the file was shared.
        return AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversationId);
    }

    /** The local metadata stored with the event: the versioned JSON carrying the transfer status. */
    public String getMessage() {
        // Builds fresh metadata holding only the current status; other fields keep the defaults of
        // a new CloudFileEventMetadata.
        CloudFileEventMetadata metadata = new CloudFileEventMetadata();
        metadata.setStatus(getStatus());
        return new Gson().toJson(metadata);
    }

    /** The conversation the file was shared in. */
    public String getChatId() {
        return getConversationId();
    }

    /** Media store id of the file when it is in the device gallery; 0 otherwise. */
    public long getGalleryId() {
        if (mediaStoreUri == null) {
            return 0;
        }
        try {
            return android.content.ContentUris.parseId(Uri.parse(mediaStoreUri));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
