/*
 * Exposes TournamentsHistoryListViewModelModule's class-name binding as a Provider; get()
 * delegates to the static getClassName(), which throws if the module returns null.
 */
package com.velvevel.talk.tournaments.viewmodel.tournaments_history_list;

import javax.inject.Provider;

public final class TournamentsHistoryListViewModelClassNameProvider implements Provider<String> {
    @Override
    public String get() {
        return getClassName();
    }

    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TournamentsHistoryListViewModelModule.provideViewModelClassName());
    }
}
