/*
 * Holds typed references to the views of the contacts_screen layout. bind works on an existing
 * RelativeLayout root, and inflate inflates the layout and then binds it. bind looks up each
 * required id in a fixed order inside a labeled block. The first id it cannot find breaks out, is
 * turned into a resource name and is reported in a NullPointerException, so bind either returns a
 * binding with all fields set or returns nothing. Two ids point at included layouts, which are
 * wrapped in their own binding classes before being stored.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class ContactsScreenBinding implements ViewBinding {
  /**
   * This is the rootView given to bind, cast to RelativeLayout, and getRoot returns it.
   */
  private final RelativeLayout rootLayout;

  public final LinearLayout contentLayout;

  public final FrameLayout progressFrame;

  /**
   * Holds the binding over the included view with id progress_bar_shops, not the view itself.
   */
  public final LoadingSpinnerBinding includedHeader;

  /**
   * Holds the binding over the included view with id rl_msg_upgrade.
   */
  public final ImageRegularBoldTextBinding includedFooter;

  public final LinearLayout listContainer;

  public final RelativeLayout emptyLayout;

  public final View divider;

  public final RecyclerView recyclerView;

  public final FrameLayout overlayFrame;

  public final SearchView searchView;

  public final WoowTextViewRegular titleText;

  public final WoowTextViewRegular subtitleText;

  public final WoowTextViewRegular hintText;

  public final WoowTextViewMedium badgeText;

  private ContactsScreenBinding(RelativeLayout rootLayout,
      LinearLayout contentLayout, FrameLayout progressFrame,
      LoadingSpinnerBinding includedHeader,
      ImageRegularBoldTextBinding includedFooter, LinearLayout listContainer,
      RelativeLayout emptyLayout, View divider,
      RecyclerView recyclerView, FrameLayout overlayFrame,
      SearchView searchView, WoowTextViewRegular titleText,
      WoowTextViewRegular subtitleText, WoowTextViewRegular hintText,
      WoowTextViewMedium badgeText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.progressFrame = progressFrame;
    this.includedHeader = includedHeader;
    this.includedFooter = includedFooter;
    this.listContainer = listContainer;
    this.emptyLayout = emptyLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.overlayFrame = overlayFrame;
    this.searchView = searchView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.badgeText = badgeText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ContactsScreenBinding bind(View rootView) {
    // on a missing view, id holds the id that was not found
    int id;
    // Breaking out of this block skips the return and falls through to the error path. Lookups run
    // in field order, so only the first missing id is named. For example, if both
    // shops_recycler_view and txt_shop_now are absent, the message names shops_recycler_view.
    missingId: {
      id = R.id.all_cashbacks_items_holder;
      // findChildViewById returns null when no view below rootView has the id. Its generic result
      // is cast to the declared type at assignment, so a view of another class throws
      // ClassCastException here instead of breaking out.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_message_holder;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.progress_bar_shops;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The included view becomes the root passed to LoadingSpinnerBinding.bind, and that binding,
      // not the raw view, is what the field stores.
      LoadingSpinnerBinding includedHeader_ = LoadingSpinnerBinding.bind(includedHeader);

      id = R.id.rl_msg_upgrade;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // Likewise, the rl_msg_upgrade view is wrapped by ImageRegularBoldTextBinding.bind before it
      // is stored.
      ImageRegularBoldTextBinding includedFooter_ = ImageRegularBoldTextBinding.bind(includedFooter);

      id = R.id.shop_details_all_cashbacks_holder;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.shop_details_holder;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.shops_dummy_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shops_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shops_search_holder;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.shops_search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txt_all_cashbacks_title;
      WoowTextViewRegular titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_default_shop_list_error;
      WoowTextViewRegular subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txt_searched_shop_list_no_results;
      WoowTextViewRegular hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.txt_shop_now;
      WoowTextViewMedium badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast needs rootView to be a
      // RelativeLayout.
      return new ContactsScreenBinding((RelativeLayout) rootView, contentLayout, progressFrame,
          includedHeader_, includedFooter_, listContainer, emptyLayout, divider, recyclerView,
          overlayFrame, searchView, titleText, subtitleText, hintText, badgeText);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContactsScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent but returns the
    // new root instead of parent, so bind gets the layout's own root. Attaching is then done by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contacts_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
