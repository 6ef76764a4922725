package com.velvevel.talk.new_arch.view.adapter.selection;

import androidx.recyclerview.selection.ItemKeyProvider;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.view.adapter.SelectableConversationAdapter;

/**
 * This class is a custom extension of {@link ItemKeyProvider} that maps conversations
 * to their adapter positions.
 */
public class ConversationKeyProvider extends ItemKeyProvider<SearchableConversation> {

    private SelectableConversationAdapter adapter;

    /**
     * @param scope A lifespan of this {@link ItemKeyProvider}; i.e. what range of contents in the adapter
     *              have stable IDs that can be used as keys.
     */
    public ConversationKeyProvider(int scope, SelectableConversationAdapter adapter) {
        super(scope);
        this.adapter = adapter;
    }

    @Override
    public SearchableConversation getKey(int position) {
        // getKey and getPosition must stay inverses of each other for every conversation the
        // adapter holds, since both read its current data.
        return adapter.getConversationAt(position);
    }

    @Override
    public int getPosition(SearchableConversation key) {
        return adapter.indexOfConversation(key);
    }
}
