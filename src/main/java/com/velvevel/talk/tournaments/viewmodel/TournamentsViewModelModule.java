/*
 * Dagger module binding a String to the fully qualified TournamentsViewModel class name.
 */
package com.velvevel.talk.tournaments.viewmodel;

import dagger.Module;
import dagger.Provides;

@Module
public final class TournamentsViewModelModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel";
    }
}
