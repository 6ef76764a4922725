/*
 * Holds typed references to the tournaments footer row's views: a CardView, a header TextView and
 * a playMoreGames RTLHandlingButton. The constructor stores them once. inflate takes a parent and
 * an attach flag so the footer can be made for a list container.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.widgets.RTLHandlingButton;

public abstract class RowTournamentsFooterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewInfo;

  @NonNull
  public final TextView header;

  @NonNull
  public final RTLHandlingButton playMoreGames;

  /**
   * Stores the three views in alphabetical parameter order; the super call registers the root view
   * and a field count.
   */
  protected RowTournamentsFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewInfo, TextView header, RTLHandlingButton playMoreGames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewInfo = cardViewInfo;
    this.header = header;
    this.playMoreGames = playMoreGames;
  }

  @Deprecated
  @NonNull
  public static RowTournamentsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters, and the tree is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_tournaments_footer, root, attachToRoot, component);
  }

  @NonNull
  public static RowTournamentsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
