/*
 * Sets the adapter's reward listener to true once the Amazon video completes, marking the reward
 * as earned.
 */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.internal.Logger

internal class AmazonRewardedVideoListener(rewardedAdapter: AmazonRewardedAdapter) : AbstractAdListener<AmazonRewardedAdapter>(rewardedAdapter) {
    override fun onVideoCompleted(view: View?) {
        Logger.debug("AmazonRewardedAdapter - onCompletion() triggered")
        adapter.adDisplay.rewardListener.set(true)
    }
}
