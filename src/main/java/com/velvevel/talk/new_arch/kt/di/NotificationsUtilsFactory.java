/*
 * Builds a SettingsService on demand from NotificationSettingsModule, taking its two inputs from
 * providers at call time. get() asks the AccountFlagUpdater provider first, then the PersonalInfo
 * provider, passes both to provideNotificationSettings, and rejects a null result.
 */
package com.velvevel.talk.new_arch.kt.di;

import com.velvevel.talk.new_arch.kt.settings.notifications.utils.AccountFlagUpdater;
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.SettingsService;
import com.velvevel.talk.pojos.webservice.PersonalInfo;

import javax.inject.Provider;

public final class NotificationsUtilsFactory implements Provider<SettingsService> {
  private final NotificationSettingsModule module;

  private final Provider<AccountFlagUpdater> accountFlagUpdaterProvider;

  private final Provider<PersonalInfo> personalInfoProvider;

  public NotificationsUtilsFactory(NotificationSettingsModule module,
      Provider<AccountFlagUpdater> accountFlagUpdaterProvider,
      Provider<PersonalInfo> personalInfoProvider) {
    this.module = module;
    this.accountFlagUpdaterProvider = accountFlagUpdaterProvider;
    this.personalInfoProvider = personalInfoProvider;
  }

  @Override
  public SettingsService get() {
    // Both inputs are fetched on every call rather than at construction, so the scoping of those
    // two providers decides whether calls share instances.
    return provideNotificationsUtils(module, accountFlagUpdaterProvider.get(), personalInfoProvider.get());
  }

  /**
   * Static form lets a caller that already holds both inputs skip the providers, with the same
   * null check.
   */
  public static SettingsService provideNotificationsUtils(NotificationSettingsModule instance,
      AccountFlagUpdater accountFlagUpdater, PersonalInfo personalInfo) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationSettings(accountFlagUpdater, personalInfo));
  }
}
