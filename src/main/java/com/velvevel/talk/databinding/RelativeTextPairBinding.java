/*
 * Wraps a RelativeLayout that holds a regular and a bold text view. inflate builds the view from
 * relative_text_pair, and bind checks that both children exist before the binding is built.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class RelativeTextPairBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final WoowTextViewRegular title;

  public final WoowTextViewBold subtitle;

  private RelativeTextPairBinding(RelativeLayout rootView,
      WoowTextViewRegular title, WoowTextViewBold subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeTextPairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.relative_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeTextPairBinding bind(View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // title is looked up first. If both ids are missing, the exception names
    // txt_all_cashbacks_item_category_names and the second lookup never runs.
    missingId: {
      id = R.id.txt_all_cashbacks_item_category_names;
      WoowTextViewRegular title = ViewBindings.findChildViewById(rootView, R.id.txt_all_cashbacks_item_category_names);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_all_cashbacks_item_value;
      WoowTextViewBold subtitle = ViewBindings.findChildViewById(rootView, R.id.txt_all_cashbacks_item_value);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only with both views found; the root must be a RelativeLayout for this cast to
      // succeed.
      return new RelativeTextPairBinding((RelativeLayout) rootView, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
