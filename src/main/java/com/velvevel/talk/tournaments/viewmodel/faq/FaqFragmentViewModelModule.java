/*
 * Dagger module binding a String to the fully qualified FaqFragmentViewModel class name.
 */
package com.velvevel.talk.tournaments.viewmodel.faq;

import dagger.Module;
import dagger.Provides;

@Module
public final class FaqFragmentViewModelModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.velvevel.talk.tournaments.viewmodel.faq.FaqFragmentViewModel";
    }
}
