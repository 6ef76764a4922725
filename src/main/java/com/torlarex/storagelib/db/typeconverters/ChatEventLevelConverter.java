/*
 * Stores StickerSource by constant name, with null in either direction mapping to null; empty text
 * reads as null, while an unrecognised name throws IllegalArgumentException.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.chatevents.StickerSource;

public class ChatEventLevelConverter {

    public static StickerSource fromDbValue(String value) {
        if (TextUtils.isEmpty(value))
            return null;

        return StickerSource.valueOf(value);
    }

    public static String toDbValue(StickerSource value) {
        if (value == null)
            return null;

        return value.name();
    }
}
