/*
 * Holds typed references to the banned-tournament row's views: a ban icon ImageView, title and
 * description TextViews, and the root CardView. The constructor sets them once from views a
 * subclass has located. inflate accepts a parent and an attach flag so the row can be built for a
 * list container.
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
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;

public abstract class RowTournamentsBannedItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banIconIv;

  @NonNull
  public final TextView bannedDescriptionTv;

  @NonNull
  public final TextView bannedTitleTv;

  /**
   * Receives slot 0 of the mapped array, which is the layout root. It therefore refers to the same
   * view the binding was created on, not to a child found by ID.
   */
  @NonNull
  public final CardView rootCardView;

  /**
   * Stores the four views as given, in alphabetical parameter order; the super call registers the
   * root view.
   */
  protected RowTournamentsBannedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView banIconIv, TextView bannedDescriptionTv,
      TextView bannedTitleTv, CardView rootCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banIconIv = banIconIv;
    this.bannedDescriptionTv = bannedDescriptionTv;
    this.bannedTitleTv = bannedTitleTv;
    this.rootCardView = rootCardView;
  }

  @Deprecated
  @NonNull
  public static RowTournamentsBannedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_tournaments_banned_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowTournamentsBannedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
