package com.torlarex.storagelib.pojos.interfaces;

/**
 * Legacy permission flags that PermissionsPrefsStore copies once into its own preferences. clear()
 * drops the legacy flags after the copy.
 */
public interface FeatureFlags {
    boolean isAdsEnabled();

    boolean isChatEnabled();

    boolean isPushEnabled();

    boolean isDarkModeEnabled();

    void clear();

    boolean isOfflineEnabled();

    boolean isSyncEnabled();

    boolean isTelemetryEnabled();

    boolean isGiftingEnabled();
}
