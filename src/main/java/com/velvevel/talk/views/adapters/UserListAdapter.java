/*
 * A ListView adapter showing one row per participant, with a text avatar from the participant's
 * id, the name with the normalized id in parentheses on a second line, and an action button. A
 * single click listener given at construction is shared by every row's action button. Each button
 * carries a UserTag whose getUserId tells the listener which participant was tapped. Rows are
 * recycled through a holder kept in the row's tag.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    /**
     * Protected so subclasses can read the rows; the list is held by reference.
     */
    protected List<Participant> users;
    private Context context;
    private View.OnClickListener actionListener;

    protected LayoutInflater inflater;

    public UserListAdapter(Context context, List<Participant> users, View.OnClickListener listener) {
        this.context = context;
        this.users = users;
        this.actionListener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setUsers(List<Participant> users) {
        // Reads the new list's size first, so a null argument throws before the field changes.
        users.size();
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int pos) {
        return users.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder viewHolder;
        // Creates a new tag on each bind, holding the id of the participant at this position.
        UserTag userTag = new UserTag();
        userTag.userId = users.get(position).getId();

        //Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_list_row, parent, false);

            viewHolder = new UserViewHolder();
            viewHolder.nameView = (WoowTextViewRegular)convertView.findViewById(R.id.userName);
            viewHolder.actionButton = (WoowButtonRegular)convertView.findViewById(R.id.actionButton);

            viewHolder.actionButton.setTag(userTag);

            viewHolder.actionButton.setOnClickListener(actionListener);

            viewHolder.avatarView = (AvatarImageView)convertView.findViewById(R.id.contactImage);
            viewHolder.avatarView.setTag(userTag);

            viewHolder.dividerView = (View)convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (UserViewHolder) convertView.getTag();
        }

        Participant participant = users.get(position);
        if (participant != null) {

            TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                    .setText(participant.getId())
                    .build();

            viewHolder.avatarView.applyAvatarModel(avatar);
        }

        // Tagged again on every bind, so the shared listener sees a recycled row's current
        // participant rather than the one the row was inflated for.
        viewHolder.actionButton.setTag(userTag);
        // For a participant named Ana, the row shows "Ana" and then the id from
        // WoowJid.normalizeNumber in parentheses on the next line.
        viewHolder.nameView.setText(users.get(position).getNameToShow() +"\n("+ WoowJid.normalizeNumber(users.get(position).getId())+")");


        return convertView;
    }

    private static class UserViewHolder {
        WoowTextViewRegular nameView;
        WoowButtonRegular actionButton;
        AvatarImageView avatarView;
        View dividerView;

    }

    /**
     * Read by the shared click listener through the clicked view's tag. userId is set only inside
     * this adapter.
     */
    public class UserTag {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
