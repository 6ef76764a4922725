/*
 * Binds the R.layout.scroll_text layout, whose root is a ScrollView, by finding an image and two
 * text views by id. bind fails on the first id it cannot resolve, throwing with that resource
 * name. Fields do not follow the ids: titleText comes from textViewTutorialBody and subtitleText
 * from textViewTutorialTitle. inflate always inflates detached and adds the view to the parent
 * itself.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final WoowTextViewRegular titleText;

  @NonNull
  public final WoowTextViewBold subtitleText;

  private ScrollTextBinding(@NonNull ScrollView rootView, @NonNull ImageView iconImage,
      @NonNull WoowTextViewRegular titleText, @NonNull WoowTextViewBold subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes, so the caller
    // supplies layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the ScrollView itself, and the parent still supplies
    // layout parameters. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view
    int id;
    // The three lookups set id first, so a break leaves it naming the missing view. If the image
    // is found but textViewTutorialBody is not, id ends as R.id.textViewTutorialBody and the title
    // is never searched.
    missingId: {
      id = R.id.imageViewTutorial;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textViewTutorialBody;
      WoowTextViewRegular titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textViewTutorialTitle;
      WoowTextViewBold subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise the cast throws ClassCastException.
      return new ScrollTextBinding((ScrollView) rootView, iconImage, titleText, subtitleText);
    }
    // Reached only through a break, so id is always one of the three ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
