/*
 * Supplies the rating view-model name string as a Provider: get() and the static helper both read
 * it from RatingViewModelNameModule and reject a null result.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating;

import javax.inject.Provider;

public final class RatingViewModelNameFactory implements Provider<String> {
  @Override
  public String get() {
    return newRatingViewModelName();
  }

  public static String newRatingViewModelName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RatingViewModelNameModule.provideRatingViewModelName());
  }
}
