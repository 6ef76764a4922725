package com.velvevel.talk.tournaments.view;

/**
 * The result of generatedComponent() is cast to this when TournamentsActivity is injected.
 */
public interface TournamentsActivityInjector {
    void injectTournamentsActivity(TournamentsActivity tournamentsActivity);
}
