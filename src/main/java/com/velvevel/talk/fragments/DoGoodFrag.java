/*
 * Shows the user's auto-donation data in a DoGoodFragLayout backed by an AutoDonationViewModel
 * that onCreateView creates fresh with each new view. updateModel copies donation history,
 * counter, highscore and the charity list from the AppContainer managers into the model, then
 * schedules a debounced refresh through a Handler. Layout visibility is recomputed on resume and
 * on visible-hint changes from the hint, attachment, screen state and drawer state. A tab
 * selection that arrives before the view exists is remembered and replayed on the next onResume.
 * Layout clicks either open activities or log an event and open a deep link.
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
import com.velvevel.talk.pojos.interfaces.FragmentCallbacks;
import com.velvevel.talk.pojos.views.AutoDonationViewModel;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.DeepLinkUtils;
import com.velvevel.talk.views.DoGoodFragLayout;
import com.velvevel.talk.views.fullscreendialogs.StatusBannerDialog;

import org.json.JSONObject;

/**
 * Do Good Fragment for do good mode
 */
public class DoGoodFrag extends TabbedAdRootFrag<DoGoodFragLayout> implements FragmentCallbacks {

	private static final String TAG = "DoGoodFrag";

	/**
	 * Set when manageSelection runs before a layout exists; onResume clears it and calls
	 * manageSelection again so the selection work is not lost.
	 */
	private boolean isSelectedBeforeViewCreation;
	private AutoDonationViewModel doGoodModel;
	private StatusBannerDialog changeStatusDialog;

	/**
	 * Created in onCreateView on the thread running it; it queues the delayed model refresh, and
	 * onPause empties its queue.
	 */
	private Handler hndUpdates;

	protected DoGoodFragLayout layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		doGoodModel = new AutoDonationViewModel();

		hndUpdates = new Handler();
		layout = (DoGoodFragLayout) inflater.inflate(R.layout.fragment_do_good, container, false);
		layout.setViewListener(viewListener);
		layout.setDoGoodModel(doGoodModel);

		// Makes the first manageSelection after a new view reload the model even if onResume
		// already did.
		updateModelOnShow = true;

		Log.v(TAG,"02.09.2016    DoGood Frag onCreate finished");

		return layout;
	}

	@Override
	public void onDestroyView() {
		// Detaching the layout as a model listener keeps later refreshes from reaching a view
		// being torn down.
		if(layout != null) {
			layout.refreshAd();
			doGoodModel.removeListener(layout);
		}

		super.onDestroyView();
	}

	@Override
	public void onResume() {
		Log.v(TAG,"02.09.2016    DoGood Frag onResume started");

		updateModel();

		if(layout != null){
			if(isSelectedBeforeViewCreation) {
				isSelectedBeforeViewCreation = false;
				manageSelection();
			}

			// The layout counts as visible only when all four checks pass, so resuming with the
			// drawer open or the screen off keeps it hidden.
			layout.setVisibleToUser(
					getUserVisibleHint() &&
							isAdded() &&
							ScreenUtils.isScreenOn(WoowApplication.getAppContext()) &&
							!isDrawerOpen());
		}

		super.onResume();
	}

	/**
	 * Cancels pending model updates and hides the layout
	 */
	@Override
	public void onPause() {
		// Drops any pending doGoodModel.refresh so it does not run while the fragment is paused.
		if(hndUpdates != null)
			hndUpdates.removeCallbacksAndMessages(null);

		super.onPause();

		if(layout != null)
			layout.setVisibleToUser(false);
	}

	@Override
	public boolean consumeOnBackPressed() {
		return false;
	}

	@Override
	public DoGoodFragLayout getLayout() {
		return layout;
	}

	private void updateModel(){
		// Before onCreateView the model is null, and when detached the fragment has no context to
		// update for.
		if(!isAdded() || doGoodModel == null)
			return;

		doGoodModel.setHistory(AppContainer.getInstance().getAutoDonationsManager().getAutoDonations());
		doGoodModel.setSelectedAmount(AppContainer.getInstance().getAutoDonationsManager().getCounter());
		doGoodModel.setSelectedIndex(AppContainer.getInstance().getAutoDonationsManager().getHighscore());

		doGoodModel.setDonationOptions(AppContainer.getInstance().getCharitiesManager().getCharities());
		// The model reports loading while the charities manager still says its charities are the
		// defaults.
		doGoodModel.setLoading(AppContainer.getInstance().getCharitiesManager().isDefaultCharities());

		notifyModelChanged();
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if(layout != null){
			layout.setVisibleToUser(
					isVisibleToUser &&
							isAdded() &&
							ScreenUtils.isScreenOn(WoowApplication.getAppContext()) &&
							!isDrawerOpen());
		}
	}

	@Override
	public void onConnectionLost() {}

	@Override
	public void manageOrientationChange(boolean isLandscape) {
		if(layout != null)
			layout.setOrientation(isLandscape);
	}

	@Override
	public void onLoggedInSuccess() {}

	@Override
	public void manageSelection() {
		// isInView decides whether profile and fraud-check broadcasts refresh the layout;
		// manageUnselection clears it.
		isInView = true;

		if(updateModelOnShow){
			updateModelOnShow = false;
			updateModel();
		}


		// Runs on every selection, including ones deferred because no layout exists yet.
		AppContainer.getInstance().getAutoDonationsManager().setBroadcastOnChange(false)
;

		if(layout != null){
			// The read broadcast is sent only with a layout present; otherwise it waits until
			// onResume replays the selection.
			getContext().sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_READ"));

			layout.setVisibleToUser(true);
			layout.onShown();
		} else
			isSelectedBeforeViewCreation = true;
	}

	@Override
	public void manageUnselection() {
		isInView = false;
	}

	@Override
	public void updateReceived(Intent intent) {
		if(layout == null)
			return;

		// Profile and fraud-check updates refresh only while the tab is selected, but
		// auto-donation changes reload the model whether or not it is.
		if("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED".equals(intent.getAction()) ||
				"com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE".equals(intent.getAction())){

			if(layout != null && isInView){
				layout.refreshIfAllowed();
			}

		}
		else if("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED".equals(intent.getAction())) {
			updateModel();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {}

	private void notifyModelChanged() {
		if(hndUpdates == null) return;

		// Debounce: removeCallbacksAndMessages(null) cancels every earlier pending refresh, so
		// three updateModel calls 20 ms apart yield a single refresh 50 ms after the last one.
		hndUpdates.removeCallbacksAndMessages(null);
		hndUpdates.postDelayed(new Runnable() {
			@Override
			public void run() {
				doGoodModel.refresh();
			}
		}, 50);
	}

	public void stopAutomations () {
		//no automations at the moment
	}


	/**
	 * Handles the event of the manage charities click
	 */
	private void handleDoingGoodClick() {
		AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_ManageCharities", (JSONObject) null);
		DeepLinkUtils.openDeepLink(getActivity(), "/account/charity/manage");
	}

	/**
	 * Handles the event of the donate or cashout click
	 */
	private void handleDonateorCashOutClick() {
		AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_MakeDonation", (JSONObject) null);
		DeepLinkUtils.openDeepLink(getActivity(), "/account/charity/all");
	}

	/**
	 * Logs the same event name as the manage-charities click; an id of "abc" opens the path
	 * /account/charity/id/abc.
	 */
	private void handleCharityClick(String sFundraiserId){

		AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_ManageCharities", (JSONObject) null);
		DeepLinkUtils.openDeepLink(getActivity(), "/account/charity/id/" + sFundraiserId);
	}

	/**
	 * Primary, secondary and item clicks do nothing unless ViewUtils.isActionAllowed passes; the
	 * action and history clicks skip that check.
	 */
	private DoGoodFragLayout.DoGoodListener viewListener = new DoGoodFragLayout.DoGoodListener() {

		@Override
		public void onActionClicked() {
			Intent intent = new Intent(getContext(), StatsInfoActivity.class);
			startActivity(intent);
			AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_DoingGoodStreakInfo", (JSONObject) null);
		}

		@Override
		public void onHistoryClicked() {
			Intent intent = new Intent(getContext(), WebTutorialActivity.class);
			// The site name, app language and page anchor travel to WebTutorialActivity as string
			// extras; unlike the other clicks, no event is tracked.
			intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "combined.earnings");
			intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", LocaleUtils.getLanguage(getContext()));
			intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_FRAGMENT", "#autodonation");
			startActivity(intent);
		}

		@Override
		public void onSecondaryClicked() {
			if(!ViewUtils.isActionAllowed(getActivity(), true)) return;
			DoGoodFrag.this.handleDoingGoodClick();
		}

		@Override
		public void onPrimaryClicked() {
			if(!ViewUtils.isActionAllowed(getActivity(), true)) return;
			DoGoodFrag.this.handleDonateorCashOutClick();
		}

		@Override
		public void onItemSelected(String sFundraiserId) {

			if(!ViewUtils.isActionAllowed(getActivity(), true)) return;
			DoGoodFrag.this.handleCharityClick(sFundraiserId);
		}
	};
}
