/*
 * Exposes a LoginManager as a Provider, and each get() delegates to provideLoginManager on the
 * AppServicesModule passed to the constructor.
 */
package com.velvevel.talk.new_arch.kt.di;

import com.velvevel.talk.managers.LoginManager;

import javax.inject.Provider;

public final class ConnectionManagerFactory implements Provider<LoginManager> {
  private final AppServicesModule module;

  public ConnectionManagerFactory(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return provideConnectionManager(module);
  }

  public static LoginManager provideConnectionManager(AppServicesModule instance) {
    // A null result from the module throws NullPointerException instead of reaching the injection
    // site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoginManager());
  }
}
