/*
 * Adds a banner ad slot to the email validation layout. A subclass calls bindAdView() to find and
 * configure the ad view; until then adView is null and most methods return early.
 * setVisibleToUser() drives the flow: becoming visible calls showAd(), which runs the canShowAd()
 * gates, hands over the user profile, then either starts the first load with auto refresh or
 * resumes an ad already loading or resolved; becoming hidden pauses it.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.ads.AdUtils;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;

public class BannerAdContainer extends EmailValidationView implements BannerAdLayout {

    protected CustomBannerAdView adView;
    protected boolean visibleToUser;

    public BannerAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All five checks must pass and each failing one returns false, so an ad marked as failed
     * stays off until resetAdFailed() is called.
     */
    protected boolean canShowAd() {

        if (!visibleToUser) {
            return false;
        }

        if (AdUtils.isAdsDisabled()) {
            return false;
        }

        if (adView == null || adView.hasAdFailed()) {
            return false;
        }

        if (!DeviceUtils.isNetworkConnected(getContext())) {
            return false;
        }

        if (!isAdEnabled()) {
            return false;
        }

        return true;

    }

    public void refreshAd() {
        loadAd();
    }

    public void loadAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    protected void bindAdView(int adViewId, AdPlacement adPlacement, CustomBannerAdView.BannerAdListener loggingListener) {
        adView = findViewById(adViewId);
        adView.configure(adPlacement);
        adView.setBannerAdListener(loggingListener);
    }

    /**
     * True only when the account's ads state is exactly "ON"; a TalkException from the session
     * lookup counts as off.
     */
    protected boolean isAdEnabled() {

        try {
            return (AppContainer.getInstance().getUserSession().getAccountSettings().getAdsState().equals("ON"));
        } catch (TalkException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    protected void startAutoRefresh() {

        if (adView == null) {
            return;
        }

        // Starts the first load only while nothing is loading and the ad type is still unresolved;
        // otherwise nothing happens.
        if (!adView.isLoading() && !adView.isAdTypeResolved()) {
            adView.tryLoadAd();
            adView.setAutoRefreshEnabled(true);
        }
    }

    public void showAd() {

        if (!canShowAd()) {
            return;
        }

        try {
            adView.setUserProfile(AppContainer.getInstance().getUserSession().getUserProfile());
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // Same condition as startAutoRefresh(), so markResumed() runs just before a first load,
        // and any later call resumes instead.
        if (!adView.isLoading() && !adView.isAdTypeResolved()) {
            adView.markResumed();
            startAutoRefresh();
        } else {
            resumeAd();
        }
    }

    public void pauseAd() {
        if (adView != null) {
            adView.pauseAds();
        }
    }

    public void hide() {
        hideAdView();
    }

    protected void hideAdView() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.setAutoRefreshEnabled(false);
        }
    }

    public void resetAdFailed() {
        if (adView != null) {
            adView.setAdFailed(false);
        }
    }

    public void resumeAd() {

        if (adView == null) {
            return;
        }

        // An ad that was hidden becomes visible again before resuming.
        if (adView.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.VISIBLE);
        }

        adView.resumeAds();
    }

    /**
     * When ads are enabled and the device is online, showAd() still applies its other gates, so a
     * view not visible to the user is neither shown nor hidden here.
     */
    public void refreshIfAllowed() {
        if (isAdEnabled() && DeviceUtils.isNetworkConnected(getContext())) {
            showAd();
        } else {
            hide();
        }
    }

    /**
     * The flag is stored first because canShowAd() reads it.
     */
    public void setVisibleToUser(boolean visibleToUser) {

        this.visibleToUser = visibleToUser;

        if (visibleToUser) {
            showAd();
        } else {
            pauseAd();
        }
    }

}
