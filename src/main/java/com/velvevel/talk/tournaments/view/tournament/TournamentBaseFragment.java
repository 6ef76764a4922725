package com.velvevel.talk.tournaments.view.tournament;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class of TournamentFragment: a dialog fragment that wraps the context and is injected on attach. */
public abstract class TournamentBaseFragment extends DialogFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /** The ContextWrapper returned by getContext(), created on first use. */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in componentManager() sees a fully created manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  TournamentBaseFragment() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Once componentContext exists, onAttach with a different Activity fails this condition; the
    // message says Hilt fragments must not be retained.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // Before the first initializeContext the flag is false, so a missing base context yields null.
    // Later it decides whether the stored wrapper outlives detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  private void initializeContext() {
    // Built only once, so later attaches reuse the first wrapper. This is why onAttach(Activity)
    // checks the Activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Returns the componentManager, creating it once under a lock. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller creates the manager, later calls skip the
    // lock.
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
   * Creates the component manager. This method can be overriden to return a different component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    // The flag is set before inject runs, so a repeated onAttach never injects twice, even if
    // inject threw.
    if (!injected) {
      injected = true;
      ((TournamentFragmentInjector) generatedComponent()).injectTournamentFragment((TournamentFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
