/*
 * Turns a search string into a paged list of matching conversations. The query LiveData feeds a
 * switchMap that asks the repository, fetched once from its manager singleton, for a new result
 * LiveData on each value, so observers of getContacts only see the list for the latest query.
 */
package com.velvevel.talk.new_arch.business.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.PagedSearchRepository;
import com.velvevel.talk.new_arch.repository.manager.ContactRepositoryManager;

public class ContactsViewModel extends ViewModel {

    private PagedSearchRepository repository;

    /**
     * Starts as an empty string, so the first observer of getContacts starts a search for ""
     * without search ever being called.
     */
    private MutableLiveData<String> query = new MutableLiveData<>("");
    private LiveData<PagedList<SearchableConversation>> conversations;

    public ContactsViewModel() {

        repository = ContactRepositoryManager.getInstance().getRepository();

        conversations = Transformations.switchMap(query, (query) -> loadConversations(query));
    }

    private LiveData loadConversations(final String query) {
        return repository.searchConversations(query);
    }

    public LiveData<PagedList<SearchableConversation>> getContacts() {
        return conversations;
    }

    public void search(String query) {
        this.query.setValue(query);
    }
}
