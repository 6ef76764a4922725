/*
 * Holds typed references to the out-of-tickets dialog's views: a close ImageView and four
 * RTLHandlingTextView children. The constructor sets these final fields once from views a subclass
 * has already located. The static inflate methods build that layout with no parent and no
 * attachment, and return whichever concrete binding the data-binding runtime creates for it.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class DialogTournamentOutOfTicketsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RTLHandlingTextView btnNegative;

  @NonNull
  public final RTLHandlingTextView btnPositive;

  @NonNull
  public final RTLHandlingTextView descriptionTv;

  @NonNull
  public final RTLHandlingTextView titleTv;

  /**
   * The constructor only stores the five views it is given, in alphabetical parameter order. The
   * super call hands the root view and the count of observed local fields to the data-binding
   * runtime.
   */
  protected DialogTournamentOutOfTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, RTLHandlingTextView btnNegative, RTLHandlingTextView btnPositive,
      RTLHandlingTextView descriptionTv, RTLHandlingTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.descriptionTv = descriptionTv;
    this.titleTv = titleTv;
  }

  @Deprecated
  @NonNull
  public static DialogTournamentOutOfTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root to its
    // dialog or window itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tournament_out_of_tickets, null, false, component);
  }

  @NonNull
  public static DialogTournamentOutOfTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component, so callers that have no component of their own never
    // touch the deprecated overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
