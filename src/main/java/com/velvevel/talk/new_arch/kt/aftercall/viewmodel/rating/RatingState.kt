/*
 * Holds one immutable set of rating values, from star count to an optional ad banner. Changing any
 * field means building a new instance, for example with copy.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating

data class RatingState(
    val stars: Int,
    val areStarClicksDisabled: Boolean,
    val thankYouText: Boolean,
    val closeText: String?,
    val closeBtn: Boolean,
    val conversationId: String?,
    val contactName: String,
    val duration: String,
    val banner: AdBanner?
) {
    /**
     * Sealed, so a when over a banner must cover AppLovinBanner and PubmaticBanner.
     */
    sealed class AdBanner(private val bannerAdUnitId: String, private val bannerIsLoaded: Boolean) {
        abstract val adUnitId: String
        abstract val isLoaded: Boolean

        data class AppLovinBanner(override val adUnitId: String, override val isLoaded: Boolean) : AdBanner(adUnitId, isLoaded) {
            override fun toString(): String = "Applovin(adUnitId=${adUnitId}, isLoaded=$isLoaded)"
        }

        data class PubmaticBanner(override val adUnitId: String, override val isLoaded: Boolean) : AdBanner(adUnitId, isLoaded) {
            override fun toString(): String = "Pubmatic(adUnitId=${adUnitId}, isLoaded=$isLoaded)"
        }
    }

    companion object {
        /**
         * A starting state with zero stars, false flags, null optional fields and blank name and
         * duration.
         */
        val empty = RatingState(0, false, false, null, false, null, "", "", null)
    }
}
