/*
 * Exposes a CallManager as a Provider, and each get() delegates to provideCallManager on the
 * AppServicesModule given at construction.
 */
package com.velvevel.talk.new_arch.kt.di;

import com.velvevel.talk.managers.CallManager;

import javax.inject.Provider;

public final class UserManagerFactory implements Provider<CallManager> {
  private final AppServicesModule module;

  public UserManagerFactory(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public CallManager get() {
    return provideUserManager(module);
  }

  public static CallManager provideUserManager(AppServicesModule instance) {
    // A null CallManager from the module is rejected here with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCallManager());
  }
}
