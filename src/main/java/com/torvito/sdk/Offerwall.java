// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The SDK's entry point: initApp keeps the app key, user and extra parameters; show
// opens the offerwall screen with them.
package com.torvito.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torvito.sdk.offerwall.OfferwallActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Offerwall {
    private static final String APP_KEY = "app_key";
    private static final String USER_ID = "sub_pubid";
    private static final String APP_ID = "app";
    private static final String PARAMS = "offerwall_params";

    private static WeakReference<Activity> sActivity = new WeakReference<>(null);
    private static HashMap<String, String> sParams = new HashMap<>();
    private static Class<? extends Activity> sChildClass;

    /** The app's activity that initialised the SDK; screens of the SDK return to it. */
    public static Class<? extends Activity> getChildClass() {
        return sChildClass;
    }

    /**
     * Each call replaces the earlier parameters. The caller's extras go in first, so the fixed keys
     * win over an extra of the same name.
     */
    public static synchronized void initApp(Activity activity, String appKey, String userId, HashMap<String, String> extras) {
        sActivity = new WeakReference<>(activity);
        sParams = new HashMap<>();
        if (extras != null) {
            sParams.putAll(extras);
        }
        sParams.put(APP_KEY, appKey);
        sParams.put(USER_ID, userId);
        sParams.put(APP_ID, activity.getApplicationContext().getPackageName());
        sChildClass = activity.getClass();
    }

    /** Opens the offerwall for the activity given to initApp, unless it is gone or finishing. */
    public static void show() {
        Activity activity = sActivity.get();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity.getApplicationContext(), OfferwallActivity.class);
            intent.putExtra(PARAMS, toQuery(sParams));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Handles the app's launch intent: one sent back by the screenshot flow ("az_screenshot") opens
     * the offerwall again, which then opens the page saved by that flow.
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        if (intent != null && intent.getBooleanExtra("az_screenshot", false)) {
            intent.removeExtra("az_screenshot");
            sActivity = new WeakReference<>(activity);
            show();
        }
    }

    private static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(entry.getKey())).append('=')
                    .append(entry.getValue() != null ? Uri.encode(entry.getValue()) : "");
        }
        return query.toString();
    }
}
