/*
 * Represents a file sent in a conversation, built from a file-transfer history item and
 * convertible back into one through the API factory. Its file type is inferred from the file name,
 * and the local path starts as null.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IFileTransferHistoryItem;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.pojos.webservice.ImageFormat;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class FileTransferEvent extends ChatEvent {

    private ImageFormat fileType;
    private String fileName;
    private long fileSize;
    private String filePath;

    public FileTransferEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorBareJid, ImageFormat fileType, String fileName, long fileSize, String filePath) {
        super(receiptId, eventType, timestamp, conversationId, authorBareJid);
        this.fileType = fileType;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.filePath = filePath;
    }

    /**
     * Infers the image format from the name alone and uses the item's id as the receipt id; the
     * event type is always FILE_SHARING.
     */
    public static FileTransferEvent fromHistoryItem(IFileTransferHistoryItem fileTransferHistoryItem) {
        ImageFormat imageFormat = ImageFormat.fromFileName(fileTransferHistoryItem.Name());

        return new FileTransferEvent(fileTransferHistoryItem.Id(), EventType.FILE_SHARING, AppUtils.toUtcDate(fileTransferHistoryItem.Timestamp()), fileTransferHistoryItem.ConversationID().BareJidStr(), fileTransferHistoryItem.AuthorID().BareJidStr(), imageFormat, fileTransferHistoryItem.Name(), fileTransferHistoryItem.Size(), null);
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public ImageFormat getFileType() {
        return fileType;
    }

    /**
     * Returns null when no API instance is given. Otherwise it rebuilds the item from the stored
     * fields, passing the timestamp as epoch milliseconds, so the timestamp must be set; the file
     * path and type are not sent.
     */
    public IFileTransferHistoryItem toApiItem(IWoowTalk woowTalk) {

        if (woowTalk != null) {
            return woowTalk.GetFactory().CreateIFileTransferHistoryItem(this.conversationId, this.authorBareJid, this.receiptId, this.getTimestamp().getTime(), this.getFileSize(), this.getFileName());
        }

        return null;
    }

    @Override
    public boolean isMediaEvent() {
        return true;
    }
}
