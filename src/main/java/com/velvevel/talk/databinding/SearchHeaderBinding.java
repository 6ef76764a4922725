/*
 * Binds the search_header layout: a LinearLayout root holding a search field, its clear button,
 * the bar around them and a RecyclerView. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one that is missing. inflate inflates the layout without
 * attaching it, adds it to parent if asked, and then binds it.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;

public final class SearchHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this, which is the rootView given to bind, cast to LinearLayout.
   */
  private final LinearLayout rootLayout;

  public final WoowEditTextRegular searchField;

  public final ImageButton searchButton;

  public final RelativeLayout headerLayout;

  public final RecyclerView recyclerView;

  private SearchHeaderBinding(LinearLayout rootLayout,
      WoowEditTextRegular searchField, ImageButton searchButton,
      RelativeLayout headerLayout, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.searchField = searchField;
    this.searchButton = searchButton;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static SearchHeaderBinding bind(View rootView) {
    // on a missing view, id holds the id that was not found
    int id;
    // Each failed lookup breaks to the error path after the block. Because lookups run in order,
    // when both country_filter_search_bar and countryList are missing only
    // country_filter_search_bar is reported.
    missingId: {
      id = R.id.country_edit_text_search;
      // The field named searchField receives the view with id country_edit_text_search, and
      // searchButton receives country_edittext_clear_button.
      WoowEditTextRegular searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.country_edittext_clear_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.country_filter_search_bar;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.countryList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after all four ids are found. rootView must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new SearchHeaderBinding((LinearLayout) rootView, searchField, searchButton,
          headerLayout, recyclerView);
    }
    // getResourceName expands the failing id to its package:type/entry form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than parent, which is what
    // bind expects. The manual addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
