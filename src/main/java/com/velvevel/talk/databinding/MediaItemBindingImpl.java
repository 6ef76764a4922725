/*
 * Maps a ConstraintLayout root and five children into a six-slot array, then passes the children
 * to the ImageTitleDividerBinding constructor. No variables are bound, so executeBindings only
 * clears mDirtyFlags, which invalidateAll sets and hasPendingBindings reads under the instance
 * lock.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.R;

public class MediaItemBindingImpl extends ImageTitleDividerBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // barrier, title, media_item_thumbnail_selected, media_item_thumbnail_unselected and
        // media_item_duration fill indexes 1 to 5; index 0 is the root.
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.media_item_thumbnail_selected, 3);
        sViewsWithIds.put(R.id.media_item_thumbnail_unselected, 4);
        sViewsWithIds.put(R.id.media_item_duration, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1L starts every bit dirty, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public MediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in as indexes 3, 5, 4, 1 and 2, cast to ImageView, ImageView,
        // RTLHandlingTextView, View and RTLHandlingTextView. A view of another type makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.velvevel.talk.views.customwidgets.RTLHandlingTextView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.velvevel.talk.views.customwidgets.RTLHandlingTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first bind pass.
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
