/*
 * Runs a draggable floating screenshot button over other apps and uses usage statistics to decide
 * whether the user is in the app or page they were sent to. A tap on the button, or a local
 * broadcast that follows a tap on ScreenshotShotterService's notification, calls
 * checkScreenshotTarget. That method either reports success through finishCapture and
 * showSuccessAndStop, or shows an overlay dialog that sends the user back to the target. Holding
 * the button 500 ms reveals a remove target; releasing over it hides the button, reports failure
 * and stops the service. onStartCommand supplies the links and package names these checks read.
 */
package com.screenshot;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvito.sdk.Offerwall;
import com.torvito.sdk.R;
import com.torvito.sdk.core.Logger;
import com.torvito.util.OfferWallPreferences;
import com.torvito.util.ResourceHelper;
import com.torvito.util.ScreenUtils;

import java.util.List;

public class ScreenshotService extends Service implements OnTouchListener {
    /**
     * clickAction is the local broadcast action that ScreenshotShotterService sends once its
     * notification tap is accepted; screenshotReceiver is registered for it in onCreate.
     */
    public static String clickAction = "notification.screenshot.onclick";
    public static String topAppPackageExtra = "notification_top_app_package_name";
    public static String successReceiverAction = "screenshot.success.receiver";
    private WindowManager windowManager;
    private Point screenSize = new Point();
    private boolean destroyed;
    private boolean viewsAttached;
    private String openedApp;
    private String fileName;
    private String gigLink;
    private String gigFilterLink;
    /**
     * topMostApp may hold one package or a comma-separated list: isTargetApp splits it, while
     * checkScreenshotTarget and its dialog compare or launch the whole string.
     */
    private String topMostApp;
    private static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private View fabView;
    private WindowManager.LayoutParams fabLayoutParams;
    private boolean dockedLeft = true;

    private View removeView;
    private WindowManager.LayoutParams removeLayoutParams;
    private ImageView removeIcon;
    /**
     * Static, so it describes the service across instances: true from onCreate until onDestroy.
     */
    private static boolean running;
    private final BroadcastReceiver screenshotReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The check runs 1500 ms after the broadcast. If a storage grant is still needed, it
            // goes straight to finishCapture and skips the foreground-app check; otherwise it runs
            // the same check as a tap on the button.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (ScreenshotManager.needsStorageGrant(ScreenshotService.this.getApplicationContext())) {
                        ScreenshotService.this.finishCapture();
                    } else {
                        ScreenshotService.this.checkScreenshotTarget(true);
                    }
                }
            }, 1500);
        }
    };

    /**
     * touchDownTime and touchUpTime together time a press, so that onTouch can tell a tap from a
     * hold.
     */
    long touchDownTime = 0;
    long touchUpTime = 0;



    /**
     * Places the remove view just below the bottom edge, then slides it up over 300 ms to its
     * resting y. For example, with a screen height of 2000, an iconWidth of 100, a margin of 50
     * and dp(50) of 100, it rests at 2000 - (150 + 50 + 50) = 1750. iconWidth is only set on touch
     * down, so this relies on onTouch having run first.
     */
    private void showRemoveView() {
        if (!this.destroyed) {
            int endX = (this.screenSize.x - this.removeView.getWidth()) / 2;
            int endY = (int) (((double) this.screenSize.y) - ((((double) this.iconWidth) * 1.5d) + ((double) getMarginPx()) + ((double) (ScreenUtils.dp(50) / 2))));
            LayoutParams layoutParams = (LayoutParams) this.removeView.getLayoutParams();
            layoutParams.x = endX;
            layoutParams.y = this.screenSize.y + this.removeView.getHeight();
            this.windowManager.updateViewLayout(this.removeView, layoutParams);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{(float) layoutParams.y, (float) endY});
            valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame checks destroyed, because the animator can outlive onDestroy and
                    // the views are removed there.
                    if (!ScreenshotService.this.destroyed) {
                        LayoutParams lp = (LayoutParams) ScreenshotService.this.removeView.getLayoutParams();
                        lp.y = Math.round(((Float) animation.getAnimatedValue()).floatValue());
                        ScreenshotService.this.windowManager.updateViewLayout(ScreenshotService.this.removeView, lp);
                    }
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
    }

    private void animateIconToLeft(int startX) {
        // Only x changes. Any y already stored in the fab params, such as the clamped y from
        // onTouch's release, reaches the window on the first animation frame.
        ValueAnimator xAnim = ValueAnimator.ofFloat(new float[]{(float) startX, (float) 0});
        xAnim.addUpdateListener(new AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!ScreenshotService.this.destroyed) {
                    LayoutParams layoutParams = (LayoutParams) ScreenshotService.this.fabView.getLayoutParams();
                    layoutParams.x = Math.round(((Float) animation.getAnimatedValue()).floatValue());
                    ScreenshotService.this.windowManager.updateViewLayout(ScreenshotService.this.fabView, layoutParams);
                }
            }
        });
        xAnim.setDuration(300);
        xAnim.start();
    }

    private void animateIconToRight(int startX) {
        // The target is screenSize.x itself, so the button's left edge is animated to the screen
        // width.
        ValueAnimator xAnim = ValueAnimator.ofFloat(new float[]{(float) startX, (float) ScreenshotService.this.screenSize.x});
        xAnim.addUpdateListener(new AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!ScreenshotService.this.destroyed) {
                    LayoutParams layoutParams = (LayoutParams) ScreenshotService.this.fabView.getLayoutParams();
                    layoutParams.x = Math.round(((Float) animation.getAnimatedValue()).floatValue());
                    ScreenshotService.this.windowManager.updateViewLayout(ScreenshotService.this.fabView, layoutParams);
                }
            }
        });
        xAnim.setDuration(300);
        xAnim.start();
    }

    /**
     * Decides whether the foreground app matches the task: a match leads to finishCapture, a
     * mismatch leads to a dialog, and missing usage access leads to the settings screen.
     */
    private void checkScreenshotTarget(final boolean isFromNotification) {
        if (hasUsageStatsPermission(getApplicationContext())){
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService("usagestats");
            long endTime = System.currentTimeMillis();
            // Scans events from the last 100000 ms (100 s) in order and keeps the last one of type
            // 1. currentEvent therefore ends as the most recent such event; if there is none, it
            // stays a blank Event.
            UsageEvents usageEvents = mUsageStatsManager.queryEvents(endTime - 100000, endTime);
            UsageEvents.Event currentEvent = new UsageEvents.Event();
            while (usageEvents.hasNextEvent()) {
                UsageEvents.Event event = new UsageEvents.Event();
                usageEvents.getNextEvent(event);
                if (event.getEventType() == 1) {
                    currentEvent = event;
                }
            }

            // A blank or nameless event ends the check silently, with no dialog and no result
            // broadcast.
            if (currentEvent.getPackageName() == null || currentEvent.getPackageName().isEmpty()) {
                return;
            }

            String topPackageName = currentEvent.getPackageName();

            Logger.e("topPackageName:" + topPackageName);

            String topMostAppName = null;

            // topMostAppName is set only when the whole topMostApp string names an installed
            // package; the dialog's OK button relies on it to decide whether to launch an app.
            if (getApplicationContext() != null && ScreenUtils.isInstalled(getApplicationContext(), this.topMostApp)) {
                topMostAppName = this.topMostApp;
            }
            // Success is reached in two ways: openedApp is a network URL whose handlers include
            // the foreground package, or topMostApp equals the foreground package exactly. Every
            // other combination shows the error dialog and returns without finishing.
            if (!URLUtil.isNetworkUrl(this.openedApp) || !isTargetApp(getApplicationContext(), this.openedApp, topPackageName)) {
                if (this.topMostApp == null || !this.topMostApp.equals(topPackageName)) {
                    // A service has no activity window, so the dialog uses the application context
                    // and is given the overlay window type before show().
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getApplicationContext(), R.style.Theme_AppCompat_Light_Dialog);
                    builder.setMessage(R.string.screenshot_error);
                    final String finalTopMostAppName = topMostAppName;
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String arg = ScreenshotService.this.openedApp;
                            Intent viewIntent;
                            // The OK button tries three things in order: it opens openedApp in a
                            // viewer when it is a web link; otherwise it launches topMostApp if it
                            // is installed, has a launch intent and is not the Play Store package;
                            // otherwise it opens the store page for openedApp.
                            if (URLUtil.isNetworkUrl(arg)) {
                                viewIntent = new Intent("android.intent.action.VIEW");
                                viewIntent.setData(Uri.parse(arg));
                                viewIntent.addFlags(268435456);
                                ScreenshotService.this.startActivity(viewIntent);
                                return;
                            }

                            if (finalTopMostAppName != null && !finalTopMostAppName.equals("com.android.vending")) {
                                Intent mIntent = ScreenshotService.this.getApplicationContext().getPackageManager().getLaunchIntentForPackage(finalTopMostAppName);
                                if (mIntent != null) {
                                    mIntent.addFlags(268435456);
                                    ScreenshotService.this.startActivity(mIntent);
                                    return;
                                }
                            }
                            //If the app cannot be launched then open play store
                            viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.addFlags(268435456);
                            viewIntent.setData(Uri.parse("market://details?id=" + ScreenshotService.this.openedApp));
                            ScreenshotService.this.startActivity(viewIntent);
                        }
                    });
                    Dialog dialog = builder.create();
                    dialog.getWindow().setType(ScreenUtils.overlayType());
                    dialog.show();
                    return;
                }
            }
            finishCapture();
        } else {
            // Without usage access, the check only opens the usage-access settings and produces no
            // result; the user has to trigger the check again after granting it.
            Intent appInfoIntent= new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // required when starting an activity from a service
            appInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(appInfoIntent);
        }


    }

    /**
     * Both parts must pass: the usage-stats app op must be MODE_ALLOWED, and a daily query over
     * the last 1,000,000 ms (about 16.7 minutes) must return at least one entry. An empty list
     * yields false even when the op is allowed.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager)
                context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow("android:get_usage_stats",
                android.os.Process.myUid(), context.getPackageName());
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return false;
        }
        long time = System.currentTimeMillis();
        UsageStatsManager mUsageStatsManager = (UsageStatsManager)
                context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                time - 1000*1000, time);
        return stats != null && !stats.isEmpty();
    }



    /**
     * Returns 25 dp in pixels, rounded up; for example, a density of 2.625 gives 65.625 and then
     * 66.
     */
    private int getMarginPx() {
        return (int) Math.ceil((double) (25.0f * getApplicationContext().getResources().getDisplayMetrics().density));
    }

    /**
     * Set during a move while the button is parked on the remove target; on release it chooses
     * between removal and a normal drop.
     */
    boolean overRemoveView;

    /**
     * Slides the remove view from its current y to just below the screen over 500 ms. With
     * stopServiceAfterFinish set, it first hides the button and broadcasts
     * screenshot_respond_receiver with success false, then stops the service when the animation
     * ends.
     */
    private void hideRemoveView(final boolean stopServiceAfterFinish) {
        if (!this.destroyed) {
            if (stopServiceAfterFinish) {
                this.fabView.setVisibility(View.GONE);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                        new Intent("screenshot_respond_receiver").putExtra("screenshot_success_receiver", false));
            }
            LayoutParams activeParams = (LayoutParams) this.removeView.getLayoutParams();
            final float startY = (float) activeParams.y;
            final float endY = (float) (this.screenSize.y + this.removeView.getHeight());
            this.windowManager.updateViewLayout(this.removeView, activeParams);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{startY, endY});
            valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!ScreenshotService.this.destroyed) {
                        LayoutParams layoutParams = (LayoutParams) ScreenshotService.this.removeView.getLayoutParams();
                        layoutParams.y = Math.round(((Float) animation.getAnimatedValue()).floatValue());
                        ScreenshotService.this.windowManager.updateViewLayout(ScreenshotService.this.removeView, layoutParams);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    if (stopServiceAfterFinish) {
                        // Stopping only at animation end lets the remove view finish sliding out
                        // before onDestroy detaches the views.
                        ScreenshotService.this.stopService(new Intent(ScreenshotService.this.getApplicationContext(), ScreenshotService.class));
                    }
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
    }

    /**
     * After 1500 ms it shows the success toast, cancels notification 1 and, when Offerwall
     * provides a child class, opens it. In every case it then stops this service.
     */
    private void showSuccessAndStop() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Toast.makeText(ScreenshotService.this, R.string.screenshot_success, 0).show();
                NotificationManager notificationManager = (NotificationManager) ScreenshotService.this.getSystemService("notification");
                if (notificationManager != null) {
                    // Id 1 is the id ScreenshotShotterService uses for its foreground
                    // notification.
                    notificationManager.cancel(1);
                }
                Class clazz = Offerwall.getChildClass();
                if (clazz != null) {
                    Intent azIntent = new Intent(ScreenshotService.this.getApplicationContext(), clazz);
                    // The two links go into preferences rather than the intent, and az_screenshot
                    // marks the launch as coming from a capture.
                    OfferWallPreferences pref = new OfferWallPreferences(ScreenshotService.this.getApplicationContext());
                    pref.putString("gigs_filter_link", ScreenshotService.this.gigFilterLink);
                    pref.putString("gigs_link", ScreenshotService.this.gigLink);
                    azIntent.putExtra("az_screenshot", true);
                    azIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(ScreenshotService.this.getApplicationContext());
                    // The parent stack is built from the target activity's declared parents, so
                    // back navigation from it has screens beneath.
                    taskStackBuilder.addNextIntentWithParentStack(azIntent);
                    taskStackBuilder.startActivities();
                }
                ScreenshotService.this.stopService(new Intent(ScreenshotService.this.getApplicationContext(), ScreenshotService.class));
            }
        }, 1500);
    }

    /**
     * The side depends on the button's left edge. A left edge exactly at the centre docks left.
     */
    private void snapToSide(int startX) {
        if (startX <= this.screenSize.x / 2) {
            this.dockedLeft = true;
            animateIconToLeft(startX);
            return;
        }
        this.dockedLeft = false;
        animateIconToRight(startX);
    }

    /**
     * Broadcasts screenshot_respond_receiver without the screenshot_success_receiver extra; the
     * removal path in hideRemoveView sends the same action with that extra set to false.
     */
    private void finishCapture() {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("screenshot_respond_receiver"));
        showSuccessAndStop();
    }

    /**
     * Returns true when topPackageName can handle a VIEW intent for targetLink, or when it equals
     * one entry of the comma-separated topMostApp. It returns false when topMostApp is null or
     * when anything throws.
     */
    public boolean isTargetApp(Context context, String targetLink, String topPackageName) {
        try {
            String appName;
            Intent myIntent = new Intent("android.intent.action.VIEW");
            myIntent.setData(Uri.parse(targetLink));
            List<ResolveInfo> packList = context.getPackageManager().queryIntentActivities(myIntent, 65536);
            for (ResolveInfo resolveInfo : packList) {
                if (topPackageName.equals(resolveInfo.activityInfo.packageName)) {
                    return true;
                }
            }
            if (this.topMostApp == null) {
                return false;
            }
            // The trimmed value is stored back into the field. Entries are not trimmed after
            // splitting, so in "a, b" the second entry is " b" with its leading space.
            this.topMostApp = this.topMostApp.trim();
            String[] topApps = this.topMostApp.split(",");
            for (String topApp : topApps) {
                appName = topApp;
                if (appName.equals(topPackageName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets running, initialises ResourceHelper and, when no storage grant is needed, adds the
     * floating button and the hidden remove view as overlay windows. The click receiver is
     * registered in every case.
     */
    public void onCreate() {
        super.onCreate();
        running = true;
        ResourceHelper.init(getApplicationContext());
        this.windowManager = (WindowManager) getSystemService("window");
        if (!ScreenshotManager.needsStorageGrant(getApplicationContext())) {
            this.windowManager.getDefaultDisplay().getSize(this.screenSize);
            this.fabView = LayoutInflater.from(this).inflate(R.layout.layout_fab_screenshot, null);
            this.fabLayoutParams = new LayoutParams(ScreenUtils.dp(52), ScreenUtils.dp(52), ScreenUtils.overlayType(), 40, -3);
            this.fabLayoutParams.gravity = Gravity.TOP | Gravity.START;
            // The button starts near the bottom-right corner. For example, at density 2 on a
            // 1080x2000 screen, x = 1080 - 64 - 60 = 956 and y = 2000 - 64 - 100 = 1836.
            this.fabLayoutParams.x = (this.screenSize.x - ScreenUtils.dp(32)) - ScreenUtils.dp(30);
            this.fabLayoutParams.y = (this.screenSize.y - ScreenUtils.dp(32)) - ScreenUtils.dp(50);
            this.windowManager.addView(this.fabView, this.fabLayoutParams);
            this.fabView.setOnTouchListener(this);
            this.removeView = LayoutInflater.from(this).inflate(R.layout.layout_fab_remove, null);
            this.removeLayoutParams = new LayoutParams(-2, -2, ScreenUtils.overlayType(), 520, -3);
            this.removeLayoutParams.gravity = Gravity.TOP | Gravity.START;
            this.removeView.setVisibility(View.GONE);
            this.removeIcon = (ImageView) this.removeView.findViewById(R.id.btn_remove_floating_view);
            this.windowManager.addView(this.removeView, this.removeLayoutParams);
            // viewsAttached records that both overlays were added, so onDestroy removes them only
            // in that case.
            this.viewsAttached = true;
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.screenshotReceiver, new IntentFilter(clickAction));

    }

    /**
     * Setting destroyed makes any running animator skip its window updates once the views are
     * gone.
     */
    public void onDestroy() {
        running = false;
        super.onDestroy();
        this.destroyed = true;
        if (this.viewsAttached) {
            this.windowManager.removeView(this.fabView);
            this.windowManager.removeView(this.removeView);
            this.viewsAttached = false;
        }
        // Notification 1 is cancelled here only when a storage grant is still needed.
        if (ScreenshotManager.needsStorageGrant(getApplicationContext())) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.cancel(1);
            }
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.screenshotReceiver);
    }

    Handler handler = new Handler();
    private int touchDownRawX;
    private int touchDownRawY;
    private int startY;
    private int startX;
    int iconWidth = 0;
    int iconHeight = 0;
    /**
     * Posted with a 500 ms delay on touch down and removed on release; if it runs, it arms the
     * remove zone and slides the remove view in.
     */
    Runnable longPressRunnable = new Runnable() {
        public void run() {
            ScreenshotService.this.longPressArmed = true;
            ScreenshotService.this.removeView.setVisibility(View.VISIBLE);
            ScreenshotService.this.showRemoveView();
        }
    };

    boolean longPressArmed = false;

    /**
     * Each field is replaced only when its extra is present, so a later start without an extra
     * keeps the earlier value, and a null intent keeps them all.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("file_name")) {
                this.fileName = intent.getStringExtra("file_name");
            }
            if (intent.hasExtra("gig_link")) {
                this.gigLink = intent.getStringExtra("gig_link");
            }
            if (intent.hasExtra("gig_filter_link")) {
                this.gigFilterLink = intent.getStringExtra("gig_filter_link");
            }
            if (intent.hasExtra("top_most_app")) {
                this.topMostApp = intent.getStringExtra("top_most_app");
            }
            if (intent.hasExtra("opened_app")) {
                this.openedApp = intent.getStringExtra("opened_app");
            }

        }
        return 2;
    }

    /**
     * Press starts timing and the long-press timer; move drags the button, or parks it on the
     * remove target when armed; release either removes the button or clamps, snaps and hides the
     * remove view.
     */
    public boolean onTouch(View view, MotionEvent event) {
        LayoutParams params = (LayoutParams) this.fabView.getLayoutParams();
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case 0:
                touchDownTime = System.currentTimeMillis();
                handler.postDelayed(longPressRunnable, 500);
                // The remove icon's layout size at press time becomes the baseline; parking
                // enlarges it 1.5 times, and release and leaving the zone restore it.
                iconWidth = removeIcon.getLayoutParams().width;
                iconHeight = removeIcon.getLayoutParams().height;
                this.touchDownRawX = x;
                this.touchDownRawY = y;
                // The start position and raw press point let every move set an absolute position,
                // start plus finger delta, so errors do not accumulate between events.
                this.startX = params.x;
                this.startY = params.y;
                break;

            case 1:
                longPressArmed = false;
                removeIcon.getLayoutParams().height = iconHeight;
                removeIcon.getLayoutParams().width = iconWidth;
                handler.removeCallbacks(longPressRunnable);
                if (overRemoveView) {
                    hideRemoveView(true);
                    overRemoveView = false;
                } else {
                    int deltaX = x - touchDownRawX;
                    int deltaY = y - touchDownRawY;
                    // A tap needs less than 10 px of movement on each axis and less than 600 ms,
                    // e.g. pressed at 1000 ms, released at 1400 ms, moved 4 px: the target check
                    // runs. Because the long-press timer fires at 500 ms, a 550 ms tap also shows
                    // the remove view before release hides it.
                    if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                        touchUpTime = System.currentTimeMillis();
                        if ((touchUpTime - touchDownTime) < 600) {
                            checkScreenshotTarget(false);
                        }
                    }
                    // The y is clamped between 0 and the screen height minus button height and
                    // margin. For example, with a height of 2000, a button of 104 and a margin of
                    // 50, a newY of 1900 becomes 1846. No layout update is done here: snapToSide's
                    // animation writes these params on each frame.
                    int newY = deltaY + this.startY;
                    int margin = getMarginPx();
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY + margin + this.fabView.getHeight() > this.screenSize.y) {
                        newY = this.screenSize.y - (this.fabView.getHeight() + margin);
                    }
                    params.y = newY;
                    overRemoveView = false;
                    snapToSide(params.x);
                    hideRemoveView(false);
                }
                break;

            case 2:
                int deltaX = x - touchDownRawX;
                int deltaY = y - touchDownRawY;
                int newX = deltaX + this.startX;
                int newY = deltaY + this.startY;
                if(longPressArmed){
                    int leftX = (int) (screenSize.x /2) - iconWidth * 3;
                    int rightX = (int) (screenSize.x /2) + iconWidth * 3;
                    int bottomY = screenSize.y - (iconHeight * 3);
                    // The zone is centred horizontally and near the bottom. For example, with a
                    // 1080x2000 screen and a 100 px icon, it covers x 240 to 840 and y from 1700
                    // down.
                    if (x >= leftX && x <= rightX && y >= bottomY) {
                        overRemoveView = true;
                        int removeWidth = (int) ((double) screenSize.x - (double) iconHeight * 1.5)/2;//Get actual x
                        int removeHeight = (int) ((double) screenSize.y - ((double) iconWidth * 1.5 + (double) getMarginPx() + (double) (ScreenUtils.dp(50) / 2)));// get actual y
                        // Enlarging only while the height still equals the baseline makes the
                        // resize and remove-view move happen once per entry into the zone, not on
                        // every move event.
                        if (removeIcon.getLayoutParams().height == iconHeight) {
                            removeIcon.getLayoutParams().height = (int) ((double) iconHeight * 1.5);
                            removeIcon.getLayoutParams().width = (int) ((double) iconWidth * 1.5);
                            removeLayoutParams.x = removeWidth;
                            removeLayoutParams.y = removeHeight;
                            windowManager.updateViewLayout(removeView, removeLayoutParams);
                        }
                        // Offsetting by half the size difference centres the button over the
                        // remove view.
                        int diffW = Math.abs(removeView.getWidth() - fabView.getWidth());
                        int diffH = Math.abs(removeView.getHeight() - fabView.getHeight());
                        params.x = removeWidth + diffW/2;
                        params.y = removeHeight + diffH/2;
                        this.windowManager.updateViewLayout(fabView, params);
                        // Returning here skips the free drag below, so the button stays parked
                        // while the finger is in the zone.
                        return false;
                    } else {
                        // Leaving the zone restores the icon size and puts the remove view back at
                        // its resting spot from showRemoveView.
                        overRemoveView = false;
                        removeIcon.getLayoutParams().height = iconHeight;
                        removeIcon.getLayoutParams().width = iconWidth;
                        removeLayoutParams.x = (int) ((screenSize.x - removeView.getWidth()) / 2);
                        removeLayoutParams.y = (int) ((double) screenSize.y - ((double) iconWidth * 1.5 + (double) getMarginPx() + (double) (ScreenUtils.dp(50) / 2)));
                        windowManager.updateViewLayout(removeView, removeLayoutParams);
                    }
                }


                params.x = newX;
                params.y = newY;
                this.windowManager.updateViewLayout(this.fabView, params);
                break;
        }
        return false;
    }
}
