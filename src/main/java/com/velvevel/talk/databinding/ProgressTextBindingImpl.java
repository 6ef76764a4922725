/*
 * Fills ProgressTextBinding from a three-slot view array. Slot 0 is the ConstraintLayout root, and
 * slots 1 and 2 come from the ids in sViewsWithIds. The constructor then clears the root's tag,
 * records this binding on the root and sets the dirty flag, which executeBindings later clears
 * without writing to any view.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tapr.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public class ProgressTextBindingImpl extends ProgressTextBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
    }
    /**
     * All bits are set at the start, so a pending binding is reported even before markAllDirty()
     * runs.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ProgressTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 covers the root at slot 0 plus the two mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ProgressTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (RTLHandlingTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings() reports pending work until executeBindings() runs.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that markAllDirty() and executeBindings() use for their
        // writes.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

}
