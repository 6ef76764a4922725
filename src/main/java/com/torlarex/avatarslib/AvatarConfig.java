package com.torlarex.avatarslib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

/**
 * Settings of the avatars library, given once to AvatarBitmapsManager.initialize: the application
 * context (avatar files live under its files dir), the display metrics and the typefaces of the
 * generated avatars (initials, unread count, participants count).
 */
public class AvatarConfig {

    private final Context context;
    private final DisplayMetrics displayMetrics;
    private final boolean nonLiveEnvironment;
    private final boolean debugMode;
    private final Typeface initialsTypeface;
    private final Typeface unreadCountTypeface;
    private final Typeface participantsCountTypeface;

    public AvatarConfig(Context context, DisplayMetrics displayMetrics, boolean nonLiveEnvironment, boolean debugMode,
                        Typeface initialsTypeface, Typeface unreadCountTypeface, Typeface participantsCountTypeface) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.displayMetrics = displayMetrics;
        this.nonLiveEnvironment = nonLiveEnvironment;
        this.debugMode = debugMode;
        this.initialsTypeface = initialsTypeface;
        this.unreadCountTypeface = unreadCountTypeface;
        this.participantsCountTypeface = participantsCountTypeface;
    }

    public Context getContext() {
        return context;
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public boolean isNonLiveEnvironment() {
        return nonLiveEnvironment;
    }

    /** In debug mode misuse (e.g. an avatar view without a lifecycle owner) throws. */
    public boolean isDebugMode() {
        return debugMode;
    }

    public Typeface getInitialsTypeface() {
        return initialsTypeface;
    }

    public Typeface getUnreadCountTypeface() {
        return unreadCountTypeface;
    }

    public Typeface getParticipantsCountTypeface() {
        return participantsCountTypeface;
    }
}
