/*
 * Shows an after-call rating screen whose views are redrawn from each RatingState that the rating
 * view model emits. Clicks on five toggles, the close controls and system back go to the view
 * model. Its ExitEvent side effect passes the chosen rating on to the activity-scoped feedback
 * view model. When the state carries a banner that isn't loaded yet, the fragment builds an
 * AppLovin MREC or a PubMatic 300x250 view, places it in loadingContainer and starts the load. The
 * SDK listeners then report success or failure back to the view model, and a later state marked as
 * loaded swaps the avatar for the ad. onViewCreated starts observing, wires the listeners and then
 * calls initData and startTimer; onDestroy stops that timer and destroys the PubMatic banner.
 */
package com.velvevel.talk.new_arch.kt.aftercall.view.rating

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.core.POBRequest
import com.velvevel.talk.R
import com.velvevel.talk.databinding.CallScreenBinding as FragmentCallRatingBinding
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModel
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingEvent as RatingSideEffect
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingState
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingVewModel
import com.velvevel.talk.utils.DeviceUtils
import com.velvevel.talk.utils.AppLogger
import com.velvevel.talk.utils.ads.AdUtils
import com.velvevel.talk.new_arch.kt.aftercall.view.rating.RatingAdNetwork as AdNetwork
import com.velvevel.talk.utils.viewBinding
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar
import com.torlarex.utillib.DimensUtils
import org.orbitmvi.orbit.viewmodel.observe

class RatingFragment: HiltRatingFragment(R.layout.fragment_call_rating) {

    /**
     * Activity-scoped, so the rating submitted from sideEffect lands in a view model shared with
     * the host activity rather than one tied to this fragment.
     */
    private val afterCallViewModel: AfterCallFeedbackViewModel by activityViewModels()
    /**
     * Built by hand from this fragment's own store, factory and creation extras, which gives a
     * fragment-scoped instance just as by viewModels() would.
     */
    private val ratingViewModel: RatingVewModel by ViewModelLazy(RatingVewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    private val binding by viewBinding(FragmentCallRatingBinding::bind)

    /**
     * One view per network, null until the state first asks for that network; the create methods
     * check for null, so later renders reuse the existing view instead of building and loading a
     * second one.
     */
    private var maxAdView: MaxAdView? = null
    private var pubmaticBanner: POBBannerView? = null

    override fun onDestroy() {
        // Pairs with startTimer in onViewCreated.
        ratingViewModel.stopTimer()
        pubmaticBanner?.destroy()
        super.onDestroy()
    }

    /**
     * Only receipt and failure are reported to the view model; every other callback just logs.
     */
    private val pubmaticListener = object: POBBannerView.POBBannerViewListener() {
        override fun onAdClicked(bannerView: POBBannerView) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Pubmatic banner ad - clicked")
        }

        override fun onAdClosed(bannerView: POBBannerView) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Pubmatic banner ad - closed")
        }

        override fun onAdFailed(bannerView: POBBannerView, pubMaticError: POBError) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Pubmatic banner ad - failed: code - ${pubMaticError.errorCode}, ${pubMaticError.errorMessage}")
            ratingViewModel.adFailed()
        }

        override fun onAdOpened(bannerView: POBBannerView) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Pubmatic banner ad - opened")
        }

        override fun onAdReceived(bannerView: POBBannerView) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Pubmatic banner ad - received")
            ratingViewModel.pubmaticLoaded()
        }

        override fun onAppLeaving(bannerView: POBBannerView) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Pubmatic banner ad - leaving")
        }
    }

    /**
     * Load failure and display failure both call adFailed, so the view model sees either path as
     * the same outcome.
     */
    private val applovinListener =  object: MaxAdViewAdListener {
        override fun onAdClicked(maxAd: MaxAd) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - clicked")
        }

        override fun onAdCollapsed(maxAd: MaxAd) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - collapsed")
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - display failed: code - ${error?.code}, ${error?.message}")
            ratingViewModel.adFailed()
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - displayed")
        }

        override fun onAdExpanded(maxAd: MaxAd) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - extended")
        }

        override fun onAdHidden(maxAd: MaxAd) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - hidden")
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - failed: code - ${error?.code}, ${error?.message}")
            ratingViewModel.adFailed()
        }

        override fun onAdLoaded(maxAd: MaxAd) {
            AppLogger.verbose("AFTER_CALL_FEEDBACK", "Applovin banner ad - loaded")
            ratingViewModel.applovinLoaded()
        }
    }

    /**
     * The five toggles act as the rating stars. Turning off clickability stops star clicks from
     * reaching onStarClick, while render still sets their checked state.
     */
    private fun setCtaClickable(enabled: Boolean) {
        binding.muteToggle.isClickable = enabled
        binding.speakerToggle.isClickable = enabled
        binding.holdToggle.isClickable = enabled
        binding.keypadToggle.isClickable = enabled
        binding.recordToggle.isClickable = enabled
    }

    /**
     * The sealed banner type picks the network. The create methods return early once their view
     * exists, so repeated renders of a not-yet-loaded banner don't send a new request.
     */
    private fun showAd(ad: RatingState.AdBanner) {
        when (ad) {
            is RatingState.AdBanner.AppLovinBanner -> {
                createApplovinBanner(ad.adUnitId, applovinListener)
            }
            is RatingState.AdBanner.PubmaticBanner -> {
                createPubmaticBanner(ad.adUnitId, pubmaticListener)
            }
        }
    }

    private fun loadApplovinAd() {
        maxAdView?.loadAd()
    }

    private fun loadPubmaticAd() {
        // Request options have to be set before loadAd below. The test, debug and bid-summary
        // flags are only ever switched on here, depending on the DeviceUtils checks.
        pubmaticBanner?.impression?.setAdPosition(POBRequest.AdPosition.HEADER)

        if (DeviceUtils.isTestModeEnabled()) {
            pubmaticBanner?.adRequest?.enableTestMode(true)
        }

        if (DeviceUtils.isDebugModeEnabled()) {
            pubmaticBanner?.adRequest?.enableDebugState(true)
            pubmaticBanner?.adRequest?.enableBidSummary(true)
        }

        pubmaticBanner?.loadAd()
    }

    private fun showRatingView() {
        binding.headerLayout.visibility = View.VISIBLE
        binding.feedbackLayout.visibility = View.GONE
    }

    companion object {
        /**
         * The conversation id may be null and is stored as null; the duration goes in as a Long.
         */
        fun createArguments(convId: String?, contactName: String, duration: Long): Bundle =
            bundleOf(
                "conv_id" to convId,
                "contact_name" to contactName,
                "duration" to duration
            )
    }

    private fun createApplovinBanner(adUnitId: String, adListener: MaxAdViewAdListener) {
        // The listener is attached before the load starts, so no callback is missed. The size is
        // 300x250 dp, converted with the AppLovin helper, and whatever loadingContainer held
        // before is removed.
        if (maxAdView == null) {
            val context = requireContext()
            maxAdView = MaxAdView(adUnitId, MaxAdFormat.MREC, context)
            maxAdView?.setListener(adListener)
            val width = AppLovinSdkUtils.dpToPx(context, 300)
            val height = AppLovinSdkUtils.dpToPx(context, 250)
            maxAdView?.layoutParams = FrameLayout.LayoutParams(width, height)
            maxAdView?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.loadingContainer.removeAllViews()
            binding.loadingContainer.addView(maxAdView)
            selectAdProvider(AdNetwork.APPLOVIN)
        }
    }

    private fun createPubmaticBanner(adUnitId: String, adListener: POBBannerView.POBBannerViewListener) {
        // Called on every request, including when the banner already exists and nothing else
        // happens.
        AdUtils.initPubMatic()
        if (pubmaticBanner == null) {
            val context = requireContext()
            val publisherId = AdUtils.getSlotId()
            val profileId = AdUtils.getPublisherId()
            pubmaticBanner = POBBannerView(context, publisherId, profileId, adUnitId, POBAdSize.BANNER_SIZE_300x250)
            pubmaticBanner?.setListener(adListener)
            binding.loadingContainer.removeAllViews()

            // Same 300x250 dp area as the AppLovin view, centered inside loadingContainer.
            val layoutParams = FrameLayout.LayoutParams(
                DimensUtils.dpToPx(requireContext(), 300),
                DimensUtils.dpToPx(requireContext(), 250),
                Gravity.CENTER
            )
            binding.loadingContainer.addView(pubmaticBanner, layoutParams)
            selectAdProvider(AdNetwork.PUBMATIC)
        }
    }

    /**
     * Called only right after a view is created, so each view's load starts once from here.
     */
    private fun selectAdProvider(adNetwork: AdNetwork) {
        when (adNetwork) {
            AdNetwork.APPLOVIN -> {
                loadApplovinAd()
            }
            AdNetwork.PUBMATIC -> {
                loadPubmaticAd()
            }
            else -> {
                return
            }
        }
    }

    private fun loadAvatar(conversationId: String?) {
        // A null or empty id leaves the avatar untouched. The text avatar is rebuilt only when the
        // id differs from the one the view already holds, so each render doesn't reapply it.
        if (TextUtils.isEmpty(conversationId)) return
        if (conversationId != binding.avatarImage.conversationId) {
            val avatarDefinition = TextAvatar.TextAvatarBuilder().setText(conversationId)
                .setEnabled(false)
                .build()
            binding.avatarImage.applyAvatarModel(avatarDefinition)
        }
    }

    private fun showAdContainer() {
        // INVISIBLE rather than GONE keeps the avatar's space, so the layout around it doesn't
        // move when the ad takes its place.
        binding.loadingContainer.visibility = View.VISIBLE
        binding.avatarImage.visibility = View.INVISIBLE
    }

    private fun showChatContainer() {
        binding.loadingContainer.visibility = View.GONE
        binding.avatarImage.visibility = View.VISIBLE
    }

    private fun showSuccessView() {
        binding.headerLayout.visibility = View.GONE
        binding.feedbackLayout.visibility = View.VISIBLE
    }

    /**
     * Every field of the state is applied on each emission, so the views depend only on the latest
     * state and not on earlier ones.
     */
    private fun render(state: RatingState) =
        with(binding) {
            labelText.text = state.contactName
            durationText.text = state.duration

            val showThankyouText = state.thankYouText

            when {
                // In thank-you mode only the header and feedback layouts switch. The toggles keep
                // whatever checked state the last rating render gave them.
                showThankyouText -> {
                    showSuccessView()
                }
                else -> {
                    showRatingView()
                    // Stars fill up to the chosen count. For stars = 3, mute, speaker and hold are
                    // checked, keypad and record are unchecked, and the three-star hint is shown.
                    // Any other value, such as 0, clears all five and leaves hintText as it was.
                    when (state.stars) {
                        1 -> {
                            hintText.text = getString(R.string.afterCallHint1Star)
                            muteToggle.isChecked = true
                            speakerToggle.isChecked = false
                            holdToggle.isChecked = false
                            keypadToggle.isChecked = false
                            recordToggle.isChecked = false
                        }
                        2 -> {
                            hintText.text = getString(R.string.afterCallHint2Stars)
                            muteToggle.isChecked = true
                            speakerToggle.isChecked = true
                            holdToggle.isChecked = false
                            keypadToggle.isChecked = false
                            recordToggle.isChecked = false

                        }
                        3 -> {
                            hintText.text = getString(R.string.afterCallHint3Stars)
                            muteToggle.isChecked = true
                            speakerToggle.isChecked = true
                            holdToggle.isChecked = true
                            keypadToggle.isChecked = false
                            recordToggle.isChecked = false
                        }
                        4 -> {
                            hintText.text = getString(R.string.afterCallHint4Stars)
                            muteToggle.isChecked = true
                            speakerToggle.isChecked = true
                            holdToggle.isChecked = true
                            keypadToggle.isChecked = true
                            recordToggle.isChecked = false
                        }
                        5 -> {
                            hintText.text = getString(R.string.afterCallHint5Stars)
                            muteToggle.isChecked = true
                            speakerToggle.isChecked = true
                            holdToggle.isChecked = true
                            keypadToggle.isChecked = true
                            recordToggle.isChecked = true
                        }
                        else -> {
                            muteToggle.isChecked = false
                            speakerToggle.isChecked = false
                            holdToggle.isChecked = false
                            keypadToggle.isChecked = false
                            recordToggle.isChecked = false
                        }
                    }
                }
            }
            // Applied in both branches, so clickability follows the state even while the thank-you
            // view is showing.
            setCtaClickable(!state.areStarClicksDisabled)

            // A null closeText keeps the previous text instead of blanking it.
            state.closeText?.let {
                qualityText.text = it
            }

            // With a pending banner the avatar stays visible while the ad is created and loaded.
            // Once the view model reports it loaded, the ad container replaces the avatar. With no
            // banner at all, only the avatar is shown.
            state.banner?.let { ad ->
                when {
                    !ad.isLoaded -> {
                        showChatContainer()
                        loadAvatar(state.conversationId)
                        showAd(ad)
                    }
                    else -> {
                        showAdContainer()
                    }
                }
            } ?: run {
                showChatContainer()
                loadAvatar(state.conversationId)
            }

            // Exactly one close control is shown. backButton uses INVISIBLE so it keeps its layout
            // space, while qualityText (txt_close) is removed from layout with GONE.
            qualityText.visibility = if (state.closeBtn) View.GONE else View.VISIBLE
            backButton.visibility = if (state.closeBtn) View.VISIBLE else View.INVISIBLE
        }

    private fun sideEffect(sideEffect: RatingSideEffect) {
        // ExitEvent is the only side effect handled. Its rating and cqf go to the shared activity
        // view model.
        when (sideEffect) {
            is RatingSideEffect.ExitEvent -> {
                afterCallViewModel.submitRating(sideEffect.rating, sideEffect.cqf)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Observation is set up with the fragment as lifecycle owner before the listeners and
        // before initData. This way the states that initData and the timer produce are rendered.
        ratingViewModel.observe(this, state = ::render, sideEffect = ::sideEffect)

        binding.apply {
            statusText.setOnClickListener {
                ratingViewModel.onThankYouClicked()
            }

            backButton.setOnClickListener {
                ratingViewModel.onCloseBtnClicked()
            }

            // Toggle n sends star value n, matching the fill pattern in render, where the first n
            // toggles are checked.
            muteToggle.setOnClickListener {
                ratingViewModel.onStarClick(1)
            }
            speakerToggle.setOnClickListener {
                ratingViewModel.onStarClick(2)
            }
            holdToggle.setOnClickListener {
                ratingViewModel.onStarClick(3)
            }
            keypadToggle.setOnClickListener {
                ratingViewModel.onStarClick(4)
            }
            recordToggle.setOnClickListener {
                ratingViewModel.onStarClick(5)
            }

            // Tied to this fragment's lifecycle. While the fragment is active, system back goes to
            // the view model instead of the default back handling.
            requireActivity().onBackPressedDispatcher.addCallback(this@RatingFragment) {
                ratingViewModel.onBackClicked()
            }
        }

        // Runs last, after observation and every click listener are in place.
        ratingViewModel.initData()
        ratingViewModel.startTimer()
    }
}
