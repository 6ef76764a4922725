/*
 * Lets the user type a query and shows matching conversations, followed by matching phone contacts
 * when both contact permissions are held, all in one list. onCreateView sets up the toolbar, the
 * view model and a merge adapter whose slot 0 holds the conversation results. Slot 1 gets the
 * contacts adapter once read and write contact permissions are granted, either at start or through
 * the permission dialog. Each query from the search view goes to the view model and arms a
 * one-shot adapter observer, so the first change of the conversation results scrolls the list to
 * the top. Conversation results arrive through displaySearchResults, which also starts the single
 * phonebook observation.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ScreenLayoutBinding;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.util.DelayedSearchListener;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.business.util.LinearLayoutManagerWrapper;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;
import com.velvevel.talk.new_arch.business.viewmodel.PhonebookSearchViewModel;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.new_arch.view.adapter.PhoneBookAdapter;
import com.velvevel.talk.new_arch.view.adapter.SearchResultAdapter;
import com.velvevel.talk.new_arch.view.ui.activities.SearchConversationsActivity;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.TopBarLayout;
import com.torlarex.storagelib.AppStorage;

import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

/**
 * This is the Fragment for SearchConversationsActivity
 * It allows the User to search through conversations
 */
public class SearchConversationsFragment extends BaseFragment {

    /**
     * Contacts section. It stays null until addContactsSection runs, and displaySearchResults uses
     * that null to decide whether the section still has to be added.
     */
    private PhoneBookAdapter contactsAdapter;
    /**
     * Conversation results, always held at slot 0 of mergeAdapter.
     */
    private SearchResultAdapter searchResultsAdapter;

    private ScreenLayoutBinding binding;
    private PhonebookSearchViewModel searchViewModel;

    private TopBarLayout topBar;

    /**
     * Set at view creation and again on each query; used only to log how many milliseconds passed
     * before results were displayed.
     */
    private long searchStartTime;

    /**
     * Joins the conversation results (slot 0) and the contacts section (slot 1) into one list, so
     * conversations always appear above contacts.
     */
    private RecyclerViewMergeAdapter mergeAdapter;
    /**
     * Keeps dataObserver registered at most once. Set when a query starts, cleared by the observer
     * after the first adapter change, or by the list's commit when there was none.
     */
    private boolean isObserverRegistered;
    /**
     * Guards observeConversations so the phonebook LiveData gets a single observer; once true it
     * is never reset for this fragment instance.
     */
    private boolean isObserving;

    /**
     * Main-thread handler used to delay each contacts submission.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Observer for the adapters. Used to scroll to top when a query is finished
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            // Every callback of this observer does the same two things. Whatever kind of change
            // comes first after a query removes the observer, so later changes such as page loads
            // leave the scroll position alone. The list then jumps to position 0 so the new
            // results start at their first item.
            if(isObserverRegistered){
                searchResultsAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);

            if(isObserverRegistered){
                searchResultsAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            if(isObserverRegistered){
                searchResultsAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);

            if(isObserverRegistered){
                searchResultsAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);

            if(isObserverRegistered){
                searchResultsAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);

            if(isObserverRegistered){
                searchResultsAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }
    };

    /**
     * Turns each action reported by the results adapter into a navigation call that carries the
     * item's id; the adapter decides which gesture raises which callback.
     */
    private SearchResultAdapter.SearchActionListener searchListener = new SearchResultAdapter.SearchActionListener(){

        @Override
        public void onChatOpened(String chatId) {
            AppNavigation.openEditGroupChat(getActivity(), chatId);
        }

        @Override
        public void onInfoClicked(String chatId) {
            AppNavigation.openChat(getActivity(), chatId);
        }

        @Override
        public void onSelected(String chatId) {
            AppNavigation.openAddressBookProfile(getActivity(), chatId);
        }

        @Override
        public void onCategoryClicked() {
            AppNavigation.openViewFeathers(getActivity());
        }

        @Override
        public void onAvatarClicked(String id) {
            AppNavigation.openFriendProfile(getActivity(), id);
        }
    };

    /**
     * Tapping a phone contact opens that contact's profile by its id.
     */
    private PhoneBookAdapter.PhoneBookListener contactsListener = new PhoneBookAdapter.PhoneBookListener() {
        @Override
        public void onContactClicked(String contactId) {
            AppNavigation.openPhoneContactProfile(getActivity(), contactId);
        }
    };

    // region LIFECYCLE_METHODS

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results go to the permission manager for every request code, before this screen reacts
        // to them.
        LegacyCodeUtils.getAppManagers().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        // Request code 0 is the one passed to showPermissionDialog in onCreateView.
        if (requestCode == 0) {
            if(grantResults.length > 0){
                // Indices follow the order of the requested array: index 0 is READ_CONTACTS and
                // index 1 is WRITE_CONTACTS.
                boolean hasReadPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean hasWritePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                // Both outcomes are stored as flags whether or not they were granted.
                AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_contacts", hasReadPermission);
                AppStorage.getInstance().getFlagPrefsStore().setBoolean("write_contacts", hasWritePermission);

                // Only when both are granted does the contacts section get added and the phonebook
                // get observed; if either is denied, the list shows conversations only.
                if(hasReadPermission && hasWritePermission){
                    addContactsSection();
                    observeConversations();
                }
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        // The search view is the action view of the inflated search item and is configured again
        // each time the menu is created.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        configureSearchView(searchView);

        // When both contact permissions are already held, the search view opens expanded right
        // away; otherwise the permission dialog from onCreateView is handled first.
        if (LegacyCodeUtils.getAppManagers().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS) &&
                LegacyCodeUtils.getAppManagers().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.WRITE_CONTACTS)) {
            searchView.setIconified(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the timer, so the first results log measures from view creation.
        searchStartTime = System.currentTimeMillis();

        binding = ScreenLayoutBinding.inflate(inflater, container, false);

        ((SearchConversationsActivity) getActivity()).setSupportActionBar(binding.includedBinding.toolbar);
        // The included toolbar becomes the activity's action bar before the options menu is
        // requested, so the search menu is placed on it.
        setHasOptionsMenu(true);

        androidx.appcompat.app.ActionBar actionBarSend = ((SearchConversationsActivity) getActivity()).getSupportActionBar();
        if (actionBarSend != null) {
            actionBarSend.setDisplayHomeAsUpEnabled(true);
            actionBarSend.setDisplayShowTitleEnabled(false);
        }

        topBar = binding.includedBinding.getRoot();

        mergeAdapter = new RecyclerViewMergeAdapter();
        searchViewModel = ViewModelProviders.of(this).get(PhonebookSearchViewModel.class);
        // The observer is tied to the view lifecycle, so it is removed with the view; every
        // emission of chat results goes to displaySearchResults.
        searchViewModel.getChats().observe(getViewLifecycleOwner(), chatResults -> displaySearchResults(chatResults));

        searchResultsAdapter = new SearchResultAdapter();
        searchResultsAdapter.setListener(searchListener);

        // Slot 0 keeps conversation results above anything added later.
        mergeAdapter.addAdapter(0, searchResultsAdapter);

        // If both permissions are already held, the contacts section is added now. Otherwise the
        // dialog asks for both with request code 0, and onRequestPermissionsResult adds the
        // section when both are granted.
        if (LegacyCodeUtils.getAppManagers().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS) &&
                LegacyCodeUtils.getAppManagers().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.WRITE_CONTACTS)) {
            addContactsSection();
        } else {
            Drawable icon_toll_free = getResources().getDrawable(R.drawable.toll_free_icon);
            LegacyCodeUtils.getAppManagers().getPermissionDialogManager().showPermissionDialog(this, getActivity(), true,
                    new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                    new Drawable[]{icon_toll_free},
                    getString(R.string.permissions_popup_key, UrlLauncher.buildUrl(getActivity(), "/policies/privacy")),
                    getString(R.string.permissions_popup_dont_show_again),
                    0);
        }

        binding.recyclerView.setAdapter(mergeAdapter);
        // The header layout is given to the list as its empty view.
        binding.recyclerView.setEmptyView(binding.headerLayout);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When a drag starts, the keyboard is hidden and focus is cleared, so the search
                // field stops editing while the user scrolls.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    KeyboardUtils.hideKeyboard(getActivity());
                    binding.getRoot().clearFocus();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getActivity() != null) {
                    // Up hides the keyboard and finishes the activity, consuming the event; any
                    // other item goes to the superclass.
                    KeyboardUtils.hideKeyboard(getActivity());
                    getActivity().finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    // endregion

    private void configureSearchView(SearchView searchView) {
        // Keeps the field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.new_group_search));

        // The plate and the magnifier are framework views found by their android:id names; the
        // plate's background is cleared only when the plate is found.
        View searchPlate = searchView.findViewById(searchView.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null));
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }

        ImageView searchIcon = (ImageView) searchView.findViewById(getResources().getIdentifier("android:id/search_mag_icon", null, null));
        // A 0 by 0 layout size makes the magnifier icon take no space in the search row.
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));

        ListUiUtils.resetViewGroupStyle(searchView);

        searchView.setOnQueryTextListener(new DelayedSearchListener() {
            @Override
            public void onSearchTextChanged(String s) {
                // Restarts the timer for each query.
                searchStartTime = System.currentTimeMillis();

                // The query is trimmed before searching, so " anna " searches for "anna"; the same
                // trimmed text goes to the list view below.
                searchViewModel.search(s.trim());

                // Arms the one-shot observer. The flag stops a second registration when another
                // query comes in before the previous results changed the adapter.
                if(!isObserverRegistered){
                    searchResultsAdapter.registerAdapterDataObserver(dataObserver);
                    isObserverRegistered = true;
                }

                binding.recyclerView.setQueryText(s.trim());
            }
        });
    }

    private void displaySearchResults(PagedList searchResults) {
        // A query whose results the diff finds unchanged dispatches no change, so the observer
        // is dropped once the list is committed; a later page load must not scroll to the top.
        searchResultsAdapter.submitList(searchResults, new Runnable() {
            @Override
            public void run() {
                if(isObserverRegistered){
                    searchResultsAdapter.unregisterAdapterDataObserver(dataObserver);
                    isObserverRegistered = false;
                }
            }
        });

        // Show the conversation results first, then load the contacts if the permissions are granted.
        AppLogger.verbose("SearchConversationsFrag",
                "Display search results in : " + (System.currentTimeMillis() - searchStartTime )+
                        " ms");

        // Hides the content layout once conversation results have been displayed.
        binding.contentLayout.setVisibility(View.GONE);

        // Permissions are checked on every result because they can be granted after the view was
        // built. The section is added only if it is missing, and observeConversations ignores
        // repeated calls.
        if (LegacyCodeUtils.getAppManagers().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS) &&
                LegacyCodeUtils.getAppManagers().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.WRITE_CONTACTS)) {
            if(contactsAdapter == null){
                addContactsSection();
            }

            observeConversations();
        }
    }

    /**
     * Method to add new section to the adapter. This adapter initially has only conversations
     * but we can add others if needed
     */
    private void addContactsSection(){
        // Each call creates a new adapter and inserts it at slot 1, below the conversation
        // results.
        contactsAdapter = new PhoneBookAdapter();
        contactsAdapter.setListener(contactsListener);

        mergeAdapter.addAdapter(1, contactsAdapter);
    }

    /**
     * Observes the contact results and shows them in the contacts section.
     */
    private void observeConversations() {
        // The first call registers an observer against the view lifecycle; every later call does
        // nothing.
        if (!isObserving) {
            searchViewModel.getPhonebook().observe(getViewLifecycleOwner(), new Observer<List<SearchableConversation>>() {
                @Override
                public void onChanged(List<SearchableConversation> searchableConversations) {
                    // Each emission is applied 100 ms later on the main thread and then the list
                    // jumps to the top; each one posts its own runnable, so emissions are applied
                    // in order. contactsAdapter is already set at this point because both callers
                    // add the section first.
                    handler.postDelayed(()->{
                        contactsAdapter.submitList(searchableConversations);
                        binding.contentLayout.setVisibility(View.GONE);
                        binding.recyclerView.scrollToPosition(0);
                    }, 100);
                }
            });

            isObserving = true;
        }
    }

    /**
     * Returns the included toolbar layout captured in onCreateView; it is null before the view
     * exists.
     */
    public TopBarLayout getTopBar() {
        return this.topBar;
    }

}
