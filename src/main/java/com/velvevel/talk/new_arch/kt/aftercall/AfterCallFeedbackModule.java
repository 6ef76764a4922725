package com.velvevel.talk.new_arch.kt.aftercall;

import dagger.Provides;

/**
 * Provides the fully qualified class name of the after-call feedback view model.
 */
@dagger.Module
public final class AfterCallFeedbackModule {

    @Provides
    public static String provideViewModelName() {
        // A plain literal, so renaming or moving the class does not update it.
        return "com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModel";
    }
}
