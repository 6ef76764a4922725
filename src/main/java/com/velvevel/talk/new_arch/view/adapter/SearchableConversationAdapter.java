/*
 * Shows paged chat, phone-number and category rows. getItemViewType picks a code from each item's
 * runtime class, and onCreateViewHolder inflates the matching binding and holder for that code.
 * onBindViewHolder then casts the item and holder back to that pair, so all three methods must
 * keep the same code for each kind. Chat and phone holders get the click listener when they are
 * created, so it must be set before the first holders are created; the adapter sets no click
 * handler on category rows.
 */
package com.velvevel.talk.new_arch.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.AdbAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.databinding.AvatarNameBinding;
import com.velvevel.talk.databinding.ContactItemBinding;
import com.velvevel.talk.databinding.TextOnlyBinding;
import com.velvevel.talk.new_arch.business.entity.SearchableAdbPhoneNumberDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableChatDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.util.ChatTitleFormatter;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;

public class SearchableConversationAdapter extends PagedListAdapter<SearchableConversation, RecyclerView.ViewHolder>
{
    /**
     * Null until setClickListener is called; each holder keeps the value it saw when it was
     * created.
     */
    private OnConversationClickListener clickListener;

    /**
     * Both callbacks receive the clicked item's key, not its displayed text.
     */
    public interface OnConversationClickListener
    {
        void onPhoneNumberClick(String phoneNumber);
        void onChatClick(String chatKey);
    }

    public SearchableConversationAdapter()
    {
        // Hands DIFF_CALLBACK to the paging adapter, which uses it to match old and new items when
        // a new list is submitted.
        super(DIFF_CALLBACK);
    }

    public static final DiffUtil.ItemCallback<SearchableConversation> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchableConversation>()
    {
        @Override
        public boolean areItemsTheSame(
                SearchableConversation oldItem, SearchableConversation newItem) {
            // Two headings are the same item when both primary and secondary values match; key and
            // name are not compared for them. A heading paired with a chat falls through to the
            // general check below.
            if(oldItem instanceof SearchableCategoryDPO && newItem instanceof SearchableCategoryDPO)
            {
                boolean sameQuery = oldItem.getPrimaryValue().equals(newItem.getPrimaryValue());
                boolean sameCategory = oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
                return sameQuery && sameCategory;
            }

            // all comparisons are evaluated before combining them
            boolean sameQuery = oldItem.getPrimaryValue().equals(newItem.getPrimaryValue());
            // For every other pair, the old item's primary value, key, name and secondary value
            // must be non-null, since equals is called on each.
            boolean sameKey = oldItem.getKey().equals(newItem.getKey());
            boolean sameName = oldItem.getName().equals(newItem.getName());
            boolean sameCategory = oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
            return sameQuery && sameKey && sameName && sameCategory;
        }

        @Override
        public boolean areContentsTheSame(
                SearchableConversation oldItem, SearchableConversation newItem) {
            // Depends on how the item classes define equals.
            return newItem.equals(oldItem);
        }
    };

    /**
     * A null item, such as the paging library's placeholder for an unloaded position, matches no
     * check and yields -1.
     */
    @Override
    public int getItemViewType(int position) {

        // 0 = chat row, 1 = phone number, 2 = category title, -1 = unknown
        SearchableConversation conversationWrapper = getItem(position);
        if (conversationWrapper instanceof SearchableChatDPO) {
            return 0;
        } else if (conversationWrapper instanceof SearchableAdbPhoneNumberDPO) {
            return 1;
        } else if(conversationWrapper instanceof SearchableCategoryDPO) {
            return 2;
        }

        return -1;
    }

    /**
     * Affects only holders created after the call, since holders copy the listener in their
     * constructor.
     */
    public void setClickListener(OnConversationClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SearchableConversation conversationWrapper = getItem(position);

        // Each branch recomputes the view type from the item. For -1 nothing is bound, and the
        // holder keeps its earlier content.
        if (getItemViewType(position) == 0)
        {
            ((ChatViewHolder) holder).bind((SearchableChatDPO) conversationWrapper);
        }

        else if (getItemViewType(position) == 1)
        {
            ((PhoneNumberViewHolder) holder).bind((SearchableAdbPhoneNumberDPO) conversationWrapper);
        }
        else if (getItemViewType(position) == 2)
        {
            ((CategoryViewHolder) holder).bind((SearchableCategoryDPO) conversationWrapper);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // The layout chosen for each code must match the holder cast in onBindViewHolder for the
        // same code.
        if (viewType == 0)
        {
            ContactItemBinding contactItemBinding = ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChatViewHolder(contactItemBinding, this.clickListener);
        }

        else if (viewType == 1)
        {
            AvatarNameBinding phoneNumbersNameBinding = AvatarNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PhoneNumberViewHolder(phoneNumbersNameBinding, this.clickListener);
        }
        else if (viewType == 2)
        {
            TextOnlyBinding categoryBinding = TextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CategoryViewHolder(categoryBinding);
        }

        return null;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder
    {
        final ContactItemBinding binding;
        private OnConversationClickListener clickListener;

        public ChatViewHolder(ContactItemBinding binding, OnConversationClickListener clickListener)
        {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
        }

        public void bind(SearchableChatDPO chat)
        {

            // A null chat leaves the row showing whatever it was last bound to.
            if (chat != null)
            {
                // The title combines the primary value and the chat name through
                // ChatTitleFormatter.
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), chat.getPrimaryValue(), chat.getName()));

                TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                        .setText(chat.getKey()).build();
                binding.avatarImage.applyAvatarModel(avatar);

                // Set anew on each bind, so a recycled row reports the key of the chat it
                // currently shows.
                binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onChatClick(chat.getKey());
                    }
                });
            }
        }
    }

    static class PhoneNumberViewHolder extends RecyclerView.ViewHolder
    {
        final AvatarNameBinding binding;
        private OnConversationClickListener clickListener;

        public PhoneNumberViewHolder(AvatarNameBinding binding, OnConversationClickListener clickListener)
        {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
        }

        public void bind(SearchableAdbPhoneNumberDPO phoneNumber)
        {
            if (phoneNumber != null)
            {
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), phoneNumber.getPrimaryValue(), phoneNumber.getName()));

                // Every phone row gets the same builder-made avatar, with no data from the item.
                binding.avatar.applyAvatarModel(new AdbAvatar.AdbAvatarBuilder().build());

                binding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the item's key; the shown title comes from the primary value and
                        // the name instead.
                        clickListener.onPhoneNumberClick(phoneNumber.getKey());
                    }
                });
            }
        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        final TextOnlyBinding binding;

        public CategoryViewHolder(TextOnlyBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SearchableCategoryDPO category)
        {
            if (category != null)
            {
                // The heading text is the secondary value passed through
                // ListUiUtils.localizeSectionTitle.
                binding.textView.setText(ListUiUtils.localizeSectionTitle(binding.getRoot().getContext(), category.getSecondaryValue()));
            }
        }
    }
}
