/*
 * Binds a TopBarLayout root with two included sub-layouts, an image, a title text and a
 * LinearLayout. bind checks five IDs in order and throws a NullPointerException naming the first
 * missing one. The two includes are bound through ToolbarTitleMediumBinding and
 * MediumSubtitleBinding. FragmentTopBarContentBinding calls bind on its top bar slot, so a layout
 * change here can break that binding's construction.
 */
package com.velvevel.talk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public final class TopBarWithContentBinding implements ViewBinding {
  @NonNull
  private final TopBarLayout rootView;

  @NonNull
  public final ToolbarTitleMediumBinding includedHeader;

  /**
   * Bound from back_arrow_iv.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final MediumSubtitleBinding includedBody;

  @NonNull
  public final RTLHandlingTextView titleText;

  /**
   * Bound from topbar_gen_backButton; the view with that ID must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The top bar root.
   */
  @NonNull
  public final TopBarLayout topBarLayout;

  private TopBarWithContentBinding(@NonNull TopBarLayout rootView,
      @NonNull ToolbarTitleMediumBinding includedHeader, @NonNull ImageView logo,
      @NonNull MediumSubtitleBinding includedBody, @NonNull RTLHandlingTextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.logo = logo;
    this.includedBody = includedBody;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public TopBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarWithContentBinding bind(@NonNull View rootView) {
      int id = R.id.active_call_bar;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      // An absent view becomes a null binding, so the check below names active_call_bar. A present
      // include that lacks its text view makes the nested bind throw first, with that child's ID.
      ToolbarTitleMediumBinding included_layout = includedHeader == null ? null :
          ToolbarTitleMediumBinding.bind(includedHeader);
    if(included_layout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.back_arrow_iv;
    ImageView logo = ViewBindings.findChildViewById(rootView, id);
    if(logo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.reconnecting_bar;
      View includedBody = ViewBindings.findChildViewById(rootView, id);
      MediumSubtitleBinding sub_title = includedBody == null ? null :
          MediumSubtitleBinding.bind(includedBody);
    if(sub_title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.title_tv;
    // The lookups follow the field declaration order, so the ID reported is always the first one
    // that fails in that order.
    RTLHandlingTextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
    if(topBarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      id = R.id.topbar_gen_backButton;
    LinearLayout contentId = ViewBindings.findChildViewById(rootView, id);
    if(contentId == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // The root is cast last, so its type is checked only once every child has been found; this
      // one object fills both rootView and topBarLayout.
      TopBarLayout topBarLayout = (TopBarLayout) rootView;
      return new TopBarWithContentBinding(topBarLayout, included_layout, logo,
          sub_title, topBarTitle, contentId, topBarLayout);
  }
}
