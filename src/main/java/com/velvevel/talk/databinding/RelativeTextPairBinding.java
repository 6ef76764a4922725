package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

/**
 * View binding for a RelativeLayout root with a required title and subtitle.
 */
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
    // Attach is false so that root is the inflated view. If attachToParent is true and parent is
    // null, the call throws at addView.
    View root = inflater.inflate(2131558413, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks title before subtitle and throws NullPointerException naming the first missing one.
   */
  public static RelativeTextPairBinding bind(View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    missingId: {
      id = 2131364454;
      WoowTextViewRegular title = ViewBindings.findChildViewById(rootView, 2131364454);
      if (title == null) {
        break missingId;
      }

      id = 2131364455;
      WoowTextViewBold subtitle = ViewBindings.findChildViewById(rootView, 2131364455);
      if (subtitle == null) {
        break missingId;
      }

      return new RelativeTextPairBinding((RelativeLayout) rootView, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
