/*
 * Abstract data binding base exposing one RecyclerView. It is obtained by binding an already
 * inflated fragment_competitions_settings view, not by inflating one. The one-argument bind fills
 * in the default binding component.
 */
package com.velvevel.talk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velvevel.talk.R;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static RecyclerListBinding2 bind(@NonNull View view, @Nullable Object component) {
      // Returns the binding the data binding library registers for that layout ID, typed as this
      // base.
      return ViewDataBinding.bind(component, view, R.layout.fragment_competitions_settings);
  }
}
