/*
 * Binds a layout whose root is a TopBarLayout containing two included bars and a Toolbar. bind
 * finds the root of each include by ID and wraps it in that include's own binding class, then
 * finds the toolbar. The first lookup that returns null ends binding with a NullPointerException
 * naming its ID. The class offers only bind, so callers pass a root that is already inflated.
 */
package com.velvevel.talk.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;
import com.velvevel.talk.views.TopBarLayout;

public final class TopBarBinding2 implements ViewBinding {
    private final TopBarLayout rootView;
    /**
     * Nested binding for the include whose root has ID active_call_bar; includedBar wraps the one
     * under reconnecting_bar.
     */
    public final ToolbarTitleMediumBinding topBar;
    public final MediumSubtitleBinding includedBar;
    public final Toolbar toolbar;
    public final TopBarLayout topBarView;

    private TopBarBinding2(TopBarLayout rootView, ToolbarTitleMediumBinding topBar, MediumSubtitleBinding includedBar, Toolbar toolbar, TopBarLayout topBarView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.includedBar = includedBar;
        this.toolbar = toolbar;
        this.topBarView = topBarView;
    }

    public static TopBarBinding2 bind(View rootView) {
        // ID of the view currently looked up, reported if it is missing
        int id = R.id.active_call_bar;
        View topBarRoot = ViewBindings.findChildViewById(rootView, R.id.active_call_bar);
        if (topBarRoot != null) {
            // This nested bind runs before the remaining lookups, so anything it throws surfaces
            // ahead of the reconnecting_bar and toolbar checks.
            ToolbarTitleMediumBinding topBarBinding = ToolbarTitleMediumBinding.bind(topBarRoot);
            id = R.id.reconnecting_bar;
            View includedBarRoot = ViewBindings.findChildViewById(rootView, R.id.reconnecting_bar);
            if (includedBarRoot != null) {
                MediumSubtitleBinding includedBarBinding = MediumSubtitleBinding.bind(includedBarRoot);
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    // the root view is also exposed as topBarView
                    TopBarLayout topBarView = (TopBarLayout) rootView;
                    return new TopBarBinding2(topBarView, topBarBinding, includedBarBinding, toolbar, topBarView);
                }
            }
        }
        // id names the include root or the toolbar whose lookup came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public TopBarLayout getRoot() {
        return this.rootView;
    }
}
