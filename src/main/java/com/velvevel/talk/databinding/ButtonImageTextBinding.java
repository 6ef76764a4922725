/*
 * Holds typed references to the five required children of the button_image_text layout under a
 * ConstraintLayout root. inflate delegates to inflateWithParent with no parent; that method
 * inflates the layout, optionally adds it to the parent and passes the root to bind. bind looks
 * the children up one by one and stops at the first missing one, throwing with its resource name,
 * so a binding it returns has no null fields.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvito.sdk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewLight;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;

public final class ButtonImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final WoowTextViewLight titleText;
    public final Button button;
    public final Guideline guideline;
    public final ImageView image;
    public final WoowTextViewMedium subtitle;

    private ButtonImageTextBinding(ConstraintLayout rootView, WoowTextViewLight titleText, Button button, Guideline guideline, ImageView image, WoowTextViewMedium subtitle) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.button = button;
        this.guideline = guideline;
        this.image = image;
        this.subtitle = subtitle;
    }

    /**
     * Lookups run in a fixed order and id is reassigned before each one; if, say, the image lookup
     * returns null, id still equals R.id.image and the exception names that view rather than the
     * earlier ones that were found.
     */
    public static ButtonImageTextBinding bind(View rootView) {
        // ID of the view currently looked up, reported if it is missing
        int id = R.id.body;
        WoowTextViewLight titleText = (WoowTextViewLight) ViewBindings.findChildViewById(rootView, R.id.body);
        if (titleText != null) {
            id = R.id.collect;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.collect);
            if (button != null) {
                id = R.id.guideline_horizontal_collect_button;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal_collect_button);
                if (guideline != null) {
                    id = R.id.image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                    if (imageView != null) {
                        id = com.tapr.R.id.title;
                        WoowTextViewMedium subtitle = (WoowTextViewMedium) ViewBindings.findChildViewById(rootView, com.tapr.R.id.title);
                        if (subtitle != null) {
                            return new ButtonImageTextBinding((ConstraintLayout) rootView, titleText, button, guideline, imageView, subtitle);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, so id names that view. An unknown id makes
        // getResourceName throw NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * A null parent with attachToParent false means the inflated root gets no layout parameters
     * from a parent and is left detached for the caller to place.
     */
    public static ButtonImageTextBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ButtonImageTextBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the root is added with
        // addView afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.button_image_text, parent, false);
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
