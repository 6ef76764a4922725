package com.velvevel.talk.activities;

import dagger.Subcomponent;
import dagger.hilt.android.components.d;
import dagger.hilt.internal.a;

/**
 * Activity-level subcomponent; Dagger generates the implementation from this declaration.
 */
@Subcomponent
public abstract class ActivityComponent
        implements d,
                    dagger.hilt.android.internal.lifecycle.d.b,
                    a {
    //Define activity component for DI generation
}
