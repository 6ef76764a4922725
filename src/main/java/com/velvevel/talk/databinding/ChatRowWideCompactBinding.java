/*
 * Concrete binding for the tournament row declared by ChatRowSimpleBinding. A six-slot array holds
 * the root ConstraintLayout at 0 and five ids at 1 to 5, and the private constructor passes those
 * to the parent's fields. dirtyFlags begins fully set. invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings resets it to 0 without writing to any view.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public class ChatRowWideCompactBinding extends ChatRowSimpleBinding {
  // view ids mapped to their binding slots
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.left_separator, 1);
    viewIdMap.put(R.id.sender_name_tv, 2);
    viewIdMap.put(R.id.tournament_icon_iv, 3);
    viewIdMap.put(R.id.game_name_tv, 4);
    viewIdMap.put(R.id.tournament_image_iv, 5);
  }

  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so a new binding counts as having pending bindings.
   */
  private long dirtyFlags = -1;

  public ChatRowWideCompactBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is the array length: the root slot plus the five ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  private ChatRowWideCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // By id: textPrimary gets game_name_tv (4), divider left_separator (1), textSecondary
    // sender_name_tv (2), imageLeft tournament_icon_iv (3) and imageRight tournament_image_iv (5).
    super(bindingComponent, root, 0
        , (RTLHandlingTextView) bindings[4]
        , (View) bindings[1]
        , (RTLHandlingTextView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are set, because it calls requestRebind().
    invalidateAll();
  }
}
