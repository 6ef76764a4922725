// Stand-in for the Google Mobile Ads SDK before 20.0 (com.google.android.gms:play-services-ads), which the Maven
// registry does not serve. Only the members the app calls; ads are never delivered: every load reports
// ERROR_CODE_NO_FILL through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
