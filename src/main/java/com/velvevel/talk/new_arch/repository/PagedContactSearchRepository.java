/*
 * Searches stored feed contacts, returning the matches as a paged LiveData of
 * SearchableConversation. The feed store supplies a DataSource.Factory filtered by the query, each
 * loaded page is mapped through ConversationMapper, and LivePagedListBuilder loads pages using the
 * fixed config.
 */
package com.velvevel.talk.new_arch.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.mapper.ConversationMapper;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedContact;

import java.util.List;

public class PagedContactSearchRepository {

    /**
     * Pages load 100 rows at a time, the first load requests 80, and the next page is fetched
     * while within 100 items of the end. With placeholders off, the list grows as pages arrive
     * rather than reporting the full count.
     */
    private PagedList.Config pagingConfig = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(100)
            .setPrefetchDistance(100)
            .setInitialLoadSizeHint(80)
            .build();

    private List<SearchableConversation> toSearchable(List<AssortedContact> input) {
        return ConversationMapper.toSearchableConversations(input);
    }

    public PagedContactSearchRepository() {
    }

    public LiveData<PagedList<SearchableConversation>> searchContacts(String query) {
        // Every call builds a new factory and a new LiveData, so each query gets its own paged
        // list.
        DataSource.Factory<Integer, AssortedContact> dataSourceFactory = AppStorage.getInstance().getFeedStore().getAllPaged(query);
        DataSource.Factory<Integer, SearchableConversation> pagedListDataSourceFactory =
                dataSourceFactory.mapByPage(this::toSearchable);
        return new LivePagedListBuilder<>(pagedListDataSourceFactory, pagingConfig).build();
    }

}
