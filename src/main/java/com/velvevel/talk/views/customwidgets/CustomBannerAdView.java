/*
 * Shows one banner slot whose ad comes from an ordered waterfall of ad-network loaders built from
 * the remote ad config. tryLoadAd reads the config once and turns the placement's profiles into a
 * chain of AdLoader items. It then runs the fraud check and, if that passes, starts the chain.
 * Each network callback is filtered by isLoadStale before it shows its view or hands over to the
 * fallback. Successes and total failures both reschedule a refresh on the handler at the
 * placement's interval, and pause, resume and visibility gate that timer. configure must run
 * before tryLoadAd, and destroy ends the view's own lifecycle and frees every network's views.
 */
package com.velvevel.talk.views.customwidgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Priority;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener;
import com.socdm.d.adgeneration.utils.LogUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.adsconfig.biz.entities.AdFormat2;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacementConfig;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;
import com.velvevel.talk.adsconfig.biz.exceptions.AlreadyInitializedException;
import com.velvevel.talk.adsconfig.biz.exceptions.NotInitializedException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.GifLoader;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.ads.AdLogger;
import com.velvevel.talk.utils.ads.AdUtils;
import com.velvevel.talk.utils.ads.ChainedAdItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * FrameLayout that hosts whichever network view won the last load and acts as its own
 * LifecycleOwner, so it can observe the config LiveData without a host screen. Its fields are read
 * and written from SDK, LiveData and Handler callbacks with no locking.
 */
@SuppressWarnings("FieldCanBeLocal")
public class CustomBannerAdView extends FrameLayout implements LifecycleOwner {
    /**
     * Names a network for releaseOtherNetworks, which keeps that network's current view and
     * releases every PubMatic or ADG view of the other one.
     */
    private enum AdNetwork {
        ADMOB_BANNER, ADMOB_NATIVE, PUBMATIC, ADG, INMOBI, APPLOVIN
    }

    private LifecycleRegistry lifecycleRegistry;

    private boolean configured;
    /**
     * Replaced once by configure with the placement prefixed, e.g. "CHAT_CUSTOM_BANNER -
     * CUSTOM_BANNER_AD_VIEW" when the placement prints as its enum name.
     */
    private String logTag = "CUSTOM_BANNER_AD_VIEW";

    private AdPlacement placement;
    /**
     * True from tryLoadAd until loadAdIfAllowed runs, an empty result hides the view, or an ad is
     * received. While true, tryLoadAd returns early, no refresh is scheduled and isLoadStale drops
     * every network result callback.
     */
    private boolean loadingInProgress;
    private List<AdProfile> adWaterfall;
    /**
     * Profile of the loader whose observeStatus ran last; result callbacks from any other profile
     * are treated as stale. Cleared whenever the waterfall is rebuilt.
     */
    private AdProfile lastLoadedProfile;
    /**
     * Head of the loader chain; later loaders are reached through getNextAd. Rebuilt on every
     * config delivery in tryLoadAd, after the previous chain has been stopped.
     */
    private AdLoader loaderChain;
    /**
     * Delay between refreshes, taken from the placement's timeoutSeconds. Zero is also the value
     * when the placement is missing from the config, and it turns refreshing off in
     * scheduleRefresh.
     */
    private long refreshIntervalMillis;
    private boolean autoRefreshEnabled = true;
    /**
     * Bound to the looper of the thread that built the view and used only for the refresh timer,
     * which is why cancelScheduledRefresh can clear all of its callbacks at once.
     */
    private final Handler handler = new Handler();
    private boolean paused;
    /**
     * Set when pauseAds arrives while a load is in progress. The next failure that reaches
     * displayAd then ends the waterfall instead of moving on. Cleared by resumeAds, resetLoadState
     * and a received ad.
     */
    private boolean fallbackPending;
    private BannerAdListener bannerAdListener;

    private com.pubmatic.sdk.openwrap.banner.POBBannerView pubmaticBanner;
    /**
     * The previous* fields hold the view from the last success of that network, so it can still be
     * destroyed one success later, after a newer view has replaced it.
     */
    private com.pubmatic.sdk.openwrap.banner.POBBannerView previousPubmaticBanner;
    private ADG adgView;
    private ADG previousAdgView;
    private View adgNativeView;
    private View previousAdgNativeView;
    private MaxAd maxAd;
    private MaxNativeAdLoader maxNativeAdLoader;

    private WoowUserProfile userProfile;
    private boolean adFailed;
    /**
     * Format of the last received ad. It is never cleared here, so once any ad has loaded,
     * isAdTypeResolved stays true and resumeAds re-enables auto-refresh.
     */
    private AdFormat2 creativeType;

    private OrientationEventListener orientationListener;
    /**
     * Configuration.orientation value at the last check, so the sensor listener reacts only to
     * portrait/landscape switches and not to every angle reading.
     */
    private int lastOrientation;
    private String adDescription;
    /**
     * Weak, so a replaced native layout is not kept alive by this view; reapplyAdText does nothing
     * once the referent is gone.
     */
    private WeakReference<AppCompatTextView> adDescriptionView;

    public CustomBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own LifecycleOwner, created and started here, so LiveData observers are
        // active from construction until destroy.
        initLifecycle();
    }

    /**
     * Tears the view down for good. Driving the lifecycle to DESTROYED first makes LiveData drop
     * this view as owner and ignore new observe calls for it. It also makes isLoadStale reject
     * every later network result. After that, the timer, the loaders, all network ads and the
     * child views are released.
     */
    public void destroy() {
        AppLogger.debug(logTag, "destroy()");
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        setAutoRefreshEnabled(false);
        cancelLoaders();
        releaseAllAds();
        removeAllViews();
    }

    /**
     * Must be called exactly once, before tryLoadAd; a second call throws
     * AlreadyInitializedException. The placement's string form is prefixed to the log tag.
     */
    public void configure(AdPlacement placement) {
        if (configured) {
            throw new AlreadyInitializedException();
        }

        this.placement = placement;
        logTag = String.format("%s - %s", placement, logTag);
        configured = true;
    }

    /**
     * Set by onLoadFailed; cleared by pauseAds and by any received ad.
     */
    public boolean hasAdFailed() {
        return adFailed;
    }

    /**
     * True once any network has delivered an ad; see creativeType.
     */
    public boolean isAdTypeResolved() {
        return creativeType != null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public WoowUserProfile getUserProfile() {
        return userProfile;
    }

    public boolean isLoading() {
        return loadingInProgress;
    }

    /**
     * Stops refreshing and pauses the ADG view if one exists; also clears adFailed.
     */
    public void pauseAds() {
        paused = true;
        adFailed = false;
        // loadingInProgress is only set before loadAdIfAllowed runs, so this records a pause
        // during the config or fraud phase; displayAd then stops the waterfall instead of falling
        // back.
        if (loadingInProgress) {
            fallbackPending = true;
        }
        cancelScheduledRefresh();
        // Pauses the current ADG view, or the previous one when there is no current one; PubMatic
        // and AppLovin views are left as they are.
        if (adgView != null) {
            adgView.pause();
        } else if (previousAdgView != null) {
            previousAdgView.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Baseline for the orientation listener, taken on every attach.
        lastOrientation = getResources().getConfiguration().orientation;

        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {

                // Only native creatives have their description text reapplied.
                if (!isNativeAd()) {
                    return;
                }

                int currentOrientation = getResources().getConfiguration().orientation;

                // The sensor fires continuously; comparing configuration orientation values turns
                // that into one reapplyAdText call per portrait/landscape change.
                if (currentOrientation == lastOrientation) {
                    return;
                }

                lastOrientation = currentOrientation;
                reapplyAdText();
            }

        };

        // Devices without a usable sensor get a disabled listener, so no callbacks arrive there.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops sensor updates while detached; the next attach builds a fresh listener.
        orientationListener.disable();
    }

    /**
     * Clears the pause and pending-stop state. Auto-refresh is switched back on only once some ad
     * has been received. Otherwise the final scheduleRefresh still posts a refresh if
     * autoRefreshEnabled is already true and its other conditions hold.
     */
    public void resumeAds() {
        paused = false;
        fallbackPending = false;
        if (isAdTypeResolved()) {
            setAutoRefreshEnabled(true);
        }
        scheduleRefresh();
    }

    /**
     * Clears only the paused flag, without scheduling a refresh or touching fallbackPending.
     */
    public void markResumed() {
        paused = false;
    }

    public void setAdFailed(boolean adFailed) {
        this.adFailed = adFailed;
    }

    /**
     * Enabling posts a new refresh when scheduleRefresh's conditions hold; disabling removes any
     * pending one.
     */
    public void setAutoRefreshEnabled(boolean enabled) {
        autoRefreshEnabled = enabled;

        if (enabled) {
            scheduleRefresh();
        } else {
            cancelScheduledRefresh();
        }
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    public void setUserProfile(WoowUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Starts one load cycle: config read, waterfall rebuild, fraud check, then the loader chain.
     * Throws NotInitializedException before configure; repeat calls while a cycle is loading are
     * ignored.
     */
    public void tryLoadAd() {
        if (!configured) {
            throw new NotInitializedException();
        }

        if (loadingInProgress) {
            return;
        }

        // No timer is left running during the load; the next refresh is posted when the cycle
        // resolves.
        cancelScheduledRefresh();
        loadingInProgress = true;
        AdLogger.logOverallStatus(placement, RefreshStatus.STARTED);
        AppLogger.debug(logTag, "tryLoadAd() -> begin");

        Observer<AdConfig2> liveDataObserver = new Observer<AdConfig2>() {
            @Override
            public void onChanged(@Nullable AdConfig2 adConfig2) {
                // The observer removes itself on its first value, so each tryLoadAd reads the
                // config exactly once. Because this view's lifecycle is already STARTED, a value
                // the LiveData already holds is delivered at once.
                AppContainer.getInstance().getAdConfigManager().getConfig().removeObserver(this);

                // Request a fresh config when none is available or the current one has expired.
                if (adConfig2 == null || adConfig2.isExpired()) {
                    AppContainer.getInstance().getAdConfigManager().refresh();
                }

                // A config without this placement leaves profiles null and the interval at zero,
                // which hides the view below.
                List<AdProfile> profiles = null;
                int timeoutSeconds = 0;

                if (adConfig2 != null) {
                    Map<AdPlacement, AdPlacementConfig> placements = adConfig2.getPlacements();

                    if (placements.containsKey(placement)) {
                        AdPlacementConfig placementConfig = placements.get(placement);
                        profiles = placementConfig.getProfiles();
                        timeoutSeconds = placementConfig.getTimeoutSeconds();
                    }
                }

                setEffectiveAdWaterfall(profiles);
                AdLogger.logWaterfall(placement, adWaterfall);
                // Example: timeoutSeconds 30 gives 30000 ms; a missing placement gives 0, and
                // scheduleRefresh then never posts.
                refreshIntervalMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds);

                // adWaterfall holds only profiles a loader was built for, so a config whose
                // profiles all use unsupported network/format pairs also ends here.
                if (adWaterfall == null || adWaterfall.isEmpty()) {
                    setVisibility(View.GONE);
                    setAutoRefreshEnabled(false);
                    loadingInProgress = false;
                    AdLogger.logOverallStatus(placement, RefreshStatus.STOPPED);
                } else {
                    observeAdmeAndLoad();
                }
            }
        };

        // Observing with this view as LifecycleOwner ties the subscription to destroy rather than
        // to the hosting screen.
        AppContainer.getInstance().getAdConfigManager().getConfig().observe(CustomBannerAdView.this, liveDataObserver);
    }

    /**
     * Rebuilds adWaterfall and the loader chain from the given profiles in their order, skipping
     * profiles that createLoader rejects. Example: [PubMatic BANNER, ADG BANNER, AppLovin NATIVE]
     * gives the waterfall [PubMatic, AppLovin] and the chain PubMatic → AppLovin.
     */
    private void setEffectiveAdWaterfall(List<AdProfile> profiles) {
        adWaterfall = null;
        lastLoadedProfile = null;

        // The old chain's loaders get stopAndDestroy while its head is still reachable, before the
        // reference is dropped.
        cancelLoaders();
        loaderChain = null;

        // Null profiles leave adWaterfall null, while an empty list gives an empty waterfall and
        // no chain. Both end in the hidden, non-refreshing branch of tryLoadAd.
        if (profiles == null) {
            return;
        }

        adWaterfall = new ArrayList<>();
        ChainedAdItem lastLoader = null;

        for (AdProfile profile : profiles) {
            AdLoader nextLoader = createLoader(profile);

            if (nextLoader == null) {
                continue;
            }

            adWaterfall.add(profile);

            // The first accepted loader becomes the head; later ones are appended, which relies on
            // getNextAd returning the loader just passed to setNextAd.
            if (lastLoader == null) {
                loaderChain = nextLoader;
                lastLoader = loaderChain;
            } else {
                lastLoader.setNextAd(nextLoader);
                lastLoader = lastLoader.getNextAd();
            }
        }
    }

    // A callback is stale when a newer load has started, another profile is active, or the view is destroyed.
    private boolean isLoadStale(AdProfile profile) {
        return loadingInProgress || !profile.equals(lastLoadedProfile) || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    private void observeAdmeAndLoad() {
        AdLogger.logAntiFraudCheck(placement, RefreshStatus.STARTED);
        // The fraud check gates every load, and its result arrives in loadAdIfAllowed.
        // loadingInProgress stays set until then, so tryLoadAd ignores repeat calls meanwhile.
        AppContainer.getInstance().getAdMeFraudChecker().checkFraud(this::loadAdIfAllowed);
    }

    /**
     * Called from every network's success callback. Clearing loadingInProgress and rescheduling
     * here makes the refresh interval count from the moment an ad is received; for ADG, that is
     * before its icon has finished loading.
     */
    private void onCreativeTypeResolved(AdFormat2 creativeType) {
        this.creativeType = creativeType;
        this.loadingInProgress = false;
        this.adFailed = false;
        this.fallbackPending = false;
        scheduleRefresh();
    }

    /**
     * Moves straight to STARTED, the state a LiveData observer needs to be active.
     */
    private void initLifecycle() {
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    private void releaseAllAds() {
        releasePubmaticBanners(true);
        releaseAdgViews(true);
        destroyMaxAd();
    }

    private void destroyAdgView(ADG adg) {
        if (adg != null) {
            adg.pause();
            adg.destroyAdView();
        }
    }

    /**
     * Keeps the winning network's current view, moved into its previous slot, and destroys every
     * view of the other of the two networks; AppLovin is not touched here.
     */
    private void releaseOtherNetworks(AdNetwork network) {
        releasePubmaticBanners(network != AdNetwork.PUBMATIC);
        releaseAdgViews(network != AdNetwork.ADG);
    }

    private void destroyPubmaticBanner(com.pubmatic.sdk.openwrap.banner.POBBannerView bannerView) {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * With currentToo false, the old previous banner is destroyed and the current one is kept as
     * previous, while pubmaticBanner still points to it. Example: A is shown (previous = current =
     * A) and B loads (current = B); on B's success A is destroyed and previous becomes B.
     */
    private void releasePubmaticBanners(boolean currentToo) {
        if (currentToo) {
            destroyPubmaticBanner(pubmaticBanner);
            destroyPubmaticBanner(previousPubmaticBanner);
            pubmaticBanner = null;
            previousPubmaticBanner = null;
        } else {
            destroyPubmaticBanner(previousPubmaticBanner);
            previousPubmaticBanner = pubmaticBanner;
        }
    }

    /**
     * Same rotation as releasePubmaticBanners, with the ADG native layout moved along with its ADG
     * view.
     */
    private void releaseAdgViews(boolean currentToo) {
        if (currentToo) {
            destroyAdgView(adgView);
            destroyAdgView(previousAdgView);
            adgView = null;
            previousAdgView = null;
            adgNativeView = null;
            previousAdgNativeView = null;
        } else {
            destroyAdgView(previousAdgView);
            previousAdgView = adgView;
            previousAdgNativeView = adgNativeView;
        }
    }

    /**
     * Destroys the held AppLovin ad through the loader, then the loader itself.
     */
    private void destroyMaxAd() {
        if (maxAd != null) {
            maxNativeAdLoader.destroy(maxAd);
        }

        if (maxNativeAdLoader != null) {
            maxNativeAdLoader.destroy();
        }
    }

    /**
     * Cancels first, so at most one refresh is pending, then posts onRefreshTriggered only when
     * every logged condition holds.
     */
    private void scheduleRefresh() {
        cancelScheduledRefresh();

        // A hidden, paused or still-loading view and a zero interval all block scheduling; a later
        // resumeAds, setAutoRefreshEnabled or load result schedules again.
        boolean scheduled = autoRefreshEnabled && !loadingInProgress && adWaterfall != null && !adWaterfall.isEmpty() && refreshIntervalMillis > 0 && !paused && getVisibility() == VISIBLE;
        AppLogger.verbose(logTag, String.format("Schedule an ad refresh -> %s (Ad refreshes enabled: %s, Ongoing ad loading absent : %s, Effective ad waterfall non-null and non-empty : %s, Ad refresh interval positive: %s, Component not paused: %s, View visible: %s)", scheduled ? RefreshStatus.SUCCEEDED : RefreshStatus.FAILED, autoRefreshEnabled, !loadingInProgress, adWaterfall != null && !adWaterfall.isEmpty(), refreshIntervalMillis > 0, !paused, getVisibility() == VISIBLE));

        if (!scheduled) {
            return;
        }

        handler.postDelayed(this::onRefreshTriggered, refreshIntervalMillis);
    }

    /**
     * Visibility is checked again at fire time because it can change after posting. An invisible
     * view skips this refresh, and nothing reposts until another scheduling call.
     */
    private void onRefreshTriggered() {
        boolean willLoad = getVisibility() == VISIBLE;
        AppLogger.verbose(logTag, String.format("Trigger the scheduled ad refresh -> %s (View visible: %s)", willLoad ? RefreshStatus.SUCCEEDED : RefreshStatus.FAILED, getVisibility() == VISIBLE));

        if (!willLoad) {
            return;
        }

        tryLoadAd();
    }

    private void cancelScheduledRefresh() {
        AppLogger.verbose(logTag, "Cancel the scheduled ad refresh (if any)");
        // The null token removes every callback and message on this handler; only refresh
        // runnables are posted to it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reached through AdLoader.loadAd. Marks the slot failed, logs the overall failure, retries
     * after the refresh interval if scheduling is allowed, and tells the listener.
     */
    private void onLoadFailed() {
        adFailed = true;
        loadingInProgress = false;
        resetLoadState();
        AdLogger.logOverallStatus(placement, RefreshStatus.FAILED);
        scheduleRefresh();

        if (bannerAdListener != null) {
            bannerAdListener.onAdFailed(this);
        }
    }

    private void resetLoadState() {
        loadingInProgress = false;
        fallbackPending = false;
    }

    /**
     * Walks the whole chain from the head. Every item is an AdLoader because only
     * setEffectiveAdWaterfall links items; a null head does nothing.
     */
    private void cancelLoaders() {
        ChainedAdItem item = loaderChain;

        while (item != null) {
            ((AdLoader) item).stopAndDestroy();
            item = item.getNextAd();
        }
    }

    /**
     * Precondition: loaderChain is non-null. This holds because it runs only after tryLoadAd found
     * a non-empty waterfall, and each waterfall profile has a loader.
     */
    private void startLoading() {
        loaderChain.observeStatus();
    }

    /**
     * Returns null for any network or format without a loader here, which makes
     * setEffectiveAdWaterfall drop that profile. Supported pairs: PubMatic OpenWrap banner, ADG
     * native, AppLovin native.
     */
    @SuppressWarnings("SameParameterValue")
    private AdLoader createLoader(AdProfile profile) {
        switch (profile.getAdNetwork()) {
            case PUBMATIC_OPENWRAP:
                return createPubmaticLoader(profile);
            case ADG:
                return createAdgLoader(profile);
            case APPLOVIN:
                return createAppLovinLoader(profile);
            default:
                return null;
        }
    }

    @SuppressWarnings("SameParameterValue")
    private AdLoader createPubmaticLoader(AdProfile profile) {
        switch (profile.getAdFormat()) {
            case BANNER:
                return new PubmaticBannerLoader(profile);
            default:
                return null;
        }
    }

    @SuppressWarnings("SameParameterValue")
    private AdLoader createAdgLoader(AdProfile profile) {
        switch (profile.getAdFormat()) {
            case NATIVE:
                return new AdgNativeLoader(profile);
            default:
                return null;
        }
    }

    @SuppressWarnings({"SameParameterValue"})
    private AdLoader createAppLovinLoader(AdProfile profile) {
        switch (profile.getAdFormat()) {
            case NATIVE:
                return new AppLovinNativeLoader(profile);
            default:
                return null;
        }
    }

    private boolean isChatBanner() {
        return placement == AdPlacement.CHAT_CUSTOM_BANNER;
    }

    private boolean isEarningsBanner() {
        return placement == AdPlacement.EARNINGS_CUSTOM_BANNER;
    }

    private boolean isNativeAd() {
        return creativeType == AdFormat2.NATIVE;
    }

    /**
     * The earnings placement is checked before chat; any other placement uses the common layout.
     */
    @SuppressLint("NonConstantResourceId")
    private int getAdGenerationNativeLayoutId() {

        if (isEarningsBanner()) {
            return R.layout.banner_adgeneration_earnings_native;
        }

        if (isChatBanner()) {
            return R.layout.banner_adgeneration_chat_native;
        }

        return R.layout.banner_adgeneration_common_native;
    }

    @SuppressLint("NonConstantResourceId")
    private int getAppLovinNativeLayoutId() {
        return R.layout.banner_applovin_native;
    }

    /**
     * Each call adds its own one-shot global layout listener. At that layout it sets the saved
     * description, then sets it again in a post to the text view's queue.
     */
    private void reapplyAdText() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private void applyAdText(AppCompatTextView adgDescriptionView) {
                adgDescriptionView.setText(adDescription);
            }

            @Override
            public void onGlobalLayout() {
                // Removed on its first callback through PermissionUtils, so each reapplyAdText
                // call acts on one layout pass only.
                PermissionUtils.removeOnGlobalLayoutListener(CustomBannerAdView.this, this);
                AppCompatTextView adgDescriptionView = adDescriptionView != null ? adDescriptionView.get() : null;

                // A collected view or an empty description leaves the text as it is.
                if (adgDescriptionView == null || TextUtils.isEmpty(adDescription)) {
                    return;
                }

                adgDescriptionView.setText(adDescription);
                adgDescriptionView.post(() -> applyAdText(adgDescriptionView));
            }
        });
    }

    /**
     * Builds a 320x50 PubMatic OpenWrap banner for the profile's ad unit and shows it centered
     * while it loads.
     */
    private class PubmaticBannerLoader extends AdLoader {
        PubmaticBannerLoader(AdProfile profile) {
            super(profile);
        }

        @Override
        protected LiveData<RefreshStatus> createStatusLiveData() {
            MutableLiveData<RefreshStatus> statusLiveData = new MutableLiveData<>();
            statusLiveData.setValue(RefreshStatus.STARTED);
            AdUtils.initPubMatic();
            statusLiveData.setValue(RefreshStatus.FINISHED);
            return statusLiveData;
        }

        @Override
        protected void loadAd2() {
            String adUnitId = getAdProfile().getAdUnit().getUnitId();
            AppLogger.verbose("AD_UNIT_IDS", "CustomBannerAdView.PubmaticOpenwrapBannerAdLoader.execute() -> " + adUnitId);

            String pmSlotId = AdUtils.getSlotId();
            int pmPublisherId = AdUtils.getPublisherId();
            // The banner from the last PubMatic success is still tracked as previousPubmaticBanner
            // and is destroyed when this one succeeds.
            pubmaticBanner = new com.pubmatic.sdk.openwrap.banner.POBBannerView(getContext(), pmSlotId, pmPublisherId, adUnitId, com.pubmatic.sdk.common.POBAdSize.BANNER_SIZE_320x50);
            pubmaticBanner.setListener(new PubmaticBannerListener(this));
            pubmaticBanner.getImpression().setAdPosition(com.pubmatic.sdk.openwrap.core.POBRequest.AdPosition.HEADER);

            if (NetworkUtils.isNonLiveEnvironment()) {
                pubmaticBanner.getAdRequest().enableTestMode(true);
            }

            if (NetworkUtils.isDebuggable()) {
                pubmaticBanner.getAdRequest().enableDebugState(true);
                pubmaticBanner.getAdRequest().enableBidSummary(true);
            }

            // The new banner replaces every child before its ad arrives, so any earlier ad leaves
            // the slot when this load starts; 320x50 dp is converted to pixels.
            removeAllViews();
            LayoutParams adViewLayoutParams = new LayoutParams(PermissionUtils.dpToPx(getContext(), 320), PermissionUtils.dpToPx(getContext(), 50), Gravity.CENTER);
            addView(pubmaticBanner, adViewLayoutParams);

            preparePubmaticLoad();

            pubmaticBanner.loadAd();
        }

        private void preparePubmaticLoad() {
            AdUtils.updatePubMaticTargeting();
        }
    }

    /**
     * Routes PubMatic callbacks for one loader: failures go to the loader's fallback, receipt
     * resolves the slot as a banner, and in-app and out-of-app opens both count as clicks.
     */
    private class PubmaticBannerListener extends com.pubmatic.sdk.openwrap.banner.POBBannerView.POBBannerViewListener {
        private final AdLoader loader;

        PubmaticBannerListener(AdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onAdFailed(com.pubmatic.sdk.openwrap.banner.POBBannerView bannerEventHandler, com.pubmatic.sdk.common.POBError pmError) {
            if (isLoadStale(loader.getAdProfile())) {
                return;
            }

            AppLogger.debug(logTag, String.format("PubMatic OpenWrap banner ad - failed to load: %s", pmError));
            // Destroys the failed banner before displayAd decides whether to stop or continue the
            // waterfall.
            destroyPubmaticBanner(pubmaticBanner);
            loader.displayAd();
        }

        @Override
        public void onAdOpened(com.pubmatic.sdk.openwrap.banner.POBBannerView bannerEventHandler) {
            AppLogger.verbose(logTag, "PubMatic OpenWrap banner ad - opened (inside the app)");
            registerClick();
            if (bannerAdListener != null) {
                bannerAdListener.onAdClicked(CustomBannerAdView.this);
            }
        }

        @Override
        public void onAdReceived(com.pubmatic.sdk.openwrap.banner.POBBannerView bannerEventHandler) {
            if (isLoadStale(loader.getAdProfile())) {
                return;
            }

            AppLogger.verbose(logTag, "PubMatic OpenWrap banner ad - loaded");
            // Resets the fraud checker's approval on each received ad, as the ADG and AppLovin
            // paths also do.
            AppContainer.getInstance().getAdMeFraudChecker().setApproved(false);
            onCreativeTypeResolved(AdFormat2.BANNER);
            registerImpression();
            // Release happens only after the new ad has arrived; every ADG view is destroyed
            // outright here.
            releaseOtherNetworks(AdNetwork.PUBMATIC);
            loader.notifySucceeded();
        }

        @Override
        public void onAppLeaving(com.pubmatic.sdk.openwrap.banner.POBBannerView bannerEventHandler) {
            AppLogger.verbose(logTag, "PubMatic OpenWrap banner ad - opened (outside the app)");
            registerClick();
            if (bannerAdListener != null) {
                bannerAdListener.onAdClicked(CustomBannerAdView.this);
            }
        }

        /**
         * Impression and click reports use the same request-queue policy as the ADG reports.
         */
        private void registerImpression() {
            BackendApi.getInstance().sendAdImpression(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW));
            AppLogger.verbose(logTag, "PubMatic OpenWrap banner ad - impression registered");
        }

        private void registerClick() {
            BackendApi.getInstance().sendAdClick(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW));
            AppLogger.verbose(logTag, "PubMatic OpenWrap banner ad - click registered");
        }
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private class AdgNativeLoader extends AdLoader {

        AdgNativeLoader(AdProfile adProfile) {
            super(adProfile);
        }

        @Override
        protected void loadAd2() {

            String adUnitId = getAdProfile().getAdUnit().getUnitId();
            AppLogger.verbose("AD_UNIT_IDS", "CustomBannerAdView.AdgNativeAdLoader.execute() -> " + adUnitId);

            LogUtils.setLogLevel(3);

            // A fresh ADG view for each load; the view from the last ADG success stays in
            // previousAdgView until the next ADG success or a full release destroys it.
            adgView = new ADG(getContext());
            adgView.setLocationId(adUnitId);

            // The earnings placement uses the LARGE frame; every other placement uses SP.
            if (isEarningsBanner()) {
                adgView.setAdFrameSize(ADG.AdFrameSize.LARGE);
            } else {
                adgView.setAdFrameSize(ADG.AdFrameSize.SP);
            }

            // onReceiveAd(Object) casts what it receives to ADGNativeAd and builds the layout
            // itself.
            adgView.setUsePartsResponse(true);
            adgView.setInformationIconViewDefault(false);
            adgView.setAdListener(new AdgAdListener(this));
            // Stopped while the geolocation settings are updated, then started to request the ad.
            adgView.stop();

            prepareAdgLoad();

            adgView.start();
        }

        private void prepareAdgLoad() {
            AdUtils.updateGeolocationSettings();
        }
    }

    /**
     * Handles ADG results for one loader. Failures hand over to the fallback; a received native ad
     * is rendered into the placement's own layout and shown once its icon has loaded or failed.
     */
    private class AdgAdListener extends ADGListener {
        private final AdLoader loader;

        AdgAdListener(AdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode adgErrorCode) {
            super.onFailedToReceiveAd(adgErrorCode);

            if (isLoadStale(loader.getAdProfile())) {
                return;
            }

            AppLogger.debug(logTag, "AdGeneration ad failed: " + adgErrorCode.name());
            // Destroys the current ADG view before displayAd decides whether to fall back or stop.
            destroyAdgView(adgView);
            loader.displayAd();
        }

        @SuppressLint("SetTextI18n")
        @SuppressWarnings({"SameReturnValue", "EmptyMethod"})
        @Override
        public void onReceiveAd(Object o) {
            super.onReceiveAd(o);

            if (isLoadStale(loader.getAdProfile())) {
                return;
            }

            AppLogger.verbose(logTag, "AdGenerationNative - onReceiveAd()");
            AppContainer.getInstance().getAdMeFraudChecker().setApproved(false);
            // Resolved before the icon loads, so the loading flag and the refresh timer are
            // already reset while the ad is still being assembled.
            onCreativeTypeResolved(AdFormat2.NATIVE);

            // Inflated without attaching; finishAdgDisplay adds it once the icon step ends.
            adgNativeView = LayoutInflater.from(getContext()).inflate(getAdGenerationNativeLayoutId(), CustomBannerAdView.this, false);
            RelativeLayout adgNativeViewGroup = adgNativeView.findViewById(R.id.mainLayout);

            AppCompatTextView adgTitleView = adgNativeViewGroup.findViewById(R.id.tvTitle);
            AppCompatTextView adgDescriptionView = adgNativeViewGroup.findViewById(R.id.tvDescription);
            Button adgCtaButton = adgNativeViewGroup.findViewById(R.id.btnCTAButton);
            ImageView adgIconImageView = adgNativeViewGroup.findViewById(R.id.ivIcon);
            LinearLayout iconWrapper = adgNativeViewGroup.findViewById(R.id.ivIconWrapper);
            AppCompatTextView adgSponsoredLabelView = adgNativeViewGroup.findViewById(R.id.tvSponsored);

            ADGNativeAd adgNativeAd = (ADGNativeAd) o;
            // The same runnable handles icon success and failure, so a broken icon still lets the
            // ad show.
            Runnable onImageReady = () -> finishAdgDisplay();
            boolean hasIcon = false;

            if (adgNativeAd.getIconImage() != null) {
                String iconSrc = adgNativeAd.getIconImage().getUrl();
                GifLoader.loadImageWithCallbacks(WoowApplication.getInstance(), iconSrc, adgIconImageView, Priority.NORMAL, onImageReady, onImageReady);
                hasIcon = true;
            }

            if (adgNativeAd.getTitle() != null) {
                String adgTitle = adgNativeAd.getTitle().getText();
                adgTitleView.setText(adgTitle);
            }

            if (adgNativeAd.getDesc() != null) {
                // Saved so reapplyAdText can restore it after layout passes and rotations. A
                // native ad without a description leaves the previous value and reference in
                // place.
                adDescription = adgNativeAd.getDesc().getValue();
                adgDescriptionView.setText(adDescription);
                adDescriptionView = new WeakReference<>(adgDescriptionView);
            }

            // A missing sponsored label or CTA text falls back to app string resources.
            if (adgNativeAd.getSponsored() != null) {
                adgSponsoredLabelView.setText(adgNativeAd.getSponsored().getValue());
            } else {
                adgSponsoredLabelView.setText(getResources().getString(R.string.dtg_adg_native_sponsored_label));
            }

            if (adgNativeAd.getCtatext() != null) {
                adgCtaButton.setText(adgNativeAd.getCtatext().getValue());
            } else {
                adgCtaButton.setText(getResources().getString(R.string.dtg_adg_native_sponsored_cta_default));
            }

            // Clicks anywhere on the inflated layout report a click to the backend and to the
            // listener.
            adgNativeAd.setClickEvent(getContext(), adgNativeView, new ADGNativeAdOnClickListener() {
                @Override
                public void onClickAd() {
                    super.onClickAd();
                    AppLogger.verbose(logTag, "AdGenerationNative - onClickAd()");
                    BackendApi.getInstance().sendAdClick(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW));
                    if (bannerAdListener != null) {
                        bannerAdListener.onAdClicked(CustomBannerAdView.this);
                    }
                }
            });

            // Hands this layout to the ADG view for removal on its next reload.
            adgView.setAutomaticallyRemoveOnReload(adgNativeView);

            // Without an icon there is nothing to wait for, so display finishes at once.
            if (!hasIcon) {
                onImageReady.run();
            }
        }

        @Override
        public void onReceiveAd() {

        }

        /**
         * Final step of an ADG success: swaps the slot's children for the native layout and
         * restores its text. Then it releases PubMatic views and the older ADG view, and reports
         * load, impression and render, in that order.
         */
        private void finishAdgDisplay() {

            // The ADG view may have been released while the icon was loading, for example by
            // destroy or by a full release. In that case nothing is shown.
            if (adgView == null) {
                return;
            }

            removeAllViews();

            if (adgView.getParent() != null) {
                addView(adgView);
            }

            addView(adgNativeView);
            reapplyAdText();
            // Older views are released only after the new layout is attached, since this loader
            // does not clear the slot when its load starts.
            releaseOtherNetworks(AdNetwork.ADG);
            loader.notifySucceeded();
            BackendApi.getInstance().sendAdImpression(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW));

            if (bannerAdListener != null) {
                bannerAdListener.onAdRendered(CustomBannerAdView.this);
            }
        }
    }

    /**
     * Loads an AppLovin MAX native ad into a MaxNativeAdView bound to the native layout's view
     * ids.
     */
    @SuppressWarnings("UnnecessaryReturnStatement")
    private class AppLovinNativeLoader extends AdLoader {

        AppLovinNativeLoader(AdProfile profile) {
            super(profile);
        }

        @Override
        protected LiveData<RefreshStatus> createStatusLiveData() {
            MutableLiveData<RefreshStatus> statusLiveData = new MutableLiveData<>();
            statusLiveData.setValue(RefreshStatus.STARTED);
            AdUtils.initAppLovin(getContext());
            statusLiveData.setValue(RefreshStatus.FINISHED);
            return statusLiveData;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void loadAd2() {
            String adUnitId = getAdProfile().getAdUnit().getUnitId();
            AppLogger.verbose("AD_UNIT_IDS", "CustomBannerAdView.AdgNativeAdLoader.execute() -> " + adUnitId);

            // A new MaxNativeAdLoader for each load; destroyMaxAd and onNativeAdLoaded use
            // whichever loader the field holds at the time.
            maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, getContext());

            MaxNativeAdViewBinder builder = new MaxNativeAdViewBinder.Builder(getAppLovinNativeLayoutId()).setTitleTextViewId(R.id.tvTitle).setBodyTextViewId(R.id.tvDescription).setIconImageViewId(R.id.ivIcon).setOptionsContentViewGroupId(R.id.adOptionsView).setCallToActionButtonId(R.id.btnCTAButton).build();

            MaxNativeAdView nativeAdView = new MaxNativeAdView(builder, getContext());
            maxNativeAdLoader.loadAd(nativeAdView);
            maxNativeAdLoader.setPlacement(placement.name());
            maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                    if (isLoadStale(getAdProfile())) {
                        return;
                    }

                    AppLogger.verbose(logTag, "AppLovin native ad - loaded");

                    // The earlier MAX ad is destroyed only once a new one has arrived, through the
                    // current loader.
                    if (CustomBannerAdView.this.maxAd != null) {
                        maxNativeAdLoader.destroy(CustomBannerAdView.this.maxAd);
                    }

                    CustomBannerAdView.this.maxAd = maxAd;
                    // The MAX view replaces all children; on this path, PubMatic and ADG views are
                    // only detached, not released.
                    removeAllViews();
                    addView(maxNativeAdView);
                    AppContainer.getInstance().getAdMeFraudChecker().setApproved(false);
                    onCreativeTypeResolved(AdFormat2.NATIVE);
                    notifySucceeded();
                }

                @Override
                public void onNativeAdLoadFailed(String s, MaxError error) {
                    if (isLoadStale(getAdProfile())) {
                        return;
                    }

                    AppLogger.debug(logTag, "AppLovin native ad failed: " + error.getMessage());
                    destroyMaxAd();
                    displayAd();
                }

                // AppLovin clicks are only logged; no backend click report or onAdClicked is sent.
                @Override
                public void onNativeAdClicked(MaxAd maxAd) {
                    AppLogger.debug(logTag, "AppLovin native ad - clicked");
                }
            });

            prepareAppLovin(getContext());
        }

        private void prepareAppLovin(Context context) {
            AdUtils.updateAppLovinTargeting(context);
        }
    }

    /**
     * Base of the three network loaders, plugged into ChainedAdItem. onAdFinished starts the
     * network request through loadAd2, displayAd is the failure hand-off, and loadAd ends the
     * cycle as a failure through onLoadFailed. observeStatus marks the loader as current for
     * isLoadStale.
     */
    private abstract class AdLoader extends ChainedAdItem {
        AdLoader(AdProfile adProfile) {
            super(adProfile);
        }

        protected abstract void loadAd2();

        @Override
        protected void onAdFinished() {
            AdLogger.logItemStatus(placement, getAdProfile(), RefreshStatus.STARTED);
            loadAd2();
        }

        @Override
        public void displayAd() {
            AdLogger.logItemStatus(placement, getAdProfile(), RefreshStatus.FAILED);
            // A pause during loading ends the cycle here without onLoadFailed, so adFailed and the
            // listener are untouched and no refresh is scheduled.
            if (fallbackPending) {
                AppLogger.debug(logTag, "Stopping fallback");
                resetLoadState();
                AdLogger.logOverallStatus(placement, RefreshStatus.STOPPED);
                return;
            }

            super.displayAd();
        }

        @Override
        protected void loadAd() {
            onLoadFailed();
        }

        @Override
        public void observeStatus() {
            // Set before the base class starts observing, so results for this loader pass the
            // profile check in isLoadStale.
            lastLoadedProfile = getAdProfile();
            super.observeStatus();
        }

        /**
         * Called by each network on success; logs item and overall success and raises onAdLoaded.
         */
        public void notifySucceeded() {
            AdLogger.logItemStatus(placement, getAdProfile(), RefreshStatus.SUCCEEDED);
            AdLogger.logOverallStatus(placement, RefreshStatus.SUCCEEDED);

            if (bannerAdListener != null) {
                bannerAdListener.onAdLoaded(CustomBannerAdView.this);
            }
        }
    }

    /**
     * Receives the fraud check result. A pass shows the view, enables auto-refresh, then starts
     * the chain unless paused; a fail hides the view and disables auto-refresh without loading.
     */
    private void loadAdIfAllowed(boolean admeEnabled) {
        AppLogger.debug(logTag, "loadAdIfAllowed() -> isAdmeEnabled(): " + admeEnabled + "; isPaused: " + paused);
        // Cleared before the chain starts because isLoadStale rejects every network callback while
        // this flag is set. From here until the next tryLoadAd the flag stays false, even while
        // networks are still loading.
        loadingInProgress = false;

        if (admeEnabled) {
            AdLogger.logAntiFraudCheck(placement, RefreshStatus.SUCCEEDED);
            // Visibility is set before auto-refresh because scheduleRefresh requires VISIBLE. The
            // first refresh counts from here, and a received ad restarts it.
            setVisibility(View.VISIBLE);
            setAutoRefreshEnabled(true);

            // A pause during the config or fraud phase ends the cycle here, and the view stays
            // visible with its previous content.
            if (paused) {
                AdLogger.logOverallStatus(placement, RefreshStatus.STOPPED);
            } else {
                startLoading();
            }
        } else {
            AdLogger.logAntiFraudCheck(placement, RefreshStatus.FAILED);
            setVisibility(View.GONE);
            setAutoRefreshEnabled(false);
            AdLogger.logOverallStatus(placement, RefreshStatus.STOPPED);
        }
    }

    /**
     * Callbacks to the host. onAdLoaded fires for any network's success, onAdRendered only after
     * an ADG native ad is attached, onAdFailed when the waterfall ends in onLoadFailed, and
     * onAdClicked for PubMatic opens and ADG clicks.
     */
    public interface BannerAdListener {
        void onAdRendered(CustomBannerAdView adView);

        void onAdLoaded(CustomBannerAdView adView);

        void onAdFailed(CustomBannerAdView adView);

        void onAdClicked(CustomBannerAdView adView);
    }
}
