/*
 * Shows the user's personal leaderboard comparison inside a tab. On view creation it builds a
 * LeaderboardComparison model and restores the last chosen location type from saved state. It then
 * fills the model from the leaderboards manager's cached country or region leaderboard and hands
 * it to the inflated layout. Resume, tab selection and a LEADERBOARDS_CHANGED broadcast for the
 * personal type keep it current: each either asks the Ws manager for personal leaderboards when
 * the region one is missing, or rebuilds the model from the cache. Whether the layout counts as
 * visible combines the user-visible hint, attachment, screen interactivity and drawer state.
 */
package com.velvevel.talk.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.LeaderboardInfoActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.LeaderboardComparison;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.views.FragmentLeaderboardPersonalLayout;
import com.velvevel.talk.views.fullscreendialogs.StatusBannerDialog;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardLocationType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;

public class FragmentLeaderboardPersonal extends TabbedRootFrag<FragmentLeaderboardPersonalLayout> {

    private static final String TAG = "FragmentLeaderboardPersonal";

    /**
     * Bundle key under which onSaveInstanceState stores the location type's key string;
     * onCreateView reads it back.
     */
    private static final String LEADERBOARD_LOCATION_KEY = "lastLeaderboardLocation";

    private FragmentLeaderboardPersonalLayout layout;
    private LeaderboardComparison leaderboardPersonalModel;
    private Handler hndUpdates;

    private StatusBannerDialog changeStatusDialog;

    /**
     * Starts true so the first resume after creation checks the cache, and each pause raises it
     * again; manageSelection clears it so a freshly selected tab is not handled a second time on
     * resume.
     */
    private boolean requestDataOnResume = true;

    private final FragmentLeaderboardPersonalLayout.LeaderboardViewListener viewListener = new FragmentLeaderboardPersonalLayout.LeaderboardViewListener() {

        @Override
        public void onLocationChanged(LeaderboardLocationType value) {
            // The location is written both to this model and to the shared leaderboards manager.
            // initLeaderboardsModel reads the manager's value first, so without the second write
            // the rebuild below would restore the old location.
            leaderboardPersonalModel.setLocationType(value);
            AppContainer.getInstance().getLeaderboardsManager().setLocationType(value);

            // Passes true as the notify vararg; it reaches the model's refresh only when the
            // fragment is added.
            initLeaderboardsModel(true);
        }

        @Override
        public void onJoinClicked() {
            NavigationUtils.openProfile(getActivity());
        }

        @Override
        public void onRetry() {
            // The retry callback opens LeaderboardInfoActivity rather than sending a new data
            // request.
            final Intent intent = new Intent(getContext(), LeaderboardInfoActivity.class);
            startActivity(intent);
        }
    };


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        AppLogger.debug("USER_VISIBLE", "FragmentLeaderboardPersonal.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());
        leaderboardPersonalModel = new LeaderboardComparison();

        // A saved location is applied before initLeaderboardsModel, but that method overwrites it
        // whenever the manager holds a location type, so the restored value only counts when the
        // manager's is null.
        if (savedInstanceState != null) {
            final String leaderboardLocation = savedInstanceState.getString(LEADERBOARD_LOCATION_KEY);
            if (leaderboardLocation != null) {
                leaderboardPersonalModel.setLocationType(LeaderboardLocationType.fromString(leaderboardLocation));
            }
        }

        initLeaderboardsModel();

        hndUpdates = new Handler();

        layout = (FragmentLeaderboardPersonalLayout) inflater.inflate(R.layout.fragment_leaderboard_personal, container, false);
        layout.setViewListener(viewListener);
        layout.setModel(leaderboardPersonalModel);

        // Cleared because the model was just built here, so the first manageSelection after
        // creation does not rebuild it again.
        this.updateModelOnShow = false;

        return layout;
    }

    //call if necessary to refresh data
    @Override
    public void onResume() {

        AppLogger.debug("USER_VISIBLE", "FragmentLeaderboardPersonal.onResume() -> isVisibleToUser: " + getUserVisibleHint()
                + "; isInterActive: " + ScreenUtils.isInteractive(WoowApplication.getAppContext()));

        if (layout != null) {
            layout.onCountdownTick();
            // The layout is visible only when the hint is set, the fragment is attached, the
            // screen is interactive and the drawer is closed; any one of these being false hides
            // it.
            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
        }

        if (requestDataOnResume) {
            // A missing region leaderboard means no personal data is cached, so a request is sent.
            // The model is filled by initLeaderboardsModel once updateReceived sees a
            // LEADERBOARDS_CHANGED broadcast for the personal type.
            if (AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard() == null) {
                AppContainer.getInstance().getWsManager().requestPersonalLeaderboards();
            } else {
                initLeaderboardsModel();
            }

            requestDataOnResume = false;
        }

        // One second after resume the tab is marked read, but only if it is still in view at that
        // moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isInView)
                    markTabAsRead();
            }
        }, 1000);

        super.onResume();
    }

    @Override
    public void onPause() {

        if (layout != null) {
            // The layout is hidden and stopped while paused; onResume restarts it through
            // onCountdownTick and setVisibleToUser.
            layout.setVisibleToUser(false);
            layout.onStop();
        }

        // The flag is always raised: the next resume requests a leaderboard that is still missing,
        // or refreshes the model from the cached one.
        requestDataOnResume = true;

        if (hndUpdates != null) {
            // Drops any refresh still queued by notifyModelChanged so it cannot run against a
            // paused fragment.
            hndUpdates.removeCallbacksAndMessages(null);
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {

        if (layout != null) {
            layout.refreshAd();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        leaderboardPersonalModel.detachView(layout);
        super.onDestroyView();
    }

    public void stopAutomations() {

    }

    @Override
    public FragmentLeaderboardPersonalLayout getLayout() {
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no location type is set; onCreateView then finds no key and leaves
        // the choice to initLeaderboardsModel.
        if (leaderboardPersonalModel != null && leaderboardPersonalModel.getLocationType() != null) {
            outState.putString(LEADERBOARD_LOCATION_KEY, leaderboardPersonalModel.getLocationType().getKey());
        }
    }

    /**
     * The location is chosen in this order: the manager's value, then the model's own value, then
     * COUNTRY if a country leaderboard is cached, else REGION. For example, with both values null
     * and a country leaderboard cached, COUNTRY is chosen and both stats come from that
     * leaderboard. Callers may omit notify, and refresh then gets an empty array.
     */
    private void initLeaderboardsModel(boolean... notify) {
        // Returns early when called before onCreateView has built the model, for example when a
        // broadcast arrives first.
        if (leaderboardPersonalModel == null) {
            return;
        }

        final LeaderboardLocationType locationType = AppContainer.getInstance().getLeaderboardsManager().getLocationType();

        if (locationType != null) {
            leaderboardPersonalModel.setLocationType(locationType);
        }

        if (leaderboardPersonalModel.getLocationType() == null) {
            if (AppContainer.getInstance().getLeaderboardsManager().getCountryLeaderboard() != null) {
                leaderboardPersonalModel.setLocationType(LeaderboardLocationType.COUNTRY);
            } else {
                leaderboardPersonalModel.setLocationType(LeaderboardLocationType.REGION);
            }
        }

        // The location type is non-null here. User and other stats are both set from the same
        // cached leaderboard, which may still be null if it has not arrived.
        if (leaderboardPersonalModel.getLocationType().equals(LeaderboardLocationType.COUNTRY)) {
            leaderboardPersonalModel.setUserStats(AppContainer.getInstance().getLeaderboardsManager().getCountryLeaderboard());
            leaderboardPersonalModel.setOtherStats(AppContainer.getInstance().getLeaderboardsManager().getCountryLeaderboard());
        } else {
            leaderboardPersonalModel.setUserStats(AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard());
            leaderboardPersonalModel.setOtherStats(AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard());
        }

        // If reading the username fails, the exception is printed and the model keeps its previous
        // label; the rest of the setup still runs.
        try {
            leaderboardPersonalModel.setLabel(AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername());
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // The model's fields are updated even while detached, but refresh runs only while the
        // fragment is attached.
        if (isAdded()) {
            leaderboardPersonalModel.refresh(notify);
        }
    }

    /**
     * This is the method used to communicate when the tab is being presented
     * to the user or when the tab is being removed from the view.
     *
     * @param isVisibleToUser True, if the tab is to be presented to the end user or false, if the
     *                        tab is removed from the view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView. Then only super records it, and onResume
        // applies it to the layout later.
        if (layout == null) {
            return;
        }

        if (isVisibleToUser) {
            // The stats animation is scheduled only when the tab becomes visible; hiding goes
            // straight to setVisibleToUser(false).
            layout.scheduleStatsAnimation();
        }

        layout.setVisibleToUser(isVisibleToUser && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
    }

    @Override
    public void manageSelection() {
        // Selection handles data itself, so the next resume skips its own cache check.
        requestDataOnResume = false;
        isInView = true;
        if (updateModelOnShow) {
            updateModelOnShow = false;
            initLeaderboardsModel();
        }

        // This check runs on every selection, whether or not the model was rebuilt just above.
        if (AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard() == null) {
            AppContainer.getInstance().getWsManager().requestPersonalLeaderboards();
        }

        markTabAsRead();

        if (layout != null)
            layout.updateCountdown();
    }

    private void markTabAsRead() {
        if (getContext() != null) {
            getContext().getApplicationContext();
        }
    }

    @Override
    public boolean consumeOnBackPressed() {
        return false;
    }

    @Override
    public void manageUnselection() {
        isInView = false;
    }

    @Override
    public void manageOrientationChange(boolean isLandscape) {

    }

    @Override
    public void onLoggedInSuccess() {
        if (isAdded()) {
            if (layout != null) {
                layout.resetAdFailed();
                layout.showAd();
            }
        }
    }

    @Override
    public void onConnectionLost() {
        if (layout != null) {
            layout.hide();
        }
    }

    @Override
    public void updateReceived(Intent intent) {
        // Broadcasts without an action are ignored, and unknown actions fall through the switch.
        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED":
                // Profile updates refresh the layout only while the tab is selected.
                if (isInView && layout != null) {
                    layout.refreshIfAllowed();
                }
                break;

            case "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE":
                if (isInView) {
                    if (layout != null) {
                        layout.refreshIfAllowed();
                    }
                }
                break;
            case "com.velvevel.talk.android.LEADERBOARDS_CHANGED":
                // The constant key is compared first, so a missing extra gives false instead of
                // throwing. The extra's name is the same string as the action.
                if (LeaderboardType.PERSONAL.getKey().equals(intent.getStringExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED"))) {
                    initLeaderboardsModel();
                }
                break;
        }
    }

    public void onDrawerOpened() {

    }

    public void onDrawerClosed() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (layout == null) {
            return;
        }

        // Regaining window focus restarts the countdown tick; losing it stops the layout.
        if (hasFocus) {
            layout.onCountdownTick();
        } else {
            layout.onStop();
        }
    }

    // UTILS
    private void notifyModelChanged() {

        // The handler exists only after onCreateView, so earlier calls do nothing.
        if (hndUpdates == null) {
            return;
        }

        // Debounces refreshes: each call cancels the pending one and queues a new one 50 ms later.
        // For example, three calls 10 ms apart produce one refresh about 50 ms after the last
        // call. The empty array passes no notify flag.
        hndUpdates.removeCallbacksAndMessages(null);

        hndUpdates.postDelayed(new Runnable() {
            @Override
            public void run() {
                leaderboardPersonalModel.refresh(new boolean[0]);

            }
        }, 50);
    }
}
