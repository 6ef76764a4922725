/*
 * Shows conversation participants in a RecyclerView, one row each with an avatar, the name, a self
 * label, a blocked label and an action button. setContacts copies the incoming list, sorts it by
 * display name and moves the pinned contact to the front. getItemCount then exposes only the first
 * pageCount times ten entries, so callers widen the visible part through setPageCount. Row taps
 * reach the ChatViewCallbacks listener as removals and action-button taps as additions. The
 * setters replace state without notifying the adapter, so callers must trigger a refresh after
 * them.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.AdbAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.interfaces.ChatViewCallbacks;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {

    private LayoutInflater inflater;
    /**
     * Always a private copy, so later changes to the caller's list do not reach the adapter.
     */
    private ArrayList<Participant> contacts;
    /**
     * Its owner id decides both whether the action button shows and which row gets the self label.
     */
    private Conversation currentUser;
    private Context context;
    private ChatViewCallbacks listener;
    private int pageCount = 1; // number of pages of ten contacts shown
    /**
     * Moved to index 0 by setContacts unless its id matches the signed-in user's id.
     */
    private Participant pinnedContact;

    public ContactListAdapter(Context context, List<Participant> contacts, Conversation currentUser, ChatViewCallbacks listener) {
        super();

        // The constructor keeps the caller's order; only setContacts sorts and pins.
        this.contacts = new ArrayList<>(contacts);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currentUser = currentUser;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        Participant participant = contacts.get(position);

        if (participant != null) {
            // A name starting with "+" gets the generic AdbAvatar, e.g. "+1555". Any other name,
            // an empty one included, gets a text avatar built from the participant id.
            if (TextUtils.isEmpty(participant.getNameToShow()) || !participant.getNameToShow().startsWith("+")) {
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(participant.getId()).build();
                holder.avatar.applyAvatarModel(textAvatar);
            } else {
                AdbAvatar avatar = new AdbAvatar.AdbAvatarBuilder().build();
                holder.avatar.applyAvatarModel(avatar);
            }
        }

        holder.nameView.setText(participant.getNameToShow());

        try {
            // The action button shows only when the signed-in user owns the conversation. If the
            // session lookup throws TalkException, the button keeps whatever visibility the
            // recycled view had.
            if (currentUser.getOwnerID().equals(AppContainer.getInstance().getUserSession().getCurrentUser().getId())) {
                holder.actionButton.setVisibility(View.VISIBLE);
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // A fresh listener is attached on every bind so the captured participant matches the row
        // now shown.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onItemAdded(participant);
            }
        });

        // Marks the conversation owner's row, compared by exact, case-sensitive id equality.
        if (participant.getId().equals(currentUser.getOwnerID())) {
            holder.selfLabel.setVisibility(View.VISIBLE);
        } else {
            holder.selfLabel.setVisibility(View.GONE);
        }

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onItemRemoved(participant);
            }
        });

        holder.blockedLabel.setVisibility(participant.isBlocked() ? View.VISIBLE : View.GONE);

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = inflater.inflate(R.layout.cell_contact_list, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With 25 contacts and pageCount 2 this gives min(25, 20) = 20 rows; pageCount 0 shows
        // none.
        return Math.min(contacts.size(), pageCount * 10);
    }

    /**
     * Ids are positions, so they change whenever setContacts reorders the list.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    public void setCurrentUser(Conversation currentUser) {
        this.currentUser = currentUser;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setContacts(List<Participant> contacts) {
        ArrayList<Participant> participants = new ArrayList<>(contacts);
        sortByName(participants);

        try {
            // Skips pinning when the pinned id equals the signed-in user's id, ignoring case. If
            // the session lookup throws, the plain sorted order is kept.
            if (pinnedContact != null && !pinnedContact.getId().equalsIgnoreCase(AppContainer.getInstance().getUserSession().getCurrentUser().getId())) {
                // Removing first keeps the pinned contact from appearing twice; if it was not in
                // the list it is still inserted at the front.
                participants.remove(pinnedContact);
                participants.add(0, pinnedContact);
            }
        } catch (TalkException e) {
        }

        this.contacts = participants;
    }

    public void setPinnedContact(Participant pinnedContact) {
        this.pinnedContact = pinnedContact;
    }

    public void setListener(ChatViewCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Sorts in place by display name, ignoring case; a null name makes compareToIgnoreCase throw.
     */
    public void sortByName(List<Participant> participants) {

        Collections.sort(participants, new Comparator<Participant>() {
            public int compare(Participant p1, Participant p2) {
                return p1.getNameToShow().compareToIgnoreCase(p2.getNameToShow());
            }
        });
    }

    /**
     * Holds the row's child views, looked up once for each inflated cell_contact_list layout.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatar;
        TextView nameView;
        TextView blockedLabel;
        TextView selfLabel;
        ImageButton actionButton;
        RelativeLayout row;

        public ContactViewHolder(View itemView) {

            super(itemView);

            this.avatar = (AvatarImageView)itemView.findViewById(R.id.cell_cl_avatar);
            this.nameView = (TextView)itemView.findViewById(R.id.cell_cl_contact_name);
            this.blockedLabel = (TextView)itemView.findViewById(R.id.cell_cl_blocked);
            this.selfLabel = (TextView)itemView.findViewById(R.id.cell_cl_self_label);
            this.actionButton = (ImageButton)itemView.findViewById(R.id.cell_cl_action_image_button);
            this.row = (RelativeLayout)itemView.findViewById(R.id.cell_cl_row_layout);

        }
    }
}
