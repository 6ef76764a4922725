/*
 * Concrete binding for a row layout with a separator, a sender name, a file icon and a file name.
 * mapBindings fills five slots, and the constructor maps them onto the base's icon, title, divider
 * and subtitle fields plus the private root. There are no bound variables, so a rebind only clears
 * the dirty flag.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public class ImageTitleSubtitleItemBinding extends ImageTitleSubtitleRowBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is kept for the ConstraintLayout root, which is why the array size is 5 for four IDs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_separator, 1);
    sViewsWithIds.put(R.id.sender_name_tv, 2);
    sViewsWithIds.put(R.id.file_icon_iv, 3);
    sViewsWithIds.put(R.id.file_tv, 4);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ImageTitleSubtitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
        sViewsWithIds));
  }

  private ImageTitleSubtitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: icon takes slot 3 (file icon), title takes slot 4 (file
    // name), divider takes slot 1 (separator) and subtitle takes slot 2 (sender name).
    super(bindingComponent, root, 0, (ImageView) bindings[3], (RTLHandlingTextView) bindings[4], (View) bindings[1], (RTLHandlingTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
