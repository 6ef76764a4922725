/*
 * Five file transfer states, from pending through finished or failed.
 */
package com.torlarex.storagelib.db.enums.chatevents;

public enum FileTransferState {
    PENDING,
    PREPARING,
    STARTED,
    FAILED,
    FINISHED
}
