// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no ads available" through the listener.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBUserInfo;

public class OpenWrapSDK {
    public enum LogLevel {
        All, Verbose, Debug, Info, Warn, Error, Off
    }

    private static POBApplicationInfo applicationInfo;
    private static POBUserInfo userInfo;
    private static LogLevel logLevel = LogLevel.Warn;
    private static boolean coppa;
    private static boolean useInternalBrowser = true;

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static void setUserInfo(POBUserInfo info) {
        userInfo = info;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void setCoppa(boolean enable) {
        coppa = enable;
    }

    public static void setUseInternalBrowser(boolean use) {
        useInternalBrowser = use;
    }
}
