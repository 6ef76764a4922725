/*
 * Binds the R.layout.contact_item row by looking up five required child views by id and keeping
 * them in final fields. inflate always inflates detached and then adds the row itself, so the
 * returned binding's root is the row rather than the parent. bind aborts on the first id it cannot
 * find, throwing a NullPointerException that names that id's resource. Field names do not match
 * the ids: arrowImage comes from R.id.badge and badgeImage from R.id.selectedIcon.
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
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final WoowTextViewRegular nameText;

  private ContactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull ImageView arrowImage,
      @NonNull WoowTextViewRegular nameText, @NonNull LinearLayout contentLayout,
      @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row view itself, and passing parent still applies
    // its layout parameters. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view
    int id;
    // Each step sets id before the lookup. Breaking out of the block therefore leaves id holding
    // the first missing view. For example, if avatar and badge are found but contactName is not,
    // id ends as R.id.contactName.
    missingId: {
      id = R.id.avatar;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // A wrong view type at an id causes a ClassCastException here, not the missing-view error.
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.contactName;
      WoowTextViewRegular nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rowContainer;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException.
      return new ContactItemBinding((RelativeLayout) rootView, avatarImage, arrowImage,
          nameText, contentLayout, badgeImage);
    }
    // Only reached by a break. getResourceName gives the full package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
