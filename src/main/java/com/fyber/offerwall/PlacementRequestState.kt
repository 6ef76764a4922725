package com.fyber.offerwall

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

/**
 * State of one placement request. Most fields are optional because they are filled in as the
 * request moves forward.
 */
class PlacementRequestState(
    val placement: Placement,
    val adUnit: AdUnit,
    val mediationRequest: MediationRequest,
    val createdAtMs: Long,
    val lastFillTimeMs: Long,
    val waterfallAuditResult: WaterfallAuditResult? = null,
    val resultProvider: ResultProvider? = null,
    val adapterState: AdapterState? = null,
    val networkResult: NetworkResult? = null,
    val requestType: RequestMode? = null,
    val fallbackType: RequestMode? = null
) {
    /**
     * Returns the final result of the request, falling back to a fallback state if no result is found.
     */
    fun getEffectiveResult(): AuctionOutcome =
        resultProvider?.provideResult() ?: AuctionOutcome.Fallback(lastFillTimeMs)

    /**
     * Indicates whether the request has a successful fetch result.
     */
    fun hasSuccessfulFetch(): Boolean = networkResult?.fetchResult?.isSuccess == true

    /**
     * Returns the time at which the fill cooldown after the last fill ends.
     */
    val cooldownTime: Long by lazy {
        // The setting is in seconds and defaults to 120. For example, a last fill at 5_000 ms
        // gives 5_000 + 120 * 1000 = 125_000. The value is computed once, on first read.
        lastFillTimeMs + adUnit.settings.get("fill_cooldown_time", 120) * 1000L
    }

    /**
     * WATERFALL and AUCTION keep an empty label and are not fallbacks. Both waterfall fallbacks
     * share the label "waterfall".
     */
    enum class RequestMode(val label: String = "", val isFallback: Boolean = false) {
        WATERFALL,
        AUCTION,
        WATERFALL_FALLBACK(label = "waterfall", isFallback = true),
        DTX_FALLBACK(label = "exchange", isFallback = true),
        WATERFALL_DTX_FALLBACK(label = "waterfall", isFallback = true)
    }
}
