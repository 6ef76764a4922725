package com.velvevel.talk.activities;

import dagger.Subcomponent;
import dagger.hilt.android.components.b;
import dagger.hilt.android.internal.managers.a;

/**
 * Parent of the activity components; it also holds SettingsService for notification settings.
 */
@Subcomponent
public abstract class ActivityRetainedInjector implements b, a.a, dagger.hilt.android.internal.managers.b.d, dagger.hilt.internal.a {
}
