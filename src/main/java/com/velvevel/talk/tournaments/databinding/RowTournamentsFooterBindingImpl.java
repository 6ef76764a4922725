/*
 * This is the concrete binding for the footer row. The public constructor maps three IDs into
 * slots 1 to 3 of a four-slot array, with the root LinearLayout in slot 0. The private constructor
 * casts the children into the base fields, keeps the root in its own field, stores this binding on
 * the root and requests a rebind. executeBindings only clears the dirty flag.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class RowTournamentsFooterBindingImpl extends RowTournamentsFooterBinding {
  /**
   * Slot numbers follow layout order (header, card_view_info, playMoreGames), so the array length
   * is 3 plus 1 for the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.card_view_info, 2);
    sViewsWithIds.put(R.id.playMoreGames, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1L marks the binding pending until the first executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public RowTournamentsFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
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

  private RowTournamentsFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is passed first because the base constructor lists cardViewInfo before header.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.velvevel.talk.widgets.RTLHandlingButton) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's mapping tag so only the binding that setRootTag stores remains on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

}
