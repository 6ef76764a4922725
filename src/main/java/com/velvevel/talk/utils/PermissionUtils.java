package com.velvevel.talk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks done before an action (connection, login, call state, a live screen) and the record of
 * the runtime permissions the app holds; the UiUtils helpers are inherited.
 */
public class PermissionUtils extends UiUtils {

    /** Runtime permissions granted when the record was last taken. */
    private static final Set<String> grantedPermissions = new HashSet<>();

    private static volatile boolean activityVisible;

    // Checks that show their own alert on failure. A single true flag checks the connection only;
    // otherwise the login is checked too.

    public static boolean checkAccess(Activity activity, boolean connectionOnly) {
        return checkConnection(activity, connectionOnly);
    }

    public static boolean checkAccessDefault(Activity activity) {
        return checkConnection(activity);
    }

    public static boolean checkSession(Activity activity, boolean connectionOnly) {
        return checkConnection(activity, connectionOnly);
    }

    public static boolean checkPermission(Activity activity, boolean... args) {
        return checkConnection(activity, args);
    }

    public static boolean hasPermission(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean canProceed(Context context) {
        return checkConnection(context);
    }

    public static boolean hasConnection(Context context) {
        return checkConnection(context);
    }

    /**
     * Connection and login; runAfter is the action of the alert's button.
     */
    public static boolean checkFullSession(Context context, boolean showAlert, Runnable runAfter) {
        return checkConnectionAndAuth(context, false, runAfter);
    }

    /**
     * False, with a toast, while a call is going on.
     */
    public static boolean checkCallState(Context context) {
        if (ScreenUtils.isInCall(context)) {
            Toast.makeText(context, R.string.toast_no_call_when_ongoing_call, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    // Loading dialog.

    public static void showDialog(Context context, int messageResId, int titleResId) {
        showAlertDialog(context, titleResId, messageResId);
    }

    public static void hideLoading() {
        dismissAlertDialog();
    }

    public static void dismissLoading(Dialog dialog) {
        dismissDialog(dialog);
    }

    // Screen state: a pausing screen closes the loading dialog.

    public static void activityPaused() {
        activityVisible = false;
        dismissAlertDialog();
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    // Runtime permissions record.

    /**
     * Takes the record of the runtime permissions the app holds now.
     */
    public static void initPermissions() {
        synchronized (grantedPermissions) {
            grantedPermissions.clear();
            grantedPermissions.addAll(readGrantedPermissions());
        }
    }

    public static void releasePermissions() {
        synchronized (grantedPermissions) {
            grantedPermissions.clear();
        }
    }

    /**
     * Compares the permissions held now with the record, logs the ones revoked in the meantime and
     * takes the record again.
     */
    public static void checkPermissions() {
        Set<String> current = readGrantedPermissions();
        synchronized (grantedPermissions) {
            for (String permission : grantedPermissions) {
                if (!current.contains(permission)) {
                    AppLogger.info("PermissionUtils", "permission revoked: " + permission);
                }
            }
            grantedPermissions.clear();
            grantedPermissions.addAll(current);
        }
    }

    private static Set<String> readGrantedPermissions() {
        Set<String> granted = new HashSet<>();
        Context context = WoowApplication.getAppContext();
        if (context == null) {
            return granted;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warn("PermissionUtils", "package info not found: " + e);
        }
        return granted;
    }

    // View helpers.

    public static String formatNumber(String phoneNumber, boolean stripPlus) {
        return formatPhoneInternational(phoneNumber, stripPlus);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeLayoutListener(view, listener);
    }
}
