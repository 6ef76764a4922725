package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fyber.fairbid.sdk.R;

/**
 * The `LoadingSpinnerBinding` class represents the generated view binding for the loading spinner layout.
 *
 * @property root The root view of the loading spinner layout.
 * @property contentLayout The content layout of the loading spinner layout.
 * @property spinner The progress bar representing the loading spinner.
 */
public final class LoadingSpinnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar spinner;

    private LoadingSpinnerBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
                                  @NonNull ProgressBar spinner) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Binds a LoadingSpinnerBinding object to an already inflated view.
     *
     * @param rootView The View that contains the loading spinner.
     * @return The bound LoadingSpinnerBinding object.
     * @throws NullPointerException If any required views are missing in the XML layout.
     */
    @NonNull
    public static LoadingSpinnerBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a break it names the view that was not
        // found.
        int id;
        missingId:
        {
            // Lookups run in a fixed order. If both views are missing, only content_layout is
            // reported.
            id = com.velvevel.talk.R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.spinner;
            ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout. Any other root type fails this cast with
            // ClassCastException instead of the missing-view error.
            return new LoadingSpinnerBinding((LinearLayout) rootView, contentLayout, spinner);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
