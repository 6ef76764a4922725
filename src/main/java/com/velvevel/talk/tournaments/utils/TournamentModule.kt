/*
 * Binds TimeProvider to SystemTimeProvider. The binding is unscoped, so Dagger builds a new
 * instance for each injection.
 */
package com.velvevel.talk.tournaments.utils

import dagger.Module
import dagger.Provides

@Module
class TournamentModule {
    @Provides
    fun provideTimeProvider(): TimeProvider = SystemTimeProvider()
}
