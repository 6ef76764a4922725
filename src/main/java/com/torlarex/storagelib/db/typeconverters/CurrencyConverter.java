/*
 * Stores ImageFormat as the file type string from getFileType and reads through fromExtension;
 * null values and null or empty text map to null.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.ImageFormat;

public class CurrencyConverter {

    public static ImageFormat fromDbValue(String value) {
        if (TextUtils.isEmpty(value))
            return null;

        return ImageFormat.fromExtension(value);
    }

    public static String toDbValue(ImageFormat value) {
        if (value == null)
            return null;

        return value.getFileType();
    }
}
