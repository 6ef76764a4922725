/*
 * Abstract data binding base that pairs a FragmentContainerView with a bound top bar, created by
 * inflating activity_new_notifications_settings with no parent. The top bar is held as its own
 * TopBarWithContentBinding, so its views are reached through includedToolbar and not as direct
 * fields.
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

public abstract class FragmentHostWithTopBarBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TopBarWithContentBinding includedToolbar;

  protected FragmentHostWithTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, TopBarWithContentBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.includedToolbar = includedToolbar;
  }

  @NonNull
  public static FragmentHostWithTopBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHostWithTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Returns the unattached root's binding; the default-component overload above delegates to
      // this method.
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_notifications_settings, null, false, component);
  }
}
