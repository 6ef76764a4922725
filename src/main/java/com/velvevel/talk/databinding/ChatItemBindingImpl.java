/*
 * Concrete ImageTextItemBinding. Its constructor maps the view tree into an array indexed by
 * viewIdMap and passes six child views to the parent. It binds no variables, so executeBindings
 * only clears the dirty flag. markDirty sets the flag and requests a rebind, and
 * hasPendingBindings reports whether the flag is set.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.view.ui.layout.chat.GifImageHolder;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public class ChatItemBindingImpl extends ImageTextItemBinding {
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is the root, which is why
     * mapBindings is asked for 7 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.left_separator, 1);
        viewIdMap.put(R.id.sender_name_tv, 2);
        viewIdMap.put(R.id.gif_icon_iv, 3);
        viewIdMap.put(R.id.gif_tv, 4);
        viewIdMap.put(R.id.gif_image_iv, 5);
        viewIdMap.put(R.id.close_btn, 6);
    }

    public ChatItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ChatItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's parameter order: slot 6 (close_btn) becomes
        // leftImage, slot 3 (gif_icon_iv) rightImage, slot 5 gifHolder, slot 4 primaryText, slot 1
        // divider and slot 2 secondaryText.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[3], (GifImageHolder) bindings[5], (RTLHandlingTextView) bindings[4], (View) bindings[1], (RTLHandlingTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag left on the root by inflation is cleared, and setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
