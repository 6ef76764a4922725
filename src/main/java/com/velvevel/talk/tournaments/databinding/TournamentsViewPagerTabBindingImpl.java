/*
 * Shows a tab's badge from a TournamentsState: the first text gets the badge count as a string and
 * is visible only when the count is above zero. setItem and markDirty set dirty bits and request a
 * rebind; executeBindings takes and clears them under the lock and updates the first text whenever
 * the item bit or the full-rebind bit is set.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.TournamentCodes;
import com.velvevel.talk.tournaments.view.bindings.BindingAdapters;
import com.velvevel.talk.tournaments.viewmodel.TournamentsState;

public class TournamentsViewPagerTabBindingImpl extends TournamentsViewPagerTabBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The second text has an id but no binding, so it sits in slot 2 after the tagged first
        // text in slot 1.
        sViewsWithIds.put(R.id.text1, 2);
    }
    private long mDirtyFlags = -1L;

    public TournamentsViewPagerTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TournamentsViewPagerTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's order: first text, second text, root.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Only the tagged views have their tags cleared; the second text was found by id.
        this.firstText.setTag(null);
        this.mRootLayout.setTag(null);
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
            // Bit 0x2 lies inside the mask 3 used below, so a full rebind sets the badge even
            // before an item is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable TournamentsState Item) {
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
        java.lang.Integer itemBadgeCount = null;
        java.lang.String itemBadgeCountToString = null;
        boolean itemBadgeCountGt0 = false;
        TournamentsState item = this.item;
        int itemBadgeCount0 = 0;

        // A null item leaves the count at 0, so the text becomes "0" and is hidden.
        if ((dirtyFlags & 3) != 0) {
                if (item != null) {
                    // read item.badgeCount
                    itemBadgeCount0 = item.getBadge();
                }
                // Boxing the int here means the null check below always passes inside this block.
                itemBadgeCount = (itemBadgeCount0);
                // read item.badgeCount > 0
                itemBadgeCountGt0 = (itemBadgeCount0) > (0);
            if (itemBadgeCount != null) {
                // read item.badgeCount.toString()
                itemBadgeCountToString = (itemBadgeCount.toString());
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The text is set before visibility, so a hidden badge still holds the latest count.
            TextViewBindingAdapter.setText(this.firstText, itemBadgeCountToString);
            BindingAdapters.setVisible(this.firstText, itemBadgeCountGt0);
        }
    }
}
