/*
 * Four kinds of conversation change: id changed, changed, joined, removed.
 */
package com.velvevel.talk.pojos.enums;

public enum ConversationEvent {
    ID_CHANGED,
    CONVERSATION_CHANGED,
    CONVERSATION_JOINED,
    CONVERSATION_REMOVED
}
