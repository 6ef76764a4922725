package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial;

import dagger.Provides;

/**
 * Provides the fully qualified class name of the interstitial view model.
 */
@dagger.Module
public final class InterstitialViewModelModule {

    @Provides
    public static String provideViewModelName() {
        // A plain literal; renaming or moving the class leaves this string unchanged.
        return "com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial.InterstitialViewModel";
    }
}
