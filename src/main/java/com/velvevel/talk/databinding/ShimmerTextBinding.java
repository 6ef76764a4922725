/*
 * Binds an existing RelativeLayout view to two text views and a ShimmerFrameLayout. There is no
 * inflate method here, so callers must already hold the inflated view and pass it to bind.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public final class ShimmerTextBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RTLHandlingTextView firstText;

  public final RTLHandlingTextView secondText;

  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerTextBinding(RelativeLayout rootView,
      RTLHandlingTextView firstText, RTLHandlingTextView secondText,
      ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShimmerTextBinding bind(View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // Lookups go countdownTimer, then countdownTimerInfo, then countdownTimerWrapper. The first
    // that returns null ends the block with id still set to its id, so the exception message names
    // that view.
    missingId: {
      id = R.id.countdownTimer;
      RTLHandlingTextView firstText = ViewBindings.findChildViewById(rootView, R.id.countdownTimer);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.countdownTimerInfo;
      RTLHandlingTextView secondText = ViewBindings.findChildViewById(rootView, R.id.countdownTimerInfo);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.countdownTimerWrapper;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.countdownTimerWrapper);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ShimmerTextBinding((RelativeLayout) rootView, firstText, secondText,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
