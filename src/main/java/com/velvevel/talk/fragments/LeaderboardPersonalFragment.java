/*
 * Shows the signed-in user's personal leaderboard stats next to the latest stats for the chosen
 * country or region. onCreateView creates a LeaderboardComparison model, refreshModel fills it
 * from the leaderboards manager, and the custom layout displays it and reports retry, location
 * change and join clicks through viewListener. Broadcasts, lifecycle callbacks and visibility
 * hints trigger reloads. needsInitialLoad is set again on every pause so the next resume refreshes
 * or requests the stats. The chosen location type survives recreation through the saved state,
 * while visible and pendingRefresh are inherited from the base fragment.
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
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.FragmentLeaderboardPersonalLayout;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardLocationType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;

public class LeaderboardPersonalFragment extends AccountAwareFragment<FragmentLeaderboardPersonalLayout> {

    /**
     * Null until onCreateView, and refreshModel returns early while it is null.
     */
    private LeaderboardComparison model;
    private FragmentLeaderboardPersonalLayout layout;
    private Handler handler;

    private boolean needsInitialLoad = true;

    /**
     * The manager's location type, when set, overrides the model's own, including one restored
     * from saved state. The varargs are passed straight to model.refresh, which receives true only
     * for a user location change, and only while the fragment is added.
     */
    private void refreshModel(boolean... isLocationUpdate) {
        if (model == null) return;

        LeaderboardLocationType newLocationType = AppContainer.getInstance().getLeaderboardsManager().getLocationType();
        if (newLocationType != null) {
            model.setLocationType(newLocationType);
        }

        // With no type at all, country is used when country stats exist, otherwise region when
        // region stats exist; before any stats are loaded the choice waits for them.
        if (model.getLocationType() == null) {
            if (AppContainer.getInstance().getLeaderboardsManager().getCountryLeaderboard() != null)
                model.setLocationType(LeaderboardLocationType.COUNTRY);
            else if (AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard() != null)
                model.setLocationType(LeaderboardLocationType.REGION);
        }

        // Any type other than COUNTRY, including one that is still null, takes the region stats.
        if (LeaderboardLocationType.COUNTRY.equals(model.getLocationType())) {
            model.setUserStats(AppContainer.getInstance().getLeaderboardsManager().getCountryLeaderboard());
            model.setOtherStats(AppContainer.getInstance().getLeaderboardsManager().getLatestCountryLeaderboard());
        } else {
            model.setUserStats(AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard());
            model.setOtherStats(AppContainer.getInstance().getLeaderboardsManager().getLatestRegionLeaderboard());
        }
        try {
            model.setLabel(AppContainer.getInstance().getUserSession().getAccount().getWsUsername());
        } catch (TalkException e) {
            e.printStackTrace();
        }

        if (isAdded()) model.refresh(isLocationUpdate);
    }

    private void initAppContext() {
        if (getContext() != null) {
            getContext().getApplicationContext();
        }

    }

    /**
     * Leaderboard changes refresh the model only for the personal leaderboard key. The other two
     * actions refresh the layout only while the fragment is visible and the layout exists.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {

        final String action = intent.getAction();
        if (action == null) return;

        switch (action) {
            case "com.velvevel.talk.android.LEADERBOARDS_CHANGED":
                if (LeaderboardType.PERSONAL.getKey()
                    .equals(intent.getStringExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED"))) {
                    refreshModel();
                }
                break;

            case "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE":
                if (visible && layout != null) layout.refreshIfAllowed();
                break;

            case "com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED":
                if (visible && layout != null) layout.refreshIfAllowed();
                break;
        }
    }

    /**
     * Marks the fragment visible, applies any deferred refresh, requests personal leaderboards
     * while region stats are missing and updates the countdown.
     */
    @Override
    public void reloadData() {
        needsInitialLoad = false;
        visible = true;
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshModel();
        }

        if (AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard() == null)
            AppContainer.getInstance().getWsManager().requestPersonalLeaderboards();

        initAppContext();

        if (layout != null) layout.updateCountdown();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * onLocationChanged writes the new type to the manager as well as the model. refreshModel
     * prefers the manager's value, so updating only the model would be overwritten.
     */
    private final FragmentLeaderboardPersonalLayout.LeaderboardViewListener viewListener =
            new FragmentLeaderboardPersonalLayout.LeaderboardViewListener() {
        @Override
        public void onRetry() {
            Intent intent = new Intent(getContext(), LeaderboardInfoActivity.class);
            startActivity(intent);
        }

        @Override
        public void onLocationChanged(LeaderboardLocationType newLocation) {
            model.setLocationType(newLocation);
            AppContainer.getInstance().getLeaderboardsManager().setLocationType(newLocation);
            refreshModel(true);
        }


        @Override
        public void onJoinClicked() {
            AppNavigation.openLeaderboardJoin(LeaderboardPersonalFragment.this.getActivity());
        }
    };

    /**
     * Clearing visible stops the broadcast-driven layout refreshes.
     */
    @Override
    public void hideKeyboard() {
        visible = false;
    }

    @Override
    public void setBusy(boolean busy) {
        // noop
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public FragmentLeaderboardPersonalLayout getContentView() {
        return layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        AppLogger.verbose("USER_VISIBLE",
            "FragmentLeaderboardPersonal.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());

        // A fresh model is created on every view creation. The restored location is applied before
        // refreshModel, but a location type held by the manager still wins.
        model = new LeaderboardComparison();
        if (savedInstanceState != null) {
            final String restoredLocation = savedInstanceState.getString(
                "lastLeaderboardLocation");
            if (restoredLocation != null) {
                model.setLocationType(LeaderboardLocationType.fromString(restoredLocation));
            }
        }
        refreshModel();

        handler = new Handler();

        layout = (FragmentLeaderboardPersonalLayout) inflater.inflate(
            R.layout.fragment_leaderboard_personal_layout, container, false);
        layout.setViewListener(viewListener);
        layout.setModel(model);
        // The layout was just bound to a freshly refreshed model, so no deferred refresh is
        // needed.
        pendingRefresh = false;
        return layout;
    }

    @Override
    public void onDestroy() {
        if (layout != null) layout.refreshAd();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout from the model before the view is destroyed.
        model.detachView(layout);
        super.onDestroyView();
    }

    /**
     * Stops the layout and cancels callbacks posted to handler before the base pause runs.
     */
    @Override
    public void onPause() {
        if (layout != null) {
            layout.setVisibleToUser(false);
            layout.onStop();
        }

        // Marks the next resume to reload, also when the model is still waiting for user stats.
        needsInitialLoad = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onPause();
    }

    @Override
    public void onCallStateChanged() {
        if (layout != null) {
            layout.hide();
        }
    }

    @Override
    public void onConnectionChanged() {
        if (isAdded()) {
            if (layout != null) {
                layout.resetAdFailed();
                layout.showAd();
            }
        }
    }

    /**
     * The layout counts as visible only if the user-visible hint is set, the fragment is added,
     * the screen is on and no overlay is shown.
     */
    @Override
    public void onResume() {
        AppLogger.verbose("USER_VISIBLE",
            "FragmentLeaderboardPersonal.onResume() -> isVisibleToUser: " +
                getUserVisibleHint() + "; isInterActive: " +
                NetworkUtils.isScreenOn(WoowApplication.getInstance()));

        if (layout != null) {
            layout.onCountdownTick();
            layout.setVisibleToUser(getUserVisibleHint() &&
                isAdded() &&
                NetworkUtils.isScreenOn(WoowApplication.getInstance())
                && !hasOverlay());
        }

        // Runs once after each pause. Without region stats it requests them from the server;
        // otherwise it refreshes the model from cached stats and asks the manager to load the
        // personal leaderboards again.
        if (needsInitialLoad) {
            if (AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard() == null) {
                AppContainer.getInstance().getWsManager().requestPersonalLeaderboards();
            } else {
                refreshModel();

                AppContainer.getInstance().getLeaderboardsManager().loadPersonalLeaderboards();
            }
            needsInitialLoad = false;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (visible) initAppContext();
            }
        }, 1000);

        super.onResume();
    }

    /**
     * The location key saved here is read back in onCreateView under the same
     * "lastLeaderboardLocation" name.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (model != null && model.getLocationType() != null) {
            outState.putString("lastLeaderboardLocation",
                model.getLocationType().getKey());
        }
    }

    /**
     * Gaining window focus ticks the countdown, and losing focus stops the layout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (layout != null) {
            if (hasFocus) {
                layout.onCountdownTick();
            } else {
                layout.onStop();
            }
        }
    }

    /**
     * This can arrive before onCreateView, which is why it returns while layout is null. Becoming
     * visible also schedules the stats animation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(layout == null){
            return;
        }

        if (isVisibleToUser) {
            layout.scheduleStatsAnimation();
        }

        layout.setVisibleToUser(isVisibleToUser && isAdded()
            && NetworkUtils.isScreenOn(WoowApplication.getInstance()) && !hasOverlay());
    }
}
