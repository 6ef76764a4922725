/*
 * Declares the Dagger subcomponent for view-model scope, extending Hilt's view-model component and
 * the entry point Hilt uses to obtain view-model factories.
 */
package com.velvevel.talk.activities;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class ActivityComponent
        implements ViewModelComponent,
                    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
                    GeneratedComponent {
    //Define activity component for DI generation
}
