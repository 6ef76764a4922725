package com.velvevel.talk.new_arch.kt.settings.notifications;

/**
 * The activity base class casts generatedComponent()'s result to this type before injecting, so the component must
 * implement it.
 */
public interface NotificationsSettingsActivityInjector {
  void injectActivity(NotificationsSettingsActivity notificationsSettingsActivity);
}
