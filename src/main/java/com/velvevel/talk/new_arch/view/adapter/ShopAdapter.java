/*
 * Shows shop items as image cards followed by a single footer row of three actions, all read from
 * a private list whose updates pass through ListDiffQueue. The adapter hands its own list to the
 * queue and registers itself as the DiffResultListener. submitList forwards new lists to the
 * queue, and onListUpdated dispatches the computed diff as this adapter's notify calls. Positions
 * below the list size are cards and the position equal to the size is the footer, which exists
 * only while the list is non-empty. The context and listener are fixed at construction and shared
 * by all holders.
 */
package com.velvevel.talk.new_arch.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvevel.talk.R;
import com.velvevel.talk.databinding.CardImageBinding;
import com.velvevel.talk.databinding.CardRowsBinding;
import com.velvevel.talk.new_arch.business.entity.shop.ShopFormatter;
import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;
import com.velvevel.talk.new_arch.view.adapter.diffutil.DiffResultListener;
import com.velvevel.talk.new_arch.view.adapter.diffutil.ListDiffQueue;
import com.velvevel.talk.new_arch.view.ui.viewlisteners.ShopItemListener;
import com.velvevel.talk.views.customwidgets.DrawableTouchListener;
import com.torlarex.commons.glide.CrossFadeFactory;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DiffResultListener<ShopItem> {

    public static class ShopFooterViewHolder extends RecyclerView.ViewHolder {

        CardRowsBinding binding;

        ShopFooterViewHolder(CardRowsBinding binding, ShopItemListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is fixed per holder; each footer row ignores taps while it is null.
            this.listener = listener;
        }

        /**
         * Called on every footer bind; each call replaces the three previous click listeners
         * rather than adding more.
         */
        void bindClicks() {
            binding.thirdRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) { listener.onConfirm(); }
                }
            });
            binding.secondRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) { listener.onCancel(); }
                }
            });
            binding.firstRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) { listener.onDismiss(); }
                }
            });
        }

        ShopItemListener listener;

    }

    public static class ShopItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set at the start of bind and passed to ShopFormatter; the click closures use the bind
         * parameter, which is the same object.
         */
        com.velvevel.talk.new_arch.business.entity.shop.ShopItem item;

        ShopItemViewHolder(CardImageBinding binding, ShopItemListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        @SuppressLint("ClickableViewAccessibility")
        void bind(@NonNull Context context, @NonNull ShopItem item) {
            this.item = item;
            // Glide loads the image from the value of getDescription into the card. The list logo
            // placeholder shows until the load finishes, and the result fades in.
            Glide.with(context).load(item.getDescription())
                    .placeholder(R.drawable.img_placeholder_list_logos)
                    .centerCrop()
                    .transition(CrossFadeFactory.crossFadeFactory())
                    .into(binding.image);
            // getEnabled is a Boolean, so null counts as false; INVISIBLE rather than GONE keeps
            // the caption's space, so every card keeps the same layout.
            binding.caption.setVisibility(item.getEnabled() != null && item.getEnabled() ? View.VISIBLE : View.INVISIBLE);
            binding.badge.setText(item.getImageUrl());
            // Only a touch on the badge's right-hand drawable selects the item, and only while a
            // listener is set.
            binding.badge.setOnTouchListener(new DrawableTouchListener(binding.badge, new DrawableTouchListener.DrawableTouchCallback() {
                @Override
                public void onDrawableTouched(DrawablePosition position) {
                    if (position == DrawablePosition.RIGHT) {
                        if (listener != null) { listener.onItemSelected(item); }
                    }
                }
            }));
            binding.subtitle.setText(ShopFormatter.formatItemDiscountText(this.item, context));
            // A tap on the title reports a purchase of this card's item.
            binding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) { listener.onItemPurchased(item); }
                }
            });
        }

        CardImageBinding binding;
        ShopItemListener listener;

    }

    private Context context;
    private ArrayList<ShopItem> items;
    private ListDiffQueue<ShopItem> differ;
    private ShopItemListener listener;

    /**
     * A null list becomes an empty one; a non-null list is copied, so later changes to the
     * caller's list do not reach the adapter.
     */
    public ShopAdapter(@NonNull Context context, @Nullable List<ShopItem> items, @Nullable ShopItemListener listener) {
        this.context = context;
        this.listener = listener;
        if (items != null) {
            this.items = new ArrayList<>(items);
        } else {
            this.items = new ArrayList<>();
        }
        // The queue receives this adapter's own list instance, the same one getItemCount and
        // onBindViewHolder read, and this adapter as the listener for diff results.
        this.differ = new ListDiffQueue<>(this.items, this);
    }

    @Override
    public void onListUpdated(List<ShopItem> items, DiffUtil.DiffResult result) {
        // Turns the diff into insert, remove, move and change notifications on this adapter, which
        // then reads rows from this.items.
        result.dispatchUpdatesTo(this);
    }

    public void submitList(List<ShopItem> items) {
        // The adapter issues notify calls only from onListUpdated, after the queue reports a
        // result.
        this.differ.submitList(items);
    }

    // A non-empty list gets one extra row for the footer.
    @Override
    public int getItemCount() {
        // For example, three items give a count of 4, with cards at positions 0 to 2 and the
        // footer at 3; an empty list gives 0, so no footer appears.
        return (this.items == null || this.items.isEmpty()) ? 0 : this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer position, equal to the list size, and type 1 marks every card.
        return (position == this.items.size()) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Card positions index items directly, since the footer comes after all of them.
        if (getItemViewType(position) == 2) {
            ((ShopFooterViewHolder) holder).bindClicks();
        } else {
            ((ShopItemViewHolder) holder).bind(this.context, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both kinds of holder receive the adapter's listener at creation.
        if (viewType == 2) {
            CardRowsBinding binding = CardRowsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ShopFooterViewHolder(binding, this.listener);
        } else {
            CardImageBinding binding = CardImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ShopItemViewHolder(binding, this.listener);
        }
    }
}
