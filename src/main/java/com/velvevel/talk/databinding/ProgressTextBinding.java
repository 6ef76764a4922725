/*
 * Exposes a progress bar and a message text view for the fragment_call_interstitial layout. bind
 * passes an existing view to ViewDataBinding.bind with that layout id, using the default component
 * unless a caller supplies one.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class ProgressTextBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RTLHandlingTextView messageText;

  /**
   * Subclasses supply both views, which are stored as passed with no null check.
   */
  protected ProgressTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RTLHandlingTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  public static ProgressTextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressTextBinding bind(View view,
      Object component) {
    return (ProgressTextBinding)ViewDataBinding.bind(component, view, R.layout.fragment_call_interstitial);
  }
}
