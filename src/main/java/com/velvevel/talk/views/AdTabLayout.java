package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;

/**
 * Tab layout with a banner ad. bannerHandled turns true with the first banner result (loaded or
 * failed), so later results are not handed on again.
 */
public class AdTabLayout extends BannerAdContainer {

    protected boolean bannerHandled;

    public AdTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setupBannerAd(int adViewId, AdPlacement adPlacement, CustomBannerAdView.BannerAdListener listener) {
        bannerHandled = false;
        bindAdView(adViewId, adPlacement, listener);
    }

    protected void onBannerResult() {
        bannerHandled = true;
        // A failed banner is taken off the screen; a loaded one stays.
        if (adView != null && adView.hasAdFailed()) {
            hideAdView();
        }
    }
}
