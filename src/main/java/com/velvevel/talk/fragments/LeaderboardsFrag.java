/*
 * Hosts one of three child leaderboard fragments (personal, products or team) in a single holder
 * and decides which one to show each time this tab is selected. A requested tab key, from the
 * creation arguments or from selectTab, wins once and is then cleared. Otherwise the personal
 * board is the default, with a one-time products detour for a user whose personal score is zero.
 * Lifecycle, visibility, back-press and broadcast callbacks are handled for the layout and then
 * passed on to the current child, so the child must be tracked in selectedLeaderboardFragment. The
 * shared flags isInView and updateModelOnShow come from the base class and are set by
 * manageSelection and manageUnselection.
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
import com.velvevel.talk.pojos.interfaces.FragmentCallbacks;
import com.velvevel.talk.pojos.views.PlaceholderView;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.LeaderboardsFragLayout;
import com.velvevel.talk.views.fullscreendialogs.StatusBannerDialog;

import org.json.JSONObject;

public class LeaderboardsFrag extends TabbedAdRootFrag<LeaderboardsFragLayout> implements FragmentCallbacks {

    private static final String TAG = "LeaderboardsFrag";

    /**
     * Tab keys compared by equals in putSelectedLeaderboardFragment and also passed to
     * layout.setDefaultNav so the navigation matches the child shown.
     */
    public static final String TAB_INDEX_TEAM = "LeaderboardsFrag.INDEX_TEAM";
    public static final String TAB_INDEX_PRODUCTS = "LeaderboardsFrag.INDEX_PRODUCTS";
    public static final String TAB_INDEX_PERSONAL = "LeaderboardsFrag.INDEX_PERSONAL";

    private LeaderboardsFragLayout layout;
    private PlaceholderView leaderboardsModel;
    private Handler hndUpdates;
    /**
     * Child currently in the holder; the put methods replace it, onCreateView restores it by tag
     * after recreation, and every forwarded callback goes to it when non-null.
     */
    private TabbedRootFrag selectedLeaderboardFragment;
    /**
     * Set in manageUnselection; starts at 0, so before any unselection the 3-second test in
     * putSelectedLeaderboardFragment always passes.
     */
    private long unselectedTimestamp = 0;
    private static final String SELECTED_TAB = "selectedTab";
    /**
     * Pending tab request; putSelectedLeaderboardFragment consumes it by setting it back to null,
     * so it applies only once.
     */
    private String selectedTab;

    private StatusBannerDialog changeStatusDialog;

    public void stopAutomations() {
    }

    /**
     * The key stored here is read in onCreateView only if selectTab has not already set a pending
     * tab.
     */
    public static LeaderboardsFrag newInstance(String selectedTab) {
        LeaderboardsFrag fragment = new LeaderboardsFrag();
        Bundle args = new Bundle();
        args.putString(SELECTED_TAB, selectedTab);
        fragment.setArguments(args);
        return fragment;
    }

    // Common
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.debug("USER_VISIBLE", "LeaderboardsFrag.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());
        // A fresh model per view; onDestroyView detaches the layout from it again.
        leaderboardsModel = new PlaceholderView();

        initLeaderboardsModel();

        hndUpdates = new Handler();
        layout = (LeaderboardsFragLayout) inflater.inflate(R.layout.fragment_leaderboards, container, false);
        layout.setViewListener(viewListener);
        layout.setModel(leaderboardsModel);
        this.updateModelOnShow = false;

        // restoring state
        if (savedInstanceState != null) {
            // The child fragment manager re-creates the child under the same tag the put methods
            // use, so looking it up by tag keeps callbacks reaching it instead of leaving the
            // field null.
            selectedLeaderboardFragment = (TabbedRootFrag) getChildFragmentManager().findFragmentByTag("selectedLeaderboardFragment");
        }

        if (selectedTab == null) {
            selectedTab = getArguments().getString(SELECTED_TAB);
        }

        // Only a tab that is currently selected places a child here; otherwise manageSelection
        // does it when the tab is selected.
        if (isInView) {
            putSelectedLeaderboardFragment();
        }

        return layout;
    }

    @Override
    public void onResume() {
        AppLogger.debug("USER_VISIBLE", "LeaderboardsFrag.onResume() -> isVisibleToUser: " + getUserVisibleHint() + "; isInterActive: " + ScreenUtils.isInteractive(WoowApplication.getAppContext()));

        if (layout != null) {
            layout.onViewDetached();

            // The layout counts as visible only if the hint is true, the fragment is added, the
            // screen is interactive and the drawer is closed; any false part hides it.
            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
        }
        // Uses its own Handler rather than hndUpdates, so the removeCallbacksAndMessages in
        // onPause does not cancel it; isInView is checked again when it runs, one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isInView) markTabAsRead();
            }
        }, 1000);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (layout != null) {
            layout.setVisibleToUser(false);
            layout.onViewHidden();
        }

        if (hndUpdates != null) {
            // Drops any pending notifyModelChanged post so the model is not notified after pause.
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
        leaderboardsModel.removeListener(layout);
        super.onDestroyView();
    }

    @Override
    public LeaderboardsFragLayout getLayout() {
        return layout;
    }

    private void initLeaderboardsModel() {
        if (isAdded() && leaderboardsModel == null) {

        }
    }

    // Forward events within the FragmentCallbacks interface
    @Override
    public boolean consumeOnBackPressed() {
        // Back presses go to the child; with no child nothing is consumed.
        if (selectedLeaderboardFragment != null)
            return selectedLeaderboardFragment.consumeOnBackPressed();
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.debug("USER_VISIBLE", "LeaderboardsFrag.setUserVisibleHint(): " + isVisibleToUser);

        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView; then only the superclass records it.
        if (layout == null) return;

        if (isVisibleToUser) {
            layout.onViewShown();
        }
        layout.setVisibleToUser(isVisibleToUser && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.setUserVisibleHint(layout.isVisibleToUser());
    }

    @Override
    public void manageOrientationChange(boolean isLandscape) {
        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.manageOrientationChange(isLandscape);
    }

    @Override
    public void manageSelection() {
        isInView = true;
        if (updateModelOnShow) {
            updateModelOnShow = false;
            initLeaderboardsModel();
        }

        markTabAsRead();

        if (layout != null)
            putSelectedLeaderboardFragment();

        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.manageSelection();
    }

    /**
     * Example: unselected at time t with the products child showing; reselected at t+2000 ms, 2000
     * > 3000 is false and products stays; reselected at t+5000 ms the default choice runs again.
     * If the child is already personal and no tab is pending, nothing changes.
     */
    private void putSelectedLeaderboardFragment() {
        if (selectedTab != null) {
            if (TAB_INDEX_PERSONAL.equals(selectedTab)) {
                putLeaderboardPersonal();
                layout.setDefaultNav(TAB_INDEX_PERSONAL);
            } else if (TAB_INDEX_PRODUCTS.equals(selectedTab)) {
                viewListener.onProductsTabSelected();
                layout.setDefaultNav(TAB_INDEX_PRODUCTS);
            } else if (TAB_INDEX_TEAM.equals(selectedTab)) {
                viewListener.onTeamTabSelected();
                layout.setDefaultNav(TAB_INDEX_TEAM);
            }

            selectedTab = null;
        } else if (selectedLeaderboardFragment == null || (!(selectedLeaderboardFragment instanceof FragmentLeaderboardPersonal) &&
                ((System.currentTimeMillis() - unselectedTimestamp) > 3 * 1000))) {

            // A null score skips this rule. A score of exactly 0 with the products tab shown fewer
            // than once opens products, and the increment below makes the next default choice fall
            // through to personal.
            if (AppContainer.getInstance().getLeaderboardsManager().getPersonalScore() != null &&
                    AppContainer.getInstance().getLeaderboardsManager().getPersonalScore().intValue() == 0 &&
                    AppContainer.getInstance().getLeaderboardsManager().getProductsTabShowCount() < 1) {

                viewListener.onProductsTabSelected();
                layout.setDefaultNav(TAB_INDEX_PRODUCTS);

                AppContainer.getInstance().getLeaderboardsManager().incrementProductsTabShowCount();
            } else {
                putLeaderboardPersonal();
                // Unlike the other branches, setting the nav is posted to the layout's queue and
                // runs after the current pending view work.
                layout.post(() -> layout.setDefaultNav(TAB_INDEX_PERSONAL));
            }
        }
    }

    private void markTabAsRead() {
        if (getContext() == null) return;
        getContext().getApplicationContext();
    }

    @Override
    public void manageUnselection() {
        isInView = false;
        // Recorded for the 3-second reselect window in putSelectedLeaderboardFragment.
        unselectedTimestamp = System.currentTimeMillis();
        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.manageUnselection();
    }

    @Override
    public void onLoggedInSuccess() {
        if (isAdded()) {
            if (layout != null) {
                layout.resetAdFailed();
                layout.showAd();
            }
        }

        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.onLoggedInSuccess();
    }

    @Override
    public void onConnectionLost() {
        if (layout != null)
            layout.hide();

        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.onConnectionLost();
    }

    @Override
    public void updateReceived(Intent intent) {
        AppLogger.info(TAG, "updateReceived:" + intent.getAction() + isInView);

        // A switch on a null String throws NullPointerException, so a null action returns here and
        // the child is not told either.
        if (intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "com.velvevel.talk.android.LEADERBOARDS_CHANGED":
                initLeaderboardsModel();
                break;

            case "com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED":
                // Profile updates refresh the layout only while this tab is selected.
                if (isInView) {
                    if (layout != null)
                        layout.refreshIfAllowed();
                }
                break;

            case "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE":
                if (isInView) {
                    if (layout != null)
                        layout.refreshIfAllowed();
                }
                break;

        }

        // Every non-null action reaches the child, including those no case matched.
        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.updateReceived(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (layout != null) {
            // Gaining focus makes the same layout call as onResume, and losing it makes the same
            // call as onPause.
            if (hasFocus)
                layout.onViewDetached();
            else
                layout.onViewHidden();
        }

        if (selectedLeaderboardFragment != null)
            selectedLeaderboardFragment.onWindowFocusChanged(hasFocus);
    }

    /**
     * Clearing pending posts before posting again coalesces calls: several calls within 50 ms
     * cause a single notifyChanged.
     */
    private void notifyModelChanged() {
        if (hndUpdates == null) return;
        hndUpdates.removeCallbacksAndMessages(null);
        hndUpdates.postDelayed(new Runnable() {
            @Override
            public void run() {
                leaderboardsModel.notifyChanged();
            }
        }, 50);
    }

    /**
     * replace swaps whatever is in the holder for the new child under the tag onCreateView
     * restores from; commitAllowingStateLoss lets this run even after state was saved, in which
     * case the swap may not survive recreation.
     */
    private void putLeaderboardPersonal() {
        selectedLeaderboardFragment = new FragmentLeaderboardPersonal();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentHolder,
                        selectedLeaderboardFragment,
                        "selectedLeaderboardFragment")
                .commitAllowingStateLoss();

        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Open_Personal", (JSONObject) null);
    }

    private void putLeaderboardProduct() {
        selectedLeaderboardFragment = new FragmentLeaderboardProduct();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentHolder,
                        selectedLeaderboardFragment,
                        "selectedLeaderboardFragment")
                .commitAllowingStateLoss();

        // Same as putLeaderboardPersonal, differing only in the child class and the tracked event
        // name.
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Open_Products", (JSONObject) null);
    }

    private void putLeaderboardTeam() {
        selectedLeaderboardFragment = new FragmentLeaderboardTeam();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentHolder,
                        selectedLeaderboardFragment,
                        "selectedLeaderboardFragment")
                .commitAllowingStateLoss();

        // Same pattern again for the team child and its tracked event name.
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Open_Friends", (JSONObject) null);
    }

    // Listeners
    private final LeaderboardsFragLayout.LeaderboardsListener viewListener =
            new LeaderboardsFragLayout.LeaderboardsListener() {
                // Personal and products skip the replacement when a child of that type already
                // shows; team has no such check, so selecting it again creates a new team child.
                @Override
                public void onDefaultTabSelected() {
                    if (!(selectedLeaderboardFragment instanceof FragmentLeaderboardPersonal)) {
                        putLeaderboardPersonal();
                    }
                }

                @Override
                public void onProductsTabSelected() {
                    if (!(selectedLeaderboardFragment instanceof FragmentLeaderboardProduct)) {
                        putLeaderboardProduct();
                    }
                }

                @Override
                public void onTeamTabSelected() {

                    putLeaderboardTeam();
                }
            };

    /**
     * When the tab is not selected the request waits in selectedTab until the next manageSelection
     * or view creation.
     */
    public void selectTab(String tab) {
        selectedTab = tab;
        if (isInView) {
            manageSelection();
        }
    }
}
