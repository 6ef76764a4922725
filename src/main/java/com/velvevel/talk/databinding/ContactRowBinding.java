/*
 * Binds the R.layout.contact_row row, whose title view has id groupChatName, by resolving four
 * required children by id in a fixed order. bind stops at the first id it cannot resolve and
 * throws with that resource name. The field arrowImage is taken from R.id.selectedIcon. inflate
 * adds the row to the parent itself so that getRoot() returns the row.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public final class ContactRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RTLHandlingTextView nameText;

  private ContactRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull RTLHandlingTextView nameText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView makes the row the returned root while still
    // using the parent's layout parameters. A null parent with attachToParent true throws in
    // addView.
    View root = inflater.inflate(R.layout.contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view
    int id;
    // Lookups run in the order avatar, groupChatName, rowContainer, selectedIcon, and id is set
    // before each. If avatar and groupChatName are found but rowContainer is not, the break leaves
    // id as R.id.rowContainer and selectedIcon is never looked up.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.groupChatName;
      RTLHandlingTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rowContainer;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The constructor's parameter order (avatar, name, container, arrow) differs from the field
      // order, and arguments are passed in that parameter order.
      return new ContactRowBinding((RelativeLayout) rootView, avatarImage, nameText, contentLayout,
          arrowImage);
    }
    // Reached only after a break; the message carries the full resource name of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
