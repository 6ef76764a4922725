/*
 * Static wrappers around Android SharedPreferences. Every method except getPreferences works on
 * the app's default preferences file through getDefaultPreferences, while getPreferences opens a
 * separately named file. Reads fall back to the given default when a key is absent.
 */
package com.velvevel.talk.deprecated.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class to deal with shared preferences values.
 *
 */
@Deprecated
public class SharedPreferencesHelper {

    @Deprecated
    public static boolean getBoolean(Context context,
                                      String key, boolean defaultValue) {
        return getDefaultPreferences(context)
                .getBoolean(key, defaultValue);
    }

    @Deprecated
    public static Integer getInteger(Context context,
                                     String key, int defaultValue) {
        // The int from getInt is autoboxed, so callers get an Integer that is never null.
        return getDefaultPreferences(context)
                .getInt(key, defaultValue);
    }

    @Deprecated
    private static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Deprecated
    public static SharedPreferences getPreferences(Context context,
                                                   String prefsName) {
        // Only this app can read the named file.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Deprecated
    public static String getString(Context context,
                                    String key, String defaultValue) {
        return getDefaultPreferences(context)
                .getString(key, defaultValue);
    }

    @Deprecated
    public static boolean containsKey(Context context, String key) {
        // contains tells a stored value apart from an absent key, which the getters cannot do when
        // the stored value equals the default.
        return getDefaultPreferences(context).contains(key);
    }

    @Deprecated
    public static void removeKey(Context context, String key){
        // Removal and putString use apply rather than commit, so the call returns before the disk
        // write finishes, while a later read in the same process already sees the change.
        SharedPreferences prefs = getDefaultPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    @Deprecated
    public static void putString(Context activity, String key, String value) {
        getDefaultPreferences(activity).edit().putString(key, value).apply();
    }
}
