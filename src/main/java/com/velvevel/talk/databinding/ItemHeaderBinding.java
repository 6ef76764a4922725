/*
 * Base binding for a layout with a header view, two images and two RTLHandlingTextViews, each set
 * once by the constructor. The inflate overloads delegate to ViewDataBinding.inflateInternal, and
 * the three-argument form supplies the default component.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

/**
 * Data-binding base for chat_reply_image_layout. The generated implementation decides which mapped
 * view fills each field.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the implementation passes
   * 0.
   */
  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View header, ImageView icon, ImageView thumbnail, RTLHandlingTextView title,
      RTLHandlingTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * A plain View, so any view class can fill it.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RTLHandlingTextView title;

  @NonNull
  public final RTLHandlingTextView subtitle;

  /**
   * For callers that pass their own component. inflateInternal inflates chat_reply_image_layout and
   * returns its binding, attached to parent only when attachToParent is true.
   */
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The generic result is cast to ItemHeaderBinding on return, so the layout's binding must
    // extend it or this throws ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_reply_image_layout, parent, attachToParent, component);
  }

  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns the component set with DataBindingUtil.setDefaultComponent, or
    // null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
