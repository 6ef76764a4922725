/*
 * Hosts the news reader screen: a tabbed pager of category pages, a top bar with back and settings
 * actions, a banner ad, and a view shown when there are no categories. setAdapter must run before
 * the methods that use the pager or its adapter, since they dereference both without checks. The
 * broadcast methods walk every page of the adapter and forward login, connection loss, intents,
 * model updates and onboarding state to it. Which page the user sees is reported to the adapter
 * through setItemVisibleToUser, and clearVisibleItem passes -1.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.fragments.FragmentRssReaderNewsList;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.adapters.RssReaderTabsPagerAdapter;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;
import com.torlarex.pojolib.backendapi.rssreader.RssCategory;

public class FragmentRssReaderLayout extends AdTabLayout {

	public interface RssReaderListener {
		void onSettingsClicked();
		void onBackClicked();
	}

	private ViewPager viewPager;
	private RssReaderTabsPagerAdapter pagerAdapter;
	private View noCategoriesView;

	private View settingsButton;
	private TextView titleView;
	private RssReaderListener viewListener;

	public FragmentRssReaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		noCategoriesView = findViewById(R.id.noCategoriesView);
		initTopBar();
		initAds();
	}

	private void initAds() {
		setupBannerAd(R.id.adview_rss_reader, AdPlacement.NEWS_CUSTOM_BANNER,
				new CustomBannerAdView.BannerAdListener() {
					@Override
					public void onAdLoaded(CustomBannerAdView p_adView) {
						AppLogger.debug("ADME","FragmentRssReaderLayout onBannerLoaded");
						// Both a loaded and a failed banner lead to onBannerResult, but only while
						// the inherited bannerHandled flag is still false.
						if (!FragmentRssReaderLayout.this.bannerHandled){
							FragmentRssReaderLayout.this.onBannerResult();
						}
					}

					@Override
					public void onAdFailed(CustomBannerAdView p_adView) {

						if (!FragmentRssReaderLayout.this.bannerHandled){
							FragmentRssReaderLayout.this.onBannerResult();
						}
						AppLogger.debug("ADME","FragmentRssReaderLayout onBannerAdFailed");

					}

					@Override
					public void onAdClicked(CustomBannerAdView customBannerAdView) {
						AppLogger.debug("ADME","FragmentRssReaderLayout onBannerAdClicked");
					}

					@Override
					public void onAdRendered(CustomBannerAdView customBannerAdView) {
						AppLogger.debug("ADME","FragmentRssReaderLayout onBannerAdImpressed");
					}
				});
	}

	/**
	 * The pager is looked up here, not at inflation. An empty adapter shows the no-categories
	 * view, but a non-empty one does not hide it; refresh handles both cases. Tabs are bound after
	 * the adapter is set so they are built from its pages.
	 */
	public void setAdapter(RssReaderTabsPagerAdapter adapter) {
		pagerAdapter = adapter;
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		if (adapter.getCount() == 0) {
			noCategoriesView.setVisibility(View.VISIBLE);
		}
		TabLayout mSlidingTabLayout = (TabLayout) findViewById(R.id.slidingTabs);
		mSlidingTabLayout.setupWithViewPager(viewPager);
	}

	public void refresh() {
		// Captured before setItems: if the pager had no pages, the current index is reported as
		// visible again once the new categories are in place.
		boolean alignSelection = pagerAdapter.getCount() == 0;
		pagerAdapter.setItems(AppContainer.getInstance().getRssCategoriesManager().getCategories());
		if (alignSelection) {
			setVisibleItem(viewPager.getCurrentItem());
		}
		updateModels();

		// Shows or hides the empty view from the count after the update, so going from 0 to 3
		// categories hides it.
		if (pagerAdapter.getCount() == 0) {
			noCategoriesView.setVisibility(View.VISIBLE);
		} else {
			noCategoriesView.setVisibility(View.GONE);
		}
	}

	public void reloadCurrentItem() {
		setVisibleItem(viewPager.getCurrentItem());
	}

	public void clearVisibleItem() {
		pagerAdapter.setItemVisibleToUser(-1);
	}
	public void setVisibleItem(int position) {
		pagerAdapter.setItemVisibleToUser(position);
	}

	/**
	 * Reports the new current item after moving the pager so the adapter marks that page as
	 * visible.
	 */
	public void selectTab(int position) {
		viewPager.setCurrentItem(position);
		reloadCurrentItem();
	}

	public void setReaderOnboardingFinished(boolean onboardingFinished) {
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			// Each page must be a FragmentRssReaderNewsList, or the cast throws
			// ClassCastException.
			FragmentRssReaderNewsList view = (FragmentRssReaderNewsList) pagerAdapter.getItem(i);
			view.setReaderOnboardingFinished(onboardingFinished);
		}
	}

	public void updateModels() {
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			FragmentRssReaderNewsList view = (FragmentRssReaderNewsList) pagerAdapter.getItem(i);
			view.updateModel();
		}
	}

	public void notifyLoggedIn() {
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			FragmentRssReaderNewsList view = (FragmentRssReaderNewsList) pagerAdapter.getItem(i);
			view.onLoggedInSuccess();
		}
	}

	public void notifyConnectionLost() {
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			FragmentRssReaderNewsList view = (FragmentRssReaderNewsList) pagerAdapter.getItem(i);
			view.onConnectionLost();
		}
	}

	public void onIntentReceived(Intent intent) {
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			FragmentRssReaderNewsList view = (FragmentRssReaderNewsList) pagerAdapter.getItem(i);
			view.updateReceived(intent);
		}
	}

	/**
	 * Reads the adapter back from the pager and returns null until setAdapter has run.
	 */
	public RssCategory getSelectedCategory() {
		if (viewPager != null)
			return ((RssReaderTabsPagerAdapter) viewPager.getAdapter()).getCategory(viewPager.getCurrentItem());
		else
			return null;
	}

	public void setViewListener(RssReaderListener viewListener) {
		this.viewListener = viewListener;
	}

	/**
	 * The back view inside the top bar also carries the title text; it and the settings button
	 * call the listener without a null check, so setViewListener must come before any tap.
	 */
	private void initTopBar() {
		titleView = (TextView) findViewById(R.id.topbar_layout).findViewById(R.id.topbar_gen_backButton);
		titleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewListener.onBackClicked();
			}
		});
		titleView.setText(getResources().getString(R.string.rss_title_my_newsfeed));
		settingsButton = findViewById(R.id.rssSettingsButton);
		settingsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewListener.onSettingsClicked();
			}
		});
	}
}
