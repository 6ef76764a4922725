package com.torlarex.utillib;

import android.content.Context;
import android.graphics.Point;
import android.os.PowerManager;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * @param context any context
     * @return the size of the default display in pixels, x being the width
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * @param context any context
     * @return true while the device is interactive (screen on)
     */
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }
}
