/*
 * Declares the base binding for calculating_tournament_layout. It exposes five views plus the
 * state and view model that subclasses store. The getters return what the setters last stored, and
 * the static methods inflate the layout and return it as this type.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;
import com.velvevel.talk.widgets.RTLHandlingButton;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class TeamDetailsBinding extends ViewDataBinding {
  public final RTLHandlingTextView earnInfo;

  public final RTLHandlingTextView gameName;

  public final RTLHandlingTextView superBadge;

  /**
   * In CalculatingTournamentBindingImpl this comes from the view with id
   * tournamentParticipantsList.
   */
  public final RecyclerView participantsList;

  public final RTLHandlingButton shareBtn;

  protected TournamentState mState;

  protected TournamentViewModel mViewModel;

  /**
   * Subclasses pass the views in this order after the local field count.
   */
  protected TeamDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTLHandlingTextView earnInfo, RTLHandlingTextView gameName, RTLHandlingTextView superBadge,
      RecyclerView participantsList, RTLHandlingButton shareBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earnInfo = earnInfo;
    this.gameName = gameName;
    this.superBadge = superBadge;
    this.participantsList = participantsList;
    this.shareBtn = shareBtn;
  }

  /**
   * Implementations store the state, set its dirty bit and request a rebind.
   */
  public abstract void setState(TournamentState state);

  public TournamentState getState() {
      return mState;
  }

  public abstract void setViewModel(TournamentViewModel viewModel);

  public TournamentViewModel getViewModel() {
      return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default binding component.
   */
  public static TeamDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @Deprecated
  public static TeamDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TeamDetailsBinding>inflateInternal(inflater, R.layout.calculating_tournament_layout, root, attachToRoot, component);
  }
}
