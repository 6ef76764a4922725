/*
 * Declares the binding for tournaments_info_dialog. It holds references to the dialog's icons and
 * text views only, with no bound variables. The inflate methods build the layout with no parent,
 * leaving the caller to place the root view.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public abstract class TournamentsInfoDialogBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView date;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  /**
   * Arguments are assigned in the order given, so a subclass swapping two views of the same type
   * would compile but bind wrongly.
   */
  protected TournamentsInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, TextView date, ImageView icon2,
      ImageView icon3, ImageView icon4, TextView text1, TextView text2, TextView text3,
      TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.date = date;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  public static TournamentsInfoDialogBinding inflate(LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TournamentsInfoDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and no attach leave the root without container layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tournaments_info_dialog, null, false, component);
  }
}
