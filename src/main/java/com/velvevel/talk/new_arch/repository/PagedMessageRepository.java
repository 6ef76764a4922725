/*
 * Pages rows from the country list store, filtered by language and query, and maps each page to
 * ConversationInfo through CountryMapper. The caller supplies the paging config, and every call
 * builds a new paged LiveData.
 */
package com.velvevel.talk.new_arch.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.velvevel.talk.new_arch.business.entity.ConversationInfo;
import com.velvevel.talk.new_arch.repository.mapper.CountryMapper;
import com.torlarex.storagelib.AppStorage;

public class PagedMessageRepository {

    public PagedMessageRepository() {
    }

    public LiveData<PagedList<ConversationInfo>> getPagedMessages(String query, String language, PagedList.Config pagingConfig) {
        return new LivePagedListBuilder<>(AppStorage.getInstance().getCountryListStore().getCountriesPaged(language, query)
                .mapByPage(CountryMapper::toCountryEntities), pagingConfig).build();
    }

}
