package com.velvevel.talk.pojos.ws.chat.chateventsmetadata;

/**
 * Common part of the JSON kept in a chat event's local metadata: the format version, read first
 * to decide which concrete metadata class to parse (version 1 is the only one written).
 */
public class VersionedChatEventMetadata {

    public static final int CURRENT_VERSION = 1;

    private int version = CURRENT_VERSION;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
