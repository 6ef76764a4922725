// Stand-in for part of the Cyratra (Taboola-style) widget SDK, whose source is not in the tree.
// How a click on the widget will be opened.
package com.cyratra.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class OnClickHelper {
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    /** True when an installed browser offers Chrome custom tabs. */
    public static boolean areChromeCustomTabsSupported(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<ResolveInfo> browsers = context.getPackageManager().queryIntentActivities(browserIntent, 0);
        for (ResolveInfo browser : browsers) {
            Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(browser.activityInfo.packageName);
            if (context.getPackageManager().resolveService(serviceIntent, 0) != null) {
                return true;
            }
        }
        return false;
    }
}
