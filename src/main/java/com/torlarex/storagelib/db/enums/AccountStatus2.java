/*
 * Nine account states, including UNKNOWN, with no attached values.
 */
package com.torlarex.storagelib.db.enums;

public enum AccountStatus2 {
    ENABLED,
    DISABLED,
    CREATED,
    TERMINATED,
    LOCKED,
    DEACTIVATED,
    DELETED,
    UNKNOWN,
    INITIALIZED
}
