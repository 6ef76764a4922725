/*
 * Binds a LinearLayout root that holds an icon and a text view. bind looks up the icon, then the
 * text, under the root, and throws a NullPointerException naming the first missing id. The
 * container is not looked up, because it is the root itself.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RTLHandlingTextView text;

    /**
     * The same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Takes container before text, unlike the field order; bind passes its arguments in this
     * order.
     */
    private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                               @NonNull LinearLayout container, @NonNull RTLHandlingTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon;
            // Searches only the root's descendants and returns null when the id is absent.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // This cast throws ClassCastException when the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.text;
            RTLHandlingTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemMessageBinding((LinearLayout) rootView, icon, container, text);
        }
        // Converts the id that failed into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
