/*
 * Shows one Google Ad Manager banner inside the layout's rlBannerRoot container, sized from the
 * width and height stored in the fragment arguments. Loading starts either when the view is
 * created (background mode) or on a resume while the fragment is added and resumed. In both cases
 * initAndLoad waits for the shared ad load state to reach FINISHED before loadBanner builds the
 * targeted request. When the ad arrives, the listener puts the view in the container, sizes both
 * in pixels and forwards load, close, failure and open events to the host activity's
 * AdEventsListener. The pause, resume and destroy-view callbacks keep the ad view in step with the
 * fragment.
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdLoadState;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.utils.ads.AdTargetingHelper;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.AppLogger;

public class FragmentSinglePlacementAdmobBanner extends FragmentSinglePlacementBannerBase {

	private static final String TAG="FragmentSinglePlacementAdmobBanner";

	private RelativeLayout rlBannerLayout;
	private PublisherAdView adMobBannerAdView;
	/**
	 * True once a load-state observer is registered for the current view. It stops repeated
	 * resumes from adding more observers, and onDestroyView clears it so a recreated view
	 * registers again.
	 */
	private boolean loadStateObserved;

	public static FragmentSinglePlacementAdmobBanner newInstance(AdProfile adProfile, AdSize adSize, boolean loadInBackground) {

		// The AdSize is split into its two numbers, so a 320 by 50 size is stored as width 320 and
		// height 50 and is rebuilt later in loadBanner.
		Bundle args = FragmentSinglePlacementBannerBase.generateArgumentsBundle(adProfile, adSize.getWidth(), adSize.getHeight(), loadInBackground);

		FragmentSinglePlacementAdmobBanner fragment = new FragmentSinglePlacementAdmobBanner();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_lockscreen_banner, container, false);

		rlBannerLayout = view.findViewById(R.id.rlBannerRoot);

		// In background mode loading starts here, before the fragment is visible; otherwise
		// onResume starts it.
		if (isLoadInBackground()) {
			initAndLoad();
		}

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		if (adMobBannerAdView != null) {
			adMobBannerAdView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// An ad view that already exists is only resumed. A new load starts only when none exists
		// and the fragment is not in background mode.
		if (adMobBannerAdView != null) {
			adMobBannerAdView.resume();
		} else if (isVisibleToUser() && !isLoadInBackground()) {
			initAndLoad();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		AppLogger.debug(TAG, "FragmentSinglePlacementAdmobBanner onDestroyView");

		loadStateObserved = false;

		// Destroying and clearing the ad view lets loadBanner build a fresh one for the next view.
		if (adMobBannerAdView != null) {
			adMobBannerAdView.destroy();
			adMobBannerAdView = null;
		}
	}

	private void initAndLoad() {
		if (loadStateObserved) {
			return;
		}
		loadStateObserved = true;
		// The observer is tied to the view lifecycle, so it goes away with the view. Every
		// FINISHED emission calls loadBanner, which ignores all of them after the first while an
		// ad view exists.
		AdTargetingHelper.getLoadState(WoowApplication.getAppContext())
				.observe(getViewLifecycleOwner(), loadState -> {
					if (loadState == AdLoadState.FINISHED) {
						loadBanner();
					}
				});
	}

	private void loadBanner() {

		if (adMobBannerAdView != null) {
			return;
		}

		String adUnitId = getAdProfile().getAdUnit().getId();

		AppLogger.info("AD_UNIT_IDS", "FragmentSinglePlacementAdmobBanner onCreateView() -> " + adUnitId);

		// Create an AdMob Banner instance.
		adMobBannerAdView = new PublisherAdView(WoowApplication.getAppContext());
		adMobBannerAdView.setAdListener(new AdMobBannerListener());
		adMobBannerAdView.setAdUnitId(adUnitId);
		// Width and height are the argument values in dp, as AdSize takes them; onAdLoaded
		// converts them to pixels for the layout.
		adMobBannerAdView.setAdSizes(new AdSize(getWidth(), getHeight()));

		// Start loading the ad.
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		setTargetingData(builder);

		PublisherAdRequest adRequest = builder.build();

		adMobBannerAdView.loadAd(adRequest);
	}

	@Override
	protected void setTargetingData(PublisherAdRequest.Builder builder) {
		super.setTargetingData(builder);

		AdTargetingHelper.applyTargeting(builder);
	}

	private class AdMobBannerListener extends AdListener {

		@Override
		public void onAdLoaded() {
			// A callback that arrives after the fragment is destroyed is dropped without touching
			// the views or the listener.
			if (shouldInterruptAdLoading()) {
				return;
			}

			// Clearing the container first leaves exactly one ad view in it.
			rlBannerLayout.removeAllViews();
			rlBannerLayout.addView(adMobBannerAdView);

			Context context = WoowApplication.getAppContext();
			int height = ViewUtils.dpToPx(context, getHeight());
			int width = ViewUtils.dpToPx(context, getWidth());

			// The same pixel size is applied to the ad view and its container, so the container
			// shrinks or grows to fit the banner.
			ViewGroup.LayoutParams adViewLayoutParams = getAdViewLayoutParams(adMobBannerAdView.getLayoutParams(), height, width);
			adMobBannerAdView.setLayoutParams(adViewLayoutParams);

			ViewGroup.LayoutParams layoutParams = getContainerLayoutParams(rlBannerLayout.getLayoutParams(), height, width);
			rlBannerLayout.setLayoutParams(layoutParams);

			getAdEventsListener().onAdLoaded(getAdProfile());
		}

		@Override
		public void onAdClicked() {
		}

		@Override
		public void onAdClosed() {
			getAdEventsListener().onAdClosed(getAdProfile());
		}

		@Override
		public void onAdImpression() {
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			getAdEventsListener().onAdFailedToLoad(getAdProfile(), null, errorCode);
		}

		@Override
		public void onAdLeftApplication() {
		}

		@Override
		public void onAdOpened() {
			// An opened banner is reported to the listener as a click; onAdClicked itself reports
			// nothing.
			getAdEventsListener().onAdClicked(getAdProfile());
		}
	}
}
