package com.velvevel.talk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to other apps.
 */
public class IntentUtils {

    /**
     * Opens the app's page in the store app. Returns true when no app could open it, so the
     * caller can tell the user.
     */
    public static boolean openAppStore(Context context, boolean... args) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.getMarketUrl()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(StoreLinks.getStoreWebUrl()));
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return true;
        }
        context.startActivity(intent);
        return false;
    }
}
