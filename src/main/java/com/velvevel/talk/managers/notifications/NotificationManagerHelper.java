/*
 * Builds and posts the app's Android notifications for chat messages, calls, missed calls, contact
 * requests, earnings, awards, competitions and one-off alerts, and cancels them by id. Most show
 * methods return early when the show_notifications setting is off, prefix text with PN: or LN: in
 * debuggable builds, configure the nested NotificationBuilder and post through notifyById on the
 * shared NotificationManager. The rebuild methods and startProfileLoad run on new lowest-priority
 * threads and call back into the show methods through the helper held by AppContainer.
 * displayState links rebuildMessageNotifications to dismissAndMarkGone, and the static
 * AppConstants.lastCheckTime spaces out message sounds between NotificationBuilder and
 * showMessageNotification. From Android O, createChannel, recreateAllChannels and onLocaleChanged
 * turn NotificationChannelType settings into system channels.
 */
package com.velvevel.talk.managers.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.SoundManager;
import com.velvevel.talk.pojos.enums.AccountAction;
import com.velvevel.talk.pojos.enums.NotificationChannelType;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.mappers.NotificationMessageMapper;
import com.velvevel.talk.pojos.mappers.SubscriptionMapper;
import com.velvevel.talk.pojos.notificationModels.AwardsNotificationModel;
import com.velvevel.talk.pojos.notificationModels.BaseNotification;
import com.velvevel.talk.pojos.notificationModels.CallNotificationModel;
import com.velvevel.talk.pojos.notificationModels.MissedCallNotificationModel;
import com.velvevel.talk.pojos.notificationModels.ChatNotificationModel;
import com.velvevel.talk.pojos.notificationModels.ChatPushNotification;
import com.velvevel.talk.pojos.notificationModels.ContactRequestNotificationModel;
import com.velvevel.talk.pojos.notificationModels.DailyOfferNotificationModel;
import com.velvevel.talk.pojos.notificationModels.DailyRewardNotificationModel;
import com.velvevel.talk.pojos.notificationModels.EarningsNotificationModel;
import com.velvevel.talk.pojos.notificationModels.TwoFAAuthRequestNotificationModel;
import com.velvevel.talk.pojos.notificationModels.UnreadCountNotification;
import com.velvevel.talk.pojos.notificationModels.VideoNotificationModel;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.TimedMessage;
import com.velvevel.talk.pojos.webservice.UsernameLookup;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.NotificationUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Several methods reach the helper through
 * AppContainer.getInstance().getNotificationManagerHelper() rather than this, so they act on
 * whichever instance the container holds.
 */
public class NotificationManagerHelper {

    /**
     * Only INCOMING changes behaviour in showCallNotification: it selects the CALL channel, allows
     * a full-screen intent and adds the insistent flags. ACTIVE and OTHER are handled alike.
     */
    public enum CallState { ACTIVE, INCOMING, OTHER }

    /**
     * Set to VISIBLE_TO_USER after a message notification is posted and to GONE by
     * dismissAndMarkGone. rebuildMessageNotifications posts again only while the state is not
     * GONE, or when alert is true.
     */
    public enum DisplayState {
        DEFAULT,
        VISIBLE_TO_USER,
        GONE
    }

    private DisplayState displayState;
    /**
     * Only read and written through isLoaded and setLoaded; resetState sets it back to false.
     */
    private boolean loaded;

    /**
     * The constructor fills both fields once. cancelById and notifyById always go through this
     * manager, whatever Context a caller passes.
     */
    private Context appContext;
    private NotificationManager notificationManager;

    /**
     * Muted means the user turned show_notifications off; an unset preference counts as on. The
     * context argument is not read, because the preference store is a singleton.
     */
    private static boolean isMuted(Context context){
        return !AppStorage.getInstance().getSettingsPrefsStore().readBoolean("show_notifications", true);
    }

    /**
     * The Context is ignored, since the field manager does the cancelling. Cancelling an id that
     * has nothing posted has no effect.
     */
    private void cancelById(Context context, int id) {
        notificationManager.cancel(id);
    }

    /**
     * The master switch comes first: with show_notifications off this is false whatever
     * messages_light says. Otherwise it returns messages_light, which defaults to true.
     */
    public static boolean isMessagesLightEnabled(Context context) {
        if (AppStorage.getInstance().getSettingsPrefsStore().readBoolean("show_notifications", true))
            return AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_light", true);
        else
            return false;
    }

    /**
     * earnings is tested before connections, so (true, true) reads earnings_light. With both false
     * the result is false even when notifications are on. The competition, daily offer, instant
     * earn and daily reward paths pass (false, false), so their builders never get LED lights from
     * here.
     */
    private boolean isLightEnabled(Context context, boolean earnings, boolean connections) {
        if (AppStorage.getInstance().getSettingsPrefsStore().readBoolean("show_notifications", true)) {
            if (earnings)
                return AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_light", true);
            if (connections)
                return AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_light", true);
        }
        return false;
    }

    /**
     * Sorts in place, oldest first by getDate. Comparing the long dates directly, instead of
     * subtracting them and narrowing to int, avoids overflow. Collections.sort is stable, so
     * entries with equal dates keep their order.
     */
    private void sortByTimestamp(List<HistoryEntry> items) {

        Collections.sort(items, new Comparator<HistoryEntry>() {
            @Override
            public int compare(HistoryEntry c1, HistoryEntry c2) {

                if (c1.getDate() < c2.getDate())

                    return -1;

                if (c1.getDate() > c2.getDate())

                    return 1;

                return 0;
            }
        });
    }

    /**
     * The device language changed: the existing notification channels get their names and
     * descriptions in the new language (creating an existing channel again only updates them).
     */
    public void onLocaleChanged(Context context) {
        // Notification channels exist only from Android O, so older versions have nothing to
        // rename.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        for (NotificationChannelType type : NotificationChannelType.values()) {
            android.app.NotificationChannel channel = notificationManager.getNotificationChannel(type.getChannelId());
            // A type whose channel was never created is skipped rather than created here, so this
            // cannot bring back a channel the app removed.
            if (channel != null) {
                channel.setName(type.getTitle());
                channel.setDescription(type.getDescription());
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Deletes a channel registered under an empty id if one is present. recreateAllChannels calls
     * this before it creates the typed channels.
     */
    private void removeBlankChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (notificationManager.getNotificationChannel("") != null)
            notificationManager.deleteNotificationChannel("");
    }

    /**
     * For a group, a comma-separated name is cut before its third part. "Ann,Bob,Cid,Dan" splits
     * into four parts, indexOf("Cid") is 8, and substring(0, 7) gives "Ann,Bob". indexOf finds the
     * first occurrence, so for "Al,Bob,Al" it returns 0, which fails the index > 1 check, and the
     * name stays whole. The result is "name: text", or only text when the name is empty.
     */
    private String buildMessageText(String name, String text, boolean isGroup, boolean isNotificationPush) {

        String finalText;

        if (!TextUtils.isEmpty(name) && isGroup) {
            String[] strings = name.split(",");
            if (strings.length > 2) {
                int index = name.indexOf(strings[2]);
                if (index > 1)
                    name = name.substring(0, index - 1);
            }
        }

        // Debuggable builds mark where the line came from: PN: when isNotificationPush is true,
        // LN: otherwise.
        if (DeviceUtils.isDebuggable()) {
            if (isNotificationPush)
                finalText = "PN:" +
                        (!TextUtils.isEmpty(name) ? name + ": " : "") + text;
            else
                finalText = "LN:" +
                        (!TextUtils.isEmpty(name) ? name + ": " : "") + text;
        }
        else
            finalText = (!TextUtils.isEmpty(name) ? name + ": " : "") + text;

        return finalText;
    }

    /**
     * Turns history entries into inbox lines in list order, capped at min(count, 7). Null entries
     * are skipped before the counter moves, so they do not use up a slot. The post-increment check
     * returns once maxLines entries have been added. With count 10 and nine entries, maxLines is
     * 7, and the eighth non-null entry triggers the return without being added.
     */
    private List<NotificationItem> buildInboxLines(
            List<HistoryEntry> items,
            Context context,
            int count, boolean isNotificationPush) {

        List<NotificationItem> list;

        int maxLines;
        maxLines = Math.min(count, 7);

        list = new ArrayList<>(maxLines);

        int index;
        index = 0;

        for (HistoryEntry item : items) {

            if (item == null) continue;

            if (index++ == maxLines) return list;

            String messageText;
            messageText = item.getText();

            boolean isGroup;
            isGroup = item.isConference();

            String peerName;
            peerName = item.getContactName(context);

            // For pushed group messages, the entry's own contact name is replaced by the display
            // name of the participant that getUserContact finds for the entry's peer username,
            // read through deferred.get().
            if (isNotificationPush && isGroup) {

                Deferred<Participant> deferred = AppContainer.getInstance()
                        .getContactManager()
                        .getUserContact(item.getPeerUsername());
                peerName = deferred.get().getNameToShow();

            }

            String text;
            text = buildMessageText(peerName, messageText, isGroup, isNotificationPush);

            NotificationItem notificationItem;
            // isGroup is stored in the field named isMissed. Only the formatted text is read back
            // later, by buildInboxStyle.
            notificationItem = new NotificationItem(peerName, messageText, text, isGroup);
            list.add(notificationItem);

        }

        return list;
    }

    /**
     * BigTextStyle lets the expanded notification show the whole text instead of the single
     * collapsed line.
     */
    public static NotificationCompat.Style buildTextStyle(String text) {
        return new NotificationCompat.BigTextStyle().bigText(text);
    }

    /**
     * summary becomes the expanded title, and each item adds its formatted text as one line in the
     * given order.
     */
    private NotificationCompat.Style buildInboxStyle(List<NotificationItem> items, String summary) {

        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(summary);

        for (NotificationItem item : items) {
            style.addLine(item.getText());
        }

        return style;
    }

    /**
     * Paging state for the server notification list. syncInProgress stops
     * loadOlderWoowNotifications from asking again, pageCount is the page index sent to
     * requestNotifications, and outOfOldNotifications makes that method return false. resetState
     * resets all three.
     */
    private boolean syncInProgress;
    private int pageCount;
    private boolean outOfOldNotifications = false;

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns false only when outOfOldNotifications is set. It still returns true when nothing is
     * requested because a sync is running or the network is down, so true means more pages may
     * exist, not that a request went out. The request asks for page getPageCount() with 10 items
     * per page. This method does not advance pageCount.
     */
    public boolean loadOlderWoowNotifications(Context context) throws TalkException {
        boolean result = true;

        AppLogger.verbose("WoowNotificationManager", "getOlderWoowNotifications " + isOutOfOldNotifications() + " si " + isSyncInProgress());
        if (!isOutOfOldNotifications()) {
            if (!isSyncInProgress()) {
                if (DeviceUtils.isNetworkConnected(context)){
                    AppLogger.verbose("WoowNotificationManager", "GetWoowNotifications (old)" + getPageCount() + " return true");
                    AppContainer.getInstance().getWsManager().requestNotifications(context, getPageCount(), 10, false, false);
                }
            }

        } else {
            AppLogger.debug("WoowNotificationManager", "no more old notifications, return false!!!");
            result = false;
        }
        return result;
    }

    /**
     * In-memory list of timed messages. The constructor creates it empty, reloadItemsFromStorage
     * refills it, and getItems hands out the live list rather than a copy.
     */
    private List<TimedMessage> items;

    public List<TimedMessage> getItems() {
        return items;
    }

    /**
     * Maps every entry in the counter store to a TimedMessage and replaces the contents of the
     * container helper's list. A null mapping result leaves the list as it was. Using clear and
     * addAll keeps the same list object, so references obtained from getItems see the new
     * contents.
     */
    public void reloadItemsFromStorage() {
        List<TimedMessage> notifications;
        notifications = NotificationMessageMapper.toNotifications(
                AppStorage.getInstance().getCounterStore().getAll());

        if (notifications != null) {
            AppContainer.getInstance().getNotificationManagerHelper().getItems().clear();
            AppContainer.getInstance().getNotificationManagerHelper().getItems().addAll(notifications);
        }
    }

    /**
     * Set to the current time by the first loadFirstWoowNotification call after a reset;
     * resetState clears it to null.
     */
    private Date lastFetchTime;

    public boolean isSyncInProgress() {
        return syncInProgress;
    }

    public boolean isOutOfOldNotifications() {
        return outOfOldNotifications;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Wraps NotificationCompat.Builder and adds work after the build: ongoing or auto-cancel
     * flags, LED settings, the message category and a delete intent. Some setters only record
     * fields that later setters or build() read. So setTicker must come before
     * setVibrationAndSound for hasTicker to count, and every setter must run before build().
     */
    public static class NotificationBuilder {

        /**
         * Set by setTicker. It gates the plain-message sound branch and the lastCheckTime update
         * in setVibrationAndSound.
         */
        private boolean hasTicker;
        private boolean ongoing;
        private boolean lights;
        /**
         * earnings and connections are recorded by setVibrationAndSound and pick the LED colour in
         * build().
         */
        private boolean earnings;
        private boolean connections;
        /**
         * The minimum gap in milliseconds after AppConstants.lastCheckTime before a plain message
         * may sound again. It is set in setVibrationAndSound.
         */
        private long delay;

        private Context context;
        private NotificationCompat.Builder compatBuilder;

        /**
         * channel_id goes straight to the compat builder. From Android O it decides which
         * channel's importance, sound, vibration and lights apply.
         */
        public NotificationBuilder(Context context, String channel_id) {
            this.context = context;
            compatBuilder = new NotificationCompat.Builder(context, channel_id);
        }

        /**
         * title is a string resource id, resolved with the builder's context.
         */
        public NotificationBuilder addAction(
                int icon,
                int title,
                PendingIntent intent) {
            compatBuilder.addAction(icon, context.getString(title), intent);
            return this;
        }

        public Notification build() {
            Notification notification;
            notification = compatBuilder.build();

            // The ongoing field is set only through setAutoCancel. setAutoCancel(true) therefore
            // yields FLAG_ONGOING_EVENT, and the default yields FLAG_AUTO_CANCEL.
            if (ongoing)
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
            else
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // These LED fields matter only before Android O; from O the channel's light settings
            // take over. earnings or connections selects one colour and any other notification the
            // other. The LED is on for 500 ms and off for 4000 ms.
            if (lights) {
                if (earnings || connections)
                    notification.ledARGB = 0xFFFF0000;
                else
                    notification.ledARGB = 0xFFF23091;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                notification.ledOnMS = 500;
                notification.ledOffMS = 4000;
            }
            notification.category = Notification.CATEGORY_MESSAGE;

            // Every built notification gets a delete intent: a CHAT_NOTIF_CANCELED broadcast to
            // NotificationBroadcastReceiver. With FLAG_CANCEL_CURRENT and the fixed request code
            // from getClubsId, each build replaces the previous PendingIntent for that code. A
            // mutability flag is required when targeting Android 12 or later.
            Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
            intent.setAction("CHAT_NOTIF_CANCELED");
            notification.deleteIntent = PendingIntent.getBroadcast(
                    context,
                    NotificationIds.getClubsId(),
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            return notification;
        }

        /**
         * Changes only the compat builder's auto-cancel setting. The ongoing or auto-cancel flag
         * chosen in build() comes from the field that setAutoCancel sets.
         */
        public NotificationBuilder setOngoing(boolean ongoing) {
            compatBuilder.setAutoCancel(ongoing);
            return this;
        }

        public NotificationBuilder setCategory(String category) {
            compatBuilder.setCategory(category);
            return this;
        }

        public NotificationBuilder setContentText(String text) {
            compatBuilder.setContentText(text);
            return this;
        }

        public NotificationBuilder setTitle(String title) {
            compatBuilder.setContentTitle(title);
            return this;
        }

        /**
         * A null intent is replaced by an activity PendingIntent wrapping an empty Intent with
         * request code 0, so the compat builder always gets a non-null intent. The true argument
         * requests high-priority display.
         */
        public NotificationBuilder setFullScreenIntent(PendingIntent intent) {
            PendingIntent tempIntent = intent == null
                    ? PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : intent;

            compatBuilder.setFullScreenIntent(tempIntent, true);
            return this;
        }

        public NotificationBuilder setLargeIcon(Bitmap icon) {
            compatBuilder.setLargeIcon(icon);
            return this;
        }

        /**
         * Writes the field that build() reads as ongoing.
         */
        public NotificationBuilder setAutoCancel(boolean autoCancel) {
            ongoing = autoCancel;
            return this;
        }

        /**
         * Uses the same null substitution as setFullScreenIntent. showIncomingCallNotification
         * passes null and relies on it.
         */
        public NotificationBuilder setContentIntent(PendingIntent intent) {
            PendingIntent tempIntent = intent == null
                    ? PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : intent;

            compatBuilder.setContentIntent(tempIntent);
            return this;
        }

        public NotificationBuilder setNumber(int number) {
            compatBuilder.setNumber(number);
            return this;
        }


        /**
         * Only records the choice; build() applies the colour and timing.
         */
        public NotificationBuilder setLights(boolean lights) {
            this.lights = lights;
            return this;
        }

        public NotificationBuilder setSmallIcon(int icon) {
            compatBuilder.setSmallIcon(icon);
            return this;
        }

        /**
         * Picks sound and vibration only while no call is running (getCallCount() == 0). During a
         * call the builder adds neither, and only the channel can alert. currency wins over
         * contact, and both replace the vibrate argument with the earnings_vibrate or
         * connections_vibrate preference. The sound URI is set only if the matching SoundManager
         * toggle is on.
         */
        public NotificationBuilder setVibrationAndSound(boolean play, boolean currency, boolean contact, boolean vibrate) {

            earnings = currency;
            connections = contact;

            // play picks the gap: 500 ms when true, 20 ms otherwise.
            delay = play ? 500L : 20L;

            if (AppContainer.getInstance().getCallManager().getCallCount() == 0) {
                SoundManager soundManager = AppContainer.getInstance().getSoundManager();
                Uri alert = null;
                SoundManager.NotificationSoundType type = SoundManager.NotificationSoundType.MESSAGE;
                if (currency) {
                    if (soundManager.isEarningsSoundEnabled())
                        alert = soundManager.getEarningsSoundUri(context);
                    type = SoundManager.NotificationSoundType.MESSAGE;
                    vibrate = AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_vibrate", true);
                } else if (contact) {
                    if (soundManager.isConnectionSoundEnabled())
                        alert = soundManager.getConnectionSoundUri(context);
                    type = SoundManager.NotificationSoundType.MESSAGE;
                    vibrate = AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_vibrate", true);
                } else if (hasTicker && vibrate && AppConstants.lastCheckTime + delay < System.currentTimeMillis()) {
                    if (soundManager.isMessageSoundEnabled())
                        alert = soundManager.getMessageSoundUri(context);
                    type = SoundManager.NotificationSoundType.MESSAGE;
                    vibrate = AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_vibrate", true);

                } else
                    vibrate = false;

                // A null alert leaves the sound unset. showMessageNotification and
                // showThrottledNotification later test notification.sound for null.
                if (alert != null) {
                    compatBuilder.setSound(alert);
                }
                if (vibrate) {
                    // The vibration pattern comes from SoundManager and is the same for all three
                    // categories.
                    compatBuilder.setVibrate(AppContainer.getInstance().getSoundManager().vibratePattern);
                }
            }

            // Stamped whenever a ticker was requested, even during a call or when nothing sounded.
            // This pushes back the window for the next message's sound.
            if (hasTicker)
                AppConstants.lastCheckTime = System.currentTimeMillis();
            return this;
        }

        public NotificationBuilder setStyle(NotificationCompat.Style style) {
            compatBuilder.setStyle(style);
            return this;
        }

        /**
         * hasTicker is stored even when text is null, because setVibrationAndSound reads it. Text
         * longer than 100 characters keeps its first 100 plus "...", so a 150-character message
         * becomes 103 characters.
         */
        public NotificationBuilder setTicker(String text, boolean hasTicker) {
            this.hasTicker = hasTicker;

            if (text != null && hasTicker) {
                if (text.length() > 100) text = text.substring(0, 100) + "...";
                compatBuilder.setTicker(text);
            }

            return this;
        }
    }

    /**
     * Only stored and handed back through setPendingEvent and getPendingEvent; nothing else in
     * this class reads it.
     */
    private UsernameLookup pendingEvent;

    /**
     * Takes the application context itself instead of a parameter, so it does not depend on any
     * Activity.
     */
    public NotificationManagerHelper() {

        displayState = DisplayState.DEFAULT;
        items = new ArrayList<>();
        loaded = false;
        appContext = WoowApplication.getAppContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // For GENERAL, EARNINGS, NETWORK and CALL, it stores the type's channel base followed by
        // the current time in milliseconds. It writes only when hasKeyDefault reports the key
        // absent, so an existing value is never overwritten and the suffix stays the same across
        // restarts.
        if (!AppStorage.getInstance().getAccountPrefsStore().hasKeyDefault("notification_channel_id_general")) {
            AppStorage.getInstance().getAccountPrefsStore().setString("notification_channel_id_general", NotificationChannelType.GENERAL.getNotificationChannel() + System.currentTimeMillis());
        }
        if (!AppStorage.getInstance().getAccountPrefsStore().hasKeyDefault("notification_channel_id_earnings")) {
            AppStorage.getInstance().getAccountPrefsStore().setString("notification_channel_id_earnings", NotificationChannelType.EARNINGS.getNotificationChannel() + System.currentTimeMillis());
        }
        if (!AppStorage.getInstance().getAccountPrefsStore().hasKeyDefault("notification_channel_id_network")) {
            AppStorage.getInstance().getAccountPrefsStore().setString("notification_channel_id_network", NotificationChannelType.NETWORK.getNotificationChannel() + System.currentTimeMillis());
        }
        if (!AppStorage.getInstance().getAccountPrefsStore().hasKeyDefault("notification_channel_id_call")) {
            AppStorage.getInstance().getAccountPrefsStore().setString("notification_channel_id_call", NotificationChannelType.CALL.getNotificationChannel() + System.currentTimeMillis());
        }
    }


    /**
     * setOutOfOldNotificationsFlag does exactly the same.
     */
    public void setOutOfOldNotifications(boolean outOfOldNotifications) {
        this.outOfOldNotifications = outOfOldNotifications;
    }

    public void setDisplayState(DisplayState state) {
        displayState = state;
    }

    /**
     * Posting under an id already on screen replaces that notification. The fixed ids used by the
     * show methods depend on this.
     */
    public void notifyById(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }

    public void setPendingEvent(UsernameLookup event) {
        this.pendingEvent = event;
    }

    /**
     * Shows the model's title and text with approve and deny actions, wired to its approve and
     * decline intents. No ticker or sound goes through the builder, so any alerting comes from the
     * GENERAL channel.
     */
    public void showGeneralNotification(Context context, TwoFAAuthRequestNotificationModel n, boolean showLight) {

        if (isMuted(context)) return;

        // The prefix is written back into the model, so later reads of getText include it: PN:
        // when showLight is true, LN: otherwise.
        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        NotificationBuilder builder = new NotificationBuilder(context, NotificationChannelType.GENERAL.getChannelId())
                .setTitle(n.getTitle())
                .setContentText(n.getText())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentIntent(n.getContentIntent())
                .setLights(isMessagesLightEnabled(context))
                .setStyle(buildTextStyle(n.getText()));
        builder.addAction(R.drawable.ic_baseline_check_white, R.string.approve, n.getApproveIntent());
        builder.addAction(R.drawable.ic_close_notification, R.string.deny, n.getDeclineIntent());
        Notification notification = builder.build();
        notifyById(n.getNotificationId(), notification);
    }

    /**
     * Nothing is posted when the text is empty, and nothing when the image fails to load. The
     * notification is built and shown only in onResourceReady, with the loaded bitmap as its large
     * icon. The AWARDS type's own light and sound settings feed setLights and
     * setVibrationAndSound.
     */
    public void showAwardsNotification(Context context, AwardsNotificationModel n, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }
        if (!TextUtils.isEmpty(n.getText())) {
            NotificationChannelType ncType = NotificationChannelType.AWARDS;
            NotificationBuilder builder = new NotificationBuilder(context, ncType.getChannelId())
                    .setTitle(n.getTitle())
                    .setContentText(n.getText())
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setTicker(context.getString(R.string.awards_title), true)
                    .setLights(ncType.isLightEnabled())
                    .setContentIntent(n.getContentIntent())
                    .setVibrationAndSound(true, false, false, ncType.isSoundEnabled())
                    .setStyle(buildTextStyle(n.getText()));
            Log.i("awards_not_checker", n.toString());

            // Glide loads asynchronously. The builder is captured by the target and finished in
            // its callback, after this method has returned.
            WowGlide.with(context)
                    .asBitmap()
                    .load(n.getImageUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            builder.setLargeIcon(resource);
                            Notification notification = builder.build();
                            notifyById(n.getNotificationId(), notification);
                            Log.i("awards_not_checker", "Image loading success");
                        }

                        // CustomTarget requires this override. The bitmap has already been handed
                        // to the notification, and this target keeps no reference to release.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Log.i("awards_not_checker", "Image loading failed");
                        }
                    });
        }
    }
    /**
     * Uses the fixed id from getBackupCodesId, so a second call replaces the first. Tapping opens
     * the system downloads view through the VIEW_DOWNLOADS action. The builder gets no ticker, so
     * setVibrationAndSound adds neither sound nor vibration on the silent channel.
     */
    public void showBackupCodesNotification(Context context) {

        if (isMuted(context)) return;

        Intent intent = new Intent("android.intent.action.VIEW_DOWNLOADS");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(context, NotificationChannelType.GENERAL_SILENT.getChannelId())
                .setTitle(context.getString(R.string.save_backup_codes))
                .setContentText("example-backup-codes.txt")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setLights(isMessagesLightEnabled(context))
                .setContentIntent(pendingIntent)
                .setVibrationAndSound(false, false, false, true);

        Notification notification = builder.build();
        notifyById(NotificationIds.getBackupCodesId(), notification);
    }

    /**
     * Posted under getCompetitionDayId, which is also the PendingIntent request code. Both
     * cancelBirthdayNotification and cancelMatchDayNotification remove it. Tapping opens
     * MainActivity with tab index 2 in the extras.
     */
    public void showBirthdayNotification(Context context) {
        if (isMuted(context)) return;


        Intent chatIntent = new Intent(context, MainActivity.class);
        chatIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
        chatIntent.setAction("com.velvevel.talk.BIRTHDAY_NOTIFICATION_BROADCAST");
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                NotificationIds.getCompetitionDayId(),
                chatIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        String text = context.getString(R.string.happy_birthday);

        if ((DeviceUtils.isDebuggable())) {
            text = "LN:" + text;
        }

            NotificationBuilder builder;

            builder = new NotificationBuilder(context, NotificationChannelType.GENERAL.getChannelId())
                    .setTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setTicker(text, true)
                    .setLights(isMessagesLightEnabled(context))
                    .setContentIntent(pendingIntent)
                    .setVibrationAndSound(false, false, false, true);

            // The big-text style uses the unprefixed string, so in debuggable builds only the
            // collapsed text shows LN:.
            builder.setStyle(buildTextStyle(context.getString(R.string.happy_birthday)));

            Notification notification = builder.build();

        notifyById(NotificationIds.getCompetitionDayId(), notification);
    }
    /**
     * Returns the posted notification so the caller can keep using it, or null when notifications
     * are muted. Incoming calls use the CALL channel and every other state uses GENERAL_SILENT.
     * The builder gets no ticker, so alerting comes from the channel and the flags added below.
     */
    public Notification showCallNotification(Context context, CallNotificationModel n, boolean vibrate, boolean showLight, boolean killable) {
        if (isMuted(context)) return null;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        String channelId = NotificationChannelType.GENERAL_SILENT.getChannelId();


        if (n.getState() == CallState.INCOMING) {
            channelId = NotificationChannelType.CALL.getChannelId();
        }
        NotificationBuilder builder = new NotificationBuilder(context, channelId)
                .setTitle(n.getTitle())
                .setContentText(n.getText())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_call_notification)
                .setContentIntent(n.getContentIntent())
                .setLights(isMessagesLightEnabled(context))
                .setStyle(buildTextStyle(n.getText()))
                .setNumber(1)
                .setCategory("call");

        // Build the full screen intent for the notification
        if (n.getState() == CallState.INCOMING && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && killable) {
            // Only an incoming call on Android Q or later with killable true gets the content
            // intent as its full-screen intent. Otherwise none is attached.
            builder.setFullScreenIntent(n.getContentIntent());
        }

        if (n.getAnswerIntent() != null) {
            builder.addAction(
                    R.drawable.ic_call_white,
                    R.string.action_answer, n.getAnswerIntent());
        }

        // A hangup intent brings two actions, hang up and reject, the second using the model's
        // reject intent.
        if (n.getHangupIntent() != null) {

            builder.addAction(R.drawable.ic_call_black_24dp, R.string.hang_up, n.getHangupIntent());

            builder.addAction(R.drawable.ic_close_notification, R.string.action_reject, n.getRejectIntent());
        }

        int id = n.getNotificationId();

        // setAutoCancel(true) sets the builder's ongoing field, so build() adds FLAG_ONGOING_EVENT
        // rather than FLAG_AUTO_CANCEL.
        builder.setAutoCancel(true);
        Notification notification = builder.build();

        // FLAG_INSISTENT repeats the sound until the notification is cancelled or opened.
        // FLAG_ONLY_ALERT_ONCE stops reposts under the same id from starting the alert again.
        if (n.getState() == CallState.INCOMING) {
            notification.flags = notification.flags | Notification.FLAG_INSISTENT
                    | Notification.FLAG_ONLY_ALERT_ONCE;
        }
        Log.v("CallPojo", "notifyCallEvent " + id + " " + channelId + " " + n.getState());
        notifyById(id, notification);

        return notification;
    }
    /**
     * Built on the COMPETITIONS channel with the title as ticker. Lights are always off because
     * isLightEnabled gets (false, false). showLight doubles as setVibrationAndSound's play
     * argument and chooses the 500 ms or 20 ms gap.
     */
    public void showCompetitionNotification(Context context, BaseNotification n, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        NotificationBuilder builder;
        builder = new NotificationBuilder(context, NotificationChannelType.COMPETITIONS.getChannelId())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setTitle(n.getTitle())
                .setContentIntent(n.getContentIntent())
                .setTicker(n.getTitle(), true)
                .setLights(isLightEnabled(context, false, false))
                .setVibrationAndSound(showLight, false, false, true)
                .setStyle(buildTextStyle(n.getText()))
                .setOngoing(false)
                .setContentText(n.getText());

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notifyById(n.getNotificationId(), notification);
    }
    /**
     * Builds exactly the notification showCompetitionNotification builds. Only the caller's model
     * and id tell the two apart.
     */
    public void showCompetitionReminderNotification(Context context, BaseNotification n, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        NotificationBuilder builder;
        builder = new NotificationBuilder(context, NotificationChannelType.COMPETITIONS.getChannelId())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setTitle(n.getTitle())
                .setContentIntent(n.getContentIntent())
                .setTicker(n.getTitle(), true)
                .setLights(isLightEnabled(context, false, false))
                .setVibrationAndSound(showLight, false, false, true)
                .setStyle(buildTextStyle(n.getText()))
                .setOngoing(false)
                .setContentText(n.getText());

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notifyById(n.getNotificationId(), notification);
    }

    /**
     * Posts nothing for empty text. currency true sends sound and vibration through the earnings
     * preferences and picks the earnings LED colour, while isLightEnabled(true, false) reads
     * earnings_light.
     */
    public void showEarningsNotification(Context context, EarningsNotificationModel n, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        if (!TextUtils.isEmpty(n.getText())) {

            Notification notification = new NotificationBuilder(context, NotificationChannelType.EARNINGS.getChannelId())
                    .setTitle(n.getTitle())
                    .setContentText(n.getText())
                    .setLargeIcon(n.getLargeIcon())
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setTicker(context.getString(R.string.earnings_title), true)
                    .setLights(isLightEnabled(context, true, false))
                    .setContentIntent(n.getContentIntent())
                    .setVibrationAndSound(true, true, false, true)
                    .setStyle(buildTextStyle(n.getText()))
                    .build();

            notifyById(n.getNotificationId(), notification);
        }
    }

    /**
     * The ticker is requested with hasTicker false, so the plain-message branch of
     * setVibrationAndSound never runs and the builder adds no sound or vibration. Accept and
     * decline actions are added only when notificationPush is false and the model supplies the
     * intent. startProfileLoad calls this with silent false and notificationPush set to its own
     * vibrate argument.
     */
    public void showContactRequestNotification(Context context, ContactRequestNotificationModel n, boolean silent, boolean notificationPush) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (notificationPush)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        NotificationBuilder builder;

        String channelId = NotificationChannelType.FRIEND_REQUEST.getNotificationChannel();
        builder = new NotificationBuilder(context, channelId)
                .setTitle(context.getString(R.string.app_name))
                .setContentText(n.getText())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_person_add_black_18dp)
                .setTicker(n.getText(), false)
                .setLights(isMessagesLightEnabled(context))
                .setStyle(buildTextStyle(n.getText()))
                .setContentIntent(n.getContentIntent())
                .setVibrationAndSound(notificationPush, false, false, silent);

        if (!notificationPush) {
            if (n.getAcceptPendingIntent() != null) {
                builder.addAction(R.drawable.ic_baseline_check_white, R.string.accept_friend_request, n.getAcceptPendingIntent());
            }
            if (n.getDeclinePendingIntent() != null) {
                builder.addAction(R.drawable.ic_close_notification, R.string.action_reject, n.getDeclinePendingIntent());

            }
        }
        Notification notification = builder.build();

        notifyById(n.getNotificationId(), notification);
    }
    /**
     * Built like the competition notifications but on the EARNINGS channel.
     */
    public void showDailyOfferNotification(Context context, DailyOfferNotificationModel n, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        NotificationBuilder builder;
        builder = new NotificationBuilder(context, NotificationChannelType.EARNINGS.getChannelId())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setTitle(n.getTitle())
                .setContentIntent(n.getContentIntent())
                .setTicker(n.getTitle(), true)
                .setLights(isLightEnabled(context, false, false))
                .setVibrationAndSound(showLight, false, false, true)
                .setStyle(buildTextStyle(n.getText()))
                .setContentText(n.getText());

        // Replaces the builder's chat delete intent with a DAILY_OFFER_NOTIF_CANCELED broadcast
        // keyed by getDailyOfferId. Dismissing it therefore reports that action to
        // NotificationBroadcastReceiver instead.
        Intent notificationIntent = new Intent(context, NotificationBroadcastReceiver.class);
        notificationIntent.setAction("DAILY_OFFER_NOTIF_CANCELED");

        Notification notification = builder.build();
        notification.deleteIntent = PendingIntent.getBroadcast(context,
                NotificationIds.getDailyOfferId(),
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notifyById(n.getNotificationId(), notification);
    }
    /**
     * Built like the daily offer on the INSTANT_EARN channel. Its delete broadcast carries
     * AVAILABLE_VIDEO_NOTIF_CANCELED with getCompetitionCountryId as the PendingIntent request
     * code.
     */
    public void showInstantEarnNotification(Context context, VideoNotificationModel n, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        NotificationBuilder builder = new NotificationBuilder(context, NotificationChannelType.INSTANT_EARN.getChannelId())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setTitle(n.getTitle())
                .setContentIntent(n.getContentIntent())
                .setTicker(n.getTitle(), true)
                .setLights(isLightEnabled(context, false, false))
                .setVibrationAndSound(showLight, false, false, true)
                .setStyle(buildTextStyle(n.getText()))
                .setContentText(n.getText());

        Intent notificationIntent = new Intent(context, NotificationBroadcastReceiver.class);
        notificationIntent.setAction("AVAILABLE_VIDEO_NOTIF_CANCELED");

        Notification notification = builder.build();
        notification.deleteIntent = PendingIntent.getBroadcast(context,
                NotificationIds.getCompetitionCountryId(),
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notifyById(n.getNotificationId(), notification);
    }

    /**
     * The text is always the missed-call string. The model supplies the title, large icon and
     * content intent. Call-back and send-text actions appear only for non-null intents. No ticker
     * is set, so alert and vibrate produce no sound or vibration from the builder.
     */
    public void showGeneralAlertNotification(Context context, MissedCallNotificationModel model, boolean alert, boolean vibrate) {

        if (isMuted(context)) return;

        String text = context.getString(R.string.missed_call);
        if (DeviceUtils.isDebuggable()) {
            if (alert)
                text = "PN:" + text;
            else
                text = "LN:" + text;
        }

        NotificationBuilder builder;

        builder = new NotificationBuilder(context, NotificationChannelType.GENERAL.getChannelId())
                .setTitle(model.getTitle())
                .setContentText(text)
                .setLargeIcon(model.getLargeIcon())
                .setSmallIcon(R.drawable.ic_call_missed_white_24dp)
                .setLights(isMessagesLightEnabled(context))
                .setContentIntent(model.getContentIntent())
                .setVibrationAndSound(alert, false, false, vibrate)
                .setStyle(buildTextStyle(text));

        if (model.getCallPendingIntent() != null) {
            builder.addAction(R.drawable.ic_call_black_24dp, R.string.title_activity_call, model.getCallPendingIntent());
        }
        if (model.getChatPendingIntent() != null) {
            builder.addAction(R.drawable.ic_chat_notification, R.string.action_send_text, model.getChatPendingIntent());
        }

        notifyById(model.getNotificationId(), builder.build());
    }

    /**
     * No Context is passed in, so the application context is used throughout. contact true selects
     * the connection sound, connections_vibrate and the connections LED colour, while
     * isLightEnabled(false, true) reads connections_light.
     */
    public void showNetworkNotification(UnreadCountNotification n) {

        if (isMuted(WoowApplication.getAppContext())) return;

        Notification notification = new NotificationBuilder(WoowApplication.getAppContext(), NotificationChannelType.NETWORK.getChannelId())
                .setTitle(n.getTitle())
                .setContentText(n.getText())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setTicker(WoowApplication.getAppContext().getString(R.string.network_title), true)
                .setLights(isLightEnabled(WoowApplication.getAppContext(), false, true))
                .setContentIntent(n.getContentIntent())
                .setVibrationAndSound(true, false, true, true)
                .setStyle(buildTextStyle(n.getText())).build();


        notifyById(n.getNotificationId(), notification);
    }

    /**
     * Posts the chat summary: one entry shows the model's text with an optional call action, and
     * several entries show an inbox of up to seven lines. It returns early when muted, when items
     * is empty, when messageCount is not positive or when the model text is empty. The badge is
     * updated before the debug prefix is added.
     */
    public void showMessageNotification(
            Context context,
            ChatNotificationModel chatNotificationModel,
            boolean vibrate,
            boolean showLight,
            int messageCount,
            List<HistoryEntry> items,
            boolean isPush) {

        if (isMuted(context)) return;

        if (items.size() == 0 || messageCount <= 0) return;

        if (TextUtils.isEmpty(chatNotificationModel.getText()))
            return;

        UiUtils.updateBadgeCount(context, messageCount);

        if (DeviceUtils.isDebuggable()) {
            if (isPush)
                chatNotificationModel.setText("PN:" + chatNotificationModel.getText());
            else
                chatNotificationModel.setText("LN:" + chatNotificationModel.getText());
        }

        NotificationBuilder builder;

        // From Android O the channel fixes the sound. The loud GENERAL channel is chosen only when
        // vibrate and showLight are true and the lastCheckTime gap has passed; otherwise
        // GENERAL_SILENT. Example: two pushes 200 ms apart, both with vibrate and showLight. The
        // first stamps lastCheckTime, then for the second t + 500 is not below t + 200, so it goes
        // to GENERAL_SILENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final long delay = isPush ? 500L : 20L;

            boolean joinGroupVibrate = vibrate && showLight &&
                    AppConstants.lastCheckTime + delay < System.currentTimeMillis();

            if(joinGroupVibrate) {
                builder = new NotificationBuilder(context, NotificationChannelType.GENERAL.getChannelId())
                        .setTitle(chatNotificationModel.getTitle())
                        .setContentText(chatNotificationModel.getText())
                        .setLargeIcon(chatNotificationModel.getLargeIcon())
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setTicker(chatNotificationModel.getSummary(), vibrate)
                        .setLights(isMessagesLightEnabled(context))
                        .setContentIntent(chatNotificationModel.getContentIntent())
                        .setVibrationAndSound(isPush, false, false, showLight);
            }else {
                builder = new NotificationBuilder(context, NotificationChannelType.GENERAL_SILENT.getNotificationChannel())
                        .setTitle(chatNotificationModel.getTitle())
                        .setContentText(chatNotificationModel.getText())
                        .setLargeIcon(chatNotificationModel.getLargeIcon())
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setTicker(chatNotificationModel.getSummary(), vibrate)
                        .setLights(isMessagesLightEnabled(context))
                        .setContentIntent(chatNotificationModel.getContentIntent())
                        .setVibrationAndSound(isPush, false, false, showLight);
            }
            // Stamped after the channel is chosen, so the next message measures its gap from now.
            // With vibrate true, setVibrationAndSound has already stamped it through the ticker
            // flag.
            if (vibrate) {
                AppConstants.lastCheckTime = System.currentTimeMillis();
            }
        } else {
            // Before Android O the channel id has no effect, and only the builder's own sound and
            // vibration settings decide.
            builder = new NotificationBuilder(context, NotificationChannelType.GENERAL.getChannelId())
                    .setTitle(chatNotificationModel.getTitle())
                    .setContentText(chatNotificationModel.getText())
                    .setLargeIcon(chatNotificationModel.getLargeIcon())
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setTicker(chatNotificationModel.getSummary(), vibrate)
                    .setLights(isMessagesLightEnabled(context))
                    .setContentIntent(chatNotificationModel.getContentIntent())
                    .setVibrationAndSound(isPush, false, false, showLight);

        }

        if (items.size() == 1) {

            // For a single entry the big-text style is attached only in debuggable builds. Release
            // builds show just the collapsed text.
            if (DeviceUtils.isDebuggable()) {
                builder.setStyle(buildTextStyle(chatNotificationModel.getText()));
            }

            if (chatNotificationModel.getSecondaryPendingIntent() != null) {
                builder.addAction(
                        R.drawable.ic_notification_call,
                        R.string.action_call,
                        chatNotificationModel.getSecondaryPendingIntent());
            }

        } else {

            // The entries are sorted oldest first before the lines are built, so when there are
            // more than seven, the inbox lists the oldest seven.
            sortByTimestamp(items);
            List<NotificationItem> lines = buildInboxLines(items, context, messageCount, isPush);

            builder.setContentText(chatNotificationModel.getText());
            // An empty line list leaves the notification with no style.
            if (lines.size() > 0) {
                NotificationCompat.Style style = buildInboxStyle(lines, chatNotificationModel.getText());
                builder.setStyle(style);
            }
        }

        Notification notification = builder.build();

        // On Android N and later, a notification with no sound makes the caller's thread wait 300
        // ms before posting. The rebuild paths call this from their own background thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && notification.sound == null) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        notifyById(chatNotificationModel.getNotificationId(), notification);
        // Marks the summary as shown, so later rebuilds without alert keep updating it until
        // dismissAndMarkGone.
        displayState = DisplayState.VISIBLE_TO_USER;
    }

    /**
     * Posts a single pushed chat message on GENERAL with big text. When showLight is on and
     * Android is above M, active notifications are scanned. If one with the same id was posted
     * less than 600 ms ago, vibration is dropped for this one. A post 700 ms after the earlier one
     * keeps it.
     */
    public void showThrottledNotification(Context context, ChatPushNotification plm, boolean vibrate, boolean showLight, boolean isNotificationPush) {

        boolean joinGroupVibrate = showLight;

        if (showLight && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            if (activeNotifications != null) {
                for (StatusBarNotification sbn : activeNotifications) {
                    // getPostTime is in epoch milliseconds like currentTimeMillis, so the
                    // difference is the active notification's age.
                    if (sbn.getId() == plm.getNotificationId()
                            && (System.currentTimeMillis() - sbn.getPostTime()) < 600) {
                        joinGroupVibrate = false;
                    }
                }
            }
        }

        // Read before the debug prefix, so the ticker shows the unprefixed text.
        String text = plm.getText();

        if (DeviceUtils.isDebuggable()) {
            if (isNotificationPush)
                plm.setText("PN:" + plm.getText());
            else
                plm.setText("LN:" + plm.getText());
        }

        String channelId = NotificationChannelType.GENERAL.getChannelId();

        Notification notification = new NotificationBuilder(context, channelId)
                .setTitle(plm.getTitle())
                .setContentText(plm.getText())
                .setLargeIcon(plm.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setTicker(text, vibrate)
                .setLights(isMessagesLightEnabled(context))
                .setContentIntent(plm.getContentIntent())
                .setVibrationAndSound(isNotificationPush, false, false, joinGroupVibrate)
                .setStyle(buildTextStyle(plm.getText())).build();

        // Waits 500 ms on the calling thread before posting when the notification has no sound.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && notification.sound == null) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        notifyById(plm.getNotificationId(), notification);
    }

    /**
     * Cancels the id that NotificationIds derives from the action and value. The notification must
     * have been posted under the same derivation for this to remove it.
     */
    public void cancelNotificationType(AccountAction type, String value) {
        cancelById(appContext, NotificationIds.getKindRequestCode(type, value));
    }

    /**
     * Uses NotificationCompat.Builder directly, so none of NotificationBuilder's extras apply: no
     * lights, sound logic, category or delete intent. add is OR-ed into the flags, for example
     * Notification.FLAG_AUTO_CANCEL so a tap dismisses it.
     */
    public void showImageNotification(Context context, String title, String text, Bitmap image, PendingIntent clickIntent, int icon, int add, int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelType.GENERAL.getChannelId())
                .setLargeIcon(image)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentIntent(clickIntent)
                .setStyle(buildTextStyle(text))
                .setContentText(text);

        Notification notification = builder.build();
        notification.flags |= add;
        notifyById(notificationId, notification);
    }

    /**
     * Shows a missed-call entry for jid with a call action that starts activityIntent.
     * getHashOf(jid) is both the PendingIntent request code and the notification id, so each
     * contact has one entry and FLAG_UPDATE_CURRENT refreshes its intent extras. The content
     * intent is null, so the builder uses its empty placeholder. No ticker is set, so the builder
     * adds no sound or vibration.
     */
    public void showIncomingCallNotification(Context context, String name, Intent activityIntent, boolean vibrate, boolean showLight, String jid) {
        if (isMuted(context)) return;

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                NotificationIds.getHashOf(jid),
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationBuilder builder = new NotificationBuilder(context, NotificationChannelType.CALL.getNotificationChannel())
                .setTitle(name)
                .setContentText(context.getString(R.string.missed_call))
                .setLargeIcon(AppContainer.getInstance().getAvatarManager().getLauncherIcon(context))
                .setSmallIcon(R.drawable.ic_call_missed_white_24dp)
                .setLights(isMessagesLightEnabled(context))
                .setContentIntent(null)
                .setVibrationAndSound(vibrate, false, false, showLight)
                .setStyle(buildTextStyle(context.getString(R.string.missed_call)))
                .addAction(R.drawable.ic_call_black_24dp, R.string.title_activity_call, pendingIntent);

        notifyById(NotificationIds.getHashOf(jid), builder.build());
    }

    /**
     * Like the awards notification, but posted at once with the model's own large icon. The
     * TOURNAMENTS type's light and sound settings are passed through.
     */
    public void showTournamentNotification(Context context, BaseNotification model, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                model.setText("PN:" + model.getText());
            else
                model.setText("LN:" + model.getText());
        }

        if (!TextUtils.isEmpty(model.getText())) {

            NotificationChannelType ncType = NotificationChannelType.TOURNAMENTS;

            Notification notification = new NotificationBuilder(context, ncType.getChannelId())
                    .setTitle(model.getTitle())
                    .setContentText(model.getText())
                    .setLargeIcon(model.getLargeIcon())
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setTicker(context.getString(R.string.tournaments_title), true)
                    .setLights(ncType.isLightEnabled())
                    .setContentIntent(model.getContentIntent())
                    .setVibrationAndSound(true, false, false, ncType.isSoundEnabled())
                    .setStyle(buildTextStyle(model.getText()))
                    .build();

            notifyById(model.getNotificationId(), notification);
        }
    }
    /**
     * A daily reward on the EARNINGS channel, built like the competition notifications: lights off
     * through isLightEnabled(false, false), and showLight as the play argument.
     */
    public void showEarnNotification(Context context, DailyRewardNotificationModel n, boolean showLight) {

        if (isMuted(context)) return;

        if (DeviceUtils.isDebuggable()) {
            if (showLight)
                n.setText("PN:" + n.getText());
            else
                n.setText("LN:" + n.getText());
        }

        NotificationBuilder builder;
        builder = new NotificationBuilder(context, NotificationChannelType.EARNINGS.getChannelId())
                .setLargeIcon(n.getLargeIcon())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setTitle(n.getTitle())
                .setContentIntent(n.getContentIntent())
                .setTicker(n.getTitle(), true)
                .setLights(isLightEnabled(context, false, false))
                .setVibrationAndSound(showLight, false, false, true)
                .setStyle(buildTextStyle(n.getText()))
                .setContentText(n.getText());

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notifyById(n.getNotificationId(), notification);
    }

    /**
     * Runs on a new thread and holds the activity manager's lock while reading, filtering and
     * posting. Entries for which isUserSettingEnabled returns true are dropped first, then every
     * entry that is not a CALL. Missed calls go to showGeneralAlertNotification with this method's
     * vibrate as alert and true as vibrate. Other phone calls have their per-contact notification
     * cancelled and then shown again.
     */
    public void rebuildMissedCallNotifications(final Context context, boolean vibrate, boolean showLight) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The lowest thread priority keeps this background rebuild behind other work on
                // the device.
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                // Any code that synchronizes on the same lock waits until this filtering and
                // posting finish.
                synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
                    Map<String, HistoryEntry> items;

                    // When getUserCache().isWsLoggedIn() is true, only active events are
                    // considered; otherwise all events are.
                    if (AppContainer.getInstance().getUserCache().isWsLoggedIn())
                        items = AppContainer.getInstance().getActivityManager().getActiveEvents();
                    else
                        items = AppContainer.getInstance().getActivityManager().getAllEvents();

                    // Entries are removed through the iterator, which avoids
                    // ConcurrentModificationException while the returned map is being walked.
                    Iterator<Map.Entry<String, HistoryEntry>> iterator = items.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, HistoryEntry> item = iterator.next();
                        if (NotificationUtils.isUserSettingEnabled(
                                item.getValue().isConference(),
                                item.getValue().getContactId())) {
                            iterator.remove();
                            continue;
                        }
                        if (item.getValue().getType() != ChatEvent.EventType.CALL)
                            iterator.remove();
                    }

                    for (HistoryEntry item : items.values()) {

                        if (item.getCallType() == CallEvent.CallType.MISSED_CALL) {

                            MissedCallNotificationModel model =
                                    new MissedCallNotificationModel(context, item, showLight);

                            AppContainer.getInstance()
                                    .getNotificationManagerHelper()
                                    .showGeneralAlertNotification(
                                            context,
                                            model, vibrate, true);

                        } else if (item.isPhoneCall()) {
                            String name = item.getContactName(context);
                            Intent intent = CallActivity.createCallIntent(context, item.getContactId(), name, true);
                            AppContainer.getInstance().getNotificationManagerHelper().cancelById(context, NotificationIds.getHashOf(item.getContactId()));

                            AppContainer.getInstance()
                                    .getNotificationManagerHelper()
                                    .showIncomingCallNotification(context, name, intent, vibrate, true, item.getContactId());

                        }
                    }
                }

            }
        }).start();
    }

    /**
     * Cancels every notification this app has posted, using a manager fetched from the given
     * context rather than the field. displayState is left unchanged.
     */
    public void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Runs on a new lowest-priority thread under the activity manager's lock. It filters the
     * events, then dismisses the summary, posts a single-message notification or posts a count
     * summary. The badge is set to messageCount at the end of every run.
     */
    public void rebuildMessageNotifications(final Context context, boolean alert, final String excludeJid, boolean isNotificationPush, boolean vibrate, final String selectedJid, boolean rebuild, final int messageCount) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
                    Map<String, HistoryEntry> items;

                    if (AppContainer.getInstance().getUserCache().isWsLoggedIn())
                        items = AppContainer.getInstance().getActivityManager().getActiveEvents();
                    else
                        items = AppContainer.getInstance().getActivityManager().getAllEvents();

                    // Removed in this order: the excluded contact, every CALL, contact requests
                    // not yet ACCEPTED, then entries for which isUserSettingEnabled returns true.
                    // A null excludeJid matches nothing, because equals(null) is false.
                    Iterator<Map.Entry<String, HistoryEntry>> iterator = items.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, HistoryEntry> item = iterator.next();
                        if (item.getValue().getContactId().equals(excludeJid)) {
                            iterator.remove();
                            continue;
                        }
                        if (item.getValue().getType() == ChatEvent.EventType.CALL) {
                            iterator.remove();
                            continue;
                        }
                        if (item.getValue().getType() == ChatEvent.EventType.CONTACT_REQUEST
                                && item.getValue().getStatus() != ContactRequestEvent.RequestState.ACCEPTED) {
                            iterator.remove();
                            continue;
                        }
                        if (NotificationUtils.isUserSettingEnabled(
                                item.getValue().isConference(),
                                item.getValue().getContactId())) {
                            iterator.remove();
                        }
                    }

                    // With nothing left, the summary is removed and marked GONE, so later rebuilds
                    // without alert keep it hidden.
                    if (items.size() == 0) {
                        AppContainer.getInstance()
                                .getNotificationManagerHelper()
                                .dismissAndMarkGone(context);

                    } else if ((alert || displayState != DisplayState.GONE)) {

                        // A GONE summary is reposted only when alert is true.
                        ChatNotificationModel chatNotificationModel = null;
                        // One entry: the newest event is shown in full, but only when selectedJid
                        // is null or names that contact. Several entries with messageCount above
                        // zero: a summary model whose text reads, for a count of 5, "you have 5
                        // new messages" in the app's strings.
                        if (items.size() == 1) {
                            HistoryEntry ev = NotificationUtils.getNewest(items);
                            if (ev != null && ev.getContactId() != null) {
                                if (selectedJid == null || ev.getContactId().equals(selectedJid)) {
                                    chatNotificationModel = new ChatNotificationModel(
                                            context,
                                            ev,
                                            rebuild);
                                }
                            }
                        } else if (items.size() > 1 && messageCount > 0) {
                            chatNotificationModel = new ChatNotificationModel(context);
                            String title = context.getString(R.string.you_have) + " " + messageCount
                                    + " " + context.getString(R.string.new_messages);
                            chatNotificationModel.setText(title);
                        }

                        if (chatNotificationModel != null) {
                            List<HistoryEntry> list = NotificationUtils.mapValuesToList(items);

                            // The arguments are positional: alert becomes
                            // showMessageNotification's vibrate, and vibrate becomes its
                            // showLight.
                            AppContainer.getInstance()
                                    .getNotificationManagerHelper()
                                    .showMessageNotification(context, chatNotificationModel,
                                            alert, vibrate, messageCount, list, isNotificationPush);
                        }
                    }

                    // Runs even when nothing was posted, so the badge always follows messageCount.
                    UiUtils.updateBadgeCount(context, messageCount);
                }

            }
        }).start();
    }

    /**
     * Cancels getMatchDayId, a different id from the one cancelMatchDayNotification uses.
     */
    public void cancelMatchDay(Context context) {
        cancelById(context, NotificationIds.getMatchDayId());
    }

    /**
     * On a new lowest-priority thread, looks up the pending invitation for jid and stops when
     * there is none. Once the sender's contact resolves, now or later through the deferred
     * callback, the invitation gets that profile, a ROSTER_CHANGED broadcast is sent, and the
     * notification is built on the misc-ops executor. vibrate becomes
     * showContactRequestNotification's notificationPush, and isPush goes to the model.
     */
    public void startProfileLoad(final Context context, final String jid, final boolean vibrate, final boolean isPush) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                InvitationRequest subscription;
                subscription = AppContainer.getInstance().getSubscriptionManager().getInvitation(jid);

                if (subscription == null) return;

                Deferred<Participant> deferred = AppContainer.getInstance().getContactManager().getUserContact(
                        subscription.getJid().getBareJid(), false);

                // Both branches do the same work. isDone only decides between doing it now and
                // registering a callback.
                if (deferred.isDone()) {
                    subscription.setUserProfile(deferred.get().getProfile());
                    // the lists show the request under the profile's name
                    context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
                    AsyncExecutor.executeRunnable(
                            () -> {
                                ContactRequestNotificationModel n
                                        = new ContactRequestNotificationModel(context, subscription, isPush);
                                AppContainer.getInstance()
                                        .getNotificationManagerHelper()
                                        .showContactRequestNotification(context, n, false, vibrate);
                            },
                            AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
                } else {
                    // The callback may run after this thread has finished, so it posts through the
                    // executor as well.
                    deferred.setCallback(new Callback2<Participant>() {
                        @Override
                        public void accept(Participant participant) {

                            WoowUserProfile userProfile
                                    = participant.getProfile();

                            subscription.setUserProfile(userProfile);
                            context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
                            AsyncExecutor.executeRunnable(
                                    () -> {
                                        ContactRequestNotificationModel n
                                                = new ContactRequestNotificationModel(
                                                context, subscription, isPush);
                                        AppContainer.getInstance()
                                                .getNotificationManagerHelper()
                                                .showContactRequestNotification(context, n, false, vibrate);

                                    },
                                    AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());

                        }
                    });
                }

            }
        }).start();

    }

    public void cancelMatchDayNotification(Context context) {
        cancelById(context, NotificationIds.getCompetitionDayId());
    }

    /**
     * Clears the paging state before a fresh load: no fetch time, page 0, not loaded, older pages
     * assumed to exist and no sync running. displayState and items are not touched.
     */
    public void resetState() {

        setLastFetchTime(null);
        setPageCount(0);
        setLoaded(false);
        setOutOfOldNotifications(false);
        setSyncInProgress(false);

    }

    /** Removes the birthday notification (posted under getCompetitionDayId by showBirthdayNotification). */
    public void cancelBirthdayNotification(Context context) {
        cancelById(context, NotificationIds.getCompetitionDayId());
    }

    /**
     * Cancels getInviteId, the same id clearEarningsNotification removes.
     */
    public void cancelCallsNotification(Context context) {
        notificationManager.cancel(NotificationIds.getInviteId());
    }

    /**
     * Cancels getClubsId and records GONE, which rebuildMessageNotifications checks before
     * reposting without alert.
     */
    public void dismissAndMarkGone(Context context) {
        cancelById(context, NotificationIds.getClubsId());
        displayState = DisplayState.GONE;
    }

    public void setLastFetchTime(Date lastFetchTime) {
        this.lastFetchTime = lastFetchTime;
    }

    /**
     * The id is String.hashCode of tag, so this removes only a notification posted under that same
     * hash. A null tag throws NullPointerException.
     */
    public void cancelByTag(Context context, String tag) {
        cancelById(context, tag.hashCode());
    }

    public void setSyncInProgress(boolean syncInProgress) {
        this.syncInProgress = syncInProgress;
    }

    /**
     * Cancels getCompetitionCountryId through the field manager.
     */
    public void cancelInstantEarnNotification(Context context) {
        notificationManager.cancel(NotificationIds.getCompetitionCountryId());
    }

    public void setOutOfOldNotificationsFlag(boolean outOfOldNotifications) {
        this.outOfOldNotifications = outOfOldNotifications;
    }

    /**
     * The id comes from getSenderId(jid). handleMessageCount calls this first, so the sender's
     * entry is gone before the rebuild starts.
     */
    public void cancelBySender(Context context, String jid) {
        cancelById(context, NotificationIds.getSenderId(jid));
    }

    /**
     * Removes the earnings notification of the generic earnings update ("OTHERS").
     */
    public void clearEarningsNotification(Context context) {
        cancelById(context, NotificationIds.getInviteId());
    }

    /**
     * Removes the network growth notification.
     */
    public void clearNetworkNotification(Context context) {
        cancelById(context, NotificationIds.getUnreadMessagesId());
    }

    /**
     * Cancels getAwardNotificationId through the field manager.
     */
    public void cancelAwardNotification(Context context) {
        notificationManager.cancel(NotificationIds.getAwardNotificationId());
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Does what cancelByTag does, through the field manager directly.
     */
    public void cancelByStringId(Context context, String id) {
        notificationManager.cancel(id.hashCode());
    }

    /**
     * Uses getHashOf(jid), the same id scheme that showIncomingCallNotification posts under.
     */
    public void cancelMessageNotification(Context context, String jid) {
        int jidHash = NotificationIds.getHashOf(jid);
        cancelById(context, jidHash);
    }

    /**
     * Creates every NotificationChannelType without forcing deletion. createChannel can still
     * delete a channel whose app-owned sound changed. Re-creating an existing channel only updates
     * its name and description, so settings the user changed are kept.
     */
    public void recreateAllChannels() {
        removeBlankChannel();
        NotificationChannelType ncTypes[] = NotificationChannelType.values();
        for (int i = 0; i < ncTypes.length; i++) {
            createChannel(ncTypes[i], Boolean.FALSE);
        }
    }

    /**
     * Builds a channel from the type's vibration, sound, light and badge settings, and does
     * nothing below Android O. A channel's sound cannot be changed after it is created. So when
     * the existing channel's sound differs from the type's and belongs to this package's
     * authority, the channel is deleted and saveChannelTimestamp is called.
     */
    public void createChannel(NotificationChannelType ncType, Boolean deleteNotificationChannel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        boolean vibrationEnabled = ncType.isVibrateEnabled();
        boolean soundEnabled = ncType.isSoundEnabled();
        boolean lightFlashEnabled = ncType.isLightEnabled();
        Uri soundUri = null;

        AudioAttributes attributes = null;
        if (soundEnabled) {
            soundUri = ncType.getSoundUri();
            if (soundUri != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(ncType.getChannelId());

                if (notificationChannel != null && notificationChannel.getSound() != null &&
                        !soundUri.equals(notificationChannel.getSound())) {

                    // A sound URI whose authority is not this package's name is treated as the
                    // user's choice and reused for the new channel.
                    if (!appContext.getPackageName().equals(notificationChannel.getSound().getAuthority())) {
                        soundUri = notificationChannel.getSound();

                        AppLogger.debug(
                                "WoowNotificationManager",
                                "keep channel sound because it is set by the user"
                        );

                    } else {
                        AppLogger.debug(
                                "WoowNotificationManager",
                                "delete channel because sound uri has changed"
                        );

                        deleteNotificationChannel = true;
                    }
                }

                AudioAttributes.Builder builder = new AudioAttributes.Builder();

                // CALL rings with alarm usage and music content type. Every other type uses
                // notification usage and the sonification content type.
                if (ncType.equals(NotificationChannelType.CALL)) {
                    builder.setUsage(AudioAttributes.USAGE_ALARM);
                    builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                } else {
                    builder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
                    builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
                }

                attributes = builder.build();
            }
        }
        // Deleting first makes createNotificationChannel create the channel anew, so the new
        // sound, vibration and light settings apply.
        if (deleteNotificationChannel) {
            notificationManager.deleteNotificationChannel(ncType.getChannelId());
            ncType.saveChannelTimestamp();
        }

        String title = ncType.getTitle();
        String description = ncType.getDescription();
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Only CALL ends up with IMPORTANCE_HIGH. The initial value is always overwritten by this
        // branch.
        if (ncType.equals(NotificationChannelType.CALL))
            importance = NotificationManager.IMPORTANCE_HIGH;
        else
            importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel channel = new NotificationChannel(ncType.getChannelId(), title, importance);
        channel.setName(title);

        if (description != null) {
            channel.setDescription(description);
        }

        if (vibrationEnabled) {
            channel.enableVibration(true);
            channel.setVibrationPattern(ncType.getVibratePattern());
        } else {
            channel.enableVibration(false);
            channel.setVibrationPattern(null);
        }

        // With sound disabled or no URI, both arguments are null and the channel is silent.
        channel.setSound(soundUri, attributes);

        if (lightFlashEnabled) {
            channel.enableLights(true);
            channel.setLightColor(ncType.getArgb());
        } else {
            channel.enableLights(false);
        }

        // A null getShowBadge keeps the platform's badge default.
        if (ncType.getShowBadge() != null) {
            channel.setShowBadge(ncType.getShowBadge());
        }

        // A fresh lookup from the application context, shadowing the field of the same name.
        NotificationManager notificationManager = WoowApplication.getAppContext().getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    public Date getLastFetchTime() {
        return lastFetchTime;
    }

    /**
     * Acts on the unread count. At 1, the message is shown directly unless the contact has an
     * active snooze, and the badge is set to 1. Above 1, the summary is rebuilt on a background
     * thread, alerting, vibrating unless snoozed, with selectedJid set to this contact. At 0 or
     * below, the badge is cleared and the summary dismissed. A TalkException ends the method after
     * its stack trace is printed.
     */
    public void handleUnreadCount(Context context, HistoryEntry historyEntry, int count) {

        try {
            boolean isMuted = AppContainer.getInstance().getUserSession().getUserSettings().hasActiveSnooze(historyEntry.getContactId());

            if (count == 1) {
                if (!isMuted) {
                    ChatNotificationModel model = new ChatNotificationModel(context, historyEntry, false);
                    // The positional arguments true, true become showMessageNotification's vibrate
                    // and showLight, and the activity manager's full event list is passed as the
                    // items.
                    AppContainer.getInstance().getNotificationManagerHelper().showMessageNotification(context, model,
                            true, true, count, AppContainer.getInstance().getActivityManager().getEventList(), false);
                }
                UiUtils.updateBadgeCount(context, 1);
            }else if (count > 1) {//update the message
                AppContainer.getInstance().getNotificationManagerHelper().rebuildMessageNotifications(context, true, null, false,
                        !isMuted, historyEntry.getContactId(), false, count);
            }else {//cancel the message
                UiUtils.updateBadgeCount(context, 0);
                AppContainer.getInstance().getNotificationManagerHelper().dismissAndMarkGone(context);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels that sender's notification first. Then either the summary is rebuilt without alert,
     * excluding jid, or, when the new total is 0 or less, the badge is cleared and the summary
     * dismissed.
     */
    public void handleMessageCount(Context context, String jid, int newTotalCount) {
        //first remove the notification for the jid
        AppContainer.getInstance().getNotificationManagerHelper().cancelBySender(context, jid);
        //secondly check new total unread messages to cancel banner or not
        if (newTotalCount > 0) {//update the message
            AppContainer.getInstance().getNotificationManagerHelper().rebuildMessageNotifications(context,
                    false, jid, false,
                    false, null, false, newTotalCount);
        }else{//cancel the message
            UiUtils.updateBadgeCount(context, 0);
            AppContainer.getInstance().getNotificationManagerHelper().dismissAndMarkGone(context);
        }
    }

    /**
     * One inbox line: the name, the raw message and the formatted text. Only getText is read.
     */
    private static class NotificationItem {
        private String name;
        private String subtitle;
        private String text;
        private boolean isMissed;

        public NotificationItem(
                String name,
                String subtitle,
                String text,
                boolean isMissed) {
            this.name     = name;
            this.subtitle = subtitle;
            this.text     = text;
            this.isMissed = isMissed;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Sets lastFetchTime to now only when it is null, then requests page getPageCount() with 10
     * items per page and both flags true. It returns true whenever it returns normally.
     */
    public boolean loadFirstWoowNotification(Context context) throws TalkException {

        if(getLastFetchTime() == null ) {
            setLastFetchTime(Calendar.getInstance().getTime());
        }

        AppLogger.verbose("WoowNotificationManager", "GetFirstWoowNotification (new), no of pages: " + getPageCount());
        AppContainer.getInstance().getWsManager().requestNotifications(context, getPageCount(), 10, true, true);

        return true;
    }

    public UsernameLookup getPendingEvent() {
        return pendingEvent;
    }


    /**
     * Scans the list in order, compares embeddedId with each item's timestamp and returns the
     * first match, or null when none matches. The cost grows with the list length.
     */
    public TimedMessage findItemById(long embeddedId) {

        for (TimedMessage item : getItems()) {
            if (item.getTimestamp() == embeddedId)
                return item;
        }
        return null;
    }
}
