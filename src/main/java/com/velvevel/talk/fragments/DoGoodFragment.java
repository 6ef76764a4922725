/*
 * Shows the auto-donation page: its history, counter, highscore and the charity list, held in an
 * AutoDonationViewModel that the inflated layout is given. onCreateView creates the model and
 * handler and sets pendingRefresh, so the first reloadData fills the model. refreshModel copies
 * the managers' data into the model, and scheduleRefresh then batches the model's refresh onto the
 * main handler. Broadcasts either redraw the layout or rebuild the model, and only once a view
 * exists. A reloadData that runs before the view exists is stored in needsReload and run again by
 * onResume.
 */
package com.velvevel.talk.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.StatsInfoActivity;
import com.velvevel.talk.activities.WebTutorialActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.AutoDonationViewModel;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.DoGoodFragLayout;

public class DoGoodFragment extends VisibleViewFragment<DoGoodFragLayout>  {


    /**
     * Null until onCreateView; onBroadcastIntent and reloadData use that null to tell whether the
     * view exists yet.
     */
    protected DoGoodFragLayout layout;

    /**
     * The model and handler are both created in onCreateView, so refreshModel and scheduleRefresh
     * do nothing before then.
     */
    private AutoDonationViewModel model;
    private Handler handler;
    /**
     * Set by reloadData when it runs before the view exists; onResume clears it and calls
     * reloadData once.
     */
    private boolean needsReload;
    /**
     * Three of the five callbacks return early when PermissionUtils.checkAccess fails, so a failed
     * check opens nothing and tracks no event.
     */
    private DoGoodFragLayout.DoGoodListener listener = new DoGoodFragLayout.DoGoodListener() {

        @Override
        public void onHistoryClicked() {

            // Opens the web tutorial page combined.earnings at its #autodonation anchor, in the
            // language TextFormatUtils picks for this context.
            Intent webTutorialActivityIntent = new Intent(getContext(), WebTutorialActivity.class);
            webTutorialActivityIntent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "combined.earnings");
            webTutorialActivityIntent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", TextFormatUtils.getDefaultLanguage(getContext()));
            webTutorialActivityIntent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_FRAGMENT", "#autodonation");
            startActivity(webTutorialActivityIntent);
        }

        @Override
        public void onSecondaryClicked() {
            if (!PermissionUtils.checkAccess(getActivity(), true)) {
                return;
            }
            openManageCharities();
        }

        @Override
        public void onPrimaryClicked() {
            if (!PermissionUtils.checkAccess(getActivity(), true)) {
                return;
            }
            openMakeDonation();
        }

        @Override
        public void onActionClicked() {
            Intent actionIntent = new Intent(getContext(), StatsInfoActivity.class);
            startActivity(actionIntent);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_DoingGoodStreakInfo", null);
        }


        @Override
        public void onItemSelected(String itemIndex) {
            if (!PermissionUtils.checkAccess(getActivity(), true)) {
                return;
            }
            openCharity(itemIndex);
        }
    };

    // Coalesces rapid updates into a single model refresh.
    private void scheduleRefresh() {
        if (handler == null) {
            return;
        }
        // removeCallbacksAndMessages(null) drops any refresh still waiting, so three calls 10 ms
        // apart give one model.refresh about 50 ms after the last call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                model.refresh();
            }
        }, 50);
    }


    private void refreshModel() {
        // getInstance reads are skipped for a detached fragment, and model is still null before
        // onCreateView.
        if (!isAdded()) {
            return;
        }
        if (model == null) {
            return;
        }

        // The loading flag below follows whether the charities manager still reports its default
        // charities.
        model.setHistory(AppContainer.getInstance().getAutoDonationsManager().getAutoDonations());
        model.setSelectedAmount(AppContainer.getInstance().getAutoDonationsManager().getCounter());
        model.setSelectedIndex(AppContainer.getInstance().getAutoDonationsManager().getHighscore());

        model.setDonationOptions(AppContainer.getInstance().getCharitiesManager().getCharities());
        model.setLoading(AppContainer.getInstance().getCharitiesManager().isDefaultCharities());
        // The view learns of these changes through the batched refresh rather than directly, so a
        // burst of broadcasts redraws once.
        scheduleRefresh();
    }


    private void openCharity(String categoryId) {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_ManageCharities", null);
        NavigationUtils.openMainLink(getActivity(), "/account/charity/id/" + categoryId);
    }

    private void openManageCharities() {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_ManageCharities", null);
        NavigationUtils.openMainLink(getActivity(), "/account/charity/manage");


    }

    private void openMakeDonation() {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_MakeDonation", null);
        NavigationUtils.openMainLink(getActivity(), "/account/charity/all");


    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        // Before the view exists every broadcast is dropped, including auto-donation changes; the
        // pendingRefresh set in onCreateView makes the first reloadData refresh the model anyway.
        if (DoGoodFragment.this.layout == null) {
            return;
        }

        if ("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED".equals(intent.getAction()) ||
            "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE".equals(intent.getAction())) {

            // Profile and fraud-check updates redraw the layout only while visible, a flag that
            // reloadData sets and hideKeyboard clears.
            if (DoGoodFragment.this.layout != null && visible) {
                DoGoodFragment.this.layout.refreshIfAllowed();
            }

        }

        if ("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED".equals(intent.getAction())) {
            refreshModel();
        }

    }







    @Override
    public void setBusy(boolean isBusy) {

        if (layout != null) {
            layout.setOrientation(isBusy);
        }

    }


    @Override
    public void hideKeyboard() {
        visible = false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new model and handler are made for each new view, so nothing carries over from a
        // destroyed one.
        model = new AutoDonationViewModel();
        handler = new Handler();

        layout = (DoGoodFragLayout) inflater.inflate(R.layout.pager_board_dogood, container, false);
        layout.setViewListener(listener);
        layout.setDoGoodModel(model);
        pendingRefresh = true;

        Log.v("DoGoodFrag", "02.09.2016    DoGood Frag onCreate finished");

        return layout;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void hideContent() {

    }


    @Override
    public void onDestroyView() {
        // Removes the layout as a listener of the model before the view is torn down.
        if(layout != null) {
            layout.refreshAd();
            model.removeListener(layout);
        }
        super.onDestroyView();
    }


    @Override
    public void onPause() {

        // Drops a refresh still waiting, so model.refresh never runs after the page is paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();

        if (layout != null) {
            layout.setVisibleToUser(false);
        }
    }

    @Override
    public void onResume() {

        Log.v("DoGoodFrag", "02.09.2016    DoGood Frag onResume started");
        // The model is refreshed on every resume; a reloadData that came before the view existed
        // runs here once, before visibility is set.
        refreshModel();
        if (layout != null) {
            if (needsReload) {
                needsReload = false;
                reloadData();
            }
            // The layout counts as visible only if the page is the one shown to the user, the
            // fragment is attached, the screen is on and no overlay covers it.
            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && NetworkUtils.isScreenOn(WoowApplication.getAppContext()) && !hasOverlay());
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onCallStateChanged() {


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (layout != null) {
            layout.setVisibleToUser(isVisibleToUser && isAdded() && NetworkUtils.isScreenOn(WoowApplication.getAppContext()) && !hasOverlay());
        }
    }

    @Override
    public DoGoodFragLayout getContentView() {
        return layout;
    }


    @Override
    public void onConnectionChanged() {

    }


    @Override
    public void reloadData() {
        visible = true;
        if (pendingRefresh){
            pendingRefresh = false;
            refreshModel();
        }
        // Stops the auto-donations manager broadcasting changes while the page is shown, then
        // tells listeners the donations have been read.
        AppContainer.getInstance().getAutoDonationsManager().setBroadcastOnChange(false)
;
        if (layout != null) {
            getContext().sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_READ"));
            layout.setVisibleToUser(true);
            layout.onShown();
        } else {
            // The view is not created yet; reload once it is resumed.
            needsReload = true;
        }

    }

}
