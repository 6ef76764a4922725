/*
 * A concrete data binding for the sticker reply layout, extending ImagesTextBinding. The
 * constructor uses mapBindings to fill a 7-slot array: slot 0 is the ConstraintLayout root, and
 * slots 1 to 6 hold the ids in sViewsWithIds. It passes slots 1 to 6 to the superclass
 * constructor. A single dirty bit marks a pending rebind. executeBindings only clears it, because
 * nothing is bound to the views.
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

public class OutgoingMessageBinding extends ImagesTextBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits start set, so the binding reads as dirty before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.left_separator, 1);
        sViewsWithIds.put(R.id.sender_name_tv, 2);
        sViewsWithIds.put(R.id.sticker_icon_iv, 3);
        sViewsWithIds.put(R.id.sticker_tv, 4);
        sViewsWithIds.put(R.id.sticker_image_iv, 5);
        sViewsWithIds.put(R.id.close_btn, 6);
    }

    public OutgoingMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count (root plus six ids). Null means there are no include mappings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private OutgoingMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 6, 1, 2, 3, 5, 4: close_btn, left_separator,
        // sender_name_tv, sticker_icon_iv, sticker_image_iv, sticker_tv. Which field each lands in
        // depends on the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (View) bindings[1]
            , (RTLHandlingTextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (RTLHandlingTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read so the root is not treated as unmapped.
        this.rootLayout.setTag(null);
        // Records this binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Posts the rebind instead of binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the bind; no view values are set.
            mDirtyFlags = 0;
        }
    }
}
