/*
 * Builds an ImageTextBaseBinding over an existing view tree. mapBindings fills a six-slot array
 * with the root and the five ids in sViewsWithIds, and the private constructor casts the slots
 * into the superclass's parameter order. A single dirty flag, guarded by this object's lock, tells
 * the data binding runtime whether a rebind is pending.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public class ConstraintImageTextBindingImpl extends ImageTextBaseBinding  {

    /**
     * The highest slot, 5, must stay below the array size of 6 passed in the constructor, or that
     * view has no place in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_separator, 1);
        sViewsWithIds.put(R.id.sender_name_tv, 2);
        sViewsWithIds.put(R.id.voice_icon_iv, 3);
        sViewsWithIds.put(R.id.voice_tv, 4);
        sViewsWithIds.put(R.id.close_btn, 5);
    }
    private long dirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ConstraintImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ConstraintImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 comes first because ImageTextBaseBinding takes imageView as its first view
        // argument; slots 1 to 4 follow in order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (View) bindings[1]
            , (RTLHandlingTextView) bindings[2]
            , (ImageView) bindings[3]
            , (RTLHandlingTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings() stays true until executeBindings() clears it.
        markAllDirty();
    }

    /**
     * Runs from the constructor and can be called later to force a full rebind; the flag is
     * written under the lock, and requestRebind() runs after the lock is released.
     */
    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
