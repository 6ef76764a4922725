/*
 * Exposes a WsManager as a Provider, and each get() delegates to provideWsManager on the
 * AppServicesModule given at construction.
 */
package com.velvevel.talk.new_arch.kt.di;

import com.velvevel.talk.managers.WsManager;

import javax.inject.Provider;

public final class ProfileManagerFactory implements Provider<WsManager> {
  private final AppServicesModule module;

  public ProfileManagerFactory(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public WsManager get() {
    return provideProfileManager(module);
  }

  public static WsManager provideProfileManager(AppServicesModule instance) {
    // Throws NullPointerException if the module returns null, so no null WsManager is handed out.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWsManager());
  }
}
