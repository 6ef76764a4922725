/*
 * Collects notification, auto-download and data-usage settings from the app's shared preferences
 * into two maps: one of list strings and one of flags. Both maps are keyed by shorter storage
 * names. Each getter passes preference ids to a put helper. That helper calls the matching read
 * helper, which skips ids with no stored value, reads the value with a per-id fallback, and pairs
 * it with the key from toStorageKey. Only settings actually present end up in a map, so a store
 * holding none of them gives two empty maps.
 */
package com.velvevel.talk.libhelpers;

import android.text.TextUtils;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.velvevel.talk.pojos.enums.AlertType;
import com.velvevel.talk.pojos.enums.FileType;
import com.torlarex.storagelib.pojos.interfaces.Attributes;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class NotificationPreferences implements Attributes {

    /**
     * The result is only used as the fallback value for getBoolean. Any id not listed here, such
     * as "preferences_reduce_data_usage", falls back to false.
     */
    private boolean isBooleanPreference(String id) {
        switch (id) {
            case "preference_show_notifications":
            case "preference_messages_play_sounds":
            case "preference_messages_play_sounds_last_choice":
            case "preference_messages_vibrate":
            case "preference_messages_vibrate_last_choice":
            case "preference_messages_play_light":
            case "preference_calls_play_sounds":
            case "preference_calls_play_sounds_last_choice":
            case "preference_calls_vibrate":
            case "preference_calls_vibrate_last_choice":
            case "preference_calls_play_light":
            case "preference_earnings_and_network_play_sounds":
            case "preference_earnings_and_network_play_sounds_last_choice":
            case "preference_earnings_and_network_vibrate":
            case "preference_earnings_and_network_vibrate_last_choice":
            case "preference_earnings_and_network_play_light":
            case "preference_connections_vibrate":
            case "preference_connections_sounds":
            case "preference_connections_light":
                // Each of these 19 ids is also read by getFlagAttributes, so every flag it reads
                // except reduce data usage has a fallback of true.
                return true;

            default:
                return false;
        }
    }

    /**
     * Supplies the fallback list string for each list-valued id, built from the enum helpers. Ids
     * with no case, including every flag id, get null. readStringPreference asks for this fallback
     * only after it has found the key present.
     */
    private String getDefaultStringValue(String id) {
        switch (id) {
            case "preferences_notifications_calls":
                return AlertType.getEnabledIdsString();

            case "preferences_notifications_messages":
                return AlertType.getVisibleIdsString();

            case "preferences_notifications_earnings":
                return AlertType.getActiveIdsString();

            case "preferences_notifications_network":
                return AlertType.getOptionIdsString();

            case "preferences_auto_download_when_on_mobile_data":
                return FileType.getNoneFileTypesString();

            case "preferences_auto_download_when_on_wifi":
                return FileType.getNonNoneFileTypesString();

            case "preferences_auto_download_when_in_roaming":
                return FileType.getNoneFileTypesAltString();

            default:
                return null;
        }
    }

    /**
     * Translates a preference id into the key used in the returned maps, mostly by dropping the
     * prefix; for example "preference_messages_play_light" becomes "messages_light". Every id the
     * two getters pass has a case here, so no null key is put; an id without a case would map to
     * null.
     */
    private String toStorageKey(String id) {
        switch (id) {
            case "preference_show_notifications":
                return "show_notifications";

            case "preferences_auto_download_when_on_mobile_data":
                return "auto_download_on_mobile_data";
            case "preferences_auto_download_when_on_wifi":
                return "auto_download_on_wifi";
            case "preferences_auto_download_when_in_roaming":
                return "auto_download_when_roaming";
            case "preferences_reduce_data_usage":
                return "reduce_data_usage";

            case "preferences_notifications_calls":
                return "notifications_calls";
            case "preferences_notifications_messages":
                return "notifications_messages";
            case "preferences_notifications_earnings":
                return "notifications_earnings";
            case "preferences_notifications_network":
                return "notifications_network";

            case "preference_messages_play_sounds":
                return "messages_play_sounds";
            case "preference_messages_play_sounds_last_choice":
                return "messages_play_sounds_last_choice";
            case "preference_messages_vibrate":
                return "messages_vibrate";
            case "preference_messages_vibrate_last_choice":
                return "messages_vibrate_last_choice";
            case "preference_messages_play_light":
                return "messages_light";
            case "preference_calls_play_sounds":
                return "calls_play_sounds";
            case "preference_calls_play_sounds_last_choice":
                return "calls_play_sounds_last_choice";
            case "preference_calls_vibrate":
                return "calls_vibrate";
            case "preference_calls_vibrate_last_choice":
                return "calls_vibrate_last_choice";
            case "preference_calls_play_light":
                return "calls_light";
            case "preference_earnings_and_network_play_sounds":
                // This is not a plain prefix strip. The sound, vibrate and light ids for earnings
                // and network map to "earnings_" keys, while their last-choice ids keep the full
                // "earnings_and_network_" prefix.
                return "earnings_sounds";
            case "preference_earnings_and_network_play_sounds_last_choice":
                return "earnings_and_network_play_sounds_last_choice";
            case "preference_earnings_and_network_vibrate":
                return "earnings_vibrate";
            case "preference_earnings_and_network_vibrate_last_choice":
                return "earnings_and_network_vibrate_last_choice";
            case "preference_earnings_and_network_play_light":
                return "earnings_light";
            case "preference_connections_vibrate":
                return "connections_vibrate";
            case "preference_connections_sounds":
                return "connections_sounds";
            case "preference_connections_light":
                return "connections_light";

            default:
                return null;
        }
    }

    /**
     * Copies one stored flag into target under its storage key. A preference that is not stored
     * leaves target unchanged instead of adding a fallback entry.
     */
    private void putBooleanPreference(Map<String, Boolean> target, String id) {
        Map.Entry<String, Boolean> entry = readBooleanPreference(id);
        if (entry != null) {
            target.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Works like putBooleanPreference but for list strings; putting the same storage key twice
     * leaves only the later value in target.
     */
    private void putStringPreference(Map<String, String> target, String id) {
        Map.Entry<String, String> entry = readStringPreference(id);
        if (entry != null) {
            target.put(entry.getKey(), entry.getValue());
        }
    }

    private Map.Entry<String, Boolean> readBooleanPreference(String id) {
        // The presence check makes an absent setting yield null, which the put helpers treat as
        // "skip". So the fallback from isBooleanPreference reaches getBoolean only for a key
        // already present.
        if (!SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), id))
            return null;

        // SimpleEntry carries the storage key and the value back together, so the put helper can
        // add both in one step.
        return new AbstractMap.SimpleEntry<>(
                toStorageKey(id),
                SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), id, isBooleanPreference(id))
        );
    }

    private Map.Entry<String, String> readStringPreference(String id) {
        if (!SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), id))
            return null;

        // The fallback comes from getDefaultStringValue and is null for any id without a default
        // list.
        String stringValue = SharedPreferencesHelper.getString(WoowApplication.getAppContext(), id, getDefaultStringValue(id));

        // drop a trailing comma from the stored list
        if (!TextUtils.isEmpty(stringValue) && stringValue.endsWith(",")) {
            // lastIndexOf finds the final comma, so "1,3," becomes "1,3". Only one comma is
            // dropped, so "1,," becomes "1,". Empty and null values skip this branch through
            // TextUtils.isEmpty and are returned unchanged.
            stringValue = stringValue.substring(0, stringValue.lastIndexOf(","));
        }

        return new AbstractMap.SimpleEntry<>(
                toStorageKey(id),
                stringValue
        );
    }

    @Override
    public Map<String, String> getStringAttributes() {
        // A new map is built on every call and filled only with list settings that are actually
        // stored.
        Map<String, String> attrs = new HashMap<>();

        // retrieve the values for all the notifications settings
        putStringPreference(attrs, "preferences_notifications_messages");
        putStringPreference(attrs, "preferences_notifications_calls");
        putStringPreference(attrs, "preferences_notifications_earnings");
        putStringPreference(attrs, "preferences_notifications_network");

        // retrieve the values for all the auto download settings
        putStringPreference(attrs, "preferences_auto_download_when_on_mobile_data");
        putStringPreference(attrs, "preferences_auto_download_when_on_wifi");
        putStringPreference(attrs, "preferences_auto_download_when_in_roaming");

        // Holds at most seven entries, one for each id above that has a stored value, each under
        // its own storage key.
        return attrs;
    }

    @Override
    public Map<String, Boolean> getFlagAttributes() {
        // A new map is built on every call; flags that are not stored are left out rather than
        // reported with their fallback.
        Map<String, Boolean> attrs = new HashMap<>();

        // retrieve the values for the "Show Notification" setting
        putBooleanPreference(attrs, "preference_show_notifications");

        // retrieve the values for all the "Messages" settings
        putBooleanPreference(attrs, "preference_messages_play_sounds");
        putBooleanPreference(attrs, "preference_messages_play_sounds_last_choice");
        putBooleanPreference(attrs, "preference_messages_vibrate");
        putBooleanPreference(attrs, "preference_messages_vibrate_last_choice");
        // The light setting is stored under the "messages_light" key, not one containing
        // "play_light".
        putBooleanPreference(attrs, "preference_messages_play_light");

        // retrieve the values for all the "Calls" settings
        putBooleanPreference(attrs, "preference_calls_play_sounds");
        putBooleanPreference(attrs, "preference_calls_play_sounds_last_choice");
        putBooleanPreference(attrs, "preference_calls_play_sounds_last_choice");
        putBooleanPreference(attrs, "preference_calls_vibrate");
        putBooleanPreference(attrs, "preference_calls_vibrate_last_choice");
        putBooleanPreference(attrs, "preference_calls_play_light");

        // retrieve the values for all the "Earnings And Network" settings
        putBooleanPreference(attrs, "preference_earnings_and_network_play_sounds");
        putBooleanPreference(attrs, "preference_earnings_and_network_play_sounds_last_choice");
        putBooleanPreference(attrs, "preference_earnings_and_network_vibrate");
        putBooleanPreference(attrs, "preference_earnings_and_network_vibrate_last_choice");
        putBooleanPreference(attrs, "preference_earnings_and_network_play_light");

        // retrieve the values for all the "Connections" settings
        putBooleanPreference(attrs, "preference_connections_vibrate");
        putBooleanPreference(attrs, "preference_connections_sounds");
        // Connections have no last-choice ids, so three keys are read here instead of five.
        putBooleanPreference(attrs, "preference_connections_light");

        // retrieve the values for the "Reduce Data Usage" setting
        putBooleanPreference(attrs, "preferences_reduce_data_usage");

        // Holds at most 20 entries: the 19 ids with a true fallback plus reduce data usage. Each
        // maps to a distinct storage key, so no entry overwrites another.
        return attrs;
    }

    @Override
    public void refresh() {
        // Removes all 27 ids that the two getters read. Afterwards every presence check in the
        // read helpers fails, and both getters return empty maps until the settings are written
        // again.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_show_notifications");

        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_notifications_messages");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_notifications_calls");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_notifications_earnings");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_notifications_network");

        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_messages_play_sounds");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_messages_play_sounds_last_choice");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_messages_vibrate");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_messages_vibrate_last_choice");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_messages_play_light");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_calls_play_sounds");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_calls_play_sounds_last_choice");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_calls_vibrate");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_calls_vibrate_last_choice");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_calls_play_light");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_earnings_and_network_play_sounds");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_earnings_and_network_play_sounds_last_choice");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_earnings_and_network_vibrate");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_earnings_and_network_vibrate_last_choice");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_earnings_and_network_play_light");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_connections_vibrate");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_connections_sounds");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_connections_light");

        // The auto-download lists and the data-usage flag are cleared too. Their fallbacks in
        // getDefaultStringValue and isBooleanPreference are not written back here.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_auto_download_when_on_mobile_data");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_auto_download_when_on_wifi");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_auto_download_when_in_roaming");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_reduce_data_usage");
    }
}
