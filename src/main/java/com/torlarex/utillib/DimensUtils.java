package com.torlarex.utillib;

import android.content.Context;

public class DimensUtils {

    /**
     * Converts density independent pixels to pixels, rounded to the nearest pixel.
     *
     * @param context any context
     * @param dp the size in dp
     * @return the size in pixels
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
