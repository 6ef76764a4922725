/*
 * Holds a Vungle rewarded video placement, with optional ad markup, and plays it through the
 * Vungle SDK. isAvailable and show use the markup-taking SDK overloads only when adMarkup is set.
 * show emits NOT_READY on the AdDisplay's display stream when the ad can't play; otherwise it
 * plays with a VunglePlayAdCallback2 for this ad. Either way it returns the same AdDisplay.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

class VungleCachedRewardedVideoAd(instanceId: String, globalConfig: AdConfig, metadataProvider: VungleInterceptor, adDisplay: AdDisplay) : BaseCachedAd() {
   /**
    * When null, availability checks and playback use the placement ID alone.
    */
   @JvmField
   var adMarkup: String? = null

   @JvmField
   val placement: String = instanceId

   @JvmField
   val adConfig: AdConfig = globalConfig

   @JvmField
   val metadataProvider: MetadataProvider = metadataProvider

   @JvmField
   val adDisplay: AdDisplay = adDisplay

   override fun onClick() {
      Logger.debug("VungleCachedRewardedVideoAd - onClick() triggered")
      // Each click emits true on the AdDisplay's click event stream.
      adDisplay.clickEventStream.sendEvent(true)
   }

   override fun isAvailable(): Boolean {
      val markup = adMarkup
      return if (markup == null) Vungle.canPlayAd(placement) else Vungle.canPlayAd(placement, markup)
   }

   override fun show(): AdDisplay {
      Logger.debug("VungleCachedRewardedVideoAd - show() called")
      val display = adDisplay
      if (!isAvailable()) {
         display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
      } else {
         val callback = VunglePlayAdCallback2(this)
         val markup = adMarkup
         if (markup == null) {
            Vungle.playAd(placement, adConfig, callback)
         } else {
            Vungle.playAd(placement, markup, adConfig, callback)
         }
      }
      return display
   }
}
