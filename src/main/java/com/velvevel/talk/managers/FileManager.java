/*
 * Queues and runs cloud file transfers for chat events. Outgoing files first pass through a
 * pre-processing stage, where they are measured, saved and run through a delayed transfer task.
 * They then join incoming downloads in an open-session queue in which only the head transfer is
 * started. Uploads request upload metadata from the backend, upload the file and, for images and
 * videos, a thumbnail, then deliver the event through the confirmation or private messaging
 * managers; downloads check media permissions and run a download task. Both stages keep a map
 * keyed by receipt id plus a FIFO queue, all guarded by one lock, and each finishing step removes
 * its entry and starts the next queued one. Status changes go through saveEventStatus, which
 * routes them by whether the conversation has an active private session.
 */
package com.velvevel.talk.managers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.cache.CloudFileThumbTask;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.features.filetransfer.DelayedTransferTask;
import com.velvevel.talk.features.filetransfer.DownloadFileTask;
import com.velvevel.talk.features.filetransfer.DownloadTransfer;
import com.velvevel.talk.features.filetransfer.FileTransfer;
import com.velvevel.talk.features.filetransfer.UploadFileTask;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.mappers.CloudFileEventMapper;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.ws.netliblisteners.CloudFileDownloadListener;
import com.torlarex.commons.asynctask.DialogAsyncTask;
import com.torlarex.commons.asynctask.taskresults.TaskResult;
import com.torlarex.commons.asynctask.taskresults.TaskResultWithCode;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.requestbodies.S3FileUploadMetadataRequestBody;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.S3FileUploadMetadataResponse;
import com.torlarex.pojolib.backendapi.S3FileUploadMetadata;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Entrypoint for all sending/receiving of files and/or thumbnails.
 *
 */
public class FileManager {

    /**
     * Callback for changes to a chat event. notifyListeners calls every registered listener with
     * the event, for example on throttled progress steps in updateProgress, after a
     * server-confirmed status is saved in saveEventStatus, and when a thumbnail download response
     * arrives.
     */
    public interface FileEventListener {
        void onEventChanged(ChatEvent event);
    }

    private int concurrency = 1;
    /**
     * The session maps and queues are read and changed inside synchronized blocks on this object.
     * Completion callbacks copy what they need, such as isEmpty, out of the block before starting
     * the next transfer.
     */
    private final Object lock = new Object();
    /**
     * Set by markCleanupDone and read by isCleanupDone; volatile so a flag set on one thread is
     * seen on others without taking the lock.
     */
    private volatile boolean cleanupDone;
    /**
     * Transfers queued to upload or download, keyed by receipt id. The matching queue keeps their
     * order: its head is the only transfer handleNextOpenSession starts, and each successful
     * finish polls the head off and starts the next one.
     */
    private Map<String, FileTransfer> openSessions = new HashMap<>();
    private Queue<String> openSessionsQueue = new LinkedList<>();
    /**
     * Outgoing files waiting for or undergoing pre-processing, keyed by receipt id. An entry moves
     * to openSessions as an UPLOAD once its delayed task succeeds; the head of the queue is the
     * one being processed.
     */
    private Map<String, DownloadTransfer> preProcessingSessions = new HashMap<>();
    private Queue<String> preProcessingSessionsQueue = new LinkedList<>();

    /**
     * Called by notifyListeners in the order they were added; adding the same listener twice makes
     * it be called twice, and removeListener drops one occurrence.
     */
    private List<FileEventListener> listeners = new ArrayList<>();

    /**
     * Marks the event FAILED, saves that according to the kind of chat, and frees the open-session
     * slot so the next queued transfer can start. It removes this receipt id from the queue, which
     * does nothing when a cancel has already taken it out.
     */
    private void fileFailed(Context context, CloudFileEvent event) {
        // The status is set on the event object first, so whichever branch below saves or stores
        // it writes the FAILED state.
        event.setStatus(CloudFileEvent.CloudEventStatus.FAILED);

        boolean isPrivateChat = AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId());
        boolean isPrivateEvent = isPrivateEvent(event);

        // A private event is stored through the private messaging manager and pushed to listeners
        // only while its conversation has an active private session; a private event without one
        // is not saved at all, and any other event goes through saveEventStatus.
        if (isPrivateEvent && isPrivateChat) {
            AppContainer.getInstance().getPrivateMessagingManager().storeEvent(event, false);
            notifyListeners(event);
        } else if (!isPrivateEvent) {
            saveEventStatus(event);
        }

        boolean isEmpty;
        synchronized (lock) {
            AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.fileFailed() -> removing from openSessions event.getReceiptId(): "
                    +event.getReceiptId());
            openSessions.remove(event.getReceiptId());

            // The entry is removed by id rather than polled, so it goes even when it is not the
            // head; the returned flag only feeds the log line.
            String receiptId = openSessionsQueue.remove(event.getReceiptId()) ? event.getReceiptId() : null;
            isEmpty = openSessionsQueue.isEmpty();
            AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.fileFailed() -> removed from openSessionsQueue: "
                    +receiptId+", isEmpty(): "+openSessionsQueue.isEmpty());
        }

        // Keeps the queue moving: when other transfers are still waiting, the current head is
        // started.
        if (!isEmpty) {
            handleNextOpenSession(context);
        }
    }

    /**
     * Reads the display name from the first row of the content resolver's query for the uri; the
     * cursor is closed in the finally block even when reading the column fails.
     */
    private String queryDisplayName(Context context, Uri uri) {
        String displayName;
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            displayName = returnCursor.getString(nameIndex);
        } finally {
            returnCursor.close();
        }
        return displayName;
    }

    /**
     * Same lookup as queryDisplayName, but for the SIZE column, read as a long from the first row.
     */
    private Long querySize(Context context, Uri uri) {
        Long size;
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            size = returnCursor.getLong(sizeIndex);
        } finally {
            returnCursor.close();
        }
        return size;
    }

    /**
     * Runs the head of the pre-processing queue through a delayed transfer task without removing
     * it; the entry stays the head until the result callback polls it. On success the file moves
     * to the open-session queue as an upload, on failure it is dropped, and in both cases the next
     * pre-processing entry is started.
     */
    private void handleNextPreProcessing(final Context context) {
        synchronized (lock) {
            if (preProcessingSessionsQueue.isEmpty()) {
                return;
            }
        }

        final DownloadTransfer transfer;
        synchronized (lock) {
            String receiptId = preProcessingSessionsQueue.peek();
            transfer = preProcessingSessions.get(receiptId);
        }

        if (transfer != null && !transfer.isCancelled()) {
            // send file to ws
            final DialogAsyncTask<Void, Void, TaskResult> task = new DelayedTransferTask(transfer);
            task.setListener(new DialogAsyncTask.ResultListener<Void, TaskResult>() {

                @Override
                public void onProgress(Void v) {
                }

                @Override
                public void onResult(TaskResult result) {
                    // Receivers get the outcome first, before any file cleanup or queue handling
                    // below.
                    broadcastProcessResult(context, !result.isSuccess());

                    // This runs before the success check, so the file at the original path is
                    // deleted on both outcomes; the absolute path is read before the delete so the
                    // media scan can still be given it.
                    if (transfer.isResumable()) {
                        // remove auxiliary file
                        String originalFilePath = transfer.getEvent().getOriginalFilePath();
                        if (!TextUtils.isEmpty(originalFilePath)) {
                            File originalFile = new File(originalFilePath);
                            if (originalFile.exists()) {
                                String absolutePath = originalFile.getAbsolutePath();
                                originalFile.delete();

                                //Let the gallery know that a file was deleted
                                FileUtils.scanFile(context, absolutePath, true);
                            }
                        }
                    }

                    if (!result.isSuccess()) {

                        // On failure the receipt id is removed from the repository's chat ids and
                        // any cached video copy is deleted; then the pre-processing slot is freed
                        // and the next entry started, and returning here keeps the file out of the
                        // upload queue.
                        AccountRepositoryManager.getInstance().getRepository().removeChatIds(java.util.Collections.singletonList(transfer.getEvent().getReceiptId()));
                        FileUtils.deleteCachedVideo(context, transfer.getEvent());

                        boolean isEmpty;
                        synchronized (lock) {

                            AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.handleNextPreProcessing()"
                                    + ".AsyncTaskExecutionListener.onPostExecution() 1 " +
                                    "-> removing from preProcessingSessions session.getEvent().getReceiptId(): " +
                                    transfer.getEvent().getReceiptId());
                            preProcessingSessions.remove(transfer.getEvent().getReceiptId());

                            String receiptId = preProcessingSessionsQueue.poll();
                            isEmpty = preProcessingSessionsQueue.isEmpty();
                            AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.handleNextPreProcessing()" +
                                    ".AsyncTaskExecutionListener.onPostExecution() 1" +
                                    " -> removed from preProcessingSessionsQueue: " + receiptId +
                                    ", isEmpty(): " + preProcessingSessionsQueue.isEmpty());
                        }

                        if (!isEmpty) {
                            handleNextPreProcessing(context);
                        }

                        return;
                    }

                    AppLogger.debug("FileManager", "Sending file "+transfer.getEvent().getReceiptId());

                    int size = 0;

                    try {
                        ChatEvent event = AccountRepositoryManager.getInstance().getRepository()
                                .getChatItem(transfer.getEvent().getReceiptId());

                        boolean isPrivateEvent = isPrivateEvent(transfer.getEvent());

                        // The status is saved when the transfer was not cancelled, when a private
                        // event still has a chat item in the repository, or when a non-private
                        // event's conversation has no active private session; a cancelled private
                        // event whose item is gone is not written back.
                        if (!transfer.isCancelled() || (isPrivateEvent && event != null) || (!isPrivateEvent &&
                                !AppContainer.getInstance().getPrivateMessagingManager()
                                        .isActiveSession(transfer.getEvent().getConversationId()))) {

                            saveEventStatus(transfer.getEvent());
                        }

                        // Videos are also written to the gallery. A RuntimeException from this
                        // block or from saving is printed and does not stop the queue handling
                        // below.
                        if (transfer.getEvent().getFileType() == FileType.VIDEO) {
                            FileUtils.saveVideoToGallery(context, transfer.getEvent(),
                                    false, true);
                        }

                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                    boolean isEmpty;
                    // Frees the pre-processing head, then hands the file to the upload queue
                    // unless it is already there or was cancelled meanwhile. size stays 0 when it
                    // is not added, so no upload is started for it.
                    synchronized (lock) {

                        AppLogger.debug("FileManager", "handleNextPreProcessing()" +
                                ".AsyncTaskExecutionListener.onPostExecution() 2" +
                                " -> removing from preProcessingSessions session.getEvent().getReceiptId(): " +
                                transfer.getEvent().getReceiptId());
                        preProcessingSessions.remove(transfer.getEvent().getReceiptId());

                        String receiptId = preProcessingSessionsQueue.poll();
                        isEmpty = preProcessingSessionsQueue.isEmpty();
                        AppLogger.debug("FileManager", "handleNextPreProcessing()" +
                                ".AsyncTaskExecutionListener.onPostExecution() 2" +
                                " -> removed from preProcessingSessionsQueue: " + receiptId +
                                ", isEmpty(): " + preProcessingSessionsQueue.isEmpty());

                        if (!openSessions.containsKey(transfer.getEvent().getReceiptId()) &&
                                !transfer.isCancelled()) {

                            AppLogger.debug("FileManager", "handleNextPreProcessing()" +
                                    ".AsyncTaskExecutionListener.onPostExecution()" +
                                    " -> adding to openSessions session.getEvent().getReceiptId(): " +
                                    transfer.getEvent().getReceiptId());
                            openSessions.put(transfer.getEvent().getReceiptId(),
                                    new FileTransfer(transfer.getEvent(), FileTransfer.TransferType.UPLOAD));

                            openSessionsQueue.add(transfer.getEvent().getReceiptId());
                            size = openSessionsQueue.size();
                        }
                    }

                    // Pre-processing of the next file and uploading of this one can then run side
                    // by side.
                    if (!isEmpty) {
                        handleNextPreProcessing(context);
                    }

                    // A size of exactly 1 means the open-session queue was empty before this
                    // upload joined, so it is started now; otherwise it waits until earlier
                    // transfers finish and it reaches the head.
                    if (size == 1) {
                        handleNextOpenSession(context);
                    }
                }
            });

            task.execute();
            transfer.setTask(task);
        } else {
            handleNextPreProcessing(context);
        }
    }

    /**
     * Starts the transfer at the head of the open-session queue without removing it; it stays the
     * head until its completion path polls or removes it. UPLOAD sessions begin with the metadata
     * request, and every other type is downloaded.
     */
    private void handleNextOpenSession(Context context) {
        synchronized (lock) {
            if (openSessionsQueue.isEmpty()) {
                return;
            }
        }

        FileTransfer session;
        synchronized (lock) {
            final String receiptId = openSessionsQueue.peek();
            session = openSessions.get(receiptId);
        }

        if (session != null) {
            if (session.getType() == FileTransfer.TransferType.UPLOAD) {
                requestUploadMetadata(context, session);
            } else {
                downloadFile(context, session);
            }
        } else {
            handleNextOpenSession(context);
        }
    }

    /**
     * The response bytes are not read here; the listeners are only told that the event changed.
     */
    private void onDownloadInfo(CloudFileEvent event, ByteArrayResponse response) {
        notifyListeners(event);
    }

    /**
     * Goes on to the S3 upload only while the session is not paused and the backend returned
     * metadata; a paused session or an empty response fails the event, which also frees its queue
     * slot.
     */
    private void onUploadMetadataResponse(FileTransfer transfer,
                                          Context context,
                                          CloudFileEvent event,
                                          S3FileUploadMetadataResponse response) {
        if (!transfer.isPaused() && response != null && response.getData() != null) {
            uploadFileOnS3(context, transfer, response.getData());
        } else {
            fileFailed(context, event);
        }
    }

    /**
     * Any backend error fails the event, whatever the response or message.
     */
    private void onUploadMetadataError(Context context,
                                       CloudFileEvent event,
                                       EmptyResponse response,
                                       String error) {
        fileFailed(context, event);
    }

    /**
     * Same checks as for the file metadata, but continues with the thumbnail upload.
     */
    private void onThumbnailMetadataResponse(FileTransfer transfer,
                                             Context context,
                                             S3FileUploadMetadataResponse response) {
        if (!transfer.isPaused() && response != null && response.getData() != null) {
            uploadThumbnailOnS3(context, transfer, response.getData());
        } else {
            fileFailed(context, transfer.getEvent());
        }
    }

    private void onThumbnailMetadataError(Context context,
                                          CloudFileEvent event,
                                          EmptyResponse response,
                                          String error) {
        fileFailed(context, event);
    }

    /**
     * Throttles progress updates: it acts only while STARTED, and only when progress rose by at
     * least 10 over the stored value or reached 100. Example: with 20 stored, 27 is skipped and 30
     * is stored and sent. The stored value only moves on a sent update, so small steps add up:
     * after 20, the reports 25 and 31 send at 31, and a later 100 is always sent.
     */
    private void updateProgress(CloudFileEvent event, int progress) {
        if (event.getStatus2() == CloudFileEvent.CloudEventStatus.STARTED &&
                (progress - event.getProgress() >= 10 || progress == 100)) {
            event.setProgress(progress);
            notifyListeners(event);
        }
    }

    /**
     * Puts an outgoing file in the pre-processing queue. It fills in the image size, the video
     * placeholder size or the voice duration, saves the event, and warns about participants
     * without cloud file support. Pre-processing starts here only when no other entry is
     * queued.
     */
    private void prepareAndQueueSend(final Context context,
                                     CloudFileEvent event,
                                     boolean isShouldAlertIfNotSupported,
                                     long delay,
                                     boolean isResumed,
                                     boolean isDeleteMedia,
                                     Uri... uri) {
        // The event is reset to PREPARING with zero progress before anything else, and
        // saveEventStatus further down writes this state.
        event.setProgress(0);
        event.setStatus(CloudFileEvent.CloudEventStatus.PREPARING);

        // Registration is skipped when the receipt id is already in either map, but the measuring,
        // saving and warning below run regardless. The first uri goes to the transfer when given
        // and not null; otherwise the transfer gets null.
        synchronized (lock) {
            if (!openSessions.containsKey(event.getReceiptId()) &&
                    !preProcessingSessions.containsKey(event.getReceiptId())) {

                AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.sendFile() -> adding to preProcessingSessions event.getReceiptId(): "
                        +event.getReceiptId());

                if (uri.length > 0 && uri[0] != null) {
                    preProcessingSessions.put(event.getReceiptId(), new DownloadTransfer(
                            event, delay, isDeleteMedia, uri[0]));
                } else {
                    preProcessingSessions.put(event.getReceiptId(), new DownloadTransfer(
                            event, delay, isDeleteMedia, null));
                }
                preProcessingSessionsQueue.add(event.getReceiptId());
            }
        }

        // Only the bounds are read, so no pixels are decoded. A file that cannot be decoded leaves
        // outHeight and outWidth not above zero, and the event's size is left as it was.
        if (event.getFileType() == FileType.IMAGE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(event.getOriginalFilePath(), options);
            int result_height = options.outHeight;
            int result_width = options.outWidth;


            if (result_height > 0 && result_width > 0) {
                int maxWidth = 1600;
                int maxHeight = 1600;

                // Scale down to fit within the maximum size
                if(result_width > maxWidth || result_height > maxHeight) {
                    // The longer side is clamped to 1600 and the other side is scaled by the same
                    // factor. Example: 4000x3000 gives a factor of 2.5 and so 1600x1200; a
                    // portrait 3000x4000 gives 1200x1600.
                    if(result_width > result_height) {
                        float widthAbove = ((float) result_width)/maxWidth;
                        result_height = Math.round(result_height/widthAbove);
                        result_width = maxWidth;
                    } else {
                        float heightAbove = ((float) result_height)/maxHeight;
                        result_width = Math.round(result_width/heightAbove);
                        result_height = maxHeight;
                    }
                }

                int rotate = FileUtils.getExifRotation(event.getOriginalFilePath());

                // Swap the dimensions unless a landscape image is rotated by 90 or 270 degrees
                if (result_width <= result_height || (rotate != 90 && rotate != 270)) {
                    int temp = result_height;
                    result_height = result_width;
                    result_width = temp;
                }

                // The values are set crosswise, which undoes the swap above. A 1600x1200 image
                // with rotation 0 is swapped to 1200/1600 and stored as width 1600, height 1200,
                // so it is unchanged; with rotation 90 it is not swapped and is stored as width
                // 1200, height 1600. A portrait 1200x1600 is always swapped, so it keeps width
                // 1200, height 1600 even when rotated.
                event.setHeight(result_width);

                event.setWidth(result_height);
            }
        }

        // Videos get a fixed 96 by 96 size here rather than a measured one.
        if (event.getFileType() == FileType.VIDEO) {
            event.setWidth(96L);
            event.setHeight(96L);
        }

        if (event.getFileType() == FileType.VOICE_MESSAGE) {
            // Voice messages get their duration in whole seconds, truncated: 4500 ms becomes 4. If
            // the original path is rejected with IllegalArgumentException, the file is looked up
            // in the outgoing directory under its built name.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                try {
                    retriever.setDataSource(event.getOriginalFilePath());
                } catch (IllegalArgumentException e) {
                    retriever.setDataSource(FileUtils.getOutgoingDirPath(event.isFromSelf()) + "/"
                            + FileUtils.buildFileName(event, false));
                }
                String timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Long durationMillis = Long.parseLong(timeString);
                Long durationSeconds = durationMillis / 1000;
                event.setDuration(durationSeconds);
            } finally {
                // The retriever is released even when reading fails; release declares IOException,
                // which is rethrown as an unchecked exception.
                try {
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // Saved after the size or duration is filled in, so the stored event already carries them.
        saveEventStatus(event);

        Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(
                event.getConversationId());

        // The warning applies only when the caller asks for it and only to SIMPLE conversations. A
        // participant is listed when the roster knows them, their status is present with a
        // non-empty capability set, and that set lacks cloud file transfer; participants with no
        // known capabilities are not listed.
        if (isShouldAlertIfNotSupported &&
                conversation.getConversationType() == Conversation.ConversationType.SIMPLE) {

            List<Participant> participants = conversation.getParticipantContacts();
            String users = "";
            for (Participant c : participants) {
                if (c == null) continue;

                ContactEntry contactEntry = AppContainer.getInstance().getContactManager().
                        getRosterItems().get(c.getId());
                if (contactEntry != null
                        && contactEntry.getRosterItem().getStatus() != null
                        && !contactEntry.getRosterItem().getStatus().getCapabilities().isEmpty()
                        && !contactEntry.getRosterItem().getStatus().hasCapability(
                                CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_CLOUD_FILE_TRANSFER)) {
                    users += c.getNameToShow() + ", ";
                }
            }

            if (!users.equals("")) {
                // Drops the trailing ", " left by the loop, so "A, B, " becomes "A, B". Each of
                // the three localized strings is formatted with this list, and they are joined
                // with spaces.
                users = users.substring(0, users.length() - 2);
                final String message = String.format(context.getString(R.string.group_files_try_string), users) + " " +
                        String.format(context.getString(R.string.group_files_try_string2), users) + " " +
                        String.format(context.getString(R.string.group_files_try_string3), users);

                // Posted to the main looper so the dialog is built and shown on the main thread
                // whatever thread this runs on; the positive button's action is empty.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new WoowAlertDialog.Builder(context,
                                WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
                                "Send file",
                                message)
                                .setIcon(WoowAlertDialog.IconType.ICO_UPGRADE)
                                .setPositiveButton("", new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                }).build().show();
                    }
                });
            }
        }

        // The count includes the event just added, so only a file that finds the queue idle is
        // started here. Later ones are reached as earlier entries finish.
        int size;
        synchronized (lock) {
            size = preProcessingSessionsQueue.size();
        }

        //if no other file is being pre processed we can send
        if (size == 1) {
            handleNextPreProcessing(context);
        }
    }

    /**
     * Notify of the current (pre)processing result.
     *
     * @param context    Context to use.
     * @param hasFailure The (pre)processing result.
     */
    private void broadcastProcessResult(Context context, boolean hasFailure) {
        // Any receiver registered for this action gets the flag; true means failure, as
        // handleNextPreProcessing passes the negated task success.
        Intent broadcastIntent = new Intent(
                "com.velvevel.talk.android.PROCESS_FILE_RESULT");
        broadcastIntent.putExtra(
                "com.velvevel.talk.android.EXTRA_IS_FILE_TRANSFER_FAILED", hasFailure);
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Requests a cloud info that can later be used to upload a file
     *
     * @param context      The context used to launch the request.
     * @param transfer    The current open session.
     */
    private void requestUploadMetadata(final Context context,
                                       final FileTransfer transfer) {
        // A paused session is left as it is: no request is made and nothing is failed. The request
        // names the file by the event name, always uses the generic binary content type, and flags
        // whether the conversation has an active private session.
        if (!transfer.isPaused()) {
            final CloudFileEvent event = transfer.getEvent();

            boolean isPrivateChat = AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                    event.getConversationId());

            final S3FileUploadMetadataRequestBody requestBody =
                    new S3FileUploadMetadataRequestBody(
                            event.getConversationId(),
                            event.getName(),
                            "application/octet-stream",
                            isPrivateChat
                    );
            try {

                // The success callback hands the metadata to onUploadMetadataResponse and the
                // error callback goes to onUploadMetadataError; a TalkException thrown while
                // making the call fails the event at once.
                BackendApi.getInstance().uploadS3FileMetadata(
                        RequestQueuePolicyMapper.toRequestQueuePolicy(
                                RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW
                        ),
                        AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId(),
                        requestBody,
                        response -> onUploadMetadataResponse(transfer, context, event, response),
                        (response, error) ->
                                onUploadMetadataError(context, event, response, error));

            } catch (TalkException e) {
                e.printStackTrace();
                fileFailed(context, event);
            }
        }
    }

    /**
     * Starts an async upload of the file to s3
     *
     * @param context      The context used to launch the request.
     * @param transfer    The current open session.
     * @param info     The file info about the url to upload etc..
     */
    private void uploadFileOnS3(final Context context,
                                final FileTransfer transfer,
                                final S3FileUploadMetadata info) {
        // In an active private session the upload key from the metadata is handed to the private
        // messaging manager and the encryption flag is read; outside one the upload is not
        // encrypted. The file is read from the event's storage directory under its built name.
        if (!transfer.isPaused()) {
            final CloudFileEvent event = transfer.getEvent();
            final ChatEvent message = transfer.getMessage();
            event.setProgress(0);
            boolean isEncrypted = false;
            if(AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId())) {
                AppContainer.getInstance()
                        .getPrivateMessagingManager()
                        .setFileKey(event.getConversationId(), info.getKey());
                isEncrypted = AppContainer.getInstance().getPrivateMessagingManager().isEncrypted(event.getConversationId());
            }
            final String filePath = FileUtils.getStorageDir(event, false) +
                    File.separator + FileUtils.buildFileName(event, false);
            final DialogAsyncTask<Void, Integer, TaskResultWithCode> task = new UploadFileTask(event, info, filePath, true, isEncrypted, false);

            task.setListener(new DialogAsyncTask.ResultListener<Integer, TaskResultWithCode>() {
                // Per-task flag: the first progress report saves the STARTED state instead of
                // counting as progress, later reports go through updateProgress, and reports that
                // arrive while paused are ignored.
                boolean firstProgress = true;
                @Override
                public void onProgress(Integer progress) {
                    if (!transfer.isPaused()) {
                        event.setStatus(CloudFileEvent.CloudEventStatus.STARTED);
                        if (firstProgress) {
                            firstProgress = false;
                            boolean isPrivateChat = AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                                    event.getConversationId());
                            boolean isPrivateEvent = isPrivateEvent(event);

                            if (isPrivateEvent && isPrivateChat) {
                                AppContainer.getInstance().getPrivateMessagingManager().storeEvent(event, false);
                            } else if (!isPrivateEvent) {
                                saveEventStatus(event);
                            }
                        } else {
                            updateProgress(event, progress);
                        }
                    }
                }

                @Override
                public void onResult(TaskResultWithCode result) {
                    // A paused private event stops here. It is failed only while its private
                    // session is still active; otherwise the callback returns with nothing
                    // further.
                    if (transfer.isPaused() && isPrivateEvent(transfer.getEvent())) {
                        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                                transfer.getEvent().getConversationId())) {
                            fileFailed(context, event);
                        }
                        return;
                    }

                    if (result != null && result.isSuccess()) {
                        event.setProgress(100);
                        // On success the task's result message carries the uploaded file's URL.
                        String s3Url = result.getMessage();
                        event.setUrl(s3Url);

                        // Images and videos keep their queue slot and go on to the thumbnail
                        // upload, which is what finishes them; every other type is FINISHED here.
                        if (event.getFileType() == FileType.IMAGE ||
                                event.getFileType() == FileType.VIDEO) {
                            requestThumbnailMetadata(context, transfer);
                        } else {
                            event.setStatus(CloudFileEvent.CloudEventStatus.FINISHED);
                            saveEventStatus(event);
                            // Delivery follows the chat: in a muted active private chat the event
                            // is added through the private messaging manager, in an unmuted one it
                            // goes to the confirmation manager's saveFileEvent, and in other
                            // conversations it is saved locally by the confirmation manager.
                            if(AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId())) {
                                PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(event.getConversationId());
                                if(privateChat != null && privateChat.isMuted()) {
                                    AppContainer.getInstance().getPrivateMessagingManager().addEventToChat(event, message);
                                } else {
                                    AppContainer.getInstance().getConfirmationManager().saveFileEvent(event, message);
                                }
                            } else {
                                AppContainer.getInstance().getConfirmationManager().saveFileEventLocally(event, message, null);
                            }

                            boolean isEmpty;
                            // The finished transfer is the queue head, because only the head is
                            // started, so it is polled off before the next one is started.
                            synchronized (lock) {
                                AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.uploadFileOnS3()" +
                                        ".AsyncTaskExecutionListener.onPostExecution() " +
                                        "-> removing from openSessions event.getReceiptId(): " +
                                        event.getReceiptId());
                                openSessions.remove(event.getReceiptId());
                                String receiptId = openSessionsQueue.poll();
                                isEmpty = openSessionsQueue.isEmpty();
                                AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.uploadFileOnS3()" +
                                        ".AsyncTaskExecutionListener.onPostExecution() " +
                                        "-> removed from openSessionsQueue: " + receiptId +
                                        ", isEmpty(): " + openSessionsQueue.isEmpty());
                            }

                            if (!isEmpty) {
                                handleNextOpenSession(context);
                            }
                        }
                    } else {
                        // A null or unsuccessful result fails the event.
                        fileFailed(context, event);
                    }
                }
            });

            task.execute();
            transfer.setTask(task);
        }
    }

    /**
     * Requests a cloud info for a thumbnail that can later be used to upload it
     *
     * @param context      The context used to launch the request.
     * @param transfer    The current open session.
     */
    private void requestThumbnailMetadata(final Context context,
                                          final FileTransfer transfer) {

        // Mirrors requestUploadMetadata, but the thumbnail is requested under the event name with
        // the "t_" prefix, for example "t_photo.jpg" for "photo.jpg".
        if (!transfer.isPaused()) {
            final CloudFileEvent event = transfer.getEvent();

            boolean isPrivateChat = AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                    event.getConversationId());

            final S3FileUploadMetadataRequestBody requestBody =
                    new S3FileUploadMetadataRequestBody(
                            event.getConversationId(),
                            "t_" + event.getName(),
                            "application/octet-stream",
                            isPrivateChat
                    );

            try {

                BackendApi.getInstance().uploadS3FileMetadata(
                        RequestQueuePolicyMapper.toRequestQueuePolicy(
                                RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW
                        ),
                        AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId(),
                        requestBody,
                        response -> onThumbnailMetadataResponse(transfer, context, response),
                        (response, error) ->
                                onThumbnailMetadataError(context, event, response, error));

            } catch (TalkException e) {
                e.printStackTrace();
                fileFailed(context, event);
            }
        }
    }

    /**
     * Starts an async upload of the thumbnail of the file to s3
     *
     * @param context      The context used to launch the request.
     * @param transfer    The current open session.
     * @param info     The file info about the url to upload etc..
     */
    private void uploadThumbnailOnS3(final Context context,
                                     final FileTransfer transfer,
                                     final S3FileUploadMetadata info) {
        // Same key and encryption handling as the file upload. The thumbnail is read from the
        // thumbnail storage directory under its thumbnail name, and its progress reports are
        // ignored.
        if (!transfer.isPaused()) {
            final CloudFileEvent event = transfer.getEvent();
            final ChatEvent message = transfer.getMessage();
            boolean isEncrypted = false;
            if(AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId())) {
                AppContainer.getInstance()
                        .getPrivateMessagingManager()
                        .setFileKey(event.getConversationId(), info.getKey());
                isEncrypted = AppContainer.getInstance().getPrivateMessagingManager().isEncrypted(event.getConversationId());
            }

            final String filePath = FileUtils.getStorageDir(event, true) + File.separator + FileUtils.buildFileName(
                    event, true);

            final DialogAsyncTask<Void, Integer, TaskResultWithCode> task = new UploadFileTask(event, info, filePath, false, isEncrypted, true);

            task.setListener(new DialogAsyncTask.ResultListener<Integer, TaskResultWithCode>() {
                @Override
                public void onProgress(Integer progres) {
                }

                @Override
                public void onResult(TaskResultWithCode result) {
                    // A paused private event is failed only while its private session is active;
                    // the cached video copy is deleted in both cases before returning.
                    if (transfer.isPaused() && isPrivateEvent(transfer.getEvent())) {
                        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                                transfer.getEvent().getConversationId())) {
                            fileFailed(context, event);
                        }
                        FileUtils.deleteCachedVideo(context, transfer.getEvent());
                        return;
                    }

                    if (result != null && result.isSuccess()) {
                        // FINISHED is saved before the thumbnail URL from the result message is
                        // set on the event; the delivery step below runs afterwards, with the URL
                        // in place.
                        event.setStatus(CloudFileEvent.CloudEventStatus.FINISHED);
                        saveEventStatus(event);

                        String thumbnailUrl = result.getMessage();
                        event.setThumbnailUrl(thumbnailUrl);

                        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                                event.getConversationId())) {
                            PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(event.getConversationId());
                            if (privateChat != null && privateChat.isMuted()) {
                                AppContainer.getInstance().getPrivateMessagingManager().addEventToChat(event, message);
                            } else {
                                AppContainer.getInstance().getConfirmationManager().saveFileEvent(event, message);
                            }
                        } else {
                            AppContainer.getInstance().getConfirmationManager().saveFileEventLocally(event, message, null);
                        }

                        boolean isEmpty;
                        // Frees the head slot once the thumbnail is done, which ends an image or
                        // video upload, and starts the next waiting transfer.
                        synchronized (lock) {
                            AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.uploadThumbnailOnS3()" +
                                    ".AsyncTaskExecutionListener.onPostExecution() " +
                                    "-> removing from openSessions event.getReceiptId(): " +
                                    event.getReceiptId());
                            openSessions.remove(event.getReceiptId());
                            String receiptId = openSessionsQueue.poll();
                            isEmpty = openSessionsQueue.isEmpty();
                            AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.uploadThumbnailOnS3()" +
                                    ".AsyncTaskExecutionListener.onPostExecution() " +
                                    "-> removed from openSessionsQueue: " + receiptId + ", isEmpty(): "
                                    + openSessionsQueue.isEmpty());
                        }

                        if (!isEmpty) {
                            handleNextOpenSession(context);
                        }
                    } else {
                        fileFailed(context, event);
                    }
                }
            });

            task.execute();
            transfer.setTask(task);

            // These two run right after the task is started, not when it finishes: the transfer
            // history record is saved and the cached video is deleted while the thumbnail upload
            // may still be running.
            persistLocally(event);
            FileUtils.deleteCachedVideo(context, event);
        }
    }

    /**
     * Writes only the status of an event already confirmed by the server: conversation, receipt
     * id, author and status go to the repository's sendCloudFileEvent.
     */
    private void persistEventStatus(CloudFileEvent event) {
        AccountRepositoryManager.getInstance()
                .getRepository()
                .sendCloudFileEvent(event.getConversationId(), event.getReceiptId(),
                        event.getAuthorBareJid(), event.getStatus2());
    }

    /**
     * Persists the whole event together with its message; saveEventStatus uses this for events not
     * confirmed by the server.
     */
    private void saveEvent(CloudFileEvent event, ChatEvent message) {
        AccountRepositoryManager.getInstance().getRepository().persistChatEvent(event, message, null);
    }

    /**
     * Fails the event, which also frees its queue slot, when media permissions are missing. From
     * TIRAMISU on, both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are needed whatever the file type;
     * before that, both read and write external storage are needed. A paused session is left
     * untouched.
     */
    private void downloadFile(final Context context, final FileTransfer transfer) {
        final CloudFileEvent event = transfer.getEvent();

        PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();
        boolean shouldReinitialize = false;

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!(permissionManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_IMAGES) && permissionManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_VIDEO))) {
                shouldReinitialize = true;
            }
        }
        else if (!(permissionManager.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE) && permissionManager.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            shouldReinitialize = true;
        }

        if (shouldReinitialize) {
            fileFailed(context, event);
        } else {
            // The private-chat flag is taken once here and reused by the result callback, even if
            // the private session ends meanwhile. STARTED with zero progress is saved before the
            // task runs.
            if (!transfer.isPaused()) {
                boolean isPrivateChat = AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                        transfer.getEvent().getConversationId());
                boolean isEncrypted = false;
                if (isPrivateChat) {
                    isEncrypted =
                            AppContainer
                                    .getInstance()
                                    .getPrivateMessagingManager()
                                    .isEncrypted(transfer.getEvent().getConversationId());
                }
                event.setProgress(0);
                event.setStatus(CloudFileEvent.CloudEventStatus.STARTED);
                saveEventStatus(event);

                final DialogAsyncTask<Void, Integer, TaskResultWithCode>
                        task = new DownloadFileTask(event, true, isEncrypted);
                task.setListener(new DialogAsyncTask.ResultListener<Integer, TaskResultWithCode>() {
                    @Override
                    public void onProgress(Integer progres) {
                        // Every report passes through updateProgress, which drops steps smaller
                        // than 10.
                        updateProgress(event, progres);
                    }

                    @Override
                    public void onResult(TaskResultWithCode result) {
                        if (result != null && result.isSuccess()) {
                            // A download that completes after a private event was paused is failed
                            // only while the private session is active; otherwise it returns with
                            // the event left as it is.
                            if (transfer.isPaused() && isPrivateEvent(transfer.getEvent())) {
                                if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                                        transfer.getEvent().getConversationId())) {
                                    fileFailed(context, event);
                                }
                                return;
                            }

                            event.setStatus(CloudFileEvent.CloudEventStatus.FINISHED);
                            event.setProgress(100);
                            saveEventStatus(event);
                            // Besides the status, the transfer history record is written;
                            // isFileStored reads that record.
                            persistLocally(event);
                            AppLogger.verbose("FileManager", "FileManager.downloadFile() -> "
                                    + event.getReceiptId()+" - success");

                            // Only incoming image and video files outside private chats are
                            // scanned for the gallery; the path uses the storage directory call
                            // with its third flag set.
                            if (!event.isFromSelf() && !isPrivateChat &&
                                    (event.getFileType() == FileType.IMAGE ||
                                    event.getFileType() == FileType.VIDEO)) {
                                String filePath = FileUtils.getStorageDir(event, false, true) + File.separator +
                                        FileUtils.buildFileName(event, false);
                                FileUtils.scanFile(context, filePath, false);
                            }

                            if (event.getFileType() == FileType.VIDEO) {
                                FileUtils.saveVideoToGallery(context, event, false, true);
                            }

                            boolean isEmpty;
                            synchronized (lock) {
                                AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.downloadFile()" +
                                        ".AsyncTaskExecutionListener.onPostExecution() " +
                                        "-> removing from openSessions event.getReceiptId(): " +
                                        event.getReceiptId());
                                openSessions.remove(event.getReceiptId());
                                String receiptId = openSessionsQueue.poll();
                                isEmpty = openSessionsQueue.isEmpty();
                                AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.downloadFile()" +
                                        ".AsyncTaskExecutionListener.onPostExecution() " +
                                        "-> removed from openSessionsQueue: " + receiptId + ", isEmpty(): "
                                        + openSessionsQueue.isEmpty());
                            }

                            if (!isEmpty) {
                                handleNextOpenSession(context);
                            }
                        } else {
                            // A failed download of a paused private-chat transfer whose private
                            // session has since ended returns without failing. Every other failure
                            // marks the event FAILED and frees its slot.
                            if (transfer.isPaused() && isPrivateChat) {
                                if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
                                        transfer.getEvent().getConversationId())) {
                                    return;
                                }
                            }

                            fileFailed(context, event);
                        }
                    }
                });
                task.execute();
                transfer.setTask(task);
            }
        }
    }

    /**
     * Fetches the thumbnail from the event's thumbnail URL and skips voice messages. The success
     * callback only notifies listeners, and the download listener is given the event and the
     * encryption flag of an active private session.
     */
    private void requestDownloadLink(CloudFileEvent event) {
        if (event.getFileType() == FileType.VOICE_MESSAGE) return;

        boolean isEncrypted = false;
        if(AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId())) {
            isEncrypted = AppContainer.getInstance().getPrivateMessagingManager().isEncrypted(event.getConversationId());
        }
        BackendApi.getInstance().downloadThumbnail(
                RequestQueuePolicyMapper.toRequestQueuePolicy(
                        RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW
                ),
                event.getThumbnailUrl(),
                response -> onDownloadInfo(event, response),
                new CloudFileDownloadListener(
                        isEncrypted,
                        event
                )
        );
    }

    /**
     * Delegates to the thumbnail provider, which creates a task that loads the event's thumbnail
     * into the weakly held view.
     */
    public WeakReference<CloudFileThumbTask> loadThumbnail(Context context,
                                                            CloudFileEvent event,
                                                            WeakReference<ImageView> imageViewWeakReference) {
        return AppContainer.getInstance().getThumbnailProvider().createThumbnailTask(context, event, imageViewWeakReference);
    }

    /**
     * Both cache getters delegate to the thumbnail provider: this one through takeCachedThumbnail,
     * getPreviewThumbnail through peekCachedThumbnail.
     */
    public Bitmap getThumbnail(Context context, CloudFileEvent event) {
        return AppContainer.getInstance().getThumbnailProvider().takeCachedThumbnail(context, event);
    }

    public Bitmap getPreviewThumbnail(Context context, CloudFileEvent event) {
        return AppContainer.getInstance().getThumbnailProvider().peekCachedThumbnail(context, event);
    }

    /**
     * Returns the stored installation id, or else builds one from the account username, "@" and
     * the current time in milliseconds and stores it. If the username cannot be read, the empty
     * string is returned and nothing is stored, so a later call tries again.
     */
    public String getInstallationId() {
        String installationId = "";
        if (AppStorage.getInstance().getAccountPrefsStore().hasKeyDefault("installation_id")) {
            installationId = AppStorage.getInstance().getAccountPrefsStore().readString("installation_id", "");
            AppLogger.verbose("FileManager", "### get from prefs" + installationId);
        } else {
            try {
                installationId = AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername()
                        + "@" + Calendar.getInstance().getTimeInMillis();
                AppLogger.verbose("FileManager", "### generated new install id " + installationId);
                AppStorage.getInstance().getAccountPrefsStore().setString("installation_id", installationId);
            } catch (TalkException e) {
                e.printStackTrace();
                AppLogger.error("FileManager", "Could not get userame to install_id");
            }
        }

        return installationId;
    }

    /**
     * Looks in the open sessions first and then in pre-processing; returns null when the receipt
     * id is in neither.
     */
    public CloudFileEvent getEventById(String receiptId) {
        synchronized (lock) {
            FileTransfer transfer = openSessions.get(receiptId);
            if (transfer != null) {
                return transfer.getEvent();
            }
            DownloadTransfer download = preProcessingSessions.get(receiptId);
            if (download != null) {
                return download.getEvent();
            }
        }
        return null;
    }

    public int getConcurrency() {
        return concurrency;
    }

    /**
     * True while any transfer is queued or running in either stage.
     */
    public boolean hasPendingSessions() {
        synchronized (lock) {
            return !preProcessingSessions.isEmpty() || !openSessions.isEmpty();
        }
    }

    /**
     * Handles an incoming cloud file event. Events already in progress are ignored, and files
     * already downloaded only get their history record saved. Otherwise the thumbnail is fetched
     * when it is missing and the file is not stored, and the file itself is queued for download
     * when auto download allows it. An event that auto download skips, that is already stored, or
     * that predates its private chat is marked FAILED.
     */
    public void initialize(Context context, CloudFileEvent event) {
        if (getEventById(event.getReceiptId()) != null) {
            AppLogger.verbose("FileManager", "initialize() called for in-progress event: " + event.getReceiptId());
            return;
        }

        if (FileUtils.isFileDownloaded(event)) {
            persistLocally(event);
            return;
        }

        boolean isFileExistInStorage = isFileStored(event);

        if (!FileUtils.isThumbnailDownloaded(event)) {
            // A video without a thumbnail URL gets the same 96 by 96 placeholder size used for
            // outgoing videos.
            if (FileUtils.isVideoFile(event.getName()) &&
                    TextUtils.isEmpty(event.getThumbnailUrl()) &&
                    event.getFileType() == FileType.VIDEO) {
                event.setWidth(96L);
                event.setHeight(96L);
            }

            if (!isFileExistInStorage) {
                requestDownloadLink(event);
            }
        }

        // Events from before the private chat started are not downloaded again
        PrivateChat privateChat = AppContainer
                .getInstance()
                .getPrivateMessagingManager()
                .findActiveSession(event.getConversationId());

        boolean isOpenFirePastEvent = false;

        // Applies only when the conversation has an active private chat; the event's timestamp is
        // compared with that chat's start time.
        if(privateChat != null) {
            if(event.getTimestamp().before(new Date(privateChat.getStartTime()))) {
                isOpenFirePastEvent = true;
            }
        }

        if (AppContainer.getInstance().getConnectionManager().shouldAutoDownload(event) &&
                !isFileExistInStorage && !isOpenFirePastEvent) {

            // The check, the enqueue and the start all happen under the lock;
            // handleNextOpenSession takes the same lock again, which Java allows for the thread
            // that already holds it. The download starts only when the queue was empty before this
            // event joined.
            synchronized (lock) {
                if (!openSessions.containsKey(event.getReceiptId())) {
                    event.setProgress(0);
                    event.setStatus(CloudFileEvent.CloudEventStatus.PREPARING);
                    saveEventStatus(event);

                    openSessions.put(event.getReceiptId(),
                            new FileTransfer(event, FileTransfer.TransferType.DOWNLOAD));
                    openSessionsQueue.add(event.getReceiptId());

                    int size = openSessionsQueue.size();
                    AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.initialize()" +
                            " -> added to openSessions event.getReceiptId(): " +
                            event.getReceiptId() + ", size(): " + openSessionsQueue.size());

                    if (size == 1) {
                        handleNextOpenSession(context);
                    }
                }
            }
        } else {
            event.setStatus(CloudFileEvent.CloudEventStatus.FAILED);

            // A past event of a private chat gets FAILED on the object, but the status is not
            // saved.
            if(isOpenFirePastEvent) {
              return;
            }

            saveEventStatus(event);
        }
    }

    /**
     * An event is private when its file name without extension ends in "_private":
     * "clip_private.mp4" is private, "clip_private_2.mp4" is not. The original path only decides
     * whether the test runs at all; the test itself always uses the event name.
     */
    public boolean isPrivateEvent(CloudFileEvent event) {
        String filePath = null;
        if (!TextUtils.isEmpty(event.getName())
                && event.getName().contains("_private")) {
            filePath = event.getName();
        } else if (!TextUtils.isEmpty(event.getOriginalFilePath())
                && event.getOriginalFilePath().contains("_private")) {
            filePath = event.getOriginalFilePath();
        }

        if (!TextUtils.isEmpty(filePath)) {
            String nameWithoutExtension = FileUtils.stripExtension(event.getName());
            return nameWithoutExtension.endsWith("_private");
        }

        return false;
    }

    /**
     * A null or empty id is never open; otherwise the result is true when either stage holds the
     * id.
     */
    public boolean isSessionOpen(String receiptId) {
        if(TextUtils.isEmpty(receiptId)) return false;
        synchronized (lock) {
            return openSessions.get(receiptId) != null || preProcessingSessions.get(receiptId) != null;
        }
    }

    /**
     * A file counts as stored when the transfer history store has a record for its receipt id, as
     * written by persistLocally.
     */
    public boolean isFileStored(final CloudFileEvent event) {
        return AppStorage.getInstance().getFileTransferHistoryStore()
                .getRecord(event.getReceiptId()) != null;
    }

    /**
     * True when at least one pre-processing transfer belongs to the conversation;
     * hasOpenSessionsFor does the same over the open sessions.
     */
    public boolean hasPreProcessingFor(String conversationId) {
        synchronized (lock) {
            int found = 0;
            for (DownloadTransfer transfer : preProcessingSessions.values()) {
                if (transfer.getEvent().getConversationId().equals(conversationId)) {
                    ++found;
                }
            }

            return found > 0;
        }
    }

    public boolean hasOpenSessionsFor(String conversationId) {
        synchronized (lock) {
            int found = 0;
            for (FileTransfer transfer : openSessions.values()) {
                if (transfer.getEvent().getConversationId().equals(conversationId)) {
                    ++found;
                }
            }

            return found > 0;
        }
    }

    /**
     * Listeners are called on the caller's thread, in the order they were added.
     */
    public void notifyListeners(ChatEvent event) {
        for (FileEventListener listener : listeners) {
            listener.onEventChanged(event);
        }
    }

    public void addListener(FileEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Cancel all sessions ending/removing user events
     * @param context       The context used to cancel.
     * @param conversationId    The conversation caller id.
     */
    public void deleteChatFiles(Context context, String conversationId) {
        // Drops the conversation's transfers without saving any status. It then deletes the
        // outgoing files whose path contains the conversation id, the cached video of each cached
        // cloud file event, the conversation's transfer history rows and its media store entries.
        // The file and history deletions run asynchronously.
        removeSessionsForUser(conversationId);
        FileUtils.deleteFilesWithPathContainingAsync(context, FileUtils.getOutgoingDirPath(false), conversationId);
        List<SelectableEvent> list = AppContainer.getInstance().getConfirmationManager()
                .getCachedEvents(conversationId);

        if (list != null) {
            for (SelectableEvent selectableEvent : list) {
                if (selectableEvent.getEvent() instanceof CloudFileEvent)
                FileUtils.deleteCachedVideo(context, (CloudFileEvent) selectableEvent.getEvent());
            }
        }
        AppStorage.getInstance().getFileTransferHistoryStore().deleteByConversationAsync(conversationId); // deletes the rows of the conversation jid
        ScopedStorageUtils.deleteFileFromMediaStore(conversationId);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Acts only while the container's file manager has not marked cleanup done. It hands the three
     * in-progress states and FAILED to the chat event store's hasEventType, then sets the flag so
     * later calls do nothing.
     */
    public void markPendingAsFailed() {
        if(!AppContainer
                .getInstance()
                .getFileManager().isCleanupDone()) {

            List<FileTransferState> states = new ArrayList<>();
            states.add(FileTransferState.PENDING);
            states.add(FileTransferState.PREPARING);
            states.add(FileTransferState.STARTED);

            AppStorage
                    .getInstance()
                    .getChatEventStore()
                    .hasEventType(states, FileTransferState.FAILED);

            AppContainer
                    .getInstance()
                    .getFileManager().markCleanupDone();
        }
    }

    /**
     * Queues an existing event for sending with no alert, no delay and no uri, unless it is
     * already in the upload queue. The lock stays held through prepareAndQueueSend, whose own
     * synchronized blocks re-enter it.
     */
    public void sendFile(Context context, CloudFileEvent event) {
        synchronized (lock) {
            if (!openSessions.containsKey(event.getReceiptId())) {
                prepareAndQueueSend(context, event, false, 0, false, false);
            }
        }
    }

    /**
     * Builds an outgoing event for a local file and queues it. A given content uri is preferred
     * for the type lookup and the transfer; otherwise a file uri is made from the path. A null
     * path shows a toast and returns null, and a TalkException also returns null.
     */
    public CloudFileEvent sendLocalFile(Context context,
                                        String conversationId, String
                                                filePath, boolean isShouldAlertIfNotSupported,
                                        long delay,
                                        boolean isResumed,
                                        boolean isDeleteMedia,
                                        boolean isVoiceMessage,
                                        ChatEvent message, Uri... uris) {
        if (filePath != null) {
            try {
                File file = new File(filePath);
                Uri fileUri = null;

                if(uris.length > 0 && uris[0] != null) {
                    fileUri = uris[0];
                } else {
                    fileUri = Uri.fromFile(file);
                }

                String fileName = file.getName();
                String mimeType = "";

                // For files that are not voice messages, the extension's type wins, then the type
                // guessed from the name, then the content resolver's, then
                // application/octet-stream. Example: "/x/report.pdf" gives the extension ".pdf",
                // which is reduced to "pdf" and mapped to application/pdf. Voice messages always
                // get the custom voice type.
                if (!isVoiceMessage) {
                    mimeType = context.getContentResolver().getType(fileUri);

                    String nameMimeType = URLConnection.guessContentTypeFromName(filePath);
                    String extensionMimeType = "";
                    String extension = "";

                    if (filePath.lastIndexOf(".") != -1) {
                        extension = filePath.substring(filePath.lastIndexOf("."));
                        extension = MimeTypeMap.getFileExtensionFromUrl(extension);

                        extensionMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }

                    AppLogger.verbose("FileManager", " mime types detected " + mimeType + "," + nameMimeType + "," + extensionMimeType);

                    if (!TextUtils.isEmpty(extensionMimeType)) {
                        mimeType = extensionMimeType;
                    }
                    else if (!TextUtils.isEmpty(nameMimeType)) {
                        mimeType = nameMimeType;
                    }

                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "application/octet-stream";
                    }
                } else {
                    mimeType = "audio/woow.voice-message";
                }

                String id = AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain();

                // New events start with no ids or urls, the current time, the user as author,
                // UNCONFIRMED and PENDING. The size is the file's length on disk, which is 0 when
                // nothing exists at the path.
                CloudFileEvent event = new CloudFileEvent(null,
                        ChatEvent.EventType.CLOUD_FILE,
                        Calendar.getInstance().getTime(),
                        conversationId,
                        id,
                        ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                        fileName,
                        null,
                        null,
                        mimeType,
                        file.length(),
                        CloudFileEvent.CloudEventStatus.PENDING,
                        false,
                        message);

                event.setOriginalFilePath(filePath);
                event.setMediaStoreUri(fileUri);

                prepareAndQueueSend(context,
                        event,
                        isShouldAlertIfNotSupported,
                        delay,
                        isResumed,
                        isDeleteMedia,
                        fileUri);

                return event;
            } catch (TalkException e) {
                e.printStackTrace();
            }

            return null;
        } else {
            Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Works like sendLocalFile but for a content uri: the type comes only from the content
     * resolver, the name and size come from its OpenableColumns query, the original path is the
     * uri's path, and no message is attached.
     */
    public CloudFileEvent sendUriFile(Context context,
                                      String conversationId, Uri fileUri,
                                      boolean isShouldAlertIfNotSupported,
                                      long delay,
                                      boolean isResumed,
                                      boolean isDeleteMedia,
                                      boolean isVoiceMessage) {
        if (fileUri != null) {
            try {
                String mimeType;
                mimeType = context.getContentResolver().getType(fileUri);

                if (!isVoiceMessage) {
                    AppLogger.verbose("FileManager", " mime types detected " + mimeType);

                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "application/octet-stream";
                    }
                } else {
                    mimeType = "audio/woow.voice-message";
                }

                String id = AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain();

                CloudFileEvent event = new CloudFileEvent(null,
                        ChatEvent.EventType.CLOUD_FILE,
                        Calendar.getInstance().getTime(),
                        conversationId,
                        id,
                        ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                        queryDisplayName(context, fileUri),
                        null,
                        null,
                        mimeType,
                        querySize(context, fileUri),
                        CloudFileEvent.CloudEventStatus.PENDING,
                        false,
                        null);

                event.setOriginalFilePath(fileUri.getPath());

                prepareAndQueueSend(context,
                        event,
                        isShouldAlertIfNotSupported,
                        delay,
                        isResumed,
                        isDeleteMedia,
                        fileUri);

                return event;
            } catch (TalkException e) {
                e.printStackTrace();
            }

            return null;
        } else {
            Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }

    /**
     * Queues a download the user asked for, unless it is already open or less than 20 MB of
     * storage is free, in which case a toast explains. It starts at once when the queue was empty;
     * otherwise the event is set to PREPARING with zero progress on the object only, without
     * saving.
     */
    public void startDownload(Context context, CloudFileEvent event) {
        Log.v("FileManager", "FileManager.startDownload() -> begin");
        int size = 0;

        synchronized (lock) {
            if (openSessions.containsKey(event.getReceiptId())) {
                return;
            }

            if (FileUtils.getAvailableStorageMb() < 20.0f) {
                Toast.makeText(context, context.getResources().getString(R.string.low_storage), Toast.LENGTH_LONG).show();
                return;
            }

            AppLogger.debug("FILE_TRANSFER_TEMP", "FileManager.startDownload()() -> adding to openSessions event.getReceiptId(): "
                    +event.getReceiptId());
            openSessions.put(event.getReceiptId(),new FileTransfer(event, FileTransfer.TransferType.DOWNLOAD));
            openSessionsQueue.add(event.getReceiptId());
            size = openSessionsQueue.size();
        }

        if(size == 1) {
            handleNextOpenSession(context);
        } else {
            event.setProgress(0);
            event.setStatus(CloudFileEvent.CloudEventStatus.PREPARING);
        }
    }

    public void removeListener(FileEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The status is routed by chat. An active private session updates the event through the
     * private messaging manager. Otherwise a server-confirmed event gets only its status written
     * and the listeners notified, and an unconfirmed one is persisted whole with its message.
     */
    public void saveEventStatus(CloudFileEvent event) {
        boolean isPrivateChat = AppContainer
                .getInstance()
                .getPrivateMessagingManager()
                .isActiveSession(event.getConversationId());

        if (isPrivateChat) {
            AppContainer
                    .getInstance()
                    .getPrivateMessagingManager()
                    .updateEvent(event);
        } else {
            if (event.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
                persistEventStatus(event);
                notifyListeners(event);
            } else {
                saveEvent(event, event.getEvent());
            }
        }
    }

    /**
     * Writes the event's transfer history record and ignores events that are not cloud file
     * events. Before a file in an active private chat gets its first record, its base name, built
     * from the conversation and receipt id, is registered with the private messaging manager for
     * later deletion.
     */
    public void persistLocally(ChatEvent event) {
        if (!(event instanceof CloudFileEvent)) {
            return;
        }

        CloudFileEvent cloudFileEvent = (CloudFileEvent)event;

        // Files of private chats that are not stored yet are tracked as pending
        if ((AppStorage.getInstance().getFileTransferHistoryStore().getRecord(event.getReceiptId())) == null) {
            if(AppContainer.getInstance().getPrivateMessagingManager()
                    .isActiveSession(event.getConversationId())) {
                String baseName = FileUtils.buildBaseName(
                        event.getConversationId(), event.getReceiptId());
                AppContainer
                        .getInstance()
                        .getPrivateMessagingManager()
                        .addPendingFileDelete(event.getConversationId(), baseName);
            }
        }

        AppStorage.getInstance().getFileTransferHistoryStore().save(
                CloudFileEventMapper.toFileTransferEntity(cloudFileEvent));
    }

    /**
     * Under the lock, each transfer in either stage that is not FINISHED is cancelled, marked
     * FAILED, saved and removed from its map and its queue. Pre-processing entries are flagged
     * cancelled and open ones paused, so their pending callbacks see that state. FINISHED entries
     * stay, and no next transfer is started.
     */
    public void cancelAll() {

        synchronized (lock) {
            for (Iterator<DownloadTransfer> it = preProcessingSessions.values().iterator(); it.hasNext(); ) {
                DownloadTransfer session = it.next();
                if (session != null &&
                        session.getEvent().getStatus2() !=
                                CloudFileEvent.CloudEventStatus.FINISHED) {
                    AppContainer
                            .getInstance()
                            .getFileManager()
                            .cancelSession(WoowApplication.getAppContext(),
                            session.getEvent());

                    session.getEvent().setStatus(
                            CloudFileEvent.CloudEventStatus.FAILED);

                    saveEventStatus(session.getEvent());
                    session.cancel();
                    session.setCancelled(true);
                    it.remove();
                    preProcessingSessionsQueue.remove(session.getEvent().getReceiptId());
                }
            }

            for (Iterator<FileTransfer> it = openSessions.values().iterator(); it.hasNext(); ) {
                FileTransfer session = it.next();
                if (session != null &&
                        session.getEvent().getStatus2() !=
                                CloudFileEvent.CloudEventStatus.FINISHED) {

                    AppContainer.getInstance().getFileManager().cancelSession(WoowApplication.getAppContext(),
                            session.getEvent());
                    session.getEvent().setStatus(
                            CloudFileEvent.CloudEventStatus.FAILED);

                    saveEventStatus(session.getEvent());
                    session.cancel();
                    session.setPaused(true);
                    it.remove();
                    openSessionsQueue.remove(session.getEvent().getReceiptId());
                }
            }
        }
    }

    /** Whether markPendingAsFailed has run since the app started. */
    public boolean isCleanupDone() {
        return cleanupDone;
    }

    public void markCleanupDone() {
        cleanupDone = true;
    }

    /**
     * Only open sessions are looked up: the transfer found there is cancelled and paused, while
     * its entry stays in the map and the queue. An unknown id does nothing.
     */
    public void cancelSession(Context context, CloudFileEvent event) {
        FileTransfer session = openSessions.get(event.getReceiptId());
        if(session != null) {
            session.cancel();
            session.setPaused(true);
        }
    }

    /**
     * Drops open sessions still in PREPARING when auto download no longer applies to them or their
     * file is already stored; each one is cancelled, marked FAILED, saved and removed from the map
     * and the queue. Other sessions stay queued.
     */
    public void cancelPreparingSessions(Context context) {
        synchronized (lock) {
            for (Iterator<Map.Entry<String, FileTransfer>> iterator =
                 openSessions.entrySet().iterator();
                 iterator.hasNext(); ) {
                Map.Entry<String, FileTransfer> entry = iterator.next();
                FileTransfer session = entry.getValue();
                if (session != null &&
                        session.getEvent().getStatus2() == CloudFileEvent.CloudEventStatus.PREPARING) {

                    if (!AppContainer.getInstance()
                            .getConnectionManager()
                            .shouldAutoDownload(session.getEvent()) ||
                            isFileStored(session.getEvent())) {

                        AppContainer.getInstance().getFileManager().cancelSession(context,
                                session.getEvent());
                        session.getEvent().setStatus(CloudFileEvent.CloudEventStatus.FAILED);

                        saveEventStatus(session.getEvent());
                        openSessionsQueue.remove(session.getEvent().getReceiptId());
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Works like cancelAll restricted to one conversation, except that FAILED is set and saved
     * only when that conversation has no active private session; in an active one the events keep
     * their status.
     */
    public void cancelSessionsForUser(Context context, String conversationId) {
        synchronized (lock) {
            for (Iterator<DownloadTransfer> it = preProcessingSessions.values().iterator(); it.hasNext(); ) {
                DownloadTransfer session = it.next();
                if (session != null &&
                        session.getEvent().getConversationId().equals(conversationId) &&
                        session.getEvent().getStatus2() !=
                                CloudFileEvent.CloudEventStatus.FINISHED) {
                    AppContainer
                            .getInstance()
                            .getFileManager()
                            .cancelSession(context,
                            session.getEvent());

                    if (!AppContainer
                            .getInstance()
                            .getPrivateMessagingManager()
                            .isActiveSession(conversationId)) {
                        session.getEvent().setStatus(
                                CloudFileEvent.CloudEventStatus.FAILED);

                        saveEventStatus(session.getEvent());
                    }
                    session.cancel();
                    session.setCancelled(true);
                    it.remove();
                    preProcessingSessionsQueue.remove(
                            session.getEvent().getReceiptId());
                }
            }

            for (Iterator<FileTransfer> it = openSessions.values().iterator(); it.hasNext(); ) {
                FileTransfer session = it.next();
                if (session != null &&
                        session.getEvent().getConversationId().equals(conversationId) &&
                        session.getEvent().getStatus2() !=
                                CloudFileEvent.CloudEventStatus.FINISHED) {

                    AppContainer
                            .getInstance()
                            .getFileManager()
                            .cancelSession(context,
                                    session.getEvent());

                    if (!AppContainer
                            .getInstance()
                            .getPrivateMessagingManager()
                            .isActiveSession(conversationId)) {
                        session.getEvent().setStatus(
                                CloudFileEvent.CloudEventStatus.FAILED);

                        saveEventStatus(session.getEvent());
                    }
                    session.cancel();
                    session.setPaused(true);
                    it.remove();
                    openSessionsQueue.remove(session.getEvent().getReceiptId());
                }
            }
        }
    }

    /**
     * Cancels and drops every transfer of the conversation in both stages, finished or not,
     * without changing or saving any status.
     */
    public void removeSessionsForUser(String conversationId) {
        synchronized (lock) {
            for (Iterator<DownloadTransfer> it = preProcessingSessions.values().iterator(); it.hasNext(); ) {
                DownloadTransfer session = it.next();
                if (session != null &&
                        session.getEvent().getConversationId().equals(conversationId)) {
                    session.cancel();
                    session.setCancelled(true);
                    it.remove();
                    preProcessingSessionsQueue.remove(
                            session.getEvent().getReceiptId());
                }
            }

            for (Iterator<FileTransfer> it = openSessions.values().iterator(); it.hasNext(); ) {
                FileTransfer session = it.next();
                if (session != null &&
                        session.getEvent().getConversationId().equals(conversationId)) {
                    session.cancel();
                    session.setPaused(true);
                    it.remove();
                    openSessionsQueue.remove(session.getEvent().getReceiptId());
                }
            }
        }
    }
}
