/*
 * Lists the participants chosen for a group chat, each row showing an avatar built from the
 * participant id plus a display name. A remove button appears only when a listener is set and
 * setSelectable(true) was called; a tap reports the participant through onParticipantRemoved and
 * does not change the list here. The list is owned by the caller: setSelectedContacts swaps it
 * without redrawing, so reload must follow. The image-loading flag is read at bind time, and
 * turning it on redraws the rows only while canNotifyDataSetChanged is true.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.velvevel.talk.views.groupchat.GroupChatActivityAddParticipantsLayout;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

import java.util.List;

/**
 * Adapter for the contacts selected to be added to a group chat
 */
public class GroupChatContactsSelectedListAdapter extends RecyclerView.Adapter<GroupChatContactsSelectedListAdapter.ViewHolder> {

    /**
     * May be null, in which case no row shows a remove button.
     */
    private GroupChatActivityAddParticipantsLayout.ParticipantsListener listener;

    /* List of the selected contacts */
    private List<Participant> selectedContacts;
    private Conversation conversation;
    private Context context;
    private LayoutInflater layoutInflater;

    /* Whether images can be loaded if not present in memory cache */
    private boolean canLoadImagesIfNotInMemoryCache;
    private boolean canNotifyDataSetChanged;
    private boolean isFlinging;
    private boolean isScrolling;
    /* Whether contacts can be removed from the list */
    private boolean selectable;

    /**
     * Initializes the Adapter
     */
    public GroupChatContactsSelectedListAdapter(Context context, final GroupChatActivityAddParticipantsLayout.ParticipantsListener listener, List<Participant> selectedContacts, Conversation conversation) {
        this.listener = listener;
        // Kept by reference, so the caller's later changes to the list appear after reload.
        this.selectedContacts = selectedContacts;
        this.conversation = conversation;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public GroupChatContactsSelectedListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.view_groupchat_selected_contacts_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupChatContactsSelectedListAdapter.ViewHolder holder, int position) {

        final Participant contact = selectedContacts.get(position);
        // Rows bound while image loading is off get a disabled avatar; they update when
        // setCanLoadImagesIfNotInMemoryCache(true) triggers a redraw.
        holder.avatar.applyAvatarModel(new TextAvatar.TextAvatarBuilder().setText(contact.getId()).setEnabled(canLoadImagesIfNotInMemoryCache).build());
        holder.name.setText(contact.getNameToShowForSelectedGroupChatItems());

        // Both a listener and the selectable flag are needed; the flag is read at bind time, so
        // changing it takes effect on the next bind.
        if (listener != null && selectable) {
            holder.remove.setVisibility(View.VISIBLE);
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The participant is only reported; removing it from the list and calling
                    // reload is left to the listener.
                    listener.onParticipantRemoved(contact);
                }
            });
        } else {
            holder.remove.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return selectedContacts.size();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void reload() {
        notifyDataSetChanged();
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean b) {
        this.isScrolling = b;
    }

    public boolean isFlinging() {
        return isFlinging;
    }

    public void setFlinging(boolean b) {
        this.isFlinging = b;
    }

    public boolean canLoadImagesIfNotInMemoryCache() {
        return canLoadImagesIfNotInMemoryCache;
    }

    /**
     * Only turning loading on redraws, so avatars already shown as disabled can now load; turning
     * it off leaves current rows as they are.
     */
    public void setCanLoadImagesIfNotInMemoryCache(boolean b) {
        this.canLoadImagesIfNotInMemoryCache = b;
        if (b) {
            notifyDataSetChangedIfAllowed();
        }
    }

    /**
     * Invokes notifyDataSetChanged on the adapter if it is allowed,
     * otherwise it does nothing.
     */
    public void notifyDataSetChangedIfAllowed() {
        if (canNotifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * @return Whether invoking notifyDataSetChanged on the adapter is allowed or not
     */
    public boolean canNotifyDataSetChanged() {
        return canNotifyDataSetChanged;
    }

    public void setCanNotifyDataSetChanged(boolean b) {
        this.canNotifyDataSetChanged = b;
    }

    /**
     * The speed is accepted and discarded; this adapter keeps no scroll speed.
     */
    public void setScrollSpeedInItemsPerSec(double d) {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sets the list of selected contacts in the adapter
     *
     * @param selectedContacts List of contacts to be displayed
     */
    public void setSelectedContacts(List<Participant> selectedContacts) {
        // No notification is sent here; call reload afterwards so the RecyclerView sees the new
        // list and count.
        this.selectedContacts = selectedContacts;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AvatarImageView avatar;
        public WoowTextViewRegular name;
        public ImageButton remove;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = ((AvatarImageView) itemView.findViewById(R.id.groupchat_participants_sel_list_item_image_avatar));
            name = ((WoowTextViewRegular) itemView.findViewById(R.id.groupchat_participants_sel_list_item_text_contact_name));
            remove = ((ImageButton) itemView.findViewById(R.id.groupchat_participants_sel_list_item_button_remove));
        }
    }

}
