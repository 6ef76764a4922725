package com.torlarex.storagelib.pojos.interfaces;

/**
 * Legacy UI state values that UiStatePrefsStore copies once into its own preferences. refresh()
 * drops the legacy values after the copy.
 */
public interface Settings2 {
    boolean isNotificationsOn();

    boolean isSoundOn();

    boolean isVibrateOn();

    boolean isAutoSync();

    boolean isLocationOn();

    int getThemeIndex();

    boolean isLoggedOnce();

    String getLanguage();

    void refresh();

    int getFontSize();

    boolean isHapticOn();
}
