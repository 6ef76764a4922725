/*
 * Lists blocked users as ListView rows, one per user id. Each row shows a text avatar built from
 * the matching conversation's id, that conversation's display name, a fixed detail string and a
 * remove button. getView looks up the conversation for each id through the app-wide conversation
 * manager and recycles rows through a holder kept in the row's tag. Pressing remove unblocks the
 * contact through the contact manager, deletes the id from the adapter's list and redraws the
 * rows, so the list shrinks as users are unblocked.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Marker;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

import java.util.ArrayList;

public class BlockedUserAdapter extends BaseAdapter implements ToggleCallback, Marker {

    /**
     * The constructor and setUsers store the list by reference, so removals made by the remove
     * button also appear in the caller's list. A null list gives zero rows.
     */
    private ArrayList<String> users = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;

    private boolean selectable;

    private SectionHeaderMergeAdapter parent;

    public BlockedUserAdapter(Context context, SectionHeaderMergeAdapter parent, ArrayList<String> users) {
        this.context = context;
        this.users = users;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parent = parent;
    }

    @Override
    public void onToggled(boolean selectable) {
        this.selectable = selectable;
    }

    public ArrayList<String> getUsers() {
        return users;
    }

    /**
     * Swaps the list without notifying, so call notifyDataSetChanged afterwards to redraw.
     */
    public void setUsers(ArrayList<String> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return (users == null) ? 0 : users.size();
    }

    @Override
    public Object getItem(final int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup vg) {
        final String userId = (String)getItem(position);
        final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(userId);
        // A row is reused only when its tag is a holder whose avatar view was found. Otherwise a
        // new row is inflated and its holder is built once.
        BlockedUserHolder holder = (convertView != null) ? (BlockedUserHolder)convertView.getTag() : null;

        if (holder == null || holder.avatarView == null) {
            convertView = inflater.inflate(R.layout.blocked_user_item, vg, false);

            holder = new BlockedUserHolder();
            holder.avatarView = (AvatarImageView)convertView.findViewById(R.id.blocked_user_avatar);
            holder.removeButton = (ImageView)convertView.findViewById(R.id.removeParticipantButton);
            holder.nameView = (WoowTextViewEmoji)convertView.findViewById(R.id.blocked_user_name);
            holder.detailView = (WoowTextViewEmoji)convertView.findViewById(R.id.blocked_user_detail);

            convertView.setTag(holder);
        }

        else {
            holder = (BlockedUserHolder)convertView.getTag();
        }

        TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                                          .setText(conversation.getConversationId())
                                          .build();

        holder.avatarView.applyAvatarModel(avatar);
        // userId and conversation are captured on each bind, so a recycled row's button acts on
        // the user that row currently shows. Removal is by value, so with duplicate ids only the
        // first occurrence is removed.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContainer.getInstance().getContactManager().unblockContact(conversation.getConversationId());
                users.remove(userId);
                notifyDataSetChanged();
            }
        });

        holder.nameView.setText(conversation.getDisplayName(context));
        holder.detailView.setText(context.getText(R.string.blocked_user_details));

        //center the avatar image vertically
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.avatarView.getLayoutParams();
        // The rule is applied on every bind, so both new and recycled rows keep the avatar
        // centred.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.avatarView.setLayoutParams(layoutParams);

        return convertView;
    }

    /**
     * Holds one row's child views in the row's tag, so findViewById runs only when a row is
     * inflated.
     */
    public static class BlockedUserHolder {
        AvatarImageView avatarView;
        ImageView removeButton;
        WoowTextViewEmoji nameView;
        WoowTextViewEmoji detailView;
    }
}
