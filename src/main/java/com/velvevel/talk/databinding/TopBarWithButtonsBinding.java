/*
 * Binds a TopBarLayout root with two included sub-layouts, a button, a button container and an
 * image button. bind resolves five IDs in a fixed order. Each include is found by ID and then
 * bound by its own binding class; an absent include view ends here as a NullPointerException
 * naming the include's ID. The root is cast to TopBarLayout only after every lookup succeeds, and
 * that one object fills both rootView and topBarLayout.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.TopBarLayout;

public final class TopBarWithButtonsBinding implements ViewBinding {
  @NonNull
  private final TopBarLayout rootView;

  /**
   * Binding of the active_call_bar include; its own views are reached through it.
   */
  @NonNull
  public final ToolbarTitleMediumBinding includedHeader;

  @NonNull
  public final MediumSubtitleBinding includedBody;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageButton imageButton;

  /**
   * The top bar root.
   */
  @NonNull
  public final TopBarLayout topBarLayout;

  private TopBarWithButtonsBinding(@NonNull TopBarLayout rootView,
      @NonNull ToolbarTitleMediumBinding includedHeader,
      @NonNull MediumSubtitleBinding includedBody, @NonNull Button button,
      @NonNull RelativeLayout actionLayout, @NonNull ImageButton imageButton,
      @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.includedBody = includedBody;
    this.button = button;
    this.actionLayout = actionLayout;
    this.imageButton = imageButton;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public TopBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarWithButtonsBinding bind(@NonNull View rootView) {
      int id = R.id.active_call_bar;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      // A null view becomes a null binding, so the shared check below reports the include's ID. A
      // present view that lacks the include's own child makes ToolbarTitleMediumBinding.bind throw
      // with that child's ID instead.
      ToolbarTitleMediumBinding included_layout = includedHeader == null ? null :
          ToolbarTitleMediumBinding.bind(includedHeader);
    if(included_layout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // Bound from reconnecting_bar, the same include ID that TopBarWithContentBinding uses.
      id = R.id.reconnecting_bar;
      View includedBody = ViewBindings.findChildViewById(rootView, id);
      MediumSubtitleBinding sub_title = includedBody == null ? null :
          MediumSubtitleBinding.bind(includedBody);
    if(sub_title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.topbar_gen_backButton;
    Button topBarButton = ViewBindings.findChildViewById(rootView, id);
    if(topBarButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.topbar_gen_layout;
    RelativeLayout topBarButtonContainer = ViewBindings.findChildViewById(rootView, id);
    if(topBarButtonContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.topbar_gen_MoreButton;
    ImageButton topBarImageButton = ViewBindings.findChildViewById(rootView, id);
    if(topBarImageButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // If the root is not a TopBarLayout, this cast throws ClassCastException, but only after all
      // five lookups have passed.
      TopBarLayout topBarLayout = (TopBarLayout) rootView;
      return new TopBarWithButtonsBinding(topBarLayout, included_layout, sub_title,
          topBarButton, topBarButtonContainer, topBarImageButton, topBarLayout);
  }
}
