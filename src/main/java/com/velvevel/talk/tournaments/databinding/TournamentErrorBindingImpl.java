/*
 * Binds the tournament error layout. On full invalidation it attaches one click listener to
 * endingTitle, which calls the view model's back handler. When the state changes, it passes the
 * user's tournament stage to the stage adapter for endingDescription. Setters set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under a lock and
 * updates only what the bits cover.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.tournaments.BR;
import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.generated.callback.TournamentCallbacks;
import com.velvevel.talk.tournaments.model.models.Tournament2;
import com.velvevel.talk.tournaments.model.models.TournamentStage;
import com.velvevel.talk.tournaments.view.bindings.BindingAdapters;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;

public class TournamentErrorBindingImpl extends EndingExpiredFullTournamentLayoutBinding implements TournamentCallbacks.OnClickHandler {

    /**
     * Views found by id instead of binding tag, placed in bindings slots 3 and 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.centerVerticalGuide, 3);
        sViewsWithIds.put(R.id.tournamentError, 4);
    }
    // bit 0: viewModel, bit 1: tournament, bit 2: click listener
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public TournamentErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout, slots 1–2 the tagged text views and 3–4 the
        // id-mapped views, 5 in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TournamentErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.endingTitle.setTag(null);
        this.endingDescription.setTag(null);
        setRootTag(root);
        // Source id 1; onClick ignores the id because this is the only callback.
        mCallback1 = new TournamentCallbacks(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x4 alone, which covers both the listener and the
                // stage binding on the next pass.
                mDirtyFlags = 0x4L;
        }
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
    public void setState(TournamentState state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 is within the 0x6 mask used for the stage binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TournamentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 triggers a rebind, but no view reads it; the view model is read only when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing inside the lock means updates that arrive during the pass are kept for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TournamentState state = this.state;
        // Mask 0x6 covers the state bit and the invalidation bit. For example, 0x4 after
        // construction gives 4, so the stage adapter runs even before setState.
        long tournamentDirty = dirtyFlags & 0x6L;
        TournamentStage stage = null;

        if (tournamentDirty != 0L) {
            Tournament2 tournamentModel;
            // A null state or a tournament without a model leaves stage null.
            if (state != null) {
                tournamentModel = state.getTournament();
            } else {
                tournamentModel = null;
            }
            if (tournamentModel != null) {
                stage = tournamentModel.getUserTournamentStage();
            }
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            this.endingTitle.setOnClickListener(mCallback1);
        }
        if (tournamentDirty != 0L) {
            // Called with a null stage whenever the state or its tournament is missing.
            BindingAdapters.setTournamentStage(this.endingDescription, stage);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read at click time; with no view model set the click does nothing.
        TournamentViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onBackClicked();
        }
    }
}
