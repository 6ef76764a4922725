package com.velvevel.talk.tournaments.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for TournamentsActivity. Injection runs once, when a context first becomes
 * available.
 */
public abstract class Hilt_TournamentsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TournamentsActivity() {
    // The listener is registered in the constructor, so it exists before any context becomes
    // available.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the lock lets only one thread create it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager; subclasses may override this to change the behavior of the {@link #componentManager}.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The result of generatedComponent() must implement TournamentsActivityInjector, or the cast below
   * throws ClassCastException.
   */
  protected void inject() {
    // The flag keeps injection to a single run even if the context listener fires again.
    if (!injected) {
      injected = true;
      ((TournamentsActivityInjector) generatedComponent())
          .injectTournamentsActivity((TournamentsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
