/*
 * Concrete binding for the row declared by MessageItemBinding. The public constructor maps the
 * inflated tree into a seven-slot array: slot 0 is the root ConstraintLayout and slots 1 to 6 come
 * from viewIdMap. The private constructor passes those slots to the parent fields. invalidateAll
 * marks dirtyFlags and schedules a rebind; executeBindings only clears the flags and writes
 * nothing to the views.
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

public class ChatRowBinding extends MessageItemBinding {
  // view ids mapped to their binding slots
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.left_separator, 1);
    viewIdMap.put(R.id.sender_name_tv, 2);
    viewIdMap.put(R.id.photo_icon_iv, 3);
    viewIdMap.put(R.id.photo_tv, 4);
    viewIdMap.put(R.id.photo_image_iv, 5);
    viewIdMap.put(R.id.close_btn, 6);
  }

  private final ConstraintLayout rootLayout;

  /**
   * -1 has all 64 bits set, so hasPendingBindings returns true from construction until
   * executeBindings first runs.
   */
  private long dirtyFlags = -1;

  public ChatRowBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is the array length: the root at index 0 plus the six ids put into viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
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

  private ChatRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach fields by id, not by position. imageLeft gets close_btn (6), divider
    // left_separator (1), imageRight photo_icon_iv (3), imageBadge photo_image_iv (5), textPrimary
    // photo_tv (4) and textSecondary sender_name_tv (2).
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (View) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (RTLHandlingTextView) bindings[4]
        , (RTLHandlingTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, once every field is assigned, because it calls requestRebind().
    invalidateAll();
  }
}
