/*
 * View binding for the screen_layout layout. inflate builds the tree without attaching it,
 * attaches it on request, and passes the root to bind. bind resolves eleven required views and one
 * included top bar in a fixed nested order. The first lookup that returns null ends the chain with
 * a NullPointerException naming that id. Field names do not follow the view ids, so the id behind
 * each field is noted below.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tapr.R;
import com.velvevel.talk.new_arch.business.util.CustomRecyclerViewWithEmptyDataSupport;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class ScreenLayoutBinding implements ViewBinding {
    /**
     * View with id progress_bar_container.
     */
    public final LinearLayout contentLayout;
    /**
     * View with id roster_button_search_in_woow.
     */
    public final WoowButtonRegular actionButton;
    /**
     * View with id selectedItems.
     */
    public final WoowTextViewRegular footerText;
    /**
     * View with id searchInWowAppView.
     */
    public final RelativeLayout headerLayout;
    /**
     * Binding for the layout included under id topbar_layout.
     */
    public final TopBarBinding2 includedBinding;
    /**
     * View with id progress_bar_text.
     */
    public final RTLHandlingTextView messageText;
    /**
     * View with id progress_bar.
     */
    public final ProgressBar progressBar;
    /**
     * View with id search_recycler_view.
     */
    public final CustomRecyclerViewWithEmptyDataSupport recyclerView;
    /**
     * The layout root, which bind casts, so it must be a RelativeLayout.
     */
    private final RelativeLayout rootView;
    /**
     * View with id horizontalView.
     */
    public final HorizontalScrollView scrollView;
    /**
     * View with id roster_textview_contact_not_found.
     */
    public final WoowTextViewRegular subtitleText;
    /**
     * View with id selectedItemsBar.
     */
    public final LinearLayout footerLayout;
    /**
     * View with id forwardButton, cast to WoowTextViewRegular.
     */
    public final WoowTextViewRegular titleText;

    /**
     * The parameter footer is stored in footerLayout. Arguments must keep the order bind uses,
     * because there are three WoowTextViewRegular, two LinearLayout and two RelativeLayout
     * parameters, and a swap would still compile.
     */
    private ScreenLayoutBinding(RelativeLayout rootView, WoowTextViewRegular titleText, HorizontalScrollView scrollView, ProgressBar progressBar, LinearLayout contentLayout, RTLHandlingTextView messageText, WoowButtonRegular actionButton, WoowTextViewRegular subtitleText, RelativeLayout headerLayout, CustomRecyclerViewWithEmptyDataSupport recyclerView, WoowTextViewRegular footerText, LinearLayout footer, TopBarBinding2 includedBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.footerLayout = footer;
        this.includedBinding = includedBinding;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no single-argument inflate here, so callers always supply the parent. An
     * attachToParent of true needs that parent to be non-null.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenLayoutBinding bind(View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.forwardButton;
        // A view found with the wrong type throws ClassCastException here rather than the
        // NullPointerException below.
        WoowTextViewRegular titleText = (WoowTextViewRegular) ViewBindings.findChildViewById(rootView, R.id.forwardButton);
        if (titleText != null) {
            id = R.id.horizontalView;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.horizontalView);
            if (scrollView != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                if (progressBar != null) {
                    id = R.id.progress_bar_container;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.progress_bar_container);
                    if (contentLayout != null) {
                        id = R.id.progress_bar_text;
                        RTLHandlingTextView messageText = (RTLHandlingTextView) ViewBindings.findChildViewById(rootView, R.id.progress_bar_text);
                        if (messageText != null) {
                            id = R.id.roster_button_search_in_woow;
                            WoowButtonRegular actionButton = (WoowButtonRegular) ViewBindings.findChildViewById(rootView, R.id.roster_button_search_in_woow);
                            if (actionButton != null) {
                                id = R.id.roster_textview_contact_not_found;
                                WoowTextViewRegular subtitleText = (WoowTextViewRegular) ViewBindings.findChildViewById(rootView, R.id.roster_textview_contact_not_found);
                                if (subtitleText != null) {
                                    id = R.id.searchInWowAppView;
                                    RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.searchInWowAppView);
                                    if (headerLayout != null) {
                                        id = R.id.search_recycler_view;
                                        CustomRecyclerViewWithEmptyDataSupport recyclerView = (CustomRecyclerViewWithEmptyDataSupport) ViewBindings.findChildViewById(rootView, R.id.search_recycler_view);
                                        if (recyclerView != null) {
                                            id = R.id.selectedItems;
                                            WoowTextViewRegular footerText = (WoowTextViewRegular) ViewBindings.findChildViewById(rootView, R.id.selectedItems);
                                            if (footerText != null) {
                                                id = R.id.selectedItemsBar;
                                                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.selectedItemsBar);
                                                if (footerLayout != null) {
                                                    id = R.id.topbar_layout;
                                                    View included = ViewBindings.findChildViewById(rootView, R.id.topbar_layout);
                                                    if (included != null) {
                                                        // The included layout gets its own binding, so its
                                                        // children are reached through includedBinding and
                                                        // not looked up here.
                                                        TopBarBinding2 includedBinding = TopBarBinding2.bind(included);
                                                        return new ScreenLayoutBinding((RelativeLayout) rootView, titleText, scrollView, progressBar, contentLayout, messageText, actionButton, subtitleText, headerLayout, recyclerView, footerText, footerLayout, includedBinding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. Example: if progress_bar is missing, the
        // message names progress_bar even though forwardButton and horizontalView were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
