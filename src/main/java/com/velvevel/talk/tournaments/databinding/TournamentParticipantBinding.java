/*
 * Declares the binding for one participant row: avatar, earnings, name, rank and the wowcoins text
 * view. The views are exposed as final fields for code to fill directly, since the type has no
 * variables. The static methods inflate row_tournament_participant and return it as this type.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public abstract class TournamentParticipantBinding extends ViewDataBinding {
  public final ImageView userAvatar;

  public final TextView userEarnings;

  public final TextView userName;

  public final TextView userRank;

  public final TextView userWowcoins;

  /**
   * Subclasses pass the views in this order; the Impl casts slots 1, 4, 3, 2 and 5 to match.
   */
  protected TournamentParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userAvatar, TextView userEarnings, TextView userName, TextView userRank,
      TextView userWowcoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAvatar = userAvatar;
    this.userEarnings = userEarnings;
    this.userName = userName;
    this.userRank = userRank;
    this.userWowcoins = userWowcoins;
  }

  /**
   * Delegates with DataBindingUtil's default binding component.
   */
  public static TournamentParticipantBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @Deprecated
  public static TournamentParticipantBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TournamentParticipantBinding>inflateInternal(inflater, R.layout.row_tournament_participant, root, attachToRoot, component);
  }
}
