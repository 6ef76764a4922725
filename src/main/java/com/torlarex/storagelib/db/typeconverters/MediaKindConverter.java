/*
 * Keeps AvatarBitmapType as its constant name; null or empty text reads as null, null writes as
 * null, and an unknown name throws.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.AvatarBitmapType;

public class MediaKindConverter {

    public static AvatarBitmapType fromDbValue(String value) {
        return TextUtils.isEmpty(value) ? null : AvatarBitmapType.valueOf(value);
    }

    public static String toDbValue(AvatarBitmapType value) {
        return value != null ? value.name() : null;
    }
}
