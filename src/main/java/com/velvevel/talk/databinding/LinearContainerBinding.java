/*
 * View binding for the linear_container layout, whose single required child is the LinearLayout
 * with id fragment_container under a RelativeLayout root. inflate creates the tree and passes it
 * to bind, which throws NullPointerException naming the id when the child is missing.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvevel.talk.R;

public final class LinearContainerBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout container;

    private LinearContainerBinding(RelativeLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LinearContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind always gets the layout root.
        // An attachToParent of true needs a non-null parent.
        View root = inflater.inflate(R.layout.linear_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearContainerBinding bind(View rootView) {
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (container != null) {
            // The root must be a RelativeLayout and the child a LinearLayout, or the casts throw.
            return new LinearContainerBinding((RelativeLayout) rootView, container);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fragment_container)));
    }
}
