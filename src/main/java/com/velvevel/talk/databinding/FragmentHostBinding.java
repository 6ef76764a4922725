/*
 * Abstract data binding base that exposes one FragmentContainerView and builds bindings by
 * inflating activity_after_call_feedback with no parent. The one-argument inflate fills in the
 * default binding component. The data binding library then returns the concrete binding registered
 * for that layout, typed as this base.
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

public abstract class FragmentHostBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // With a null parent and attachToRoot false, the view is never attached, so the caller must
      // add the root to a hierarchy or set it as content.
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_after_call_feedback, null, false, component);
  }
}
