/*
 * Declares the base binding for open_tournament_layout. It holds eleven view fields and the state
 * and view model that subclasses store in their setters. The getters return whatever the setters
 * last stored, so both are null until set. The static inflate methods build the layout and return
 * it as this type.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;
import com.velvevel.talk.widgets.RTLHandlingButton;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class CompetitorsBinding extends ViewDataBinding {
  public final LinearLayout actionButtons;

  public final RTLHandlingTextView earnInfo;

  public final RTLHandlingTextView gameName;

  public final ImageView imageCompetitors;

  public final ImageView imageVersus;

  public final ImageView imageYou;

  public final RTLHandlingTextView participantsCount;

  public final RTLHandlingTextView labelYou;

  public final RTLHandlingTextView superBadge;

  public final RTLHandlingButton tournamentCallToAction;

  public final RTLHandlingButton shareBtn;

  /**
   * Written by subclass setState; getState returns it unchanged.
   */
  protected TournamentState mState;

  protected TournamentViewModel mViewModel;

  /**
   * Subclasses pass the views in exactly this order after the local field count, and each is kept
   * in a final field.
   */
  protected CompetitorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, RTLHandlingTextView earnInfo, RTLHandlingTextView gameName,
      ImageView imageCompetitors, ImageView imageVersus, ImageView imageYou,
      RTLHandlingTextView participantsCount, RTLHandlingTextView labelYou,
      RTLHandlingTextView superBadge, RTLHandlingButton tournamentCallToAction,
      RTLHandlingButton shareBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.earnInfo = earnInfo;
    this.gameName = gameName;
    this.imageCompetitors = imageCompetitors;
    this.imageVersus = imageVersus;
    this.imageYou = imageYou;
    this.participantsCount = participantsCount;
    this.labelYou = labelYou;
    this.superBadge = superBadge;
    this.tournamentCallToAction = tournamentCallToAction;
    this.shareBtn = shareBtn;
  }

  /**
   * Subclasses store the state, mark it dirty and request a rebind.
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
  public static CompetitorsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned binding's
   * root is not added to it.
   */
  @Deprecated
  public static CompetitorsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CompetitorsBinding>inflateInternal(inflater, R.layout.open_tournament_layout, root, attachToRoot, component);
  }
}
