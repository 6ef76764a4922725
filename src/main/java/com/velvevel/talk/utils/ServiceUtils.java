package com.velvevel.talk.utils;

import android.content.Context;

/**
 * Starts the app's services.
 */
public class ServiceUtils {

    public static void startService(Context context, Class<?> serviceClass) {
        AppUtils.startServiceByClass(context, serviceClass, false);
    }
}
