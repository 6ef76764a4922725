/*
 * Wraps AppServicesModule's provideNetworkLib as a Provider of BackendApi, and each get()
 * delegates to the module instance held since construction.
 */
package com.velvevel.talk.new_arch.kt.di;

import com.torlarex.networklib.BackendApi;

import javax.inject.Provider;

public final class NetworkLibFactory implements Provider<BackendApi> {
  private final AppServicesModule module;

  public NetworkLibFactory(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public BackendApi get() {
    return provideNetworkLib(module);
  }

  public static BackendApi provideNetworkLib(AppServicesModule instance) {
    // A null BackendApi from the module is turned into a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkLib());
  }
}
