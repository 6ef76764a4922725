/*
 * This is the concrete binding for the watch-video-limit dialog. The public constructor maps the
 * tree into a five-slot array using the ID-to-slot table, and the private constructor casts the
 * slots into the base fields. It then clears the root tag, stores this binding on the root and
 * marks it dirty. executeBindings binds nothing and only resets the dirty flag.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class DialogWatchVideoLimitBindingImpl extends DialogWatchVideoLimitBinding {
  /**
   * Four IDs take slots 1 to 4 and the root takes slot 0, so 5 is passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.titleTv, 2);
    sViewsWithIds.put(R.id.descriptionTv, 3);
    sViewsWithIds.put(R.id.btnPositive, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set until the first executeBindings, so hasPendingBindings is true right after
   * construction.
   */
  private long mDirtyFlags = -1L;

  public DialogWatchVideoLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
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

  private DialogWatchVideoLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read as 1, 4, 3, 2 to match the base constructor's order: btnClose, btnPositive,
    // descriptionTv, titleTv.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after the fields and the root tag are in place, so the scheduled rebind sees a
    // complete binding.
    markAllDirty();
  }

}
