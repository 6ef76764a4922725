/*
 * Uploads a local file to S3 as a multipart POST form built from the given upload metadata,
 * optionally encrypting it first into a temporary file, and reports success with the server's
 * Location header. With retry off it makes one attempt; with retry on it makes up to three while
 * the event shows no progress. The temporary file is deleted before each of the method's returns.
 * On Android 10 and later, unless skipLocalUpdate is set or the conversation has an active private
 * session, the source file is added to the MediaStore and its local copy deleted.
 */
package com.velvevel.talk.features.filetransfer;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.torlarex.commons.asynctask.DialogAsyncTask;
import com.torlarex.commons.asynctask.taskresults.TaskResultWithCode;
import com.torlarex.pojolib.backendapi.S3FileUploadMetadata;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IStreamEncryption;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.MediaType;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ProgressRequestBody;
import com.velvevel.talk.utils.ScopedStorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class UploadFileTask extends DialogAsyncTask<Void, Integer, TaskResultWithCode> {
    private CloudFileEvent event;
    private S3FileUploadMetadata uploadMetadata;
    private boolean retry;
    /**
     * Counts the attempts made by this instance and is never reset.
     */
    private int retryCount;
    private String filePath;
    private boolean encrypt;
    /**
     * Path of the encrypted copy from the current attempt, or null once deleteTempFile has run.
     */
    private String tempFilePath;
    /**
     * When set, the event's hash is left unchanged and the MediaStore step is skipped.
     */
    private boolean skipLocalUpdate;

    /**
     * Task that handles the uploading of a file
     * @param event - the event to store the data about the task
     * @param uploadMetadata - the upload metadata from S3
     * @param filePath - the path of the file to upload
     */
    public UploadFileTask(CloudFileEvent event, S3FileUploadMetadata uploadMetadata, String filePath, boolean retry, boolean encrypt, boolean skipLocalUpdate) {
        this.retry = retry;
        this.filePath = filePath;
        this.event = event;
        this.uploadMetadata = uploadMetadata;
        this.encrypt = encrypt;
        this.skipLocalUpdate = skipLocalUpdate;
    }


    /**
     * Does nothing when no temporary file is recorded. Clearing the field afterwards makes
     * repeated calls harmless.
     */
    private void deleteTempFile() {
        if (TextUtils.isEmpty(tempFilePath))
            return;
        File tempFile = new File(tempFilePath);
        if (tempFile.exists())
            tempFile.delete();
        tempFilePath = null;
    }

    @Override
    protected TaskResultWithCode doInBackground(Void... params) {

        // Same attempt rule as the download: one pass without retry, otherwise passes for
        // retryCount 0, 1 and 2 while the event's progress is not above zero.
        while (!retry || (retry && retryCount <= 2 && event != null && event.getProgress() <= 0)) {
            //Creating the client and defining the parameters to be sent on the form data of the request
            HttpParams httpParameters = new BasicHttpParams();
            // A fresh client with 15 s connect and 20 s socket timeouts is built for every attempt
            // and shut down in the finally block.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 15000); // milliseconds -> 15s
            HttpConnectionParams.setSoTimeout(httpParameters, 20000); // milliseconds -> 20s
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpEntityEnclosingRequestBase post = new HttpPost(uploadMetadata.getUrl());

            // S3 form uploads take the policy fields before the file, and the file part must come
            // last, so it is added only after these fields.
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.addPart(
                    "key", new StringBody(uploadMetadata.getKey(), ContentType.TEXT_PLAIN));
            builder.addPart(
                    "acl", new StringBody(uploadMetadata.getAcl(), ContentType.TEXT_PLAIN));
            builder.addPart(
                    "AWSAccessKeyId", new StringBody(uploadMetadata.getAwsAccessKeyId(), ContentType.TEXT_PLAIN));
            builder.addPart(
                    "policy", new StringBody(uploadMetadata.getPolicy(), ContentType.TEXT_PLAIN));
            builder.addPart(
                    "signature", new StringBody(uploadMetadata.getSignature(), ContentType.TEXT_PLAIN));
            builder.addPart(
                    "Content-Type", new StringBody("application/octet-stream", ContentType.TEXT_PLAIN));

            try {
                // Encryption needs both the caller's flag and the user-cache setting. The session
                // is keyed on the conversation id and initialised with true, where the download
                // passes false.
                if (encrypt && AppContainer.getInstance().getUserCache().isEncryptionEnabled()) {
                    final int BUFFER_SIZE = 32_768;
                    byte data[] = new byte[BUFFER_SIZE];
                    IJid jid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
                    jid.SetJidStr(event.getConversationId());
                    IStreamEncryption streamEncryption = AppContainer.getInstance().getWoowTalkApi()
                            .GetFactory().CreateIStreamEncryption();
                    boolean isEncrypted = AppContainer.getInstance().getWoowTalkApi()
                            .StreamEncryptionPrivateSessionInit(streamEncryption, jid, true);
                    jid.Release();
                    AppLogger.verbose("WOOW_UPLOAD_FILE", String.valueOf(isEncrypted));
                    if (isEncrypted) {
                        int count;
                        // Removes a temporary file left by an earlier attempt before the new one
                        // is written under the same name in the temp directory.
                        deleteTempFile();
                        File originalFile = new File(filePath);
                        InputStream input = new FileInputStream(originalFile);
                        OutputStream output = null;
                        try {
                            FileUtils.ensureMediaDirExists();
                            tempFilePath = AppConstants.tempDirectory + File.separator
                                    + FileUtils.getFileNameFromPath(filePath) + ".tmp";
                            File destinationFile = new File(tempFilePath);
                            output = new FileOutputStream(destinationFile);
                            AppLogger.debug("WOOW_UPLOAD_FILE", originalFile.length() + "");
                            while (!isCancelled() && (count = input.read(data)) != -1) {
                                // The buffer is trimmed to the bytes read, since Process takes a
                                // whole array.
                                output.write(streamEncryption.Process(Arrays.copyOf(data, count)));
                            }
                            input.close();
                            // Cancellation ends the read loop early, but the session is still
                            // finalised and released here.
                            byte finalBytes[] = streamEncryption.ProcessFinal();
                            streamEncryption.Release();
                            output.write(finalBytes);
                            output.flush();
                            output.close();
                        } finally {
                            // Closes both streams again on any exit, so an exception during
                            // encryption does not leave them open. A second close has no effect.
                            input.close();
                            if (output != null)
                                output.close();
                        }
                        File file = new File(tempFilePath);
                        // The MD5 is taken over the encrypted temporary file, which holds the
                        // bytes actually sent, not over the original.
                        if (!skipLocalUpdate)
                            event.setHash(AppUtils.computeFileMd5(file));
                        builder.addPart("file", new FileBody(file));
                    }
                } else {
                    File file = new File(filePath);
                    // Without encryption, the MD5 covers the original file exactly as it is
                    // uploaded.
                    if (!skipLocalUpdate)
                        event.setHash(AppUtils.computeFileMd5(file));
                    builder.addPart("file",new FileBody(file));
                }
            } catch (IOException e) {
                // A failure while preparing the file ends the task even when retry is on.
                deleteTempFile();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
                return new TaskResultWithCode(false);
            }

            ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build());
            progressRequestBody.setListener(new ProgressRequestBody.ProgressListener() {
                float lastProgress = 0;

                @Override
                public void onProgress(float progress) {
                    // Cancellation is noticed only when progress is reported. It stops the request
                    // body and calls cancel(false), which does not ask for the thread to be
                    // interrupted.
                    if (UploadFileTask.this.isCancelled()) {
                        progressRequestBody.cancel();
                        UploadFileTask.this.cancel(false);
                    } else {
                        if (progress - lastProgress >= 10)
                            publishProgress((int) progress);
                    }
                }
            });
            post.setEntity(progressRequestBody);

            //obtaining the response from the server
            HttpResponse response;
            try {
                response = httpClient.execute(post);

                // Every status is logged, but only a 2xx code counts as success, and its Location
                // header supplies the returned path.
                int responseCode = response.getStatusLine().getStatusCode();
                AppLogger.debug("WOOW_UPLOAD_FILE", "UploadFileWithHttpUrlConnectionTask -> " + event.getReceiptId() + " response: " + response.getStatusLine().toString());

                if (responseCode >= 200 && responseCode < 300) {
                    //Obtaining data from the results (obtaining the file metadata suh as the path)
                    String filepath = response.getFirstHeader("Location").getValue();
                    AppLogger.verbose("WOOW_UPLOAD_FILE", filepath);
                    // The temporary copy is no longer needed once the server has accepted the
                    // upload.
                    deleteTempFile();

                    //On Android 10 or higher, files of non-private conversations are added to the MediaStore
                    // and deleted from private storage
                    if (!skipLocalUpdate && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId()))) {

                        //Adding the file to the MediaStore and deleting it from the cache directory
                        MediaType mediaType = MediaTypeMapper.toMediaType(event.getFileType());

                        // An existing MediaStore entry for the receipt id is reused. Otherwise the
                        // original file, not the encrypted copy, is added.
                        Uri mediaStoreUri = ScopedStorageUtils.findMediaStoreUri(event.getReceiptId(),
                                mediaType);
                        if (mediaStoreUri == null) {
                            mediaStoreUri = ScopedStorageUtils.addFileToMediaStore(filePath,
                                    mediaType,
                                    FileUtils.buildFileName(event, false), event.isFromSelf());
                        }

                        // The original local file is deleted only when a MediaStore URI was
                        // obtained.
                        if (mediaStoreUri != null) {
                            event.setMediaStoreUri(mediaStoreUri);

                            //Deleting the file from the local storage
                            File localFileToDelete = new File(filePath);
                            localFileToDelete.delete();

                        }
                    }

                    return new TaskResultWithCode(true, responseCode, filepath);
                } else if (isCancelled() || !retry) {
                    // A non-2xx reply with retry on and the task not cancelled falls through to
                    // the wait below.
                    deleteTempFile();
                    return new TaskResultWithCode(false, responseCode, null);
                }

            } catch (IOException e) {
                AppLogger.debug("WOOW_UPLOAD_FILE", "UploadFileWithHttpUrlConnectionTask -> " + event.getReceiptId() + "; isCancelled(): " + isCancelled() + " - IOException: " + e.getMessage());
                e.printStackTrace();
                if (isCancelled()) {
                    httpClient.getConnectionManager().shutdown();
                }
                deleteTempFile();
                if (!retry)
                    return new TaskResultWithCode(false);
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            // Losing the network ends the task at once instead of waiting for another attempt.
            if (retry) {
                if (!DeviceUtils.isNetworkConnected(WoowApplication.getAppContext())) {
                    deleteTempFile();
                    return new TaskResultWithCode(false);
                }
                retryCount++;
                if (retryCount <= 2 && event != null && event.getProgress() <= 0) {
                    // Waits in one-second steps until retryCount × 1,500 ms, and returns at once
                    // on cancellation or interruption. That is 2 s after the first failure (sleeps
                    // at 0 and 1,000) and 3 s after the second (sleeps at 0, 1,000 and 2,000).
                    int aux = 0;
                    while (aux < retryCount * 1500 && !isCancelled()) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            deleteTempFile();
                            return new TaskResultWithCode(false);
                        }
                        aux = aux + 1000;
                        if (isCancelled()) {
                            deleteTempFile();
                            return new TaskResultWithCode(false);
                        }
                    }
                }
            }
        }
        // Reached when the attempts are used up or the event's progress rose above zero between
        // attempts.
        deleteTempFile();
        return new TaskResultWithCode(false);
    }

}
