/*
 * Declares the handle for the tournaments list layout: a title text, progress bar and list found
 * in the root view, and a TournamentsListState that decides which of them show. A subclass
 * implements setItem; getItem returns the last state set, or null before any call.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListState;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class FragmentTournamentsListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RTLHandlingTextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    protected TournamentsListState item;

    protected FragmentTournamentsListBinding(Object bindingComponent, View root, int localFieldCount
        , RTLHandlingTextView titleText
        , ProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Deprecated
    @NonNull
    public static FragmentTournamentsListBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Casts the library's binding for the tournaments list layout id, so root is expected to
        // come from that layout.
        return (FragmentTournamentsListBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_tournaments_list);
    }
    @NonNull
    public static FragmentTournamentsListBinding bind(@NonNull View root) {
        // Passes the default component from DataBindingUtil, which is null unless one was set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The implementing class marks the state dirty and requests a rebind, so this is how new state
     * reaches the views.
     */
    public abstract void setItem(@Nullable TournamentsListState item);

    @Nullable
    public TournamentsListState getItem() {
        return item;
    }
}
