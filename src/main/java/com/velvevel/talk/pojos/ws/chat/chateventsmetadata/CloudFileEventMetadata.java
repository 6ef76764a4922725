/*
 * Carries only the transfer status; CloudFileEvent.getMessage serializes it with Gson, and
 * applyLocalMetadata applies a parsed status only when the version field is 1.
 */
package com.velvevel.talk.pojos.ws.chat.chateventsmetadata;

import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;

/**
 * Only part of CloudFileEvent that is stored in localMetadata.
 */
public class CloudFileEventMetadata extends VersionedChatEventMetadata {

    private CloudFileEvent.CloudEventStatus status;

    public CloudFileEvent.CloudEventStatus getStatus() {
        return status;
    }

    public void setStatus(CloudFileEvent.CloudEventStatus status) {
        this.status = status;
    }
}
