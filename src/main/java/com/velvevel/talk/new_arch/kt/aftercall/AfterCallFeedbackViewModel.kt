/*
 * Chooses and drives the screens shown after a call, from the call details, the network type and
 * the after-call ad settings, and turns a rating into an exit, a quality report or a
 * detailed-feedback request. setCallInfo stores the call in the Orbit state, and startObservingAds
 * registers a permanent observer on the ad config. Each config the observer accepts is reduced to
 * a RelevantConfig, and detectInitialScreen then picks INTERSTITIAL, RATING or an exit. Because
 * that choice reads the stored duration, setCallInfo should run before the config arrives.
 * onCleared must unregister the observer.
 */
package com.velvevel.talk.new_arch.kt.aftercall

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.velvevel.talk.adsconfig.biz.AdConfigManager
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2
import com.velvevel.talk.adsconfig.biz.entities.AdFormat2
import com.velvevel.talk.adsconfig.biz.entities.AdNetwork
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement
import com.velvevel.talk.adsconfig.biz.entities.AdProfile
import com.velvevel.talk.exceptions.TalkException
import com.velvevel.talk.managers.CallManager
import com.velvevel.talk.managers.WsManager
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.FeedbackSentiment
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingLevel
import com.velvevel.talk.new_arch.kt.util.ConnectivityChecker
import javax.inject.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class AfterCallFeedbackViewModel @Inject constructor(
    private val webHelper: ConnectivityChecker,
    private val callManager: CallManager,
    private val wsManager: WsManager,
    private val adsConfigManager: AdConfigManager,
) : ViewModel(), ContainerHost<AfterCallFeedbackState, AfterCallFeedbackSideEffect> {


    override val container = container<AfterCallFeedbackState, AfterCallFeedbackSideEffect>(
        initialState = AfterCallFeedbackState.getEmpty()
    )

    /**
     * A null or expired config only asks for a refresh and picks no screen. A config with no
     * AFTER_CALL placement still picks a screen, using RelevantConfig(false, true), so no
     * interstitial can be shown.
     */
    private val profileObserver: Observer<AdConfig2> = Observer {
        if (it == null || it.isExpired) {
            adsConfigManager.refresh()
        } else {
            val profiles = it.placements[AdPlacement.AFTER_CALL]?.profiles
            if (profiles != null) {
                val relevantConfig = buildRelevantConfig(profiles)
                detectInitialScreen(relevantConfig)
            } else detectInitialScreen(RelevantConfig(false, true))
        }
    }

    /**
     * For example, a duration of 70000 on Wi-Fi with an interstitial gives INTERSTITIAL, and
     * without one gives RATING. A duration of 70000 on another network, or 20000 on any network,
     * gives RATING. A duration of 10000 or less exits straight away, because the second test is
     * strict.
     */
    private fun detectInitialScreen(relevantConfig: RelevantConfig) = intent {
        if (state.duration > 60000 && webHelper.getCurrentNetworkType() == ConnectivityChecker.NetworkType.WI_FI) {
            if (relevantConfig.isInterstitialAvailable) reduce { state.copy(currentScreen = AfterCallFeedbackState.ScreenType.INTERSTITIAL) }
            else   reduce { state.copy(currentScreen = AfterCallFeedbackState.ScreenType.RATING) }
        } else if (state.duration > 10000) {
            reduce { state.copy(currentScreen = AfterCallFeedbackState.ScreenType.RATING) }
        } else {
            exitAfterCall()
        }
    }

    private fun exitAfterCall() = intent {
        postSideEffect(AfterCallFeedbackSideEffect.Exit(state.isFromPush))
    }


    /**
     * Only profiles from AppLovin or PubMatic OpenWrap count, and a single matching profile is
     * enough to set its flag. An empty list leaves both flags false.
     */
    private fun buildRelevantConfig(profiles: List<AdProfile>): RelevantConfig {
        var isInterstitialAvailable = false
        var isBanner = false
        profiles.forEach { profile: AdProfile ->
            when {
                profile.adFormat == AdFormat2.INTERSTITIAL && (profile.adNetwork === AdNetwork.APPLOVIN || profile.adNetwork === AdNetwork.PUBMATIC_OPENWRAP) -> {
                    isInterstitialAvailable = true
                }
                profile.adFormat == AdFormat2.BANNER && (profile.adNetwork === AdNetwork.APPLOVIN || profile.adNetwork === AdNetwork.PUBMATIC_OPENWRAP) -> {
                    isBanner = true
                }
            }
        }
        return RelevantConfig(isInterstitialAvailable, isBanner)
    }

    private fun openDetailedFeedback() = intent {
        postSideEffect(AfterCallFeedbackSideEffect.OpenDetailedFeedback(state.callInstanceId, state.isFromPush))
    }

    fun exit() {
        exitAfterCall()
    }

    /**
     * Only a positive rating made while callManager.isDialing sends a quality report. Other
     * positive ratings exit without sending.
     */
    fun submitRating(ratingStatus: FeedbackSentiment, cqf: RatingLevel) = intent {
        when (ratingStatus) {
            FeedbackSentiment.POSITIVE -> {
                if (callManager.isDialing) {
                    try {
                        // The report ends in an exit whether it succeeds, fails through the error
                        // callback or throws TalkException right away.
                        wsManager.sendCallQualityFeedback(
                            { v -> exitAfterCall() },
                            cqf.toCqfRating(),
                            state.callInstanceId,
                            emptyList(),
                            emptyList(),
                            "",
                            "",
                            { errorResponse: EmptyResponse?, message: String? ->
                                exitAfterCall()
                            }
                        )

                    } catch (e: TalkException) {
                        e.printStackTrace()
                        exitAfterCall()
                    }
                } else {
                    exitAfterCall()
                }
            }
            // A negative rating does not exit here; it opens the detailed feedback screen for the
            // same call instance.
            FeedbackSentiment.NEGATIVE -> {
                openDetailedFeedback()
            }
            else -> {
                // Any sentiment other than positive or negative simply exits.
                exitAfterCall()
            }
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so without this removal the config source would
     * keep calling this ViewModel after it is cleared.
     */
    override fun onCleared() {
        adsConfigManager.config.removeObserver(profileObserver)
        super.onCleared()
    }


    /**
     * A null contact name is stored as an empty string, while null conversation and call instance
     * ids are stored as null.
     */
    fun setCallInfo(conversationId: String?, callInstanceId: String?, contactName: String?, duration: Long, isFromPush: Boolean) = intent {
        reduce {
            state.copy(
                conversationId = conversationId,
                callInstanceId = callInstanceId,
                contactName = contactName ?: "",
                duration = duration,
                isFromPush = isFromPush,
            )
        }
    }

    fun startObservingAds() {
        adsConfigManager.config.observeForever(profileObserver)
    }

    /**
     * Moves straight to FEEDBACK, no matter which screen the duration rules picked.
     */
    fun toFeedbackScreen() = intent {
        reduce { state.copy(currentScreen = AfterCallFeedbackState.ScreenType.FEEDBACK) }
    }



    /**
     * Holds the two flags taken from the after-call ad profiles; the screen choice reads only
     * isInterstitialAvailable.
     */
    private data class RelevantConfig(val isInterstitialAvailable: Boolean, val isBanner: Boolean)

}
