package com.velvevel.talk.tournaments.view.tournament;

/**
 * The result of generatedComponent() is cast to this when TournamentFragment is injected.
 */
public interface TournamentFragmentInjector {
    void injectTournamentFragment(TournamentFragment tournamentFragment);
}
