package com.velvevel.talk.tournaments.view.tournaments_history_list;

/**
 * The result of generatedComponent() is cast to this when TournamentsHistoryListFragment is injected.
 */
public interface TournamentsHistoryListFragmentInjector {
    void injectTournamentsHistoryFragment(TournamentsHistoryListFragment tournamentsHistoryListFragment);
}
