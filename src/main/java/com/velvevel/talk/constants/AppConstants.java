/*
 * Holds app-wide values: fixed sets and arrays of category, notification and event names, and
 * reason texts for call and video feedback. It also holds storage paths built from the external
 * storage root. Several fields are public and not final (the directory strings, notificationTypes,
 * lastCheckTime, debugEnabled), so any code can reassign them at runtime.
 */
package com.velvevel.talk.constants;

import android.os.Environment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AppConstants {

    /**
     * Both sets are wrapped as unmodifiable, so add or remove calls throw
     * UnsupportedOperationException.
     */
    public static final Set<String> iabCategories = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("IAB12","IAB19", "IAB22")));
    public static final Set<String> categories = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("messenger", "shopping", "news","social","cashback")));
    /**
     * The paths are built once, at class load, from the external storage root.
     * fileSharingDirectory copies woowDirectory at that moment, so reassigning woowDirectory later
     * does not change it.
     */
    public static String woowDirectory = Environment.getExternalStorageDirectory()+"/woow";
    public static String tempDirectory = Environment.getExternalStorageDirectory()+"/woow/temp";
    public static String fileSharingDirectory = woowDirectory + "/filesharing";
    public static String apiCachePath = "/api_cache";
    /**
     * final fixes only the array reference, so elements can still be overwritten.
     */
    public final static String[] callIssueReasons = {"I hear Echo", "I have delay on the call", "The other person could not hear me",
            "I could not hear the other person", "Speech did not sound normal", "Call ended unexpectedly"};
    public final static String[] videoIssueReasons = {"Image quality was poor", "Video stopped unexpectedly", "Video and Audio are out of sync",
            "I could not see the other person", "The other person could not see me","Movements are blurry"};
    /**
     * This is a plain mutable HashSet of five names. The notificationTypeNames array below also
     * lists "New Friends" and the reminder types, which this set lacks.
     */
    public static Set<String> notificationTypes = new HashSet<>(Arrays.asList("Invitation Accepted", "Own Feather", "Friend Feather", "Critical System Message",
            "Info System Message"));
    public static long lastCheckTime = 0;
    public final static String[] notificationTypeNames = {"Invitation Accepted", "New Friends", "Own Feather", "Friend Feather", "Critical System Message",
            "Info System Message", "ENABLE_ADME", "ENABLE_ADME_REMINDER", "ENABLE_ADME_SECOND_REMINDER", "ENABLE_ADME_THIRD_REMINDER", "DISABLED_ADME_MOBILE",
            "DISABLED_ADME_DESKTOP", "DISABLED_ADME_REMINDER", "DISABLED_ADME_MOBILE_REMINDER", "DISABLED_ADME_DESKTOP_REMINDER"};

    public final static String[] eventSources = {"TALK", "REGISTRATION", "ADME", "SYSTEM"};
    public static boolean debugEnabled = false;

    public static final Integer defaultPriority = 1;

    /**
     * Equals 60, derived through TimeUnit.
     */
    public final static long oneMinuteInSeconds = TimeUnit.MINUTES.toSeconds(1);

}
