/*
 * Holds typed references to the watch-video-limit dialog's views: a close image, a title and a
 * description TextView, and a positive RTLHandlingTextView. The constructor stores them once. Both
 * inflate overloads build the layout with no parent and return the subclass the data-binding
 * runtime creates.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class DialogWatchVideoLimitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RTLHandlingTextView btnPositive;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the four views in alphabetical parameter order; the super call registers the root view
   * with the runtime.
   */
  protected DialogWatchVideoLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, RTLHandlingTextView btnPositive, TextView descriptionTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPositive = btnPositive;
    this.descriptionTv = descriptionTv;
    this.titleTv = titleTv;
  }

  @Deprecated
  @NonNull
  public static DialogWatchVideoLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false leaves positioning the root to the dialog that shows
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_watch_video_limit, null, false, component);
  }

  @NonNull
  public static DialogWatchVideoLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
