/*
 * A waterfall item for ADG profiles; its fragment is a NativeAdFragment for the wrapped profile
 * with the RECT frame size.
 */
package com.velvevel.talk.utils.ads.singleplacement;

import androidx.fragment.app.Fragment;

import com.socdm.d.adgeneration.ADG;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.fragments.ads.singleplacement.NativeAdFragment;
import com.velvevel.talk.utils.ads.AdFragmentWrapper;

public class AdgAd extends AdFragmentWrapper {

    public AdgAd(AdProfile adProfile) {
        super(adProfile);
    }

    @Override
    public Fragment createFragment() {

        // A new fragment is built on each call.
        return NativeAdFragment.newInstance(getAdProfile(), ADG.AdFrameSize.RECT, false);
    }
}
