/*
 * Downloads each given website as a zip on a background thread, unpacks it in a temporary
 * directory and swaps the result into the website's final directory. Sites are handled one after
 * another, and each gets a listener call with its own outcome. One batch call follows the loop,
 * with a flag that is true only if every site succeeded. A failure at any step for one site is
 * caught and logged, and the loop moves on to the next site.
 */
package com.velvevel.talk.features.offlinewebsites;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;

import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ZipExtractor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class OfflineWebsiteDownloadTask extends AsyncTask<Void, Void, Void> {
    private final static String TAG = "DownloadOWebsiteTask";

    private String basePath;
    private Context appContext;
    private Map<String, LocalOfflineWebsite> websites;
    private OfflineWebsitesManager.DownloadListener listener;
    public OfflineWebsiteDownloadTask(Context context,
                                      Map<String, LocalOfflineWebsite> websites,
                                      String basePath,
                                      OfflineWebsitesManager.DownloadListener listener) {
        Log.i("DownloadOWebsiteTask", "DownloadOfflineWebsitesTask constructor");
        this.appContext = context;
        this.websites = websites;
        this.basePath = basePath;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        boolean success = true;
        for(Map.Entry<String, LocalOfflineWebsite> entry : websites.entrySet()) {
            // Get the current website to download
            LocalOfflineWebsite website = entry.getValue();
            // The buffer is 1024 bytes on mobile data and 8*4*1024 = 32768 bytes otherwise; it
            // sizes both the stream buffer and the copy array, and is chosen again for each site.
            int BUFFER_SIZE = (DeviceUtils.isMobileDataConnected(appContext) ? 1024 : (8 * 4 * 1024));

            // Prepare all needed file/directory paths
            String fileP = FileUtils.getOfflineWebsiteFilePath(website.getName(), website.getLanguage());
            File file = new File(fileP);

            // The temporary tree is keyed by "tmp_" plus the name; the zip is saved and unpacked
            // inside its language directory (tempFileP), which later becomes the final directory
            // by rename.
            String tempP = FileUtils.getOfflineWebsitePath("tmp_" + website.getName());
            File temp = new File(tempP);

            String tempFileP = FileUtils.getOfflineWebsiteFilePath("tmp_" + website.getName(), website.getLanguage());
            File tempFile = new File(tempFileP);

            String target = tempFileP + File.separator + FileUtils.getOfflineWebsiteZipName(website.getName(), website.getLanguage());
            try {
                // Create download HTTP connection
                URL url = new URL(website.getUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Accept", "application/octet-stream");
                conn.setReadTimeout(30000);
                conn.setConnectTimeout(15000);

                // getContentLength returns -1 when the server sends no length, so only an explicit
                // zero length is treated as nothing to download.
                int fileLength = conn.getContentLength();
                if(fileLength != 0) {
                    // Download the zip file, unpack it and place it in the correct directory
                    file.mkdirs();
                    // Leftovers from an earlier attempt are wiped before the temp tree is rebuilt.
                    if(temp.exists()) {
                        FileUtils.deleteDirectory(temp.getAbsolutePath());
                        temp.mkdirs();
                    }
                    tempFile.mkdirs();

                    try (InputStream input = new BufferedInputStream(conn.getInputStream(), BUFFER_SIZE);
                         OutputStream output = new FileOutputStream(target)) {
                        byte data[] = new byte[BUFFER_SIZE];
                        int count;
                        // Copying stops at the end of the stream or as soon as the task is
                        // cancelled; try-with-resources closes the streams in either case.
                        while (!isCancelled() && (count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                    } finally {
                        conn.disconnect();
                    }

                    // Attempt to extract downloaded zip file
                    if(ZipExtractor.extractZip(tempFileP + File.separator, FileUtils.getOfflineWebsiteZipName(website.getName(), website.getLanguage()))) {
                        AppLogger.debug(TAG, "DownloadOfflineWebsiteTask.doInBackground() -> " + website.getId() + " - unpackZip() SUCCESS");

                        // Zip has been extracted, finally remove the old dir if it's there and put the new one
                        if(file.exists()) {
                            FileUtils.deleteDirectory(file.getAbsolutePath());
                        }

                        // Finally delete the zip file we just extracted
                        File zip = new File(target);
                        // The zip is deleted before the rename so it does not end up in the final
                        // directory.
                        zip.delete();

                        // It is time now to rename tmp dir
                        tempFile.renameTo(file);

                        // Remove temp directory, since it is not anymore needed
                        FileUtils.deleteDirectory(temp.getAbsolutePath());

                        if(listener != null) {
                            // Listener calls run on this background thread, not on the main
                            // thread.
                            listener.onWebsiteFinished(website, true);
                        }
                    } else {
                        // Something went wrong, remove temporary directory
                        AppLogger.debug(TAG, "DownloadOfflineWebsiteTask.doInBackground() -> " + website.getId() + " - unpackZip() FAILURE");
                        FileUtils.deleteDirectory(temp.getAbsolutePath());
                        // One failure makes the batch result false, but the remaining sites are
                        // still processed.
                        success = false;

                        if(listener != null) {
                            listener.onWebsiteFinished(website, false);
                        }
                    }
                } else {
                    conn.disconnect();
                    AppLogger.debug(TAG, "DownloadOfflineWebsiteTask.doInBackground() -> " + website.getId() + " - nothing to download, fileLength: " + fileLength);
                    success = false;

                    if(listener != null) {
                        listener.onWebsiteFinished(website, false);
                    }
                }
            } catch (Exception e) {
                AppLogger.debug(TAG, "DownloadOfflineWebsiteTask.doInBackground() -> " + website.getId() + " - Exception: " + e.getMessage());

                // Cleanup since we didn't download anything
                FileUtils.deleteDirectory(temp.getAbsolutePath());
                success = false;

                if(listener != null) {
                    listener.onWebsiteFinished(website, false);
                }
            }
        }

        if(listener != null) {
            listener.onBatchFinished(websites, success);
        }

        return null;
    }
}
