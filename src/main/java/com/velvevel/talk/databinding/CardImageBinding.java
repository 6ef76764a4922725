/*
 * Binds a CardView layout that holds an image, four text views and a frame container. bind checks
 * that each of the six child views exists before it builds the object, so a caller gets either a
 * binding with every view non-null or an exception naming the first missing id. inflate always
 * goes through bind, so both entry points apply the same check.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class CardImageBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView image;

  public final WoowTextViewMedium title;

  public final WoowTextViewBold caption;

  public final WoowTextViewRegular subtitle;

  public final WoowTextViewBold badge;

  public final FrameLayout container;

  private CardImageBinding(CardView rootView, ImageView image,
      WoowTextViewMedium title, WoowTextViewBold caption,
      WoowTextViewRegular subtitle, WoowTextViewBold badge,
      FrameLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.caption = caption;
    this.subtitle = subtitle;
    this.badge = badge;
    this.container = container;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static CardImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand afterwards, so the parent still supplies
    // layout params, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageBinding bind(View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing view is
    // reported. For example, if txt_go_shop is absent, id still holds that id when the block is
    // left, the message names it, and the later ids are never looked up.
    missingId: {
      id = R.id.img_logo;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.img_logo);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt_go_shop;
      WoowTextViewMedium title = ViewBindings.findChildViewById(rootView, R.id.txt_go_shop);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_label_premium;
      WoowTextViewBold caption = ViewBindings.findChildViewById(rootView, R.id.txt_label_premium);
      if (caption == null) {
        break missingId;
      }

      id = R.id.txt_max_cashback;
      WoowTextViewRegular subtitle = ViewBindings.findChildViewById(rootView, R.id.txt_max_cashback);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      WoowTextViewBold badge = ViewBindings.findChildViewById(rootView, R.id.txt_shop_name);
      if (badge == null) {
        break missingId;
      }

      id = R.id.txt_shop_name_holder;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.txt_shop_name_holder);
      if (container == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a CardView or this cast
      // throws ClassCastException.
      return new CardImageBinding((CardView) rootView, image, title, caption, subtitle, badge,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
