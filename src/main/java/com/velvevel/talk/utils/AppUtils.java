/*
 * Static helpers used across the app. They cover age and local-clock checks built on Calendar,
 * emulator detection from Build fields, and starting and stopping services with Android version
 * branches. They also register receivers, read Bundle values with fallbacks, hash a stream or file
 * to hex, and convert between Date and the backend's IDateTime. The class keeps no fields; methods
 * that need an application context or the backend factory get them from WoowApplication and the
 * AppContainer singleton. The lower methods forward to UiUtils, DeviceUtils and earlier helpers
 * under other names, so either entry point behaves the same.
 */
package com.velvevel.talk.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.AppContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.apache.commons.codec.binary.Hex;

public class AppUtils {

    /**
     * Month is 0-based as in Calendar; UserProfileUtils passes the birthday month minus 1. The
     * method starts from the year difference and subtracts one if this year's birthday has not
     * come yet. For birth month index 5, day 15, checked on month index 5, day 14, the month is
     * the same and the birth day is later, so the difference drops by one. On day 15 itself the
     * age is not reduced.
     */
    public static int calculateAge(int year, int month, int day) {
        Calendar birth = new GregorianCalendar(year, month, day);
        Calendar now = new GregorianCalendar();

        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (birth.get(Calendar.MONTH) > now.get(Calendar.MONTH) ||
                (birth.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                        birth.get(Calendar.DATE) > now.get(Calendar.DATE))) {
            age--;
        }

        return age;
    }

    /**
     * Builds today's 23:50:59 in the default time zone and returns true from that moment until
     * midnight. After midnight the threshold moves to the new day, so 00:10 gives false.
     * Milliseconds are left at their current value.
     */
    public static boolean isLateNight() {

        Calendar lateNight = Calendar.getInstance();
        lateNight.setTimeInMillis(System.currentTimeMillis());
        lateNight.set(Calendar.HOUR_OF_DAY, 23);
        lateNight.set(Calendar.MINUTE, 50);
        lateNight.set(Calendar.SECOND, 59);

        Calendar now = Calendar.getInstance();

        return (now.after(lateNight) || now.getTimeInMillis() == lateNight.getTimeInMillis());
    }

    /**
     * Same scheme with 08:30 as the threshold: false before it and true for the rest of the local
     * day. Seconds and milliseconds keep the current clock values.
     */
    public static boolean isPastMorningCutoff() {

        Calendar morning = Calendar.getInstance();
        morning.setTimeInMillis(System.currentTimeMillis());
        morning.set(Calendar.HOUR_OF_DAY, 8);
        morning.set(Calendar.MINUTE, 30);

        Calendar now = Calendar.getInstance();

        return (now.after(morning) || now.getTimeInMillis() == morning.getTimeInMillis());
    }

    /**
     * Returns true if any listed Build property matches. && binds tighter than ||, so BRAND and
     * DEVICE must both start with "generic". The last clause needs RADIO equal to "unknown"
     * together with an empty radio version.
     */
    public static boolean isEmulator() {
        return Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.equals("vbox86")
                || Build.HARDWARE.toLowerCase().contains("nox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MODEL.toLowerCase().contains("droid4x")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
                || Build.PRODUCT.toLowerCase().contains("nox")
                || Build.BOARD.toLowerCase().contains("nox")
                || Build.MANUFACTURER.equals("")
                || Build.BOOTLOADER.toLowerCase().contains("nox")
                || Build.RADIO != null && Build.RADIO.equals("unknown")
                    && Build.getRadioVersion() != null && Build.getRadioVersion().equals("");
    }

    /**
     * Returns obj unchanged so it can be used inline; null throws a NullPointerException with no
     * message.
     */
    public static <T> T requireNonNull(T obj)
    {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    /**
     * A null context or intent does nothing. With eraService on Android O or later, the intent
     * goes to startForegroundService, and the started service must then call startForeground as
     * the platform requires. Otherwise a plain startService is used.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void startServiceSafely(Context context, Intent intent, boolean eraService) {
        if (context == null || intent == null) {
            return;
        }

        try {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && eraService) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

        } catch (SecurityException | IllegalStateException e) {
            // IllegalStateException, which the platform throws when a service may not be started
            // in the app's current state, is dropped silently; only SecurityException is printed.
            if (e instanceof IllegalStateException) {
                return;
            }

            e.printStackTrace();
        }
    }

    /**
     * Builds an explicit intent for serviceClass and hands it to startServiceSafely; null
     * arguments return early.
     */
    public static void startServiceByClass(Context context, Class serviceClass, boolean eraService) {
        if(context == null || serviceClass == null)
            return;

        Intent intent = new Intent(context, serviceClass);
        AppUtils.startServiceSafely(context, intent, eraService);
    }

    /**
     * From Android 13 the exported state is passed explicitly (Android 14 throws without it).
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from receivers of the app's own.
     */
    public static Intent registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return registerAppReceiver(context, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** exportFlag: Context.RECEIVER_EXPORTED for broadcasts that another app sends (Google Play services). */
    public static Intent registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int exportFlag) {
        // Below API 33 exportFlag is ignored and the two-argument overload is used. The result is
        // whatever registerReceiver returns, such as a matching sticky intent or null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return context.registerReceiver(receiver, filter, exportFlag);
        return context.registerReceiver(receiver, filter);
    }

    /**
     * Gets a new IDateTime from the backend API factory held by AppContainer and sets it to the
     * date's epoch milliseconds; date must be non-null.
     */
    public static IDateTime createDateTime(Date date) {
        IDateTime dateTime = AppContainer.
                getInstance().getWoowTalkApi().GetFactory().CreateIDateTime();

        dateTime.SetUnixTimestampMSec(date.getTime());
        return dateTime;
    }

    /**
     * Keeps list order and casts each element that type accepts. Nulls are dropped because
     * isInstance(null) is false. For [1, "a", 2L] with Integer.class the result is [1]. A new list
     * is returned, empty if nothing matches.
     */
    public static <T> List<T> filterInstances(List<?> list, Class<T> type) {
        List<T> subListOfType = new ArrayList<T>();
        for(Object o: list) {
            if(type.isInstance(o)) {
                subListOfType.add(type.cast(o));
            }
        }
        return subListOfType;
    }

    /**
     * A missing bundle or key yields def. getBoolean also returns def when the stored value is not
     * a boolean.
     */
    public static boolean getBooleanSafe(Bundle bundle, String key, boolean def) {
        if(bundle == null || !bundle.containsKey(key)) {
            return def;
        }
        return bundle.getBoolean(key, def);
    }

    public static int getDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so adding 1 makes January 1 and December 12.
        return cal.get(Calendar.MONTH)+1;
    }

    /**
     * Resets the digest first so earlier updates do not mix into this hash. It then feeds the
     * stream in bufferSize chunks until read returns -1; bufferSize must be positive. The stream
     * is read to its end but not closed, so the caller owns it. encodeHex gives two lowercase hex
     * characters per byte, so a 16-byte MD5 becomes 32 characters.
     */
    public static String digestToHex(InputStream contentStream, MessageDigest messageDigest, int bufferSize) throws NoSuchAlgorithmException, IOException {
        messageDigest.reset();

        byte[] buffer = new byte[bufferSize];
        int count;
        while ((count = contentStream.read(buffer)) != -1) {
            messageDigest.update(buffer, 0, count);
        }

        byte[] digest = messageDigest.digest();
        return new String(Hex.encodeHex(digest));
    }

    public static int getIntSafe(Bundle bundle, String key, int def) {
        if(bundle == null || !bundle.containsKey(key))
            return def;
        return bundle.getInt(key, def);
    }

    public static Parcelable getParcelableSafe(Bundle bundle, String key) {
        if(bundle == null || !bundle.containsKey(key))
            return null;
        return bundle.getParcelable(key);
    }

    /**
     * Equal firstInstallTime and lastUpdateTime mean the app has not been updated since install;
     * an update makes them differ. If the package info lookup fails, the method falls through and
     * returns true.
     */
    public static boolean isFirstInstall() {
        try {

            Context context = WoowApplication.getAppContext();
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            long updated   = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;

            AppLogger.debug("Utils", "isFirstInstall firstInstallTime:" + installed +
                                     " lastUpdateTime:" + updated);

            return (installed == updated);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Linear scan; a null array returns false.
     */
    public static boolean containsInt(int i, int[] ints) {
        if(ints == null) {
            return false;
        }

        for(int cursor : ints) {
            if(cursor == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan using each element's equals, so elements must be non-null. A null s matches
     * nothing, and a null array returns false.
     */
    public static boolean containsString(String s, String[] strings) {
        if(strings == null) {
            return false;
        }

        for (String string : strings) {
            if(string.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes the file with MD5 in 1024-byte chunks through digestToHex; try-with-resources closes
     * the stream even when a read fails. Any failure is printed and null is returned, so callers
     * must check for null.
     */
    public static String computeFileMd5(File f) {

        String md5String = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(f)) {
                md5String = digestToHex(in, messageDigest, 1024);
            }

        } catch (NoSuchAlgorithmException nsa) {
            nsa.printStackTrace();
        } catch (FileNotFoundException f1) {
            f1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return md5String;
    }

    /**
     * Inclusive at both ends: min 3 and max 5 give nextInt(3) in 0..2, plus 3, so 3..5. max must
     * be at least min and max - min + 1 must stay a positive int, or nextInt throws
     * IllegalArgumentException. A new Random is created on each call.
     */
    public static int randomInRange(int min, int max) {
        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    public static void stopWoowService(Context context) {

        // A null context is ignored; WoowService is stopped through an explicit intent.
        if(context == null) {
            return;
        }

        Intent intent = new Intent(context, WoowService.class);
        context.stopService(intent);
    }

    /**
     * Null input gives null. The Date carries the same epoch milliseconds as dateTime; the UTC
     * calendar does not shift the instant.
     */
    public static Date toUtcDate(IDateTime dateTime) {
        if(dateTime != null) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.setTimeInMillis(dateTime.UnixTimestampMSec());
            return cal.getTime();

        } else {
            return null;
        }
    }

    /**
     * Gives the same result as toUtcDate.
     */
    public static Date timestampToDate(IDateTime dateTime) {
        return toUtcDate(dateTime);
    }

    /**
     * True when the build talks to the live backend.
     */
    public static boolean isProduction() {
        return !DeviceUtils.isNonLiveEnvironment();
    }

    /**
     * This and the following wrappers forward to isFirstInstall, UiUtils, DeviceUtils or
     * startServiceByClass with no logic of their own.
     */
    public static boolean isFreshInstall() {
        return isFirstInstall();
    }

    public static boolean checkConnection(Context context) {
        return UiUtils.checkConnection(context);
    }

    public static int dpToPx(Context context, int dp) {
        return UiUtils.dpToPx(context, dp);
    }

    public static String getAppVersion(Context context) {
        return DeviceUtils.getAppVersion(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkConnected(context);
    }

    /**
     * Uses the application context from WoowApplication instead of one passed in by the caller.
     */
    public static boolean isTablet() {
        return DeviceUtils.isTablet(WoowApplication.getAppContext());
    }

    public static void openUrl(Context context, String url, String noAppMessage) {
        DeviceUtils.openUrl(context, url, noAppMessage);
    }

    public static void hideKeyboard(Activity activity) {
        UiUtils.hideKeyboard(activity);
    }

    public static void showKeyboard(Context context, View view) {
        UiUtils.showSoftKeyboard(context, view);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void startService(Context context, Class serviceClass, boolean eraService) {
        startServiceByClass(context, serviceClass, eraService);
    }

    /** Tints a check box with the app's accent color (checked) and a neutral gray (unchecked). */
    public static void styleCheckBox(Context context, android.widget.CheckBox checkBox) {
        // Null arguments return early.
        if (context == null || checkBox == null) {
            return;
        }
        android.util.TypedValue value = new android.util.TypedValue();
        // resolveAttribute returns true when the theme defines colorAccent, and value.data then
        // holds the color; otherwise a fixed blue is used.
        int accent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : android.graphics.Color.parseColor("#2196F3");
        // ColorStateList picks the first state set that matches. The checked entry must therefore
        // come before the empty set, which matches any state and gives gray.
        android.content.res.ColorStateList tint = new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{accent, android.graphics.Color.GRAY});
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(checkBox, tint);
    }
}
