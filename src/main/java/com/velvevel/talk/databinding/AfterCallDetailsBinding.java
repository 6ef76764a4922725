/*
 * Binds the after-call details layout with no bound variables. The public constructor walks the
 * inflated view tree once and collects 21 views into an array whose slots are fixed by the static
 * ID table. The private constructor passes those views to the CallScreenBinding superclass in that
 * class's own parameter order. The only state is a dirty-flag word: construction marks it dirty
 * and schedules a rebind, and executeBindings just clears it.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.kt.aftercall.utils.view.AvatarImageView;
import com.velvevel.talk.widgets.RTLHandlingTextView;

public class AfterCallDetailsBinding extends CallScreenBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root layout, so
    // the IDs use slots 1 to 20 and mapBindings is given an array size of 21.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.txt_close, 2);
    sViewsWithIds.put(R.id.btn_close, 3);
    sViewsWithIds.put(R.id.txt_contact_name, 4);
    sViewsWithIds.put(R.id.txt_call_ended, 5);
    sViewsWithIds.put(R.id.txt_call_duration, 6);
    sViewsWithIds.put(R.id.banner_container, 7);
    sViewsWithIds.put(R.id.img_contact_avatar, 8);
    sViewsWithIds.put(R.id.rate_me_layout, 9);
    sViewsWithIds.put(R.id.rate_me, 10);
    sViewsWithIds.put(R.id.ratingBarLayout, 11);
    sViewsWithIds.put(R.id.star1, 12);
    sViewsWithIds.put(R.id.star2, 13);
    sViewsWithIds.put(R.id.star3, 14);
    sViewsWithIds.put(R.id.star4, 15);
    sViewsWithIds.put(R.id.star5, 16);
    sViewsWithIds.put(R.id.txt_rating_label, 17);
    sViewsWithIds.put(R.id.thank_you_layout, 18);
    sViewsWithIds.put(R.id.thank_you_text, 19);
    sViewsWithIds.put(R.id.thank_you_button, 20);
  }

  /**
   * A nonzero value means a rebind is pending: hasPendingBindings reads it, invalidateAll sets it
   * to 1 and executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  public AfterCallDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null,
        sViewsWithIds));
  }

  private AfterCallDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes views in a different order from the slot numbers: the banner container
    // in slot 7 comes first and the rating label in slot 17 comes last. A slot whose ID
    // mapBindings did not find stays null and is passed on as null.
    super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ImageButton) bindings[3],
        (AvatarImageView) bindings[8], (RTLHandlingTextView) bindings[10], (RelativeLayout) bindings[9],
        (LinearLayout) bindings[11], (RelativeLayout) bindings[1], (ToggleButton) bindings[12],
        (ToggleButton) bindings[13], (ToggleButton) bindings[14], (ToggleButton) bindings[15],
        (ToggleButton) bindings[16], (RTLHandlingTextView) bindings[20], (RelativeLayout) bindings[18],
        (RTLHandlingTextView) bindings[19], (RTLHandlingTextView) bindings[6],
        (RTLHandlingTextView) bindings[5], (RTLHandlingTextView) bindings[2],
        (RTLHandlingTextView) bindings[4], (RTLHandlingTextView) bindings[17]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the layout tag that mapBindings used to recognise the root, before setRootTag
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
