/*
 * Renders paged search results of four kinds, namely one-to-one chats, group chats, phone numbers
 * and category headers, and routes taps to SearchActionListener. getItemViewType numbers the kinds
 * 0 to 3 by runtime class. onCreateViewHolder and onBindViewHolder branch on the same numbers, so
 * each holder only receives its own entity type. Every holder except the category one copies the
 * adapter's listener at creation, so setListener must come before the first layout pass. Chat and
 * group rows share a pattern: an avatar tap, a row-body tap that requests info, and a hidden
 * arrow.
 */
package com.velvevel.talk.new_arch.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.AdbAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.databinding.AvatarNameBinding;
import com.velvevel.talk.databinding.ContactItemBinding;
import com.velvevel.talk.databinding.ContactRowBinding;
import com.velvevel.talk.databinding.TextOnlyBinding;
import com.velvevel.talk.new_arch.business.entity.SearchableAdbPhoneNumberDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableChatDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.entity.SearchableGroupChatDPO;
import com.velvevel.talk.new_arch.business.util.ChatTitleFormatter;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.pojos.webservice.Conversation;

public class SearchResultAdapter extends PagedListAdapter<SearchableConversation, RecyclerView.ViewHolder> {

    /**
     * Callbacks take the row key, except onChatOpened, which gets a conversation id looked up
     * through LegacyCodeUtils, and onCategoryClicked, which takes none.
     */
    public interface SearchActionListener {
        void onSelected(String id);
        void onInfoClicked(String id);
        void onChatOpened(String id);
        void onCategoryClicked();
        void onAvatarClicked(String id);
    }

    /**
     * Read only when holders are created; existing holders keep the listener they were given.
     */
    private SearchActionListener listener;

    public SearchResultAdapter() {
        super(diffCallback);
    }
    
    @Override
    public int getItemViewType(int position) {
        // The checks are tried in order, which matters only if one entity class extends another; a
        // null paging placeholder yields -1.
        SearchableConversation searchableConversation = getItem(position);
        if (searchableConversation instanceof SearchableChatDPO) return 0;
        if (searchableConversation instanceof SearchableGroupChatDPO) return 1;
        if (searchableConversation instanceof SearchableAdbPhoneNumberDPO) return 2;
        if (searchableConversation instanceof SearchableCategoryDPO) return 3;
        return -1;
    }

    public void setListener(SearchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchableConversation searchableConversation = getItem(position);
        // The type is recomputed for each branch so the holder and item casts agree with the
        // checks in getItemViewType; type -1 binds nothing.
        if (getItemViewType(position) == 0) ((ChatViewHolder)holder).bind(((SearchableChatDPO) searchableConversation));
        else if (getItemViewType(position) == 1) ((GroupChatViewHolder)holder).bind((SearchableGroupChatDPO)searchableConversation);
        else if (getItemViewType(position) == 2) ((PhoneNumberViewHolder)holder).bind((SearchableAdbPhoneNumberDPO) searchableConversation);
        else if (getItemViewType(position) == 3) ((CategoryViewHolder)holder).bind((SearchableCategoryDPO) searchableConversation);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type has its own layout: chats use ContactItemBinding, groups ContactRowBinding,
        // phone numbers AvatarNameBinding and headers TextOnlyBinding.
        if (viewType == 0)  {
            ContactItemBinding binding = ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChatViewHolder(binding, this.listener);
        }
        else if (viewType == 1) {
            ContactRowBinding binding = ContactRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GroupChatViewHolder(binding, this.listener);
        }
        else if (viewType == 2) {
            AvatarNameBinding binding = AvatarNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PhoneNumberViewHolder(binding, this.listener);
        }
        else if (viewType == 3) {
            TextOnlyBinding binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CategoryViewHolder(binding);
        }
        return null;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {

        final ContactItemBinding binding;
        private SearchActionListener listener;

        public ChatViewHolder(ContactItemBinding binding, SearchActionListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public void bind(final SearchableChatDPO item) {
            if (item != null) {
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), item.getPrimaryValue(), item.getName()));
                // The avatar is generated from the chat key, not from the display name.
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(item.getKey()).build();
                binding.avatarImage.applyAvatarModel(textAvatar);
                binding.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAvatarClicked(item.getKey());
                    }
                });

                // getFrequency is used as a drawable resource id, with 0 meaning no badge. For
                // example, a value of 0 clears both the badge image and its click listener.
                if (item.getFrequency() != 0) {
                    binding.badgeImage.setImageDrawable(binding.getRoot().getContext().getResources().getDrawable(item.getFrequency()));
                    binding.badgeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCategoryClicked();
                        }
                    });
                }
                else {
                    // Both are cleared because the holder may be recycled from a row that had a
                    // badge, which would otherwise keep its image and still fire
                    // onCategoryClicked.
                    binding.badgeImage.setImageDrawable(null);
                    binding.badgeImage.setOnClickListener(null);
                }

                // The arrow is hidden on every bind, so this layout never shows it in search
                // results.
                binding.arrowImage.setVisibility(View.GONE);

                // A tap on the row body requests info for the chat key, while a tap on the avatar
                // goes to onAvatarClicked.
                binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onInfoClicked(item.getKey());
                    }
                });
            }
        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        final TextOnlyBinding binding;

        public CategoryViewHolder(TextOnlyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final SearchableCategoryDPO item) {
            if (item != null) {
                // A null item leaves the previous header text; otherwise the secondary value is
                // localized for display.
                String titleToLocalize = item.getSecondaryValue();
                binding.textView.setText(ListUiUtils.localizeSectionTitle(binding.getRoot().getContext(), titleToLocalize));
            }
        }
    }

    static class GroupChatViewHolder extends RecyclerView.ViewHolder {

        final ContactRowBinding binding;
        private SearchActionListener listener;

        public GroupChatViewHolder(ContactRowBinding binding, SearchActionListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public void bind(final SearchableGroupChatDPO item) {
            if (item != null) {
                // An empty name falls back to the default group name string before the title is
                // formatted.
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), item.getPrimaryValue(),
                        !item.getName().equals("") ? item.getName() : itemView.getContext().getString(R.string.search_conversations_default_group_name)));
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(item.getKey()).build();
                binding.avatarImage.applyAvatarModel(textAvatar);

                binding.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The conversation is looked up when the avatar is tapped, not at bind
                        // time, so the owner check reflects its state at that moment. When the
                        // owner id is missing, a short toast appears instead of opening the chat.
                        Conversation c = LegacyCodeUtils.getChatById(item.getKey());
                        if (c.getOwnerID() != null) {
                            // The id sent comes from the looked-up Conversation rather than from
                            // the row key.
                            listener.onChatOpened(c.getConversationId());
                        }
                        else {
                            Toast.makeText(binding.getRoot().getContext(), R.string.search_conversations_group_info_not_available, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                binding.arrowImage.setVisibility(View.GONE);

                // As with one-to-one chats, the row body reports the key to onInfoClicked.
                binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onInfoClicked(item.getKey());
                    }
                });

            }
        }

    }

    static class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

        final AvatarNameBinding binding;
        private SearchActionListener listener;

        public PhoneNumberViewHolder(AvatarNameBinding binding, SearchActionListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public void bind(final SearchableAdbPhoneNumberDPO item) {
            if (item != null) {
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), item.getPrimaryValue(), item.getName()));
                // Built with no inputs, so every phone number row shows the same avatar.
                AdbAvatar avatar = new AdbAvatar.AdbAvatarBuilder().build();
                binding.avatar.applyAvatarModel(avatar);
                // The whole container is the tap target, and it reports the row key through
                // onSelected.
                binding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSelected(item.getKey());
                    }
                });
            }
        }
    }

    public static final DiffUtil.ItemCallback<SearchableConversation> diffCallback = new DiffUtil.ItemCallback<SearchableConversation>() {

        // Every field comparison is evaluated, no short-circuit.
        @Override
        public boolean areItemsTheSame(@NonNull SearchableConversation oldItem, @NonNull SearchableConversation newItem) {
            // Headers match on primary and secondary values. Every other pairing, including a
            // header against a result, compares primary value, key, name and secondary value, so a
            // change in any of them makes DiffUtil remove the old row and insert a new one.
            if (oldItem instanceof SearchableCategoryDPO && newItem instanceof SearchableCategoryDPO) {
                return oldItem.getPrimaryValue().equals(newItem.getPrimaryValue()) & oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
            }
            return oldItem.getPrimaryValue().equals(newItem.getPrimaryValue()) & oldItem.getKey().equals(newItem.getKey()) & oldItem.getName().equals(newItem.getName())
                    & oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SearchableConversation oldItem, @NonNull SearchableConversation newItem) {
            // Matched rows are rebound only when the entity's equals reports a difference.
            return newItem.equals(oldItem);
        }
    };

}
