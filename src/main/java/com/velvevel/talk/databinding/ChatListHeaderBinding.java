/*
 * Holds a header row's view binding and a RecyclerView, both supplied by a subclass.
 */
package com.velvevel.talk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatListHeaderBinding extends ViewDataBinding {
  protected ChatListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemMessageBinding header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  public final ItemMessageBinding header;

  @NonNull
  public final RecyclerView recyclerView;
}
