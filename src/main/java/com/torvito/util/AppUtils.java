// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). App and overlay helpers.
package com.torvito.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** True when the system screen for the "draw over other apps" grant exists. */
    public static boolean canRequestOverlayPermission(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static int getOverlayWindowType() {
        return ScreenUtils.overlayType();
    }
}
