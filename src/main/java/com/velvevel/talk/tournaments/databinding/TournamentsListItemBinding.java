/*
 * Declares the binding for row_tournaments_list_item. It holds the section header views and the
 * card's image, name, participants, status, super icon, shadow and time-left views. It binds no
 * variables, so callers set the views' content directly through these fields. Both inflate methods
 * take a parent and an attach flag, and the four-argument one lets a custom binding component be
 * passed.
 */
package com.velvevel.talk.tournaments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.tournaments.R;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public abstract class TournamentsListItemBinding extends ViewDataBinding {
  public final ConstraintLayout cardContainer;

  public final ImageView gameImage;

  public final CardView gameImageCardView;

  public final TextView gameName;

  public final TextView participants;

  public final TextView sectionDesc;

  public final ImageView sectionIcon;

  public final TextView sectionTitle;

  public final View shadow;

  public final RTLHandlingTextView statusText;

  public final ImageView superIcon;

  public final TextView timeLeft;

  /**
   * Parameters go in the same order as the fields; a subclass must pass each view at its matching
   * position, since several share the TextView or ImageView type.
   */
  protected TournamentsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContainer, ImageView gameImage, CardView gameImageCardView,
      TextView gameName, TextView participants, TextView sectionDesc, ImageView sectionIcon,
      TextView sectionTitle, View shadow, RTLHandlingTextView statusText, ImageView superIcon,
      TextView timeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.gameImage = gameImage;
    this.gameImageCardView = gameImageCardView;
    this.gameName = gameName;
    this.participants = participants;
    this.sectionDesc = sectionDesc;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
    this.shadow = shadow;
    this.statusText = statusText;
    this.superIcon = superIcon;
    this.timeLeft = timeLeft;
  }

  public static TournamentsListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TournamentsListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // row view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_tournaments_list_item, root, attachToRoot, component);
  }
}
