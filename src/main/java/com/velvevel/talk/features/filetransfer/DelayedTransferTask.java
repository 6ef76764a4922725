/*
 * Background task that waits out the transfer's delay, processes the downloaded file from the
 * transfer's URI into the event's original file path, and reports whether that succeeded.
 */
package com.velvevel.talk.features.filetransfer;

import com.torlarex.commons.asynctask.DialogAsyncTask;
import com.torlarex.commons.asynctask.taskresults.TaskResult;
import com.torlarex.commons.asynctask.taskresults.TaskResultWithCode;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.utils.FileUtils;

public class DelayedTransferTask extends DialogAsyncTask<Void, Void, TaskResult> {

    private DownloadTransfer request;

    public DelayedTransferTask(DownloadTransfer request) {
        this.request = request;
    }

    @Override
    protected TaskResultWithCode doInBackground(Void... params) {
        // A zero or negative delay skips the wait. An interrupt only cuts the wait short, and the
        // file is still processed afterwards.
        if (request.getDelayMillis() > 0)
            try {
                Thread.sleep(request.getDelayMillis());
            } catch (InterruptedException e) {
                //Do nothing
            }
        boolean success =  FileUtils.processDownloadedFile(WoowApplication.getAppContext(), request.getUri(), request.getEvent().getOriginalFilePath(), request.getEvent());
        return new TaskResultWithCode(success);
    }
}
