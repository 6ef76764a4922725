/*
 * Declares the abstract binding for chat_reply_tournament_layout, with five child views held in
 * public final fields that the protected constructor sets once. ChatRowWideCompactBinding fills
 * them from a mapped view array. inflate gets the default DataBindingComponent and delegates to
 * inflateWithComponent, which lets ViewDataBinding.inflateInternal inflate the layout and build
 * the binding.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public abstract class ChatRowSimpleBinding extends ViewDataBinding {
  public final RTLHandlingTextView textPrimary;

  public final View divider;

  public final RTLHandlingTextView textSecondary;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  protected ChatRowSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTLHandlingTextView textPrimary, View divider, RTLHandlingTextView textSecondary,
      ImageView imageLeft, ImageView imageRight) {
    // The _localFieldCount passed here sizes ViewDataBinding's tracking of observable fields;
    // ChatRowWideCompactBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.textPrimary = textPrimary;
    this.divider = divider;
    this.textSecondary = textSecondary;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  @Deprecated
  public static ChatRowSimpleBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The row is added to parent only when attachToParent is true, and component is passed to the
    // binding that is created.
    return inflateInternal(inflater, R.layout.chat_reply_tournament_layout, parent, attachToParent, component);
  }

  /**
   * Delegates to inflateWithComponent with the result of androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static ChatRowSimpleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
