package com.velvevel.talk.fragments.ads.singleplacement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.utils.AppUtils;

/**
 * Stores the ad size and the load flag in the arguments next to the profile;
 */
public abstract class SizedAdFragment extends BaseAdFragment {

    protected static Bundle createArguments(AdProfile adProfile, int adWidth, int adHeight, boolean load) {
        // The keys written here are the ones the getters below read;
        Bundle args = BaseAdFragment.createProfileBundle(adProfile);
        args.putInt("adWidth", adWidth);
        args.putInt("adHeight", adHeight);
        args.putBoolean("adLoad", load);
        return args;
    }

    /**
     * Helper method for apply a frame layout parameter to a view layout parameters;
     * @param target to resize;
     * @param height of the target view;
     * @param width of the target view;
     * @return the resized parameter of the target view;
     */
    protected ViewGroup.LayoutParams applyFrameParams(ViewGroup.LayoutParams target, int height, int width) {
        // Frame layout parameters are also centered;
        if (target instanceof FrameLayout.LayoutParams) {
            target = (FrameLayout.LayoutParams)target;
            ((FrameLayout.LayoutParams) target).gravity = Gravity.CENTER;
        }

        target.height = height;
        target.width = width;

        return target;
    }

    /**
     * Helper for apply the size to the view parameter;
     * @param target to update;
     * @param height of the target view;
     * @param width of the target view;
     * @return the param of the target view;
     */
    protected ViewGroup.LayoutParams applySizeParams(ViewGroup.LayoutParams target, int height, int width){
        target.height = height;
        target.width = width;

        return target;
    }

    protected int getAdHeight(){
        // Without arguments or the key the size is 0;
        return AppUtils.getIntSafe(getArguments(), "adHeight", 0);
    }

    protected int getAdWidth(){
        return AppUtils.getIntSafe(getArguments(), "adWidth", 0);
    }

    protected boolean shouldLoadAd() {
        // Defaults to false, so without the key nothing loads in onCreateView;
        return AppUtils.getBooleanSafe(getArguments(), "adLoad", false);
    }
}
