package com.velvevel.talk.activities;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import javax.inject.Singleton;

/**
 * Application-wide dependency injection component.
 */
@Singleton
@Component
public abstract class AppComponent
        implements ApplicationInjector,
                    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
                    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                    dagger.hilt.internal.GeneratedComponent {
    //Define application component for DI generation
}
