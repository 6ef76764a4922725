/*
 * Hosts three leaderboard pages (personal, products and team) in R.id.frameFeature, swapping them
 * through the child fragment manager. It forwards lifecycle, focus, call, connection, busy and
 * broadcast events to whichever page is selected. A tab requested through newInstance arguments or
 * selectTab waits in pendingTab until applyPendingTab runs, which happens once the layout exists
 * and the page is visible. Without a request, the default tab is picked from the personal score.
 * The visible flag is set by reloadData and cleared by hideKeyboard; it gates tab application and
 * ad refreshes.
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
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.PlaceholderView;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.LeaderboardsFragLayout;

public class LeaderboardsFragment extends VisibleViewFragment<LeaderboardsFragLayout> {

    private Handler handler;

    private LeaderboardsFragLayout layout;
    private PlaceholderView model;
    /**
     * The child currently in frameFeature, or null before the first tab is shown; events meant for
     * a child are dropped while it is null.
     */
    private AccountAwareFragment selectedFragment;
    /**
     * Stamped by hideKeyboard when the page is deselected, and read by the three-second
     * default-tab rule.
     */
    private long lastPauseTime = 0L;
    /**
     * One of the three tab keys. applyPendingTab consumes it once, then clears it.
     */
    private String pendingTab;

    private void selectPersonalTab() {
        layout.setDefaultNav("LeaderboardsFrag.INDEX_PERSONAL");
    }

    private void ensureAppContext() {
        if (getContext() != null)
            getContext().getApplicationContext();
    }

    /**
     * The tab goes into the arguments under "selectedTab". onCreateView reads it only when
     * selectTab has not already set a pending tab.
     */
    public static LeaderboardsFragment newInstance(String selectedTab) {
        LeaderboardsFragment fragment = new LeaderboardsFragment();

        Bundle args = new Bundle();
        args.putString("selectedTab", selectedTab);
        fragment.setArguments(args);

        return fragment;
    }

    private void showPersonalFragment() {
        selectedFragment = new LeaderboardPersonalFragment();
        // Each show method builds a fresh child, replaces the frame's content under the same tag,
        // and records an analytics event. commitAllowingStateLoss lets the swap go through even
        // after state is saved. onCreateView finds the restored child again by this tag.
        getChildFragmentManager().beginTransaction().replace(R.id.frameFeature, selectedFragment, "selectedLeaderboardFragment").commitAllowingStateLoss();
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Open_Personal", null);
    }

    private void showProductsFragment() {
        selectedFragment = new LeaderboardProductFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.frameFeature, selectedFragment, "selectedLeaderboardFragment").commitAllowingStateLoss();
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Open_Products", null);
    }

    private void showFriendsFragment() {
        selectedFragment = new LeaderboardTeamFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.frameFeature, selectedFragment, "selectedLeaderboardFragment").commitAllowingStateLoss();
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Open_Friends", null);
    }

    private void applyPendingTab() {

        // Personal is shown directly and is always rebuilt. Products and team go through
        // viewListener, so products is not rebuilt when it is already showing, but team always is.
        // An unknown key shows nothing and is still cleared.
        if (pendingTab != null) {

            if("LeaderboardsFrag.INDEX_PERSONAL".equals(pendingTab)) {
                showPersonalFragment();

                layout.setDefaultNav("LeaderboardsFrag.INDEX_PERSONAL");
            } else if("LeaderboardsFrag.INDEX_PRODUCTS".equals(pendingTab)) {
                viewListener.onProductsTabSelected();
                layout.setDefaultNav("LeaderboardsFrag.INDEX_PRODUCTS");
            } else if("LeaderboardsFrag.INDEX_TEAM".equals(pendingTab)) {
                viewListener.onTeamTabSelected();
                layout.setDefaultNav("LeaderboardsFrag.INDEX_TEAM");
            }

            pendingTab = null;
            return;
        }

        // Because && binds tighter than ||, this runs when there is no child, or when the child is
        // not personal and the page was hidden more than 3000 ms ago. Example: products is showing
        // and the page was hidden 2 s ago, so nothing changes. If it was hidden 5 s ago, the
        // default is picked again. A personal child is never re-picked here.
        if(selectedFragment == null || !(selectedFragment instanceof LeaderboardPersonalFragment) && (System.currentTimeMillis() - lastPauseTime) > 3000L) {
            // Products opens first only when the personal score is exactly 0 and the products tab
            // has been shown fewer than once. The count is then incremented, so this branch stops
            // applying once the count reaches 1.
            if (AppContainer.getInstance().getLeaderboardsManager().getPersonalScore() != null
                    && AppContainer.getInstance().getLeaderboardsManager().getPersonalScore() == 0
                    && AppContainer.getInstance().getLeaderboardsManager().getProductsTabShowCount() < 1) {
                viewListener.onProductsTabSelected();
                layout.setDefaultNav("LeaderboardsFrag.INDEX_PRODUCTS");
                AppContainer.getInstance().getLeaderboardsManager().incrementProductsTabShowCount();
            } else {
                // Show personal
                showPersonalFragment();
                // The personal nav selection is posted to the layout's queue, while the products
                // branch sets its nav at once.
                layout.post(() -> selectPersonalTab());
            }
        }
    }

    /**
     * This method is used to check if the fragment is attached to the activity.
     */
    private void checkAdded() {
        if(isAdded()) {

        }
    }

    /**
     * The tab is applied immediately only while visible. Otherwise the next reloadData applies it.
     */
    public void selectTab(String tab) {
        pendingTab = tab;

        if(visible)
            reloadData();
    }

    @Override
    public void onBroadcastIntent(Intent intent) {

        AppLogger.info("LeaderboardsFrag", "updateReceived:" + intent.getAction() + visible);
        // Intents without an action return here and are not forwarded to the child.
        if (intent.getAction() == null) return;

        switch (intent.getAction()) {
            case "com.velvevel.talk.android.LEADERBOARDS_CHANGED":
                checkAdded();
                break;

            // Both fraud-check and profile updates refresh the layout only while the page is
            // visible and its view exists. After the switch, every intent that has an action is
            // passed on to the child.
            case "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE":
                if (visible && layout != null) {
                    layout.refreshIfAllowed();
                }
                break;

            case "com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED":
                if (visible && layout != null) {
                    layout.refreshIfAllowed();
                }
                break;

        }

        if (selectedFragment != null)
            selectedFragment.onBroadcastIntent(intent);
    }

    /**
     * The layout calls these when the user taps its nav. The default and products handlers skip
     * rebuilding when that page type is already shown.
     */
    private final LeaderboardsFragLayout.LeaderboardsListener viewListener = new LeaderboardsFragLayout.LeaderboardsListener() {

        @Override
        public void onDefaultTabSelected() {
            if (!(selectedFragment instanceof LeaderboardPersonalFragment)) {
                showPersonalFragment();
            }
        }

        @Override
        public void onTeamTabSelected() {
            showFriendsFragment();
        }

        @Override
        public void onProductsTabSelected() {
            if (!(selectedFragment instanceof LeaderboardProductFragment)) {
                showProductsFragment();
            }
        }
    };

    @Override
    public void setBusy(boolean busy) {
        if (selectedFragment != null) selectedFragment.setBusy(busy);
    }

    /**
     * Runs on tab deselection. It marks the page hidden and stamps the time that applyPendingTab's
     * three-second rule compares against.
     */
    @Override
    public void hideKeyboard() {
        visible = false;
        lastPauseTime = System.currentTimeMillis();
        if (selectedFragment != null) selectedFragment.hideKeyboard();
    }

    @Override
    public boolean isReady() {
        // Not ready until a child page exists.
        if (selectedFragment != null)
            return selectedFragment.isReady();

        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        AppLogger.warn("USER_VISIBLE", "LeaderboardsFrag.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());

        model = new PlaceholderView();
        checkAdded();
        this.handler = new Handler();

        layout = (LeaderboardsFragLayout) inflater.inflate(R.layout.leaderboards_frag_layout, container, false);
        layout.setViewListener(viewListener);
        layout.setModel(model);

        pendingRefresh = false;

        // After recreation the child fragment manager restores the old child. Fetching it by tag
        // keeps events flowing to it instead of to null.
        if (savedInstanceState != null) {
            selectedFragment = (AccountAwareFragment)getChildFragmentManager().findFragmentByTag("selectedLeaderboardFragment");
        }

        //We get the pending tab argument and pass it on
        if (pendingTab == null) {
            // Expects arguments to be set, as newInstance does.
            pendingTab = getArguments().getString("selectedTab");
        }

        // If the page became visible before its view existed, the tab is applied now. Otherwise
        // reloadData applies it later.
        if(visible)
            applyPendingTab();

        return layout;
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
        // Detaches the placeholder model from the layout before the view is torn down.
        model.unbindView(layout);

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (layout != null) {
            // The layout counts as hidden while paused, and any messages queued on the handler are
            // dropped.
            layout.setVisibleToUser(false);
            layout.onViewHidden();
        }

        if (handler != null) handler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    public void onResume() {
        AppLogger.warn("USER_VISIBLE", "LeaderboardsFrag" + ".onResume() -> isVisibleToUser: " + getUserVisibleHint() + "; isInterActive: " + DeviceUtils.isInteractive(WoowApplication.getAppContext()));

        if (layout != null) {
            layout.onViewDetached();
            // Visibility is recomputed rather than restored. It is true only with the user-visible
            // hint, attachment, an interactive screen and a closed drawer. Example: with the
            // drawer open on resume, the layout stays not visible.
            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && DeviceUtils.isInteractive(WoowApplication.getAppContext()) && !hasOverlay());

        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    ensureAppContext();
                }
            }
        }, 1000);

        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Gaining focus calls onViewDetached and losing it calls onViewHidden; the child then gets
        // the same focus change.
        if (layout != null) {
            if (hasFocus) {
                layout.onViewDetached();
            } else {
                layout.onViewHidden();
            }
        }

        if (selectedFragment != null)
            selectedFragment.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onCallStateChanged() {
        // A call state change hides the layout before the child is told.
        if (layout != null)
            layout.hide();

        if (selectedFragment != null)
            selectedFragment.onCallStateChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.warn("USER_VISIBLE", "LeaderboardsFrag.setUserVisibleHint(): " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView only the hint is stored; the layout picks it up in onResume.
        if (layout == null) return;

        if (isVisibleToUser) {
            layout.onViewShown();
        }

        layout.setVisibleToUser(isVisibleToUser && isAdded() && DeviceUtils.isInteractive(WoowApplication.getAppContext()) && !hasOverlay());

        // The child gets the computed visibility, not the raw hint, so an open drawer or a dark
        // screen also hides it.
        if (selectedFragment != null)
            selectedFragment.setUserVisibleHint(layout.isVisibleToUser());
    }

    @Override
    public LeaderboardsFragLayout getContentView() {
        return layout;
    }

    @Override
    public void onConnectionChanged() {
        // A connection change clears the ad failure state and shows the ad again, but only while
        // attached.
        if (isAdded()) {
            if (layout != null) {
                layout.resetAdFailed();
                layout.showAd();
            }
        }

        if (selectedFragment != null)
            selectedFragment.onConnectionChanged();
    }

    @Override
    public void reloadData() {
        // Marks the page visible first, so an onCreateView that runs later applies the pending tab
        // itself.
        visible = true;

        if (pendingRefresh) {
            pendingRefresh = false;
            checkAdded();
        }

        ensureAppContext();

        // Tabs are applied only once the layout exists; the child is then reloaded.
        if (layout != null)
            applyPendingTab();

        if (selectedFragment != null)
            selectedFragment.reloadData();
    }
}
