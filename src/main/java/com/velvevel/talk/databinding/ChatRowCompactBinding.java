/*
 * Concrete binding for the sticker row declared by MessageItemCompactBinding. mapBindings collects
 * the root ConstraintLayout at slot 0 and five ids at slots 1 to 5, and the private constructor
 * hands them to the parent fields. dirtyFlags starts fully set. invalidateAll narrows it to bit 0
 * and requests a rebind, and executeBindings only clears it.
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

public class ChatRowCompactBinding extends MessageItemCompactBinding {
  // view ids mapped to their binding slots
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.left_separator, 1);
    viewIdMap.put(R.id.sender_name_tv, 2);
    viewIdMap.put(R.id.sticker_icon_iv, 3);
    viewIdMap.put(R.id.sticker_tv, 4);
    viewIdMap.put(R.id.sticker_image_iv, 5);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so a fresh binding reports pending bindings before invalidateAll
   * first runs.
   */
  private long dirtyFlags = -1;

  public ChatRowCompactBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is the array length, the root slot plus five mapped ids. It has to cover the highest index
    // used in viewIdMap, or the private constructor reads past the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Called after the lock is released, so requestRebind does not run while holding this
    // binding's monitor.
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

  private ChatRowCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The mapping follows the ids: divider gets left_separator (1), textPrimary sender_name_tv
    // (2), imageLeft sticker_icon_iv (3), imageRight sticker_image_iv (5) and textSecondary
    // sticker_tv (4).
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (RTLHandlingTextView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (RTLHandlingTextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are set, because it calls requestRebind().
    invalidateAll();
  }
}
