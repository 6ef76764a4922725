/*
 * Lists phone book contacts under category headers in a RecyclerView. It is backed by a plain
 * ListAdapter, so the whole list arrives through the inherited submitList instead of being paged.
 * getItemViewType returns 0 for contacts and 1 for headers, onCreateViewHolder inflates the
 * binding for that type, and onBindViewHolder binds by the same type. Contact holders copy the
 * adapter's listener when created, so setListener should come before the first layout. Tapping a
 * contact passes its key to onContactClicked.
 */
package com.velvevel.talk.new_arch.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.PhoneNameAvatar;
import com.velvevel.talk.databinding.ContactNameBinding;
import com.velvevel.talk.databinding.TextOnlyBinding;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.entity.SearchablePhoneBookContactDPO;
import com.velvevel.talk.new_arch.business.util.ChatTitleFormatter;
import com.velvevel.talk.new_arch.business.util.ListUiUtils;

public class PhoneBookAdapter extends ListAdapter<SearchableConversation, RecyclerView.ViewHolder> {

    public interface PhoneBookListener {
        void onContactClicked(String phoneNumber);
    }

    /**
     * Read only in onCreateViewHolder; each holder keeps the value it was given at that time.
     */
    private PhoneBookListener listener;

    public PhoneBookAdapter() {
        super(diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        // A ListAdapter holds no paging placeholders, so -1 comes only from a null entry or a
        // subtype that is neither a contact nor a category.
        SearchableConversation searchableConversation = getItem(position);
        if (searchableConversation instanceof SearchablePhoneBookContactDPO) return 0;
        if (searchableConversation instanceof SearchableCategoryDPO) return 1;
        return -1;
    }

    public void setListener(PhoneBookListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchableConversation searchableDpo = getItem(position);
        // Contact rows are bound as SearchableConversation without a cast, since their bind reads
        // only interface getters.
        if (getItemViewType(position) == 0) ((PhoneBookContactViewHolder)holder).bind(searchableDpo);
        else if (getItemViewType(position) == 1) ((PhoneBookCategoryViewHolder) holder).bind((SearchableCategoryDPO) searchableDpo);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0)  {
            ContactNameBinding binding = ContactNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PhoneBookContactViewHolder(binding, listener);
        }
        else if (viewType == 1) {
            TextOnlyBinding binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PhoneBookCategoryViewHolder(binding);
        }
        return null;
    }

    static class PhoneBookContactViewHolder extends RecyclerView.ViewHolder {

        final ContactNameBinding binding;
        private PhoneBookListener listener;

        public PhoneBookContactViewHolder(ContactNameBinding binding, PhoneBookListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public void bind(final SearchableConversation item) {
            if (item != null) {
                // The title comes from ChatTitleFormatter given the primary value and the name;
                // the avatar is built from the name alone.
                binding.nameText.setText(ChatTitleFormatter.formatTitle(binding.getRoot().getContext(), item.getPrimaryValue(), item.getName()));
                PhoneNameAvatar avatar = new PhoneNameAvatar.PhoneNameAvatarBuilder().setName(item.getName()).build();
                binding.avatarImage.applyAvatarModel(avatar);
                // Replaced on each bind so a recycled row reports its current contact; the item
                // key is what reaches onContactClicked as its phoneNumber argument.
                binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onContactClicked(item.getKey());
                    }
                });
            }
        }
    }

    static class PhoneBookCategoryViewHolder extends RecyclerView.ViewHolder {

        final TextOnlyBinding binding;

        public PhoneBookCategoryViewHolder(TextOnlyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null item leaves the previous header text in place; otherwise the secondary value is
         * localized for display.
         */
        public void bind(final SearchableCategoryDPO item) {
            if (item != null) {
                String titleToLocalize = item.getSecondaryValue();
                binding.textView.setText(ListUiUtils.localizeSectionTitle(binding.getRoot().getContext(), titleToLocalize));
            }
        }
    }

    public static final DiffUtil.ItemCallback<SearchableConversation> diffCallback = new DiffUtil.ItemCallback<SearchableConversation>() {

        // Every field comparison is evaluated, no short-circuit.
        @Override
        public boolean areItemsTheSame(@NonNull SearchableConversation oldItem, @NonNull SearchableConversation newItem) {
            // Headers match on primary and secondary values.
            if (oldItem instanceof SearchableCategoryDPO && newItem instanceof SearchableCategoryDPO) {
                return oldItem.getPrimaryValue().equals(newItem.getPrimaryValue()) & oldItem.getSecondaryValue().equals(newItem.getSecondaryValue());
            }
            // Contacts here match on primary value, key and name only, leaving out the secondary
            // value. A change in that value therefore keeps the row and surfaces through
            // areContentsTheSame as a content change.
            return oldItem.getPrimaryValue().equals(newItem.getPrimaryValue()) & oldItem.getKey().equals(newItem.getKey()) & oldItem.getName().equals(newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SearchableConversation oldItem, @NonNull SearchableConversation newItem) {
            // Relies on the entity's equals to decide whether a matched row needs rebinding.
            return newItem.equals(oldItem);
        }
    };
}
