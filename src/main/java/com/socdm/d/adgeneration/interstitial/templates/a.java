/*
 * Runnable that pulls the close button up by the display gap for 300. A positive gap becomes a
 * negative top margin, and a gap of zero or less leaves the layout as it is.
 */
package com.socdm.d.adgeneration.interstitial.templates;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.interstitial.templates.layout.CloseButtonLayout;

class a implements Runnable {
    final Landscape300x250Template c;
    final CloseButtonLayout b;

    a(Landscape300x250Template adg, CloseButtonLayout closebuttonlayout) {
        c = adg;
        b = closebuttonlayout;
    }

    public void run() {
        int paddingHeight = c.getGapForDisplay(300);
        if (paddingHeight > 0) {
            // The cast needs LinearLayout params on the button, so any other parent layout throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams)b.getLayoutParams();
            params.setMargins(0, -paddingHeight, 0, 0);
            b.setLayoutParams(params);
        }
    }
}
