/*
 * Adds banner ad handling on top of the tabbed root layout: a subclass calls initAdView to bind a
 * CustomBannerAdView and its targeting, and visibility changes then move the ad between loading,
 * showing and pausing. canShowAd gathers the conditions: visible to the user, no ad-free purchase,
 * a bound view not marked failed, network access, and the account's ads status. showOrLoadAd acts
 * only when all of them hold. refreshAd re-runs this and hides the banner when ads are off or the
 * device is offline.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.talk.exceptions.ServiceException;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;

/**
 * Main purpose is to consume the ad state (loading, show, fail to load, refresh, etc)
 */
public class TabbedAdFragRootLayout extends TabbedFragRootLayout {

    protected boolean visibleToUser;
    protected CustomBannerAdView adView;
    protected CustomBannerAdView.AdTargeting adTargeting;

    public TabbedAdFragRootLayout(Context context) {
        super(context);
    }

    public TabbedAdFragRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedAdFragRootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Until this runs adView is null and the ad methods return without effect; the id must name a
     * CustomBannerAdView in this layout, else the cast or the listener call throws.
     */
    protected void initAdView(int adResource, CustomBannerAdView.AdTargeting adTarget, CustomBannerAdView.BannerAdListener adListener) {
        adView = (CustomBannerAdView) this.findViewById(adResource);
        adView.setBannerAdListener(adListener);
        adTargeting = adTarget;
    }

    public void destroyAds(){
        destroyAdView();
    }

    public void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Ads count as enabled only when the ads status equals "ON" exactly; a ServiceException while
     * reading the session turns them off.
     */
    protected boolean isAdEnabled() {
        try {
            return AppContainer.getInstance().getUserSession().getAccountSettings().getAdsStatus().equals("ON");
        } catch (ServiceException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setVisibleToUser(boolean visibleToUser){
        this.visibleToUser=visibleToUser;
        if(this.visibleToUser){
            showOrLoadAd();
        }else{
            //PAUSE
            pauseAd();
        }
    }

    protected void hideAdView() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.setAutoRefreshEnabled(false);
        }
    }

    protected void loadAd() {
        if(adView==null)return;
        // Skips the request while one is in flight or already done, so repeated visibility changes
        // do not start duplicate loads.
        if (!adView.isLoaded() && !adView.isLoading()) {
            adView.loadAd(adTargeting);
        }
    }

    protected void showAd() {

        if(adView==null)return;

        if (adView.isLoaded() && adView.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.VISIBLE);
        }

        // resume runs even while the ad is still loading and hidden; a later call makes it visible
        // once loaded.
        adView.resume();
    }

    protected void pauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void hideAds(){
        hideAdView();
    }

    protected boolean canShowAd(){
        // The adView null check comes before isAdFailed so the && chain never dereferences a
        // missing view.
        return visibleToUser && !AppContainer.getInstance().getPurchaseManager().isAdFree() && adView != null && !adView.isAdFailed() && AppUtils.isNetworkAvailable(getContext()) && isAdEnabled();
    }

    /**
     * @return boolean, true if the ad was marked as failed
     */
    public boolean isAdFailed(){
        if(adView!=null){
            return adView.isAdFailed();
        }
        return false;
    }

    /**
     * mark the ad as failed
     */
    public void markAdFailed(){
        if(adView!=null){
            adView.setAdFailed(true);
        }
    }

    /**
     * clear the failed mark of the ad
     */
    public void clearAdFailed(){
        if(adView!=null){
            adView.setAdFailed(false);
        }
    }

    public void showOrLoadAd() {
        if(!canShowAd()){
            return;
        }

        try {
            // The profile is attached before showing or loading; if the session cannot supply it,
            // the ad goes on without it.
            adView.setUserProfile(AppContainer.getInstance().getUserSession().getUserProfile());
        } catch (ServiceException e) {
           e.printStackTrace();
        }

        if (adView.isLoaded() || adView.isLoading()) {
            showAd();
        } else {
            // reset runs before loadAd, which only requests when the view is neither loaded nor
            // loading.
            adView.reset();
            loadAd();
        }
    }

    public void refreshAd() {
        // visibleToUser is not checked here; showOrLoadAd still applies the full canShowAd test.
        if( isAdEnabled() && AppUtils.isNetworkAvailable(getContext())){
            showOrLoadAd();
        }else{
            hideAds();
        }
    }
}
