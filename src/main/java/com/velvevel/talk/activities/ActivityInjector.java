package com.velvevel.talk.activities;

import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackInjector;
import com.velvevel.talk.new_arch.kt.settings.notifications.NotificationsSettingsActivityInjector;
import com.velvevel.talk.tournaments.view.TournamentsActivityInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.a;

/**
 * Gathers every activity's inject interface into one component type, so ActivityComponentImpl has
 * to override each of their methods.
 */
@Subcomponent
public abstract class ActivityInjector implements MainActivityInjector, AfterCallFeedbackInjector, NotificationsSettingsActivityInjector, TournamentsActivityInjector, a,
        dagger.hilt.android.internal.lifecycle.a.a, dagger.hilt.android.internal.managers.f.a, dagger.hilt.internal.a {
}
