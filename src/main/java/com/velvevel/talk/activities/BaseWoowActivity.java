/*
 * Application base that owns the app's dependency graph. Its component manager creates the root
 * component from a supplier on demand, and onCreate injects the application's own members before
 * the rest of startup runs.
 */
package com.velvevel.talk.activities;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

abstract class BaseWoowActivity extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Guards injectIfNeeded, so a second call, whether from a subclass or after onCreate, does
     * nothing.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // ApplicationComponentManager calls this supplier to create the root component
                    // and keeps the result for generatedComponent; this application is passed as
                    // the context for ApplicationContextModule.
                    return DaggerWoowAppComponent
                            .builder()
                            .contextModule(new ApplicationContextModule(BaseWoowActivity.this))
                            .build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    // Injects the application's members only once, before onCreate runs
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a failure during injection is not retried by a
            // later call; the cast below throws ClassCastException unless the running application
            // is a WoowApplication.
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((WoowApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so members are already set for
        // MultiDexApplication's startup and anything that follows it.
        injectIfNeeded();
        super.onCreate();
    }
}
