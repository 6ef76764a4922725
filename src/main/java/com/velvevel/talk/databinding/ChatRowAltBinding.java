/*
 * Declares the abstract data-binding holder for the chat_bottom_reply_location_layout row. It
 * exposes six child views as public final fields, which the protected constructor sets once. A
 * concrete subclass such as ChatRowWideBinding supplies those views after it maps the inflated
 * tree. Callers get an instance through inflate, which fetches the default binding component and
 * hands off to inflateWithComponent.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public abstract class ChatRowAltBinding extends ViewDataBinding {
  public final ImageView imageLeft;

  public final View divider;

  public final ImageView imageRight;

  public final ImageView imageBadge;

  public final RTLHandlingTextView textPrimary;

  public final RTLHandlingTextView textSecondary;

  protected ChatRowAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, View divider, ImageView imageRight, ImageView imageBadge,
      RTLHandlingTextView textPrimary, RTLHandlingTextView textSecondary) {
    // _localFieldCount is how many observable fields ViewDataBinding tracks for this binding;
    // ChatRowWideBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.divider = divider;
    this.imageRight = imageRight;
    this.imageBadge = imageBadge;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @Deprecated
  public static ChatRowAltBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching it to
    // parent when attachToParent is true. component becomes the DataBindingComponent of that
    // binding.
    return inflateInternal(inflater, R.layout.chat_bottom_reply_location_layout, parent, attachToParent, component);
  }

  /**
   * Delegates to inflateWithComponent with the result of androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static ChatRowAltBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
