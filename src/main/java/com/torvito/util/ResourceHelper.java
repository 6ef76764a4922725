// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). Resource lookups without a Context at hand.
package com.torvito.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResourceHelper {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(appContext, colorRes);
    }

    public static String getString(int stringRes) {
        return appContext.getString(stringRes);
    }
}
