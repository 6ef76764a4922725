/*
 * Binds a RelativeLayout root and the medium-weight text inside it, looked up by active_call_text.
 * bind casts the root before any lookup and throws a NullPointerException naming the ID if the
 * text is absent. The top bar bindings also use it to bind their included headers.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;

public final class ToolbarTitleMediumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root layout, bound a second time as a public field.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Never null once bind returns, because a missing view aborts bind.
   */
  @NonNull
  public final WoowTextViewMedium label;

  private ToolbarTitleMediumBinding(@NonNull RelativeLayout rootView,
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
  public static ToolbarTitleMediumBinding bind(@NonNull View rootView) {
      RelativeLayout container = (RelativeLayout) rootView;

      int id = R.id.active_call_text;
    WoowTextViewMedium label = ViewBindings.findChildViewById(rootView, id);
    if(label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // The root and container are the same object, passed twice.
      return new ToolbarTitleMediumBinding(container, container, label);
  }
}
