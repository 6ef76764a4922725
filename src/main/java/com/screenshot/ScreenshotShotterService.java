/*
 * Keeps a foreground notification whose tap asks ScreenshotService to check the screen. Each
 * onStartCommand creates the channel on Android 8 and later, posts the notification with id 1,
 * announces it by local broadcast, clears ready and restarts a 5-second timer, then registers
 * actionReceiver. Taps that arrive before the timer finishes only show a toast. Later taps send
 * ScreenshotService.clickAction as a local broadcast. onDestroy unregisters the receiver.
 */
package com.screenshot;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvito.sdk.R;
import com.torvito.util.ResourceHelper;

public class ScreenshotShotterService extends Service {
    /**
     * The same action is used for the notification's PendingIntent and for the receiver's filter,
     * so the two must match for a tap to arrive.
     */
    private static String notificationAction = "screenshot.service.otification.screenshot.onclick";

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.actionReceiver);
    }

    /**
     * ready is false from each start until readyTimer finishes, and actionReceiver reads it on
     * every tap.
     */
    private boolean ready = false;
    private CountDownTimer readyTimer;
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (ready) {
                Intent screenshotIntent = new Intent(ScreenshotService.clickAction);
                LocalBroadcastManager.getInstance(ScreenshotShotterService.this.getApplicationContext()).sendBroadcast(screenshotIntent);
            } else {
                Toast.makeText(context, "Please try again after redirect to correct app or web page.", 0).show();
            }
        }
    };

    public int onStartCommand(Intent intent, int flags, int startId) {
        final NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        String CHANNEL_ID = "screenshot_channel_1";// The id of the channel.
        CharSequence name = "Screenshot Notifications";// The user-visible name of the channel.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Configure the notification channel.
            mChannel.setDescription("Screenshot related app/browser to prevent spam");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{500});
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
        }
        ready = false;

        // setPackage limits the broadcast to this app. FLAG_UPDATE_CURRENT makes repeated starts
        // reuse one PendingIntent for request code 0, and FLAG_IMMUTABLE keeps it from being
        // altered by the sender.
        Intent notificationIntent = new Intent(notificationAction).setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast( this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String contentTitle = ResourceHelper.getString(R.string.screenshot_notification_title);
        String contentText = ResourceHelper.getString(R.string.screenshot_notification_content);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID).setAutoCancel(true).setDefaults(-1).setSmallIcon(R.drawable.az_small_icon).setTicker("Gig Screenshot").setPriority(2)
                .setContentTitle(contentTitle).setContentText(contentText).setColor(ContextCompat.getColor(getApplicationContext(), R.color.primary)).setContentIntent(pendingIntent).setContentInfo("Info");
        // The foreground notification and the shown broadcast both depend on the notification
        // service being available.
        if (notificationManager != null) {

            startForeground(1, builder.build());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("screenshot_notification_shown_receiver"));
        }
        // clicks on the notification are accepted only after this delay
        if (readyTimer != null) {
            readyTimer.cancel();
        }
        // Any earlier timer has been cancelled, so ready turns true 5000 ms after the latest
        // start; the 1000 ms ticks do nothing.
        readyTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ready = true;
            }
        }.start();
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver.
        registerReceiver(this.actionReceiver, new IntentFilter(notificationAction), Context.RECEIVER_NOT_EXPORTED);
        return 1;
    }
}
