/*
 * Configures each notification channel: its base id, title and description resources, badge flag,
 * raw sound, light colour, and whether vibration, sound and light are on. Each switch reads the
 * settings store when the constant has a key, and otherwise returns its fixed default. A constant
 * with a preference id can rotate its id: saveChannelTimestamp stores a new id, and getChannelId
 * returns that id from then on.
 */
package com.velvevel.talk.pojos.enums;

import android.net.Uri;
import android.text.TextUtils;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;

public enum NotificationChannelType {

    /**
     * GENERAL, EARNINGS and NETWORK use the full constructor. Their vibration, sound and light
     * switches read settings keys that default to true, and each has a raw sound and an ARGB light
     * colour.
     */
    GENERAL("com.velvevel.talk.GENERAL_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_general_name, -1, "notification_channel_id_general", null,
            "messages_vibrate", true, "messages_play_sounds", true, R.raw.woow_notification, "messages_light", true, 0xFFF23091),
    EARNINGS("com.velvevel.talk.EARNINGS_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_earnings_name, -1, "notification_channel_id_earnings", null,
            "earnings_vibrate", true, "earnings_sounds", true, R.raw.woow_notification_earnings, "earnings_light", true, 0xFFFF0000),
    NETWORK("com.velvevel.talk.NETWORK_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_network_connections_name, -1, "notification_channel_id_network", null,
            "connections_vibrate", true, "connections_sounds", true, R.raw.woow_notification_connections, "connections_light", true, 0xFFFF0000),
    /**
     * CALL has no sound resource, no light colour and no settings keys, and all three defaults are
     * false. So every is-enabled check returns false and getSoundUri returns null.
     */
    CALL("com.velvevel.talk.CALL_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_call_name, -1, "notification_channel_id_call", null, null, false, null, false, 0, null, false, 0),
    /**
     * Because their keys are null, AWARDS and the next three constants skip the settings store and
     * always report vibration, sound and light as enabled.
     */
    AWARDS("com.velvevel.talk.AWARDS_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_award_name, -1, "notification_channel_id_awards", null, null, true, null, true, R.raw.woow_notification, null, true, 0xFFF23091),
    TOURNAMENTS("com.velvevel.talk.TOURNAMENTS_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_tournaments_name, -1, "notification_channel_id_tournaments", null, null, true, null, true, R.raw.woow_notification, null, true, 0xFFF23091),

    INSTANT_EARN("com.velvevel.talk.INSTANT_EARN_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_instant_earn_name, -1, "notification_channel_id_instant_earn", null, null, true, null, true, R.raw.woow_notification, null, true, 0xFFF23091),
    COMPETITIONS("com.velvevel.talk.COMPETITIONS_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_competitions_name, -1, "notification_channel_id_competitions", null, null, true, null, true, R.raw.woow_notification, null, true, 0xFFF23091),
    /**
     * The short constructor leaves every key and the preference id null, the defaults false, and
     * the sound resource and colour 0. The result is no sound, vibration or light, and no id
     * rotation.
     */
    FRIEND_REQUEST("com.velvevel.talk.FRIEND_REQUEST_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_friend_request_name, -1, null),

    GENERAL_SILENT("com.velvevel.talk.GENERAL_SILENT_NOTIFICATION_CHANNEL_ID", R.string.notification_channel_general_silent, -1, null);

    private String notificationChannel;
    private int titleResource;
    private int descriptionResource;
    private String vibratePrefKey;
    private boolean vibrateDefaultValue;
    private String soundPrefKey;
    private boolean soundDefaultValue;
    private String lightPrefKey;
    private boolean lightDefaultValue;
    private String prefChannelId;
    private Boolean showBadge = null;
    private int soundRawRes;
    private int argb;

    NotificationChannelType(String notificationChannel, int titleResource, int descriptionResource, Boolean showBadge) {
        this.notificationChannel = notificationChannel;
        this.titleResource = titleResource;
        this.descriptionResource = descriptionResource;
        this.showBadge = showBadge;
    }

    NotificationChannelType(String notificationChannel, int titleResource, int descriptionResource, String prefChannelId, Boolean showBadge, String vibratePrefKey, boolean vibrateDefaultValue, String soundPrefKey, boolean soundDefaultValue, int soundRawRes, String lightPrefKey, boolean lightDefaultValue, int argb) {
        this.notificationChannel = notificationChannel;
        this.titleResource = titleResource;
        this.descriptionResource = descriptionResource;
        this.prefChannelId = prefChannelId;
        this.showBadge = showBadge;
        this.soundRawRes = soundRawRes;

        this.vibratePrefKey = vibratePrefKey;
        this.vibrateDefaultValue = vibrateDefaultValue;

        this.soundPrefKey = soundPrefKey;
        this.soundDefaultValue = soundDefaultValue;

        this.lightPrefKey = lightPrefKey;
        this.lightDefaultValue = lightDefaultValue;

        this.argb = argb;
    }

    /**
     * Appends the current millisecond count to the base id and stores the result under
     * prefChannelId. FRIEND_REQUEST and GENERAL_SILENT have no preference id, so nothing is stored
     * for them.
     */
    public void saveChannelTimestamp() {
        if (!TextUtils.isEmpty(prefChannelId)) {
            AppStorage.getInstance().getNotificationChannelPreferences().putString(prefChannelId, getNotificationChannel() + System.currentTimeMillis());
        }
    }

    /**
     * Every constant passes -1, which marks a missing description resource, so this returns null
     * for all of them.
     */
    public String getDescription() {

        String pattern;
        if (descriptionResource != -1) {
            pattern = WoowApplication.getAppContext().getString(descriptionResource);
        } else {
            pattern = null;
        }
        return pattern;
    }

    public String getTitle() {
        return WoowApplication.getAppContext().getString(titleResource);
    }

    public int getArgb() {
        return argb;
    }

    /**
     * Returns the id last stored by saveChannelTimestamp. It falls back to the base id when
     * nothing was stored or the constant has no preference id.
     */
    public String getChannelId() {
        if (!TextUtils.isEmpty(prefChannelId)) {
            return AppStorage.getInstance().getNotificationChannelPreferences().getString(prefChannelId, getNotificationChannel());
        }

        return getNotificationChannel();
    }

    public Uri getSoundUri() {
        Uri soundUri = null;
        if (soundRawRes != 0) {
            soundUri = Uri.parse("android.resource://" + WoowApplication.getAppContext().getPackageName() + "/" + soundRawRes);
        }

        return soundUri;
    }

    /**
     * All channels share the single pattern held by the sound manager, with no variation per
     * constant.
     */
    public long[] getVibratePattern() {
        return AppContainer.getInstance().getSoundManager().vibratePattern;
    }

    /**
     * The sound and vibrate checks below follow the same rule: an empty key returns the constant's
     * default, otherwise the stored setting is read with that default as the fallback.
     */
    public boolean isLightEnabled() {
        if (TextUtils.isEmpty(lightPrefKey)) {
            return lightDefaultValue;
        }

        return AppStorage.getInstance().getSettingsPrefsStore().readBoolean(lightPrefKey, lightDefaultValue);
    }


    public boolean isSoundEnabled() {
        if (TextUtils.isEmpty(soundPrefKey)) {
            return soundDefaultValue;
        }

        return AppStorage.getInstance().getSettingsPrefsStore().readBoolean(soundPrefKey, soundDefaultValue);
    }

    public boolean isVibrateEnabled() {
        if (TextUtils.isEmpty(vibratePrefKey)) {
            return vibrateDefaultValue;
        }

        return AppStorage.getInstance().getSettingsPrefsStore().readBoolean(vibratePrefKey, vibrateDefaultValue);
    }

    public Boolean getShowBadge() {
        return showBadge;
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }
}
