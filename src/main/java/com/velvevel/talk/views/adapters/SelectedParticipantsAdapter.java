/*
 * Shows the participants already chosen for a new group chat as RecyclerView rows. Each row has a
 * text avatar from the participant's id, a name and, when a listener is given, a remove button.
 * The list is held by reference, and setUsers swaps it without notifying. refreshItems redraws
 * only while onToggled has left the adapter selectable. A remove tap reports the participant to
 * the listener; the adapter does not delete it from its own list.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.velvevel.talk.views.groupchat.GroupChatActivityAddParticipantsLayout;

import java.util.List;

/**
 * A custom adapter for displaying the selected group chat participants in the group create view
 */
public class SelectedParticipantsAdapter extends RecyclerView.Adapter<SelectedParticipantsAdapter.SelectedViewHolder> implements ToggleCallback {

    /**
     * This is the same list object the caller passed in, so outside changes appear after the next
     * notify. It must not be null, because getItemCount reads its size.
     */
    private List<Participant> users;
    private Conversation currentUser;

    private LayoutInflater inflater;

    private boolean selectable;
    private GroupChatActivityAddParticipantsLayout.ParticipantsListener itemListener;

    public SelectedParticipantsAdapter(Context context,
                                       final GroupChatActivityAddParticipantsLayout.ParticipantsListener itemListener,
                                       final List<Participant> items,
                                       final Conversation me) {

        this.itemListener = itemListener;
        this.users = items;
        this.currentUser = me;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onToggled(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Does nothing until onToggled(true); while the adapter is not selectable, changes to users
     * are not redrawn by this call.
     */
    public void refreshItems() {
        if (selectable) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedViewHolder viewHolder, int position) {

        final Participant participant = users.get(position);

        //set the avatar and name of the participant
        TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                .setText(participant.getId())
                .build();

        viewHolder.avatarView.applyAvatarModel(avatar);
        viewHolder.nameView.setText(participant.getNameToShowForSelectedGroupChatItems());

        // Without a listener the remove button is hidden, so the rows cannot be removed from here.
        if (itemListener != null) {
            viewHolder.removeButton.setVisibility(View.VISIBLE);
            // The participant is captured on each bind, so a recycled row reports the participant
            // it currently shows.
            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onParticipantRemoved(participant);
                }
            });
        } else {
            viewHolder.removeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.selected_group_chat_hoder, viewGroup, false);

        return new SelectedViewHolder(view);
    }

    /**
     * Swaps the list without calling notifyDataSetChanged.
     */
    public void setUsers(List<Participant> users) {
        this.users = users;
    }

    /**
     * Holds the avatar, name and remove-button views found in the row layout.
     */
    public class SelectedViewHolder extends RecyclerView.ViewHolder {

        public AvatarImageView avatarView;
        public WoowTextViewRegular nameView;
        public ImageButton removeButton;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = (AvatarImageView) itemView.findViewById(R.id.contactAvatar);
            nameView = (WoowTextViewRegular) itemView.findViewById(R.id.contactName);
            removeButton = (ImageButton) itemView.findViewById(R.id.removeButton);
        }
    }


}
