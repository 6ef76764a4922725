package com.velvevel.talk.tournaments.view;

/**
 * The result of generatedComponent() is cast to this when TournamentsFragment is injected.
 */
public interface TournamentsFragmentInjector {
    void injectTournamentsFragment(TournamentsFragment tournamentsFragment);
}
