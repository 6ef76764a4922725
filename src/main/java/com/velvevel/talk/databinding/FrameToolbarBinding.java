/*
 * View binding for the frame_toolbar layout. inflate builds the tree without attaching it,
 * attaches it on request, and hands the root to bind. bind finds the two required children and
 * wraps the top bar in its own TopBarBinding. A missing child throws NullPointerException naming
 * its resource.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvevel.talk.R;

public final class FrameToolbarBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    private final LinearLayout rootView;
    public final TopBarBinding toolbar;

    private FrameToolbarBinding(LinearLayout rootView, FrameLayout frameLayout, TopBarBinding toolbar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FrameToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind always receives the layout's
        // own root. An attachToParent of true requires a non-null parent.
        View root = inflater.inflate(R.layout.frame_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameToolbarBinding bind(View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.search_fragment_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.search_fragment_container);
        if (frameLayout != null) {
            id = R.id.topbar_layout;
            View toolbar = ViewBindings.findChildViewById(rootView, R.id.topbar_layout);
            if (toolbar != null) {
                // The root must be a LinearLayout, or the cast throws.
                return new FrameToolbarBinding((LinearLayout) rootView, frameLayout, TopBarBinding.bind(toolbar));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
