/*
 * Creates a VerveBaseAdController for one zone, passing null as its fourth constructor argument
 * and forwarding the others unchanged.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay

class VerveAdController(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    zoneId: String,
    adDisplay: AdDisplay,
) : VerveBaseAdController(verveSDKAPIWrapper, context, zoneId, null, adDisplay)
