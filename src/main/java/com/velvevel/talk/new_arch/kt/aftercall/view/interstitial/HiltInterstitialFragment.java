/*
 * Injects an interstitial fragment on attach and wraps its context and layout inflater so that
 * lookups made through them reach the fragment's component. The component manager is created
 * lazily exactly once. The context wrapper is fixed by the first attach, and attaching again to a
 * different activity fails the state check.
 */
package com.velvevel.talk.new_arch.kt.aftercall.view.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInterstitialFragment  extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Created from the host context on the first attach and then reused, and getContext returns this
   * wrapper rather than the host context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from the host context together with the wrapper. When it is true, a detached fragment
   * still gets the wrapper from getContext.
   */
  private boolean disableGetContext;

  HiltInterstitialFragment() {
    super();
  }

  HiltInterstitialFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext =dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Until the first attach the flag is false, so while unattached the method returns null and
    // builds no wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
}

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The lock plus the second null check let only one thread create the manager, and the
      // volatile field publishes it to the others.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Both onAttach overloads reach this method, and because the flag is set before the inject
      // call, a second call, or a retry after a failure, does nothing.
      injected = true;
      ((InterstitialFragmentInjector) generatedComponent()).
          injectInterstitialFragment((InterstitialFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must belong to the activity that is attaching now, or the check fails.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a context tied to this fragment for the views it inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
