package com.velvevel.analyticslib.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Connection and locale values reported with events and the user profile.
 */
public class ConnectionUtils {

    /**
     * The mobile data technology, e.g. "LTE", "HSPA" or "GPRS"; "unknown" when it cannot be read
     * (no telephony, or no permission to read the phone state).
     */
    public static String getRadio(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "unknown";
        }
        int networkType;
        try {
            networkType = telephonyManager.getDataNetworkType();
        } catch (SecurityException e) {
            return "unknown";
        }
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "EVDO";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "HSPA+";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "NR";
            default:
                return "unknown";
        }
    }

    /** The country of the device's locale, e.g. "US". */
    public static String getCountry(Context context) {
        return currentLocale(context).getCountry();
    }

    /** The language of the device's locale, e.g. "en". */
    public static String getLanguage(Context context) {
        return currentLocale(context).getLanguage();
    }

    private static Locale currentLocale(Context context) {
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
