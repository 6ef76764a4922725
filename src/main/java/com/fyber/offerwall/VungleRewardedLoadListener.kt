/*
 * Completes a rewarded-video fetch future from Vungle load callbacks. A successful load resolves
 * it with the VungleCachedRewardedVideoAd, and an error resolves it with a FetchFailure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException

class VungleRewardedLoadListener(
    private val rewardedVideoAd: VungleCachedRewardedVideoAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : LoadAdCallback {

    override fun onAdLoad(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(rewardedVideoAd))
    }

    override fun onError(id: String, exception: VungleException) {
        Logger.debug("VungleCachedRewardedVideoAd - onFetchError() triggered - id: $id - message: ${exception.localizedMessage}.")
        // The failure code comes from the exception's toFetchFailureCode extension and the text
        // from its message, which may be null; the id appears only in the log.
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    exception.toFetchFailureCode(),
                    exception.message
                )
            )
        )
    }
}
