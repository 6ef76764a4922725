/*
 * Wraps a view whose root is itself a ChatMessageSelectOverlay, so getRoot() and overlay return
 * the same object. There are no child lookups.
 */
package com.velvevel.talk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvevel.talk.views.customwidgets.ChatMessageSelectOverlay;

public final class ChatMessageSelectOverlayBinding implements ViewBinding {
  @NonNull
  private final ChatMessageSelectOverlay rootView;

  @NonNull
  public final ChatMessageSelectOverlay overlay;

  private ChatMessageSelectOverlayBinding(@NonNull ChatMessageSelectOverlay rootView,
      @NonNull ChatMessageSelectOverlay overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ChatMessageSelectOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageSelectOverlayBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null view is rejected here with a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ChatMessageSelectOverlay.
    ChatMessageSelectOverlay overlay = (ChatMessageSelectOverlay) rootView;

    return new ChatMessageSelectOverlayBinding((ChatMessageSelectOverlay) rootView, overlay);
  }
}
