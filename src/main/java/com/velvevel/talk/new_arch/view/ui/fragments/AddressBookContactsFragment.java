/*
 * Shows a paged, searchable list of address-book contacts and hands the picked contact to
 * EditContactProfileActivity, hosted inside AddPhoneNumberToExistingContactActivity. onCreateView
 * sets up the toolbar, subscribes submitPagedList to the ContactsViewModel's paged contacts and
 * wires the adapter to contactClickListener. Text typed into the options-menu SearchView is passed
 * to viewModel.search. Before that happens, the one-shot adapterDataObserver is registered so that
 * the next adapter change moves the list back to the top. The observerAttached flag is shared
 * between the search listener, which registers, and the observer, which unregisters, so
 * registration never happens twice.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.profile.EditContactProfileActivity;
import com.velvevel.talk.databinding.ScreenLayoutBinding;
import com.velvevel.talk.new_arch.business.util.DelayedSearchListener;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.business.util.LinearLayoutManagerWrapper;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;
import com.velvevel.talk.new_arch.business.viewmodel.ContactsViewModel;
import com.velvevel.talk.new_arch.view.adapter.SearchableConversationAdapter;
import com.velvevel.talk.new_arch.view.ui.activities.AddPhoneNumberToExistingContactActivity;
import com.velvevel.talk.views.TopBarLayout;

public class AddressBookContactsFragment extends BaseFragment {

    private ScreenLayoutBinding binding;
    private TopBarLayout topBar;
    private SearchableConversationAdapter adapter;
    private ContactsViewModel viewModel;
    private String friendId;
    /**
     * True while adapterDataObserver is registered with adapter. RecyclerView's adapter observable
     * throws if the same observer is registered twice or unregistered when absent, so every
     * register and unregister call is guarded by this flag.
     */
    private boolean observerAttached;

    /**
     * Kept as given and sent as DialpadActivity.inputPhoneNumberKey whichever way a contact is
     * picked.
     */
    public AddressBookContactsFragment(String friendId) {
        this.friendId = friendId;
    }

    // Scrolls back to the top once after a new search result arrives, then detaches itself.
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // All six callbacks share this same body. Whichever kind of change arrives first after
            // a search, whether a whole-list change or a range change, triggers the unregister and
            // the scroll.
            super.onChanged();
            if (observerAttached) {
                // Later page loads while the user scrolls do not pull the list back up. That only
                // happens again once the next search re-registers the observer.
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
                observerAttached = false;
            }
            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            if (observerAttached) {
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
                observerAttached = false;
            }
            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            if (observerAttached) {
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
                observerAttached = false;
            }
            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            if (observerAttached) {
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
                observerAttached = false;
            }
            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            if (observerAttached) {
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
                observerAttached = false;
            }
            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            if (observerAttached) {
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
                observerAttached = false;
            }
            binding.recyclerView.scrollToPosition(0);
        }
    };

    /**
     * Both callbacks open EditContactProfileActivity with the picked id under
     * FriendProfileActivity.BUNDLE_FRIEND_ID and friendId under
     * DialpadActivity.inputPhoneNumberKey. Both then finish the host activity, so Back from the
     * profile screen skips this list.
     */
    private SearchableConversationAdapter.OnConversationClickListener contactClickListener = new SearchableConversationAdapter.OnConversationClickListener() {

        @Override
        public void onPhoneNumberClick(String id) {
            Intent intent = new Intent(getActivity(), EditContactProfileActivity.class);
            // Only a phone-number tap adds the address-book flag. A chat tap sends the same two
            // values without it, which is the sole difference between the two paths.
            intent.putExtra("FriendProfileActivity.BUNDLE_ADDRESSBOOK", true);
            intent.putExtra(DialpadActivity.inputPhoneNumberKey, friendId);
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", id);
            startActivity(intent);

            // getActivity() is null once the fragment is detached. isFinishing skips the finish
            // call when the activity is already closing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }

        @Override
        public void onChatClick(String id) {
            Intent intent = new Intent(getActivity(), EditContactProfileActivity.class);
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", id);
            intent.putExtra(DialpadActivity.inputPhoneNumberKey, friendId);
            startActivity(intent);

            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container. The host must be
        // AddPhoneNumberToExistingContactActivity, because the two casts that follow throw
        // ClassCastException otherwise.
        binding = ScreenLayoutBinding.inflate(inflater, container, false);
        ((AddPhoneNumberToExistingContactActivity)getActivity()).setSupportActionBar(binding.includedBinding.toolbar);
        // Without this call, onCreateOptionsMenu is never called and the search item does not
        // appear.
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AddPhoneNumberToExistingContactActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.all_contacts));
        }
        topBar = binding.includedBinding.getRoot();

        // The view model is scoped to this fragment, so the same instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ContactsViewModel.class);
        // The observer is bound to the view lifecycle rather than the fragment's. It is removed
        // when the view is destroyed, so a recreated view does not receive duplicate deliveries.
        viewModel.getContacts().observe(getViewLifecycleOwner(), this::submitPagedList);

        adapter = new SearchableConversationAdapter();
        adapter.setClickListener(contactClickListener);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEmptyView(null);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The soft keyboard is hidden only when the user starts dragging the list.
                // Programmatic moves such as scrollToPosition(0) do not enter the dragging state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });

        return binding.getRoot();
    }

    private void submitPagedList(PagedList list) {
        // Null lists are ignored. The first non-null list hides contentLayout.
        if (list != null) {
            adapter.submitList(list);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow hides the keyboard and closes the host activity. The event is
        // reported as handled even when the fragment is detached and nothing is closed.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                KeyboardUtils.hideKeyboard(getActivity());
                getActivity().finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchItemView = (SearchView) menu.findItem(R.id.menu_search_item).getActionView();
        setupSearchView(searchItemView);
    }

    private void setupSearchView(SearchView searchItemView) {
        searchItemView.setQueryHint(getString(R.string.search_for_new_chats));

        // Platform SearchView internals are looked up by resource name. The plate's background is
        // made transparent only when the view is found.
        View plate = searchItemView.findViewById(searchItemView
                .getContext()
                .getResources()
                .getIdentifier("android:id/search_plate", null,null));
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }

        // The hint is set on the inner EditText as well as through setQueryHint.
        EditText queryTextView = searchItemView.findViewById(searchItemView
                .getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null));
        queryTextView.setHint(getString(R.string.search_for_new_chats));

        ListUiUtils.resetViewGroupStyle(searchItemView);

        searchItemView.setOnQueryTextListener(new DelayedSearchListener() {

            @Override
            public void onSearchTextChanged(String text) {
                viewModel.search(text);
                // The observer is registered only if it is not already attached. Several searches
                // typed before any adapter change therefore leave a single registration and
                // produce a single jump to the top. setQueryText then passes the same text on to
                // the list view.
                if (!observerAttached) {
                    adapter.registerAdapterDataObserver(adapterDataObserver);
                    observerAttached = true;
                }
                binding.recyclerView.setQueryText(text);
            }
        });
    }
}
