/*
 * Holds an icon, a regular-weight text and a bold text found under a RelativeLayout root. bind
 * resolves them in that order and stops at the first absent one with a NullPointerException naming
 * its resource, so no partly filled binding can be created.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class ImageRegularBoldTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Bound from img_left.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Bound from txt_message; the bold field below takes txt_title.
   */
  @NonNull
  public final WoowTextViewRegular regularText;

  @NonNull
  public final WoowTextViewBold boldText;

  private ImageRegularBoldTextBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView icon,
      @NonNull WoowTextViewRegular regularText, @NonNull WoowTextViewBold boldText) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.regularText = regularText;
    this.boldText = boldText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * If a view with the ID exists but has another class, assigning the generic lookup's result to
   * the typed local throws ClassCastException.
   */
  @NonNull
  public static ImageRegularBoldTextBinding bind(@NonNull View rootView) {
      int id = R.id.img_left;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if(icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.txt_message;
      WoowTextViewRegular regularText = ViewBindings.findChildViewById(rootView, id);
    if(regularText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.txt_title;
      WoowTextViewBold boldText = ViewBindings.findChildViewById(rootView, id);
    if(boldText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // The root is cast last, so a missing child is reported before a wrong root type.
      return new ImageRegularBoldTextBinding((RelativeLayout) rootView, icon, regularText, boldText);
  }
}
