/*
 * Runnable that, unless AdIDUtils.getGooglePSSet() is false while no middleware is set, finishes
 * mediation, runs the ADG steps d and h, cancels a running task in z and then hands the ADG to
 * ADG.I.
 */
package com.socdm.d.adgeneration;

import android.os.AsyncTask;

import com.socdm.d.adgeneration.utils.AdIDUtils;
import com.socdm.d.adgeneration.utils.LogUtils;

class b implements Runnable {
    final ADG b;

    b(ADG adg1) {
        b = adg1;
    }

    @Override
    public void run() {
        if (!AdIDUtils.getGooglePSSet() && b.d == ADGConsts.ADGMiddleware.NONE) {
            LogUtils.w("Please get the Google Play services SDK to show ads");
            return;
        }
        b.finishMediation();
        b.d();
        b.h();
        if (b.z != null && b.z.getStatus() == AsyncTask.Status.RUNNING) {
            b.z.cancel(true);
            b.z = null;
        }
        ADG.I(b);
    }
}
