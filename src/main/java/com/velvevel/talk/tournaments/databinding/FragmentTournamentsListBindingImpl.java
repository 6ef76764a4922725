/*
 * Turns a TournamentsListState into visibility of three views: the progress bar follows the
 * loading flag, the title shows when a tickets or tournaments error is set, and the list shows
 * only when both errors are null. setItem and markDirty set dirty bits and request a rebind;
 * executeBindings takes and clears them under the lock, then adds local branch bits for each
 * error's null check and uses them to combine the two errors.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.tournaments.TournamentCodes;
import com.velvevel.talk.tournaments.view.bindings.BindingAdapters;
import com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListState;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public class FragmentTournamentsListBindingImpl extends FragmentTournamentsListBinding   {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public FragmentTournamentsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root and the three tagged children; no view is found by id only.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentTournamentsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order (list 1, progress 2, title 3) follows the layout tags and must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (RTLHandlingTextView) bindings[3]
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidate all to inflate
        markDirty();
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
    public void markDirty() {
        synchronized(this) {
            // Bit 0x2 lies inside the mask 3 used in executeBindings, so a full rebind updates all
            // three views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable TournamentsListState Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 marks an item change; OR keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(TournamentCodes.CODE_ONE);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Throwable itemErrorTickets = null;
        java.lang.Throwable itemErrorTournaments = null;
        boolean itemLoading = false;
        boolean itemErrorTicketsIsNull = false;
        boolean itemErrorTournamentsNotNull = false;
        TournamentsListState item = this.item;

        // Mask 3 covers the item bit and the full-rebind bit; with neither, no view is touched.
        if ((dirtyFlags & 3) != 0) {
                if (item != null) {
                    // read item.errorTickets
                    itemErrorTickets = item.getErrorTickets();
                    // read item.errorTournaments
                    itemErrorTournaments = item.getErrorTournaments();
                    // read item.loading
                    itemLoading = item.isLoading();
                }

                // A null item leaves both errors null and loading false, which shows the list and
                // hides the title and spinner.
                itemErrorTicketsIsNull = (itemErrorTickets) == (null);
                itemErrorTournamentsNotNull = (itemErrorTournaments) != (null);
            if((dirtyFlags & 3) != 0) {
                // Bits 0x20 and 0x10 are local markers for a null and a set tickets error; they
                // never reach mDirtyFlags.
                if(itemErrorTicketsIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 3) != 0) {
                // Bits 8 and 4 mark a set and a null tournaments error.
                if(itemErrorTournamentsNotNull) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
        }
        // True only when both errors are null, using bit 0x20 for the tickets half.
        boolean itemHasNoErrors = (dirtyFlags & 0x20L) != 0 && itemErrorTournaments == null;
        // True only when the tournaments error is null and the tickets error is set, so the title
        // still shows for a tickets-only error.
        boolean itemHasTicketsError = (dirtyFlags & 4L) != 0 && itemErrorTickets != null;
        long batchFlags = dirtyFlags & 3;
        boolean titleTextIsVisible = false;
        boolean recyclerViewIsVisible = false;
        if (batchFlags != 0) {
            // the title shows when either error is set, the list only when neither is
            titleTextIsVisible = itemErrorTournamentsNotNull ? true : itemHasTicketsError;
            // For example, a tickets error with no tournaments error sets bits 0x10 and 4: the
            // title shows through the tickets case and the list hides.
            recyclerViewIsVisible = itemErrorTicketsIsNull ? itemHasNoErrors : false;
        }
        if (batchFlags != 0) {
            BindingAdapters.setVisible(this.titleText, titleTextIsVisible);
            // The spinner is driven by loading on its own, so it can show at the same time as the
            // list or the title.
            BindingAdapters.setVisible(this.progressBar, itemLoading);
            BindingAdapters.setVisible(this.recyclerView, recyclerViewIsVisible);
        }
    }
}
