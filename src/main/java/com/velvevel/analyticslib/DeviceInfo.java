package com.velvevel.analyticslib;

import android.os.Build;

/**
 * Build values are read once when the class loads; they stay fixed for the life of the process.
 */
public class DeviceInfo {

    // ***************************************************
    // * Public Properties
    // ***************************************************

    /** The SDK version profile attribute value  */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /** The device model profile attribute value  */
    public static final String deviceModel = Build.MODEL;

    /** The device manufacturer profile attribute value */
    public static final String deviceManufacturer = Build.MANUFACTURER;
}
