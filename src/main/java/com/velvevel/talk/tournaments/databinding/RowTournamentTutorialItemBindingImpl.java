/*
 * This is the concrete binding for a tutorial row. The public constructor maps the tree into five
 * slots, with the root ConstraintLayout in slot 0. The private constructor casts the slots into
 * the base fields, records this binding on the root and requests a rebind. executeBindings binds
 * nothing and only resets the dirty flag.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class RowTournamentTutorialItemBindingImpl extends RowTournamentTutorialItemBinding {
  /**
   * The four IDs are numbered in layout order, tutorial_iv first, so the array length is 4 plus 1
   * for the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tutorial_iv, 1);
    sViewsWithIds.put(R.id.separator, 2);
    sViewsWithIds.put(R.id.timer_tv, 3);
    sViewsWithIds.put(R.id.subtitle_tv, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1L means pending from the start; it is cleared only by executeBindings.
   */
  private long mDirtyFlags = -1L;

  public RowTournamentTutorialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public void markAllDirty() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override

  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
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

  private RowTournamentTutorialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor expects separator, subtitle, timer, image, so the slots are read as 2,
    // 4, 3, 1.
    super(bindingComponent, root, 0
        , (android.widget.Space) bindings[2]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[4]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's mapping tag before setRootTag stores this binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

}
