/*
 * Abstract data binding base with the same four view fields as ImageTitleSubtitleBinding, but it
 * inflates chat_reply_file_layout. Callers go through the static inflate overloads. The data
 * binding library returns the concrete binding registered for that layout, typed as this base.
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

public abstract class ImageTitleSubtitleRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RTLHandlingTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final RTLHandlingTextView subtitle;

  protected ImageTitleSubtitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RTLHandlingTextView title, View divider, RTLHandlingTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ImageTitleSubtitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // Supplies the default component so callers need not pass one; the four-argument overload
      // does the inflation.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ImageTitleSubtitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true, the new view is added to root, but the returned binding's root is
      // still the inflated layout view, not the parent.
      return ViewDataBinding.inflateInternal(inflater, R.layout.chat_reply_file_layout, root, attachToRoot, component);
  }
}
