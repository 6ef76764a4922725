/*
 * Common base for the single-placement ad fragments. It stores the AdProfile as a parcelable
 * argument and finds the AdEventsListener on the host activity. It records the STARTED tracking
 * event before a request is built and offers two lifecycle checks for subclasses.
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.activities.WoowRootTabActivity;
import com.velvevel.talk.adsconfig.biz.entities.AdLoadState;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.utils.ads.AdTrackingHelper;
import com.velvevel.talk.utils.ads.singleplacement.AdEventsListener;
import com.velvevel.talk.utils.BundleUtils;

public abstract class FragmentSinglePlacementBase extends Fragment {

	private static final String AD_PROFILE_KEY = "adProfile";

	/**
	 * Cached after the first successful lookup in getAdEventsListener.
	 */
	private AdEventsListener adEventsListener;

	protected void setTargetingData() {
		AdTrackingHelper.track(getAdEventsListener().getTracking(), getAdProfile(), AdLoadState.STARTED);
	}

	/**
	 * Only records a STARTED tracking event for this profile and leaves the builder untouched, so
	 * subclasses add targeting after calling super.
	 */
	protected void setTargetingData(PublisherAdRequest.Builder builder) {
		AdTrackingHelper.track(getAdEventsListener().getTracking(), getAdProfile(), AdLoadState.STARTED);
	}

	protected static Bundle generateArgumentsBundle(AdProfile adProfile) {
		Bundle args = new Bundle();

		args.putParcelable(AD_PROFILE_KEY, adProfile);

		return args;
	}

	protected AdProfile getAdProfile() {
		return (AdProfile) BundleUtils.getParcelable(getArguments(), AD_PROFILE_KEY);
	}

	protected AdEventsListener getAdEventsListener() {

		// The lookup covers only the two root activity types. With any other host the field stays
		// null, null is returned and the lookup is tried again next call. requireActivity throws
		// if the fragment is not attached.
		if (adEventsListener == null) {
			FragmentActivity activity = requireActivity();

			if (activity instanceof WoowRootActivity) {
				this.adEventsListener = ((WoowRootActivity) activity).getAdEventsListener();
			} else if (activity instanceof WoowRootTabActivity) {
				this.adEventsListener = ((WoowRootTabActivity) activity).getAdEventsListener();
			}
		}

		return this.adEventsListener;
	}

	protected boolean isVisibleToUser() {
		// True only while the fragment is attached and in the resumed state.
		return isAdded() && isResumed();
	}

	protected boolean shouldInterruptAdLoading() {
		Lifecycle.State currentState = getLifecycle().getCurrentState();
		// Only DESTROYED interrupts loading; a paused or stopped fragment still accepts a loaded
		// ad.
		return currentState == Lifecycle.State.DESTROYED;
	}
}
