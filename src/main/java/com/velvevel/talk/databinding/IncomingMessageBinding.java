/*
 * A concrete data binding for the tournament reply layout, extending BaseChatBinding. The
 * constructor uses mapBindings to fill a 7-slot array: slot 0 is the ConstraintLayout root, and
 * slots 1 to 6 hold the ids in sViewsWithIds. It passes six slots in BaseChatBinding's parameter
 * order. One dirty bit tracks pending rebinds. executeBindings only clears it, since there are no
 * binding expressions.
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

public class IncomingMessageBinding extends BaseChatBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks every bit dirty until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.left_separator, 1);
        sViewsWithIds.put(R.id.sender_name_tv, 2);
        sViewsWithIds.put(R.id.tournament_icon_iv, 3);
        sViewsWithIds.put(R.id.game_name_tv, 4);
        sViewsWithIds.put(R.id.tournament_image_iv, 5);
        sViewsWithIds.put(R.id.close_btn, 6);
    }

    public IncomingMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root at index 0 plus the six mapped ids. Null means the layout has no
        // include mappings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private IncomingMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This maps onto BaseChatBinding's parameters as follows: iconImage gets close_btn (slot
        // 6), titleText gets game_name_tv (4), divider gets left_separator (1), subtitleText gets
        // sender_name_tv (2), avatarImage gets tournament_icon_iv (3) and badgeImage gets
        // tournament_image_iv (5).
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (RTLHandlingTextView) bindings[4]
            , (View) bindings[1]
            , (RTLHandlingTextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag that mapBindings used, so the hierarchy is not mapped again.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it now.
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
            // Clearing the bit is the whole bind, and afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
