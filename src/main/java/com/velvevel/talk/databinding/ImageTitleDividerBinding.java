/*
 * Abstract data binding base exposing two icons, a title, a divider and a subtitle, created by
 * inflating chat_reply_gif_layout. Both inflate overloads take a parent and an attach flag, so the
 * caller decides whether the view joins the parent. The shorter overload only adds the default
 * binding component.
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

public abstract class ImageTitleDividerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * A second image next to icon; like every field here, it is set once by the constructor and
   * never reassigned.
   */
  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final RTLHandlingTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final RTLHandlingTextView subtitle;

  protected ImageTitleDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView secondaryIcon, RTLHandlingTextView title, View divider,
      RTLHandlingTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ImageTitleDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ImageTitleDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // When attachToRoot is false, any given parent is used only to produce layout parameters,
      // following LayoutInflater's rules.
      return ViewDataBinding.inflateInternal(inflater, R.layout.chat_reply_gif_layout, root, attachToRoot, component);
  }
}
