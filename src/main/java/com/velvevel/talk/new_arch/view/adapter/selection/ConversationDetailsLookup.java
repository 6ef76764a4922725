package com.velvevel.talk.new_arch.view.adapter.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.new_arch.view.adapter.SelectableConversationAdapter;

/**
 * This class allows the selection tracker to keep track of which "items" in the RecyclerView
 * were selected.
 */
public class ConversationDetailsLookup<T> extends ItemDetailsLookup<T> {

    /**
     * The recycler view that this instance is associated with
     */
    private final RecyclerView recyclerView;

    public ConversationDetailsLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the details of the item under the {@code MotionEvent},
     * {@code null} if there is no supported item there.
     */
    @Override
    public ItemDetailsLookup.ItemDetails getItemDetails(MotionEvent e) {
        //find the view under the pointer
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

        //check if we have clicked on an element,ignore otherwise
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);

            // Only these three holder types can be selected. Any other holder, or a touch on empty
            // space, yields null and the tracker ignores the event.
            if (holder instanceof SelectableConversationAdapter.ChatViewHolder) {
                // A holder type added to the adapter must also be listed here, or its rows cannot
                // be selected.
                return ((SelectableConversationAdapter.ChatViewHolder) holder).getItemDetails();
            } else if (holder instanceof SelectableConversationAdapter.GroupChatViewHolder) {
                return ((SelectableConversationAdapter.GroupChatViewHolder) holder).getItemDetails();
            } else if (holder instanceof SelectableConversationAdapter.SelectableCategoryViewHolder) {
                return ((SelectableConversationAdapter.SelectableCategoryViewHolder) holder).getItemDetails();
            }
        }
        return null;
    }
}
