/*
 * Four kinds of change to a participant list, plain constants.
 */
package com.torlarex.storagelib.db.enums.chatevents;

public enum ParticipantChangeType {
    ADDED,
    REMOVED,
    LEFT,
    OWNERSHIP_CHANGE
}
