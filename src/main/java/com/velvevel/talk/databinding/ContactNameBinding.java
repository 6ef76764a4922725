/*
 * Binds the R.layout.contact_name row, resolving its avatar, name text and row container by id and
 * failing on the first one absent. The R class is imported from a package other than
 * com.velvevel.talk, so the layout and id constants come from that class. inflate adds the view to
 * the parent itself so the binding's root is the row.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public final class ContactNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RTLHandlingTextView nameText;

  private ContactNameBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull RTLHandlingTextView nameText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the row itself. The parent then gets the view
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view
    int id;
    // id is updated before every lookup, so after a break it names the first view not found. For
    // example, if name is missing, id ends as R.id.name and rowContainer is never searched.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name;
      RTLHandlingTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rowContainer;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reaching this line means all three views were found. The root must be a RelativeLayout or
      // the cast throws.
      return new ContactNameBinding((RelativeLayout) rootView, avatarImage, nameText,
          contentLayout);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
