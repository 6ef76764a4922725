/*
 * Fills the finished-tournament views from bound values. It shows the tournament's game name in
 * title and toggles badge visibility from its super flag. It also sends join button clicks to the
 * view model's play-again handler. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under a lock, then updates only the views whose
 * inputs changed.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.tournaments.BR;
import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.generated.callback.TournamentCallbacks;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;
import com.velvevel.talk.widgets.RTLHandlingButton;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public class FinishedTournamentBindingImpl extends FinishedTournamentBinding implements TournamentCallbacks.OnClickHandler {

  /**
   * Views located by id rather than binding tag; their ids map to bindings slots 4 and 5.
   */
  private static final SparseIntArray sViewIds = new SparseIntArray();

  static {
    sViewIds.put(R.id.earnInfo, 4);
    sViewIds.put(R.id.tournamentParticipantsList, 5);
  }

  // bit 0: viewModel, bit 1: tournament, bit 2: click listener
  private long mDirtyFlags = -1L;

  private final ScrollView mboundView0;

  /**
   * One listener instance, created once and reused on every rebind.
   */
  private final View.OnClickListener mCallback1;


  public FinishedTournamentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root ScrollView, slots 1–3 are tagged views and slots 4–5 come from sViewIds,
    // so 6 slots in all.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
  }

  private FinishedTournamentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RTLHandlingTextView) bindings[4]
        , (RTLHandlingTextView) bindings[1]
        , (RTLHandlingTextView) bindings[2]
        , (RecyclerView) bindings[5]
        , (RTLHandlingButton) bindings[3]
    );

    // Clears the layout tag used to find this view once it has been mapped.
    title.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);

    badge.setTag(null);
    joinButton.setTag(null);
    setRootTag(root);

    // Passes this as the handler with source id 1, so clicks reach onClick below.
    mCallback1 = new TournamentCallbacks(this, 1);
    // Schedules the first pass; the dirty bits it sets make title, badge and the join listener
    // bind even before any setter runs.
    invalidateAll();

  }

  public void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR, so any earlier bits are replaced by 0x4 alone.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setState(TournamentState state) {
    this.tournament = state;
    synchronized (this) {
      // Bit 1 falls inside the 0x6 mask, so the next pass refreshes title and badge.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.tournament);
    super.requestRebind();
  }

  @Override
  public void setViewModel(TournamentViewModel viewModel) {
    this.viewModel2 = viewModel;
    synchronized (this) {
      // No view reads bit 0; the view model is only read in onClick when a click happens.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from construction until the first executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so a setter called mid-pass sets fresh bits for the
      // next pass and they are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    boolean isSuper = false;
    java.lang.String gameName = null;
    com.velvevel.talk.tournaments.model.models.Tournament2 tournamentState = null;
    TournamentState state = this.tournament;
    // Mask 0x6 covers the state bit and the invalidation bit. After invalidateAll alone, 0x4 & 0x6
    // = 4, so title and badge still bind.
    long tournamentState1 = dirtyFlags & 0x6L;

    if (tournamentState1 != 0) {
      // With a null state or null tournament, gameName stays null and isSuper stays false, so the
      // title is empty and the badge is set not visible.
      if (state != null) {
        tournamentState = state.getTournament();
      }
      if (tournamentState != null) {
        // read tournament.superTournament
        isSuper = tournamentState.getSuperTournament();
        // read tournament.gameName
        gameName = tournamentState.getGameName();
      }
    }

    if (tournamentState1 != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, gameName);
      com.velvevel.talk.tournaments.view.bindings.BindingAdapters.setVisible(this.badge, isSuper);
    }
    // The listener is attached only on full invalidation, not on every state change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.joinButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Read at click time, so a later setViewModel takes effect without a rebind; with no view
    // model the click is ignored.
    TournamentViewModel viewModel = this.viewModel2;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.onPlayAgainTournamentClicked();
    }
  }
}
