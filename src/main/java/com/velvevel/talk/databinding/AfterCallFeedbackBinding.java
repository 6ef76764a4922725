/*
 * Holds typed references to the views of the after-call feedback screen and attaches them to an
 * existing view hierarchy inflated from R.layout.fragment_call_feedback. A concrete subclass
 * resolves each view and passes it to the protected constructor, which stores every reference in a
 * final field. The static bind methods do not build the binding themselves. They hand the view and
 * layout id to ViewDataBinding.bind, which returns the binding class registered for that layout,
 * and cast the result to this type.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.kt.aftercall.utils.view.CallFeedbackLayout;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public abstract class AfterCallFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CheckBoxEditTextBinding actionButton1;

  @NonNull
  public final CheckBoxEditTextBinding actionButton2;

  @NonNull
  public final CheckBoxEditTextBinding actionButton3;

  @NonNull
  public final CheckBoxEditTextBinding actionButton4;

  @NonNull
  public final CheckBoxEditTextBinding actionButton5;

  @NonNull
  public final CheckBoxEditTextBinding actionButton6;

  @NonNull
  public final CheckBoxEditTextBinding actionButton7;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final WoowButtonRegular retryButton;

  @NonNull
  public final WoowTextViewRegular durationText;

  @NonNull
  public final WoowTextViewMedium titleText;

  @NonNull
  public final WoowTextViewRegular statusText;

  @NonNull
  public final CallFeedbackLayout feedbackLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final CheckBoxEditTextBinding keypadButton;

  @NonNull
  public final CheckBoxEditTextBinding speakerButton;

  @NonNull
  public final CheckBoxEditTextBinding muteButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CheckBoxEditTextBinding videoButton;

  @NonNull
  public final CheckBoxEditTextBinding addCallButton;

  @NonNull
  public final CheckBoxEditTextBinding holdButton;

  @NonNull
  public final CheckBoxEditTextBinding endCallButton;

  @NonNull
  public final WoowTextViewMedium nameText;

  @NonNull
  public final TopBarWithButtonsBinding headerBar;

  @NonNull
  public final LinearLayout videoIssuesList;

  /**
   * Parameters arrive in a different order from the field declarations (containerLayout comes
   * first, and videoIssuesList comes last). A subclass must pass views in this parameter order.
   * Many parameters share the type CheckBoxEditTextBinding, so swapping two of them still compiles
   * but wires the wrong button to the wrong field.
   */
  protected AfterCallFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, CheckBoxEditTextBinding actionButton1,
      CheckBoxEditTextBinding actionButton2, CheckBoxEditTextBinding actionButton3,
      CheckBoxEditTextBinding actionButton4, CheckBoxEditTextBinding actionButton5,
      CheckBoxEditTextBinding actionButton6, CheckBoxEditTextBinding actionButton7,
      WoowTextViewMedium titleText, CallFeedbackLayout feedbackLayout,
      WoowTextViewRegular durationText, WoowButtonRegular retryButton,
      WoowTextViewRegular statusText, RelativeLayout avatarLayout, WoowTextViewMedium nameText,
      TopBarWithButtonsBinding headerBar, LinearLayout buttonsLayout,
      CheckBoxEditTextBinding keypadButton, CheckBoxEditTextBinding speakerButton,
      CheckBoxEditTextBinding muteButton, CheckBoxEditTextBinding videoButton,
      CheckBoxEditTextBinding addCallButton, CheckBoxEditTextBinding holdButton,
      CheckBoxEditTextBinding endCallButton, LinearLayout videoIssuesList) {
    // The superclass keeps the binding component and root view and sizes its observable-field
    // tracking from _localFieldCount. It must run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned by name rather than by position, so the mismatch between parameter
    // order and field order does not matter inside this constructor.
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.actionButton4 = actionButton4;
    this.actionButton5 = actionButton5;
    this.actionButton6 = actionButton6;
    this.actionButton7 = actionButton7;
    this.avatarLayout = avatarLayout;
    this.retryButton = retryButton;
    this.durationText = durationText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.feedbackLayout = feedbackLayout;
    this.containerLayout = containerLayout;
    this.keypadButton = keypadButton;
    this.speakerButton = speakerButton;
    this.muteButton = muteButton;
    this.buttonsLayout = buttonsLayout;
    this.videoButton = videoButton;
    this.addCallButton = addCallButton;
    this.holdButton = holdButton;
    this.endCallButton = endCallButton;
    this.videoIssuesList = videoIssuesList;
    this.nameText = nameText;
    this.headerBar = headerBar;
  }

  /**
   * Uses whatever component was installed through DataBindingUtil.setDefaultComponent. If none was
   * installed, the default is null.
   */
  public static AfterCallFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter is untyped Object. It is passed through unchecked here and only
   * checked inside ViewDataBinding.bind.
   */
  @Deprecated
  public static AfterCallFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding registered for fragment_call_feedback is this type.
    // The view must therefore be the root inflated from that layout.
    return (AfterCallFeedbackBinding)ViewDataBinding.bind(component, view, R.layout.fragment_call_feedback);
  }
}
