/*
 * Declares the handle for the tournament history list layout: a filter switch, empty-state text,
 * list and progress bar found in the root view, plus two bound variables, a history list state and
 * its view model. The state decides what the views show; subclasses implement the setters, and the
 * getters return the last values set, or null before any call.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListState;
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModel;

public abstract class FragmentTournamentsHistoryListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final SwitchCompat enableSwitch;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    // variables
    protected TournamentsHistoryListState item;
    protected TournamentsHistoryListViewModel viewModel;

    protected FragmentTournamentsHistoryListBinding(Object bindingComponent, View root, int localFieldCount
        , SwitchCompat enableSwitch
        , TextView emptyText
        , RecyclerView recyclerView
        , ProgressBar progressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.enableSwitch = enableSwitch;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Deprecated
    @NonNull
    public static FragmentTournamentsHistoryListBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Casts the library's binding for the history list layout id, so root is expected to come
        // from that layout.
        return (FragmentTournamentsHistoryListBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_tournaments_history_list);
    }
    @NonNull
    public static FragmentTournamentsHistoryListBinding bind(@NonNull View root) {
        // Falls back to the default component from DataBindingUtil, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The implementing class also marks the state dirty and requests a rebind, so this setter is
     * how new state reaches the views.
     */
    public abstract void setItem(@Nullable TournamentsHistoryListState item);

    @Nullable
    public TournamentsHistoryListState getItem() {
        return item;
    }
    /**
     * Stored only; the implementing class reads it nowhere during binding.
     */
    public abstract void setViewModel(@Nullable TournamentsHistoryListViewModel viewModel);

    @Nullable
    public TournamentsHistoryListViewModel getViewModel() {
        return viewModel;
    }
}
