/*
 * Shows an after-call interstitial ad from AppLovin or PubMatic, whichever the view model's state
 * names, then leaves the after-call flow once the ad closes or fails. Observing
 * InterstitialViewModel on the view lifecycle drives render. Render builds the matching ad object
 * once for the given ad unit and calls its show method. That method either shows a ready ad or
 * starts a load, and the load listener calls show again when the ad arrives. Each listener hides
 * the loading views when the ad appears and calls exit on the activity-scoped
 * AfterCallFeedbackViewModel on close or on any load or display failure.
 */
package com.velvevel.talk.new_arch.kt.aftercall.view.interstitial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import com.velvevel.talk.R
import com.velvevel.talk.databinding.ProgressTextBinding as FragmentCallInterstitialBinding
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModel
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial.InterstitialState
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial.InterstitialViewModel
import com.velvevel.talk.utils.AppLogger
import com.velvevel.talk.utils.ads.AdUtils
import com.velvevel.talk.utils.hide
import com.velvevel.talk.utils.reportNoAd
import com.velvevel.talk.utils.viewBinding
import org.orbitmvi.orbit.viewmodel.observe

class InterstitialFragment : HiltInterstitialFragment(R.layout.fragment_call_interstitial) {

    // The creation extras (saved-state owner, arguments) are passed on, as Hilt's view model factory needs them.
    private val interstitialViewModel: InterstitialViewModel by ViewModelLazy(InterstitialViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    /**
     * Scoped to the hosting activity, so exit acts on the same view model instance the activity
     * uses, not a fragment-local copy.
     */
    private val feedbackViewModel: AfterCallFeedbackViewModel by activityViewModels()
    private val binding: FragmentCallInterstitialBinding by viewBinding(FragmentCallInterstitialBinding::bind)

    /**
     * Both stay null until render first builds them; a null ad makes the matching show method exit
     * instead of loading.
     */
    private var pubmaticAd: POBInterstitial? = null
    private var applovinAd: MaxInterstitialAd? = null

    /**
     * Receiving the ad calls showPubmaticAd again, which now finds it ready and shows it; opening
     * hides the loading views; closing or either failure leaves the flow.
     */
    private val pubmaticListener = object : POBInterstitial.POBInterstitialListener() {
        override fun onAdClosed(interstitial: POBInterstitial) {
            AppLogger.verbose(
                TAG,
                "Pubmatic interstitial ad - closed"
            )
            feedbackViewModel.exit()
        }

        override fun onAdFailedToLoad(interstitial: POBInterstitial, error: POBError) {
            AppLogger.verbose(
                TAG,
                "Pubmatic interstitial ad - failed to load: code - ${error.errorCode}, ${error.errorMessage}"
            )
            feedbackViewModel.exit()
        }

        override fun onAdFailedToShow(interstitial: POBInterstitial, error: POBError) {
            AppLogger.verbose(
                TAG,
                "Pubmatic interstitial ad - failed to show: code - ${error.errorCode}, ${error.errorMessage}"
            )
            feedbackViewModel.exit()
        }

        override fun onAdOpened(interstitial: POBInterstitial) {
            AppLogger.verbose(
                TAG,
                "Pubmatic interstitial ad - opened"
            )
            hideLoadingViews()
        }

        override fun onAdReceived(interstitial: POBInterstitial) {
            AppLogger.verbose(
                TAG,
                "Pubmatic interstitial ad - received"
            )
            showPubmaticAd()
        }

        override fun onAppLeaving(interstitial: POBInterstitial) {
            AppLogger.verbose(
                TAG,
                "Pubmatic interstitial ad - leaving"
            )
            // Only logs before delegating to the default handler; no navigation happens here.
            super.onAppLeaving(interstitial)
        }
    }

    /**
     * Mirrors the PubMatic listener: loaded triggers the second show call, displayed hides the
     * loading views, and hidden or either failure calls exit.
     */
    private val applovinListener = object : MaxAdListener {
        override fun onAdClicked(maxAd: MaxAd) {
            AppLogger.verbose(
                TAG,
                "Applovin interstitial ad - clicked"
            )
        }

        // The SDK may pass null here, so the error is read with safe calls and the log shows
        // "null" for missing fields.
        override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
            AppLogger.verbose(
                TAG,
                "Applovin interstitial ad - display failed: code - ${error?.code}, ${error?.message}"
            )
            feedbackViewModel.exit()
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            AppLogger.verbose(
                TAG,
                "Applovin interstitial ad - displayed"
            )
            hideLoadingViews()
        }

        override fun onAdHidden(maxAd: MaxAd) {
            AppLogger.verbose(
                TAG,
                "Applovin interstitial ad - hidden"
            )
            feedbackViewModel.exit()
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            AppLogger.verbose(
                TAG,
                "Applovin interstitial ad - load failed: code - ${error?.code}, ${error?.message}"
            )
            feedbackViewModel.exit()
        }

        override fun onAdLoaded(maxAd: MaxAd) {
            AppLogger.verbose(
                TAG,
                "Applovin interstitial ad - loaded"
            )
            showApplovinAd()
        }
    }

    /**
     * Reached only from listener callbacks once the ad is on screen, and it reads the view
     * binding.
     */
    private fun hideLoadingViews() {
        binding.progressBar.hide()
        binding.messageText.hide()
    }

    private fun render(state: InterstitialState) {
        // For example, the first APPLOVIN state with a unit id builds the ad, finds isReady false
        // and calls loadAd; onAdLoaded later repeats showApplovinAd, which now shows it. A null
        // adUnitId skips the whole branch.
        when (state.type) {
            InterstitialState.AdType.APPLOVIN -> {
                state.adUnitId?.let {
                    loadApplovinAd(it)
                    showApplovinAd()
                }
            }

            InterstitialState.AdType.PUBMATIC -> {
                state.adUnitId?.let {
                    loadPubmaticAd(it)
                    showPubmaticAd()
                }
            }

            InterstitialState.AdType.NONE -> {
                // The NONE branch does not call exit; reportNoAd is the only call made.
                reportNoAd()
            }
        }
    }

    private fun loadApplovinAd(adUnitId: String) {
        // A repeated render, such as a state re-emitted after the view is recreated, reuses the
        // existing ad and its listener, and a different unit id in later states is ignored.
        if (applovinAd == null) {
            applovinAd = MaxInterstitialAd(adUnitId, requireActivity()).also {
                it.setListener(applovinListener)
            }
        }
    }

    private fun loadPubmaticAd(adUnitId: String) {
        // PubMatic is initialised on every call, before the publisher and slot ids are read and
        // before the ad object may be built.
        AdUtils.initPubMatic()

        val context = requireContext()
        val publisherId = AdUtils.getPublisherId()
        val slotId = AdUtils.getSlotId()
        if (pubmaticAd == null) {
            pubmaticAd = POBInterstitial(context, slotId, publisherId, adUnitId).also {
                it.setListener(pubmaticListener)
            }
        }
    }

    // Shows the ad when it is ready, otherwise starts loading it; leaves when there is no ad.
    private fun showApplovinAd() {
        when (applovinAd?.isReady) {
            true -> applovinAd?.showAd()
            false -> applovinAd?.loadAd()
            null -> feedbackViewModel.exit()
        }
    }

    private fun showPubmaticAd() {
        // Same three-way choice as showApplovinAd: show when ready, load when not, exit when no ad
        // object exists.
        when (pubmaticAd?.isReady) {
            true -> pubmaticAd?.show()
            false -> pubmaticAd?.loadAd()
            null -> feedbackViewModel.exit()
        }
    }

    override fun onDestroyView() {
        // The ad is destroyed before super runs, so the view is still in place at that point; the
        // field keeps its reference afterwards.
        pubmaticAd?.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so render receives states only while the view exists, and
        // every new state runs render again.
        interstitialViewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = this::render
        )
    }

    companion object {
        /**
         * Shared by every log line from both listeners.
         */
        private const val TAG = "AFTER_CALL_INTERSTITIAL"
    }
}
