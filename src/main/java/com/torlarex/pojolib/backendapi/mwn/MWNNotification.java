package com.torlarex.pojolib.backendapi.mwn;

/**
 * One notification of the notifications list: its type name, its content and when it was created.
 */
public class MWNNotification {

    private String typeName;
    private String content;
    private long createdTs;

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedTs() {
        return createdTs;
    }
}
