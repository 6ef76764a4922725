/*
 * Runs one query against two repository searches, a paged chat list and a plain phonebook list,
 * each derived from the query LiveData by switchMap. The chats result is observed forever from
 * construction, and that observer throttles query changes. search applies at most two new values
 * between chat emissions, and each emission resets the count and replays the latest requested
 * query. onCleared removes that observer.
 */
package com.velvevel.talk.new_arch.business.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.PhonebookSearchRepository;
import com.velvevel.talk.new_arch.repository.manager.GroupRepositoryManager;

import java.util.List;

public class PhonebookSearchViewModel extends ViewModel {

    private PhonebookSearchRepository repository;

    private int retryCount;
    private String lastQuery;

    private MutableLiveData<String> query = new MutableLiveData<>("");
    private LiveData<PagedList<SearchableConversation>> chats;
    private LiveData<List<SearchableConversation>> phonebook;

    public PhonebookSearchViewModel() {
        repository = GroupRepositoryManager.getInstance().getRepository();

        chats = Transformations.switchMap(query, (query) -> loadChats(query));
        // Field initialisers run before the constructor body, so observer is already non-null
        // here; observing forever keeps chats active even with no UI attached.
        chats.observeForever(observer);

        phonebook = Transformations.switchMap(query, (query) -> loadPhonebook(query));
    }

    private boolean canRetry() {
        return retryCount < 2;
    }

    private Observer<PagedList<SearchableConversation>> observer = new Observer<PagedList<SearchableConversation>>() {
        @Override
        public void onChanged(PagedList<SearchableConversation> searchableConversations) {
            retryCount = 0;
            // Example: after "a" and "ab" are applied, "abc" is only stored in lastQuery; this
            // emission resets the count and applies "abc". A null lastQuery, as on the first
            // emission, changes nothing.
            search(lastQuery);
        }
    };

    private LiveData loadChats(final String query) {
        return repository.searchChats(query);
    }

    private LiveData loadPhonebook(final String query) {
        return repository.searchPhonebook(query);
    }

    public LiveData<PagedList<SearchableConversation>> getChats() {
        return chats;
    }

    public LiveData<List<SearchableConversation>> getPhonebook() {
        return phonebook;
    }

    public void search(String query) {
        lastQuery = query;
        if (canRetry() && lastQuery != null && !lastQuery.equals(this.query.getValue())) {
            retryCount ++;
            this.query.setValue(query);
        }
    }

    @Override
    protected void onCleared() {
        chats.removeObserver(observer);
        super.onCleared();
    }
}
