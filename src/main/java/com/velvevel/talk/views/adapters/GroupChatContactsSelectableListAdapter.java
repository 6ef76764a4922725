package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ItemHolder;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.views.groupchat.GroupChatActivityAddParticipantsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the displayed contacts, for choosing contacts to add to group chat and group chat items
 */
public class GroupChatContactsSelectableListAdapter extends RecyclerView.Adapter<GroupChatContactsSelectableListAdapter.ViewHolder> implements Filterable {

    private Context context;

    /* List of contacts */
    private ArrayList<ItemHolder<Participant>> contacts;
    /* List of the selected contacts */
    private ArrayList<ItemHolder<Participant>> selectedContacts;
    /* Is a list of the contact to be displayed */
    private ArrayList<ItemHolder<Participant>> selectableContacts;
    /* Is a list of the other contacts of the group */
    private ArrayList<ItemHolder<Participant>> nonSelectableContacts;

    private final GroupChatActivityAddParticipantsLayout.ParticipantsListener listener;
    private LayoutInflater layoutInflater;

    /* Whether images can be loaded if not present in memory cache */
    private boolean canLoadImagesIfNotInMemoryCache;
    private boolean canNotifyDataSetChanged;
    private boolean isFlinging;
    private boolean isScrolling;
    private double scrollSpeedInItemsPerSec;

    /* Used to filter names */
    private ContactFilter filter;

    /* Whether a tap on a row changes its selection */
    private boolean selectable;

    /**
     * Initializes the Adapter
     *
     * @param context      Context used to initialize the Adapter
     * @param objects      List of selectable contacts used to initialize the Adapter
     * @param fixedContacts List of contacts that are not selectable anymore
     * @param listener     Listener used to emit events
     */
    public GroupChatContactsSelectableListAdapter(Context context, List<ItemHolder<Participant>> objects, List<Participant> fixedContacts, final GroupChatActivityAddParticipantsLayout.ParticipantsListener listener) {
        this.context = context;
        // A copy, so later changes to the caller's list do not alter what is shown.
        this.selectableContacts = new ArrayList<>(objects);
        // Must be created before the conversion below, which queries it for each contact.
        selectedContacts = new ArrayList<>();
        // contacts keeps the full list as the source for filtering. selectableContacts is replaced
        // by each filter result.
        this.contacts = selectableContacts;
        // fixedContacts must not be null. Group chats are left out.
        nonSelectableContacts = convertListToSelectableObjectList(fixedContacts);
        this.listener = listener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Get the number of selected contacts
     *
     * @return The number of selected contacts
     */
    public int getSelectedItemsNo() {
        int count = 0;
        for (ItemHolder<Participant> contact : contacts) {
            if (contact.isSelected()) count++;
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.view_groupchat_selectable_contacts_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupChatContactsSelectableListAdapter.ViewHolder holder, int position) {
        final ItemHolder<Participant> item = selectableContacts.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the opposite of the current selection. This method does not flip the
                // item's flag itself.
                if (selectable) {
                    listener.onParticipantToggled((Participant) item.getItem(), !item.isSelected());
                }
            }
        });

        // While fast scrolling, avatars may come only from memory cache. Re-enabling loading
        // triggers a rebind to fill them in.
        holder.contactAvatar.applyAvatarModel(new TextAvatar.TextAvatarBuilder().setText(((Participant) item.getItem()).getId()).setEnabled(canLoadImagesIfNotInMemoryCache).build());
        holder.contactName.setText(((Participant) item.getItem()).getNameToShow());
        // Both branches below set every view property, because holders are recycled between
        // contacts.
        holder.selectedCheck.setEnabled(true);

        /* The contact is selected */
        if (item.isSelected()) {
            holder.selectedCheck.setVisibility(View.VISIBLE);
        } else {
            holder.selectedCheck.setVisibility(View.GONE);
        }
        /* The contact already participates in the group */
        if (item.isExpanded()) {
            // setOnClickListener above makes the row clickable again on every bind. A recycled row
            // therefore does not stay disabled.
            holder.itemView.setClickable(false);
            holder.contactName.setTextColor(context.getResources().getColor(R.color.gen_chat_topbar_status_grey));
            holder.contactLabel.setVisibility(View.VISIBLE);
            holder.contactLabel.setTypeface(holder.contactName.getTypeface(), Typeface.ITALIC);
        } else {
            holder.contactLabel.setVisibility(View.GONE);
            holder.contactName.setTextColor(context.getResources().getColorStateList(R.color.sel_text_color_black_white));
        }

    }

    @Override
    public int getItemCount() {
        return selectableContacts.size();
    }

    /** Row of this participant in the shown (possibly filtered) list, or -1. */
    public int indexOf(Participant participant) {
        for (int i = 0; i < selectableContacts.size(); i++) {
            if (selectableContacts.get(i).getItem().equals(participant)) return i;
        }
        return -1;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Redraws the rows; the items are shared with the model, so their selection flags are current.
     */
    public void refresh() {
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

    public void setCanLoadImagesIfNotInMemoryCache(boolean b) {
        this.canLoadImagesIfNotInMemoryCache = b;
        // Only the switch to true rebinds, and only while notifying is allowed.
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

    public void setScrollSpeedInItemsPerSec(double scrollSpeedInItemsPerSec) {
        this.scrollSpeedInItemsPerSec = scrollSpeedInItemsPerSec;
    }

    @Override
    public Filter getFilter() {

        // Created lazily and reused for every filter request.
        if (filter == null) {
            filter = new ContactFilter();
        }

        return filter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView contactAvatar;
        TextView contactName;
        TextView contactLabel;
        ImageView selectedCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            contactAvatar = ((AvatarImageView) itemView.findViewById(R.id.groupchat_participants_sel_list_item_image_avatar));
            contactName = (TextView) itemView.findViewById(R.id.groupchat_participants_sel_list_item_text_contact_name);
            contactLabel = (TextView) itemView.findViewById(R.id.groupchat_participants_sel_list_item_text_contact_label);
            selectedCheck = (ImageView) itemView.findViewById(R.id.groupchat_participants_sel_list_item_check);
        }
    }

    /**
     * Class that filter through the displayed contact list given a specific string
     */
    private class ContactFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty constraint restores the full list.
            if (constraint != null && constraint.length() != 0) {

                ArrayList<ItemHolder<Participant>> contactsFiltered = new ArrayList<>();

                for (ItemHolder<Participant> contact : contacts) {

                    try {
                        // Case-insensitive substring match on the display name or, when a profile
                        // exists, the username. A contact matching both is added once.
                        if (((Participant) contact.getItem()).getNameToShow().toLowerCase().contains(constraint.toString().toLowerCase())) {

                            if (!contactsFiltered.contains(contact)) {
                                contactsFiltered.add(contact);
                            }
                        }

                        if (((Participant) contact.getItem()).getProfile() != null) {
                            if (((Participant) contact.getItem()).getProfile().getUsernameWithDomain().toLowerCase().contains(constraint.toString().toLowerCase())) {

                                if (!contactsFiltered.contains(contact)) {
                                    contactsFiltered.add(contact);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }

                results.values = contactsFiltered;
                results.count = contactsFiltered.size();

            } else {

                // A shallow clone, so the shown list and the source list are separate ArrayLists
                // holding the same items.
                results.values = contacts.clone();
                results.count = contacts.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            if (results != null && results.count > 0) {
                // The Filter framework calls this on the UI thread. performFiltering runs on a
                // worker thread.
                selectableContacts = (ArrayList<ItemHolder<Participant>>) results.values;
            } else {
                // An empty result gets a fresh list so the adapter never holds null.
                selectableContacts = new ArrayList<>();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Converts a List of contacts to a List of selectable items of contacts, skipping group chats
     *
     * @param nonSelectableList The contacts to convert
     * @return The generated List
     */
    public ArrayList<ItemHolder<Participant>> convertListToSelectableObjectList(List<Participant> nonSelectableList) {
        // The selected and non-selectable flags are taken from whether each contact is already in
        // those lists.
        ArrayList<ItemHolder<Participant>> selectableList = new ArrayList<>();
        for (Participant c : nonSelectableList) {
            if (!c.isGroupChat()) {
                selectableList.add(new ItemHolder<Participant>(c, false, true));
            }
        }

        return selectableList;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when filtering reorders the list.
        return position;
    }
}
