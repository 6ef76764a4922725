/*
 * Four gender values, held in AvatarBitmapRecord's gender field.
 */
package com.torlarex.storagelib.db.enums;

public enum Gender2 {
    MALE,
    FEMALE,
    NOT_DEFINED,
    UNKNOWN
}
