/*
 * Dagger module with one provider that returns a fixed class-name string, bound as a plain String.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating;

import dagger.Module;
import dagger.Provides;

@Module
public final class RatingViewModelNameModule {
  @Provides
  public static String provideRatingViewModelName() {
    return "com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingVewModel";
  }
}
