package com.velvevel.talk.utils;

import android.content.Context;

import com.velvevel.talk.R;

import java.util.Date;

/**
 * Connectivity check and mute text of the group chat settings.
 */
public class Utilities {

    public static boolean isConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /** "Muted" until the given time (null or a past time: "Unmuted"). */
    public static String formatMuteStatus(Context context, Date expiration) {
        if (expiration == null || expiration.getTime() <= System.currentTimeMillis()) {
            return context.getString(R.string.public_unmuted);
        }
        return context.getString(R.string.public_muted) + " " + UiUtils.formatSnoozeTime(context, expiration);
    }

    public static String formatMuteStatus(Context context, long expirationMillis) {
        return formatMuteStatus(context, expirationMillis > 0 ? new Date(expirationMillis) : null);
    }
}
