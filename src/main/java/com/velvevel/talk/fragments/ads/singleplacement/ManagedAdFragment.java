/*
 * Base for ad fragments that tell whether their ad is enabled;
 */
package com.velvevel.talk.fragments.ads.singleplacement;

public abstract class ManagedAdFragment extends BaseAdFragment {

    public abstract boolean isAdEnabled();
}
