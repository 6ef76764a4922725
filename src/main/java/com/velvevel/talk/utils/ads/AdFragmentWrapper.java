/*
 * Pairs an AdProfile with a way to build the Fragment that shows the ad; subclasses supply
 * createFragment while the profile stays fixed.
 */
package com.velvevel.talk.utils.ads;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.adsconfig.biz.entities.AdProfile;

public abstract class AdFragmentWrapper {
    // Private members, constants and attributes.
    private final AdProfile adProfile;

    public AdFragmentWrapper(AdProfile adProfile) {
        // A null profile is rejected here, so getAdProfile never returns null.
        if (adProfile == null) {
            throw new IllegalArgumentException("\"adProfile\" is null");
        }

        this.adProfile = adProfile;
    }

    // Public methods.
    public abstract Fragment createFragment();

    public AdProfile getAdProfile() {
        return adProfile;
    }
}
