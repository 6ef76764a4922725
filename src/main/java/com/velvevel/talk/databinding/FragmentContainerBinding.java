/*
 * Data-binding class that exposes the single FragmentContainerView of its layout as a public
 * field. Both static factories inflate the fragment_play_games layout without a parent and without
 * attaching it, so the caller places the binding's root view in a hierarchy.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.velvevel.talk.R;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the app-wide default binding component, so both
    // entry points inflate the same layout in the same way.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static FragmentContainerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_play_games, null, false, component);
  }
}
