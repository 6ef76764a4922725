/*
 * Abstract type of the retained-scope component, joining Hilt's ActivityRetainedComponent with
 * entry points for building activity components and reading the retained lifecycle;
 * ActivityRetainedComponentImpl implements it.
 */
package com.velvevel.talk.activities;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

@Subcomponent
public abstract class ActivityRetainedInjector implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
