/*
 * Mutable record of one file transfer in a conversation: its numeric transfer id, file and remote
 * ids, local path and remote URL, size, shared-file kind, the chat event it belongs to, display
 * name, thumbnail path, start, end and update times, and an error message. It is a pure data
 * carrier with a getter and setter per field and no checks, so callers decide what each value
 * holds and in what order fields are filled. Unset long fields stay 0 and unset reference fields
 * stay null.
 */
package com.torlarex.storagelib.db.entities.filetransferhistorydb;

import com.torlarex.storagelib.db.enums.SharedFileType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;

public class FileTransferHistoryRecord {

    /**
     * The three times are plain longs with no unit or epoch fixed here, so readers must follow
     * whatever convention the writer used.
     */
    private long startTime;

    private long endTime;

    private long updatedTime;

    /**
     * Stays 0 until set, which cannot be told apart from a recorded size of zero.
     */
    private long fileSize;

    private long transferId;

    private String remoteId;

    private String fileId;

    private String localPath;

    private String remoteUrl;

    /**
     * Enum-typed; SharedFileType.fromFileType and ChatEventType.fromEventType return null for
     * unmatched codes, so a record filled from raw codes can hold null here as well as before any
     * setter runs.
     */
    private SharedFileType fileType;

    private String displayName;

    private String conversationId;

    private ChatEventType chatEventType;

    private String thumbnailPath;

    private String errorMessage;

    public void setFileType(SharedFileType fileType) { this.fileType = fileType; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public void setTransferId(long transferId) { this.transferId = transferId; }

    public String getFileId() { return fileId; }

    public String getRemoteUrl() { return remoteUrl; }

    public long getFileSize() { return fileSize; }

    public ChatEventType getChatEventType() { return chatEventType; }

    public long getEndTime() { return endTime; }

    public long getUpdatedTime() { return updatedTime; }

    public String getThumbnailPath() { return thumbnailPath; }

    public String getRemoteId() { return remoteId; }

    public String getErrorMessage() { return errorMessage; }

    public long getStartTime() { return startTime; }

    public String getConversationId() { return conversationId; }

    public SharedFileType getFileType() { return fileType; }

    public String getDisplayName() { return displayName; }

    public String getLocalPath() { return localPath; }

    public long getTransferId() { return transferId; }

    public void setFileId(String fileId) { this.fileId = fileId; }

    public void setRemoteUrl(String remoteUrl) { this.remoteUrl = remoteUrl; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public void setChatEventType(ChatEventType chatEventType) { this.chatEventType = chatEventType; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public void setUpdatedTime(long updatedTime) { this.updatedTime = updatedTime; }

    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }

    public void setRemoteId(String remoteId) { this.remoteId = remoteId; }

    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
}
