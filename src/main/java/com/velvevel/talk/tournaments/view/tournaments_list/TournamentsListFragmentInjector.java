package com.velvevel.talk.tournaments.view.tournaments_list;

/**
 * The result of generatedComponent() is cast to this in injectIfNecessary.
 */
public interface TournamentsListFragmentInjector {
    /**
     * Injects the dependencies
     */
    void inject(TournamentsListFragment fragment);
}
