/*
 * Abstract type of the per-activity component. It joins the inject contracts for four activities
 * with Hilt's ActivityComponent and its entry points for view-model factories and fragment
 * component builders, and ActivityComponentImpl implements it.
 */
package com.velvevel.talk.activities;

import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackInjector;
import com.velvevel.talk.new_arch.kt.settings.notifications.NotificationsSettingsActivityInjector;
import com.velvevel.talk.tournaments.view.TournamentsActivityInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;

@Subcomponent
public abstract class ActivityInjector implements MainActivityInjector, AfterCallFeedbackInjector, NotificationsSettingsActivityInjector, TournamentsActivityInjector, ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
