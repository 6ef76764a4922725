package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvevel.talk.R;

/**
 * View binding: a LinearLayout root with a FrameLayout and an included toolbar, all required.
 */
public final class FrameToolbarBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    private final LinearLayout rootView;
    public final TopBarBinding toolbar;

    private FrameToolbarBinding(LinearLayout rootView2, FrameLayout frameLayout2, TopBarBinding toolbar2) {
        this.rootView = rootView2;
        this.frameLayout = frameLayout2;
        this.toolbar = toolbar2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FrameToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind gets the layout's own root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.frame_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameToolbarBinding bind(View rootView2) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.search_fragment_container;
        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.search_fragment_container);
        if (frameLayout2 != null) {
            // id is updated before each lookup, so the exception names the first view that was not
            // found.
            id = R.id.topbar_layout;
            View toolbar2 = ViewBindings.findChildViewById(rootView2, R.id.topbar_layout);
            if (toolbar2 != null) {
                // The included toolbar gets its own binding; a view missing inside it makes
                // TopBarBinding.bind throw.
                return new FrameToolbarBinding((LinearLayout) rootView2, frameLayout2, TopBarBinding.bind(toolbar2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
