/*
 * Holds the views of the ending layout for an expired or full tournament: a Guideline, a
 * LinearLayout and two TextViews. It also carries two layout variables, a TournamentViewModel and
 * a TournamentState. The setters are abstract and left to a concrete binding. The getters return
 * the protected fields as they stand, so they are null until a value is stored. Unlike the dialog
 * bindings, inflate takes a parent and an attach flag, so the root can go straight into a
 * container.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;

public abstract class EndingExpiredFullTournamentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView endingTitle;

  @NonNull
  public final TextView endingDescription;

  /**
   * Null until a concrete setter stores a value; getViewModel returns the field unchanged.
   */
  protected TournamentViewModel viewModel;

  /**
   * Null until a concrete setter stores a value; getState returns the field unchanged.
   */
  protected TournamentState state;

  /**
   * Only the four views pass through here. The two variables are not constructor parameters and
   * must be set afterwards through the setters.
   */
  protected EndingExpiredFullTournamentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, LinearLayout rootLayout, TextView endingTitle,
      TextView endingDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.endingTitle = endingTitle;
    this.endingDescription = endingDescription;
  }

  @Deprecated
  @NonNull
  public static EndingExpiredFullTournamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, inflation adds the tree to root. Otherwise
    // root only supplies layout parameters, or nothing if it is null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ending_expired_full_tournament_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EndingExpiredFullTournamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable TournamentViewModel viewModel);

  @Nullable
  public TournamentViewModel getViewModel() {
      return viewModel;
  }

  public abstract void setState(@Nullable TournamentState state);

  @Nullable
  public TournamentState getState() {
      return state;
  }
}
