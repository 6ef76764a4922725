/*
 * Exposes FaqFragmentViewModelModule's class-name binding as a Provider; get() delegates to the
 * static getClassName(), which rejects a null result.
 */
package com.velvevel.talk.tournaments.viewmodel.faq;

import javax.inject.Provider;

public final class FaqFragmentViewModelClassNameProvider implements Provider<String> {
    @Override
    public String get() {
        return getClassName();
    }

    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(FaqFragmentViewModelModule.provideViewModelClassName());
    }
}
