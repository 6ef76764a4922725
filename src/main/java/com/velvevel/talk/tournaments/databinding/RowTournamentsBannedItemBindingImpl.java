/*
 * This is the concrete binding for the banned row. Three child IDs are mapped into slots 1 to 3,
 * and the root CardView comes from slot 0 straight into the base class's rootCardView. The
 * constructor then clears that view's tag, stores this binding on the root and marks it dirty.
 * executeBindings only resets the flag because no expressions are bound.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class RowTournamentsBannedItemBindingImpl extends RowTournamentsBannedItemBinding {
  /**
   * Three IDs plus the root in slot 0 give the array length of 4 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ban_icon_iv, 1);
    sViewsWithIds.put(R.id.banned_title_tv, 2);
    sViewsWithIds.put(R.id.banned_description_tv, 3);
  }

  /**
   * All bits are set, so the binding is pending from construction until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public RowTournamentsBannedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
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

  private RowTournamentsBannedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 becomes the description and slot 2 the title, following the base constructor's
    // alphabetical order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[0]
        );
    // There is no separate root field here, because the base class already holds the root as
    // rootCardView, so the tag is cleared through it.
    this.rootCardView.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

}
