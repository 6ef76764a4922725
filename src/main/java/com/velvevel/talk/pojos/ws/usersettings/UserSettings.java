package com.velvevel.talk.pojos.ws.usersettings;

import android.content.Context;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.SnoozeSetting;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.AppDialog;
import com.velvevel.talk.views.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a group of settings in a user's account.
 * <p>
 * It offers convenience methods to find and remove specific settings.
 */
public class UserSettings {
    private static String TAG = "UserSettings";

    private List<UserSetting> settings;

    public UserSettings() {
        // The default set holds message-seen and last-seen, both enabled, and no snooze.
        List<UserSetting> settings = Collections.synchronizedList(new ArrayList<>());
        settings.add(SettingMessageSeen.create(true));
        settings.add(SettingLastSeen.create(true));
        this.settings = settings;
    }

    public UserSettings(List<UserSetting> settings) {
        // A null list becomes an empty one. A given list is wrapped, not copied, so changes made
        // through either view are shared.
        this.settings = Collections.synchronizedList(settings == null ? new ArrayList<>() : settings);
    }

    /**
     * Only snooze, message-seen and last-seen types are kept; other types are skipped. Duplicates
     * are kept as they arrive.
     */
    public static UserSettings fromISettings(List<ISetting> list) {
        List<UserSetting> result = new ArrayList<>();
        for (ISetting setting : list) {
            switch (setting.Type()) {
                case SETTING_SNOOZE:
                    result.add(SnoozeSetting.fromSetting(setting));
                    break;
                case SETTING_MESSAGE_SEEN:
                    result.add(SettingMessageSeen.create(setting.ToBool()));
                    break;
                case SETTING_LAST_SEEN:
                    result.add(SettingLastSeen.create(setting.ToBool()));
                    break;
            }
        }

        return new UserSettings(result);
    }

    /**
     * Show snooze dialog for specified user.
     *
     * @param context     from what context dialog to be shown
     * @param bareJid     for which user dialog will be shown
     * @param actionClose action to be executed when the dialog is cancelled
     */
    public static void showSnoozeDialog(Context context, String bareJid, Runnable actionClose) {
        String[] options = new String[]{
                context.getString(R.string.MUTE_FOR_30_MINUTES),
                context.getString(R.string.MUTE_FOR_8_HOURS),
                context.getString(R.string.MUTE_FOR_ONE_WEEK),
                context.getString(R.string.MUTE_FOR_ONE_MONTH)
        };

        List<String> optionListValues = new ArrayList<>(Arrays.asList(options));
        // The first option, 30 minutes, is preselected.
        String selectedOption = context.getString(R.string.MUTE_FOR_30_MINUTES);

        SingleChoiceDialog dialog = new SingleChoiceDialog(context, AppDialog.DialogType.ALERT_OK_CANCEL, context.getString(R.string.MUTE_FOR));
        dialog.setOptions(optionListValues, optionListValues.indexOf(selectedOption));

        dialog
                .setPositiveAction(context.getString(R.string.f_ok), new Runnable() {
                    @Override
                    public void run() {
                        // If the context is no longer valid, nothing is saved or tracked.
                        if (!UiUtils.isContextValid(context)) return;

                        int selectedIndex = dialog.getSelectedIndex();
                        Calendar calendar = Calendar.getInstance();
                        String analyticsKey = null;

                        // An index outside 0 to 3 leaves the calendar at the current time and
                        // analyticsKey null. The snooze then ends now and no event is tracked.
                        switch (selectedIndex) {
                            case 0:
                                calendar.add(Calendar.MINUTE, 30);
                                analyticsKey = "30 min";
                                break;

                            case 1:
                                // Calendar.HOUR adds 8 hours of elapsed time, so 22:00 becomes
                                // 06:00 on the next day.
                                calendar.add(Calendar.HOUR, 8);
                                analyticsKey = "8 h";
                                break;

                            case 2:
                                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                                analyticsKey = "1 w";
                                break;

                            case 3:
                                calendar.add(Calendar.MONTH, 1);
                                analyticsKey = "1 m";
                                break;
                        }

                        AppContainer.getInstance().getRepositoryManager().setSnooze(
                                new SnoozeSetting(bareJid, new Date(calendar.getTimeInMillis())));

                        if (!TextUtils.isEmpty(analyticsKey)) {
                            try {
                                JSONObject props = new JSONObject();
                                props.put("Snooze_Type", analyticsKey);
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_GC_Edit_Mute", props);
                            } catch (JSONException e) {
                                AppLogger.verbose(TAG, "JSONException on analytics " + e);
                            }
                        }
                    }
                })
                .setNegativeAction(context.getString(R.string.cancel), actionClose)
                .build()
                .show();

    }

    /**
     * Release all {@link ISetting} instances.
     *
     * @param settings settings to be released
     */
    public static void releaseAll(ArrayList<ISetting> settings) {
        // A null list and null entries are skipped.
        if (settings == null) return;
        for (ISetting setting : settings) {
            if (setting == null) continue;

            setting.Release();
        }
    }

    /**
     * Sets a snooze setting without an end time for the given user.
     *
     * @param bareJid for which user the snooze setting will be set
     */
    public static void snoozeIndefinitely(String bareJid) {
        if (TextUtils.isEmpty(bareJid)) return;

        // A null end time means the snooze has no end.
        AppContainer.getInstance().getRepositoryManager().setSnooze(new SnoozeSetting(bareJid, null));
    }

    /**
     * Add single user setting to the list of settings.
     * <p>
     * It will override existing user setting of same type.
     *
     * @param setting to be added in list of settings
     */
    public void addSetting(UserSetting setting) {
        if (setting == null) return;

        // Removing first keeps at most one entry per kind. For snoozes, it keeps at most one entry
        // per bare jid.
        removeSetting(setting);

        this.settings.add(setting);
    }

    /**
     * Removes single user setting from the list of settings.
     * <p>
     * Snooze settings are only removed when the stored setting and the given setting have the same bare jid.
     *
     * @param setting to be removed
     */
    public void removeSetting(UserSetting setting) {
        // The loop returns right after a removal, so iteration never continues over the changed
        // list, and only the first match is removed.
        for (UserSetting localSetting : this.settings) {
            if (localSetting.getKind() != setting.getKind()) continue;

            switch (localSetting.getKind()) {
                case SETTING_SNOOZE:
                    SnoozeSetting localSnooze = (SnoozeSetting) localSetting;
                    SnoozeSetting givenSnooze = (SnoozeSetting) setting;
                    // Two snoozes match when both bare jids are empty, or when the stored jid is
                    // non-empty and equal to the given one.
                    if ((TextUtils.isEmpty(localSnooze.getBareJid()) && TextUtils.isEmpty(givenSnooze.getBareJid())) ||
                            (!TextUtils.isEmpty(localSnooze.getBareJid()) && localSnooze.getBareJid().equals(givenSnooze.getBareJid()))) {
                        this.settings.remove(localSetting);
                        return;
                    }
                    break;

                // Non-snooze kinds match on kind alone.
                default:
                    this.settings.remove(localSetting);
                    return;
            }
        }
    }

    /**
     * Returns the first entry of the kind, or null when none exists.
     */
    private UserSetting findByKind(UserSetting.SettingKind kind) {
        if (this.settings == null || this.settings.size() == 0) return null;
        for (UserSetting setting : this.settings) {
            if (setting.getKind() == kind) {
                return setting;
            }
        }

        return null;
    }

    public SettingLastSeen getLastSeen() {
        return (SettingLastSeen) findByKind(UserSetting.SettingKind.SETTING_LAST_SEEN);
    }

    /** The settings screen's first switch (stored as the last-seen setting); TalkException when not loaded. */
    public SettingLastSeen getVibrationSetting() throws com.velvevel.talk.exceptions.TalkException {
        SettingLastSeen setting = getLastSeen();
        if (setting == null) throw new com.velvevel.talk.exceptions.TalkException();
        return setting;
    }

    /** The settings screen's second switch (stored as the message-seen setting); TalkException when not loaded. */
    public SettingMessageSeen getSoundSetting() throws com.velvevel.talk.exceptions.TalkException {
        SettingMessageSeen setting = getMessageSeen();
        if (setting == null) throw new com.velvevel.talk.exceptions.TalkException();
        return setting;
    }

    public SettingMessageSeen getMessageSeen() {
        return (SettingMessageSeen) findByKind(UserSetting.SettingKind.SETTING_MESSAGE_SEEN);
    }

    public SnoozeSetting findActiveSnooze(String bareJid) {
        if (this.settings == null || this.settings.size() == 0 || TextUtils.isEmpty(bareJid)) return null;

        for (UserSetting setting : this.settings) {
            if (setting.getKind() == UserSetting.SettingKind.SETTING_SNOOZE) {
                SnoozeSetting snooze = (SnoozeSetting) setting;
                // A snooze is active only when its jid matches, it has an end time, and that end
                // time is strictly after now.
                if (!TextUtils.isEmpty(snooze.getBareJid())
                        && snooze.getBareJid().equals(bareJid)
                        && snooze.getTime() != null
                        && snooze.getTime().getTime() > System.currentTimeMillis()) {
                    return snooze;
                }
            }
        }

        return null;
    }

    /**
     * The snooze stored for the user that has not ended yet (or has no end), or null.
     */
    public SnoozeSetting getSnoozeSetting(String bareJid) {
        if (this.settings == null || TextUtils.isEmpty(bareJid)) return null;

        for (UserSetting setting : this.settings) {
            if (setting.getKind() == UserSetting.SettingKind.SETTING_SNOOZE) {
                SnoozeSetting snooze = (SnoozeSetting) setting;
                if (bareJid.equals(snooze.getBareJid())
                        && (snooze.getTime() == null || snooze.getTime().getTime() > System.currentTimeMillis())) {
                    return snooze;
                }
            }
        }

        return null;
    }

    public boolean hasLocalSnooze(String bareJid) {
        return getSnoozeSetting(bareJid) != null;
    }

    /**
     * Removes the user's snooze from the current account's settings.
     */
    public static void clearSnooze(String bareJid) {
        if (TextUtils.isEmpty(bareJid)) return;

        try {
            UserSettings userSettings = AppContainer.getInstance().getUserSession().getUserSettings();
            if (userSettings != null) {
                userSettings.removeSetting(new SnoozeSetting(bareJid, null));
            }
        } catch (TalkException e) {
            AppLogger.errorWithException("UserSettings", "clearSnooze: no session", e);
        }
    }

    /**
     * Ends the user's snooze now, then runs actionDone.
     */
    public static void unsnooze(Context context, String bareJid, Runnable actionDone) {
        if (TextUtils.isEmpty(bareJid)) return;

        AppContainer.getInstance().getRepositoryManager().setSnooze(new SnoozeSetting(bareJid, new Date()));
        if (actionDone != null) {
            actionDone.run();
        }
    }

    /**
     * Lets the user choose how long to mute (snooze) the conversation.
     */
    public static void mute(Context context, String bareJid, Runnable actionClose) {
        showSnoozeDialog(context, bareJid, actionClose);
    }

    public List<UserSetting> getSettings() {
        return this.settings;
    }

    public boolean hasActiveSnooze(String bareJid) {
        return findActiveSnooze(bareJid) != null;
    }

    /**
     * The list is stored as given, without the synchronized wrapper that the constructors apply.
     */
    public void setSettings(List<UserSetting> settings) {
        this.settings = settings;
    }

    // Group chat mute: a group is muted while it has an active snooze.

    public boolean isConversationMuted(String conversationId) {
        return hasActiveSnooze(conversationId);
    }

    public static void muteGroupChat(Context context, String conversationId, Runnable actionClose) {
        mute(context, conversationId, actionClose);
    }

    public static void unmuteGroupChat(String conversationId) {
        unsnooze(null, conversationId, null);
    }

    /**
     * The lock screen (earnings on the lock screen) status, "ON"/"OFF", from the account
     * settings; the default when no session is open.
     */
    public String getStatus() {
        try {
            return com.velvevel.talk.managers.AppContainer.getInstance().getUserSession().getAccountSettings().getLockScreenStatus();
        } catch (com.velvevel.talk.exceptions.TalkException e) {
            return com.velvevel.talk.pojos.webservice.PersonalInfo.getDefaultLockScreenStatus();
        }
    }
}
