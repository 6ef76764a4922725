// Stand-in for part of the Cyratra (Taboola-style) widget SDK, whose source is not in the tree.
// Details about the device the SDK reports.
package com.cyratra.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public class SdkDetailsHelper {
    /** The package of the browser that opens web links by default, or "unknown". */
    public static String getDefaultBrowser(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "unknown";
        }
        return resolveInfo.activityInfo.packageName;
    }
}
