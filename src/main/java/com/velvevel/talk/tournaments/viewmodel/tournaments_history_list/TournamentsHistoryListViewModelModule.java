/*
 * Dagger module binding a String to the fully qualified class name of the
 * TournamentsHistoryListViewModel type.
 */
package com.velvevel.talk.tournaments.viewmodel.tournaments_history_list;

import dagger.Module;
import dagger.Provides;

@Module
public final class TournamentsHistoryListViewModelModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModel";
    }
}
