/*
 * Base for the competitions notifications fragment that ties Hilt injection to attachment. Both
 * onAttach overloads build a wrapped context through initializeComponentContext and then call
 * inject(). inject() casts the lazily built component to CompetitionsNotificationsInjector and
 * injects the concrete fragment at most once. getContext and onGetLayoutInflater hand out contexts
 * wrapped with this fragment, and the default view-model factory goes through Hilt's fragment
 * factory.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_CompetitionsNotificationsSettingsFragment extends AbstractNotificationsFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or getContext call that reaches initializeComponentContext, then
   * reused for the life of the instance.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read together with the wrapper; when true, getContext keeps returning the wrapper after the
   * host context is gone.
   */
  private boolean disableGetContextFix;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CompetitionsNotificationsSettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag, so later calls keep the context
    // from the first attachment.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag false returns null; detached with the flag true returns the
    // wrapper kept from the earlier attach; attached returns the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after super.onAttach and after the wrapper exists, and inject() ignores every call
    // after the first.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps this fragment, so views inflated from it are tied to the fragment
    // rather than only to the host activity.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field, so at most one FragmentComponentManager is
    // created even under concurrent calls.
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a second onAttach or a re-entrant call skips injection.
      injected = true;
      ((CompetitionsNotificationsInjector) generatedComponent())
          .injectCompetitions((CompetitionsNotificationsSettingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Legacy attach path; fails if the fragment is attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Snapshot taken before initializeComponentContext, so the check compares against a wrapper
    // left by an earlier attach.
    ContextWrapper wrapper = contextWrapper;
    // Passes when no wrapper exists yet, or when the earlier wrapper resolves to this same
    // activity; otherwise it throws with the message shown.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
