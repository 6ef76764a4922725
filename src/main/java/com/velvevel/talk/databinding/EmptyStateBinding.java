package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

/**
 * Abstract binding for the empty-state layout. Its text view type comes from
 * com.velvevel.talk.widgets, not views.customwidgets, so subclasses must cast to that class.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {
  public final View divider;

  public final RTLHandlingTextView textView;

  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RTLHandlingTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.textView = textView;
  }

  /**
   * Passes the layout id straight to inflateInternal for both inflate methods.
   */
  @Deprecated
  public static EmptyStateBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return inflateInternal(inflater, R.layout.item_settings_notifications_header, parent, attachToParent, component);
  }

  /**
   * Delegates to inflateWithComponent with the result of androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static EmptyStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
