/*
 * Connects the myTarget SDK to FairBid mediation by reporting capabilities and metadata,
 * forwarding privacy flags, managing test-device mode and loading interstitial, rewarded and
 * banner ads. onInit reads configured test device ids and starts a background lookup of the SDK
 * instance id. currentInstanceId reads that lookup without blocking, so getTestModeInfo and
 * setTestMode see an empty id until it has finished. performNetworkFetch checks the context and
 * slot id, then posts loading to the UI thread executor, where the companion loaders hand the
 * returned SettableFuture to listener objects. Programmatic requests use the bidder token from
 * getProgrammaticSessionInfo and load from markup, except banners, which answer with no fill.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.my.target.ads.MyTargetView
import com.my.target.common.MyTargetConfig
import com.my.target.common.MyTargetManager
import com.my.target.common.MyTargetPrivacy
import com.my.target.common.MyTargetUtils
import java.util.EnumSet
import java.util.concurrent.Callable
import java.util.concurrent.Future

/**
 * MyTargetAdapter implementation, responsible to deliver the display-ready ads to the SDK.
 * Extends NetworkAdapter.
 */
class MyTargetNetworkAdapter(
    internal val apiWrapper: MyTargetApiWrapper = MyTargetApiWrapper()
) : NetworkAdapter(), ProgrammaticNetworkAdapter {

    /**
     * Computed once at construction; isOnBoard only reads this cached value, so the class-path
     * check is not repeated.
     */
    val disabledReason: AdapterDisabledReason? = getAdapterDisabledReason()
    /**
     * Filled from configuration in onInit and changed by setTestMode; being a set, a repeated id
     * is stored once, and its whole contents are pushed to the SDK config as test devices.
     */
    private val testDeviceIds = mutableSetOf<String>()
    /**
     * Stays null until onInit runs, and currentInstanceId returns an empty id while it is null.
     */
    private var instanceIdFuture: Future<String>? = null

    /**
     * Collect My.Target info and returns the instance_id if successful; otherwise return an empty String.
     */
    private fun fetchInstanceId(): String {
        // Without an application context there is nothing to query, so the id is empty.
        val context = contextReference.applicationContext ?: return ""
        // Yields an empty string when collectInfo returns null, has no "instance_id" key, or maps
        // it to a non-String value.
        return (MyTargetUtils.collectInfo(context)?.get("instance_id") as? String).orEmpty()
    }

    private fun fetchInstanceIdAsync(): Future<String> {
        // Runs on executorService so onInit does not wait for the SDK's info collection.
        return executorService.submit(Callable { fetchInstanceId() })
    }

    /**
     * Returns the instance id once its lookup has finished; an empty String while pending or on error.
     */
    private fun currentInstanceId(): String {
        val future = instanceIdFuture ?: return ""
        // isDone is checked first so get() never blocks the caller; a lookup still running counts
        // as an empty id.
        val instanceId: String? = if (future.isDone) {
            try {
                future.get()
            } catch (e: Exception) {
                // A lookup that threw is logged and treated as an empty id rather than propagated.
                Logger.debug("Error getting the result - $e")
                ""
            }
        } else {
            ""
        }
        return instanceId.orEmpty()
    }

    override fun areCredentialsAvailable(): Boolean {
        return true
    }

    /**
     * Forwards the CPRA opt-out setting to MyTarget.
     *
     * @param optOut whether the user opted out
     */
    override fun cpraOptOut(optOut: Boolean) {
        super.cpraOptOut(optOut)
        // Consent is the inverse of opt-out: optOut true sets both CCPA and IAB consent to false.
        MyTargetPrivacy.setCcpaUserConsent(!optOut)
        MyTargetPrivacy.setIabUserConsent(!optOut)
    }

    override fun getActivities(): List<String> {
        return listOf("com.my.target.common.MyTargetActivity")
    }

    /**
     * Specify the reason of failing to initialize MyTarget network, if any.
     */
    override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        // The same activity class that getActivities reports is used as the marker that the SDK
        // dependency is present.
        val hasSdk = Utils.classExists("com.my.target.common.MyTargetActivity")
        return if (!hasSdk) {
            Logger.error("MyTargetAdapter - $marketingName not 'on board': class com.my.target.common.MyTargetActivity not found in the class path. Make sure you've declared the $marketingName dependency.")
            AdapterDisabledReason.SDK_NOT_INTEGRATED
        } else null
    }

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.BANNER,
            Constants.AdType.REWARDED
        )
    }

    /**
     * BANNER is left out here, matching loadBanner, which answers programmatic banner requests
     * with NO_FILL.
     */
    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.REWARDED
        )
    }

    override fun getCredentialsInfo(): List<String> {
        return emptyList()
    }

    override fun getIconResource(): Int {
        return R.drawable.fb_ic_network_mytarget
    }

    override fun getInstanceNameResource(): Int {
        return R.string.fb_ts_network_instance_slot_id
    }

    /**
     * Gets the MyTargetSDK's version.
     */
    override fun getMarketingVersion(): String {
        val marketingVersion = "com.my.target.common.MyTargetVersion"
        // The class is named by a string and passed with the field name "VERSION" and the fallback
        // "N/A" to the helper.
        return Utils.getValueWithoutInlining(marketingVersion, "VERSION", "N/A")
    }

    override fun getMinimumSupportedVersion(): String {
        return "5.12.1"
    }

    override fun getNetwork(): Network {
        return Network.MYTARGET
    }

    override fun getPermissions(): List<String> {
        return listOf(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET"
        )
    }

    override fun getProgrammaticSessionInfo(
        network: NetworkModel,
        mediationRequest: MediationRequest
    ): ProgrammaticSessionInfo? {
        val context = contextReference.applicationContext
        // With no application context no bidder token can be obtained, so null is returned instead
        // of session info.
        return if (context != null) {
            ProgrammaticSessionInfo(
                network.name,
                "",
                MyTargetManager.getBidderToken(context)
            )
        } else null
    }

    override fun getTestModeInfo(): Pair<String, Boolean> {
        val instanceId = currentInstanceId()
        // The id must be non-blank and present in testDeviceIds; for example id "abc" with set
        // {"abc"} gives ("abc", true), while a pending lookup gives ("", false).
        val onTestDeviceList = instanceId.isNotBlank() && instanceId in testDeviceIds
        return Pair(instanceId, onTestDeviceList && instanceId.isNotBlank())
    }

    /**
     * MyTarget SDK has test mode.
     */
    override fun hasTestMode() = true
    override fun isOnBoard(): Boolean {
        return disabledReason == null
    }

    /**
     * The mute setting is not forwarded to the SDK.
     */
    override fun muteAdsOnStart(muted: Boolean) {
    }

    @Throws(AdapterException::class)
    override fun onInit() {
        //Get test devices IDs from the adapter configuration
        configuration.optValue("test_device_ids", null)?.split(",")?.forEach {
            // Entries are split on commas but not trimmed: "a, ,b" skips the blank " " and adds
            // "a" and "b", while " a" would be kept with its space.
            if (it.isNotBlank()) {
                testDeviceIds += it
            }
        }

        // Started here so the instance id is likely ready by the time test mode is queried or set.
        this.instanceIdFuture = fetchInstanceIdAsync()

        //Limit Ad Tracking Settings - conservative approach: set the flag for children directed
        val restrictAdTracking =
            isAdvertisingIdDisabled || UserInfo.isChild()
        Logger.debug("MyTargetAdapter - setting COPPA flag with the value of $restrictAdTracking")
        // Age restriction is set when either the advertising id is disabled or the user is a
        // child.
        MyTargetPrivacy.setUserAgeRestricted(restrictAdTracking)
    }

    override fun onStart() {
    }

    /**
     * Fetches an ad of the requested type (INTERSTITIAL, REWARDED or BANNER) and reports the
     * result via the SettableFuture Object.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult?> {
        val settableFuture = SettableFuture.create<DisplayableFetchResult?>()
        val adType = fetchOptions.adType

        // Fails the fetch at once with INTERNAL when there is no application context.
        contextReference.applicationContext?:run {
            val errorResponse = DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Something is wrong with FairBid"))
            settableFuture.set(errorResponse)
            return settableFuture
        }
        val context = contextReference.applicationContext

        // The network instance id must parse as an Int: "12345" becomes slot 12345, while "" or
        // "abc" fails with CONFIGURATION_ERROR.
        val slotId = fetchOptions.networkInstanceId.toIntOrNull() ?:run {
            val error = DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "Slot Id not found."))
            settableFuture.set(error)
            return settableFuture
        }

        // Loading for supported types is posted to the UI thread; the future is returned straight
        // away and completed from the loaders' listeners.
        when (adType) {
            Constants.AdType.BANNER -> {
                uiThreadExecutorService.execute {
                   loadBanner(slotId, context, this, fetchOptions, settableFuture)
                }
            }
            Constants.AdType.INTERSTITIAL -> {
                uiThreadExecutorService.execute {
                    loadInterstitial(slotId, context, fetchOptions, settableFuture)
                }
            }
            Constants.AdType.REWARDED -> {
                uiThreadExecutorService.execute {
                    loadRewarded(slotId, context, fetchOptions, settableFuture)
                }
            }
            else -> {
                // Any other ad type fails immediately with UNKNOWN.
                val error = DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, "Unknown ad type - $adType"))
                settableFuture.set(error)
            }
        }
        return settableFuture
    }

    override fun programmaticFetchConstraintsWhileShowing(): FetchConstraintsWhileOnScreen {
        // The qualified super call selects the ProgrammaticNetworkAdapter implementation.
        return super<ProgrammaticNetworkAdapter>.programmaticFetchConstraintsWhileShowing()
    }

    override fun setGdprConsent(gdprApplies: Int) {
        // 1 grants consent and 0 withholds it; any other value leaves the SDK's consent setting
        // unchanged.
        when (gdprApplies) {
            1 -> {
                MyTargetPrivacy.setUserConsent(true)
            }
            0 -> {
                MyTargetPrivacy.setUserConsent(false)
            }
        }
    }

    override fun setTestMode(testMode: Boolean) {
        val instanceId = currentInstanceId()
        // Enabling needs a known id; if the lookup is still pending, a true request takes the else
        // branch and turns debug mode off.
        if (testMode && instanceId.isNotBlank()) {
            testDeviceIds += instanceId
            MyTargetManager.setDebugMode(true)
        } else {
            // Only the current instance id is removed; ids read from test_device_ids in onInit
            // stay in the set.
            testDeviceIds -= instanceId
            MyTargetManager.setDebugMode(false)
        }

        // Starts from the SDK's current config so other settings carry over, and sets the test
        // devices to the full contents of testDeviceIds.
        val config = MyTargetConfig.Builder()
            .from(MyTargetManager.getSdkConfig())
            .withTestDevices(*testDeviceIds.toTypedArray())
            .build()

        MyTargetManager.setSdkConfig(config)
    }

    override fun supportsProgrammatic(placementId: String, mediationRequest: MediationRequest): Boolean {
        return super<ProgrammaticNetworkAdapter>.supportsProgrammatic(placementId, mediationRequest)
    }

    companion object {
        /**
         * MyTarget SDK Banner-methods.
         */
        private fun loadBanner(
            slotId: Int,
            context: Context,
            networkAdapter: MyTargetNetworkAdapter,
            fetchOptions: FetchOptions,
            settableFuture: SettableFuture<DisplayableFetchResult?>
        ) {

            // The adapter is passed in only to supply screenUtils, which the cached banner needs.
            val screenUtils = networkAdapter.screenUtils
            val adDisplay = AdDisplay.newBuilder().build()
            val cachedBannerAd = CachedBannerAd(
                slotId,
                context,
                screenUtils,
                adDisplay
            )

            // A programmatic banner request is answered with NO_FILL and returns before any load.
            fetchOptions.pmnAd?.let {
                Logger.debug("MyTargetCachedBannerAd - loadPmn() called. PMN = $it")
                val nofill = FetchFailure(
                    RequestFailure.NO_FILL,
                    "MyTargetCachedBannerAd - MyTarget does not have programmatic banners."
                )
                settableFuture.set(DisplayableFetchResult(nofill))
                return
            } ?: run {
                // Waterfall path: the listener is attached before load() so the load outcome can
                // reach the future.
                Logger.debug("MyTargetCachedBannerAd - load() called")
                (cachedBannerAd.view.value as MyTargetView).listener =
                    MyTargetBannerListener(cachedBannerAd, settableFuture)
                (cachedBannerAd.view.value as MyTargetView).load()
            }


        }

        /**
         * MyTarget SDK Rewarded-method.
         */
        private fun loadRewarded(
            slotId: Int,
            context: Context,
            fetchOptions: FetchOptions,
            settableFuture: SettableFuture<DisplayableFetchResult?>

        ) {
            val adDisplay = AdDisplay.newBuilder().build()
            // The rewarded ad is wrapped with its slot, context and a fresh AdDisplay before any
            // listener is set.
            val cachedRewardedAd = CachedRewardedAd2(slotId, context, adDisplay)

            fetchOptions.pmnAd?.let {
                Logger.debug("MyTargetCachedRewardedAd - loadPmn() called. PMN = $it")
                cachedRewardedAd.ad().listener = RewardedLoadListener(cachedRewardedAd, settableFuture)
                // The programmatic path loads from the bid markup, with the listener set first as
                // in the waterfall branch.
                cachedRewardedAd.ad().loadFromBid(it.markup)
            }?: run {
                Logger.debug("MyTargetCachedRewardedAd - load() called")
                cachedRewardedAd.ad().listener = RewardedLoadListener(cachedRewardedAd, settableFuture)
                cachedRewardedAd.ad().load()
            }
       }

        /**
         * MyTarget SDK Interstitial-method.
         */
        private fun loadInterstitial(
            slotId: Int,
            context: Context,
            fetchOptions: FetchOptions,
            settableFuture: SettableFuture<DisplayableFetchResult?>
        ) {
            val adDisplay = AdDisplay.newBuilder().build()
            val cachedInterstitialAd = CachedInterstitialAd(slotId, context, adDisplay)

            // The interstitial follows the same split as rewarded: loadFromBid with markup for
            // programmatic requests, plain load() otherwise, with the listener set first in both
            // branches.
            fetchOptions.pmnAd?.let {
                //PMN flow
                Logger.debug("MyTargetCachedInterstitialAd - loadPmn() called. PMN = $it")
                cachedInterstitialAd.ad().listener = InterstitialLoadListener(cachedInterstitialAd, settableFuture)
                cachedInterstitialAd.ad().loadFromBid(it.markup)
            }?: run {
                //Waterfall flow
                Logger.debug("MyTargetCachedInterstitialAd - load() called")
                cachedInterstitialAd.ad().listener = InterstitialLoadListener(cachedInterstitialAd, settableFuture)
                cachedInterstitialAd.ad().load()
            }

        }
    }
}
