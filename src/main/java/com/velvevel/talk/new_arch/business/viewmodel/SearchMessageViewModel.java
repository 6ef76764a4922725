/*
 * Turns a search string into a paged list of message search results. setQuery updates the query
 * LiveData, and switchMap asks the repository, fetched once from the media manager singleton, for
 * a new result LiveData per value. Observers of getResults only receive the list for the most
 * recent query, starting with the empty string.
 */
package com.velvevel.talk.new_arch.business.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.PagedMessageSearchRepository;
import com.velvevel.talk.new_arch.repository.manager.MediaRepositoryManager;

public class SearchMessageViewModel extends ViewModel {

    private PagedMessageSearchRepository repository;

    private MutableLiveData<String> query = new MutableLiveData<>("");
    private LiveData<PagedList<SearchableConversation>> results;

    public SearchMessageViewModel() {

        repository = MediaRepositoryManager.getInstance().getRepository();

        results = Transformations.switchMap(query, (query) -> loadMessages(query));
    }

    private LiveData loadMessages(final String query) {
        return repository.searchMessages(query);
    }

    public LiveData<PagedList<SearchableConversation>> getResults() {
        return results;
    }

    public void setQuery(String query) {
        this.query.setValue(query);
    }
}
