/*
 * Backs conversation picking for sharing. setSearchQuery feeds a switchMap that asks the
 * repository for a paged contact search, and getConversations exposes the list for the latest
 * query. The repository is taken once from the share manager singleton at construction, while each
 * share call looks the singleton up again.
 */
package com.velvevel.talk.new_arch.business.viewmodel;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;
import androidx.recyclerview.selection.Selection;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.PagedContactSearchRepository;
import com.velvevel.talk.new_arch.repository.manager.ShareRepositoryManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationSelectionViewModel extends ViewModel {

    private PagedContactSearchRepository repository;

    /**
     * The initial empty string means the first observer of getConversations starts a search for ""
     * without any setSearchQuery call.
     */
    private MutableLiveData<String> query = new MutableLiveData<>("");
    private LiveData<PagedList<SearchableConversation>> results;

    public ConversationSelectionViewModel() {
        repository = ShareRepositoryManager.getInstance().getRepository();

        results = Transformations.switchMap(query, (query) -> loadConversations(query));
    }

    private LiveData loadConversations(final String query) {
        return repository.searchContacts(query);
    }

    public LiveData<PagedList<SearchableConversation>> getConversations() {
        return results;
    }

    /**
     * shareMedia, shareText and shareVideo delegate to the manager singleton. They do not use the
     * query or results held here.
     */
    public int shareMedia(FragmentActivity activity, List<Uri> files, Selection<SearchableConversation> selection) {
        return ShareRepositoryManager.getInstance().shareFiles(activity, files, selection);
    }

    public void shareText(String text, Selection<SearchableConversation> selection) {
        ShareRepositoryManager.getInstance().shareText(text, selection);
    }

    /**
     * Unlike the other two share calls, this takes the destinations as a plain list together with
     * the selected tab, and hands them to forwardConversations.
     */
    public void shareVideo(FragmentActivity activity, String selectedTab, ArrayList<SearchableConversation> destinations) {
        ShareRepositoryManager.getInstance().forwardConversations(activity, selectedTab, destinations);
    }

    /**
     * Uses setValue, so it must run on the main thread; each call, even with unchanged text, makes
     * switchMap call loadConversations again.
     */
    public void setSearchQuery(String query) {
        this.query.setValue(query);
    }
}
