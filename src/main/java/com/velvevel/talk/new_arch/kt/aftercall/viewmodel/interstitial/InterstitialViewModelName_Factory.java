package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial;

import javax.inject.Provider;

/**
 * Supplies the view model name from {@link InterstitialViewModelModule}, checked for null.
 */
public final class InterstitialViewModelName_Factory implements Provider {

    /**
     * Keeps no state; each call returns the module's same value.
     */
    @Override
    public String get() {
        return provideName();
    }

    public static String provideName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(InterstitialViewModelModule.provideViewModelName());
    }
}
