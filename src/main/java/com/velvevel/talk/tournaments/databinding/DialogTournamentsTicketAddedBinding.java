/*
 * Holds typed references to the ticket-added dialog's views: a close image, an icon image, a title
 * and a description as plain TextViews, and a positive RTLHandlingTextView. The constructor sets
 * the fields once from views a subclass has found. The static inflate methods build the layout
 * with no parent and return the concrete binding the data-binding runtime creates.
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

public abstract class DialogTournamentsTicketAddedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RTLHandlingTextView btnPositive;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters arrive in alphabetical order of field name, and each one is only stored; the super
   * call registers the root and the local field count.
   */
  protected DialogTournamentsTicketAddedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, RTLHandlingTextView btnPositive,
      TextView descriptionTv, ImageView iconIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPositive = btnPositive;
    this.descriptionTv = descriptionTv;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }

  @Deprecated
  @NonNull
  public static DialogTournamentsTicketAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller places the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tournaments_ticket_added, null, false, component);
  }

  @NonNull
  public static DialogTournamentsTicketAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
