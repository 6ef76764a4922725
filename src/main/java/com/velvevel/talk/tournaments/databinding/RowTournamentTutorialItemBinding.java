/*
 * Holds typed references to a tutorial row's views: a Space separator, subtitle and timer
 * RTLHandlingTextViews, and a tutorial ImageView. The constructor sets them once from views a
 * subclass has found. inflate takes a parent and an attach flag, so rows can be created for a
 * container without being attached to it yet.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class RowTournamentTutorialItemBinding extends ViewDataBinding {
  @NonNull
  public final Space separator;

  @NonNull
  public final RTLHandlingTextView subtitleTv;

  @NonNull
  public final RTLHandlingTextView timerTv;

  @NonNull
  public final ImageView tutorialIv;

  /**
   * Parameters come in alphabetical field order and are only stored; the super call registers the
   * root with the runtime.
   */
  protected RowTournamentTutorialItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space separator, RTLHandlingTextView subtitleTv,
      RTLHandlingTextView timerTv, ImageView tutorialIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.subtitleTv = subtitleTv;
    this.timerTv = timerTv;
    this.tutorialIv = tutorialIv;
  }

  @Deprecated
  @NonNull
  public static RowTournamentTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A list adapter would pass its parent with attach false, so layout parameters resolve against
    // it without adding the row yet.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_tournament_tutorial_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowTournamentTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
