package com.velvevel.talk.activities;

import androidx.multidex.b;

import dagger.hilt.android.internal.managers.d;
import dagger.hilt.android.internal.managers.e;
import dagger.hilt.android.internal.modules.a;

/**
 * Holds the application component and injects WoowApplication before the superclass onCreate runs.
 */
abstract class BaseWoowActivity extends b implements dagger.hilt.internal.b {
    private boolean injected = false;

    private final d componentManager =
            new d(new e() {
                @Override
                public Object get() {
                    return DaggerWoowAppComponent
                            .builder()
                            .contextModule(new a(BaseWoowActivity.this))
                            .build();
                }
            });

    @Override
    public final Object A() {
        return getComponentManager().A();
    }

    public final d getComponentManager() {
        return componentManager;
    }

    // Injects the application's members only once, before onCreate runs
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second call never injects again, even if the
            // first injection throws.
            injected = true;
            ((ApplicationInjector) A()).injectApplication((WoowApplication) dagger.hilt.internal.d.a(this));

        }
    }

    @Override
    public void onCreate() {
        // Injection must come first so members are set before any superclass startup code runs.
        injectIfNeeded();
        super.onCreate();
    }
}
