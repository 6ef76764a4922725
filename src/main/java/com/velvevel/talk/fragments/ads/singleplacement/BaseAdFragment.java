/*
 * Keeps the ad profile as a parcelable in the fragment arguments and reads it back, and finds the
 * placement controller through the host activity, caching it after the first lookup; reportStarted
 * uses both to log the STARTED status for the placement; lifecycle helpers tell subclasses whether
 * the fragment is added and resumed or already destroyed;
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.activities.WoowRootTabActivity;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ads.AdLogger;
import com.velvevel.talk.utils.ads.singleplacement.AdPlacementListener;

public abstract class BaseAdFragment extends Fragment {

    private AdPlacementListener adController;

    /**
     * Stored under "adProfile", the key getAdProfile reads back;
     */
    protected static Bundle createProfileBundle(AdProfile adProfile) {
        Bundle adProfileBundle = new Bundle();
        adProfileBundle.putParcelable("adProfile", adProfile);

        return adProfileBundle;
    }

    /**
     * Gets the controller of the placement from the root activity;
     *
     * @return the controller of the placement;
     */
    protected AdPlacementListener getAdController() {
        // Looked up once and then cached; only the two root activity types provide a controller,
        // so under any other host it stays null and is looked up again on the next call;
        // requireActivity throws when the fragment is not attached;
        if (adController == null) {
            FragmentActivity activity = requireActivity();

            if (activity instanceof WoowRootActivity){
                adController =  ((WoowRootActivity)activity).createAdPlacement();
            } else if (activity instanceof WoowRootTabActivity){
                adController = ((WoowRootTabActivity)activity).createAdPlacement();
            }
        }

        return adController;
    }

    /**
     * @return the profile of the current ad;
     */
    protected AdProfile getAdProfile(){
        return (AdProfile) AppUtils.getParcelableSafe(getArguments(), "adProfile");
    }

    protected boolean isAdActive() {
        return isAdded() && isResumed();
    }

    protected void reportStarted() {
        AdPlacementListener controller = getAdController();
        AdProfile profile = getAdProfile();

        AdLogger.logItemStatus(controller.getPlacement(), profile, RefreshStatus.STARTED);
    }

    protected boolean isDestroyed(){
        return (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED);
    }
}
