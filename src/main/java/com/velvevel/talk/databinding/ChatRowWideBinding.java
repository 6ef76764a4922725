/*
 * Concrete binding for the location row declared by ChatRowAltBinding. mapBindings fills seven
 * slots: the root ConstraintLayout at 0 and six ids at 1 to 6. The private constructor passes
 * those slots to the parent's fields. dirtyFlags starts fully set. invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it without touching any view.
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

public class ChatRowWideBinding extends ChatRowAltBinding {
  // view ids mapped to their binding slots
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.left_separator, 1);
    viewIdMap.put(R.id.sender_name_tv, 2);
    viewIdMap.put(R.id.location_icon_iv, 3);
    viewIdMap.put(R.id.location_tv, 4);
    viewIdMap.put(R.id.location_image_iv, 5);
    viewIdMap.put(R.id.close_btn, 6);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starting at -1 makes hasPendingBindings report true until executeBindings first runs.
   */
  private long dirtyFlags = -1;

  public ChatRowWideBinding(DataBindingComponent bindingComponent, View root) {
    // 7 equals one root slot plus the six ids in viewIdMap, so indices 0 to 6 are valid in the
    // private constructor.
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

  private ChatRowWideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked mapping: imageLeft receives close_btn (6), divider left_separator (1), imageRight
    // location_icon_iv (3), imageBadge location_image_iv (5), textPrimary location_tv (4) and
    // textSecondary sender_name_tv (2).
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
    // setRootTag records this binding on the root view, so the data binding library can find it
    // from that view.
    setRootTag(root);
    // Runs after all fields are set, because it calls requestRebind().
    invalidateAll();
  }
}
