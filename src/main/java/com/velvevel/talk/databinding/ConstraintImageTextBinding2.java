/*
 * Fills BaseMessageBinding's six view fields from a seven-slot array built by mapBindings, and
 * keeps the ConstraintLayout root in mboundView0. It tracks a single dirty flag for the data
 * binding runtime. The constructor runs in this order: map the views, pass them up, clear the
 * root's tag, record the binding on the root, then mark everything dirty.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public class ConstraintImageTextBinding2 extends BaseMessageBinding  {

    /**
     * Assigns slots 1 to 6 here. Slot 0 is the root, which the constructor reads as mboundView0,
     * so the array size passed to mapBindings is 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_separator, 1);
        sViewsWithIds.put(R.id.sender_name_tv, 2);
        sViewsWithIds.put(R.id.video_icon_iv, 3);
        sViewsWithIds.put(R.id.video_tv, 4);
        sViewsWithIds.put(R.id.video_image_iv, 5);
        sViewsWithIds.put(R.id.close_btn, 6);
    }
    /**
     * The initial value of -1 makes hasPendingBindings() report true from construction on.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ConstraintImageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ConstraintImageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slot 6 is passed first and
        // slot 4 last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (View) bindings[1]
            , (RTLHandlingTextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (RTLHandlingTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after it is stored, before setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings() resets the flags.
     */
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
