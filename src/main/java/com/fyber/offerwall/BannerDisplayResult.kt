/*
 * Error display result whose isBannerResult flag marks it as banner-specific.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult

class BannerDisplayResult(error: DisplayResult.Error) : DisplayResult(error) {
    override val isBannerResult: Boolean = true

}
