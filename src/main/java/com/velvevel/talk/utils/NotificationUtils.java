/*
 * Helpers for push notification payloads carried in a Bundle. They turn loc-key and loc-args into
 * display text, choose a notification id by loc-key, and read the first element of a JSON array
 * text. They also pick the newest history entry by date and check for an active snooze in group
 * chats.
 */
package com.velvevel.talk.utils;

import android.content.Context;
import android.os.Bundle;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.pojos.mappers.UserSettingsMapper;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationUtils {

    /**
     * Returns null for bad JSON or an empty array; for example, "[]" throws inside and gives null.
     * A JSON null element becomes the text "null".
     */
    public static String extractFirstElement(String jsonArray) {
        try {
            JSONArray array = new JSONArray(jsonArray);
            return "" + array.get(0);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the default for bad JSON or an empty array, for example "[]" with default "x" gives
     * "x".
     */
    public static String extractFirstElementOrDefault(String jsonArray, String defaultValue) {
        String result = defaultValue;
        try {
            JSONArray array = new JSONArray(jsonArray);
            result = array.get(0).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The list follows the map's iteration order.
     */
    public static List<HistoryEntry> mapValuesToList(Map<String,HistoryEntry> map) {
        List<HistoryEntry> list = new ArrayList<>();
        for(HistoryEntry entry : map.values()) {
            list.add(entry);
        }
        return list;
    }

    /**
     * loc-args is parsed as a JSON array before the key is checked, so invalid args give null for
     * every key. Key p1 returns the second element, for example ["a","b"] gives "b". Unknown keys
     * give null. A missing loc-args or loc-key throws NullPointerException, which this method does
     * not catch.
     */
    public static String localizedNotificationText(Bundle data) {
        try {
            String loc_args = data.get("loc-args").toString();
            String loc_key = data.get("loc-key").toString();
            Context context = WoowApplication.getAppContext();
            JSONArray array = new JSONArray(loc_args);
            switch (loc_key) {
                case "p1":
                    return "" + array.get(1);
                case "p2":
                    return context.getString(R.string.new_topic_push);
                case "p3":
                    return context.getString(R.string.new_call_push_aoko);
                case "p7":
                    return context.getString(R.string.new_attachment_push);
                case "p8":
                    return context.getString(R.string.new_vide_call_push);
                case "p9":
                    return context.getString(R.string.new_video_call_start_push);
                case "p34":
                    return context.getString(R.string.new_live_call) + "\uD83C\uDFC1";
                case "p12":
                    return context.getString(R.string.friendRequestReceived);
                case "p18": //voice message with its duration
                    String duration = data.get("duration").toString();
                    // A duration that cannot be parsed falls back to 0 seconds, so the
                    // notification still gets its text.
                    int elapsedTimeSeconds = 0;
                    try {
                        elapsedTimeSeconds = Integer.parseInt(duration);
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String audioCallTime = String.format(context.getString(R.string.talk_model_voice_message_duration),FormatUtils.formatSeconds(elapsedTimeSeconds));
                    return "\uD83C\uDFA4 " + audioCallTime;
                case "p19":
                    return context.getString(R.string.friendResponseAccepted);
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On equal dates the entry seen first is kept; an empty map gives null.
     */
    public static HistoryEntry getNewest(Map<String, HistoryEntry> map) {

        HistoryEntry newest = null;
        for(HistoryEntry entry : map.values()) {
            if (newest == null || entry.getDate() > newest.getDate()) {
                newest = entry;
            }
        }

        return newest;
    }

    /**
     * The Bundle must contain "jid", or toString throws NullPointerException.
     */
    public static int notificationId(Bundle data) {
        return notificationIdForKey(data, data.get("jid").toString());
    }

    /**
     * p4 and p7 get an id from the jid's hash, so notifications from the same chat share an id and
     * replace each other. p2 uses the single topic id, and every other key, including a missing
     * one, uses the share id.
     */
    private static int notificationIdForKey(Bundle data, String jid) {
        if (data != null &&
                data.get("loc-key") != null &&
                data.get("loc-key").equals("p4")) {
            return jid.hashCode();
        } else if (data != null &&
                data.get("loc-key") != null &&
                data.get("loc-key").equals("p2")) {
            return NotificationIds.getTopicId();
        } else if (data != null &&
                data.get("loc-key") != null &&
                data.get("loc-key").equals("p7")) {
            return jid.hashCode();
        } else {
            return NotificationIds.getShareId();
        }
    }

    /**
     * For non-group chats this returns false without reading storage, because of the short-circuit
     * &&.
     */
    public static boolean isUserSettingEnabled(boolean isGroup, String jid) {
        return isGroup && new UserSettings(UserSettingsMapper.toSettingModels(AppStorage.getInstance().getRecordStore2().queryList(jid))).hasActiveSnooze(jid);
    }
}
