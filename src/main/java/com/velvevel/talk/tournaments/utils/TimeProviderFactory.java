package com.velvevel.talk.tournaments.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for {@link TournamentModule#provideTimeProvider()}.
 */
public final class TimeProviderFactory implements Factory<TimeProvider> {
  private final TournamentModule module;

  public TimeProviderFactory(TournamentModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static TimeProviderFactory create(TournamentModule module) {
    return new TimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(TournamentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
