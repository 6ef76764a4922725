/*
 * Drives the after-call rating screen through an Orbit state container. It reads the conversation
 * id, contact name and call duration from saved state, and picks a banner ad from the after-call
 * placement of the ad config. It runs a countdown before a close button appears. Star clicks
 * either end the screen at once with a rating outcome or lock the stars and show a thank-you
 * layout after a delay. Ad config is watched by a forever observer that initData registers on the
 * main thread and onCleared removes.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.velvevel.talk.adsconfig.biz.AdConfigManager
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2
import com.velvevel.talk.adsconfig.biz.entities.AdFormat2
import com.velvevel.talk.adsconfig.biz.entities.AdNetwork
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement
import com.velvevel.talk.adsconfig.biz.entities.AdPlacementConfig
import com.velvevel.talk.adsconfig.biz.entities.AdProfile
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class RatingVewModel
@Inject
constructor(
        private val savedStateHandle: SavedStateHandle,
        private val adsConfigManager: AdConfigManager,
) : ViewModel(), ContainerHost<RatingState, RatingEvent> {

    override val container: Container<RatingState, RatingEvent> = container(RatingState.empty)

    // Kept in a field so onCleared can remove this same instance, since observeForever is not
    // bound to any lifecycle.
    private val adsObserver = Observer<AdConfig2?> { updatedAdConfig ->
        adConfigChanged(updatedAdConfig)
    }

    // Inner class so it can call the ViewModel's intents. It ticks once per second over 5000 ms.
    private inner class CloseCountdownTimer :
            CountDownTimer(TOTAL_DURATION_MILLIS, 1000L) {

        override fun onFinish() {
            showCloseBtn()
        }

        override fun onTick(millisUntilFinished: Long) {
            // toSeconds truncates, so 4999 ms left shows as "4".
            val remainingTime = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            changeCloseText(remainingTime.toString())
        }
    }

    // LiveData.observeForever must run on the main thread, and intents may run elsewhere, so
    // registration and the thank-you delay go through this handler.
    private val mainHandler = Handler(Looper.getMainLooper())
    private val closeTimer = CloseCountdownTimer()

    // AD Functions
    private fun setBannerValue(adPlacementItems: List<AdProfile>) = intent {
        // Takes the first BANNER profile from AppLovin or PubMatic OpenWrap and ignores all
        // others. If none matches, adBanner is null and any earlier banner is cleared.
        val filteredAdItem =
                adPlacementItems.firstOrNull {
                    it.adFormat == AdFormat2.BANNER &&
                            (it.adNetwork == AdNetwork.APPLOVIN ||
                                    it.adNetwork == AdNetwork.PUBMATIC_OPENWRAP)
                }

        val adBanner =
                filteredAdItem?.let { adItem: AdProfile ->
                    val id = adItem.adUnit.unitId
                    // Only the two filtered networks reach this point, so else means PubMatic.
                    when (adItem.adNetwork) {
                        AdNetwork.APPLOVIN ->
                                RatingState.AdBanner.AppLovinBanner(id, isLoaded = false)
                        else -> RatingState.AdBanner.PubmaticBanner(id, isLoaded = false)
                    }
                }

        reduce { state.copy(banner = adBanner) }
    }

    private fun showCloseBtn() = intent { reduce { state.copy(closeText = null, closeBtn = true) } }

    private fun showThankYouLayout() = intent {
        reduce { state.copy(thankYouText = true) }
    }

    private fun adConfigChanged(adConfig: AdConfig2?) {
        // A null or expired config only triggers a refresh and leaves the banner state untouched.
        if (adConfig == null || adConfig.isExpired) {
            adsConfigManager.refresh()
        } else {
            // A missing AFTER_CALL entry or null profiles skips setBannerValue, so the previous
            // banner stays.
            val afterCallProfile =
                    adConfig.placements[AdPlacement.AFTER_CALL] as AdPlacementConfig?
            afterCallProfile?.profiles?.let { bannerProfiles: List<AdProfile> ->
                setBannerValue(bannerProfiles)
            }
        }
    }

    private fun changeCloseText(value: String) = intent {
        reduce { state.copy(closeText = value) }
    }

    private fun exitWithCQF() = intent {
        // Sentiment becomes the event's rating and level becomes its cqf.
        val (feedbackSentiment, ratingLevel) = computeRatingOutcome(state)
        postSideEffect(
                RatingEvent.ExitEvent(
                        rating = feedbackSentiment,
                        cqf = ratingLevel
                )
        )
    }

    private fun scheduleAdObserve() {
        mainHandler.post { observeAdConfig() }
    }

    private fun observeAdConfig() {
        adsConfigManager.config.observeForever(adsObserver)
    }

    private fun formatDuration(durationMillis: Long): String {
        // -1 gives "00:00", and any other value gives HH:MM:SS. For example, 3725000 ms is 3725 s,
        // which is 1 h with 125 s left, then 2 min and 5 s, giving "01:02:05". initData maps a
        // missing duration to 0, giving "00:00:00".
        if (durationMillis != -1L) {
            var durationTime = durationMillis / 1000
            val hours = durationTime / 3600
            durationTime %= 3600
            val minutes = durationTime / 60
            durationTime %= 60
            val seconds = durationTime
            return (if (hours < 10) "0" else "") +
                    hours +
                    ":" +
                    (if (minutes < 10) "0" else "") +
                    minutes +
                    ":" +
                    (if (seconds < 10) "0" else "") +
                    seconds
        } else {
            return "00:00"
        }
    }

    private fun computeRatingOutcome(state: RatingState): Pair<FeedbackSentiment, RatingLevel> {
        val stars = state.stars
        // Any value outside 1..5 falls to NONE with BAD.
        return when (stars) {
            in 4..5 -> FeedbackSentiment.POSITIVE to RatingLevel.WOW
            3 -> FeedbackSentiment.POSITIVE to RatingLevel.GOOD_ENOUGH
            in 1..2 -> FeedbackSentiment.NEGATIVE to RatingLevel.BAD
            else -> FeedbackSentiment.NONE to RatingLevel.BAD
        }
    }

    // Ui Events
    fun onStarClick(star: Int) = intent {
        // Only 3 to 5 stars lock further clicks. 1 or 2 leave them enabled but exit at once.
        reduce { state.copy(stars = star, areStarClicksDisabled = star in 3..5) }
        when (star) {
            in 1..2 -> exitWithCQF()
            in 3..5 -> mainHandler.postDelayed({ showThankYouLayout() }, THANK_YOU_DELAY_MILLIS)
        }
    }

    fun onCloseBtnClicked() = intent { exitWithCQF() }

    fun onThankYouClicked() = intent { exitWithCQF() }

    // Back is ignored until the countdown has shown the close button.
    fun onBackClicked() = intent {
        if (state.closeBtn) {
            exitWithCQF()
        }
    }

    // INIT
    fun initData() = intent {
        scheduleAdObserve()
        reduce {
            val convId: String? = savedStateHandle["conv_id"]
            // A missing contact name becomes an empty string, while a missing conversation id
            // stays null.
            val contactName: String = savedStateHandle["contact_name"] ?: ""
            val durationMillis: Long? = savedStateHandle["duration"]
            val durationNotNull = durationMillis ?: 0L
            state.copy(
                    conversationId = convId,
                    contactName = contactName,
                    duration = formatDuration(durationNotNull)
            )
        }
    }

    fun pubmaticLoaded() = intent {
        // Keeps the current unit id, whatever banner type holds it, and marks it loaded as a
        // PubMatic banner. It does nothing if the banner was already cleared.
        state.banner?.let { ad ->
            reduce { state.copy(banner = RatingState.AdBanner.PubmaticBanner(ad.adUnitId, true)) }
        }
    }

    fun startTimer() {
        closeTimer.start()
    }

    fun stopTimer() {
        closeTimer.cancel()
    }

    // Clearing the banner after a load failure lets the UI drop the ad slot.
    fun adFailed() = intent { reduce { state.copy(banner = null) } }

    fun applovinLoaded() = intent {
        // Same as pubmaticLoaded, but rebuilds the banner as an AppLovin banner.
        state.banner?.let { ad ->
            reduce { state.copy(banner = RatingState.AdBanner.AppLovinBanner(ad.adUnitId, true)) }
        }
    }

    override fun onCleared() {
        // Without this the forever observer would keep the ViewModel reachable after it is
        // cleared.
        adsConfigManager.config.removeObserver(adsObserver)
        super.onCleared()
    }

    companion object {
        private const val THANK_YOU_DELAY_MILLIS = 3000L // 3 seconds
        private const val TOTAL_DURATION_MILLIS: Long = 5000L // 5 seconds
    }
}
