package com.torlarex.storagelib.pojos.interfaces;

/**
 * Legacy permanent values (channel ids, advertising id, counters, installation id) that
 * DataPrefsStore copies once into its own preferences. clear() drops the legacy values after the
 * copy.
 */
public interface AccountInfo2 {
    String getAlias();

    boolean isConfirmed();

    String getHomeRegion();

    boolean isLocked();

    boolean isMuted();

    String getNickname();

    String getPhone();

    String getSecondaryName();

    boolean isTrusted();

    int getLevel();

    boolean isVerified();

    String getBiography();

    int getCount();

    boolean isFrozen();

    void clear();

    boolean isOnline();

    boolean isPremium();

    boolean isSubscribed();

    boolean isTemporary();

    boolean isVisible();

    String getDisplayName();
}
