/*
 * Dagger module binding a String to the fully qualified class name of TournamentsListViewModel.
 */
package com.velvevel.talk.tournaments.viewmodel.tournaments_list;

import dagger.Module;
import dagger.Provides;

@Module
public final class TournamentsListViewModelModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListViewModel";
    }
}
