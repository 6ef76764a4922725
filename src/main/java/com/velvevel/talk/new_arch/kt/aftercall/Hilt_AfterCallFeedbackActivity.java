/*
 * Injects the after-call feedback activity once its context becomes available, through an activity
 * component manager that is created on first use and then reused. Default view model creation for
 * this activity is also routed through Hilt's activity factory.
 */
package com.velvevel.talk.new_arch.kt.aftercall;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.velvevel.talk.activities.WoowRootActivity;

public abstract class Hilt_AfterCallFeedbackActivity extends WoowRootActivity implements
    dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injectActivity from injecting twice if the context-available callback fires again.
   */
  private boolean injected = false;

  Hilt_AfterCallFeedbackActivity() {
    super();
    // Registering in the constructor puts the listener in place before the activity is created and
    // its context is delivered.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
}

  /**
   * Double-checked locking: the volatile read lets later calls skip the lock, and the lock makes
   * sure only one manager is created when threads race.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before the injection runs, so a failed injection is not retried on a later
      // call.
      injected = true;
      ((AfterCallFeedbackInjector) generatedComponent()).
          inject((AfterCallFeedbackActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
