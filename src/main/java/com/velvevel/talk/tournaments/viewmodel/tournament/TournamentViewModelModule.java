/*
 * Dagger module binding a String to the fully qualified name of TournamentViewModel.
 */
package com.velvevel.talk.tournaments.viewmodel.tournament;

import dagger.Module;
import dagger.Provides;

@Module
public final class TournamentViewModelModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel";
    }
}
