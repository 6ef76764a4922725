/*
 * Concrete data binding behind TwoTextImageBinding's fields: the public constructor asks
 * ViewDataBinding.mapBindings to fill a six-slot array from the root, using sViewsWithIds to place
 * five child views by ID, and the private constructor passes the slots to the superclass. No
 * variables are bound, so mDirtyFlags only records whether a rebind is pending; invalidateAll sets
 * it and calls requestRebind, and executeBindings resets it to 0.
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

public class ConstraintTwoTextBinding extends TwoTextImageBinding {
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 so the binding counts as pending before its first executeBindings.
     */
    private long mDirtyFlags = -1;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ConstraintTwoTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ConstraintTwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapping by slot: left_separator (1) is divider, sender_name_tv (2) title, video_icon_iv
        // (3) image, video_image_iv (5) icon and video_tv (4) subtitle; slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0, (View) bindings[1], (RTLHandlingTextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[5], (RTLHandlingTextView) bindings[4]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, which here only resets
        // mDirtyFlags.
        invalidateAll();
    }

    static {
        // view ID -> index in the bindings array
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.left_separator, 1);
        sViewsWithIds.put(R.id.sender_name_tv, 2);
        sViewsWithIds.put(R.id.video_icon_iv, 3);
        sViewsWithIds.put(R.id.video_tv, 4);
        sViewsWithIds.put(R.id.video_image_iv, 5);
    }
}
