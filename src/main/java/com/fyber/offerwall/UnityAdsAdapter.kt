/*
 * Connects the Unity Ads SDK to the mediation layer: it reports capabilities, required activities
 * and permissions, checks configuration, starts the SDK and fetches interstitial, rewarded and
 * banner ads. onInit reads test mode from shared preferences or the test_mode config value, then
 * checks device support and the game_id. onStart commits mediation and privacy metadata and calls
 * UnityAds.initialize, and the initialization listener completes the adapterStarted future.
 * performNetworkFetch returns a SettableFuture that is either set at once on configuration,
 * programmatic or unknown-format failures, or handed to a load listener or banner ad to complete
 * later. Test mode is tracked twice: initialTestMode is the value the SDK was started with,
 * testMode the latest requested one.
 */
package com.fyber.offerwall

import android.content.Context
import android.content.SharedPreferences

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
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
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.user.UserInfo
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.MetaData

import java.util.EnumSet

class UnityAdsAdapter @JvmOverloads constructor(val apiWrapper: UnityAdsApiWrapper = UnityAdsApiWrapper()) : NetworkAdapter() {
   /**
    * The value passed to UnityAds.initialize; setTestMode changes it only while adapterStarted is
    * not complete with true.
    */
   @JvmField
   var initialTestMode: Boolean = false

   /**
    * The latest requested test mode; when it differs from initialTestMode, getTestModeInfo reports
    * that a restart is needed.
    */
   @JvmField
   var testMode: Boolean = false

   /**
    * Credentials count as available only when the game_id configuration value is not empty.
    */
   override fun areCredentialsAvailable(): Boolean {
      return !isConfigEmpty("game_id")
   }

   /**
    * Unity's privacy.consent is the inverse of the opt-out flag, so optOut = true commits consent
    * = false. With no application context only a warning is logged, though the superclass call has
    * already run.
    */
   override fun cpraOptOut(optOut: Boolean) {
      super.cpraOptOut(optOut)
      val applicationContext: Context? = contextReference.applicationContext
      if (applicationContext != null) {
         val metaData = MetaData(applicationContext)
         metaData.set("privacy.consent", !optOut)
         metaData.commit()
      } else {
         Logger.warn("There was no `context`, not setting cpraOptOut = $optOut")
      }
   }

   override fun getActivities(): List<String> {
      return listOf("com.unity3d.services.ads.adunit.AdUnitActivity", "com.unity3d.services.ads.adunit.AdUnitTransparentActivity", "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity", "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity")
   }

   /**
    * A null result means the adapter is usable; isOnBoard relies on this. The only disabled case
    * here is SDK_NOT_INTEGRATED, returned when the UnityAds class cannot be found on the class
    * path.
    */
   override fun getAdapterDisabledReason(): AdapterDisabledReason? {
      var reason: AdapterDisabledReason? = null
      if (!Utils.classExists("com.unity3d.ads.UnityAds")) {
         Logger.debug("UnityAdsAdapter - %s not 'on board': class %s not found in the class path. Make sure you've declared the Unity Ads dependency correctly.", marketingName, "com.unity3d.ads.UnityAds")
         reason = AdapterDisabledReason.SDK_NOT_INTEGRATED
      }

      return reason
   }

   override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
      return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)
   }

   override fun getCredentialsInfo(): List<String> {
      return listOf("Game ID: " + configuration.getValue("game_id"))
   }

   override fun getIconResource(): Int {
      return R.drawable.fb_ic_network_unityads
   }

   override fun getInstanceNameResource(): Int {
      return R.string.fb_ts_network_instance_placement_id
   }

   override fun getInterceptor(): AbstractInterceptor {
      return UnityAdsInterceptor.INSTANCE
   }

   override fun getMarketingVersion(): String {
      return UnityAds.getVersion()
   }

   override fun getMinimumSupportedVersion(): String {
      return "4.3.0"
   }

   override fun getNetwork(): Network {
      return Network.UNITYADS
   }

   override fun getPermissions(): List<String> {
      return listOf("android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET")
   }

   /**
    * The message is empty unless the requested mode differs from the one the SDK started with. For
    * example, after starting with false and then calling setTestMode(true), this returns "In order
    * to enable test mode, the app must be restarted." paired with true.
    */
   override fun getTestModeInfo(): Pair<String, Boolean> {
      return (if (testMode != initialTestMode) "In order to " + (if (testMode) "enable" else "disable") + " test mode, the app must be restarted." else "") to testMode
   }

   override fun hasTestMode(): Boolean {
      return true
   }

   /**
    * Start is reported as asynchronous because adapterStarted is completed from the initialization
    * listener, not inside onStart.
    */
   override fun isAdapterStartAsync(): Boolean {
      return true
   }

   override fun isOnBoard(): Boolean {
      return getAdapterDisabledReason() == null
   }

   override fun muteAdsOnStart(muted: Boolean) {
   }

   @Throws(AdapterException::class)
   public override fun onInit() {
      val sharedPreferences: SharedPreferences = adapterStore.sharedPreferences
      // Test mode is on if either source says so; parseBoolean yields true only for "true" in any
      // letter case, so any other config string counts as false.
      val enabled = sharedPreferences.getBoolean("test_mode_enabled", false) || java.lang.Boolean.parseBoolean(configuration.optValue("test_mode", "false"))
      initialTestMode = enabled
      testMode = enabled
      // The test-mode fields are assigned before both checks, so they keep the stored value even
      // when onInit throws.
      if (!UnityAds.isSupported()) {
         throw AdapterException(AdapterErrorCode.SDK_NOT_FOUND, "UnityAds is not supported on this device")
      }
      val gameId: String? = configuration.getValue("game_id")
      // A missing or empty game ID makes initialization fail with NOT_CONFIGURED.
      if (gameId == null || gameId.length == 0) {
         throw AdapterException(AdapterErrorCode.NOT_CONFIGURED, "UnityAds Game ID not found")
      }
   }

   public override fun onStart() {
      val applicationContext: Context? = contextReference.applicationContext
      if (applicationContext != null) {
         // The mediation name, version and nonbehavioral flag are committed before
         // UnityAds.initialize is called.
         val metaData = MediationMetaData(applicationContext)
         metaData.setName("FairBid")
         metaData.setVersion("3.41.0")
         // The user is flagged nonbehavioral when the advertising ID is disabled or the user is a
         // child; the log calls this the COPPA flag.
         val nonBehavioral = isAdvertisingIdDisabled || UserInfo.isChild()
         Logger.debug("UnityAdsAdapter - setting COPPA flag with the value of $nonBehavioral")
         metaData.set("user.nonbehavioral", nonBehavioral)
         metaData.commit()
         val gameId: String? = configuration.getValue("game_id")
         val listener: IUnityAdsInitializationListener = object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
               this@UnityAdsAdapter.adapterStarted.set(true)
            }

            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
               Logger.debug("UnityAdsAdapter - Network initialization failed - [" + error.name + "] \"" + message + "\"")
               // A failed initialization completes adapterStarted with false rather than with an
               // exception; only a missing context uses setException.
               this@UnityAdsAdapter.adapterStarted.set(false)
            }
         }
         // initialTestMode is passed, not testMode, so a change made through setTestMode after
         // start does not reach the SDK; this matches the restart message in getTestModeInfo.
         UnityAds.initialize(applicationContext, gameId, initialTestMode, listener)
         // SDK debug logging follows whether the FairBid logger is enabled.
         UnityAds.setDebugMode(Logger.isEnabled())
      } else {
         adapterStarted.setException(Throwable("There's no app context to start the adapter"))
      }
   }

   public override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
      val adType = fetchOptions.adType
      val instanceId: String = fetchOptions.networkInstanceId
      val settableFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
      // An empty network instance ID fails at once with CONFIGURATION_ERROR, and no cached ad is
      // created.
      if (instanceId.length == 0) {
         val failure = FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No placement found.")
         settableFuture.set(DisplayableFetchResult(failure))
      } else {
         when (adType) {
            Constants.AdType.INTERSTITIAL -> {
               val cachedAd = UnityAdsInterstitialCachedAd(UnityAdsInterceptor.INSTANCE, AdDisplay.newBuilder().build(), contextReference, instanceId)
               val pmnAd: PMNAd? = fetchOptions.pmnAd
               // Any programmatic request (a non-null pmnAd) is answered with NO_FILL without
               // calling the SDK.
               if (pmnAd != null) {
                  Logger.debug("UnityAdsInterstitialCachedAd - loadPmn() called. PMN = $pmnAd")
                  val failure = FetchFailure(RequestFailure.NO_FILL, "Unity Ads does not support programmatic " + cachedAd.getAdTypeName() + " yet.")
                  settableFuture.set(DisplayableFetchResult(failure))
               } else {
                  Logger.debug("UnityAdsInterstitialCachedAd - load() called")
                  // The future and the cached ad go to UnityAdsLoadListener, and this method
                  // returns the future without waiting for the load.
                  UnityAds.load(cachedAd.placementId, UnityAdsLoadListener(settableFuture, cachedAd))
               }
            }
            Constants.AdType.REWARDED -> {
               val cachedAd = UnityAdsRewardedCachedAd(UnityAdsInterceptor.INSTANCE, AdDisplay.newBuilder().build(), contextReference, instanceId)
               val pmnAd: PMNAd? = fetchOptions.pmnAd
               if (pmnAd != null) {
                  Logger.debug("UnityAdsRewardedCachedAd - loadPmn() called. PMN = $pmnAd")
                  val failure = FetchFailure(RequestFailure.NO_FILL, "Unity Ads does not support programmatic " + cachedAd.getAdTypeName() + " yet.")
                  settableFuture.set(DisplayableFetchResult(failure))
               } else {
                  Logger.debug("UnityAdsRewardedCachedAd - load() called")
                  UnityAds.load(cachedAd.placementId, UnityAdsLoadListener(settableFuture, cachedAd))
               }
            }
            Constants.AdType.BANNER -> {
               // Banners are built with screen utilities and the UI-thread executor, and they load
               // through the cached ad's own load method instead of UnityAds.load.
               val cachedAd = UnityAdsBannerCachedAd(instanceId, screenUtils, contextReference, uiThreadExecutorService, AdDisplay.newBuilder().build())
               val pmnAd: PMNAd? = fetchOptions.pmnAd
               if (pmnAd != null) {
                  Logger.debug("UnityAdsBannerCachedAd - loadPmn() called. PMN = $pmnAd")
                  val failure = FetchFailure(RequestFailure.NO_FILL, "Unity Ads does not support programmatic banners yet.")
                  settableFuture.set(DisplayableFetchResult(failure))
               } else {
                  cachedAd.load(settableFuture)
               }
            }
            Constants.AdType.UNKNOWN -> {
               // The UNKNOWN ad type is reported as an INTERNAL failure.
               val failure = FetchFailure(RequestFailure.INTERNAL, "Unknown ad format")
               settableFuture.set(DisplayableFetchResult(failure))
            }
            else -> {
            }
         }
      }

      return settableFuture
   }

   /**
    * A consent of 0 commits gdpr.consent = false and 1 commits true; any other value sets nothing,
    * but the empty metadata is still committed.
    */
   override fun setGdprConsent(gdprConsent: Int) {
      val metaData = MetaData(contextReference.applicationContext)
      when (gdprConsent) {
         0 -> metaData.set("gdpr.consent", false)
         1 -> metaData.set("gdpr.consent", true)
      }

      metaData.commit()
   }

   override fun setTestMode(testModeEnabled: Boolean) {
      testMode = testModeEnabled
      // The initial test mode can only change before the adapter has started
      if (!adapterStarted.getOrDefault(false)) {
         initialTestMode = testModeEnabled
      }
   }
}
