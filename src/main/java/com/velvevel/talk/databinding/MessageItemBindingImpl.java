/*
 * Concrete TitleTextItemBinding. Its constructor maps three child views into a 4-slot array, with
 * slot 0 for the root, and passes them to the parent. It binds no variables, so executeBindings
 * only clears the dirty flag that markDirty sets, and hasPendingBindings reports that flag.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ironsource.adqualitysdk.sdk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public class MessageItemBindingImpl extends TitleTextItemBinding {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.left_separator, 1);
        viewIdMap.put(R.id.sender_name_tv, 2);
        viewIdMap.put(R.id.message_tv, 3);
    }

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (left_separator) becomes separator, slot 3 (message_tv) is cast to
        // WoowTextViewRegular as titleText, and slot 2 (sender_name_tv) becomes subtitleText.
        super(bindingComponent, root, 0, (View) bindings[1], (WoowTextViewRegular) bindings[3], (RTLHandlingTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
