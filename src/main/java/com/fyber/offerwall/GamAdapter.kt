/*
 * Connects the Google Mobile Ads SDK to the mediation framework's NetworkAdapter contract: it
 * reports capabilities, credentials and test-mode state, starts MobileAds, and turns each fetch
 * into an Ad Manager load. performNetworkFetch checks the context and ad unit id, then posts the
 * banner, interstitial or rewarded loader to the UI thread executor; each loader settles the
 * shared SettableFuture itself or hands it to a load callback. Every loader first calls
 * buildAdRequest, which rewrites the global MobileAds request configuration before it assembles
 * the network extras. Test device ids sit in a companion list with a dirty flag, so they reach the
 * SDK on the next request after a change. AdTypeMatcher and StoreAdMetadataCallback plug into
 * AdActivityTracker to check and record a displayed ad.
 */
package com.fyber.offerwall

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import org.json.JSONObject
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Google Ad Manager network adapter.
 */
open class GamAdapter : NetworkAdapter() {
    /**
     * Reads the app id from the manifest meta-data of the application's own package. The result is
     * an empty string when the key is absent or the package lookup throws NameNotFoundException,
     * which is only logged.
     */
    val gamAppId: String
        get() {
            val staticContext = contextReference.applicationContext
            var appId = ""
            try {
                val appInfo = staticContext.packageManager
                    .getApplicationInfo(staticContext.packageName, PackageManager.GET_META_DATA)
                appId = appInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID") ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.error("MetaData key not found", e)
            }
            return appId
        }

    override fun getActivities(): List<String> = listOf(("com.google.android.gms.ads.AdActivity"))

    /**
     * The order of the checks matters: a missing SDK class is reported before the OS check runs,
     * and null means the adapter is enabled.
     */
    override fun getAdapterDisabledReason(): AdapterDisabledReason? =
        when {
            !Utils.classExists(("com.google.android.gms.ads.AdActivity")) -> AdapterDisabledReason.SDK_NOT_INTEGRATED
            !minSdkCheck.isSupported() -> AdapterDisabledReason.MINIMUM_OS_REQUIREMENTS_NOT_MET
            else -> null
        }

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.BANNER, Constants.AdType.REWARDED)

    override fun getCredentialsInfo(): List<String> =
        when {
            // gamAppId is read only when an application context exists, because the getter needs
            // it for the package manager; otherwise no credentials are listed.
            contextReference?.applicationContext != null -> listOf(("App ID: $gamAppId"))
            else -> emptyList()
        }

    override fun getIconResource(): Int = R.drawable.fb_ic_network_gam

    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_ad_unit_id

    override fun getInterceptor(): AbstractInterceptor = GamInterceptor
    override fun getMarketingVersion(): String = MobileAds.getVersion().toString()
    override fun getMinimumSupportedVersion(): String = "21.4.0"
    override fun getNetwork(): Network = Network.GAM
    override fun getPermissions(): List<String> = listOf(
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.INTERNET"
    )
    /**
     * Holds the same three types as getAllAdTypeCapabilities; the different listing order makes no
     * difference, because an EnumSet always iterates in enum declaration order.
     */
    val supportedAdTypes: EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    /**
     * Fills the cached deviceId lazily, and only after initialization. It then reports that id and
     * whether the shared testDeviceIds list holds it. Before initialization, with no cached id,
     * the result is (null, false).
     */
    override fun getTestModeInfo(): Pair<String?, Boolean> {
        if (isInitialized) {
            if (deviceId.isNullOrEmpty()) {
                deviceId = bannerSizeHelper.getDeviceId(contextReference.applicationContext)
            }
        }

        return Pair(deviceId, testDeviceIds.contains(deviceId))
    }

    override fun hasTestMode(): Boolean = true
    /**
     * Start is asynchronous because onStart returns at once, and adapterStarted only becomes true
     * in the MobileAds initialization callback.
     */
    override fun isAdapterStartAsync(): Boolean = true
    override fun isMRECSupported(): Boolean = true
    override fun isOnBoard(): Boolean = Utils.classExists("com.google.android.gms.ads.VersionInfo")

    override fun areCredentialsAvailable(): Boolean = true

    /**
     * Runs on the UI thread, since performNetworkFetch posts it there with a foreground activity
     * captured beforehand. The programmatic (pmnAd) path always ends in NO_FILL; otherwise gb.load
     * receives the result future to settle.
     */
    open fun loadBannerAd(
        placementId: String,
        activity: Activity,
        fetchOptions: FetchOptions,
        ga: GamAdapter,
        result: SettableFuture<DisplayableFetchResult>
    ) {
        val gb = GamCachedBannerAd(
            placementId = placementId,
            activity = activity,
            internalBannerOptions = fetchOptions.internalBannerOptions,
            screenUtils = ga.screenUtils,
            uiThreadExecutorService = ga.uiThreadExecutorService,
            adDisplay = AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
        )

        val pmnAd = fetchOptions.pmnAd
        when {
            pmnAd != null -> {
                // The request is still built so that the request configuration gets applied
                ga.buildAdRequest(isProgrammatic = true, fetchOptions)
                Logger.debug(("GAMCachedBannerAd - loadPmn() called. PMN = $pmnAd"))
                result.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.NO_FILL,
                            "GAMCachedBannerAd - Google Ad Manager does not support programmatic banners."
                        )
                    )
                )
            }

            else -> {
                // Programmatic flag false means no query_info_type extra is added to this request.
                val adRequest = ga.buildAdRequest(isProgrammatic = false, fetchOptions)
                gb.load(adRequest, result)
            }
        }
    }

    /**
     * Interstitials load against the application context, not an activity.
     * GamInterstitialAdLoadCallback receives both the cached ad and the future, and it is the only
     * thing that settles the future on the non-programmatic path.
     */
    open fun loadInterstitialAd(
        placementId: String,
        ga: GamAdapter,
        adType: Constants.AdType,
        fetchOptions: FetchOptions,
        result: SettableFuture<DisplayableFetchResult>
    ) {
        // The verifier built here watches AdActivity and checks that the shown ad really is of
        // adType before metadata is stored.
        val gi = GamCachedInterstitialAd(
            placementId = placementId,
            contextReference = ga.contextReference,
            uiThreadExecutorService = ga.uiThreadExecutorService,
            adVerifier = ga.createAdVerifier(adType),
            gdprTracker = ga,
            adNetworkInterceptor = GamInterceptor,
            adDisplay = AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
        )

        val pmnAd = fetchOptions.pmnAd
        when {
            pmnAd != null -> {
                // The request is still built so that the request configuration gets applied
                ga.buildAdRequest(isProgrammatic = true, fetchOptions)
                Logger.debug(("GAMCachedInterstitialAd - loadPmn() called. PMN = $pmnAd"))
                result.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.NO_FILL,
                            "GAMCachedInterstitialAd - Google Ad Manager does not support programmatic interstitial."
                        )
                    )
                )
            }

            else -> {
                val adRequest = ga.buildAdRequest(isProgrammatic = false, fetchOptions)
                Logger.debug(("GAMCachedInterstitialAd - load() called"))
                val loadCallback = GamInterstitialAdLoadCallback(gi, result)
                AdManagerInterstitialAd.load(
                    gi.contextReference.applicationContext,
                    gi.placementId,
                    adRequest.build(),
                    loadCallback
                )
            }
        }
    }

    /**
     * Uses the same structure as loadInterstitialAd, but loads through RewardedAd.load, and
     * GamRewardedAdLoadCallback settles the future.
     */
    open fun loadRewardedAd(
        placementId: String,
        ga: GamAdapter,
        adType: Constants.AdType,
        fetchOptions: FetchOptions,
        result: SettableFuture<DisplayableFetchResult>
    ) {
        val gr = GamCachedRewardedAd(
            placementId = placementId,
            contextReference = ga.contextReference,
            uiThreadExecutorService = ga.uiThreadExecutorService,
            adVerifier = ga.createAdVerifier(adType),
            gdprTracker = ga,
            adNetworkInterceptor = GamInterceptor,
            adDisplay = AdDisplay.newBuilder().supportsBillableImpressionCallback(true)
                .build(),
        )

        val pmnAd = fetchOptions.pmnAd
        when {
            pmnAd != null -> {
                // The request is still built so that the request configuration gets applied
                ga.buildAdRequest(isProgrammatic = true, fetchOptions)
                Logger.debug(("GAMCachedRewardedAd - loadPmn() called. PMN = $pmnAd"))
                result.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.NO_FILL,
                            "GAMCachedRewardedAd - Google Ad Manager does not support programmatic rewarded ads."
                        )
                    )
                )
            }

            else -> {
                val adRequest =
                    ga.buildAdRequest(isProgrammatic = false, fetchOptions)
                Logger.debug(("GAMCachedRewardedAd - load() called"))
                val loadCallback = GamRewardedAdLoadCallback(gr, result)
                RewardedAd.load(
                    gr.contextReference.applicationContext,
                    gr.placementId,
                    adRequest.build(),
                    loadCallback
                )
            }
        }
    }

    /**
     * Muting sets both the mute flag and the volume (0 or 1), so unmuting also restores full
     * volume.
     */
    override fun muteAdsOnStart(mute: Boolean) {
        MobileAds.setAppMuted(mute)
        MobileAds.setAppVolume(if (mute) 0.0F else 1.0F)
    }

    /**
     * The configured value is a comma-separated list merged into the shared test device ids. For
     * example, "a, ,b" adds "a" and "b"; the blank middle entry is dropped, and the default ""
     * adds nothing.
     */
    override fun onInit() {
        val additionalDeviceIds = configuration.optValue("test_device_ids", "")
        additionalDeviceIds?.let { TestDeviceIds.addTestDeviceIds(it) }
    }

    /**
     * The default "true" means the Google SDK's own mediation adapters stay uninitialized unless
     * the configuration says otherwise. toBoolean treats any value other than a case-insensitive
     * "true" as false. This has to run before MobileAds.initialize.
     */
    override fun onStart() {
        if (configuration.optValue(
                "disableMediationAdapterInitialization",
                "true"
            ).toBoolean()
        ) {
            MobileAds.disableMediationAdapterInitialization(contextReference.applicationContext)
        }

        MobileAds.initialize(
            contextReference.applicationContext
        ) { adapterStarted.set(true) }
    }

    /**
     * Returns the future at once. Configuration and context failures settle it synchronously,
     * while real loads settle it later from the UI thread.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val result = SettableFuture.create<DisplayableFetchResult>()
        val adType = fetchOptions.adType

        if (contextReference.applicationContext == null) {
            result.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        "Something is wrong with FairBid"
                    )
                )
            )
            return result
        }

        val placementId = fetchOptions.networkInstanceId

        // An empty network instance id means no ad unit is configured, so no SDK call is made.
        if (placementId.isEmpty()) {
            result.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR,
                        "Ad Unit not found."
                    )
                )
            )
            return result
        }

        // Only the three supported types reach a loader; any other type settles the future with
        // UNKNOWN.
        when (adType) {
            Constants.AdType.BANNER -> {
                // A banner needs the activity that is in the foreground when the fetch starts.
                // Without one, the fetch fails immediately and nothing is posted to the UI thread.
                val activity = contextReference.foregroundActivity
                if (activity != null) {
                    uiThreadExecutorService.execute {
                        loadBannerAd(
                            placementId,
                            activity,
                            fetchOptions,
                            this,
                            result
                        )
                    }
                } else result.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.INTERNAL,
                            "There's no activity"
                        )
                    )
                )
            }

            // Interstitial and rewarded loads need no activity, because they load with the
            // application context.
            Constants.AdType.INTERSTITIAL -> uiThreadExecutorService.execute {
                loadInterstitialAd(
                    placementId,
                    this,
                    adType,
                    fetchOptions,
                    result
                )
            }

            Constants.AdType.REWARDED -> uiThreadExecutorService.execute {
                loadRewardedAd(
                    placementId,
                    this,
                    adType,
                    fetchOptions,
                    result
                )
            }

            else -> result.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.UNKNOWN,
                        "Unknown ad type - $adType"
                    )
                )
            )
        }

        return result
    }

    /**
     * Only stores the value; buildAdRequest reads it later and adds npa=1 when it is exactly 0.
     */
    override fun setGdprConsent(gdprConsent: Int) {
        Logger.debug(
            String.format(
                Locale.ENGLISH,
                "GAM SDK v%s called with gdprConsent = %s",
                getMarketingVersion(),
                gdprConsent
            )
        )

        this.gdprConsent = gdprConsent
    }

    /**
     * Enabling appends the device id, so enabling twice adds it twice; disabling removes only the
     * first match. An empty id when enabling falls through to the removal branch. A null id is
     * never found, because the list holds only strings.
     */
    override fun setTestMode(enabled: Boolean) {
        if (isInitialized) {
            if (deviceId.isNullOrEmpty())
                deviceId = bannerSizeHelper.getDeviceId(contextReference.applicationContext)
        }

        // A local copy lets the nullable property be smart-cast in the checks below.
        val deviceId = this.deviceId
        if (enabled && !deviceId.isNullOrEmpty()) testDeviceIds.add(deviceId) else {
            val deviceIdIndex = testDeviceIds.indexOf(deviceId)
            if (deviceIdIndex > -1) testDeviceIds.removeAt(deviceIdIndex)
        }

        // Set unconditionally, so the next buildAdRequest pushes the whole list to the SDK even
        // when nothing actually changed.
        testDeviceIdsDirty.set(true)
    }

    /**
     * The tracker runs StoreAdMetadataCallback only after AdTypeMatcher accepts the AdActivity for
     * the same adType.
     */
    open fun createAdVerifier(adType: Constants.AdType) =
        AdActivityTracker(
            activitiesList = listOf("com.google.android.gms.ads.AdActivity"),
            contextReference = contextReference,
            successCallback = StoreAdMetadataCallback(adType),
            activityVerifier = AdTypeMatcher(adType)
        )

    class TestDeviceIds {
        companion object {
            /**
             * Entries are not trimmed and duplicates are kept. The dirty flag is raised only when
             * at least one non-blank entry is added.
             */
            fun addTestDeviceIds(additionalDeviceIds: String?) {
                additionalDeviceIds?.split(",")
                    ?.filterNot(String::isBlank)
                    ?.forEach {
                        testDeviceIds.add(it)
                        testDeviceIdsDirty.set(true)
                    }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so every GamAdapter instance in the process shares the same
         * list.
         */
        @JvmField
        val testDeviceIds = ArrayList<String>()

        /**
         * True means the list changed since it was last pushed to MobileAds by buildAdRequest.
         */
        @JvmField
        val testDeviceIdsDirty = AtomicBoolean(false)

        /**
         * getAdapterDisabledReason consults this; when isSupported() is false, the adapter reports
         * MINIMUM_OS_REQUIREMENTS_NOT_MET.
         */
        @JvmField
        val minSdkCheck = SdkVersion(19)

        // Create an extra Bundle for use with AdMobAdapter.
        fun GamAdapter.buildAdRequest(
            isProgrammatic: Boolean = false,
            options: FetchOptions? = null,
            mediationRequest: MediationRequest? = null
        ): AdManagerAdRequest.Builder {
            // Pending test device ids are applied to the request configuration only once
            val requestConfiguration = MobileAds.getRequestConfiguration()
            // Starting from the current configuration keeps any settings not touched below.
            val newRequestConfigurationBuilder = requestConfiguration.toBuilder()
            // compareAndSet clears the flag atomically, so only one request applies a given batch
            // of pending ids. The whole list is sent each time, not just the new entries.
            if (testDeviceIdsDirty.compareAndSet(true, false)) {
                testDeviceIdsDirty.set(false)
                newRequestConfigurationBuilder.setTestDeviceIds(testDeviceIds)
            }

            // Child-directed treatment is TRUE when the advertising id is disabled or the user is
            // a child, and UNSPECIFIED otherwise. It is never set to FALSE, and it overwrites the
            // global value on every call.
            val tagForChildDirectedTreatmentValue =
                if (isAdvertisingIdDisabled || UserInfo.isChild()) {
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                } else {
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
                }
            Logger.debug(("GAM/AdMobAdapter - setting COPPA flag with the value of $tagForChildDirectedTreatmentValue"))
            newRequestConfigurationBuilder.setTagForChildDirectedTreatment(
                tagForChildDirectedTreatmentValue
            )
            // This global side effect explains why the programmatic paths still build a request
            // they never send.
            MobileAds.setRequestConfiguration(newRequestConfigurationBuilder.build())

            val builder = AdManagerAdRequest.Builder()
            builder.setRequestAgent("FyberFairBid_3.41.0")

            // Every request carries platform_name; the keys below are added only when their
            // condition holds.
            val extras = Bundle()
            extras.putString("platform_name", "fyber")

            // In a hybrid setup the request id travels with the ad request so it can be matched to
            // this placement request.
            if (options?.isHybridSetup == true) {
                extras.putString("placement_req_id", options.adRequestId)
                extras.putBoolean("is_hybrid_setup", true)
            }

            if (isProgrammatic) {
                extras.putString("query_info_type", "requester_type_2")
            }

            val foregroundActivity: Activity? = contextReference.foregroundActivity

            // FetchOptions take precedence, and mediationRequest is consulted only when options is
            // null. Adaptive size extras are added only for a non-MREC banner while an activity is
            // in the foreground; an MREC banner gets no size extras.
            if (options != null) {
                val bannerOptions = options.internalBannerOptions
                if (bannerOptions != null && options.adType == Constants.AdType.BANNER && bannerOptions.bannerSize != BannerSize.MREC && foregroundActivity != null) {
                    val size =
                        bannerSizeHelper.getAdSize(
                            foregroundActivity,
                            screenUtils,
                            bannerOptions
                        )
                    Logger.debug(("Requesting an ad with size: $size"))
                    extras.putInt("adaptive_banner_w", size.width)
                    extras.putInt("adaptive_banner_h", size.height)
                }
            } else if (mediationRequest != null) {
                val bannerOptions = mediationRequest.internalBannerOptions
                if (bannerOptions != null
                    && mediationRequest.adType == Constants.AdType.BANNER
                    && mediationRequest.internalBannerOptions?.bannerSize != BannerSize.MREC
                    && foregroundActivity != null
                ) {
                    val size =
                        bannerSizeHelper.getAdSize(
                            foregroundActivity,
                            screenUtils,
                            bannerOptions
                        )
                    Logger.debug(("Requesting an ad with size: $size"))
                    extras.putInt("adaptive_banner_w", size.width)
                    extras.putInt("adaptive_banner_h", size.height)
                }
            }

            // Pass along "npa" into the AdRequest.
            if (gdprConsent == 0) {
                // A consent of 1, or the initial -1 (unset), leaves the request personalized; only
                // 0 adds the npa flag.
                extras.putString("npa", "1")
            }

            // Add the "extras" Bundle to the Builder.
            if (extras.size() > 0) {
                // The extras are keyed to AdMobAdapter, so the Google SDK hands them to that
                // adapter.
                builder.addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    extras
                )
            }

            Logger.debug(("GAMAdapter - Google ads extras appended by: $extras"))

            return builder
        }
    }

    /**
     * Cached lazily by getTestModeInfo and setTestMode once the adapter is initialized.
     */
    private var deviceId: String? = null
    private val requestBuilderHelper = RequestBuilderHelper
    private val bannerSizeHelper = AdMobAdSizeUtils
    /**
     * -1 until setGdprConsent is called; buildAdRequest tests only for 0.
     */
    private var gdprConsent: Int = -1

    /**
     * A predicate for AdActivityTracker. It returns true only when the interceptor is enabled, an
     * ad is found in the activity, and its type name maps to adType. With the interceptor disabled
     * the detected type is null, so the predicate is always false. When no ad is found the type is
     * UNKNOWN, which matches only an UNKNOWN adType.
     */
    class AdTypeMatcher(private val adType: Constants.AdType) :
        (Any?) -> Boolean {
        override fun invoke(activity: Any?): Boolean {
            (activity as Activity)
            val detectedAdType = when {
                !GamInterceptor.systemInfo.enabled.value -> null
                else -> {
                    val adDetected = GamInterceptor.findAd(activity)
                    when (adDetected) {
                        null -> Constants.AdType.UNKNOWN
                        else -> runCatching {
                            // Only "reward_mb" and "interstitial_mb" are recognized; any other
                            // name, or an extraction exception, yields UNKNOWN.
                            when (GamInterceptor.adTypeName(GamInterceptor.extractData(adDetected))) {
                                "reward_mb" -> Constants.AdType.REWARDED
                                "interstitial_mb" -> Constants.AdType.INTERSTITIAL
                                else -> Constants.AdType.UNKNOWN
                            }
                        }.onFailure {
                            // Errors are logged only under DebugFlags; otherwise they are dropped
                            // silently.
                            if (DebugFlags.enabled) {
                                Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", it)
                            }
                        }
                            .getOrElse { Constants.AdType.UNKNOWN }
                    }
                }
            }
            return detectedAdType == adType
        }
    }

    /**
     * Runs after a verified display. It reads a version from field "v" of the found ad; if that
     * read fails or yields null, nothing is stored. Otherwise it builds a JSON extras string and
     * stores it with storeMetadataForInstance, keyed by adType and that version.
     */
    class StoreAdMetadataCallback(private val adType: Constants.AdType) :
        (Any?) -> Unit {
        override fun invoke(activity: Any?) {
            (activity as Activity)

            if (GamInterceptor.systemInfo.enabled.value) {
                val adDetected = GamInterceptor.findAd(activity)
                if (adDetected != null) {
                    // A reflection failure here ends the callback without storing anything,
                    // because getOrNull skips the let block.
                    runCatching { ReflectionHelper.getFieldValue("v", adDetected) as String? }
                        .onFailure {
                            if (DebugFlags.enabled) {
                                Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", it)
                            }
                        }
                        .getOrNull()?.let { version ->
                            val extras = when (val ad = GamInterceptor.findAd(activity)) {
                                // findAd runs a second time; if it now returns null, the extras
                                // are an empty string instead of JSON.
                                null -> ""
                                else -> {
                                    // Reads the payload through the field chain "d", "s", "d". A
                                    // failure or a null value both fall back to a new empty
                                    // JSONObject, so put below always has an object.
                                    val payload =
                                        runCatching {
                                            ReflectionHelper.getFieldValue(
                                                "d",
                                                ReflectionHelper.getFieldValue(
                                                    "s",
                                                    ReflectionHelper.getFieldValue("d", GamInterceptor.extractData(ad))
                                                )
                                            ) as JSONObject?
                                        }.onFailure {
                                            if (DebugFlags.enabled) {
                                                Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", it)
                                            }
                                        }
                                            .getOrDefault(JSONObject()) ?: JSONObject()

                                    // Reads field "B" through "d"; it is null when reflection
                                    // fails.
                                    val adInstance =
                                        runCatching {
                                            ReflectionHelper.getFieldValue(
                                                "B",
                                                ReflectionHelper.getFieldValue("d", GamInterceptor.extractData(ad))
                                            ) as String?
                                        }.onFailure {
                                            if (DebugFlags.enabled) {
                                                Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", it)
                                            }
                                        }
                                            .getOrNull()
                                    // Under org.json semantics, putting a null value removes the
                                    // key, so a failed read leaves ad_instance_metadata out rather
                                    // than storing null.
                                    payload.put("ad_instance_metadata", adInstance)
                                    payload.toString()
                                }
                            }
                            GamInterceptor.storeMetadataForInstance(adType, version, extras)
                        }
                }
            }
        }
    }
}
