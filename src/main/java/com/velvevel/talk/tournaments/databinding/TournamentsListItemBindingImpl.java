/*
 * Maps the list-item layout's views into the superclass fields and runs an empty binding pass.
 * Twelve views are found by id and the root by tag. executeBindings only clears the dirty flag, so
 * nothing is written to views. The flag exists so hasPendingBindings reports true until the first
 * pass runs.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.tournaments.R;

public class TournamentsListItemBindingImpl extends TournamentsListItemBinding {

    /**
     * Each id maps to a bindings slot from 1 to 12; the constructor reads the slots back by these
     * numbers.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.section_icon, 1);
        sViewIds.put(R.id.section_title, 2);
        sViewIds.put(R.id.section_desc, 3);
        sViewIds.put(R.id.gameImageCardView, 4);
        sViewIds.put(R.id.card_container, 5);
        sViewIds.put(R.id.gameImage, 6);
        sViewIds.put(R.id.superIcon, 7);
        sViewIds.put(R.id.statusText, 8);
        sViewIds.put(R.id.shadow, 9);
        sViewIds.put(R.id.gameName, 10);
        sViewIds.put(R.id.participants, 11);
        sViewIds.put(R.id.timeLeft, 12);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public TournamentsListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: slot 0 for the root ConstraintLayout plus the 12 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewIds));
    }

    private TournamentsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the superclass parameter order. For example, cardContainer
        // comes from slot 5 and sectionIcon from slot 1, matching sViewIds.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[9]
                , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[12]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit, since there are no bound variables to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass binds nothing; it only clears the flag so hasPendingBindings turns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
