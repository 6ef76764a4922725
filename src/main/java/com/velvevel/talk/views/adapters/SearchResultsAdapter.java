package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.userprofiles.ProfileHolder;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the "search in Woow" screen (SearchInWoowLayout): one row per found profile with its
 * avatar, name and user id. getItem returns the ProfileHolder the screen hands to its listener.
 * While inactive (screen paused) the rows keep their text but avatars are not loaded;
 * notifyDataChanged redraws only while active.
 */
public class SearchResultsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<ProfileHolder> items;
    private boolean active;

    public SearchResultsAdapter(Context context, List<ProfileHolder> items) {
        this.inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public void setItems(List<ProfileHolder> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Redraws the list while active; a paused screen is redrawn on resume by the next update. */
    public void notifyDataChanged() {
        if (active) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProfileHolder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.view_groupchat_selectable_contacts_list_item, parent, false);
        AvatarImageView avatar = row.findViewById(R.id.groupchat_participants_sel_list_item_image_avatar);
        TextView name = row.findViewById(R.id.groupchat_participants_sel_list_item_text_contact_name);
        TextView label = row.findViewById(R.id.groupchat_participants_sel_list_item_text_contact_label);
        row.findViewById(R.id.groupchat_participants_sel_list_item_check).setVisibility(View.GONE);

        WoowUserProfile profile = getItem(position).getProfile();
        String id = profile != null ? profile.getUsernameWithDomain() : null;
        name.setText(profile != null ? profile.getNameToShow() : "");
        label.setText(id != null ? id : "");
        label.setVisibility(id != null ? View.VISIBLE : View.GONE);
        avatar.applyAvatarModel(new TextAvatar.TextAvatarBuilder().setText(id != null ? id : "").setEnabled(active).build());
        return row;
    }
}
