/*
 * Builds the flat map of device, app, user and identifier values sent with requests, as this
 * class's EventParamsSource implementation. Each call reads fresh values from the injected helpers
 * and static utilities. Optional entries are added only when their source yields a value, so a
 * missing value means a missing key rather than a null. Waiting for the app set ID can block the
 * caller for up to five seconds.
 */
package com.fyber.offerwall

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.user.UserInfo
import com.fyber.marketplace.fairbid.bridge.MarketplaceBridge
import java.util.Locale
import java.util.concurrent.TimeUnit

class SdkParamsProvider(
    context: Context,
    val idUtils: IdUtils,
    val screenUtils: ScreenUtils,
    val trackingIDsUtils: TrackingIdsUtils,
    val genericUtils: Utils,
    val fairBidStartOptions: FairBidStartOptions,
) : EventParamsSource {

    /**
     * Only the application context is kept, so the provider never holds on to the context passed
     * in.
     */
    val appContext: Context = context.applicationContext

    @Suppress("MagicNumber")
    override fun buildRequestParams(): Map<String, Any?> = HashMap<String, Any?>().apply {
        // The Amazon ID key exists only on Amazon devices and is absent everywhere else.
        if (genericUtils.isRunningOnAmazonDevice()) {
            put("amazon_device_id", idUtils.amazonDeviceId.value)
        }
        put("auto_requesting_enabled", fairBidStartOptions.autoRequestingEnabled.get())
        put("app_id", fairBidStartOptions.appId)
        put("app_name", Utils.getAppName(appContext))
        put("app_version", AppVersion.getAppVersion(appContext))
        put("bundle_id", appContext.packageName)
        put("country_code", Utils.getCountryIso(appContext))
        put("device_model", Build.MODEL)
        put("device_type", if (screenUtils.isTablet()) "tablet" else "phone")
        // language_code is left out when no locale is found. Lowercasing with Locale.US keeps the
        // result the same on every device locale, for example in Turkish where "I" would otherwise
        // become a dotless i.
        Utils.getLocale(appContext)?.let {
            put("language_code", it.language.lowercase(Locale.US))
        }
        put("os_name", "android")
        put("os_version", Build.VERSION.RELEASE)
        put("renderer_version", MarketplaceBridge.getVersion())
        put("sdk_version", "3.41.0")
        put("emulator", genericUtils.isEmulator())
        UserInfo.getRawUserId()?.also { put("user_id", it) }
        // When the lookup returns null, both AAID and advertising_tracking_enabled are left out.
        // The tracking flag is the inverse of limitAdTrackingEnabled.
        idUtils.getAdvertisingIdInfo(AD_REQ_TIMEOUT_MILLIS)?.let {
            put("AAID", it.id)
            put("advertising_tracking_enabled", !it.limitAdTrackingEnabled)
        }
        // Waits at most 5000 ms for the app set ID. A timeout or exception is only traced and the
        // keys are skipped, so the map is still returned.
        kotlin.runCatching {
            idUtils.appSetIdFuture.get(AD_REQ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        }.onFailure {
            Logger.trace(it)
        }.onSuccess {
            it?.apply {
                put("app_set_id", id)
                // The scope key is skipped when scope is null or empty.
                if (!TextUtils.isEmpty(scope)) put("app_set_id_scope", scope)
            }
        }
        put("install_id", trackingIDsUtils.getInstallId())
    }

    companion object {
        private const val AD_REQ_TIMEOUT_MILLIS = 5000L
    }
}
