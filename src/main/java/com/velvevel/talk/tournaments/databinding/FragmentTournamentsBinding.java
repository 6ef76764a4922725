/*
 * Declares the handle for the tournaments screen layout: it holds the tab strip and page pager
 * found in the root view plus a slot for the view model, while a subclass supplies setViewModel.
 * Callers get an instance through bind, passing a root view inflated from that layout.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel;

public abstract class FragmentTournamentsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    // variables
    protected TournamentsViewModel viewModel;

    protected FragmentTournamentsBinding(Object bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , ViewPager2 viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Deprecated
    @NonNull
    public static FragmentTournamentsBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Asks the library for the binding tied to the tournaments layout id and casts it, so root
        // is expected to be inflated from that layout.
        return (FragmentTournamentsBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_tournaments);
    }
    @NonNull
    public static FragmentTournamentsBinding bind(@NonNull View root) {
        // Uses the default component set through DataBindingUtil, which is null if none was ever
        // set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The getter below returns whatever the subclass last stored here, or null before any call.
     */
    public abstract void setViewModel(@Nullable TournamentsViewModel viewModel);

    @Nullable
    public TournamentsViewModel getViewModel() {
        return viewModel;
    }
}
