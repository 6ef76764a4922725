/*
 * Exposes PersonalInfo as a Provider, and each get() delegates to providePersonalInfo on the
 * AppServicesModule held since construction.
 */
package com.velvevel.talk.new_arch.kt.di;

import com.velvevel.talk.pojos.webservice.PersonalInfo;

import javax.inject.Provider;

public final class WsDataFactory implements Provider<PersonalInfo> {
  private final AppServicesModule module;

  public WsDataFactory(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public PersonalInfo get() {
    return provideWsData(module);
  }

  public static PersonalInfo provideWsData(AppServicesModule instance) {
    // A null PersonalInfo from the module throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePersonalInfo());
  }
}
