/*
 * Shows a searchable list of countries backed by a paged view model. onCreateView builds the list
 * and the search field and hands the adapter whatever listener was set before. onActivityCreated
 * then gets the view model, observes its paged results and asks it to load countries. Each
 * keystroke sets the view model's filter, and each new page list arms a one-shot observer, so the
 * first change it causes scrolls the list to the top.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.databinding.SearchHeaderBinding;
import com.velvevel.talk.new_arch.business.entity.ConversationInfo;
import com.velvevel.talk.new_arch.business.viewmodel.CountrySearchViewModel;
import com.velvevel.talk.new_arch.view.adapter.CountryCodeAdapter;
import com.velvevel.talk.utils.AppLogger;

/**
 * Fragment that lets the User search the list of countries.
 */
public class SearchCountryFragment extends BaseFragment {

    /**
     * The Listener handed to the country list
     */
    public interface CountrySearchListener{

        /**
         * Passed to CountryCodeAdapter, which decides when this is called and with what text.
         */
        void onQueryChanged(String query);
    }

    /**
     * Null until setListener is called. The adapter receives the listener only in onCreateView, so
     * it must be set before the view is created.
     */
    private CountrySearchListener listener = null;

    private SearchHeaderBinding binding;
    private CountryCodeAdapter countryAdapter;
    private CountrySearchViewModel viewModel;

    /**
     * Keeps dataObserver registered at most once; the observer clears it after the first adapter
     * change, and the list's commit clears it when there was none.
     */
    private boolean isObserverRegistered = false;

    /**
     * The Listener for the Search Field changes
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Every text change, including clearing the field, sends the full current text to the
            // view model filter.
            viewModel.setFilterQuery(charSequence.toString());
            // The clear button shows only while there is text. For example, typing "Fr" shows it;
            // tapping it empties the field, which runs this again with "" and hides the button.
            binding.searchButton.setVisibility(TextUtils.isEmpty(charSequence.toString()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * Observer for the adapters. Used to scroll to top when a query is finished
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            // Every callback here behaves the same way. The first change after a new list
            // unregisters the observer, so later page loads keep their scroll position, and then
            // the list jumps to position 0.
            if (isObserverRegistered) {
                countryAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);

            if (isObserverRegistered) {
                countryAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            if (isObserverRegistered) {
                countryAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);

            if (isObserverRegistered) {
                countryAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);

            if (isObserverRegistered) {
                countryAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);

            if (isObserverRegistered) {
                countryAdapter.unregisterAdapterDataObserver(this);
                isObserverRegistered = false;
            }

            binding.recyclerView.scrollToPosition(0);
        }
    };

    // region LIFECYCLE_METHODS
    // --------------------------------------------------------------
    // BEGIN LIFECYCLE METHODS
    // --------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.debug("SearchCountryFragment", "onActivityCreated ");

        // The view model is scoped to this fragment and is created only here, after onCreateView,
        // so viewModel stays null until this runs.
        viewModel = ViewModelProviders.of(this).get(CountrySearchViewModel.class);

        viewModel.getResults().observe(getViewLifecycleOwner(), new Observer<PagedList<ConversationInfo>>() {
            @Override
            public void onChanged(PagedList<ConversationInfo> conversationInfos) {
                AppLogger.debug("SearchCountryFragment", "CountryLD onChanged submitList");
                // Registration happens on every emission, just before the list is submitted, so
                // each submission is paired with the commit callback below; the flag prevents a
                // double registration.
                if (!isObserverRegistered) {
                    countryAdapter.registerAdapterDataObserver(dataObserver);
                    isObserverRegistered = true;
                }
                // A list the diff finds unchanged dispatches no change, so the observer is
                // dropped once the list is committed; a later page load must not scroll to the top.
                countryAdapter.submitList(conversationInfos, new Runnable() {
                    @Override
                    public void run() {
                        if (isObserverRegistered) {
                            countryAdapter.unregisterAdapterDataObserver(dataObserver);
                            isObserverRegistered = false;
                        }
                    }
                });
            }
        });

        // load countries
        viewModel.updateLanguage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.debug("SearchCountryFragment", "onCreateView ");
        binding = SearchHeaderBinding.inflate(inflater, container, false);

        countryAdapter = new CountryCodeAdapter();
        // This is the only point where the listener reaches the adapter; a later setListener does
        // not update it.
        countryAdapter.setListener(listener);

        binding.recyclerView.setAdapter(countryAdapter);
        // Vertical linear layout built from the inflater's context.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        binding.searchField.addTextChangedListener(textWatcher);
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text runs textWatcher, which resets the filter to "" and hides
                // this button.
                binding.searchField.setText("");
            }
        });

        return binding.getRoot();
    }

    /**
     * Sets the Country Search Listener
     *
     * @param listener - the listener
     */
    public void setListener(CountrySearchListener listener) {
        // Affects the adapter only if called before onCreateView.
        this.listener = listener;
    }
}
