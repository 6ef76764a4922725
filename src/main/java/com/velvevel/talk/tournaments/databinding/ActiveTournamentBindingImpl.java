/*
 * Binds the active tournament screen to a TournamentState and a TournamentViewModel. Inflated
 * views are mapped onto the TournamentDetailsBinding fields, and a dirty-bit mask records which
 * inputs changed. Each setter sets its bit, notifies observers and asks for a rebind.
 * executeBindings then takes a snapshot of the bits and writes the game name and super-badge
 * visibility from the state's tournament. The play-again and share buttons route through onClick
 * by source id to the view model, which is read only when a click happens, so clicks do nothing
 * while no view model is set.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.tournaments.BR;
import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.tournaments.generated.callback.TournamentCallbacks;

public class ActiveTournamentBindingImpl extends TournamentDetailsBinding implements
    TournamentCallbacks.OnClickHandler {
  /**
   * Gives the slot in the bindings array for each view found by id rather than by binding tag.
   * Slots 1 to 4 are found by tag, and slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.earnInfo, 5);
    sViewsWithIds.put(R.id.tournamentParticipantsList, 6);
    sViewsWithIds.put(R.id.actionButtons, 7);
  }
  /**
   * Root ScrollView from slot 0, kept only so its binding tag can be cleared.
   */
  private final ScrollView mboundView0;
  private final android.view.View.OnClickListener mPlayAgainCallback;
  private final android.view.View.OnClickListener mShareCallback;
  /**
   * Bit 0x1 marks the state, 0x2 the view model and 0x4 a full refresh. The initial -1 lasts only
   * until the constructor's invalidateAll replaces it with 4.
   */
  private long mDirtyFlags = -1;

  public ActiveTournamentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Eight slots: the root at 0, the tagged views at 1 to 4 and the three id-mapped views at 5 to
    // 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActiveTournamentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts must follow the superclass parameter order. For example slot 7 becomes actionButtons,
    // slot 3 playAgainBtn and slot 4 shareBtn; a mismatch fails with a ClassCastException or wires
    // the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[5]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[1]
        , (com.velvevel.talk.widgets.RTLHandlingTextView) bindings[2]
        , (com.velvevel.talk.widgets.RTLHandlingButton) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.velvevel.talk.widgets.RTLHandlingButton) bindings[4]
        );
    // Removes the binding tags the layout used to locate these views, freeing each view's tag for
    // other uses.
    this.gameName.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.superBadge.setTag(null);
    this.playAgainBtn.setTag(null);
    this.shareBtn.setTag(null);
    setRootTag(root);
    // Source id 1 is handled as play again and id 2 as share by the switch in onClick.
    mPlayAgainCallback = new TournamentCallbacks(this, 1);
    mShareCallback = new TournamentCallbacks(this, 2);
    // Sets bit 0x4 so the first binding pass both fills the texts and attaches the listeners.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ors: 4 matches both the 0x5 and 0x4 masks, so every step of
      // executeBindings runs.
      mDirtyFlags = 4;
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
  public void setState(com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState State) {
    this.mState = State;
    synchronized(this) {
      // The lock keeps this or from racing the snapshot-and-clear in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }
  @Override
  public void setViewModel(com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // No mask in executeBindings tests 0x2; the view model matters only when onClick reads
      // mViewModel.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears in one locked step, so a setter running during the pass leaves its bit
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String stateTournamentGameName = null;
    boolean stateTournamentIsSuperTournament = false;
    com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState state = mState;
    com.velvevel.talk.tournaments.model.models.Tournament2 stateTournament = null;

    // Mask 0x5 means the state changed or a full refresh is due. A null state or a null tournament
    // leaves the name null and the badge flag false.
    if ((dirtyFlags & 0x5L) != 0) {

      if (state != null) {
        // read state.tournament
        stateTournament = state.getTournament();
      }

      if (stateTournament != null) {
        // read state.tournament.gameName
        stateTournamentGameName = stateTournament.getGameName();
        // read state.tournament.isSuperTournament
        stateTournamentIsSuperTournament = stateTournament.getSuperTournament();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, stateTournamentGameName);
      com.velvevel.talk.tournaments.view.bindings.BindingAdapters.setVisible(this.superBadge, stateTournamentIsSuperTournament);
    }
    // Listeners are attached only on a full refresh, because the callback objects are final and
    // never change.
    if ((dirtyFlags & 0x4L) != 0) {

      this.playAgainBtn.setOnClickListener(mPlayAgainCallback);
      this.shareBtn.setOnClickListener(mShareCallback);
    }
  }
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Each case copies mViewModel into a local, so the null check and the call use the same read.
    switch(sourceId) {
      case 1: {
        com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onPlayAgainTournamentClicked();
        }
        break;
      }
      case 2: {
        com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onShareTournamentClicked();
        }
        break;
      }
    }
  }
}
