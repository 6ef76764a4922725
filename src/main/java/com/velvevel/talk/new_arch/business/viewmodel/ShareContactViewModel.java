package com.velvevel.talk.new_arch.business.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.PhonebookSearchRepository;
import com.velvevel.talk.new_arch.repository.manager.GroupRepositoryManager;

/**
 * Contacts offered for sharing into a chat. Each new query starts a fresh paged contact search.
 */
public class ShareContactViewModel extends ViewModel {

    private PhonebookSearchRepository repository;

    private MutableLiveData<String> query = new MutableLiveData<>("");
    private LiveData<PagedList<SearchableConversation>> contacts;

    public ShareContactViewModel() {

        repository = GroupRepositoryManager.getInstance().getRepository();

        // switchMap keeps only the latest query's contact search attached to getContacts.
        contacts = Transformations.switchMap(query, (query) -> loadContacts(query));
    }

    private LiveData<PagedList<SearchableConversation>> loadContacts(final String query) {
        return repository.searchChats(query);
    }

    public LiveData<PagedList<SearchableConversation>> getContacts() {
        return contacts;
    }

    public void search(String query) {
        // Must run on the main thread. Each new value starts a fresh search.
        this.query.setValue(query);
    }
}
