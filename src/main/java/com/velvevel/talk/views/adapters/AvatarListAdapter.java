/*
 * Binds each participant from an entry list view model to a row showing the display name, a text
 * avatar and an optional badge bitmap. getView inflates a row only when no recycled view is passed
 * in, and keeps the row's child views in a holder stored as its tag, so recycled rows skip the
 * lookups. Count and items are read through source.getItems() on every call.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.cache.ThumbnailProvider;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.views.EntryListViewModel;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

public class AvatarListAdapter extends BaseAdapter {

    private Context context;
    private EntryListViewModel source;
    private LayoutInflater inflater;

    public AvatarListAdapter(Context context, EntryListViewModel source) {
        this.context = context;
        // The inflater is fetched once from the context's system service and reused for every new
        // row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return source.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id follows the slot, not the participant,
        // when the list changes.
        return position;
    }

    class AvatarViewHolder {

        TextView nameView;
        AvatarImageView avatarView;
        ImageView badgeView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AvatarViewHolder holder;

        if (convertView == null){

            convertView = inflater.inflate(R.layout.item_avatar_row, parent, false);

            holder = new AvatarViewHolder();
            holder.nameView = convertView.findViewById(R.id.contact_name);
            holder.avatarView = convertView.findViewById(R.id.contact_avatar_image_view);
            holder.badgeView = convertView.findViewById(R.id.avatar_badge_view);
            // A fresh row starts with its badge hidden; it is shown only when the bound
            // participant has a badge URL.
            holder.badgeView.setVisibility(View.GONE);
            convertView.setTag(holder);

        }
        else {

            holder = (AvatarViewHolder) convertView.getTag();
        }

        // The cast expects the view model's items to be Participant instances; a null item leaves
        // the row showing whatever it held before.
        Participant p = (Participant) getItem(position);

        if (p != null){

            holder.nameView.setText(p.getNameToShow());

            // The avatar text comes from the participant id, not from the display name set above.
            TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                    .setText(p.getId())
                    .build();

            holder.avatarView.applyAvatarModel(avatar);

            if (p.getBadgeUrl() != null){
                holder.badgeView.setVisibility(View.VISIBLE);
                // The badge bitmap is returned directly by the shared thumbnail provider, so any
                // work it does to produce it happens inside getView.
                ThumbnailProvider avatarCache = AppContainer.getInstance().getThumbnailProvider();
                holder.badgeView.setImageBitmap(avatarCache.getBitmap(context, p.getBadgeUrl()));
            } else {
                // a recycled row may still show the previous participant's badge
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
