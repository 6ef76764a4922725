package com.velvevel.talk.activities;

import dagger.Component;
import dagger.hilt.android.flags.a;
import dagger.hilt.android.internal.managers.b;

import javax.inject.Singleton;

/**
 * Application-wide dependency injection component.
 */
@Singleton
@Component
public abstract class AppComponent
        implements ApplicationInjector,
                    a.a_2,
                    b.b_2,
                    dagger.hilt.internal.a {
    //Define application component for DI generation
}
