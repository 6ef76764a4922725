/*
 * Adapts AppServicesModule's ad-config provider to a Provider, so each get() calls
 * provideAdsConfigManager on the module instance held since construction.
 */
package com.velvevel.talk.new_arch.kt.di;

import com.velvevel.talk.adsconfig.biz.AdConfigManager;

import javax.inject.Provider;

public final class AdsConfigFactory implements Provider<AdConfigManager> {
  private final AppServicesModule module;

  public AdsConfigFactory(AppServicesModule module) {
    this.module = module;
  }

  @Override
  public AdConfigManager get() {
    return provideAdsConfig(module);
  }

  public static AdConfigManager provideAdsConfig(AppServicesModule instance) {
    // Throws NullPointerException if the module returns null, so this path never yields a null
    // AdConfigManager.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAdsConfigManager());
  }
}
