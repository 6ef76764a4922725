/*
 * Shows paged search results that mix chat rows and category header rows in one RecyclerView.
 * getItemViewType maps each item's runtime class to type 0 (chat) or 1 (category).
 * onCreateViewHolder inflates the binding for that type, and onBindViewHolder casts both holder
 * and item by the same type before binding. Chat holders get the adapter's listener when they are
 * created, so setListener has to be called before the list first lays out rows. diffCallback
 * decides which rows count as the same entry when a new paged list arrives.
 */
package com.velvevel.talk.new_arch.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.databinding.ContactItemBinding;
import com.velvevel.talk.databinding.TextOnlyBinding;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableChatDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.util.ChatTitleFormatter;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;

public class ChatSearchAdapter extends PagedListAdapter<SearchableConversation, RecyclerView.ViewHolder> {

    public ChatSearchAdapter() {
        // diffCallback is handed to the paging differ, which uses it to turn successive paged
        // lists into row insert, remove and change events.
        super(diffCallback);
    }

    static class ChatCategoryViewHolder extends RecyclerView.ViewHolder {

        final TextOnlyBinding binding;

        public ChatCategoryViewHolder(TextOnlyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null item leaves the view as it was; otherwise the raw secondary value goes through
         * ListUiUtils.localizeSectionTitle and the result becomes the header text.
         */
        public void bind(final SearchableCategoryDPO item) {
            if (item != null) {
                String titleToLocalize = item.getSecondaryValue();
                binding.textView.setText(ListUiUtils.localizeSectionTitle(binding.getRoot().getContext(), titleToLocalize));
            }
        }

    }

    static class ChatItemViewHolder extends RecyclerView.ViewHolder {

        final ContactItemBinding binding;
        /**
         * Captured once at construction, so later setListener calls on the adapter do not reach
         * holders that already exist.
         */
        private ChatListener listener;

        public ChatItemViewHolder(ContactItemBinding binding, ChatListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public void bind(final SearchableChatDPO item) {
            if (item != null) {
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), item.getPrimaryValue(), item.getName()));
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(item.getKey()).build();
                binding.avatarImage.applyAvatarModel(textAvatar);

                // The click listener is replaced on every bind, so a recycled row reports the key
                // of the item it shows now, not of one bound to it earlier.
                binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onChatDetailsClicked(item.getKey());
                    }
                });

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // getItem may return null for a placeholder in a paged list; null matches neither
        // instanceof check and yields -1, as does any other SearchableConversation subtype.
        SearchableConversation searchableConversation = getItem(position);
        if (searchableConversation instanceof SearchableChatDPO) return 0;
        if (searchableConversation instanceof SearchableCategoryDPO) return 1;
        return -1;
    }

    private ChatListener listener;

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchableConversation searchableConversation = getItem(position);
        // The type is recomputed from the position so each cast matches the class checked in
        // getItemViewType; rows of type -1 are left unbound.
        if (getItemViewType(position) == 0) ((ChatItemViewHolder)holder).bind(((SearchableChatDPO) searchableConversation));
        else if (getItemViewType(position) == 1) ((ChatCategoryViewHolder)holder).bind((SearchableCategoryDPO) searchableConversation);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0)  {
            ContactItemBinding binding = ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChatItemViewHolder(binding, this.listener);
        }
        else if (viewType == 1) {
            TextOnlyBinding binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChatCategoryViewHolder(binding);
        }
        return null;
    }

    public static final DiffUtil.ItemCallback<SearchableConversation> diffCallback = new DiffUtil.ItemCallback<SearchableConversation>() {

        // Every field comparison is evaluated, no short-circuit.
        @Override
        public boolean areItemsTheSame(@NonNull SearchableConversation oldItem, @NonNull SearchableConversation newItem) {
            // Two category headers are the same row when their primary and secondary values match.
            // Every other pairing, including a header against a chat, compares primary value, key,
            // name and secondary value, so a renamed chat shows as one row removed and another
            // inserted rather than an in-place change.
            if (oldItem instanceof SearchableCategoryDPO && newItem instanceof SearchableCategoryDPO) {
                return oldItem.getPrimaryValue().equals(newItem.getPrimaryValue()) & oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
            }
            return oldItem.getPrimaryValue().equals(newItem.getPrimaryValue()) & oldItem.getKey().equals(newItem.getKey()) & oldItem.getName().equals(newItem.getName())
            & oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SearchableConversation oldItem, @NonNull SearchableConversation newItem) {
            // Once two rows are matched, a rebind is skipped only when the entity's own equals
            // reports no difference.
            return newItem.equals(oldItem);
        }
    };

    /**
     * Implemented by the hosting screen; receives the key of the tapped chat row.
     */
    public interface ChatListener {
        void onChatDetailsClicked(String id);
    }
}
