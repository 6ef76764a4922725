/*
 * Process-wide entry point that owns the single EngageController and posts push notifications.
 * initialize builds the controller once, taking the base URL from setBaseUrl or else the prelive
 * or live address, and creates a silent notification channel. showNotification reads a push from a
 * bundle and reports its receipt. It then builds a tap intent that relaunches the app or defers to
 * a NotificationIntentFactory, adds a dismissal broadcast, and posts the notification keyed by the
 * push identifier. The host sets the onScreen flag, and the controller reads it so it does not
 * load the newest message over one already showing.
 */
package com.velvevel.engage.domain;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvevel.engage.analytics.AnalyticsDispatcher;
import com.velvevel.engage.analytics.AnalyticsEvent;
import com.velvevel.engage.analytics.AnalyticsListener;
import com.velvevel.engagelib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EngageNotifier {
    private static EngageNotifier instance;

    private EngageController controller;
    private boolean engageCreated = false;
    /**
     * Set through setOnScreen; while true, the controller neither requests nor loads the newest
     * message.
     */
    private boolean onScreen = false;
    /** Base URL of the in-app API; null keeps the service's own (see initialize). */
    private String baseUrl;

    /**
     * Created lazily on the first call; every later call returns the same instance.
     */
    public static EngageNotifier getInstance() {
        if (instance == null) {
            instance = new EngageNotifier();
        }
        return instance;
    }

    /**
     * Channels exist only from API level O, so older versions return at once. The channel is
     * silent and unbadged, and recreating an existing id keeps the settings the user chose.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        final CharSequence name = context.getString(R.string.engage_notif_channel_name);

        final NotificationChannel channel = new NotificationChannel("engage_channel_id", name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(null, null);
        channel.setShowBadge(false);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).
                createNotificationChannel(channel);
    }


    public EngageController getController() {
        return controller;
    }

    /**
     * Only the first call builds the controller, so later calls with other tokens or ids leave it
     * unchanged. Each call still marks the notifier initialized and creates the channel.
     */
    public void initialize(Context context, boolean isPreLive, EngageDataSource.TokenProvider tokenProvider,
                           String authToken, String entityId, String deviceId) {
        if (controller == null) {
            // A base URL from setBaseUrl wins over isPreLive, but it only takes effect if set
            // before the first initialize.
            String baseUrl = this.baseUrl != null ? this.baseUrl
                    : isPreLive ? "https://prelive-engage-api.service.example/public/" : "https://engage-api.service.example/public/";
            controller = new EngageController(context, baseUrl, tokenProvider, deviceId, authToken, entityId);
        }
        engageCreated = true;
        createNotificationChannel(context);
    }

    /** Points the in-app API at another host (read when the controller is built). */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isOnScreen() {
        return onScreen;
    }

    public boolean isInitialized() {
        return engageCreated;
    }

    public void showNotification(Context context, Bundle data, NotificationIntentFactory intentFactory,
                                 AnalyticsListener analyticsListener, Bitmap iconBitmap, int smallIcon, Class<?> receiverClass) {
        // The bundle carries the push under body, title, engage_identifier, engage_tag and
        // engage_command. The identifier's hash code keys both pending intents and the
        // notification.
        String body = data.getString("body");
        String pushIdentifier = data.getString("engage_identifier");
        String tag = data.getString("engage_tag");
        String engageTitle = data.getString("title");
        String actionTarget = data.getString("engage_command");

        AnalyticsDispatcher.setListener(analyticsListener);

        try {
            JSONObject params = new JSONObject();
            params.put("pushId", pushIdentifier);
            params.put("tag", tag);
            params.put("action", actionTarget);
            AnalyticsDispatcher.dispatchEvent("A_ENGAGE_PUSH_RECEIVED_IN_APP", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.v("TEST_ENGAGE", "engage push, actionTarget: " + actionTarget);
        PendingIntent contentIntent = null;
        if (!TextUtils.isEmpty(actionTarget)) {
            if (actionTarget.startsWith("engage://")) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                        context.getPackageName()
                );
                intent.putExtra("engage_command", actionTarget);
                intent.putExtra("engage_identifier", pushIdentifier);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                contentIntent = PendingIntent.getActivity(context, pushIdentifier.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else if (actionTarget.startsWith("self://")) {
                contentIntent = intentFactory.createPendingIntent(context, actionTarget, pushIdentifier);
            }
        } else {
            // With no command, the app is relaunched with an empty engage_command, which the
            // controller treats as a request for the newest message after a foreground start.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                    context.getPackageName()
            );
            intent.putExtra("engage_command", "");
            intent.putExtra("engage_identifier", pushIdentifier);
            intent.putExtra("engage_tag", tag);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            contentIntent = PendingIntent.getActivity(context, pushIdentifier.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }


        // The delete intent sends a broadcast to receiverClass when the notification is dismissed,
        // carrying the same command, identifier and tag. FLAG_CANCEL_CURRENT discards an older one
        // with the same request code.
        Intent swipeIntent = new Intent(context, receiverClass);

        swipeIntent.setAction("ENGAGE_NOTIF_CANCELED");
        swipeIntent.putExtra("engage_command", actionTarget);
        swipeIntent.putExtra("engage_identifier", pushIdentifier);
        swipeIntent.putExtra("engage_tag", tag);


        PendingIntent pendingSwipeIntent = PendingIntent.getBroadcast(
                context, pushIdentifier.hashCode(), swipeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(context, "engage_channel_id")
                .setContentTitle(engageTitle)
                .setContentText(body)
                .setLargeIcon(iconBitmap)
                .setContentIntent(contentIntent)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setDeleteIntent(pendingSwipeIntent)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is the identifier's hash, a second push with the same identifier replaces
        // the first on screen.
        notificationManager.notify(pushIdentifier.hashCode(), notification);
        boolean notificationsEnabled;
        // From API level O, a notification appears only if its channel exists and is not set to
        // IMPORTANCE_NONE, so both are checked along with the app-wide switch.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = nm.getNotificationChannel("engage_channel_id");
            notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                    && channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        Log.v("TEST_ENGAGE_NOTIF", "notify " + pushIdentifier.hashCode() + " " + notificationsEnabled);
        // The viewed event is reported only when the notification could actually be displayed.
        if (notificationsEnabled) {
            try {
                JSONObject params = new JSONObject();
                params.put("pushId", pushIdentifier);
                params.put("tag", tag);
                params.put("action", actionTarget);
                params.put("actionType", AnalyticsEvent.viewed);
                AnalyticsDispatcher.dispatchEvent("A_ENGAGE_PUSH_VIEW_IN_APP", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void setOnScreen(boolean value) {
        onScreen = value;
    }
}
