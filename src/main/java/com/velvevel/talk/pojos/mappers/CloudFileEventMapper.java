/*
 * Builds a file-transfer history record from a cloud file event, in one direction only. The event
 * type is translated first and acts as a gate. The remaining fields are copied into storage slots
 * whose names differ from the event's, such as the event timestamp going into fileSize.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryRecord;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;

import java.util.Date;

public class CloudFileEventMapper {

    public static FileTransferHistoryRecord toFileTransferEntity(CloudFileEvent wsCloudFileEvent) {
        if (wsCloudFileEvent == null) { return null; }

        ChatEventType eventType = EventMapper.toStoredEventType(wsCloudFileEvent.getEventType());
        // An event type that EventMapper maps to null rejects the whole event, so no record is
        // created.
        if (eventType == null) { return null; }

        FileTransferHistoryRecord entity = new FileTransferHistoryRecord();

        entity.setFileId(wsCloudFileEvent.getAuthorBareJid());
        entity.setRemoteUrl(wsCloudFileEvent.getConversationId());
        entity.setLocalPath(wsCloudFileEvent.getReceiptId());
        // The timestamp is stored as epoch milliseconds: a Date holding 1000 ms becomes 1000.
        entity.setFileSize(toEpochMillis(wsCloudFileEvent.getTimestamp()));
        entity.setChatEventType(eventType);

        entity.setEndTime(wsCloudFileEvent.getHeight());
        entity.setUpdatedTime(wsCloudFileEvent.getWidth());
        entity.setRemoteId(wsCloudFileEvent.getName());
        entity.setErrorMessage(wsCloudFileEvent.getOriginalFilePath());
        entity.setStartTime(wsCloudFileEvent.getSize());
        entity.setThumbnailPath(wsCloudFileEvent.getMimeType());
        entity.setConversationId(wsCloudFileEvent.getThumbnailUrl());
        entity.setDisplayName(wsCloudFileEvent.getUrl());
        entity.setFileType(MediaTypeMapper.toStorageMediaType(wsCloudFileEvent.getFileType()));

        return entity;
    }

    // A missing date falls back to the current time.
    private static long toEpochMillis(Date timestamp) {
        Date date = timestamp == null ? new Date() : timestamp;
        return date.getTime();
    }
}
