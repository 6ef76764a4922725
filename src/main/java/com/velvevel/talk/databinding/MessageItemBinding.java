/*
 * Declares the abstract binding for chat_bottom_reply_image_layout. It has six public final child
 * views, which the protected constructor sets once. ChatRowBinding extends it and supplies the
 * views from a mapped array. inflate looks up the default DataBindingComponent and delegates to
 * inflateWithComponent, which has ViewDataBinding.inflateInternal inflate the layout and create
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

public abstract class MessageItemBinding extends ViewDataBinding {
  public final ImageView imageLeft;

  public final View divider;

  public final ImageView imageRight;

  public final ImageView imageBadge;

  public final RTLHandlingTextView textPrimary;

  public final RTLHandlingTextView textSecondary;

  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, View divider, ImageView imageRight, ImageView imageBadge,
      RTLHandlingTextView textPrimary, RTLHandlingTextView textSecondary) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks; ChatRowBinding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.divider = divider;
    this.imageRight = imageRight;
    this.imageBadge = imageBadge;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @Deprecated
  public static MessageItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // attachToParent true adds the inflated row to parent, and component is passed to the binding
    // created for it.
    return inflateInternal(inflater, R.layout.chat_bottom_reply_image_layout, parent, attachToParent, component);
  }

  /**
   * Delegates to inflateWithComponent, passing the result of androidx.databinding.DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  public static MessageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
