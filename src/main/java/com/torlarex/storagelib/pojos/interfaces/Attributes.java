package com.torlarex.storagelib.pojos.interfaces;

import java.util.Map;

/**
 * Legacy settings that SettingsPrefsStore copies once into its own preferences. refresh() drops
 * the legacy values after the copy.
 */
public interface Attributes {
    Map<String, String> getStringAttributes();

    Map<String, Boolean> getFlagAttributes();

    void refresh();
}
