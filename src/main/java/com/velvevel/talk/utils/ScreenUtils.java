package com.velvevel.talk.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.view.ViewGroup;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen state and window helpers, on top of the device facts of DeviceUtils (inherited).
 */
public class ScreenUtils extends DeviceUtils {

    /** True while a chat screen is shown (between onChatShown and onChatHidden). */
    private static volatile boolean chatShown;

    public static boolean isRtl() {
        return isRtlLocale();
    }

    public static Point getScreenSize(Context context) {
        return getDisplaySize(context);
    }

    public static boolean isAppInteractive(Context context) {
        return isScreenOn(context);
    }

    public static boolean isIntentAvailable(Context context, String action) {
        return canHandleIntentAction(context, action);
    }

    public static boolean isAdEligible(Context context) {
        return isAdsAllowed(context);
    }

    public static void vibrate(Context context, long millis) {
        vibrate2(context, millis);
    }

    public static String getVideoFilePath(Context context) {
        return getLastVideoPath(context);
    }

    public static String getGalleryFilePath(Context context) {
        return getLastImagePath(context);
    }

    /**
     * Keeps the current orientation of the context's activity until unlockOrientation.
     */
    public static void lockOrientation(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        activity.setRequestedOrientation(isLandscape(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public static void unlockOrientation(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Lets the activity show above the keyguard and turn the screen on.
     */
    public static void showOverLockscreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /**
     * A chat opened while the screen is off is shown over the lock screen.
     */
    public static boolean shouldShowOverLockScreen() {
        return shouldWakeScreen();
    }

    public static void wakeScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Keeps the screen of a reader shown over the lock screen on while it is open.
     */
    public static void setupScreen(Activity activity) {
        wakeScreen(activity);
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /**
     * True while a phone call (or a VoIP call) holds the audio.
     */
    public static boolean isInCall(Context context) {
        int mode = getAudioMode(context);
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * True when the activity is resumed and its window has focus.
     */
    public static boolean isInForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }

    public static void onChatShown(Activity activity) {
        chatShown = true;
    }

    public static void onChatHidden(Activity activity) {
        chatShown = false;
    }

    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isExtraLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Text is measured with a plain text view (without the emoji handling) on small screens.
     */
    public static boolean shouldUseDefaultTextView(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                <= Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static void captureAndShare(String awardId, View area, ViewGroup parent, long earnedTimestamp) {
        shareViewImage(awardId, area, parent, earnedTimestamp);
    }
}
