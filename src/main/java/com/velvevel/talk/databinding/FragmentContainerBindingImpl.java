/*
 * Concrete FragmentContainerBinding whose only mapped child is the nav_host_fragment container. It
 * binds no variables, so executeBindings only clears the dirty flag that markDirty sets, and
 * hasPendingBindings reports that flag.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.velvevel.talk.R;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, so the binding counts as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Slot 1 holds the container and slot 0 the root, hence 2 slots in mapBindings.
        viewIdMap.put(R.id.nav_host_fragment, 1);
    }

    public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the view with this id is not a
        // FragmentContainerView.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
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
