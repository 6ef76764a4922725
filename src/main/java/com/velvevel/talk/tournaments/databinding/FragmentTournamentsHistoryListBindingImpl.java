/*
 * Turns a TournamentsHistoryListState into view updates: the filter switch follows isFilterOn, the
 * spinner follows isLoading, the list shows when history has entries and nothing is loading, and
 * the empty text shows when history is empty and an error is set. setItem and markDirty set dirty
 * bits and request a rebind; executeBindings takes and clears those bits under the lock, then
 * derives extra branch bits locally to decide which state fields to read. The view model is stored
 * but plays no part in binding.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.tournaments.TournamentCodes;
import com.velvevel.talk.tournaments.model.models.Tournament2;
import com.velvevel.talk.tournaments.view.bindings.BindingAdapters;
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListState;
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModel;

import java.util.List;

public class FragmentTournamentsHistoryListBindingImpl extends FragmentTournamentsHistoryListBinding   {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table is needed because every child view carries a binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public FragmentTournamentsHistoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root at slot 0 and the four tagged children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentTournamentsHistoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order (switch 1, list 2, progress 3, text 4) follows the tags in the layout and
        // must match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[2]
            , (ProgressBar) bindings[3]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The tags only served to find views during mapping, so they are cleared once each view
        // sits in a field.
        this.enableSwitch.setTag(null);
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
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
            // Bit 0x4 is inside the mask 5 tested in executeBindings, so a full rebind refreshes
            // all four views even before any item is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable TournamentsHistoryListState Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 records an item change; OR keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(TournamentCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TournamentsHistoryListViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, because no view reads the view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter called during
            // binding leaves a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TournamentsHistoryListState item = this.item;
        boolean itemIsFilterOn = false;
        boolean itemHistoryIsEmpty = false;
        boolean itemIsLoading = false;
        boolean itemHistoryHasEntries = false;
        boolean emptyViewIsVisible = false;

        // Mask 5 is the item bit or the full-rebind bit; when neither is set, every view is left
        // as it is.
        if ((dirtyFlags & 5) != 0) {
                List<Tournament2> itemHistory = null;
                if (item != null) {
                    // read item.history
                    itemHistory = item.getHistory();
                    // read item.isLoading
                    itemIsLoading = item.isLoading();
                    // read item.isFilterOn
                    itemIsFilterOn = item.isFilterOn();
                }

                int itemHistorySize = 0;
                // A null history, like a null item, leaves isEmpty false and size 0, so it takes
                // both the "not empty" and "no entries" branches.
                if (itemHistory != null) {
                    itemHistoryIsEmpty = itemHistory.isEmpty();
                    itemHistorySize = itemHistory.size();
                }
            // Bits 64 and 32 are local branch markers for empty and non-empty history; they never
            // reach mDirtyFlags.
            if((dirtyFlags & 5) != 0) {
                if(itemHistoryIsEmpty) {
                        dirtyFlags |= 64L;
                }
                else {
                        dirtyFlags |= 32L;
                }
            }
                itemHistoryHasEntries = itemHistorySize > 0;
            // Bits 16 and 8 mark whether the history has entries; bit 16 gates the loading check
            // for the list below.
            if((dirtyFlags & 5) != 0) {
                if(itemHistoryHasEntries) {
                        dirtyFlags |= 16L;
                }
                else {
                        dirtyFlags |= 8L;
                }
            }
        }
        // the error is only looked up when the history is empty
        boolean itemHasError = (dirtyFlags & 64L) != 0 && item != null && item.getError() != null;
        // For example, 3 entries while not loading sets bits 32 and 16, so the list shows and the
        // empty text stays hidden.
        boolean listViewIsVisible = (dirtyFlags & 16L) != 0 ? !itemIsLoading : false;
        long batchFlags = dirtyFlags & 5;
        if (batchFlags != 0) {
            if (!itemHistoryHasEntries) {
                listViewIsVisible = false;
            }
            // Only an empty, non-null history can show the empty text, and then only with an
            // error: an empty list with no error hides both it and the list.
            if (itemHistoryIsEmpty) {
                emptyViewIsVisible = itemHasError;
            }
        } else {
            listViewIsVisible = false;
        }
        if (batchFlags != 0) {
            // The switch, empty text, list and spinner are set together under the same mask, so
            // they always reflect one snapshot of the item.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, itemIsFilterOn);
            BindingAdapters.setVisible(this.emptyText, emptyViewIsVisible);
            BindingAdapters.setVisible(this.recyclerView, listViewIsVisible);
            BindingAdapters.setVisible(this.progressBar, itemIsLoading);
        }
    }
}
