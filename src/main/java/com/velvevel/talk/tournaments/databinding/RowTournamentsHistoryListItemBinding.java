/*
 * Holds typed references to the fifteen views of a tournament history row. These are five coin
 * images and a coinAnimationScene ConstraintLayout, earnings, rank, end and tap TextViews, a game
 * image with its CardView, a game name, a super icon, and the root ConstraintLayout. The
 * constructor sets every field once from views a subclass has found. inflate accepts a parent and
 * an attach flag, so rows can be built for a list container.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public abstract class RowTournamentsHistoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coin1;

  @NonNull
  public final ImageView coin2;

  @NonNull
  public final ImageView coin3;

  @NonNull
  public final ImageView coin4;

  @NonNull
  public final ImageView coin5;

  /**
   * A ConstraintLayout of its own, separate from rootLayout; each one comes from a different slot
   * of the mapped array.
   */
  @NonNull
  public final ConstraintLayout coinAnimationScene;

  @NonNull
  public final TextView earningsLabel;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final CardView gameImageCardView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView rankLabel;

  /**
   * Unlike the other fields, this one is the layout root itself, taken from slot 0 rather than
   * found by ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView superIcon;

  @NonNull
  public final TextView tap;

  @NonNull
  public final TextView tournamentEndLabel;

  /**
   * The fifteen parameters are in alphabetical order of field name, coin1 to tournamentEndLabel. A
   * subclass must pass its views in that order, or a swapped pair of the same type would bind the
   * wrong view without any error.
   */
  protected RowTournamentsHistoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coin1, ImageView coin2, ImageView coin3, ImageView coin4,
      ImageView coin5, ConstraintLayout coinAnimationScene, TextView earningsLabel,
      ImageView gameImage, CardView gameImageCardView, TextView gameName, TextView rankLabel,
      ConstraintLayout rootLayout, ImageView superIcon, TextView tap, TextView tournamentEndLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coinAnimationScene = coinAnimationScene;
    this.earningsLabel = earningsLabel;
    this.gameImage = gameImage;
    this.gameImageCardView = gameImageCardView;
    this.gameName = gameName;
    this.rankLabel = rankLabel;
    this.rootLayout = rootLayout;
    this.superIcon = superIcon;
    this.tap = tap;
    this.tournamentEndLabel = tournamentEndLabel;
  }

  @Deprecated
  @NonNull
  public static RowTournamentsHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's parent for layout parameters, and adds the row to it only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_tournaments_history_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowTournamentsHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
