/*
 * Searches contacts for a conversation picker and forwards chat events to the chosen ones. search
 * feeds the query LiveData, which switchMap turns into a paged contact search on the repository
 * taken once from the search manager singleton. getConversations exposes the result for the latest
 * query, starting with the empty string.
 */
package com.velvevel.talk.new_arch.business.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;
import androidx.recyclerview.selection.Selection;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.PagedContactSearchRepository;
import com.velvevel.talk.new_arch.repository.manager.SearchRepositoryManager;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;

import java.util.List;

public class SearchableConversationsViewModel extends ViewModel {

    private PagedContactSearchRepository repository;

    private MutableLiveData<String> query = new MutableLiveData<>("");
    private LiveData<PagedList<SearchableConversation>> conversations;

    public SearchableConversationsViewModel() {

        repository = SearchRepositoryManager.getInstance().getRepository();

        conversations = Transformations.switchMap(query, (query) -> loadConversations(query));
    }

    private LiveData loadConversations(final String query) {
        return repository.searchContacts(query);
    }

    /**
     * Does not touch the query or results; the events and the current selection go straight to the
     * manager singleton.
     */
    public void forwardEvents(List<SelectableEvent> events, Selection<SearchableConversation> selection) {
        SearchRepositoryManager.getInstance().forwardEvents(events, selection);
    }

    public LiveData<PagedList<SearchableConversation>> getConversations() {
        return conversations;
    }

    public void search(String query) {
        this.query.setValue(query);
    }
}
