/*
 * Maps an inflated current-user participant row onto the TournamentParticipantCurrentUserBinding
 * fields. Like the plain row it has no binding expressions. The single dirty flag only marks a
 * pending pass, which executeBindings clears, so content is set through the exposed views.
 */
package com.velvevel.talk.tournaments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvevel.talk.tournaments.R;

public class TournamentParticipantCurrentUserBindingImpl extends TournamentParticipantCurrentUserBinding  {
  /**
   * The five child views are found by id into slots 1 to 5; the root RelativeLayout is slot 0.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_avatar, 1);
    sViewsWithIds.put(R.id.user_rank, 2);
    sViewsWithIds.put(R.id.user_name, 3);
    sViewsWithIds.put(R.id.user_earnings, 4);
    sViewsWithIds.put(R.id.user_wowcoins, 5);
  }
  private final android.widget.RelativeLayout mboundView0;
  private long mDirtyFlags = -1;

  public TournamentParticipantCurrentUserBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots: the root plus five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private TournamentParticipantCurrentUserBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The order follows the superclass parameters. For example slot 3 becomes userName and slot 5
    // userWowcoins.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 keeps hasPendingBindings true until a pass runs.
      mDirtyFlags = 1;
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
  protected void executeBindings() {
    // Clears the pending flag under the lock; no view is written.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
