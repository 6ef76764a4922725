/*
 * Declares the binding for the tournaments activity layout, exposing its fragment container as
 * navHostFragment. The static methods inflate that layout with no parent and without attaching it.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.velvevel.talk.tournaments.R;

public abstract class ActivityTournamentsBinding extends ViewDataBinding {
  public final FragmentContainerView navHostFragment;

  /**
   * The local field count goes to ViewDataBinding, and the container view is kept final for direct
   * access.
   */
  protected ActivityTournamentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  /**
   * Delegates with DataBindingUtil's default binding component.
   */
  public static ActivityTournamentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTournamentsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityTournamentsBinding>inflateInternal(inflater, R.layout.activity_tournaments, null, false, component);
  }
}
