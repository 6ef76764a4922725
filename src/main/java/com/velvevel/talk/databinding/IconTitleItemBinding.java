/*
 * Gives typed access to an icon, a text indicator and two text views inside a LinearLayout row,
 * created either by inflating icon_title_item or by binding an existing view. Both inflate
 * overloads lead into bind. bind looks up the four views in order and either returns a binding
 * holding all of them or throws, naming the first id not found.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tapr.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class IconTitleItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RTLHandlingTextView textView;

  public final ImageView icon;

  public final WoowTextViewRegular title;

  public final WoowTextViewMedium subtitle;

  private IconTitleItemBinding(LinearLayout rootView, RTLHandlingTextView textView,
      ImageView icon, WoowTextViewRegular title,
      WoowTextViewMedium subtitle) {
    this.rootView = rootView;
    this.textView = textView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static IconTitleItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static IconTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.icon_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IconTitleItemBinding bind(View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    missingId: {
      // Field names differ from the ids: textView is clickable_indicator, title is label and
      // subtitle is value, so search by id when tracing a view from the layout.
      id = R.id.clickable_indicator;
      RTLHandlingTextView textView = ViewBindings.findChildViewById(rootView, R.id.clickable_indicator);
      if (textView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      WoowTextViewRegular title = ViewBindings.findChildViewById(rootView, R.id.label);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      WoowTextViewMedium subtitle = ViewBindings.findChildViewById(rootView, R.id.value);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the layout's root must be a LinearLayout for
      // this cast to succeed.
      return new IconTitleItemBinding((LinearLayout) rootView, textView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
