/*
 * Binds the avatar_name layout: inflate builds the view tree and hands its root to bind, which
 * looks up three required children by ID in order and keeps them in public final fields. bind
 * fails fast with a NullPointerException naming the first child it cannot find, so a binding it
 * returns never holds a null view. getRoot returns the RelativeLayout the binding was made from.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public final class AvatarNameBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AvatarImageView avatar;
    public final RTLHandlingTextView nameText;
    public final LinearLayout container;

    private AvatarNameBinding(RelativeLayout rootView, AvatarImageView avatar, RTLHandlingTextView nameText, LinearLayout container) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.container = container;
    }

    public static AvatarNameBinding bind(View rootView) {
        // ID of the view currently looked up, reported if it is missing
        int id = R.id.avatar;
        AvatarImageView avatarImageView = ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatarImageView != null) {
            id = R.id.name;
            RTLHandlingTextView nameText = ViewBindings.findChildViewById(rootView, R.id.name);
            if (nameText != null) {
                id = R.id.rowContainer;
                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.rowContainer);
                if (linearLayout != null) {
                    // The cast throws ClassCastException if the root is not a RelativeLayout; the
                    // children are checked first, so a missing child is reported before a wrong
                    // root type.
                    return new AvatarNameBinding((RelativeLayout) rootView, avatarImageView, nameText, linearLayout);
                }
            }
        }
        // getResourceName turns id into a readable name and throws NotFoundException if id is not a
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvatarNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the layout's own root comes back, while a non-null
        // parent still supplies layout parameters; attaching is done by hand below, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.avatar_name, parent, false);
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
