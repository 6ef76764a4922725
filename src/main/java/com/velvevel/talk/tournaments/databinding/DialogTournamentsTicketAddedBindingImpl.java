/*
 * This is the concrete binding for the ticket-added dialog. The public constructor maps the layout
 * tree into a six-slot array keyed by sViewsWithIds, and the private constructor casts the slots
 * into the base fields and requests the first rebind. mDirtyFlags tracks pending work, but no
 * expressions are bound, so executeBindings only resets it.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class DialogTournamentsTicketAddedBindingImpl extends DialogTournamentsTicketAddedBinding {
  /**
   * Slots 1 to 5 follow layout order: btnClose, titleTv, iconIv, descriptionTv, btnPositive. With
   * the root in slot 0, that gives the array length of 6.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.titleTv, 2);
    sViewsWithIds.put(R.id.iconIv, 3);
    sViewsWithIds.put(R.id.descriptionTv, 4);
    sViewsWithIds.put(R.id.btnPositive, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1L sets every bit, so the binding counts as pending from construction until executeBindings
   * runs.
   */
  private long mDirtyFlags = -1L;

  public DialogTournamentsTicketAddedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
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
      // Any nonzero value counts as pending, whether it is the initial -1L or the 0x1L set by
      // markAllDirty.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private DialogTournamentsTicketAddedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the widget type in the layout. Slot 3, iconIv, is an ImageView and slot
    // 5 is an RTLHandlingTextView; a changed type fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // After the root's mapping tag is cleared, this binding is stored on the root view.
    // markAllDirty then requests the first rebind.
    setRootTag(root);
    markAllDirty();
  }

}
