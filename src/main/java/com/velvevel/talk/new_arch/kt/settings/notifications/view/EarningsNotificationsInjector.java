package com.velvevel.talk.new_arch.kt.settings.notifications.view;

/**
 * The earnings fragment base casts generatedComponent()'s result to this type, so the component must implement it.
 */
public interface EarningsNotificationsInjector {
  void injectEarnings(EarningsNotificationsSettingsFragment earningsNotificationsSettingsFragment);
}
