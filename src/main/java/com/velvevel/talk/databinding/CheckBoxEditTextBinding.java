/*
 * Holds typed references to a checkbox, an edit text and a divider under a RelativeLayout root.
 * bind looks up each child by ID in turn and stops with a NullPointerException that names the
 * first missing ID, so a binding is built only when all three views exist.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;

public final class CheckBoxEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The checkbox that is being held inside this layout.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * The edit text being held inside the layout.
   */
  @NonNull
  public final WoowEditTextRegular editText;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View divider;

  private CheckBoxEditTextBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull WoowEditTextRegular editText, @NonNull View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editText = editText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxEditTextBinding bind(@NonNull View rootView) {
      // Each lookup reassigns id, so the error message resolves the name of the exact ID that
      // failed. findChildViewById searches the root's descendants, not the root itself.
      int id = R.id.call_feedback_item_value_checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if(checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.call_feedback_other_edit_text;
      WoowEditTextRegular editText = ViewBindings.findChildViewById(rootView, id);
    if(editText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.call_feedback_separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
    if(divider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, and it runs
      // only after all three lookups have succeeded.
      return new CheckBoxEditTextBinding((RelativeLayout) rootView, checkBox, editText,
          divider);
  }
}
