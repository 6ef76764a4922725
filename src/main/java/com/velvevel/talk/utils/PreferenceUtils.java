package com.velvevel.talk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Values kept in the app's default preferences file. Flags may have been written as booleans or
 * as marker strings ("done"); getBoolean reads both.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * A boolean value as it is; a string counts as true unless it is empty or "false"; a missing
     * key gives defaultValue.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        Object value = getPreferences(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return !TextUtils.isEmpty((String) value) && !"false".equalsIgnoreCase((String) value);
        }
        return defaultValue;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /**
     * Records that the permission was asked for (the key is the permission name).
     */
    public static void setPermissionAsked(Context context, String permission, boolean asked) {
        putBoolean(context, permission, asked);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Stores a boolean, number or string under its own type; any other value as its string form.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The list stored by putStringList, in its order; empty when there is none.
     */
    public static ArrayList<String> getStringList(Context context, String key) {
        ArrayList<String> result = new ArrayList<>();
        String stored = getPreferences(context).getString(key, null);
        if (TextUtils.isEmpty(stored)) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getString(i));
            }
        } catch (JSONException e) {
            AppLogger.warn("PreferenceUtils", "unreadable list under " + key + ": " + e);
        }
        return result;
    }

    public static void putStringList(Context context, String key, List<String> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        putString(context, key, array.toString());
    }
}
