/*
 * Binds the share dialog layout, a LinearLayout root with five TextView children, to typed fields
 * by plain ID lookup, with no observable data. inflate parses the layout and passes the root to
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when all five
 * are found. Otherwise it throws, naming the first ID it could not find.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.tournaments.R;

public final class DialogTournamentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView shareInWowBtn;

  @NonNull
  public final TextView shareOutBtn;

  @NonNull
  public final TextView titleTv;

  private DialogTournamentShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView descriptionTv, @NonNull TextView shareInWowBtn,
      @NonNull TextView shareOutBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.descriptionTv = descriptionTv;
    this.shareInWowBtn = shareInWowBtn;
    this.shareOutBtn = shareOutBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTournamentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters are not resolved against a container, and
    // the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTournamentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the returned View is the layout root and not the
    // parent. Attaching is done by hand below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_tournament_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTournamentShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // missing, so the message names exactly that view. For example, a missing share_out_btn stops
    // the search before title_tv is looked up.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.share_in_wow_btn;
      TextView shareInWowBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareInWowBtn == null) {
        break missingId;
      }

      id = R.id.share_out_btn;
      TextView shareOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOutBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be this layout's LinearLayout root; any other
      // type throws ClassCastException.
      return new DialogTournamentShareBinding((LinearLayout) rootView, cancelBtn, descriptionTv,
          shareInWowBtn, shareOutBtn, titleTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
