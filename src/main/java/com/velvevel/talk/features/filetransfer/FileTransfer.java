/*
 * Pairs a cloud file event with its transfer direction, a paused flag and the running task, whose
 * type parameters match DownloadFileTask and UploadFileTask. cancel does nothing until setTask has
 * been called, and setPaused only records the flag without stopping the task.
 */
package com.velvevel.talk.features.filetransfer;

import com.torlarex.commons.asynctask.DialogAsyncTask;
import com.torlarex.commons.asynctask.taskresults.TaskResultWithCode;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;

/**
 * Class representing a file transfer request with the information necessary to store the task and its state.
 */
public class FileTransfer {

    private CloudFileEvent event;
    private TransferType type;
    private boolean paused;
    private ChatEvent message;
    private DialogAsyncTask<Void, Integer, TaskResultWithCode> task;

    public FileTransfer(CloudFileEvent event, TransferType type) {
        this.event = event;
        this.type = type;
        // The chat event is read once here, and getMessage returns this captured value rather than
        // the event's current one.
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

    public ChatEvent getMessage() {
        return message;
    }

    public TransferType getType() {
        return type;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setTask(DialogAsyncTask<Void, Integer, TaskResultWithCode> task) {
        this.task = task;
    }


    public enum TransferType {
        UPLOAD,
        DOWNLOAD
    }
}
