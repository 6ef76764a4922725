/*
 * Declares typed view fields for a call screen layout, which a subclass fills through the
 * protected constructor. The static bind methods hand an existing view to ViewDataBinding.bind
 * along with the layout id R.layout.fragment_call_rating. The one-argument bind supplies the
 * default component from DataBindingUtil and delegates to the deprecated two-argument overload, so
 * both paths end in the same lookup. The class keeps no state beyond its twenty final view
 * references.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.kt.aftercall.utils.view.AvatarImageView;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class CallScreenBinding extends ViewDataBinding {
  public final FrameLayout loadingContainer;

  public final ImageButton backButton;

  public final AvatarImageView avatarImage;

  public final RTLHandlingTextView nameText;

  public final RelativeLayout headerLayout;

  public final LinearLayout actionsLayout;

  public final RelativeLayout footerLayout;

  public final ToggleButton muteToggle;

  public final ToggleButton speakerToggle;

  public final ToggleButton holdToggle;

  public final ToggleButton keypadToggle;

  public final ToggleButton recordToggle;

  public final RTLHandlingTextView statusText;

  public final RelativeLayout feedbackLayout;

  public final RTLHandlingTextView timerText;

  public final RTLHandlingTextView durationText;

  public final RTLHandlingTextView networkText;

  public final RTLHandlingTextView qualityText;

  public final RTLHandlingTextView labelText;

  public final RTLHandlingTextView hintText;

  /**
   * Each argument is stored exactly as passed, with no null checks, so a subclass that passes null
   * leaves that field null; _localFieldCount goes straight to the ViewDataBinding constructor.
   */
  protected CallScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingContainer, ImageButton backButton, AvatarImageView avatarImage,
      RTLHandlingTextView nameText, RelativeLayout headerLayout, LinearLayout actionsLayout,
      RelativeLayout footerLayout, ToggleButton muteToggle, ToggleButton speakerToggle,
      ToggleButton holdToggle, ToggleButton keypadToggle, ToggleButton recordToggle,
      RTLHandlingTextView statusText, RelativeLayout feedbackLayout, RTLHandlingTextView timerText,
      RTLHandlingTextView durationText, RTLHandlingTextView networkText,
      RTLHandlingTextView qualityText, RTLHandlingTextView labelText,
      RTLHandlingTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.headerLayout = headerLayout;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
    this.muteToggle = muteToggle;
    this.speakerToggle = speakerToggle;
    this.holdToggle = holdToggle;
    this.keypadToggle = keypadToggle;
    this.recordToggle = recordToggle;
    this.statusText = statusText;
    this.feedbackLayout = feedbackLayout;
    this.timerText = timerText;
    this.durationText = durationText;
    this.networkText = networkText;
    this.qualityText = qualityText;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  public static CallScreenBinding bind(View view) {
    // Passes the process-wide default component held by DataBindingUtil, so callers without their
    // own component get the shared one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallScreenBinding bind(View view,
      Object component) {
    // The cast only holds when the data binding mapper produces a CallScreenBinding subclass for
    // this layout id; any other result throws ClassCastException.
    return (CallScreenBinding)ViewDataBinding.bind(component, view, R.layout.fragment_call_rating);
  }
}
