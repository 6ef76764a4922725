/*
 * Connects the mediation layer to the ironSource demand-only SDK: it checks the app key from
 * configuration, starts the SDK, reports capabilities and privacy signals, and answers fetch
 * requests with futures. onStart needs both a foreground activity and an application context. With
 * both, it posts initIronSource to the UI executor; otherwise it marks the adapter as not started.
 * initIronSource creates the shared interstitial and rewarded listener objects, registers them
 * with the SDK and sets adapterStarted last. performNetworkFetch hands those same objects to
 * cached interstitial and rewarded ads and records still-loading fetches in them. Banner fetches
 * instead attach a new listener per request to the banner layout.
 */
package com.fyber.offerwall

import android.Manifest
import android.app.Activity
import android.content.Context

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager
import com.ironsource.mediationsdk.utils.IronSourceUtils

import java.util.EnumSet
import java.util.Locale

/**
 * Each fetch builds a new cached-ad object, while the two listener fields stay shared by every
 * interstitial or rewarded fetch after start.
 */
internal class IronSourceAdapter : NetworkAdapter() {

    /**
     * Assigned only in initIronSource, on the UI thread, to the same object that is registered
     * with the SDK as its interstitial listener.
     */
    lateinit var interstitialListener: InterstitialListener2
    lateinit var rewardedListener: RewardedAdRegistry

    /**
     * performNetworkFetch handles exactly these three types; any other ad type resolves with an
     * INTERNAL failure.
     */
    val enabledAdTypes: EnumSet<AdType> = EnumSet.of(AdType.INTERSTITIAL, AdType.REWARDED, AdType.BANNER)

    /**
     * A missing or empty app key stops initialisation with NOT_CONFIGURED, before onStart can pass
     * the key to the SDK.
     */
    override fun onInit() {
        val credential = configuration.getValue(AppId)
        if (credential.isNullOrEmpty()) throw AdapterException(AdapterErrorReason.NOT_CONFIGURED, "No App Key for Iron Source")
    }

    override fun areCredentialsAvailable(): Boolean = !isConfigEmpty(AppId)

    /**
     * Shows the raw configured key value, or "null" inside the string when it is absent.
     */
    override fun getCredentialsInfo(): List<String> = listOf("App Key: ${configuration.getValue(AppId)}")

    /**
     * Start is reported as asynchronous, so adapterStarted becomes true later, when the posted
     * initIronSource finishes. Only the missing-context path sets it here, to false.
     */
    override fun onStart() {
        val activity = contextReference.foregroundActivity
        val applicationContext = contextReference.applicationContext

        if (activity != null && applicationContext != null) {
            uiThreadExecutorService.execute {
                initIronSource(this@IronSourceAdapter, activity, applicationContext)
            }
        } else {
            adapterStarted.set(false)
        }
    }

    override fun getMarketingVersion(): String = IronSourceUtils.getSDKVersion()

    override fun isAdapterStartAsync(): Boolean = true

    override fun getAllAdTypeCapabilities(): EnumSet<AdType> = enabledAdTypes

    /**
     * Tells whether the ironSource SDK is bundled by looking up its entry class by name.
     */
    override fun isOnBoard(): Boolean = Utils.classExists(IRONSOURCE_ADS_CLASS_NAME)

    override fun setGdprConsent(consent: Int) {
        Logger.debug(
            String.format(
                Locale.ENGLISH,
                "IronSource SDK v%s called with gdprConsent = %s",
                IronSourceUtils.getSDKVersion(),
                consent
            )
        )
        // Only 0 and 1 map to an SDK consent value. Any other value, such as -1, changes nothing
        // in the SDK; only the log line runs.
        when (consent) {
            0 -> IronSource.setConsent(false)
            1 -> IronSource.setConsent(true)
        }
    }

    override fun cpraOptOut(optOut: Boolean) {
        super.cpraOptOut(optOut)
        // The parent handling runs first. The flag then goes to the SDK as the string "true" or
        // "false" under the do_not_sell key.
        IronSource.setMetaData("do_not_sell", "$optOut")
    }

    override fun getNetwork(): Network = Network.IRONSOURCE

    /**
     * Muting is not forwarded to the SDK.
     */
    override fun muteAdsOnStart(mute: Boolean) = Unit

    override fun getMinimumSupportedVersion(): String = MINIMUM_SUPPORTED_VERSION

    override fun getPermissions(): List<String> = listOf(
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE
    )

    override fun getIconResource(): Int = R.drawable.fb_ic_network_ironsource

    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_instance_id

    override fun getInterceptor(): AbstractInterceptor = IronSourceInterceptor

    override fun getActivities(): List<String> = listOf(
        "com.ironsource.sdk.controller.ControllerActivity",
        "com.ironsource.sdk.controller.InterstitialActivity",
        "com.ironsource.sdk.controller.OpenUrlActivity"
    )

    /**
     * Every path returns the same future. Early failures, programmatic requests and already-ready
     * ads resolve it before returning; a started load leaves it open.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val networkInstanceId = fetchOptions.networkInstanceId

        val fetchFuture = SettableFuture.create<DisplayableFetchResult>()

        // An empty instance id fails as a configuration error before any SDK call.
        if (networkInstanceId.isEmpty()) {
            fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No instance found.")))
            return fetchFuture
        }

        // With no foreground activity the request fails as INTERNAL, whatever its ad type.
        if (contextReference.foregroundActivity == null) {
            fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "No activity found.")))
            return fetchFuture
        }

        when (fetchOptions.adType) {
            AdType.INTERSTITIAL -> {
                // If the SDK already reports this instance ready, the future resolves at once with
                // the new cached ad and no load is issued.
                val cachedAd = CachedInterstitialAd2(
                    networkInstanceId,
                    contextReference,
                    interstitialListener,
                    IronSourceInterceptor,
                    AdDisplay.newBuilder().build()
                )
                // A programmatic (PMN) request resolves at once as NO_FILL without calling the
                // SDK.
                val pmnAd = fetchOptions.pmnAd
                if (pmnAd != null) {
                    Logger.debug("IronSourceCachedInterstitialAd - loadPmn() called. PMN = $pmnAd")
                    fetchFuture.set(
                        DisplayableFetchResult(
                            FetchFailure(RequestFailure.NO_FILL, "ironSource does not support programmatic interstitial ads yet.")
                        )
                    )
                } else {
                    Logger.debug("IronSourceCachedInterstitialAd - load() called")
                    if (IronSource.isISDemandOnlyInterstitialReady(cachedAd.instanceId)) {
                        fetchFuture.set(DisplayableFetchResult(cachedAd))
                    } else {
                        // The activity is read again just before the SDK load call, and that call
                        // needs it.
                        val activity = cachedAd.contextReference.foregroundActivity
                        if (activity != null) {
                            // The future and the cached ad are stored under the instance id in the
                            // shared listener before load is called, so the entry already exists
                            // when the SDK begins loading.
                            cachedAd.listener.pendingFetches[cachedAd.instanceId] = fetchFuture to cachedAd
                            IronSource.loadISDemandOnlyInterstitial(activity, cachedAd.instanceId)
                        } else {
                            fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Activity is not available.")))
                        }
                    }
                }
            }
            AdType.BANNER -> {
                // Banners get no readiness check, so every non-programmatic banner fetch with an
                // activity issues a new load.
                val cachedAd = CachedBannerAd2(
                    networkInstanceId,
                    contextReference,
                    screenUtils,
                    AdDisplay.newBuilder().build()
                )
                val pmnAd = fetchOptions.pmnAd
                if (pmnAd != null) {
                    Logger.debug("IronSourceCachedBannerAd - loadPmn() called. PMN = $pmnAd")
                    fetchFuture.set(
                        DisplayableFetchResult(
                            FetchFailure(RequestFailure.NO_FILL, "ironSource does not support programmatic banner ads yet!")
                        )
                    )
                } else {
                    Logger.debug("IronSourceCachedBannerAd - load() called")
                    val activity = cachedAd.contextReference.foregroundActivity
                    if (activity != null) {
                        // The per-fetch listener holds both the cached ad and this future. It is
                        // attached before the load call so it is in place when loading starts.
                        cachedAd.bannerLayout.setBannerDemandOnlyListener(IronSourceBannerListener(cachedAd, fetchFuture))
                        IronSource.loadISDemandOnlyBanner(activity, cachedAd.bannerLayout, cachedAd.instanceId)
                    } else {
                        fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Activity is not available.")))
                    }
                }
            }
            AdType.REWARDED -> {
                // Mirrors the interstitial path, using the rewarded availability check,
                // rewardedListener and the rewarded load call.
                val cachedAd = IronSourceCachedRewardedAd(
                    networkInstanceId,
                    contextReference,
                    rewardedListener,
                    IronSourceInterceptor,
                    AdDisplay.newBuilder().build()
                )
                val pmnAd = fetchOptions.pmnAd
                if (pmnAd != null) {
                    Logger.debug("IronSourceCachedRewardedAd - loadPmn() called. PMN = $pmnAd")
                    fetchFuture.set(
                        DisplayableFetchResult(
                            FetchFailure(RequestFailure.NO_FILL, "ironSource does not support programmatic rewarded ads yet.")
                        )
                    )
                } else {
                    Logger.debug("IronSourceCachedRewardedAd - load() called")
                    if (IronSource.isISDemandOnlyRewardedVideoAvailable(cachedAd.instanceId)) {
                        fetchFuture.set(DisplayableFetchResult(cachedAd))
                    } else {
                        val activity = cachedAd.contextReference.foregroundActivity
                        if (activity != null) {
                            cachedAd.listener.pendingFetches[cachedAd.instanceId] = fetchFuture to cachedAd
                            IronSource.loadISDemandOnlyRewardedVideo(activity, cachedAd.instanceId)
                        } else {
                            fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Activity is not available.")))
                        }
                    }
                }
            }
            else -> {
                // Ad types outside the three handled ones, which are also the declared
                // capabilities, fail here.
                fetchFuture.set((DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Unsupported Creative Type"))))
            }
        }

        return fetchFuture
    }

    companion object {
        /**
         * Runs on the UI thread from onStart. Logging, resume and privacy metadata are applied
         * before initISDemandOnly, and the started flag is set only after both listeners are
         * assigned and registered.
         */
        private fun initIronSource(adapter: IronSourceAdapter, activity: Activity, context: Context) {
            val appKey = adapter.configuration.getValue(AppId)

            // SDK logging is turned on only while the adapter's own Logger is enabled.
            if (Logger.isEnabled()) {
                com.ironsource.sdk.utils.Logger.enableLogging(1)

                with(IronSourceLoggerManager.getLogger()) {
                    setLoggerDebugLevel(IronSourceLoggerManager::class.java.simpleName, 0)
                }
            }

            IronSource.onResume(activity)

            // Add FairBid SDK as a Mediation partner
            IronSource.setMediationType("FairBid SDK 3.41.0")

            // Set COPPA flags
            val coppaStatus = adapter.isAdvertisingIdDisabled || UserInfo.isChild()
            // The flag is true when either the advertising id is disabled or the user is marked as
            // a child. For example, an adult user with the advertising id disabled still sends
            // "true". Both metadata keys receive the same value.
            Logger.debug("IronSourceAdapter - setting COPPA flag with the value of $coppaStatus")
            IronSource.setMetaData("is_deviceid_optout", "$coppaStatus")
            IronSource.setMetaData("is_child_directed", "$coppaStatus")

            // Set the interstitial and rewarded ad callback listeners for the IronSource SDK
            IronSource.initISDemandOnly(context, appKey, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER)
            // Each start creates new listener objects. Fetches read them through these fields, so
            // later fetches use whatever start assigned last.
            adapter.interstitialListener = InterstitialListener2()
            adapter.rewardedListener = RewardedAdRegistry()
            IronSource.setISDemandOnlyInterstitialListener(adapter.interstitialListener)
            IronSource.setISDemandOnlyRewardedVideoListener(adapter.rewardedListener)

            // Set last, so a started adapter always has both listener fields assigned.
            adapter.adapterStarted.set(true)
        }

        /**
         * The configuration key read by onInit, the credential checks, getCredentialsInfo and
         * initIronSource.
         */
        private const val AppId = "app_id"

        private const val MINIMUM_SUPPORTED_VERSION = "7.2.1"

        private const val IRONSOURCE_ADS_CLASS_NAME = "com.ironsource.mediationsdk.IronSource"
    }
}
