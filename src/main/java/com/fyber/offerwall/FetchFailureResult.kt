/*
 * Wraps a fetch failure so it can be passed around as a FetchResult2.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.FetchFailure

class FetchFailureResult(fetchFailure: FetchFailure) : FetchResult2 {
   @JvmField
   val failure: FetchFailure = fetchFailure
}
