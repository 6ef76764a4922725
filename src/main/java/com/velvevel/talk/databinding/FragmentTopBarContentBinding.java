/*
 * Concrete binding for a top bar plus content layout. mapBindings fills three slots: the root, the
 * top bar and the navigation host. The top bar slot is bound through TopBarWithContentBinding.bind
 * and the host slot becomes fragmentContainer. There are no variables, so a rebind only clears the
 * dirty flag.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.velvevel.talk.R;

public class FragmentTopBarContentBinding extends FragmentHostWithTopBarBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is the included top bar's root and slot 2 is the fragment host; slot 0 is the
    // ConstraintLayout root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topbar_layout, 1);
    sViewsWithIds.put(R.id.nav_host_fragment, 2);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentTopBarContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
        sViewsWithIds));
  }

  private FragmentTopBarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // the included top bar is bound from its root view, if present
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[2],
        bindings[1] != null ? TopBarWithContentBinding.bind((View) bindings[1]) : null);
    // Slot 0 must hold a ConstraintLayout, or this cast fails during construction.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
