/*
 * Adds a finish-parent-activity flag to the base arguments, plus a helper that finishes the host
 * activity when that flag is set, for use when the interstitial closes. Subclasses implement show
 * to display their loaded ad.
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.utils.BundleUtils;

public abstract class FragmentSinglePlacementInterstitialBase extends FragmentSinglePlacementBase {

    private static final String KEY_FINISH_PARENT_ACTIVITY = "KEY_FINISH_PARENT_ACTIVITY";

    private boolean isFinishParentActivity() {
        return BundleUtils.getBoolean(getArguments(), KEY_FINISH_PARENT_ACTIVITY, false);
    }

    protected void tryFinishParentActivity() {
        if (isFinishParentActivity()) {
            finishActivity();
        }
    }

    private void finishActivity() {
        FragmentActivity activity = getActivity();
        // Skips when detached or already finishing, so finish is not called twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    protected static Bundle generateArgumentsBundle(AdProfile adProfile, boolean finishParentActivity) {

        Bundle bundle = FragmentSinglePlacementBase.generateArgumentsBundle(adProfile);

        bundle.putBoolean(KEY_FINISH_PARENT_ACTIVITY, finishParentActivity);

        return bundle;
    }

    /**
     * Returns whether the ad was actually displayed.
     */
    public abstract boolean show();
}
