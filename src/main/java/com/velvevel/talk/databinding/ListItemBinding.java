package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velvevel.talk.R;

public class ListItemBinding extends RecyclerListBinding {
  // view ids mapped to their binding slots
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot 1 must stay the id the private constructor casts to RecyclerView. Slot 0 is reserved
    // for the root.
    viewIdMap.put(R.id.settings_list_rv, 1);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starting at -1 sets all 64 bits, so hasPendingBindings() reports the binding as dirty before invalidateAll
   * first runs.
   */
  private long dirtyFlags = -1;

  public ListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 2 is the bindings array size: slot 0 for the root plus slot 1 from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  /**
   * Narrows the flags to bit 0 under the lock, then calls requestRebind() outside it.
   */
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

  private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
