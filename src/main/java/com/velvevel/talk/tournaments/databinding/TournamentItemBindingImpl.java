/*
 * Binds one tournament card: from a TournamentState it shows the player count, finish time,
 * super-tournament arrow and loading spinner. It shows the card body only when a tournament is
 * present, the footer only when there is none but an error is set, and the title only for a
 * finished tournament with positive earnings. The constructor maps the views and wires the logo
 * click; the setters mark dirty bits and request a rebind; executeBindings takes and clears those
 * bits and turns them into view updates. A logo click calls the view model's onBackClicked.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.TournamentCodes;
import com.velvevel.talk.tournaments.generated.callback.TournamentCallbacks;
import com.velvevel.talk.tournaments.model.models.Tournament2;
import com.velvevel.talk.tournaments.model.models.TournamentStage;
import com.velvevel.talk.tournaments.view.bindings.BindingAdapters;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;
import com.velvevel.talk.widgets.RTLHandlingTextView;

/**
 * Acts as its own click handler, so the listener built in the constructor routes clicks back to
 * onClick below.
 */
public class TournamentItemBindingImpl extends FragmentTournamentBinding implements TournamentCallbacks.OnClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression. Indices 9-13 follow the tagged views at
        // 0-8 in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.centerVerticalGuide, 9);
        sViewsWithIds.put(R.id.gameImage, 10);
        sViewsWithIds.put(R.id.shadow, 11);
        sViewsWithIds.put(R.id.statusText, 12);
        sViewsWithIds.put(R.id.tournament_layout_details, 13);
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mOnClickListener;
    /**
     * Bits: 1 is the tournament state, 4 the view model, 8 a full rebind; executeBindings adds 16
     * to 128 locally as branch markers.
     */
    private long mDirtyFlags = -1L;

    public TournamentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: root at 0, tagged views 1-8, id-only views 9-13.
        // It must grow if a view is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private TournamentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order: tagged views come from
        // slots 1 to 8, and the guide, game image, shadow, status text and details frame come from
        // the id slots.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Guideline) bindings[9]
            , (RTLHandlingTextView) bindings[5]
            , (ImageView) bindings[10]
            , (RTLHandlingTextView) bindings[3]
            , (View) bindings[11]
            , (RTLHandlingTextView) bindings[12]
            , (ImageView) bindings[2]
            , (RTLHandlingTextView) bindings[4]
            , (RTLHandlingTextView) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (ProgressBar) bindings[7]
            , (FrameLayout) bindings[13]
            );
        // The tags only served to find views during mapping, so they are cleared once each view is
        // held in a field; the id-only views keep theirs.
        this.logo.setTag(null);
        this.title.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.arrow.setTag(null);
        this.info.setTag(null);
        this.footer.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new TournamentCallbacks(this, 1);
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
            // Bit 8 drives both the click wiring (mask 8) and the view updates (mask 9), so a full
            // rebind does both.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setTournament(@Nullable TournamentState Tournament) {
        this.tournament = Tournament;
        synchronized(this) {
            // Bit 1 marks a state change and falls inside mask 9, so the card views are refreshed
            // on the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(TournamentCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TournamentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 lies outside masks 8 and 9, so changing the view model updates no view;
            // onClick reads the field at click time instead.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(TournamentCodes.CODE_THREE);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter call during binding
            // leaves a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TournamentState tournament = this.tournament;
        Tournament2 tournamentTournament = null;
        boolean tournamentIsLoading = false;
        int tournamentParticipants = 0;
        int tournamentMaxParticipants = 0;
        boolean tournamentIsSuperTournament = false;
        java.lang.String tournamentTournamentFinishTimeString = null;
        boolean tournamentTournamentNotNull = false;
        boolean tournamentTournamentIsNull = false;
        boolean tournamentEarningsGtZero = false;

        // Mask 9 is the state bit or the full-rebind bit; without either, the card views keep
        // their current values.
        if ((dirtyFlags & 9) != 0) {
            if (tournament != null) {
                // read tournament.tournament
                tournamentTournament = tournament.getTournament();
                // read tournament.isLoading
                tournamentIsLoading = tournament.isLoading();
            }

            float tournamentEarnings = 0.0F;
            // With no tournament, the counts stay 0, the super flag false and the finish time
            // null, so the subtitle gets 0 of 0 and the info text is cleared.
            if (tournamentTournament != null) {
                tournamentParticipants = tournamentTournament.getParticipants();
                tournamentIsSuperTournament = tournamentTournament.getSuperTournament();
                tournamentEarnings = tournamentTournament.getEarnings();
                tournamentMaxParticipants = tournamentTournament.getMaxParticipants();
                tournamentTournamentFinishTimeString = tournamentTournament.getFinishTimeString();
            }

            tournamentTournamentNotNull = (tournamentTournament != null);
            tournamentTournamentIsNull = (tournamentTournament == null);
            // Bits 32 and 16 are local markers for a missing and a present tournament; they are
            // never stored back in mDirtyFlags.
            if((dirtyFlags & 9) != 0) {
                if(tournamentTournamentIsNull) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }
            // Bits 128 and 64 mark positive and non-positive earnings; only 128 allows the stage
            // lookup below.
            tournamentEarningsGtZero = tournamentEarnings > 0.0F;
            if((dirtyFlags & 9) != 0) {
                if(tournamentEarningsGtZero) {
                        dirtyFlags |= 128L;
                }
                else {
                        dirtyFlags |= 64L;
                }
            }
        }
        // the error is only looked up when there is no tournament
        boolean tournamentHasError = (dirtyFlags & 32L) != 0
                && tournament != null && tournament.getError() != null;
        // the stage is only looked up when there are earnings
        boolean tournamentIsFinished = (dirtyFlags & 128L) != 0
                && tournamentTournament != null
                && tournamentTournament.getUserTournamentStage() == TournamentStage.FINISHED;
        // For example, a tournament with earnings 12.5 whose user stage is FINISHED sets bits 16
        // and 128: the title and body show and the footer hides.
        long batchFlags = dirtyFlags & 9;
        boolean footerIsVisible = false;
        boolean titleIsVisible = false;
        if (batchFlags != 0) {
            // A missing tournament with an error set takes bit 32 and shows the footer while the
            // body is hidden.
            footerIsVisible = tournamentTournamentIsNull ? tournamentHasError : false;
            titleIsVisible = tournamentEarningsGtZero ? tournamentIsFinished : false;
        }
        // The listener is attached only on a full rebind, since it never changes after
        // construction.
        if ((dirtyFlags & 8) != 0) {
            this.logo.setOnClickListener(mOnClickListener);
        }
        if (batchFlags != 0) {
            BindingAdapters.setVisible(this.title, titleIsVisible);
            // Participant count, maximum and super flag are passed together, so the subtitle text
            // is formatted from all three at once.
            BindingAdapters.setPlayerCount(this.subtitle, tournamentParticipants, tournamentMaxParticipants, tournamentIsSuperTournament);
            BindingAdapters.setVisible(this.arrow, tournamentIsSuperTournament);
            TextViewBindingAdapter.setText(this.info, tournamentTournamentFinishTimeString);
            BindingAdapters.setVisible(this.footer, footerIsVisible);
            // The card body follows whether a tournament exists, not whether the state itself is
            // null.
            BindingAdapters.setVisible(this.rootLayout, tournamentTournamentNotNull);
            BindingAdapters.setVisible(this.progressBar, tournamentIsLoading);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        TournamentViewModel viewModel = this.viewModel;
        // Without a view model the click is ignored; the source id and view are not used, so any
        // click routed here means back.
        if (viewModel != null) {
            viewModel.onBackClicked();
        }
    }
}
