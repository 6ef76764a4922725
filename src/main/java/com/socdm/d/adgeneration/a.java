package com.socdm.d.adgeneration;

import android.content.Context;
import android.webkit.WebView;

// Web view that always snaps back to its top left corner when scrolled.
class a extends WebView {

    a(ADG adg, Context context) {
        super(context);
    }

    /**
     * Any scroll away from the origin is undone at once, so the content stays pinned at (0,0). The
     * zero check stops the snap-back from calling scrollTo again.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (x != 0 || y != 0) {
            super.scrollTo(0, 0);
        }
    }
}
