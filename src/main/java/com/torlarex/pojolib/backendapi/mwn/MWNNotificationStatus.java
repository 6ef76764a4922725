/*
 * Two-value status enum with constants NEW and VIEWED, in that ordinal order.
 */
package com.torlarex.pojolib.backendapi.mwn;

public enum MWNNotificationStatus {
    NEW,
    VIEWED
}
