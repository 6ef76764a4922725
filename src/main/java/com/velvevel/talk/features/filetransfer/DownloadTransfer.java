/*
 * Holds the state of a delayed download: the cloud file event, the wait before processing, the
 * target URI, a resumable flag and the task running it. cancel forwards to that task only if one
 * was set. It does not change the cancelled flag, which callers keep with setCancelled.
 */
package com.velvevel.talk.features.filetransfer;

import android.net.Uri;

import com.torlarex.commons.asynctask.DialogAsyncTask;
import com.torlarex.commons.asynctask.taskresults.TaskResult;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;

public class DownloadTransfer {

    private CloudFileEvent event;
    private boolean cancelled;
    private boolean resumable;
    private ChatEvent message;
    private DialogAsyncTask<Void, Void, TaskResult> task;
    private long delayMillis;
    private Uri uri;

    public DownloadTransfer(CloudFileEvent event, long delayMillis, boolean resumable, Uri uri) {
        this.event = event;
        this.delayMillis = delayMillis;
        this.resumable = resumable;
        this.uri = uri;
        // The chat event is captured once at construction, so a later replacement of the event's
        // chat event is not reflected here.
        message = event.getEvent();
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public CloudFileEvent getEvent() {
        return event;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setTask(DialogAsyncTask<Void, Void, TaskResult> task) {
        this.task = task;
    }

}
