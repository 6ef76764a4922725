package com.velvevel.talk.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Null-safe reads of fragment arguments and result bundles.
 */
public class BundleUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return AppUtils.getBooleanSafe(bundle, key, defaultValue);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return AppUtils.getIntSafe(bundle, key, defaultValue);
    }

    public static Parcelable getParcelable(Bundle bundle, String key) {
        return AppUtils.getParcelableSafe(bundle, key);
    }

    /**
     * The string under key, or null when the bundle or the key is missing.
     */
    public static String getString(Bundle bundle, String key) {
        return bundle != null ? bundle.getString(key) : null;
    }
}
