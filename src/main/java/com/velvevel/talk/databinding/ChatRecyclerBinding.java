package com.velvevel.talk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;

/**
 * Data-binding base for the chat_recycler layout, exposing its RecyclerView.
 */
public abstract class ChatRecyclerBinding extends ViewDataBinding {
  protected ChatRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final RecyclerView recyclerView;

  @Deprecated
  public static ChatRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the layout that the mapper pairs with ChatRecyclerBindingImpl and casts the
    // result to this type, so the view must come from that layout.
    return (ChatRecyclerBinding)bind(component, view, R.layout.fragment_main_notifications_settings);
  }

  public static ChatRecyclerBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
