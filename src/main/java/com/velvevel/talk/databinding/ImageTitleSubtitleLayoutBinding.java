/*
 * Concrete binding for a row with a separator, a sender name, a contact icon and a contact name.
 * mapBindings fills five slots, which feed the base's four view fields and the private root. It
 * extends ImageTitleSubtitleBinding, whose inflate targets chat_reply_contact_share_layout. It has
 * no variables, so executeBindings only resets the dirty flag.
 */
package com.velvevel.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public class ImageTitleSubtitleLayoutBinding extends ImageTitleSubtitleBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_separator, 1);
    sViewsWithIds.put(R.id.sender_name_tv, 2);
    sViewsWithIds.put(R.id.contact_icon_iv, 3);
    sViewsWithIds.put(R.id.contact_name_tv, 4);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ImageTitleSubtitleLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
        sViewsWithIds));
  }

  private ImageTitleSubtitleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // icon gets the contact icon (slot 3), title gets the contact name (slot 4), divider gets the
    // separator (slot 1) and subtitle gets the sender name (slot 2).
    super(bindingComponent, root, 0, (ImageView) bindings[3], (RTLHandlingTextView) bindings[4], (View) bindings[1], (RTLHandlingTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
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
