/*
 * Avatar kinds; the first two names also appear in ImageSource.
 */
package com.torlarex.avatarslib.domain.model.enums;

public enum AvatarType {

    IMAGE_USER,
    IMAGE_GC,
    INITIALS_USER,
    INITIALS_PHONE_CONTACT,
    UNREAD_COUNT,
    GC_PARTICIPANTS_COUNT,
    IMAGE_PHONE_CONTACT,
    ADB_CONTACT

}
