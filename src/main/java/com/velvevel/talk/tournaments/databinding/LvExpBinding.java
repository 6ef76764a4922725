/*
 * Binds the lvExp layout by looking up its single ExpandableListView under the given root and
 * keeping both views.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.tournaments.R;

public final class LvExpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ExpandableListView listView;

  private LvExpBinding(LinearLayout rootView, ExpandableListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block lets a missing view jump to one shared error path. The root is cast to
   * LinearLayout, so any other root type throws ClassCastException.
   */
  public static LvExpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lvExp;
      ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new LvExpBinding((LinearLayout) rootView, listView);
    }
    // Resolves the id to its resource name for the message; a missing child raises
    // NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
