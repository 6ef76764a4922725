/*
 * Concrete binding for a layout whose root is itself the fragment container. With no ID table,
 * mapBindings fills a one-slot array with only the root, and the superclass exposes it as
 * fragmentContainer. There are no variables, so construction sets the dirty flag and
 * executeBindings clears it.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentContainerOnlyBinding extends FragmentHostBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // A null table means no child view is looked up by ID; only the tagged root in slot 0 is
    // mapped.
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1L;

  public FragmentContainerOnlyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null,
        sViewsWithIds));
  }

  private FragmentContainerOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[0]);
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
