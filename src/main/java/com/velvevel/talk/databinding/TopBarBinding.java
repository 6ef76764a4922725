/*
 * Binds an already built top bar whose root is a TopBarLayout. Two included bars are wrapped in
 * their own binding classes, and three plain views are kept directly. bind checks five ids in
 * order and throws a NullPointerException naming the first one missing. There is no inflate
 * method, so the hierarchy must already exist when bind is called.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.TopBarLayout;

public final class TopBarBinding implements ViewBinding {
  private final TopBarLayout rootLayout;

  /**
   * Holds the binding created over the included view with id active_call_bar.
   */
  public final ToolbarTitleMediumBinding leftBar;

  /**
   * Holds the view with id btn_back.
   */
  public final Button actionButton;

  /** Same view as actionButton (the bar's text button, e.g. "Done"). */
  public final Button closeButton;

  /**
   * Holds the binding created over the included view with id reconnecting_bar.
   */
  public final MediumSubtitleBinding rightBar;

  public final RelativeLayout contentLayout;

  public final ImageButton menuButton;

  private TopBarBinding(TopBarLayout rootLayout, ToolbarTitleMediumBinding leftBar,
      Button actionButton, MediumSubtitleBinding rightBar,
      RelativeLayout contentLayout, ImageButton menuButton) {
    this.rootLayout = rootLayout;
    this.leftBar = leftBar;
    this.actionButton = actionButton;
    this.closeButton = actionButton;
    this.rightBar = rightBar;
    this.contentLayout = contentLayout;
    this.menuButton = menuButton;
  }

  @Override
  public TopBarLayout getRoot() {
    return rootLayout;
  }

  public static TopBarBinding bind(View rootView) {
    // on a missing view, id holds the id that was not found
    int id;
    // Breaking out skips the constructor. For example, if reconnecting_bar is absent, leftBar_ has
    // already been built but is discarded, and the exception names reconnecting_bar.
    missingId: {
      id = R.id.active_call_bar;
      View leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }
      ToolbarTitleMediumBinding leftBar_ = ToolbarTitleMediumBinding.bind(leftBar);

      id = R.id.btn_back;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.reconnecting_bar;
      View rightBar = ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }
      MediumSubtitleBinding rightBar_ = MediumSubtitleBinding.bind(rightBar);

      id = R.id.topbar_gen_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.topbar_gen_MoreButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The cast runs only after all five ids were found, and it requires rootView to be a
      // TopBarLayout.
      return new TopBarBinding((TopBarLayout) rootView, leftBar_, actionButton, rightBar_,
          contentLayout, menuButton);
    }
    // The failing id is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
