/*
 * Selection details for one conversation row: its adapter position and the conversation that
 * serves as its selection key.
 */
package com.velvevel.talk.new_arch.view.adapter.selection;

import android.view.MotionEvent;

import androidx.recyclerview.selection.ItemDetailsLookup;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;

public class ConversationItemDetails extends ItemDetailsLookup.ItemDetails<SearchableConversation> {

    private int position;
    private SearchableConversation conversation;

    public ConversationItemDetails(int position, SearchableConversation conversation) {
        this.position = position;
        this.conversation = conversation;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Returning true treats a touch anywhere on the row as aimed at selection, so a tap can select
     * the row without a long press.
     */
    @Override
    public boolean inSelectionHotspot(MotionEvent e) {
        return true;
    }

    /**
     * @return the conversation used as selection key of this item
     */
    @Override
    public SearchableConversation getSelectionKey() {
        return conversation;
    }
}
