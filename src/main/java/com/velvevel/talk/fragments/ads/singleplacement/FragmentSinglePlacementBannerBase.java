/*
 * Adds banner-specific arguments on top of the base profile bundle: the ad width and height and a
 * load-in-background flag, which the getters read back. It also provides helpers that write a
 * given pixel width and height into the ad view's and its container's layout parameters.
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.utils.BundleUtils;

public abstract class FragmentSinglePlacementBannerBase extends FragmentSinglePlacementBase {

	private static final String KEY_AD_WIDTH = "adWidth";
	private static final String KEY_AD_HEIGHT = "adHeight";
	private static final String KEY_AD_LOAD = "adLoad";

	protected int getWidth() {
		return BundleUtils.getInt(getArguments(), KEY_AD_WIDTH, 0);
	}

	protected int getHeight() {
		return BundleUtils.getInt(getArguments(), KEY_AD_HEIGHT, 0);
	}

	protected boolean isLoadInBackground() {
		return BundleUtils.getBoolean(getArguments(), KEY_AD_LOAD, false);
	}

	/**
	 * Calls the base builder first, so the profile, the size and the flag end up in one bundle.
	 */
	protected static Bundle generateArgumentsBundle(AdProfile adProfile, int width, int height, boolean loadInBackground) {

		Bundle bundle = FragmentSinglePlacementBase.generateArgumentsBundle(adProfile);

		bundle.putInt(KEY_AD_WIDTH, width);
		bundle.putInt(KEY_AD_HEIGHT, height);
		bundle.putBoolean(KEY_AD_LOAD, loadInBackground);

		return bundle;
	}

	/**
	 * Mutates and returns the same LayoutParams object it was given. Only FrameLayout params also
	 * get centered gravity.
	 */
	protected ViewGroup.LayoutParams getAdViewLayoutParams(ViewGroup.LayoutParams layoutParams, int height, int width) {
		if (layoutParams instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
		}

		layoutParams.height = height;
		layoutParams.width = width;

		return layoutParams;
	}

	protected ViewGroup.LayoutParams getContainerLayoutParams(ViewGroup.LayoutParams layoutParams, int height, int width) {

		layoutParams.height = height;
		layoutParams.width = width;

		return layoutParams;
	}
}
