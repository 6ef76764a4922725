/*
 * Maps the inflated tournaments activity layout onto ActivityTournamentsBinding. The fragment
 * container is found by its nav_host_fragment id, and the root ConstraintLayout has its binding
 * tag cleared. Nothing is bound to data, so the dirty flag only records a pending pass, and
 * executeBindings clears it.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.tournaments.R;

public class TournamentsActivityBindingImpl extends ActivityTournamentsBinding  {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The fragment container goes into slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.nav_host_fragment, 1);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1;

  public TournamentsActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots: the root ConstraintLayout and the fragment container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private TournamentsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 keeps hasPendingBindings true until the first pass clears it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending flag under the lock; no view is written.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
