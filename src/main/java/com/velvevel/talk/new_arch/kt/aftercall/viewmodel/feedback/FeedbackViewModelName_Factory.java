package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the view model name from {@link FeedbackViewModelModule}, checked for null.
 */
public final class FeedbackViewModelName_Factory implements Provider {

    /**
     * Keeps no state; each call returns the module's same value.
     */
    @Override
    public String get() {
        return provideName();
    }

    public static String provideName() {
        return Preconditions.checkNotNullFromProvides(FeedbackViewModelModule.provideViewModelName());
    }
}
