/*
 * Binds the settings_item layout: a ConstraintLayout root with a LinearLayout area, a divider, a
 * SwitchCompat, two RTLHandlingTextViews and a separator. inflate builds the tree and calls bind,
 * which checks six IDs in a fixed order and throws on the first one missing, so every field of a
 * returned binding is non-null.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public final class SettingsItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout container;
    public final View divider;
    public final SwitchCompat toggleSwitch;
    public final RTLHandlingTextView titleText;
    public final RTLHandlingTextView subtitleText;
    public final View switchSeparator;
    /** Same view as switchSeparator (R.id.switch_separator). */
    public final View bottomDivider;

    private SettingsItemBinding(ConstraintLayout rootView, LinearLayout container, View divider, SwitchCompat toggleSwitch, RTLHandlingTextView titleText, RTLHandlingTextView subtitleText, View switchSeparator) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.switchSeparator = switchSeparator;
        // Both fields hold one reference, so a change to visibility or layout made through either
        // one affects the same separator.
        this.bottomDivider = switchSeparator;
    }

    /**
     * Six lookups, each guarded by the one before it; with every view present no exception is
     * thrown and the final id value goes unused. If setting_switch is absent the checks stop
     * there, and the message names setting_switch even when later views are missing too.
     */
    public static SettingsItemBinding bind(View rootView) {
        // ID of the view currently looked up, reported if it is missing
        int id = R.id.category_area;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.category_area);
        if (linearLayout != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider != null) {
                id = R.id.setting_switch;
                SwitchCompat toggle_switch = ViewBindings.findChildViewById(rootView, R.id.setting_switch);
                if (toggle_switch != null) {
                    id = R.id.settings_description_tv;
                    RTLHandlingTextView textView = ViewBindings.findChildViewById(rootView, R.id.settings_description_tv);
                    if (textView != null) {
                        id = R.id.settings_title_tv;
                        RTLHandlingTextView text = ViewBindings.findChildViewById(rootView, R.id.settings_title_tv);
                        if (text != null) {
                            id = R.id.switch_separator;
                            View switchSeparator = ViewBindings.findChildViewById(rootView, R.id.switch_separator);
                            if (switchSeparator != null) {
                                // The root cast to ConstraintLayout throws ClassCastException if
                                // bind is given a view of another type, even after all six
                                // children were found.
                                return new SettingsItemBinding((ConstraintLayout) rootView, linearLayout, divider, toggle_switch, textView, text, switchSeparator);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names that view. getResourceName throws
        // NotFoundException if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent only triggers a manual addView after inflation, so parent must be
        // non-null in that case; the returned binding is the same either way.
        View root = inflater.inflate(R.layout.settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
