/*
 * Holds the chosen interstitial ad unit id and network; the default has no unit and type NONE.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial

data class InterstitialState(
    val adUnitId: String?,
    val type: AdType
) {
    enum class AdType {
        APPLOVIN, PUBMATIC, NONE
    }

    companion object {
        /**
         * Returns the one shared default instance on every read.
         */
        val default: InterstitialState get() = defaultState
        private val defaultState = InterstitialState(adUnitId = null, type = AdType.NONE)
    }
}
