package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the key under which {@link MainNotificationsViewModel} is registered in the Hilt view model map: its fully
 * qualified class name.
 */
public final class MainNotificationsViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.MainNotificationsViewModel");
  }
}
