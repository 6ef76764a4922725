/*
 * Binds the button_progress layout, whose ConstraintLayout root holds a button, a progress bar, an
 * included layout, a guideline and a LinearLayout. inflate and inflateWithParent build the view
 * tree and hand the root to bind. bind finds each child by ID in order and wraps the included
 * layout's root in a ShimmerTextBinding, exposed as includedBar. The first missing child ends
 * binding with a NullPointerException naming its ID.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvevel.talk.R;

public final class ButtonProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button button;
    public final ProgressBar progressBar;
    /**
     * Nested binding for the included layout; its root is the view found under the ID
     * countdownTimerContainer.
     */
    public final ShimmerTextBinding includedBar;
    public final Guideline guideline;
    public final LinearLayout contentLayout;

    private ButtonProgressBinding(ConstraintLayout rootView, Button button, ProgressBar progressBar, ShimmerTextBinding includedBar, Guideline guideline, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.button = button;
        this.progressBar = progressBar;
        this.includedBar = includedBar;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
    }

    public static ButtonProgressBinding bind(View rootView) {
        // ID of the view currently looked up, reported if it is missing
        int id = R.id.collect;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.collect);
        if (button != null) {
            id = R.id.collect_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.collect_loading);
            if (progressBar != null) {
                id = R.id.countdownTimerContainer;
                View includedBarRoot = ViewBindings.findChildViewById(rootView, R.id.countdownTimerContainer);
                if (includedBarRoot != null) {
                    // ShimmerTextBinding.bind runs before the guideline and records lookups, so
                    // anything it raises comes ahead of any report about those two views.
                    ShimmerTextBinding includedBar = ShimmerTextBinding.bind(includedBarRoot);
                    id = R.id.guideline_horizontal_collect_button;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal_collect_button);
                    if (guideline != null) {
                        id = R.id.records;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.records);
                        if (linearLayout != null) {
                            return new ButtonProgressBinding((ConstraintLayout) rootView, button, progressBar, includedBar, guideline, linearLayout);
                        }
                    }
                }
            }
        }
        // id names the last ID tried at this level. Views missing inside the include are reported
        // by that binding instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same as inflateWithParent with no parent and no attaching.
     */
    public static ButtonProgressBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ButtonProgressBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the root is added with addView
        // after inflation rather than by the inflater.
        View root = inflater.inflate(R.layout.button_progress, parent, false);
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
