/*
 * A concrete data binding for a reply-overlay layout whose root is a ConstraintLayout. The
 * constructor uses mapBindings to resolve the layout's views into a 5-slot array: slot 0 is the
 * root, and slots 1 to 4 hold the ids listed in sViewsWithIds. It passes slots 1 to 4 to the
 * superclass. A single dirty bit records whether a rebind is pending. executeBindings only clears
 * that bit, because this binding sets no values on its views.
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

public class ChatOverlayBinding extends ViewTextBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as all bits set so the binding counts as dirty before the constructor's invalidateAll
     * narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.left_separator, 1);
        sViewsWithIds.put(R.id.sender_name_tv, 2);
        sViewsWithIds.put(R.id.voice_icon_iv, 3);
        sViewsWithIds.put(R.id.voice_tv, 4);
    }

    public ChatOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size (root plus four ids). Null means the layout has no include
        // mappings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ChatOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (RTLHandlingTextView) bindings[2]
            , (ImageView) bindings[3]
            , (RTLHandlingTextView) bindings[4]
            );
        // Clearing the root tag removes the layout marker that mapBindings read, so the view is
        // not mapped a second time.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under the same lock in all three overrides, so rebind checks
        // from other threads see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings on the next frame rather than binding immediately.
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
            // No expressions to evaluate, so marking everything clean is the whole bind step, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
