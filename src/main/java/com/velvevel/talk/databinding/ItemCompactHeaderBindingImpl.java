/*
 * Maps a ConstraintLayout root and five children into a six-slot array, then passes the children
 * to ItemCompactHeaderBinding in the constructor's field order. No variables are bound;
 * mDirtyFlags only marks a pending bind pass, which invalidateAll sets and executeBindings clears.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.R;

/**
 * Data-binding implementation for chat_reply_location_layout, with five mapped children and no
 * bound variables.
 */
public class ItemCompactHeaderBindingImpl extends ItemCompactHeaderBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // barrier, title, app_icon_selected, app_icon_unselected and app_title fill indexes 1 to
        // 5; index 0 is the root.
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.app_icon_selected, 3);
        sViewsWithIds.put(R.id.app_icon_unselected, 4);
        sViewsWithIds.put(R.id.app_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1L starts every bit dirty, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemCompactHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemCompactHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // header gets index 1 (barrier), icon 3 (app_icon_selected), thumbnail 5 (app_title),
        // title 4 (app_icon_unselected) and subtitle 2 (title). A view of another type makes its
        // cast throw.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.velvevel.talk.views.customwidgets.RTLHandlingTextView) bindings[4]
            , (com.velvevel.talk.views.customwidgets.RTLHandlingTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag mapBindings relied on to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            mDirtyFlags = 0;
        }
    }
}
