package com.velvevel.talk.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torlarex.networklib.pojos.requestbodies.feedback.Environment;
import com.torlarex.networklib.pojos.requestbodies.feedback.OperatingSystem;
import com.torlarex.pojolib.enums.ReleaseStage;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.ads.AdUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Device, build and connectivity facts, and a few intents that depend on them. Network checks
 * look at the active network of the ConnectivityManager.
 */
public class DeviceUtils {

    /**
     * The backend environment this build talks to. Builds for the prelive or beta backends change
     * this constant.
     */
    private static final ReleaseStage RELEASE_STAGE = ReleaseStage.LIVE;

    private static final String FILE_PROVIDER_AUTHORITY = "com.velvevel.talk.provider";

    private static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;

    protected DeviceUtils() {
    }

    // Build and environment.

    public static ReleaseStage getReleaseStage() {
        return RELEASE_STAGE;
    }

    public static boolean isNonLiveEnvironment() {
        return getReleaseStage() != ReleaseStage.LIVE;
    }

    public static boolean isStaging() {
        return isNonLiveEnvironment();
    }

    /**
     * Test mode (test keys and test ads of the SDKs) follows the backend environment.
     */
    public static boolean isTestMode() {
        return isNonLiveEnvironment();
    }

    public static boolean isTestModeEnabled() {
        return isTestMode();
    }

    /**
     * True when the installed application is debuggable.
     */
    public static boolean isDebuggable() {
        Context context = WoowApplication.getAppContext();
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugBuild() {
        return isDebuggable();
    }

    public static boolean isDebugModeEnabled() {
        return isDebuggable();
    }

    public static boolean isDebugLoggingEnabled() {
        return isDebuggable() || isNonLiveEnvironment();
    }

    /**
     * The alternate (test) ad units are used outside the live environment.
     */
    public static boolean useAlternateAdUnit(Context context) {
        return isNonLiveEnvironment();
    }

    public static boolean isAdsAllowed(Context context) {
        return !AdUtils.isAdsDisabled();
    }

    public static boolean isAdsInitialized(Context context) {
        return AdUtils.isInitialized();
    }

    /**
     * The styled coin amount uses spans that do not lay out right to left, so RTL locales get
     * the plain text.
     */
    public static boolean usePlainCoinText() {
        return isRtlLocale();
    }

    /**
     * versionName of the installed package, or an empty string when it can't be read.
     */
    public static String getAppVersion(Context context) {
        String versionName = getAppVersionName(context);
        return versionName == null ? "" : versionName;
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceId() {
        Context context = WoowApplication.getAppContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device part of a bug report.
     */
    public static Environment buildDeviceEnvironment() {
        Environment environment = new Environment();
        environment.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        environment.setMainCircuitBoard(Build.BOARD);
        environment.setProcessor(Build.HARDWARE);
        environment.setOperatingSystem(OperatingSystem.ANDROID);
        Runtime runtime = Runtime.getRuntime();
        environment.setMemory(String.valueOf(runtime.maxMemory() / (1024 * 1024)) + " MB");
        Context context = WoowApplication.getAppContext();
        if (context != null) {
            NetworkInfo info = getActiveNetworkInfo(context);
            environment.setNetwork(info != null ? info.getTypeName() : "NONE");
        }
        return environment;
    }

    // Connectivity.

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isOffline(Context context) {
        return !isNetworkConnected(context);
    }

    public static boolean isAppNetworkConnected() {
        return isNetworkConnected(WoowApplication.getAppContext());
    }

    public static boolean isMobileDataConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isOnWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        return isOnWifi(WoowApplication.getAppContext());
    }

    /**
     * Contacts are synced when the device allows automatic sync and the app may read contacts.
     */
    public static boolean isSyncAllowed(Context context) {
        return ContentResolver.getMasterSyncAutomatically()
                && context.checkCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    // Services and packages.

    public static boolean hasGooglePlayServices(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean hasGoogleServicesFramework(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gsf", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean canHandleIntentAction(Context context, String action) {
        return new Intent(action).resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isVoiceRecordingUnsupported(Context context) {
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * Name sent with a share attempt: the application label, or the package when there is none.
     */
    public static String getShareTargetName(String packageName, String appName, String className) {
        return TextUtils.isEmpty(appName) ? packageName : appName;
    }

    // Locale.

    public static boolean isRtlLocale() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Language of the current keyboard, or of the default locale when the keyboard reports none.
     */
    public static String getInputLanguage(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
            if (subtype != null) {
                String locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? subtype.getLanguageTag() : subtype.getLocale();
                if (!TextUtils.isEmpty(locale)) {
                    return locale.split("[-_]")[0];
                }
            }
        }
        return Locale.getDefault().getLanguage();
    }

    // Screen.

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    public static boolean isInteractive(Context context) {
        return isScreenOn(context);
    }

    /**
     * A new message wakes the screen when it is off.
     */
    public static boolean shouldWakeScreen() {
        return !isScreenOn(WoowApplication.getAppContext());
    }

    /**
     * The app's lock screen is on when the user turned it on (account setting) and replaces only a
     * keyguard without a PIN, pattern or password.
     */
    public static boolean isLockScreenEnabled(Context context) {
        String status;
        try {
            status = AppContainer.getInstance().getUserSession().getAccountSettings().getLockScreenStatus();
        } catch (TalkException e) {
            status = null;
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return "ON".equals(status) && km != null && !km.isKeyguardSecure();
    }

    public static void dismissKeyguard(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (km != null) {
                // The outcome is not needed: a callback that does nothing with it.
                km.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
                });
            }
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    public static Point getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        return size;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Largest texture the GL driver accepts, or 2048 when no GL context can answer.
     */
    public static int getMaxTextureSize() {
        int[] maxSize = new int[1];
        try {
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            maxSize[0] = 0;
        }
        return maxSize[0] > 0 ? maxSize[0] : DEFAULT_MAX_TEXTURE_SIZE;
    }

    // Keyboard. While the bottom bar is open it takes the keyboard's place, so the window is not
    // resized; when it closes the window resizes for the keyboard again.

    public static void prepareKeyboardOpen(Activity activity) {
        hideKeyboard(activity);
    }

    public static void applyKeyboardOpenMode(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void prepareKeyboardClose(Activity activity) {
        hideKeyboard(activity);
    }

    public static void applyKeyboardCloseMode(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // Audio and vibration.

    public static int getAudioMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null ? AudioManager.MODE_NORMAL : am.getMode();
    }

    public static void vibrate2(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    // Media.

    /**
     * Intent for the camera app that writes the photo to the given file (through the app's
     * FileProvider).
     */
    public static Intent buildImageCaptureIntent(Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Intent createCameraIntent(Context context, File file) {
        return buildImageCaptureIntent(context, file);
    }

    public static String getLastImagePath(Context context) {
        return getLastMediaPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED);
    }

    public static String getLastVideoPath(Context context) {
        return getLastMediaPath(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED);
    }

    /**
     * File path of the newest entry of a media store table, or null when there is none.
     */
    private static String getLastMediaPath(Context context, Uri table, String dataColumn, String dateColumn) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(table, new String[]{dataColumn}, null, null, dateColumn + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            AppLogger.warn("DeviceUtils", "media store query failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // Intents.

    public static void sendEmailForResult(Activity activity, String recipients, boolean multiple, String subject,
                                          String text, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (!TextUtils.isEmpty(recipients)) {
            intent.putExtra(Intent.EXTRA_EMAIL, multiple ? recipients.split("\\s*,\\s*") : new String[]{recipients});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the url in a viewer app; when there is none, shows noAppMessage.
     */
    public static void openUrl(Context context, String url, String noAppMessage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, noAppMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    public static void openAppUpdate(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    /**
     * Opens the help pages that explain the e-mail validation.
     */
    public static void openValidationInfo(Context context) {
        UrlLauncher.openHelpLink(context, null);
    }
    /**
     * Draws the view into a PNG in the cache and offers it to share. A view that was never laid
     * out is measured to its parent's width first.
     */
    protected static void shareViewImage(String id, View area, ViewGroup parent, long timestamp) {
        Context context = area.getContext();
        if (area.getWidth() == 0 || area.getHeight() == 0) {
            int width = parent != null ? parent.getWidth() : 0;
            area.measure(View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            area.layout(0, 0, area.getMeasuredWidth(), area.getMeasuredHeight());
        }
        if (area.getWidth() == 0 || area.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        File dir = new File(context.getCacheDir(), "shared");
        dir.mkdirs();
        File file = new File(dir, "award_" + id + "_" + timestamp + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLogger.warn("DeviceUtils", "could not write the shared image: " + e);
            return;
        } finally {
            bitmap.recycle();
        }
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
