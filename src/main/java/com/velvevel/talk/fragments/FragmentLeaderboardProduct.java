/*
 * Shows the product leaderboard list in a tab and sends taps on a product to the matching screen.
 * Creating the view asks the Ws manager for product leaderboards, copies any list the leaderboards
 * manager already caches into a LeaderboardListView model, and binds that model to the inflated
 * layout. More requests go out on tab selection and after login. One also goes out on the next
 * resume when the model had no users at pause. A LEADERBOARDS_CHANGED broadcast for the product
 * type copies the cached list into the model again. Switching to landscape triggers a debounced
 * model refresh through a Handler.
 */
package com.velvevel.talk.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.LeaderboardInfoActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.leaderboard.LeaderboardProductType;
import com.velvevel.talk.pojos.views.LeaderboardListView;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.views.FragmentLeaderboardProductLayout;
import com.velvevel.talk.views.fullscreendialogs.StatusBannerDialog;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;

public class FragmentLeaderboardProduct extends TabbedRootFrag<FragmentLeaderboardProductLayout> {

    private static final String TAG = "FragmentLeaderboardProduct";

    private FragmentLeaderboardProductLayout layout;
    private LeaderboardListView leaderboardProductModel;
    private Handler hndUpdates;

    private StatusBannerDialog changeStatusDialog;

    /**
     * Starts false because onCreateView already sends a request; onPause raises it only when the
     * model has no users.
     */
    private boolean requestDataOnResume = false;

    private final FragmentLeaderboardProductLayout.ProductViewListener viewListener = new FragmentLeaderboardProductLayout.ProductViewListener() {

        @Override
        public void onProductSelected(LeaderboardProductType product) {

            // Each product maps to one screen. Most open calls pass true, while WEB and COMPUTER
            // take only the activity. UNDEFINED does nothing, and any other enum value shows a
            // short toast.
            switch (product) {


                case TALK:
                    NavigationUtils.openTalk(getActivity(), true);
                    break;

                case GAMES:
                    NavigationUtils.openGames(getActivity(), true);
                    break;


                case SHOP:
                    NavigationUtils.openShop(getActivity(), true);
                    break;

                case OFFERWALL:
                    NavigationUtils.openOfferwall(getActivity(), true);
                    break;

                case WEB:
                    NavigationUtils.openWeb(getActivity());
                    break;

                case AUTODONATION:
                    NavigationUtils.openAutodonation(getActivity(), true);
                    break;

                case COMPUTER:
                    NavigationUtils.openComputer(getActivity());
                    break;

                case UNDEFINED:

                    break;

                default:
                    Toast.makeText(getActivity(), "Product not supported", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onCloseRequested() {
            // Closing the list opens LeaderboardInfoActivity.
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

        AppLogger.debug("USER_VISIBLE", "EarningsFrag.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());

        // The request goes out before the model exists. The model is filled by
        // initLeaderboardsModel when updateReceived sees a LEADERBOARDS_CHANGED broadcast for the
        // product type.
        AppContainer.getInstance().getWsManager().requestProductLeaderboards();

        leaderboardProductModel = new LeaderboardListView();

        // The fragment is already attached during onCreateView, so a cached list is copied into
        // the model immediately.
        initLeaderboardsModel();

        hndUpdates = new Handler();

        layout = (FragmentLeaderboardProductLayout) inflater.inflate(R.layout.fragment_leaderboard_product, container, false);
        layout.setViewListener(viewListener);
        layout.setModel(leaderboardProductModel);

        // Cleared because the model was just filled, so the first manageSelection does not rebuild
        // it again.
        this.updateModelOnShow = false;

        return layout;
    }

    //call if necessary to refresh data
    @Override
    public void onResume() {

        AppLogger.debug("USER_VISIBLE", "LeaderboardsFrag.onResume() -> isVisibleToUser: " + getUserVisibleHint()
                + "; isInterActive: " + ScreenUtils.isInteractive(WoowApplication.getAppContext()));

        if (layout != null) {
            // The layout is reset before its visibility is recomputed; visibility needs the hint,
            // attachment, an interactive screen and a closed drawer.
            layout.onReset();

            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
        }

        if (requestDataOnResume) {
            // CollectionUtils.isEmpty is true for both a null and an empty list, so either case
            // sends a request; otherwise the model is rebuilt from the cache.
            if (CollectionUtils.isEmpty(AppContainer.getInstance().getLeaderboardsManager().getProductLeaderboards())) {
                AppContainer.getInstance().getWsManager().requestProductLeaderboards();
            } else {
                initLeaderboardsModel();
            }

            requestDataOnResume = false;
        }

        super.onResume();
    }

    @Override
    public void onPause() {

        if (layout != null) {
            layout.setVisibleToUser(false);
            layout.onStop();

            // Only a missing model or one with no users sets up the resume check; a filled list is
            // left as shown.
            if (leaderboardProductModel == null || CollectionUtils.isEmpty(leaderboardProductModel.getUsers())) {
                requestDataOnResume = true;
            }
        }

        if (hndUpdates != null) {
            // Cancels any refresh queued by notifyModelChanged while the fragment is paused.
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
        // Unhooks the layout from the model before the view is destroyed.
        leaderboardProductModel.removeListener(layout);
        super.onDestroyView();
    }

    public void stopAutomations() {

    }

    @Override
    public FragmentLeaderboardProductLayout getLayout() {
        return layout;
    }

    private void initLeaderboardsModel() {
        // Skips the update when the fragment is detached or before onCreateView. A null list from
        // the manager leaves the model untouched, while an empty non-null list is still applied.
        if (!isAdded() || leaderboardProductModel == null) {
            return;
        }

        if (AppContainer.getInstance().getLeaderboardsManager().getProductLeaderboards() != null) {
            leaderboardProductModel.setUsers(AppContainer.getInstance().getLeaderboardsManager().getProductLeaderboards());
            leaderboardProductModel.refresh();
            AppLogger.debug("FragmentLeaderboardProduct", "initLeaderboardsModel");
        } else {
            AppLogger.debug("FragmentLeaderboardProduct", "initLeaderboardsModel empty PersonalProductLeaderboard");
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
        AppLogger.debug("USER_VISIBLE", "LeaderboardsFrag.setUserVisibleHint(): " + isVisibleToUser);

        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the view exists; then super alone records it.
        if (layout == null) {
            return;
        }

        if (isVisibleToUser) {
            // onStart runs only when the tab becomes visible.
            layout.onStart();
        }

        layout.setVisibleToUser(isVisibleToUser && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
    }

    @Override
    public boolean consumeOnBackPressed() {
        return false;
    }

    @Override
    public void manageOrientationChange(boolean isLandscape) {

        // Only a change to landscape refreshes the model; portrait changes do nothing.
        if ((leaderboardProductModel != null) && isLandscape) {
            AppLogger.info(TAG, "notifyModelChanged");
            notifyModelChanged();
        }
    }

    @Override
    public void manageSelection() {
        // Every selection sends a request, unlike onResume, which first checks the cache.
        AppContainer.getInstance().getWsManager().requestProductLeaderboards();
        requestDataOnResume = false;
        isInView = true;
        if (updateModelOnShow) {
            updateModelOnShow = false;
            initLeaderboardsModel();
        }
    }

    @Override
    public void manageUnselection() {
        isInView = false;
    }

    @Override
    public void onLoggedInSuccess() {
        if (isAdded()) {
            if (layout != null) {
                layout.resetAdFailed();
                layout.showAd();
            }
        }

        // This request is sent after login even when the fragment is not attached.
        AppContainer.getInstance().getWsManager().requestProductLeaderboards();
    }

    @Override
    public void onConnectionLost() {
        if (layout != null) {
            layout.hide();
        }
    }

    @Override
    public void updateReceived(Intent intent) {

        // The action and isInView are logged back to back, with no separator.
        AppLogger.info(TAG, "updateReceived:" + intent.getAction() + isInView);

        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED":
                // Profile updates refresh the layout only while the tab is selected.
                if (isInView) {
                    if (layout != null) {
                        layout.refreshIfAllowed();
                    }
                }
                break;

            case "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE":
                if (isInView && layout != null) {
                    layout.refreshIfAllowed();
                }
                break;
            case "com.velvevel.talk.android.LEADERBOARDS_CHANGED":
                // Comparing the constant key first means a missing extra gives false instead of
                // throwing.
                if (LeaderboardType.PRODUCT.getKey().equals(intent.getStringExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED"))) {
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

        if (hasFocus) {
            // Regaining focus resets the layout; losing focus stops it.
            layout.onReset();
        } else {
            layout.onStop();
        }
    }

    // UTILS
    private void notifyModelChanged() {

        if (hndUpdates == null) {
            return;
        }

        // Debounces refreshes: each call cancels the pending one and queues a new one 50 ms later.
        // For example, rotating twice within 30 ms gives a single refresh about 50 ms after the
        // second rotation.
        hndUpdates.removeCallbacksAndMessages(null);

        hndUpdates.postDelayed(new Runnable() {
            @Override
            public void run() {
                leaderboardProductModel.refresh();
            }
        }, 50);
    }
}
