/*
 * Runnable that starts animation b on the view's field b, then posts a step calling the view's
 * static helper with its field c and true.
 */
package com.socdm.d.adgeneration.video.view;

import android.os.Handler;

import com.socdm.d.adgeneration.nativead.icon.ADGAnimation;

class a implements Runnable {

    final VastInformationIconView c;
    final ADGAnimation b;

    a(VastInformationIconView vastinformationiconview, ADGAnimation adganimation) {
        c = vastinformationiconview;
        b = adganimation;
    }

    public void run() {
        c.b.startAnimation(b);
        (new Handler()).postDelayed(new Runnable() {

            public void run() {
                VastInformationIconView view = a.this.c;
                VastInformationIconView.access$30200(view, view.c, true);
            }
        }, 0L);
    }
}
