/*
 * Searches a paged list of ConversationInfo results, filtered by typed text and by the app's
 * default language. Both values live in one mutable CountryFilter that is re-posted to
 * filterLiveData whenever either changes. switchMap then requests a new paged list from the
 * presence repository with a page size and prefetch distance of 10 and no placeholders. The
 * constructor must post the initial filter, because setFilterQuery and updateLanguage read
 * filterLiveData.getValue() without a null check.
 */
package com.velvevel.talk.new_arch.business.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import com.velvevel.talk.new_arch.business.entity.ConversationInfo;
import com.velvevel.talk.new_arch.repository.manager.PresenceRepositoryManager;
import com.velvevel.talk.utils.FormatUtils;

public class CountrySearchViewModel extends AndroidViewModel {

    private final String TAG = "SearchCountryViewModel";

    /**
     * filterLiveData holds this same instance, so writing its fields changes the stored value even
     * before it is re-posted.
     */
    private CountryFilter filter;

    private final MutableLiveData<CountryFilter> filterLiveData;
    private final LiveData<PagedList<ConversationInfo>> results;

    private PagedList.Config pagingConfig;

    public CountrySearchViewModel(Application application) {
        super(application);
        filterLiveData = new MutableLiveData<>();

        pagingConfig = new PagedList.Config.Builder()
                .setPrefetchDistance(10)
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();

        results = Transformations.switchMap(filterLiveData, countryFilter -> queryCountries(countryFilter));

        filter = new CountryFilter(FormatUtils.getDefaultLanguage(getApplication()));
        filterLiveData.setValue(filter);
    }

    private LiveData queryCountries(CountryFilter filter) {
        com.velvevel.talk.utils.AppLogger.verbose(TAG, "Transformations.switchMap "+ filter.language +" "+ filter.query);
        return PresenceRepositoryManager.getInstance().getRepository()
                .getPagedMessages(filter.query, filter.language, pagingConfig);
    }

    public LiveData<PagedList<ConversationInfo>> getResults() {
        return results;
    }

    public void setFilterQuery(String query) {

        String parsedQuery = query;

        // Lowercases the text for every language except English: with language "es", "ES" becomes
        // "es", while with "en" the case is kept. The query must be non-null because startsWith is
        // called on it.
        if (!filter.language.equalsIgnoreCase("en")) {
            parsedQuery = query.toLowerCase();
        }

        // if the query starts with a "+", it removes it from the query
        if (parsedQuery.startsWith("+")) {
            parsedQuery = parsedQuery.substring(1);
        }

        // The stored value is the same object as filter, so this compares against the query
        // currently in use; for example, "+34" arriving after "34" is skipped without re-posting.
        if (!TextUtils.equals(parsedQuery, filterLiveData.getValue().query)) {
            filter.query = parsedQuery;
            filterLiveData.setValue(filter);
            com.velvevel.talk.utils.AppLogger.verbose(TAG, "updateFilterString "+ filterLiveData.getValue().query+" "+ query);
        }
    }

    public void updateLanguage() {
        String currentLanguage = FormatUtils.getDefaultLanguage(getApplication());

        if (!TextUtils.equals(currentLanguage, filterLiveData.getValue().language)) {
            filter.language = currentLanguage;
            filterLiveData.setValue(filter);
            com.velvevel.talk.utils.AppLogger.verbose(TAG, "updateLanguageCode "+ filterLiveData.getValue().language);
        }
    }

    private class CountryFilter {

        private String query;
        private String language;

        public CountryFilter(String language) {
            this.query = "";
            this.language = language;
        }
    }
}
