/*
 * Binds the relative_image_text layout, a RelativeLayout with one ImageView and two
 * WoowTextViewRegular children. inflate builds the tree and calls bind, which looks the three
 * children up in order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first absent view.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class RelativeImageTextBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView icon;
    public final WoowTextViewRegular primaryText;
    public final WoowTextViewRegular secondaryText;

    private RelativeImageTextBinding(RelativeLayout rootView, ImageView icon, WoowTextViewRegular primaryText, WoowTextViewRegular secondaryText) {
        this.rootView = rootView;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static RelativeImageTextBinding bind(View rootView) {
        // ID of the view currently looked up, reported if it is missing
        int id = R.id.countryrow_ImageFlag;
        // The IDs pair with the fields in order: countryrow_ImageFlag is icon,
        // countryrow_TextCountryName primaryText and countryrow_TextCountryNumber secondaryText.
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.countryrow_ImageFlag);
        if (imageView != null) {
            id = R.id.countryrow_TextCountryName;
            WoowTextViewRegular primaryText = ViewBindings.findChildViewById(rootView, R.id.countryrow_TextCountryName);
            if (primaryText != null) {
                id = R.id.countryrow_TextCountryNumber;
                WoowTextViewRegular secondaryText = ViewBindings.findChildViewById(rootView, R.id.countryrow_TextCountryNumber);
                if (secondaryText != null) {
                    return new RelativeImageTextBinding((RelativeLayout) rootView, imageView, primaryText, secondaryText);
                }
            }
        }
        // Reached only after a null lookup; if getResourceName cannot resolve id, it throws
        // NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static RelativeImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.relative_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
