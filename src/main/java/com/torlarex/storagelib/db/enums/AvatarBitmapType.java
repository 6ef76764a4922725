/*
 * Six avatar bitmap kinds, held in AvatarBitmapRecord's bitmapType field.
 */
package com.torlarex.storagelib.db.enums;

public enum AvatarBitmapType {
    IMAGE_USER,
    IMAGE_GC,
    INITIALS_USER,
    INITIALS_PHONE_CONTACT,
    UNREAD_COUNT,
    GC_PARTICIPANTS_COUNT
}
