/*
 * Concrete binding for the item_settings_notifications_header layout declared by
 * EmptyStateBinding. mapBindings fills three slots: the root ConstraintLayout at 0,
 * header_title_tv at 1 and divider at 2. The private constructor passes slot 2 as divider and slot
 * 1 as textView. invalidateAll marks dirtyFlags and requests a rebind, and executeBindings only
 * clears them.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public class EmptyStateCompactBinding extends EmptyStateBinding {
  // view ids mapped to their binding slots
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.header_title_tv, 1);
    viewIdMap.put(R.id.divider, 2);
  }

  private final ConstraintLayout rootLayout;

  /**
   * All bits are set at start, so hasPendingBindings is true until executeBindings runs.
   */
  private long dirtyFlags = -1;

  public EmptyStateCompactBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the array length: the root at index 0 plus the two ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Runs after the lock is released, so requestRebind never executes while holding this object's
    // monitor.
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

  private EmptyStateCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (RTLHandlingTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The root's tag is cleared first, then setRootTag stores this binding on the root view.
    setRootTag(root);
    // Runs after all fields are set, because it calls requestRebind().
    invalidateAll();
  }
}
