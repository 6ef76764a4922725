/*
 * Listener for a video cache download that tells the ADGPlayerAdManager whether its VastAd can be
 * played. A failed download, or a false result from ADGPlayerAdManager.a, reports
 * CACHE_SERVICE_ERROR. Otherwise onReadyToPlayAd is called.
 */
package com.socdm.d.adgeneration.video;

import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.video.cache.CachingDownloadTask;
import com.socdm.d.adgeneration.video.vast.VastAd;

class a
        implements CachingDownloadTask.CachingDownloadTaskListener {

    final ADGPlayerAdManager b;
    final VastAd a;

    a(ADGPlayerAdManager adgplayeradmanager, VastAd vastad) {
        b = adgplayeradmanager;
        a = vastad;
    }

    public void onComplete(boolean flag) {
        // When e is null, the result is dropped with no callback to the manager.
        if (b.e == null) {
            LogUtils.e("Already reset.");
            return;
        }
        if (!flag) {
            LogUtils.e("CachingDownloadTask error.");
            b.onFailedToPlayAd(ADGPlayerError.CACHE_SERVICE_ERROR);
        } else if (!ADGPlayerAdManager.a(b, a)) {
            LogUtils.e("updateBestMediaFileDiskUrl error.");
            b.onFailedToPlayAd(ADGPlayerError.CACHE_SERVICE_ERROR);
        } else {
            b.onReadyToPlayAd();
        }
    }
}
