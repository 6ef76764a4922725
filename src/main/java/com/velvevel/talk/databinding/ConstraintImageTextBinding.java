/*
 * Concrete data binding that fills ImageTextBinding's fields: the public constructor has
 * ViewDataBinding.mapBindings collect the root and four views placed by sViewsWithIds into a
 * five-slot array, and the private constructor hands those slots to the superclass. No variables
 * are bound, so mDirtyFlags only tracks whether a rebind is pending: invalidateAll sets it to 1
 * and requests a rebind, and executeBindings clears it to 0.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ironsource.adqualitysdk.sdk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public class ConstraintImageTextBinding extends ImageTextBinding {
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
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

    public ConstraintImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ConstraintImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: close_btn (4) becomes image, left_separator (1) divider,
        // message_tv (3) title and sender_name_tv (2) subtitle; slot 0 holds the root
        // ConstraintLayout, and 0 is the count of observed local fields.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (View) bindings[1], (WoowTextViewRegular) bindings[3], (RTLHandlingTextView) bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // view ID -> index in the bindings array
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.left_separator, 1);
        sViewsWithIds.put(R.id.sender_name_tv, 2);
        sViewsWithIds.put(R.id.message_tv, 3);
        sViewsWithIds.put(R.id.close_btn, 4);
    }
}
