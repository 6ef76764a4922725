/*
 * Lets the user search contacts and pick one to share, reporting the choice and back presses to a
 * listener. onCreateView makes the included toolbar the action bar, observes the view model's
 * paged contacts and shows them through a ChatSearchAdapter; the options menu adds the search
 * view. Each query from the search view goes to the view model and arms a one-shot adapter
 * observer, so the first change of the list scrolls it to the top. A tapped item's phone number
 * reaches the listener through onQueryChanged, and Up reaches it through onBackClicked.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ScreenLayoutBinding;
import com.velvevel.talk.new_arch.business.util.DelayedSearchListener;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.business.util.LinearLayoutManagerWrapper;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;
import com.velvevel.talk.new_arch.business.viewmodel.ShareContactViewModel;
import com.velvevel.talk.new_arch.view.adapter.ChatSearchAdapter;
import com.velvevel.talk.new_arch.view.ui.activities.ShareContactActivity;
import com.velvevel.talk.views.TopBarLayout;

/**
 * This is the Fragment for ShareContactActivity.It allows the user
 * to search contact to share
 */
public class ShareContactFragment extends BaseFragment {

    /**
     * Share Contacts Listener For Each Action Available
     */
    public interface ShareContactListener {

        /**
         * Event delivered when an item of the list is clicked
         *
         * @param query - The text of the clicked item
         */
        void onQueryChanged(String query);


        /**
         * Event delivered when the back button is clicked
         */
        void onBackClicked();

    }


    /**
     * Shows the contacts that match the query; itemListener receives its clicks.
     */
    private ChatSearchAdapter adapter;
    private ScreenLayoutBinding binding;
    private TopBarLayout topBar;
    private ShareContactViewModel viewModel;
    /**
     * True while dataObserver is registered on the adapter. Each query sets it, and only the
     * observer's own callbacks clear it, because displayContacts submits without a commit
     * callback.
     */
    private boolean isObserverRegistered;

    /**
     * Must be set before the user taps Up or a list item, since both paths call it directly.
     */
    private ShareContactListener listener;


    /**
     * Observer for the adapters. Used to scroll to top when a query is finished
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            // Every callback here removes the observer on the first change after a query, so later
            // changes keep their scroll position, and then it scrolls the list to position 0.
            if (isObserverRegistered) {
                adapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);

            if (isObserverRegistered) {
                adapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            if (isObserverRegistered) {
                adapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);

            if (isObserverRegistered) {
                adapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);

            if (isObserverRegistered) {
                adapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);

            if (isObserverRegistered) {
                adapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }
    };

    // region OVERRIDE_METHODS

    /**
     * Method that implements the visualization, from the fragment, of {@link SearchView}.
     * It is called when the menu itens are created, working like an onCreateOptionsMenu callback.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search menu is inflated each time the options menu is created, and its action view
        // is configured again each time.
        inflater.inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        configureSearchView(searchView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ScreenLayoutBinding.inflate(inflater, container, false);

        ((ShareContactActivity) getActivity())
                .setSupportActionBar(binding.includedBinding.toolbar);
        // Requested after the toolbar became the action bar, so the search menu is placed on this
        // toolbar.
        setHasOptionsMenu(true);

        androidx.appcompat.app.ActionBar actionBarSend = ((ShareContactActivity) getActivity()).getSupportActionBar();
        if (actionBarSend != null) {
            actionBarSend.setDisplayHomeAsUpEnabled(true);
            // This screen shows a title on the toolbar, set from the select_search string.
            actionBarSend.setDisplayShowTitleEnabled(true);
            actionBarSend.setTitle(getString(R.string.select_search));
        }

        topBar = binding.includedBinding.getRoot();

        viewModel = ViewModelProviders.of(this).get(ShareContactViewModel.class);
        // Observed against the view lifecycle; each emission of contacts goes to displayContacts.
        viewModel.getContacts().observe(getViewLifecycleOwner(), chatResults -> displayContacts(chatResults));

        adapter = new ChatSearchAdapter();
        adapter.setListener(itemListener);

        binding.recyclerView.setAdapter(adapter);
        // This list has no empty view.
        binding.recyclerView.setEmptyView(null);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When a drag starts, the keyboard is hidden; focus is left as it is.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is passed to the listener instead of being handled here, and the event is
                // consumed.
                listener.onBackClicked();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the listener for the fragment
     */
    public void setListener(ShareContactListener listener) {
        this.listener = listener;
    }
    // endregion

    /**
     * Configures the given search view and watches its query text to update the search.
     *
     * @param searchView - the view for configuration.
     */
    private void configureSearchView(SearchView searchView) {
        // The query hint and the hint of the inner text field are both set to the same string.
        searchView.setQueryHint(getString(R.string.new_group_search_contacts));

        View searchPlate = searchView.findViewById(searchView.getContext().getResources().
                getIdentifier("android:id/search_plate", null, null));
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }

        // The inner EditText of the search view is found by the framework id search_src_text.
        EditText searchField = (EditText) searchView.findViewById(searchView.getContext().getResources().
                getIdentifier("android:id/" + "search_src_text", null, null));
        searchField.setHint(getString(R.string.new_group_search_contacts));
        ListUiUtils.resetViewGroupStyle(searchView);

        searchView.setOnQueryTextListener(new DelayedSearchListener() {
            @Override
            public void onSearchTextChanged(String s) {
                // The query is passed untrimmed, exactly as typed, to both the view model and the
                // list view.
                viewModel.search(s);

                // Arms the one-shot observer; the flag keeps it from being registered twice across
                // quick queries.
                if(!isObserverRegistered){
                    adapter.registerAdapterDataObserver(dataObserver);
                    isObserverRegistered = true;
                }

                binding.recyclerView.setQueryText(s);
            }
        });
    }

    /**
     * Entry point to display the search results.
     *
     * @param searchableContacts - List of the results
     */
    private void displayContacts(PagedList searchableContacts) {
        // A null list is ignored and the previous results stay shown; otherwise the new list
        // replaces the old one and the content layout is hidden.
        if(searchableContacts != null) {
            adapter.submitList(searchableContacts);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Listener for item clicks in the list
     */
    ChatSearchAdapter.ChatListener itemListener = new ChatSearchAdapter.ChatListener() {
        // Forwards the tapped item's phone number to the fragment listener through onQueryChanged.
        @Override
        public void onChatDetailsClicked(String phoneNumber) {
            listener.onQueryChanged(phoneNumber);
        }
    };
}
