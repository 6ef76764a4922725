/*
 * Lets the user pick up to ten conversations from a paged, searchable list and forwards to them
 * the chat events passed in the fragment arguments, hosted inside ForwardChatEventActivity.
 * onCreate reads the events, and onCreateView wires the SearchableConversationsViewModel list into
 * SelectableConversationAdapter and builds a SelectionTracker through setupSelection. The
 * tracker's observer keeps the title count, the footer visibility and selectedNames in step with
 * the selection. Tapping the title calls submitSelection, which asks the view model to forward the
 * events, opens the chat when exactly one conversation was chosen, and then notifies the
 * OnSelectionFinishedListener. Each search registers a one-shot adapter observer, tracked by
 * observerAttached, that scrolls the list to the top on the next adapter change.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ScreenLayoutBinding;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.util.ChatTitleFormatter;
import com.velvevel.talk.new_arch.business.util.DelayedSearchListener;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.business.util.LinearLayoutManagerWrapper;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;
import com.velvevel.talk.new_arch.business.viewmodel.SearchableConversationsViewModel;
import com.velvevel.talk.new_arch.view.adapter.selection.ConversationDetailsLookup;
import com.velvevel.talk.new_arch.view.adapter.selection.ConversationKeyProvider;
import com.velvevel.talk.new_arch.view.adapter.SelectableConversationAdapter;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ForwardChatEventActivity;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.views.TopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ForwardConversationsFragment extends BaseFragment {

    private ScreenLayoutBinding binding;
    private TopBarLayout topBar;
    private SelectableConversationAdapter adapter;
    private SelectionTracker<SearchableConversation> selectionTracker;
    private SearchableConversationsViewModel viewModel;
    /**
     * Holds the events to forward, read from the arguments in onCreate. It stays null when the
     * arguments lack EXTRA_CHAT_EVENTS, in which case submitSelection does nothing.
     */
    private List<SelectableEvent> forwardedChats;
    /**
     * Display names of the selected conversations, newest first, which are joined into footerText.
     * A conversation with an empty name is stored as the phone_number string instead.
     */
    private List<String> selectedNames = new ArrayList<>();
    /**
     * True while adapterDataObserver is registered. The adapter's observable throws on a duplicate
     * register or on unregistering an absent observer, so both calls are guarded by this flag.
     */
    private boolean observerAttached;

    /**
     * Notifies the host after a submit that had events to forward, and when the up arrow is
     * pressed.
     */
    public interface OnSelectionFinishedListener {
        void onSelectionFinished();
    }

    private ForwardConversationsFragment.OnSelectionFinishedListener listener = null;

    /**
     * Precondition: the listener must be set before the user presses up or submits, since both
     * paths call it directly.
     */
    public void setListener(ForwardConversationsFragment.OnSelectionFinishedListener listener) {
        this.listener = listener;
    }

    // Scrolls back to the top once after a new search result arrives, then detaches itself.
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Each callback below repeats this body. The first change of any kind after a search
            // unregisters the observer and scrolls to the top, and later page loads leave the
            // scroll position alone.
            super.onChanged();
            if (observerAttached) {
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

    private void setupSelection() {
        // The tracker id must stay the same across recreation, because the saved state is stored
        // under a key built from it. Parcelable storage writes the selected SearchableConversation
        // keys into the Bundle, so the key type has to be Parcelable.
        selectionTracker = new SelectionTracker.Builder<>("searchable-conversation-items-selection",
                binding.recyclerView, new ConversationKeyProvider(1, adapter),
                new ConversationDetailsLookup<SearchableConversation>(binding.recyclerView), StorageStrategy.createParcelableStorage(SearchableConversation.class))
                .withSelectionPredicate(new SelectionTracker.SelectionPredicate<SearchableConversation>() {

                    @Override
                    public boolean canSelectMultiple() {
                        return true;
                    }

                    @Override
                    public boolean canSetStateAtPosition(int position, boolean nextState) {
                        // Any position other than Integer.MAX_VALUE may change state.
                        return position != Integer.MAX_VALUE;
                    }

                    @Override
                    public boolean canSetStateForKey(SearchableConversation selectableConversation, boolean nextState) {
                        // At most 10 conversations can be selected at once
                        if (nextState && selectionTracker.getSelection().size() >= 10) {
                            // For example, with 10 already selected, tapping an eleventh shows the
                            // toast and returns false, so the selection stays at 10. Deselecting
                            // never reaches this branch because nextState is false.
                            Toast.makeText(getActivity(), getString(R.string.max_forwarded_chats_message), Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            // Category rows (SearchableCategoryDPO) are refused in either
                            // direction, so they can never join the selection.
                            return !(selectableConversation instanceof SearchableCategoryDPO);
                        }
                    }
                }).build();
        // The adapter receives the built tracker. setupSelection needs adapter and
        // binding.recyclerView to be set already, which is why onCreateView calls it only after
        // attaching the adapter.
        adapter.setSelectionTracker(selectionTracker);

        selectionTracker.addObserver(new SelectionTracker.SelectionObserver<SearchableConversation>() {

            @Override
            public void onSelectionChanged() {
                super.onSelectionChanged();
                // While anything is selected, the title shows the count against the fixed limit
                // "10". For example, 3 selected formats delete_n_items with "3" and "10". Clearing
                // the last item hides the footer.
                if (selectionTracker.hasSelection()) {
                    binding.titleText.setText(String.format(ForwardConversationsFragment.this.getString(R.string.delete_n_items),
                            selectionTracker.getSelection().size() + "", "10"));
                    binding.footerLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.footerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemStateChanged(SearchableConversation item, boolean selected) {
                super.onItemStateChanged(item, selected);
                // Items with a null name are skipped entirely, so they never appear in the footer
                // and the footer text is not refreshed for them.
                if (item.getName() != null) {
                    if (selected) {
                        // Names are deduplicated by their text and inserted at index 0, so the
                        // latest pick is listed first. For example, picking A then B gives [B, A].
                        if (!selectedNames.contains(item.getName())) {
                            if (item.getName().equals("")) {
                                selectedNames.add(0, getString(R.string.phone_number));
                            } else {
                                selectedNames.add(0, item.getName());
                            }
                        }
                    } else {
                        // Deselection mirrors the insertion rule: an empty name removes the
                        // phone_number string, and any other name removes itself. List.remove
                        // drops only the first equal entry and does nothing when none is present.
                        if (item.getName().equals("")) {
                            selectedNames.remove(getString(R.string.phone_number));
                        } else {
                            selectedNames.remove(item.getName());
                        }
                    }
                    // Left-to-right mark keeps the joined names in LTR order
                    binding.footerText.setText("\u200E" + ChatTitleFormatter.joinNames(selectedNames));
                }
            }
        });
    }

    private void submitSelection(Selection<SearchableConversation> items) {
        // Without events to forward, nothing happens: the view model is not called and the
        // listener is not notified.
        if (forwardedChats != null && forwardedChats.size() > 0) {
            viewModel.forwardEvents(forwardedChats, items);
            // With exactly one target, that conversation's ChatActivity is opened by its key, and
            // CLEAR_TOP clears any activities above an existing ChatActivity in the task. With two
            // or more targets, only the listener is told.
            if (selectionTracker.getSelection().size() == 1 && getActivity() != null) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", selectionTracker.getSelection().iterator().next().getKey());
                startActivity(intent);
            }
            listener.onSelectionFinished();
        }
    }

    private void submitPagedList(PagedList list) {
        // Null lists are ignored. The first non-null list hides contentLayout.
        if (list != null) {
            adapter.submitList(list);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle. Without EXTRA_CHAT_EVENTS, forwardedChats stays null.
        if (getArguments().containsKey(ForwardChatEventActivity.EXTRA_CHAT_EVENTS)) {
            forwardedChats = (ArrayList) getArguments().getSerializable(ForwardChatEventActivity.EXTRA_CHAT_EVENTS);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tracker exists only after onCreateView, so state saved before the view was created
        // carries no selection.
        if (selectionTracker != null) {
            selectionTracker.onSaveInstanceState(outState);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = ScreenLayoutBinding.inflate(inflater, container, false);
        ((ForwardChatEventActivity)getActivity()).setSupportActionBar(binding.includedBinding.toolbar);
        setHasOptionsMenu(true);
        ActionBar ab = ((ForwardChatEventActivity)getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            // The title depends on EXTRA_IS_FROM_SHARE_TOURNAMENT and falls back to the
            // forward-message title when the flag is absent.
            ab.setTitle(getString(getArguments().getBoolean(ForwardChatEventActivity.EXTRA_IS_FROM_SHARE_TOURNAMENT, false) ?
                    R.string.compose_tournament_share_message : R.string.compose_forward_message));
        }
        topBar = binding.includedBinding.getRoot();

        viewModel = ViewModelProviders.of(this).get(SearchableConversationsViewModel.class);
        // The list is observed with the view lifecycle, so a recreated view does not get duplicate
        // deliveries from the earlier observer.
        viewModel.getConversations().observe(getViewLifecycleOwner(), this::submitPagedList);

        adapter = new SelectableConversationAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEmptyView(null);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden when the user starts dragging the list, but not on
                // programmatic scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });

        setupSelection();

        // The restore must follow setupSelection, because the tracker is created there.
        // savedInstanceState carries the state written by onSaveInstanceState.
        if (savedInstanceState != null) {
            selectionTracker.onRestoreInstanceState(savedInstanceState);
        }

        // The title text doubles as the send action: tapping it submits the current selection.
        binding.titleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submitSelection(selectionTracker.getSelection());
            }
        });

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pressing up does not finish the activity here. Closing is left to the listener, the
            // same callback used after a submit.
            listener.onSelectionFinished();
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
        // Platform SearchView parts are found by resource name. The plate background is cleared
        // when the plate is present, and the hint is set on the inner query EditText.
        View plate = searchItemView.findViewById(searchItemView
                .getContext()
                .getResources()
                .getIdentifier("android:id/search_plate", null,null));
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }

        EditText queryTextView = searchItemView.findViewById(searchItemView
                .getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null));
        queryTextView.setHint(getString(R.string.search_for_new_chats));

        ListUiUtils.resetViewGroupStyle(searchItemView);

        searchItemView.setOnQueryTextListener(new DelayedSearchListener() {

            @Override
            public void onSearchTextChanged(String text) {
                // Each search registers the one-shot observer unless it is already attached, so
                // the list returns to the top after the next adapter change. setQueryText passes
                // the same text on to the list view.
                viewModel.search(text);
                if (!observerAttached) {
                    adapter.registerAdapterDataObserver(adapterDataObserver);
                    observerAttached = true;
                }
                binding.recyclerView.setQueryText(text);

            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
    }
}
