/*
 * Downloads a cloud file's URL to local storage on a background task, optionally passing each
 * chunk through a stream-encryption session, and reports success with the server's Location
 * header. With retry off it makes one attempt. With retry on it makes up to three, stopping early
 * on cancellation, network loss or event progress above zero. A failed attempt deletes the partial
 * file. On Android 10 and later, a finished file outside an active private session is added to the
 * MediaStore and its local copy deleted.
 */
package com.velvevel.talk.features.filetransfer;

import android.net.Uri;
import android.os.Build;

import com.torlarex.commons.asynctask.DialogAsyncTask;
import com.torlarex.commons.asynctask.taskresults.TaskResultWithCode;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IStreamEncryption;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.MediaType;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DownloadFileTask extends DialogAsyncTask<Void, Integer, TaskResultWithCode> {
    private CloudFileEvent event;
    /**
     * retryCount counts the attempts made so far and is never reset, so each task instance gets at
     * most three attempts.
     */
    private boolean retry;
    private int retryCount;
    private boolean encrypted;

    /**
     * Task that handles the downloading of a file with HttpUrlConnection
     * @param event - the event from which the download url must be extracted
     */
    public DownloadFileTask(CloudFileEvent event, boolean retry, boolean encrypted) {
        this.event = event;
        this.retry = retry;
        this.encrypted = encrypted;
    }

    @Override
    protected TaskResultWithCode doInBackground(Void... params) {

        result = new TaskResultWithCode(false);

        // Without retry the loop body always returns on its first pass. With retry it runs for
        // retryCount 0, 1 and 2, as long as no progress has been recorded on the event.
        while (!retry || (retry && retryCount <= 2
                && event != null && event.getProgress() <= 0)) {

            HttpURLConnection httpUrlConnection = null;
            InputStream input = null;
            OutputStream output = null;
            IStreamEncryption streamEncryption = null;
            try {
                // Reads are smaller on mobile data, 1,024 bytes against 32,768 otherwise, and the
                // same size sets both the stream buffer and the read array.
                final int DOWNLOAD_BUFFER_SIZE = DeviceUtils.isMobileDataConnected(WoowApplication.getAppContext()) ? 1_024 : 32_768;

                URL url = new URL(event.getUrl());

                httpUrlConnection = (HttpURLConnection) url.openConnection();
                httpUrlConnection.setRequestProperty("Accept", "application/octet-stream");

                httpUrlConnection.setReadTimeout(30000); // milliseconds -> 30s
                httpUrlConnection.setConnectTimeout(15000); // milliseconds -> 15s

                // getContentLength is -1 when the server sends no length, which turns off both
                // progress reporting and the size check after the loop.
                int fileLength = httpUrlConnection.getContentLength();
                int progress = 0;


                // download the file
                input = new BufferedInputStream(httpUrlConnection.getInputStream(),
                        DOWNLOAD_BUFFER_SIZE);

                String destinationFilePath = FileUtils.getStorageDir(event, false, true)
                        + File.separator + FileUtils.buildFileName(event,false);
                streamEncryption = null;
                // The session is used only when the caller asked for it and the user cache has
                // encryption enabled. It is keyed on the conversation id, initialised with false
                // where the upload task passes true, and the jid is released right after.
                if (encrypted && AppContainer.getInstance().getUserCache().isEncryptionEnabled()) {
                    IJid jid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
                    jid.SetJidStr(event.getConversationId());
                    streamEncryption = AppContainer.getInstance().getWoowTalkApi().GetFactory()
                            .CreateIStreamEncryption();
                    AppContainer.getInstance().getWoowTalkApi()
                            .StreamEncryptionPrivateSessionInit(streamEncryption, jid, false);
                    jid.Release();
                }
                output = new FileOutputStream(destinationFilePath);

                byte data[] = new byte[DOWNLOAD_BUFFER_SIZE];
                long total = 0;
                int count;
                int lastProgress = 0;
                while (!isCancelled() && (count = input.read(data)) != -1) {
                    total += count;
                    // Progress is a whole percentage, published only after it rises by at least 10
                    // points. For example, with a 200,000-byte file and 32,768-byte reads, the
                    // first read gives 16 and is published, and the second gives 32 and is
                    // published.
                    progress = (int) (total * 100 / fileLength);
                    if (fileLength > 0 && progress - lastProgress >= 10) {
                        publishProgress(progress);
                        lastProgress = progress;
                    }
                    if (encrypted && streamEncryption != null) {
                        // Process takes a whole array, so the buffer is trimmed to the bytes
                        // actually read; the last read is usually shorter than the buffer.
                        output.write(streamEncryption.Process(Arrays.copyOf(data, count)));
                    } else {
                        output.write(data, 0, count);
                    }
                }

                if (encrypted && streamEncryption != null) {
                    // The final output of the session is written after the last chunk. The session
                    // is released and nulled so that the finally block does not release it again.
                    byte finalBytes[] = streamEncryption.ProcessFinal();
                    streamEncryption.Release();
                    streamEncryption = null;
                    output.write(finalBytes);
                }
                output.flush();
                output.close();
                input.close();


                String message = httpUrlConnection.getResponseMessage();
                int responseCode = httpUrlConnection.getResponseCode();
                AppLogger.debug("WOOW_DOWNLOAD_FILE", "DownloadFileWithHttpUrlConnectionTask -> " + event.getReceiptId() + " response: " + message + " " + responseCode);


                // An attempt fails when the task is cancelled, on a non-2xx code, or when a known
                // length differs from the bytes received, for example 150,000 of 200,000.
                if (isCancelled() || responseCode < 200 || responseCode >= 300 || (fileLength != -1 && total != fileLength)) {
                    // The last argument is true in each case where no further attempt follows:
                    // cancelled, retry off, the third attempt, or progress already above zero.
                    FileUtils.deleteCloudFile(WoowApplication.getAppContext(), event, false, isCancelled() || !retry || (retry && retryCount >= 2
                            || event.getProgress() > 0));
                    httpUrlConnection.disconnect();
                    if (isCancelled() || !retry) {
                        return new TaskResultWithCode(false, responseCode, null);
                    }
                } else {

                    //Obtaining data from the results (obtaining the file metadata suh as the path)
                    String filepath = httpUrlConnection.getHeaderField("Location");

                    // The Location header is read before disconnecting. It becomes the returned
                    // path and may be null when the server sends none.
                    httpUrlConnection.disconnect();

                    //On Android 10 or higher, files of non-private conversations are added to the MediaStore
                    // and deleted from private storage
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q 
                            && !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId())) {

                        //Adding the file to the MediaStore and deleting it from the cache directory
                        MediaType mediaType = MediaTypeMapper.toMediaType(event.getFileType());

                        // An existing MediaStore entry for the receipt id is reused before a new
                        // one is added, so a repeated download adds no second entry.
                        Uri mediaStoreUri = ScopedStorageUtils.findMediaStoreUri(event.getReceiptId(),
                                mediaType);
                        if (mediaStoreUri == null) {
                            mediaStoreUri = ScopedStorageUtils.addFileToMediaStore(destinationFilePath,
                                    mediaType,
                                    FileUtils.buildFileName(event, false), event.isFromSelf());
                        }

                        // The local copy is deleted only once a MediaStore URI exists; if adding
                        // fails, the file stays in private storage.
                        if (mediaStoreUri != null) {
                            event.setMediaStoreUri(mediaStoreUri);

                            //Deleting the file from the local storage
                            File localFileToDelete = new File(destinationFilePath);
                            localFileToDelete.delete();

                        }
                    }
                    return new TaskResultWithCode(true, responseCode, filepath);
                }
            } catch (Exception e) {
                AppLogger.error("WOOW_DOWNLOAD_FILE", "DownloadFileWithHttpUrlConnectionTask -> " + event.getReceiptId() + "; isCancelled(): " + isCancelled() + " - Exception: " + e.getMessage());
                FileUtils.deleteCloudFile(WoowApplication.getAppContext(), event, false, isCancelled() || !retry || (retry && retryCount >= 2
                        || event.getProgress() > 0));
                if (isCancelled() || !retry) {
                    return new TaskResultWithCode(false);
                }
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. It
                // ends the task at once, without deleting the partial file or retrying.
                AppLogger.error("WOOW_DOWNLOAD_FILE", "DownloadFileWithHttpUrlConnectionTask -> " + event.getReceiptId() + " - OutOfMemoryError: " + e.getMessage());
                return new TaskResultWithCode(false);
            } finally {
                // Runs after every attempt, including the returns above. Closing an already closed
                // stream again has no effect, and any IOException is ignored.
                closeQuietly(output);
                closeQuietly(input);
                if (streamEncryption != null) {
                    streamEncryption.Release();
                }
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }

            if (retry) {
                if (!DeviceUtils.isNetworkConnected(WoowApplication.getAppContext())) {
                    return new TaskResultWithCode(false);
                }
                retryCount++;
                if (retryCount <= 2 && event != null && event.getProgress() <= 0) {
                    // Waits in one-second steps until retryCount × 1,500 ms is reached, checking
                    // for cancellation after each step. That is 2 s after the first failure
                    // (sleeps at 0 and 1,000) and 3 s after the second (sleeps at 0, 1,000 and
                    // 2,000).
                    int aux = 0;
                    while (aux < retryCount * 1500 && !isCancelled()) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            return new TaskResultWithCode(false);
                        }
                        aux = aux + 1000;
                        if (isCancelled()) {
                            return new TaskResultWithCode(false);
                        }
                    }
                }
            }
        }
        // Reached when the attempts are used up or the event's progress rose above zero between
        // attempts.
        return new TaskResultWithCode(false);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
