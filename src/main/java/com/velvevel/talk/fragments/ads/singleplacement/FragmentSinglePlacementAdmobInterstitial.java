/*
 * Loads a Google Ad Manager interstitial for the profile in the fragment arguments and shows it
 * only on request. Each onResume observes the shared ad load state with the fragment as lifecycle
 * owner. Once the state reports FINISHED, loadBanner creates, targets and loads the ad a single
 * time. show displays the ad only if the fragment is added and resumed and the ad has finished
 * loading. The listener forwards load, open, close, failure and leave-application events to the
 * host activity's AdEventsListener, and on close it may finish the hosting activity, as the
 * arguments decide.
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdLoadState;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.utils.ads.AdTargetingHelper;
import com.velvevel.talk.utils.ads.singleplacement.AdClickTracker;
import com.velvevel.talk.utils.AppLogger;

public class FragmentSinglePlacementAdmobInterstitial extends FragmentSinglePlacementInterstitialBase {

    private static final String TAG="FragmentSinglePlacementAdmobInterstitial";

    private PublisherInterstitialAd mInterstitialAd;

    public static FragmentSinglePlacementAdmobInterstitial newInstance(AdProfile adProfile, boolean finishActivityOnClose) {

        Bundle args = FragmentSinglePlacementInterstitialBase.generateArgumentsBundle(adProfile, finishActivityOnClose);

        FragmentSinglePlacementAdmobInterstitial fragment = new FragmentSinglePlacementAdmobInterstitial();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        AdTargetingHelper.getLoadState(WoowApplication.getAppContext())
                .observe(this, loadState -> {
                    if (loadState == AdLoadState.FINISHED) {
                        loadBanner();
                    }
                });
    }

    private void loadBanner() {

        // The null check means only one ad is created per fragment instance, so later FINISHED
        // emissions or resumes do not reload it.
        if (mInterstitialAd == null) {
            String adUnitId = getAdProfile().getAdUnit().getId();

            AppLogger.info(TAG, "FragmentSinglePlacementAdmobInterstitial onResume() -> " + adUnitId);

            // Start loading the ad.
            mInterstitialAd = new PublisherInterstitialAd(requireContext());
            mInterstitialAd.setAdListener(new AdMobInterstitialListener());
            mInterstitialAd.setAdUnitId(adUnitId);

            mInterstitialAd.loadAd(getAdRequest());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean show() {
        // Stays false, and nothing is shown, when the fragment is not added and resumed or the ad
        // is missing or still loading.
        boolean showed = false;

        if (isVisibleToUser()) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                showed = true;
                mInterstitialAd.show();
            }
        }

        return showed;
    }

    private PublisherAdRequest getAdRequest() {

        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // Records the STARTED tracking event and adds the shared targeting before the request is
        // built.
        setTargetingData(builder);

        return builder.build();
    }

    @Override
    protected void setTargetingData(PublisherAdRequest.Builder builder) {
        super.setTargetingData(builder);

        AdTargetingHelper.applyTargeting(builder);
    }

    private class AdMobInterstitialListener extends AdListener {

        @Override
        public void onAdLoaded() {
            // A load that completes after the fragment is destroyed is not reported.
            if (shouldInterruptAdLoading()) {
                return;
            }

            getAdEventsListener().onAdLoaded(getAdProfile());
        }

        @Override
        public void onAdClicked() {
            // Clicks are recorded with the class name of the SDK's full-screen ad activity, not
            // through the events listener.
            AdClickTracker.getInstance().track("com.google.android.gms.ads.AdActivity");
        }

        @Override
        public void onAdClosed() {
            getAdEventsListener().onAdClosed(getAdProfile());

            // Runs after the close is reported, so the listener sees it before the activity may
            // finish.
            tryFinishParentActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            getAdEventsListener().onAdFailedToLoad(getAdProfile(), null, errorCode);
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app from the ad is what gets reported as a click here.
            getAdEventsListener().onAdClicked(getAdProfile());
        }

        @Override
        public void onAdOpened() {
            getAdEventsListener().onAdOpened(getAdProfile());
        }
    }
}
