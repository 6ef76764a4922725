/*
 * Five notification states, plain constants with no attached values.
 */
package com.torlarex.storagelib.db.enums;

public enum NotificationState {
    NONE,
    SNOOZE,
    MESSAGE_SEEN,
    LAST_SEEN,
    PRIVATE_INVITE_PUSH
}
