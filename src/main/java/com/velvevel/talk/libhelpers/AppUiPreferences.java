/*
 * Exposes UI-related flags and values from the app's shared preferences. Each getter reads one
 * stored key through the helper, using the application context, and returns a fixed fallback when
 * that key is missing. Two getters, isAutoSync and isHapticOn, ignore the stored value and report
 * only whether their key exists. refresh removes the ten keys the getters read. After that, every
 * getter returns its fallback and both presence checks return false.
 */
package com.velvevel.talk.libhelpers;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.torlarex.storagelib.pojos.interfaces.Settings2;

public class AppUiPreferences implements Settings2 {
    @Override
    public boolean isNotificationsOn() {
        // Defaults to true, like isSoundOn and isLocationOn, so a setting with nothing stored
        // reads as on.
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "show_fyber_help_menu_badge", true);
    }

    @Override
    public boolean isSoundOn() {
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "show_contacts_moved", true);
    }

    @Override
    public boolean isVibrateOn() {
        // Defaults to false, unlike the two flags above, so nothing stored under hide_read_promos
        // reads as off.
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "hide_read_promos", false);
    }

    @Override
    public boolean isAutoSync() {
        // True as soon as the key exists, whatever value is stored under it, even false;
        // isHapticOn works the same way on the details tooltip key.
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "ID_TOOLTIP_CHAT_SHOWN");
    }

    @Override
    public boolean isLocationOn() {
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "preference_show_awards_info", true);
    }

    @Override
    public int getThemeIndex() {
        // Returns 1 when no value is stored; getFontSize uses the same fallback of 1 for its own
        // key.
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "last_sticker_tab", 1);
    }

    @Override
    public boolean isLoggedOnce() {
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "preference_user_informed_on_2fa", false);
    }

    @Override
    public String getLanguage() {
        // Returns "emoticons" when no value is stored under last_main_tab.
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "last_main_tab", "emoticons");
    }

    @Override
    public void refresh() {
        // Removes exactly the keys read by the getters in this class, including both tooltip keys
        // that only the presence checks look at.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "hide_read_promos");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "show_contacts_moved");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "last_main_tab");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "last_emoji_tab");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "last_sticker_tab");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "ID_TOOLTIP_CHAT_SHOWN");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "ID_TOOLTIP_CHAT_DETAILS_SHOWN");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "show_fyber_help_menu_badge");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_show_awards_info");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_user_informed_on_2fa");
    }

    @Override
    public int getFontSize() {
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "last_emoji_tab", 1);
    }

    @Override
    public boolean isHapticOn() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "ID_TOOLTIP_CHAT_DETAILS_SHOWN");
    }
}
