/*
 * Abstract data binding base exposing an icon, a title, a divider and a subtitle, created by
 * inflating chat_reply_contact_share_layout. The subclass chooses which layout view fills each
 * field, so the field names describe roles in this base, not view IDs.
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

public abstract class ImageTitleSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RTLHandlingTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final RTLHandlingTextView subtitle;

  /**
   * The fields are final and set only here, so a binding's views never change after construction.
   */
  protected ImageTitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RTLHandlingTextView title, View divider, RTLHandlingTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ImageTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ImageTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Returns the concrete binding that the data binding library registers for this layout,
      // typed as this base.
      return ViewDataBinding.inflateInternal(inflater, R.layout.chat_reply_contact_share_layout, root, attachToRoot, component);
  }
}
