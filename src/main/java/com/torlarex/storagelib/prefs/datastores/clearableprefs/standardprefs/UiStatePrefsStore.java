/*
 * Copies UI state values from the session's app UI preferences object into "wow_prefs_ui_state"
 * and records schema version 2 there. needsMigration runs saveUiState for any stored version below
 * 2, so a file already stamped "1" is copied again. The copy commits ten values at once and calls
 * refresh on the session object only after a successful commit. migrate writes the version as the
 * string "2".
 */
package com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.prefs.datastores.AbstractPrefsStore;

@SuppressLint("ApplySharedPref")
public class UiStatePrefsStore extends AbstractPrefsStore {

    public UiStatePrefsStore(Context context) {
        super(context);
    }

    // Copies the legacy UI state values into these preferences.
    private boolean saveUiState(SharedPreferences oldPreferences) {
        // A null session object means nothing to copy, and true is returned as for a successful
        // copy.
        if (AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences() == null) {
            return true;
        }

        // Each getter feeds the key named by its local variable, paired by position in the put
        // chain below; for example, isVibrateOn becomes hide_read_promotions and getFontSize
        // becomes last_emoji_tab.
        boolean hideReadPromotions = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().isVibrateOn();
        boolean showContactsScreenMoved = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().isSoundOn();
        String lastTabEmojiOrStickers = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().getLanguage();
        int lastEmojiTab = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().getFontSize();
        int lastStickersTab = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().getThemeIndex();
        boolean tooltipChatShown = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().isAutoSync();
        boolean tooltipChatDetailsShown = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().isHapticOn();
        boolean showFyberHelpMenuBadge = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().isNotificationsOn();
        boolean showAwardsInfo = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().isLocationOn();
        boolean userInformedOn2fa = AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().isLoggedOnce();

        // One editor and one blocking commit write all ten values together. A null getLanguage
        // result passed to putString removes pref_last_tab_emoji_or_stickers instead of storing
        // it.
        boolean success = oldPreferences.edit()
                .putBoolean("hide_read_promotions", hideReadPromotions)
                .putBoolean("show_contacts_screen_moved", showContactsScreenMoved)
                .putString("pref_last_tab_emoji_or_stickers", lastTabEmojiOrStickers)
                .putInt("last_emoji_tab", lastEmojiTab)
                .putInt("last_stickers_tab", lastStickersTab)
                .putBoolean("tooltip_chat_shown", tooltipChatShown)
                .putBoolean("tooltip_chat_details_shown", tooltipChatDetailsShown)
                .putBoolean("show_fyber_help_menu_badge", showFyberHelpMenuBadge)
                .putBoolean("show_awards_info", showAwardsInfo)
                .putBoolean("user_informed_on_2fa", userInformedOn2fa)
                .commit();

        // refresh runs only when the commit succeeded, so a failed write leaves the session object
        // as it was.
        if (success) {
            AppStorage.getInstance().getStorageConfig().getSessionData().getAppUiPreferences().refresh();
        }
        return success;
    }

    @Override
    protected int readStoredVersion(SharedPreferences preferences) {
        // An absent or empty version reads as 0. A stored "1" reads as 1 and still triggers the
        // copy, since 1 < 2. Non-numeric text throws NumberFormatException.
        String version = preferences.getString("version", null);
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 2;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_ui_state", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        // A false result comes from a failed commit in saveUiState, or from a stored version of 2
        // or more, where nothing is read or written.
        return storedVersion < 2 ? saveUiState(oldPreferences) : false;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        // This value must match getLatestVersion. If it were lower, readStoredVersion would keep
        // reporting an older version and the copy in needsMigration would run again.
        preferences.edit().putString("version", String.valueOf(2)).commit();
    }
}
