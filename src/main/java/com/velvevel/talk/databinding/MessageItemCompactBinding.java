/*
 * Declares the abstract binding for chat_reply_sticker_layout. It has five public final child
 * views, which the protected constructor sets once. ChatRowCompactBinding extends it and fills
 * them from mapped slots. inflate fetches the default DataBindingComponent and hands off to
 * inflateWithComponent, where ViewDataBinding.inflateInternal inflates the layout and creates the
 * binding.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public abstract class MessageItemCompactBinding extends ViewDataBinding {
  public final View divider;

  public final RTLHandlingTextView textPrimary;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final RTLHandlingTextView textSecondary;

  protected MessageItemCompactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RTLHandlingTextView textPrimary, ImageView imageLeft, ImageView imageRight,
      RTLHandlingTextView textSecondary) {
    // ChatRowCompactBinding passes 0 as _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.textPrimary = textPrimary;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.textSecondary = textSecondary;
  }

  @Deprecated
  public static MessageItemCompactBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The row joins parent only when attachToParent is true, and component goes to the created
    // binding.
    return inflateInternal(inflater, R.layout.chat_reply_sticker_layout, parent, attachToParent, component);
  }

  /**
   * Delegates to inflateWithComponent, passing the result of androidx.databinding.DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  public static MessageItemCompactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
