/*
 * Declares the binding for finished_tournament_layout: it holds the layout's title, badge, earn
 * info text, participants list and join button, plus a TournamentState and a TournamentViewModel.
 * Subclasses supply the two setters, which store a value and schedule a rebind. The static inflate
 * methods inflate the layout and return its binding.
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

public abstract class FinishedTournamentBinding extends ViewDataBinding {
  public final RTLHandlingTextView earnInfo;

  public final RTLHandlingTextView title;

  public final RTLHandlingTextView badge;

  public final RecyclerView participantsList;

  public final RTLHandlingButton joinButton;

  /**
   * Backing field for setState and getState; only subclass setters write it.
   */
  protected TournamentState tournament;

  /**
   * Backing field for setViewModel and getViewModel.
   */
  protected TournamentViewModel viewModel2;

  protected FinishedTournamentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTLHandlingTextView earnInfo, RTLHandlingTextView title, RTLHandlingTextView badge,
      RecyclerView participantsList, RTLHandlingButton joinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earnInfo = earnInfo;
    this.title = title;
    this.badge = badge;
    this.participantsList = participantsList;
    this.joinButton = joinButton;
  }

  /**
   * FinishedTournamentBindingImpl stores the state, marks it dirty and requests a rebind.
   */
  public abstract void setState(TournamentState state);

  public TournamentState getState() {
    return tournament;
  }

  public abstract void setViewModel(TournamentViewModel viewModel);

  public TournamentViewModel getViewModel() {
    return viewModel2;
  }

  public static FinishedTournamentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinishedTournamentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.finished_tournament_layout, root, attachToRoot, component);
  }
}
