// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The SDK's own shared preferences.
package com.torvito.util;

import android.content.Context;
import android.content.SharedPreferences;

public class OfferWallPreferences {
    private static final String NAME = "torvito_offerwall_preferences";

    private final SharedPreferences preferences;

    public OfferWallPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /** Stores the value at once (commit), so it is already there when the caller goes on. */
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
