/*
 * This is the concrete binding for the out-of-tickets dialog. The public constructor maps the
 * inflated tree into a six-slot array, and the private constructor casts each slot into the
 * base-class fields. sViewsWithIds gives every view ID a fixed slot. mDirtyFlags records whether a
 * rebind is pending, but the layout binds no expressions, so executeBindings only clears it.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class DialogTournamentOutOfTicketsBindingImpl extends DialogTournamentOutOfTicketsBinding {
  /**
   * Slot 0 is reserved for the root layout, so the five IDs take slots 1 to 5. That is why 6 is
   * passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.titleTv, 2);
    sViewsWithIds.put(R.id.descriptionTv, 3);
    sViewsWithIds.put(R.id.btnPositive, 4);
    sViewsWithIds.put(R.id.btnNegative, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The initial -1L has every bit set, so hasPendingBindings reports true from construction until
   * the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogTournamentOutOfTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public void markAllDirty() {
    synchronized(this) {
      // The binding has no layout variables, so a single dirty bit is enough. requestRebind then
      // schedules executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override

  protected void executeBindings() {
    synchronized(this) {
      // No view is bound to an expression here, so clearing the flag is the only work a rebind
      // does.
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

  private DialogTournamentOutOfTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: slot 5 becomes btnNegative
    // and slot 4 becomes btnPositive.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[5]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[4]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[3]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root. setRootTag then stores this
    // binding on the root view so it can be found from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

}
