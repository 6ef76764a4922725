/*
 * Maps the stats layout's views into the superclass fields and runs an empty binding pass. Slot 0
 * is the root layout, and six text views are found by id into slots 1–6. executeBindings writes
 * nothing and only clears the dirty flag. hasPendingBindings reports true until that first pass.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.tournaments.R;

public class TournamentsStatsBindingImpl extends TournamentsStatsBinding {

    /**
     * The slot numbers 1–6 are the indices the constructor reads back.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.stat1, 1);
        sViewIds.put(R.id.stat1Name, 2);
        sViewIds.put(R.id.stat2, 3);
        sViewIds.put(R.id.stat2Name, 4);
        sViewIds.put(R.id.stat3, 5);
        sViewIds.put(R.id.stat3Name, 6);
    }

    private long mDirtyFlags = -1L;

    public TournamentsStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root layout plus six id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private TournamentsStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // this.root is the ConstraintLayout field from slot 0; the constructor parameter root, a
        // plain View, shadows it and is what setRootTag receives.
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag makes hasPendingBindings return false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
