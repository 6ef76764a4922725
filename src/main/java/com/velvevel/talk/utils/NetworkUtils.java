package com.velvevel.talk.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.managers.AppChooserReceiver;
import com.velvevel.talk.managers.AppContainer;

/**
 * Connectivity and sharing helpers, on top of the device facts of DeviceUtils (inherited).
 */
public class NetworkUtils extends DeviceUtils {

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts a login again if the connection was lost while the network was down.
     */
    public static void reconnect(Context context) {
        AppContainer.getInstance().getConnectionManager().connectionAvailable(context);
    }

    private static Intent buildTextShareIntent(String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        return intent;
    }

    public static boolean hasShareTargets(Context context) {
        return !context.getPackageManager().queryIntentActivities(buildTextShareIntent(""), 0).isEmpty();
    }

    /**
     * Shares the text through the system chooser. With trackChoice the chosen app is reported to
     * AppChooserReceiver.
     */
    public static void shareTextChooser(Context context, String title, String message, boolean trackChoice) {
        Intent intent = buildTextShareIntent(message);
        Intent chooser;
        if (trackChoice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent receiver = new Intent(context, AppChooserReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiver,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
            chooser = Intent.createChooser(intent, title, pendingIntent.getIntentSender());
        } else {
            chooser = Intent.createChooser(intent, title);
        }
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Label of the default SMS app, or an empty string when there is none.
     */
    public static String getDefaultSmsAppName(Context context) {
        String packageName = Telephony.Sms.getDefaultSmsPackage(context);
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static void sendSmsToNumberForResult(Activity activity, String number, String message, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number)));
        intent.putExtra("sms_body", message);
        if (isIntentResolvable(activity, intent)) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void sendSmsWithBodyForResult(Activity activity, String message, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        if (isIntentResolvable(activity, intent)) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void shareAward(String awardId, View area, ViewGroup parent, long earnedTimestamp) {
        shareViewImage(awardId, area, parent, earnedTimestamp);
    }
}
