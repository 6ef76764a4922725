/*
 * Gives typed access to one bold text view inside a LinearLayout root, either by inflating the
 * layout resource or by wrapping an existing view. Both inflate overloads end in bind, which is
 * the single place that checks the view exists.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;

public final class BoldTextItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WoowTextViewBold textView;

  private BoldTextItemBinding(LinearLayout rootView,
      WoowTextViewBold textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BoldTextItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is never attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static BoldTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bold_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoldTextItemBinding bind(View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    missingId: {
      id = R.id.label;
      WoowTextViewBold textView = ViewBindings.findChildViewById(rootView, R.id.label);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new BoldTextItemBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
