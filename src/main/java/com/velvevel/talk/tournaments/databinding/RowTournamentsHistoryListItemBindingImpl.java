/*
 * This is the concrete binding for a history row. The public constructor maps fourteen child IDs
 * and the root into a fifteen-slot array. The private constructor casts each slot into the base
 * fields, in the base constructor's alphabetical order rather than slot order. It then clears the
 * root's tag, stores this binding on the root and marks it dirty. executeBindings binds no
 * expressions and only resets the flag.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public class RowTournamentsHistoryListItemBindingImpl extends RowTournamentsHistoryListItemBinding {
  /**
   * Fourteen IDs take slots 1 to 14 in layout order, and the root takes slot 0, which gives the
   * array length of 15.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gameImageCardView, 1);
    sViewsWithIds.put(R.id.gameImage, 2);
    sViewsWithIds.put(R.id.superIcon, 3);
    sViewsWithIds.put(R.id.gameName, 4);
    sViewsWithIds.put(R.id.tournamentEndLabel, 5);
    sViewsWithIds.put(R.id.rankLabel, 6);
    sViewsWithIds.put(R.id.earningsLabel, 7);
    sViewsWithIds.put(R.id.coin_animation_scene, 8);
    sViewsWithIds.put(R.id.coin_1, 9);
    sViewsWithIds.put(R.id.coin_2, 10);
    sViewsWithIds.put(R.id.coin_3, 11);
    sViewsWithIds.put(R.id.coin_4, 12);
    sViewsWithIds.put(R.id.coin_5, 13);
    sViewsWithIds.put(R.id.tap, 14);
  }

  /**
   * Every bit is set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public RowTournamentsHistoryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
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

  private RowTournamentsHistoryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots 9 to 13 become coin1 to coin5, slot 8 the animation scene and slot 0 rootLayout. The
    // rest follow alphabetical order, so slot 14 (tap) is passed before slot 5
    // (tournamentEndLabel).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        );
    // The base constructor already set rootLayout from slot 0, so the root's mapping tag is
    // cleared through that field.
    this.rootLayout.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

}
