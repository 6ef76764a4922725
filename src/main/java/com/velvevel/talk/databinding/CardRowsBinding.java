/*
 * Wraps a CardView that holds three LinearLayout rows, which bind finds by id and keeps as final
 * fields. inflate creates the card from its layout and then runs the same bind check.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvevel.talk.R;

public final class CardRowsBinding implements ViewBinding {
  private final CardView rootView;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  private CardRowsBinding(CardView rootView, LinearLayout firstRow,
      LinearLayout secondRow, LinearLayout thirdRow) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static CardRowsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching is done by hand below, so
    // parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardRowsBinding bind(View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // The three rows are checked in order and the first absent one ends the block. If several are
    // missing, the exception names btn_shop_history first.
    missingId: {
      id = R.id.btn_shop_history;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, R.id.btn_shop_history);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.btn_shop_support;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, R.id.btn_shop_support);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.btn_visit_shop_website;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, R.id.btn_visit_shop_website);
      if (thirdRow == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all three lookups have
      // passed.
      return new CardRowsBinding((CardView) rootView, firstRow, secondRow, thirdRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
