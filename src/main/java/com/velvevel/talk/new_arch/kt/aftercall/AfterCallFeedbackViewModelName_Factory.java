package com.velvevel.talk.new_arch.kt.aftercall;

import javax.inject.Provider;

/**
 * Supplies the view model name from {@link AfterCallFeedbackModule}, checked for null.
 */
public final class AfterCallFeedbackViewModelName_Factory implements Provider {

    /**
     * Keeps no state; every call returns the module's same value.
     */
    @Override
    public String get() {
        return provideName();
    }

    public static String provideName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AfterCallFeedbackModule.provideViewModelName());
    }
}
