package com.velvevel.talk.fragments.ads;

import android.graphics.Point;

import com.socdm.d.adgeneration.ADG;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.utillib.ScreenUtils;

/**
 * Converts the requested ad sizes to the sizes used for the layout; the RECT size is replaced by a
 * custom one and the width may not exceed the screen;
 */
public class AdSizeConverter {

    /**
     * Returns the layout width from a requested width; a RECT width becomes 350, the result is
     * capped at the screen width and then passed through UiUtils.dpToPx;
     */
    public static int convertWidth(int requestedWidth){
        // LARGE and TABLET widths are kept; the RECT width is replaced;
        if (requestedWidth != ADG.AdFrameSize.LARGE.getWidth() && requestedWidth != ADG.AdFrameSize.TABLET.getWidth()
                && requestedWidth == ADG.AdFrameSize.RECT.getWidth()) {
            // Only a RECT width that matches neither the LARGE nor the TABLET width is replaced;
            // other widths pass through unchanged;
            requestedWidth = 350;
        }

        Point dim = ScreenUtils.getScreenSize(WoowApplication.getInstance());
        // The cap is applied before the conversion, so a RECT width of 350 on a 320-wide screen
        // becomes 320;
        requestedWidth = Math.min(requestedWidth, dim.x);

        return (int)UiUtils.dpToPx(requestedWidth);
    }

    public static int convertHeight(int requestedHeight) {
        // LARGE and TABLET heights are kept; the RECT height is replaced;
        if (requestedHeight != ADG.AdFrameSize.LARGE.getHeight() && requestedHeight != ADG.AdFrameSize.TABLET.getHeight()
                && requestedHeight == ADG.AdFrameSize.RECT.getHeight()) {
            // Unlike the width, the height is never capped by the screen size;
            requestedHeight = 350;
        }

        return (int)UiUtils.dpToPx(requestedHeight);
    }
}
