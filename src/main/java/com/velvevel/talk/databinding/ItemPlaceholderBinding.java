/*
 * Binds the R.layout.item_placeholder layout, which has a ConstraintLayout root, resolving five
 * required children by id. These are two text views, a button, a guideline and an image. The
 * layout and most ids come from an R class imported from another package, and the title id from
 * yet another package's R class. Field names do not follow the ids: titleText comes from R.id.body
 * and subtitleText from the title id. bind throws on the first missing id, naming its resource.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvito.sdk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewLight;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;

public final class ItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WoowTextViewLight titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final WoowTextViewMedium subtitleText;

  private ItemPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull WoowTextViewLight titleText, @NonNull Button actionButton,
      @NonNull Guideline guideline, @NonNull ImageView iconImage,
      @NonNull WoowTextViewMedium subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the ConstraintLayout root is what gets bound. attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view
    int id;
    // id is set before each of the five lookups, so a break leaves it at the first one missing. If
    // body and collect exist but the guideline does not, id ends as
    // R.id.guideline_horizontal_collect_button.
    missingId: {
      id = R.id.body;
      WoowTextViewLight titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.collect;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_collect_button;
      // A Guideline is a View child of the ConstraintLayout, so it is found the same way as the
      // visible views.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This one id is taken from a different R class than the rest of the file. The constant must
      // still match the id used in the inflated layout.
      id = com.tapr.R.id.title;
      WoowTextViewMedium subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemPlaceholderBinding((ConstraintLayout) rootView, titleText, actionButton,
          guideline, iconImage, subtitleText);
    }
    // Produces the package:id/name form of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
