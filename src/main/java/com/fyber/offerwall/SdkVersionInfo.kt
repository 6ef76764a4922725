/*
 * Holds the app version next to a fixed SDK version string.
 */
package com.fyber.offerwall

internal class SdkVersionInfo(val appVersion: String) {
    val fairBidSdkVersion = "3.41.0"
}
