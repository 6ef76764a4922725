/*
 * Binds the text_only layout, whose RelativeLayout root must contain an RTLHandlingTextView with
 * ID categoryName, exposed as textView. inflate creates the tree and calls bind, and bind throws a
 * NullPointerException naming categoryName when that view is absent.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public final class TextOnlyBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RTLHandlingTextView textView;

    private TextOnlyBinding(RelativeLayout rootView, RTLHandlingTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * Only one child is required, so id never changes before the throw. The root must be a
     * RelativeLayout.
     */
    public static TextOnlyBinding bind(View rootView) {
        int id = R.id.categoryName;
        RTLHandlingTextView textView = ViewBindings.findChildViewById(rootView, R.id.categoryName);
        if (textView != null) {
            // findChildViewById searches the root's descendants, so the text view need not be a
            // direct child.
            return new TextOnlyBinding((RelativeLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; when attachToParent is true
        // it is added to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.text_only, parent, false);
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
