/*
 * Base class for MainActivity that performs Hilt field injection. The constructor registers a
 * context-available listener, so inject() runs once the activity has its context, which in
 * androidx activities is before onCreate. inject() gets the component through a lazily created
 * ActivityComponentManager and casts it to MainActivityInjector to inject the MainActivity
 * instance. The default ViewModel factory is also routed through Hilt's activity factory.
 */
package com.velvevel.talk.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_MainActivity extends WoowRootTabActivity implements GeneratedComponentManagerHolder {
   /**
    * Created on first use by componentManager(); volatile together with componentLock gives
    * double-checked locking, so all callers share one instance.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

   private final Object componentLock = new Object();

   private boolean injected = false;

  Hilt_MainActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so ViewModels asked for through the default factory can be
    // supplied by Hilt, with the superclass factory as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock, because another thread may have created the manager
        // between the first check and taking the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later context callback or call to inject skips
      // the injection.
      injected = true;
      ((MainActivityInjector) generatedComponent()).inject(((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
