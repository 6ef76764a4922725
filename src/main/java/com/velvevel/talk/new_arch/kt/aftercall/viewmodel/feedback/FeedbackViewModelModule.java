package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback;

import dagger.Provides;

/**
 * Provides the fully qualified class name of the feedback view model.
 */
@dagger.Module
public final class FeedbackViewModelModule {

    @Provides
    public static String provideViewModelName() {
        // A plain literal; renaming or moving the class leaves this string unchanged.
        return "com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackViewModel";
    }
}
