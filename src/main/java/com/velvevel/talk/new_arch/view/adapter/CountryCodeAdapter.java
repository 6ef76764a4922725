/*
 * Shows a paged list of country entries, each with a primary text, a '+'-prefixed secondary text
 * and an icon, and reports the id of the tapped entry. Each holder registers itself once as its
 * row's click listener and remembers the last item bound to it. The holder is an inner class, so a
 * tap reads the adapter's listener field at that moment, and setListener may be called before or
 * after rows exist.
 */
package com.velvevel.talk.new_arch.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.databinding.RelativeImageTextBinding;
import com.velvevel.talk.new_arch.business.entity.ConversationInfo;
import com.velvevel.talk.new_arch.view.ui.fragments.SearchCountryFragment.CountrySearchListener;

public class CountryCodeAdapter extends PagedListAdapter<ConversationInfo, CountryCodeAdapter.CountryCodeViewHolder> {

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConversationInfo item;
        RelativeImageTextBinding binding;

        public CountryCodeViewHolder(RelativeImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(ConversationInfo item) {
            this.item = item;
            this.binding.primaryText.setText(item.getSubtitle());
            // The value from getAvatarUrl is shown after a leading plus sign.
            this.binding.secondaryText.setText("+" + item.getAvatarUrl());
            // getCount is used directly as a drawable resource id for the icon.
            this.binding.icon.setImageResource(item.getCount());
        }

        @Override
        public void onClick(View v) {
            // item is whatever bind stored last, so a recycled row reports its current entry;
            // while no listener is set the tap does nothing.
            if (listener !=null) listener.onQueryChanged(item.getId());
        }
    }

    public CountryCodeAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public CountryCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelativeImageTextBinding binding = RelativeImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CountryCodeViewHolder(binding);
    }

    private static DiffUtil.ItemCallback<ConversationInfo> diffCallback = new DiffUtil.ItemCallback<ConversationInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull ConversationInfo oldItem, @NonNull ConversationInfo newItem) {
            // TextUtils.equals treats two nulls as equal, so entries both lacking a subtitle and
            // getAvatarUrl value still match. For example, two entries with the same subtitle and
            // code but different ids are one row whose content changed.
            return TextUtils.equals(oldItem.getSubtitle(), newItem.getSubtitle()) && TextUtils.equals(oldItem.getAvatarUrl(), newItem.getAvatarUrl());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ConversationInfo oldItem, @NonNull ConversationInfo newItem) {
            // Only the id is compared here, since subtitle and code already matched in
            // areItemsTheSame; an entry whose icon value alone differs is not rebound.
            return TextUtils.equals(oldItem.getId(), newItem.getId());
        }
    };

    private CountrySearchListener listener;

    public void setListener(CountrySearchListener listener) {
        this.listener = listener;
    }
}
