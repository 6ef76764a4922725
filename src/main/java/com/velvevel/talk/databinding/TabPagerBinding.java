/*
 * Binds the tab_pager layout, a FrameLayout holding a TabLayout, two WoowButtonBold buttons and a
 * ViewPager2. inflate passes no parent to inflateWithParent, which inflates the layout, adds it to
 * a given parent when asked and then runs bind. bind fetches the four children by ID in order and
 * throws a NullPointerException with the resource name of the first one absent.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowButtonBold;

public final class TabPagerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TabLayout tabs;
    public final WoowButtonBold firstButton;
    public final WoowButtonBold secondButton;
    public final ViewPager2 pager;

    private TabPagerBinding(FrameLayout rootView, TabLayout tabs, WoowButtonBold firstButton, WoowButtonBold secondButton, ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.pager = pager;
    }

    public static TabPagerBinding bind(View rootView) {
        // ID of the view currently looked up, reported if it is missing
        int id = R.id.indicator;
        // Field names differ from the IDs: tabs is R.id.indicator, firstButton next_button,
        // secondButton previous_button and pager viewpager.
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.indicator);
        if (tabLayout != null) {
            id = R.id.next_button;
            WoowButtonBold firstButton = (WoowButtonBold) ViewBindings.findChildViewById(rootView, R.id.next_button);
            if (firstButton != null) {
                id = R.id.previous_button;
                WoowButtonBold secondButton = (WoowButtonBold) ViewBindings.findChildViewById(rootView, R.id.previous_button);
                if (secondButton != null) {
                    id = R.id.viewpager;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewpager);
                    if (pager != null) {
                        // All four children were found here; the root cast still throws
                        // ClassCastException if the root is not a FrameLayout.
                        return new TabPagerBinding((FrameLayout) rootView, tabLayout, firstButton, secondButton, pager);
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent and no attaching: the root gets no parent-derived layout parameters and must be
     * placed by the caller.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static TabPagerBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView after inflation, so a null parent with attachToParent
        // true fails there.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
