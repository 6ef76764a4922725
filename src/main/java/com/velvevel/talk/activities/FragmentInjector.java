/*
 * Abstract type of the per-fragment component. It joins the inject contracts of twelve fragments
 * from the aftercall, settings.notifications and tournaments packages with Hilt's
 * FragmentComponent and the entry point through which fragments obtain their view-model factory.
 * FragmentComponentImpl implements it and is created by FragmentComponentBuilder from an activity
 * component, so every fragment component is tied to one activity, one retained scope and the root
 * component.
 */
package com.velvevel.talk.activities;

import com.velvevel.talk.new_arch.kt.aftercall.view.feedback.FeedbackFragmentInjector;
import com.velvevel.talk.new_arch.kt.aftercall.view.interstitial.InterstitialFragmentInjector;
import com.velvevel.talk.new_arch.kt.aftercall.view.rating.RatingFragmentInjector;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.CompetitionsNotificationsInjector;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.EarningsNotificationsInjector;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.MainNotificationsInjector;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.TournamentsNotificationsInjector;
import com.velvevel.talk.tournaments.view.TournamentsFragmentInjector;
import com.velvevel.talk.tournaments.view.faq.FaqFragmentInjector;
import com.velvevel.talk.tournaments.view.tournament.TournamentFragmentInjector;
import com.velvevel.talk.tournaments.view.tournaments_history_list.TournamentsHistoryListFragmentInjector;
import com.velvevel.talk.tournaments.view.tournaments_list.TournamentsListFragmentInjector;

import dagger.Subcomponent;

@Subcomponent
public abstract class FragmentInjector implements FeedbackFragmentInjector, InterstitialFragmentInjector, RatingFragmentInjector, CompetitionsNotificationsInjector, EarningsNotificationsInjector, MainNotificationsInjector, TournamentsNotificationsInjector, TournamentsFragmentInjector, FaqFragmentInjector, TournamentFragmentInjector, TournamentsHistoryListFragmentInjector, TournamentsListFragmentInjector,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
