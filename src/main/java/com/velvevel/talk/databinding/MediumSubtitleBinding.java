/*
 * Binds a RelativeLayout root and the medium-weight text inside it. bind first casts the given
 * view to RelativeLayout, so a wrong root type fails before any lookup. It then requires the
 * reconnecting_bar_text_view child and throws a NullPointerException naming that ID if it is
 * missing.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;

public final class MediumSubtitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root layout, bound a second time as a public field.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The only child looked up; it is never null once bind returns.
   */
  @NonNull
  public final WoowTextViewMedium label;

  private MediumSubtitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull WoowTextViewMedium label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumSubtitleBinding bind(@NonNull View rootView) {
      RelativeLayout container = (RelativeLayout) rootView;

      int id = R.id.reconnecting_bar_text_view;
    WoowTextViewMedium label = ViewBindings.findChildViewById(rootView, id);
    if(label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // The same RelativeLayout fills both rootView and container, so getRoot() and container
      // return one object.
      return new MediumSubtitleBinding(container, container, label);
  }
}
