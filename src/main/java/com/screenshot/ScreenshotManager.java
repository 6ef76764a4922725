/*
 * Runs a permission-gated screenshot flow for a host activity and fragment, keeping the activity,
 * fragment, extras and capture in static fields that all methods share. init picks a path: the
 * full path checks overlay drawing, then usage access, then runtime storage permission, while the
 * storage-only path goes straight to storage. Each missing grant sends the user to a settings
 * screen or request dialog, and handleActivityResult or resumeAfterPermission re-enters the chain
 * on return. Once all grants are present and the extras name a file, a foreground shotter service
 * and a ScreenshotCapture start, and a successful capture leads to launchCapturedApp opening the
 * target and starting ScreenshotService. A local broadcast on "screenshot_respond_receiver"
 * finishes the capture and stops both services; init must run first because every later step reads
 * the state it stores.
 */
package com.screenshot;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvito.sdk.R;
import com.torvito.util.AppUtils;
import com.torvito.util.OfferWallPreferences;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class ScreenshotManager {
  /**
   * Default target under the external storage root; init replaces it with a "Screenshot" folder in
   * the app's own external files directory, so captures made after init land there.
   */
  public static String directory =
      Environment.getExternalStorageDirectory().toString() + "/MooLocker/Screenshot/";
  /**
   * Capture in progress: created at the end of requestRequiredPermission, fed the result for
   * request code 1004, and released by responseReceiver.
   */
  private static ScreenshotCapture capture;
  /**
   * Reused across launches: setClass re-points an existing intent and putExtras merges the newest
   * extras into whatever it already carries.
   */
  private static Intent serviceIntent;
  /**
   * Set by init; every activity-for-result call goes through it, so results for codes 1001, 1003
   * and 1004 arrive at this fragment.
   */
  private static Fragment fragment;

  /**
   * Held weakly so the static field does not keep the activity alive; getActivity returns null
   * once it is collected.
   */
  private static WeakReference<Activity> activityRef;

  /**
   * True when the manifest lists all three tracked permissions, or at least the storage one.
   */
  public static boolean declaresPermissions(Context context) {
    return hasAllRequiredPermissions(context) || declaresStoragePermission(context);
  }

  public static Activity getActivity() {
    return activityRef.get();
  }

  /**
   * Selects the storage-only path: true when the extras force it, or when storage is declared
   * without the full set. Example: a manifest with only WRITE_EXTERNAL_STORAGE gives true; all
   * three give false unless forceNotification is set.
   */
  public static boolean needsStorageGrant(Context context) {
    return forceNotification || (declaresStoragePermission(context)
        && !hasAllRequiredPermissions(context));
  }

  public static ScreenshotManager create() {
    return new ScreenshotManager();
  }

  // True when the manifest declares the usage-stats, storage and overlay permissions.
  public static boolean hasAllRequiredPermissions(Context context) {
    // Each manifest entry containing any of the three substrings adds one, and only a total of
    // exactly three counts as success; if the package lookup throws, count stays 0 and the result
    // is false.
    int count = 0;
    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(AppUtils.getPackageName(context),
              PackageManager.GET_PERMISSIONS);
      String[] requestedPermissions = packageInfo.requestedPermissions;
      for (String anImportantList : requestedPermissions) {
        if (anImportantList.contains("PACKAGE_USAGE_STATS") || anImportantList.contains(
            "WRITE_EXTERNAL_STORAGE") || anImportantList.contains("SYSTEM_ALERT_WINDOW")) {
          count++;
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (count == 3) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * With the storage-only path, the first call shows the tutorial once and returns through code
   * 1003, which calls back here; the stored flag then sends that second call to the launch branch.
   */
  private static void launchCapturedApp() {
    OfferWallPreferences preferences = new OfferWallPreferences(
        getActivity());
    if (needsStorageGrant(
        getActivity().getApplicationContext()) && !preferences.getBoolean("pref_screenshot_tutorial",
        false)) {
      // Set before the tutorial starts so that re-entry from the 1003 result does not show it
      // again.
      preferences.putBoolean("pref_screenshot_tutorial", true);
      Intent i = new Intent(
          getActivity(), ScreenshotTutorialActivity.class);
      fragment.startActivityForResult(i, 1003);
    } else {
      // opened_app may be a web URL or a package name; top_most_app only decides whether a package
      // is launched directly or through its store page.
      String app = extras.getString("opened_app");
      String topMostApp = extras.getString("top_most_app");
      if (app != null && !app.isEmpty()) {
        if (URLUtil.isNetworkUrl(app)) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setData(Uri.parse(app));
          fragment.startActivity(intent);
        } else {
          Intent i = getActivity().getPackageManager()
              .getLaunchIntentForPackage(app);
          // The null check on the launch intent guards both app-store package tests.
          if (i != null && (!"com.android.vending".equals(topMostApp) || app.equals(
              "com.android.vending"))) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(i);
          } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + app));
            fragment.startActivity(intent);
          }
        }
      }
      // Runs whether or not anything was opened above, so an empty opened_app still starts
      // ScreenshotService with the current extras.
      if (serviceIntent != null) {
        serviceIntent.setClass(getActivity(), ScreenshotService.class);
      } else {
        serviceIntent = new Intent(getActivity(), ScreenshotService.class);
      }
      serviceIntent.putExtras(extras);
      getActivity().startService(serviceIntent);
    }
  }

  /**
   * Runtime grant check, unlike declaresStoragePermission, which only reads the manifest.
   */
  public static boolean hasStoragePermission(Context context) {
    int result = ContextCompat.checkSelfPermission(context,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return result == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns true at the first manifest entry containing the substring; a failed package lookup
   * yields false.
   */
  public static boolean declaresStoragePermission(Context context) {
    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(AppUtils.getPackageName(context),
              PackageManager.GET_PERMISSIONS);
      String[] requestedPermissions = packageInfo.requestedPermissions;
      for (String anImportantList : requestedPermissions) {
        if (anImportantList.contains("WRITE_EXTERNAL_STORAGE")) {
          return true;
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return false;
  }

  private static boolean canDrawOverlay(Context context) {
    // From API 24 up a positive settings answer is accepted at once; a negative one falls through
    // to the app-op check and then the window probe.
    if (Build.VERSION.SDK_INT > 23) {
      boolean res = Settings.canDrawOverlays(context);
      if (res) {
        return true;
      }
    }
    // When the helper reports the overlay permission cannot be requested, returns false without
    // the app-op check or the probe.
    if (!AppUtils.canRequestOverlayPermission(getActivity())) {
      return false;
    }
    AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    if (manager != null) {
      try {
        int res = manager.checkOp(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
            context.getPackageName());
        // An exception here is only logged, leaving the window probe to decide.
        return res == AppOpsManager.MODE_ALLOWED;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Fall back to probing whether an overlay view can actually be added.
    try {
      WindowManager manager2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (manager2 == null) {
        return false;
      }
      // Adds a zero-sized, non-focusable, non-touchable view and removes it at once; success means
      // overlays can be drawn, and any exception gives false.
      View view = new View(context);
      final WindowManager.LayoutParams layoutParams =
          new WindowManager.LayoutParams(0, 0, AppUtils.getOverlayWindowType(),
              WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                  | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
              PixelFormat.TRANSPARENT);
      view.setLayoutParams(layoutParams);
      manager2.addView(view, layoutParams);
      manager2.removeView(view);
      return true;
    } catch (Exception ignored) {
      ignored.printStackTrace();
      return false;
    }
  }

  /**
   * Set when the user is sent to usage access settings; resumeAfterPermission clears it and
   * continues the chain.
   */
  private static boolean usageAccessPending;
  /**
   * Each step launches at most one screen and returns, so later steps run only on re-entry through
   * the 1001 result or resumeAfterPermission. The storage-only path skips the overlay and usage
   * access steps.
   */
  private static void requestRequiredPermission(Context context) {
    if (!needsStorageGrant(context)) {
      if (!canDrawOverlay(context)) {
        // Tries a vendor permission editor, then a second editor, then the app details settings
        // page; each fallback runs only when the previous startActivity threw.
        if (!AppUtils.canRequestOverlayPermission(getActivity())) {
          try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR_PRIVATE");
            intent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", AppUtils.getPackageName(
                getActivity().getApplicationContext()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().getApplicationContext().startActivity(intent);
          } catch (Exception e) {
            try {
              Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
              intent.setClassName("com.miui.securitycenter",
                  "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
              intent.putExtra("extra_pkgname", AppUtils.getPackageName(
                  getActivity().getApplicationContext()));
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getActivity().getApplicationContext().startActivity(intent);
            } catch (Exception e1) {
              Intent intent = new Intent(
                  Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.setData(Uri.fromParts("package", AppUtils.getPackageName(
                  getActivity()), null));
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getActivity().getApplicationContext().startActivity(intent);
            }
          }
        } else {
          Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
              Uri.parse("package:" + AppUtils.getPackageName(context)));
          // The result returns as 1001, and handleActivityResult re-runs this chain only if the
          // overlay check now passes.
          fragment.startActivityForResult(intent, 1001);
        }
        return;
      } else if (!hasUsageAccess(context)) {
        usageAccessPending = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Started without a request code, so the return is picked up through resumeAfterPermission
        // rather than handleActivityResult.
        context.startActivity(intent);
        return;
      }
    }
    if (!hasStoragePermission(context)) {
      fragment.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
          1002);
    } else if (extras == null || extras.getString("file_name", "").isEmpty()) {
      return;
    } else {
      final Intent shotterServiceIntent = new Intent(getActivity(), ScreenshotShotterService.class);
      // The foreground service start is posted to the main looper instead of running inline.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override public void run() {
          ContextCompat.startForegroundService(getActivity(), shotterServiceIntent);
        }
      });
      // The file name comes from the extras and the folder from directory; attach and prepare run
      // before the capture intent is fetched.
      capture = new ScreenshotCapture(directory, extras.getString("file_name", ""));
      capture.attach(getActivity());
      capture.prepare();
      fragment.startActivityForResult(capture.getCaptureIntent(), 1004);
    }
  }

  /**
   * Kept as an instance field so the dialog callbacks pass the activity, not the application
   * context, into requestRequiredPermission.
   */
  private Activity activity;

  private final BroadcastReceiver responseReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (fragment != null) {
        if (capture != null) {
          // A broadcast without the extra counts as success; release runs either way, and both
          // services are stopped afterwards.
          if (intent.getBooleanExtra("screenshot_success_receiver", true)) {
            capture.onCaptureSuccess();
          }
          capture.release();
        }
        if (getActivity() != null) {
          getActivity().stopService(new Intent(getActivity(), ScreenshotShotterService.class));
          getActivity().stopService(new Intent(getActivity(), ScreenshotService.class));
        }
      }
    }
  };
  private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
    }
  };

  /**
   * Read from the extras in init; when true it forces the storage-only path in needsStorageGrant.
   */
  private static Boolean forceNotification = false;

  private static boolean hasUsageAccess(Context context) {
    AppOpsManager appOpsManager =
        (AppOpsManager) context.getSystemService("appops");
    if (appOpsManager == null) {
      return false;
    } else {
      int mode =
          appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(),
              context.getPackageName());
      // Mode 0 is MODE_ALLOWED. Even then, access counts only if daily usage stats for the last
      // 1,000,000 ms (about 16.7 minutes) are non-empty, so a device with no recorded usage in
      // that window reports no access.
      if (mode != 0) {
        return false;
      } else {
        long time = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService("usagestats");
        List<UsageStats> usageStatsList = usm.queryUsageStats(0, time - 1000000L, time);
        return usageStatsList != null && !usageStatsList.isEmpty();
      }
    }
  }

  /**
   * Creates the folder if needed and returns the full path only if the file already exists,
   * otherwise null. Example: "abc" gives directory + "/screenshot_abc.jpg".
   */
  public String getScreenshotPath(String fileName) {
    File file = new File(directory);
    file.mkdirs();
    fileName = "screenshot_" + fileName + ".jpg";
    file = new File(file.toString(), fileName);
    if (file.exists()) {
      return file.getAbsolutePath();
    }
    return null;
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    switch (requestCode) {
      case 1001:
        if (canDrawOverlay(activity)) {
          requestRequiredPermission(activity);
        }
        break;
      case 1003:
        launchCapturedApp();
        break;
      case 1004:
        // -1 is Activity.RESULT_OK: the capture gets the result before the target app opens; a
        // denial stops the shotter service and shows a toast.
        if (resultCode == -1) {
          capture.onCaptureResult(getActivity(), resultCode, data);
          launchCapturedApp();
        } else {
          getActivity().stopService(new Intent(getActivity(), ScreenshotShotterService.class));
          Toast.makeText(getActivity(), R.string.screenshot_denied_permission, Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Static bundle set by init and read by launchCapturedApp and requestRequiredPermission for the
   * file name, target app and top-most app.
   */
  private static Bundle extras;

  public void init(Activity activity, Fragment fragment, Bundle extras) {
    this.activity = activity;
    this.activityRef = new WeakReference<Activity>(this.activity);
    directory = new File(this.activity.getExternalFilesDir(null).getAbsoluteFile().getAbsolutePath(), "Screenshot").getAbsolutePath();
    this.fragment = fragment;
    this.extras = extras;
    // A missing key reads as false, which leaves the path choice to the manifest.
    forceNotification = extras.getBoolean("force_notification_screenshot");
    // On the full path, if every grant is already in place the chain runs at once and goes
    // straight to capture; otherwise control falls through to the dialog asking the user to enable
    // them.
    if (!needsStorageGrant(activity.getApplicationContext())) {
      if (canDrawOverlay(activity) && hasUsageAccess(activity) && hasStoragePermission(activity.getApplicationContext())) {
        requestRequiredPermission(activity.getApplicationContext());
        return;
      }
    } else {
      // On the storage-only path a dialog is shown only when storage is declared but not granted;
      // otherwise the chain runs directly and requests storage itself.
      if (declaresStoragePermission(activity.getApplicationContext()) && !hasStoragePermission(
          activity.getApplicationContext())) {
        AlertDialog.Builder dialogBuilder =
            new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog);
        dialogBuilder.setMessage(R.string.screenshot_storage_permission);
        dialogBuilder.setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            requestRequiredPermission(ScreenshotManager.this.activity);
          }
        });
        dialogBuilder.create().show();
        return;
      }
      requestRequiredPermission(activity.getApplicationContext());
      return;
    }
    AlertDialog.Builder dialogBuilder =
        new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog);
    dialogBuilder.setMessage(R.string.screenshot_permission);
    dialogBuilder.setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        requestRequiredPermission(ScreenshotManager.this.activity);
      }
    });
    dialogBuilder.create().show();
  }

  public void registerReceivers(FragmentActivity activity) {
    // Both receivers go through the activity's LocalBroadcastManager, so only broadcasts from this
    // process reach them.
    LocalBroadcastManager.getInstance(activity)
        .registerReceiver(responseReceiver, new IntentFilter("screenshot_respond_receiver"));
    LocalBroadcastManager.getInstance(activity)
        .registerReceiver(notificationReceiver,
            new IntentFilter("screenshot_notification_shown_receiver"));
  }

  public void unregisterReceivers(FragmentActivity activity) {
    // Pairs with registerReceivers and must get the same activity's LocalBroadcastManager
    // instance.
    LocalBroadcastManager.getInstance(activity).unregisterReceiver(responseReceiver);
    LocalBroadcastManager.getInstance(activity).unregisterReceiver(notificationReceiver);
  }


  // Continues the permission flow once usage access has been granted in settings.
  public void resumeAfterPermission(Context context) {
    // Continues only when a trip to usage settings is pending and access is now granted. Clearing
    // the flag stops repeated resumes from re-running the chain, and a still-missing grant leaves
    // the flag set for a later try.
    if(usageAccessPending && hasUsageAccess(context)) {
      usageAccessPending = false;
    } else {
      return;
    }
    requestRequiredPermission(context);
  }
}
