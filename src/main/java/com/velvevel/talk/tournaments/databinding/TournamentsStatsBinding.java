/*
 * Declares the binding for row_tournaments_stats: a root ConstraintLayout and three value/name
 * TextView pairs. It binds no variables, so callers fill the text views directly. The inflate
 * methods accept a parent and an attach flag.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public abstract class TournamentsStatsBinding extends ViewDataBinding {
  /**
   * The layout's own root view; unlike the inflate methods' root argument, it is not a parent
   * container.
   */
  public final ConstraintLayout root;

  public final TextView stat1;

  public final TextView stat1Name;

  public final TextView stat2;

  public final TextView stat2Name;

  public final TextView stat3;

  public final TextView stat3Name;

  /**
   * Views are assigned in parameter order; all six text views share a type, so an ordering mistake
   * would compile and bind wrongly.
   */
  protected TournamentsStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView stat1, TextView stat1Name, TextView stat2, TextView stat2Name,
      TextView stat3, TextView stat3Name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.stat1 = stat1;
    this.stat1Name = stat1Name;
    this.stat2 = stat2;
    this.stat2Name = stat2Name;
    this.stat3 = stat3;
    this.stat3Name = stat3Name;
  }

  public static TournamentsStatsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TournamentsStatsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Here root is the optional parent ViewGroup, not the root field.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_tournaments_stats, root, attachToRoot, component);
  }
}
