/*
 * Four badge counter kinds, plain constants with no values.
 */
package com.torlarex.storagelib.db.enums;

public enum BadgeCounterType {
    UNREAD_PROMOTIONS_COUNT,
    UNREAD_ACTIVITY_COUNT,
    UNREAD_AWARDS_COUNT,
    INSTANT_EARN_VIDEO_NOTIFICATION_STATUS
}
