/*
 * Declares the handle for one view pager tab: two text views and a root layout, plus a
 * TournamentsState that supplies the badge. Unlike the other handles it is created by inflating
 * the tab layout rather than by binding an existing view.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.TournamentsState;

public abstract class TournamentsViewPagerTabBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    /**
     * The root layout is exposed as a public field, where the other handles keep their root
     * private.
     */
    @NonNull
    public final RelativeLayout mRootLayout;
    // variables
    protected TournamentsState item;

    protected TournamentsViewPagerTabBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView firstText
        , AppCompatTextView secondText
        , RelativeLayout mRootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.mRootLayout = mRootLayout;
    }

    @Deprecated
    @NonNull
    public static TournamentsViewPagerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates the tab layout with no parent and without attaching, so the caller places the
        // returned root, for example into a tab.
        return (TournamentsViewPagerTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tournaments_view_pager_tab, null, false, bindingComponent);
    }
    @NonNull
    public static TournamentsViewPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The implementing class marks the state dirty and requests a rebind, so badge changes reach
     * the views through this setter.
     */
    public abstract void setItem(@Nullable TournamentsState item);

    @Nullable
    public TournamentsState getItem() {
        return item;
    }
}
