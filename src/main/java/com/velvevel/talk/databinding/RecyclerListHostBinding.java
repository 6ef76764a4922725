/*
 * Abstract data binding base exposing one RecyclerView, obtained by binding an already inflated
 * fragment_earnings_settings view. It matches RecyclerListBinding2 except for the layout it binds.
 */
package com.velvevel.talk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velvevel.talk.R;

public abstract class RecyclerListHostBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerListHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerListHostBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static RecyclerListHostBinding bind(@NonNull View view, @Nullable Object component) {
      // Returns the binding registered for that layout ID, typed as this base; the layout named
      // here decides which subclass comes back.
      return ViewDataBinding.bind(component, view, R.layout.fragment_earnings_settings);
  }
}
