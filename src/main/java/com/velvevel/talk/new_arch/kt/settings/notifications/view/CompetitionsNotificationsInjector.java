package com.velvevel.talk.new_arch.kt.settings.notifications.view;

/**
 * The competitions fragment base casts generatedComponent()'s result to this type, so the component must implement
 * it.
 */
public interface CompetitionsNotificationsInjector {
  void injectCompetitions(
      CompetitionsNotificationsSettingsFragment competitionsNotificationsSettingsFragment);
}
