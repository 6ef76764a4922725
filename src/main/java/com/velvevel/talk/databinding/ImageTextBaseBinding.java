/*
 * Holds five view references for a layout with an image, a divider and two text views, set once by
 * a subclass constructor. It inflates that layout through ViewDataBinding.inflateInternal using
 * the chat_bottom_reply_voice_layout resource. The three-argument inflate supplies the default
 * DataBindingUtil component and hands off to the deprecated four-argument overload.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final View divider;

  public final RTLHandlingTextView titleText;

  public final ImageView unseenBadge;

  public final RTLHandlingTextView subtitleText;

  /**
   * The views are stored as passed, with no null checks, so the subclass decides what each field
   * holds.
   */
  protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View divider, RTLHandlingTextView titleText, ImageView unseenBadge,
      RTLHandlingTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.divider = divider;
    this.titleText = titleText;
    this.unseenBadge = unseenBadge;
    this.subtitleText = subtitleText;
  }

  public static ImageTextBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The result is cast to this type, so the data binding mapper must map this layout to a
    // subclass of ImageTextBaseBinding.
    return (ImageTextBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_bottom_reply_voice_layout, parent, attachToParent, component);
  }
}
