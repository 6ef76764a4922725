/*
 * Maps a ConstraintLayout root with a header view and a RecyclerView, wraps the header in
 * ItemMessageBinding and passes both to ChatListHeaderBinding. With no bound variables, the dirty
 * flag only tracks whether a bind pass is pending, and executeBindings just clears it.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fyber.fairbid.sdk.R;

public class ChatListHeaderBindingImpl extends ChatListHeaderBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        // back_button fills index 1 and recycler index 2; index 0 is the root.
        sViewsWithIds.put(com.velvevel.talk.R.id.recycler, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ChatListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root, the header view and the RecyclerView; a view whose id is
        // absent leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ChatListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the header row is a plain view binding, bound from its mapped view when present
        super(bindingComponent, root, 0
            , (bindings[1] != null ? ItemMessageBinding.bind((android.view.View) bindings[1]) : null)
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read, once the views are mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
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
