/*
 * Runs an ad waterfall for one placement. When lifecycleObserver's onCreate runs, it waits for the
 * network and the fraud checker's initial check if needed, then reads the placement's profiles
 * from the ad config and turns them into ad items. Each step runs a fraud check and then shows the
 * next item's fragment, and a failed ad moves on to the next item while items remain. Ad fragments
 * report back through the inner events listener, which updates the shared AdFlowState and tells
 * PlacementController whether an ad is shown. setProfiles resets currentIndex and only nextItem
 * advances it.
 */
package com.velvevel.talk.utils.ads.singleplacement;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.adsconfig.biz.entities.AdFormat2;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacementConfig;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;
import com.velvevel.talk.fragments.ads.singleplacement.ManagedAdFragment;
import com.velvevel.talk.fragments.ads.singleplacement.SizedAdFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.LifecycleState;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.adsconfig.repo.AdsConfigRepository;
import com.velvevel.talk.utils.ads.AdLogger;
import com.velvevel.talk.utils.ads.AdFragmentWrapper;

import java.util.ArrayList;
import java.util.List;

public class AdWaterfallSinglePlacement implements LifecycleOwner {

    // main arrays -> waterfall
    private List<AdProfile> adProfiles;
    /**
     * Kept parallel to adProfiles: setProfiles adds to both lists together, so index i in each
     * refers to the same profile.
     */
    private List<AdFragmentWrapper> adItems;

    // AD settings
    private AdPlacement adPlacement;

    // callback listener
    private AdEventsListener listener;
    /**
     * Shared with the events listener. show and onAdSucceeded read its loaded flag so that no
     * second fragment is started while an ad is loaded.
     */
    private AdFlowState flowState;

    // Android specifics
    @NonNull
    private LifecycleOwner hostOwner;
    @NonNull
    private FragmentManager fragmentManager;

    private boolean useOwnLifecycle = false;
    private LifecycleRegistry lifecycleRegistry;
    /**
     * Tag of the single ad fragment this placement manages; showAdFragment and isFragmentClosable
     * look the fragment up by this tag.
     */
    private final String fragmentTag = "adFragment";

    /**
     * -1 means no container was set; banner fragments are then not added.
     */
    private int containerId = -1;

    /**
     * Index of the item that nextItem hands out next; hasItemAt compares it with the profile
     * count.
     */
    private int currentIndex = 0;
    private Application.ActivityLifecycleCallbacks activityCallbacks = null;

    /**
     * Attached to the host lifecycle by observeLifecycle. Its onCreate brings up this object's own
     * lifecycle and starts the waterfall, and its onDestroy releases what was registered.
     */
    private LifecycleState lifecycleObserver = new LifecycleState() {
        private BroadcastReceiver receiver;

        @Override
        public void onCreate() {

            // getLifecycle returns null until this runs. The registry is moved straight to STARTED
            // so it can act as an owner for the config observer.
            lifecycleRegistry = new LifecycleRegistry(AdWaterfallSinglePlacement.this);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

            // Observing is put off while there is no network or the fraud checker has not
            // finished. The receiver starts it once the completion broadcast arrives.
            if (!DeviceUtils.isAppNetworkConnected() || !AppContainer.getInstance().getAdMeFraudChecker().isCheckCompleted()) {
                // wait for the fraud check to complete before observing the ad config
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        final String action = intent.getAction();
                        if ("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE".equals(action)) {
                            // The check is read again here, so a broadcast that arrives while the
                            // check is still incomplete starts nothing.
                            if (AppContainer.getInstance().getAdMeFraudChecker().isCheckCompleted()) {
                                startObserving();
                            }
                        }
                    }
                };
                final IntentFilter filter = new IntentFilter("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE");
                AppUtils.registerAppReceiver(WoowApplication.getInstance(), receiver, filter);
            } else {
                startObserving();
            }

            // Finishes any ad activity tracked earlier, then tracks newly created ones so that
            // onDestroy can finish them.
            ActivityTracker.getInstance().finishActivity("com.google.android.gms.ads.AdActivity");
            activityCallbacks = ActivityTracker.getInstance().registerCallbacks(activity -> trackAdActivity(activity));
        }

        @Override
        public void onDestroy() {

            // Moving the own registry to DESTROYED lets LiveData drop any observer bound to this
            // owner.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

            // adObserver is assigned only in startObserving, so this call depends on whether
            // observing ever started.
            AdsConfigRepository.getInstance().getConfig().removeObserver(adObserver);
            hostOwner.getLifecycle().removeObserver(lifecycleObserver);

            BackendApi.getInstance().cancelRequests("LSCheckAdsAllowedRequest");
            BackendApi.getInstance().cancelRequests("AdMeCheckAdsAllowedRequest");

            if (receiver != null) {
                unregisterReceiver();
            }

            ActivityTracker.getInstance().unregisterCallbacks(activityCallbacks);
            ActivityTracker.getInstance().finishActivity("com.google.android.gms.ads.AdActivity");
        }

        private void unregisterReceiver() {
            // Any exception from unregistering is ignored, and in that case receiver stays set.
            try {
                WoowApplication.getAppContext().unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception ignored) {
            }
        }

        private void trackAdActivity(Activity activity) {
            // The match is by substring of the class name, so any activity whose class name
            // contains this string is tracked.
            if (activity.getClass().getName().contains("com.google.android.gms.ads.AdActivity")) {
                ActivityTracker.getInstance().trackActivity(activity);
            }
        }
    };

    // PROFILES

    private Observer<AdConfig2> adObserver;

    // CONTROLLERS

    private PlacementController controller;

    /**
     * Only stores collaborators; nothing runs until start or load attaches the lifecycle observer.
     * Call setAdPlacement before that, because several methods switch on adPlacement, and a switch
     * on a null enum throws NullPointerException.
     */
    public AdWaterfallSinglePlacement(@NonNull LifecycleOwner hostOwner, @NonNull FragmentManager fragmentManager) {

        this.hostOwner = hostOwner;
        this.fragmentManager = fragmentManager;
        this.flowState = new AdFlowState();

        this.listener = new PlacementEventsListener();
        this.controller = new PlacementController();
    }

    public void setAdPlacement(AdPlacement adPlacement) {
        this.adPlacement = adPlacement;
    }

    private boolean hasCurrentItem() {
        return hasItemAt(0);
    }

    /**
     * True only when the tagged fragment is a ManagedAdFragment whose isAdEnabled is true. No
     * fragment, or a fragment of another type, gives false.
     */
    public boolean isFragmentClosable() {

        boolean enabled = false;

        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment instanceof ManagedAdFragment) {

            ManagedAdFragment managedAdFragment = (ManagedAdFragment) fragment;
            enabled = managedAdFragment.isAdEnabled();
        }

        return enabled;
    }

    public void observeLifecycle() {
        hostOwner.getLifecycle().addObserver(lifecycleObserver);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {

        return lifecycleRegistry;
    }

    // LISTENERS (helper for CALLBACKS)

    public AdPlacementListener getListener() {

        // getListener, getAdEventsListener and getPlacementView all return the same
        // PlacementEventsListener instance, typed differently.
        return listener;
    }

    /** The listener the ad fragments of this placement report to. */
    public AdEventsListener getAdEventsListener() {

        return listener;
    }

    public AdPlacementListener getPlacementView() {

        return listener;
    }

    public void setPlacement(AdPlacement adPlacement) {
        setAdPlacement(adPlacement);
    }

    /** Container view id the banner fragments are added to. */
    public void setFragContainerLayoutRes(int containerId) {
        this.containerId = containerId;
    }

    /** Receives whether the placement ended up showing an ad. */
    public void setAdWaterfallListenerSinglePlacement(SinglePlacementAdListener placementListener) {
        controller.setListener(placementListener);
    }

    /** Starts the waterfall with the host's lifecycle (set the placement first). */
    public void start() {
        // start and load do the same thing: both only attach lifecycleObserver, and the waterfall
        // begins when its onCreate runs.
        observeLifecycle();
    }

    public void load() {
        observeLifecycle();
    }

    /**
     * Shows the placement's ad when one is loaded; otherwise asks for the next profile of the
     * waterfall, if any is left.
     */
    public void show() {
        if (flowState.isLoaded()) {
            setControllerVisible(true);
        } else if (hasCurrentItem()) {
            // Each call made while nothing is loaded starts a new fraud check before the next item
            // is shown.
            loadOrStop();
        }
    }

    /**
     * Result of the fraud check: true goes on to the next ad fragment, false stops the placement.
     */
    private void onResult(boolean result) {
        if (result) {
            onAdSucceeded();
        } else {
            onAdFailed();
        }
    }

    // AD LIFECYCLE

    private void loadOrStop() {

        // This checks the profile list, not the items left. Once currentIndex has passed the end,
        // the later nextItem returns null and nothing is shown.
        if (adProfiles == null || adProfiles.isEmpty()) {

            AdLogger.logOverallStatus(adPlacement, RefreshStatus.STOPPED);
            controller.unavailable();
        } else {

            requestAds();
        }
    }

    private void setControllerVisible(boolean visible) {
        if (visible) {
            controller.show();
        } else {
            controller.hide();
        }
    }

    private void notifyAdClicked() {

        // Click and load events go to the fraud checker only for the call-screen, after-call and
        // in-app interstitial placements; other placements are ignored.
        switch (adPlacement) {
            case CALL_SCREEN:
            case AFTER_CALL:
            case IN_APP_INTERSTITIAL:
                AppContainer.getInstance().getAdMeFraudChecker().trackAdClicked();
                break;
            default:
                break;
        }
    }

    private void notifyAdLoaded() {

        switch (adPlacement) {
            case CALL_SCREEN:
            case AFTER_CALL:
            case IN_APP_INTERSTITIAL:
                AppContainer.getInstance().getAdMeFraudChecker().trackAdLoaded();
                break;
            default:
                break;
        }
    }

    private void showAdFragment() {

        // Taking the item advances currentIndex even when the fragment is not added afterwards.
        AdFragmentWrapper adItem = nextItem();
        if (adItem == null) return;

        // Marks a new attempt; loaded stays false until the fragment reports onAdLoaded.
        flowState.markStarted();

        AdFormat2 format = adItem.getAdProfile().getAdFormat();

        // Without Wi-Fi an interstitial is skipped. Its item is already used up, so loadOrStop
        // runs another fraud check that leads to the following item.
        if (format == AdFormat2.INTERSTITIAL && !DeviceUtils.isWifiConnected()) {
            loadOrStop();
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // remove old ad
        Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (existingFragment != null) {
            // keep an existing ad fragment of the same kind
            if (format == AdFormat2.INTERSTITIAL && existingFragment instanceof ManagedAdFragment) {
                // Returning drops the transaction, which is still empty; the item taken above is
                // not shown.
                return;
            }
            if (format == AdFormat2.BANNER && existingFragment instanceof SizedAdFragment) {
                return;
            }
            transaction.remove(existingFragment);
        }

        // add a new one
        Fragment newFragment = adItem.createFragment();
        // Interstitials are added without a container. Other formats need containerId, so when it
        // is -1 only the removal, if any, gets committed.
        if (format == AdFormat2.INTERSTITIAL) {
            transaction.add(newFragment, fragmentTag);
        } else if (containerId != -1) {
            transaction.add(containerId, newFragment, fragmentTag);
        }

        if (transaction.isEmpty()) return;

        // Without the own lifecycle, the transaction is committed only when the host is at least
        // STARTED; otherwise it is left uncommitted.
        if (useOwnLifecycle) {
            transaction.commitAllowingStateLoss();
        } else if (hostOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            transaction.commit();
        }
    }

    // LOGICS

    private void setProfiles(List<AdProfile> adProfiles) {

        // A null list leaves the earlier profiles and index as they were. A non-null list restarts
        // the waterfall at index 0.
        if (adProfiles == null) return;

        currentIndex = 0;

        this.adProfiles = null;
        this.adItems = null;

        this.adProfiles = new ArrayList<>();
        this.adItems = new ArrayList<>();

        // Profiles that yield no item are dropped. Example: for AFTER_CALL with profiles [ADG,
        // another network], only the ADG one is kept, so both lists end with size 1.
        for (AdProfile adProfile : adProfiles) {

            AdFragmentWrapper item = createItem(adProfile);
            if (item == null) continue;

            this.adProfiles.add(adProfile);
            this.adItems.add(item);
        }
    }

    private AdFragmentWrapper createItem(AdProfile adProfile) {

        AdFragmentWrapper adItem = null;

        // Only ADG profiles become items, and createAdItem builds them only for AFTER_CALL; every
        // other combination returns null and setProfiles skips it.
        switch (adProfile.getAdNetwork()) {
            case ADG:

                adItem = createAdItem(adProfile);
                break;
            default:
                break;
        }

        return adItem;
    }

    private AdFragmentWrapper createAdItem(AdProfile adProfile) {

        AdFragmentWrapper ad = null;

        switch (adPlacement) {
            case AFTER_CALL:

                ad = new AdgAd(adProfile);
                break;
            default:
                break;
        }

        return ad;
    }


    private AdFragmentWrapper nextItem() {

        if (!hasCurrentItem()) {
            return null;
        }

        AdFragmentWrapper adItem = adItems.get(currentIndex);
        currentIndex++;

        return adItem;
    }

    /**
     * True when currentIndex + indexDiff is a valid index. Example: with 2 profiles, currentIndex
     * 1 gives true and currentIndex 2 gives false.
     */
    private boolean hasItemAt(int indexDiff) {

        boolean has = false;

        if (adProfiles != null && !adProfiles.isEmpty()) {
            has = currentIndex > -1 && currentIndex + indexDiff < adProfiles.size();
        }

        return has;
    }

    // WATERFALL REFRESH

    private void startObserving() {

        AdLogger.logOverallStatus(adPlacement, RefreshStatus.STARTED);

        controller.prepare();

        adObserver = new Observer<AdConfig2>() {
            @Override
            public void onChanged(AdConfig2 adConfig) {

                // Because the observer removes itself on the first value, the waterfall is built
                // once per startObserving call and not again on later config updates.
                AdsConfigRepository.getInstance().getConfig().removeObserver(this);

                // A missing or expired config triggers a refresh, but this pass still uses the
                // value it received.
                if (adConfig == null || adConfig.isExpired()) {
                    AdsConfigRepository.getInstance().refresh();

                }

                List<AdProfile> placementProfiles = null;

                // A placement missing from the config gives null profiles, which setProfiles
                // ignores. loadOrStop then works on whatever list was set before, or on none.
                if (adConfig != null && adConfig.getPlacements().containsKey(adPlacement)) {
                    AdPlacementConfig placementConfig = (AdPlacementConfig) adConfig.getPlacements().get(adPlacement);
                    placementProfiles = (List<AdProfile>) placementConfig.getProfiles();
                }

                setProfiles(placementProfiles);

                AdLogger.logWaterfall(adPlacement, adProfiles);

                loadOrStop();
            }
        };

        // LiveData delivers to the observer only while the chosen owner is at least STARTED, and
        // drops it when that owner is destroyed.
        LifecycleOwner lco = useOwnLifecycle ? this : hostOwner;
        AdsConfigRepository.getInstance().getConfig().observe(lco, adObserver);
    }

    /**
     * The fraud check failed, so the placement is logged as stopped and the host is told there is
     * no ad.
     */
    private void onAdFailed() {

        AdLogger.logAntiFraudCheck(adPlacement, RefreshStatus.FAILED);
        AdLogger.logOverallStatus(adPlacement, RefreshStatus.STOPPED);
        controller.hide();
    }

    private void onAdSucceeded() {

        AdLogger.logAntiFraudCheck(adPlacement, RefreshStatus.SUCCEEDED);

        // While an ad is loaded, a passing check shows nothing new.
        if (!flowState.isLoaded()) {
            showAdFragment();
        }
    }

    private void requestAds() {

        AdLogger.logAntiFraudCheck(adPlacement, RefreshStatus.STARTED);

        // Other placements only log the start. No check runs for them, so onResult is never
        // called.
        switch (adPlacement) {
            case CALL_SCREEN:
            case AFTER_CALL:
            case IN_APP_INTERSTITIAL:

                AppContainer.getInstance().getAdMeFraudChecker().checkFraud(result -> onResult(result));

                break;
            default:
                break;
        }
    }

    // LISTENER HANDLE

    private class PlacementEventsListener implements AdEventsListener {

        private final String tag = "AdEventsListener";

        private String describeProfile(AdProfile p) {

            return adPlacement + ", " + p.getAdNetwork() + ", " + p.getAdFormat();
        }

        @Override
        public AdPlacement getPlacement() {

            return adPlacement;
        }

        @Override
        public void onAdClicked(AdProfile adProfile) {

            AppLogger.debug(tag, "onAdClicked() -> " + describeProfile(adProfile));

            // A click sets the failed flag; the next markLoaded or markStarted clears it.
            flowState.markFailed();

            notifyAdClicked();
        }

        @Override
        public void onAdFailed(AdProfile adProfile, String errorMsg, int errorCode) {

            AdLogger.logItemStatus(adPlacement, adProfile, RefreshStatus.FAILED);

            AppLogger.debug(tag, "onAdFailedToLoad() -> " + describeProfile(adProfile) + "; errorMsg: " + errorMsg + "; errorCode: " + errorCode);

            // Clearing drops the loaded flag, so the next passing check can start another
            // fragment.
            flowState.clear();

            // The waterfall continues only while hasCurrentItem holds; otherwise the placement is
            // logged as failed and hidden.
            if (hasCurrentItem()) {

                loadOrStop();
            } else {

                AdLogger.logOverallStatus(adPlacement, RefreshStatus.FAILED);

                setControllerVisible(false);
            }
        }

        @Override
        public void onAdClosed(AdProfile adProfile) {

            AppLogger.debug(tag, "onAdClosed() -> " + describeProfile(adProfile));

            // Resetting the flags means the next show call starts a new attempt instead of
            // reporting the closed ad.
            flowState.clear();
        }

        @Override
        public void onAdLoaded(AdProfile adProfile) {

            AdLogger.logItemStatus(adPlacement, adProfile, RefreshStatus.SUCCEEDED);
            AdLogger.logOverallStatus(adPlacement, RefreshStatus.SUCCEEDED);

            // A load clears the fraud checker's pending-ad flag.
            AppContainer.getInstance().getAdMeFraudChecker().setAdPending(false);

            AppLogger.debug(tag, "onAdLoaded() -> " + describeProfile(adProfile));

            flowState.markLoaded();

            // Interstitial loads are not passed to notifyAdLoaded. Other formats are, and only for
            // the three tracked placements.
            if (adProfile.getAdFormat() != AdFormat2.INTERSTITIAL) {

                notifyAdLoaded();
            }

            setControllerVisible(true);
        }
    }
}
