/*
 * Declares the binding for fragment_tournament. It holds references to the header, logo, avatar,
 * texts, divider, arrow, progress bar and the details container, plus a TournamentState and a
 * TournamentViewModel. Subclasses implement the setters. The static inflate methods create the
 * layout with no parent view.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class FragmentTournamentBinding extends ViewDataBinding {
  public final Guideline centerGuide;

  public final RTLHandlingTextView description;

  public final View divider;

  public final RTLHandlingTextView footer;

  public final ImageView logo;

  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final ImageView avatar;

  public final ImageView arrow;

  public final RTLHandlingTextView info;

  public final RTLHandlingTextView subtitle;

  public final RTLHandlingTextView title;

  public final FrameLayout tournamentLayoutDetails;

  /**
   * Backing field for setTournament and getTournament.
   */
  protected TournamentState tournament;

  /**
   * Backing field for setViewModel and getViewModel.
   */
  protected TournamentViewModel viewModel;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field declaration
   * order; a swapped argument of the same type, such as title and subtitle, would compile but bind
   * the wrong view.
   */
  protected FragmentTournamentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, Guideline centerGuide, RTLHandlingTextView title, ImageView avatar,
      RTLHandlingTextView subtitle, View divider, RTLHandlingTextView description,
      ImageView arrow, RTLHandlingTextView info, RTLHandlingTextView footer,
      ConstraintLayout rootLayout, ProgressBar progressBar, FrameLayout tournamentLayoutDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.centerGuide = centerGuide;
    this.title = title;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.divider = divider;
    this.description = description;
    this.arrow = arrow;
    this.info = info;
    this.footer = footer;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.tournamentLayoutDetails = tournamentLayoutDetails;
  }

  public abstract void setTournament(TournamentState tournament);

  public TournamentState getTournament() {
      return tournament;
  }

  public abstract void setViewModel(TournamentViewModel viewModel);

  public TournamentViewModel getViewModel() {
      return viewModel;
  }

  public static FragmentTournamentBinding inflate(LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTournamentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false for attach, so the root gets no layout parameters from a
    // container until the caller adds it to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tournament, null, false, component);
  }
}
