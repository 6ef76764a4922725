package com.velvevel.talk.pojos.ws;

/**
 * A page of a conversation's history: at most count events older than upperTime, not older than
 * lowerLimit, and (when minimumLimit is set) at least down to minimumLimit. A limit of -1 means
 * none.
 */
public class ChatHistoryRequest {

    private final String conversationId;
    private final int count;
    private final long lowerLimit;
    private final long minimumLimit;
    private final long upperTime;

    public ChatHistoryRequest(String conversationId, int count, long lowerLimit, long minimumLimit, long upperTime) {
        this.conversationId = conversationId;
        this.count = count;
        this.lowerLimit = lowerLimit;
        this.minimumLimit = minimumLimit;
        this.upperTime = upperTime;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getCount() {
        return count;
    }

    public long getLowerLimit() {
        return lowerLimit;
    }

    public long getMinimumLimit() {
        return minimumLimit;
    }

    public long getUpperTime() {
        return upperTime;
    }
}
