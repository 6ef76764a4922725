/*
 * Shows chats, group chats and category headings in a paged list whose rows can be selected with
 * the AndroidX selection library, using the conversation object itself as the selection key.
 * getItemViewType picks a code from the item's runtime class, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder binds that holder together with the tracker's current selected
 * state. Chat and group holders remember the item they last bound, so getItemDetails can hand it,
 * with the row position, to the selection code. setSelectionTracker must be called before any chat
 * or group row is bound, because binding reads the tracker.
 */
package com.velvevel.talk.new_arch.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ContactItemBinding;
import com.velvevel.talk.databinding.ContactRowBinding;
import com.velvevel.talk.databinding.TextOnlyBinding;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableChatDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.entity.SearchableGroupChatDPO;
import com.velvevel.talk.new_arch.business.util.ChatTitleFormatter;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;
import com.velvevel.talk.new_arch.view.adapter.selection.ConversationItemDetails;

public class SelectableConversationAdapter extends PagedListAdapter<SearchableConversation, RecyclerView.ViewHolder> {

    /**
     * Same matching as in SearchableConversationAdapter: headings match on primary and secondary
     * value, and every other pair also on key and name.
     */
    public static final DiffUtil.ItemCallback<SearchableConversation> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchableConversation>() {
        @Override
        public boolean areItemsTheSame(
                SearchableConversation oldItem, SearchableConversation newItem) {
            if(oldItem instanceof SearchableCategoryDPO && newItem instanceof SearchableCategoryDPO)
            {
                boolean sameQuery = oldItem.getPrimaryValue().equals(newItem.getPrimaryValue());
                boolean sameCategory = oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
                return sameQuery && sameCategory;
            }

            // all comparisons are evaluated before combining them
            boolean sameQuery = oldItem.getPrimaryValue().equals(newItem.getPrimaryValue());
            // The old item's primary value, key, name and secondary value must be non-null here,
            // since equals is called on each.
            boolean sameKey = oldItem.getKey().equals(newItem.getKey());
            boolean sameName = oldItem.getName().equals(newItem.getName());
            boolean sameCategory = oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
            return sameQuery && sameKey && sameName && sameCategory;
        }

        @Override
        public boolean areContentsTheSame(SearchableConversation oldItem, SearchableConversation newItem) {
            // Relies on the item classes' equals.
            return newItem.equals(oldItem);
        }
    };

    /**
     * Null until setSelectionTracker is called.
     */
    private SelectionTracker<SearchableConversation> selectionTracker;

    public SelectableConversationAdapter()
    {
        super(DIFF_CALLBACK);
    }

    @Override
    public int getItemCount()
    {
        // Reports 0 while no list has been submitted, since getCurrentList is null then.
        return getCurrentList() == null ? 0 : getCurrentList().size();
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the item's int hashCode widened to long, so rows whose items hash alike get
        // the same id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {

        // 0 = chat row, 1 = group chat row, 2 = category title, -1 = unknown
        SearchableConversation conversationWrapper = getItem(position);
        if (conversationWrapper instanceof SearchableChatDPO) {
            return 0;
        } else if (conversationWrapper instanceof SearchableGroupChatDPO) {
            return 1;
        } else if (conversationWrapper instanceof SearchableCategoryDPO) {
            return 2;
        }

        return -1;
    }

    /**
     * Public access to the paged item at a position.
     */
    public SearchableConversation getConversationAt(int position)
    {
        return getItem(position);
    }

    public int indexOfConversation(SearchableConversation target)
    {
        // Finds the first item equal to target in the current list, or -1 when there is none.
        return getCurrentList().indexOf(target);
    }

    /**
     * Must be set before rows are bound; the adapter reads it only when binding chat and group
     * rows.
     */
    public void setSelectionTracker(SelectionTracker<SearchableConversation> selectionTracker)
    {
        this.selectionTracker = selectionTracker;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SearchableConversation conversationWrapper = getItem(position);

        // Selection is read per bind, so a change shows only after the row is bound again.
        if (getItemViewType(position) == 0)
        {
            ((ChatViewHolder) holder).bind((SearchableChatDPO) conversationWrapper, selectionTracker.isSelected(conversationWrapper));
        }

        else if (getItemViewType(position) == 1)
        {
            ((GroupChatViewHolder) holder).bind((SearchableGroupChatDPO) conversationWrapper, selectionTracker.isSelected(conversationWrapper));
        }
        else if (getItemViewType(position) == 2)
        {
            ((SelectableCategoryViewHolder) holder).bind((SearchableCategoryDPO) conversationWrapper);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The binding for each code must match the holder cast in onBindViewHolder.
        if (viewType == 0)
        {
            ContactItemBinding contactItemBinding = ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChatViewHolder(contactItemBinding);
        }

        else if (viewType == 1)
        {
            ContactRowBinding groupChatRowBinding = ContactRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GroupChatViewHolder(groupChatRowBinding);
        }
        else if (viewType == 2)
        {
            TextOnlyBinding categoryBinding = TextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SelectableCategoryViewHolder(categoryBinding);
        }

        return null;
    }

    /**
     * Keeps the last bound chat, which is null before the first bind, for getItemDetails.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder
    {
        final ContactItemBinding binding;
        private SearchableChatDPO chat;

        public ChatViewHolder(ContactItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SearchableChatDPO chat, boolean isSelected)
        {
            if (chat != null)
            {
                this.chat = chat;
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), chat.getPrimaryValue(), chat.getName()));

                TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                        .setText(chat.getKey()).build();
                binding.avatarImage.applyAvatarModel(avatar);

                // The arrow's activated state shows whether the chat is selected.
                binding.arrowImage.setActivated(isSelected);
            }
        }

        public ItemDetailsLookup.ItemDetails<SearchableConversation> getItemDetails()
        {
            // Pairs the current adapter position with the last bound chat. That position is
            // RecyclerView.NO_POSITION when the holder's position cannot be resolved.
            return new ConversationItemDetails(getAdapterPosition(), chat);
        }
    }

    public static class GroupChatViewHolder extends RecyclerView.ViewHolder
    {
        final ContactRowBinding binding;
        private SearchableGroupChatDPO group;

        public GroupChatViewHolder(ContactRowBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SearchableGroupChatDPO group, boolean isSelected)
        {
            if (group != null)
            {
                this.group = group;
                // An empty group name is shown as the localized default group chat name from
                // resources; any other name goes to ChatTitleFormatter unchanged.
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), group.getPrimaryValue(),
                                group.getName().equals("") ? itemView.getContext().getString(R.string.group_chat_group_chat_name)
                                        : group.getName()));

                TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                        .setText(group.getKey()).build();
                binding.avatarImage.applyAvatarModel(avatar);

                binding.arrowImage.setActivated(isSelected);
            }
        }

        public ItemDetailsLookup.ItemDetails<SearchableConversation> getItemDetails()
        {
            // Same pairing as ChatViewHolder.getItemDetails, using the last bound group.
            return new ConversationItemDetails(getAdapterPosition(), group);
        }
    }

    public static class SelectableCategoryViewHolder extends RecyclerView.ViewHolder
    {
        final TextOnlyBinding binding;
        /**
         * Last bound heading; null before the first bind.
         */
        private SearchableCategoryDPO category;

        public SelectableCategoryViewHolder(TextOnlyBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SearchableCategoryDPO category)
        {
            if (category != null)
            {
                this.category = category;
                binding.textView.setText(ListUiUtils.localizeSectionTitle(binding.getRoot().getContext(), category.getSecondaryValue()));
            }
        }

        public ItemDetailsLookup.ItemDetails<SearchableConversation> getItemDetails()
        {
            // Gives Integer.MAX_VALUE as the position instead of the adapter position, together
            // with the last bound heading.
            return new ConversationItemDetails(Integer.MAX_VALUE, category);
        }
    }
}
