/*
 * Backs the participant picker used while creating a group chat: a RecyclerView list of contacts
 * that a text filter can narrow. visibleItems holds the rows on screen, and allItems holds the
 * full set the filter searches. Both start as the same list; each filter run gives visibleItems a
 * new list, while allItems keeps the original. Row taps do not change selection here; they send
 * the participant and the opposite of its current selected state to the listener. refreshItems
 * redraws rows only after onToggled has made the adapter selectable.
 */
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ItemHolder;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.groupchat.GroupChatActivityAddParticipantsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom adapter for handling group chat creation view widget.
 */
public class GroupParticipantsAdapter extends RecyclerView.Adapter<GroupParticipantsAdapter.ParticipantViewHolder> implements ToggleCallback, Filterable {

    private Context context;

    /**
     * publishResults replaces this list on each filter run. Binding and item counts always read
     * the current list.
     */
    private ArrayList<ItemHolder<Participant>> visibleItems; //items currently shown to the user
    /**
     * Starts as the same list as visibleItems and is never replaced, so every filter run searches
     * the constructor's items.
     */
    private ArrayList<ItemHolder<Participant>> allItems; //all items the filter works on
    private ArrayList<ItemHolder<Participant>> selectedUsers; //selected group chat participants
    private ArrayList<ItemHolder<Participant>> contactItems; //entity items built from the existing participants
    private ParticipantFilter filter;

    private LayoutInflater inflater;

    private boolean selectable;
    private final GroupChatActivityAddParticipantsLayout.ParticipantsListener itemListener;

    public GroupParticipantsAdapter(Context context,
                                    final List<ItemHolder<Participant>> objects,
                                    final List<Participant> existingParticipants,
                                    GroupChatActivityAddParticipantsLayout.ParticipantsListener itemListener) {
        this.context = context;

        // Copies the caller's list so the adapter owns its rows.
        this.visibleItems = new ArrayList<>(objects);
        this.selectedUsers = new ArrayList<>();
        this.allItems = this.visibleItems;
        // selectedUsers and contactItems are created first because buildItems reads them.
        this.contactItems = new ArrayList<>();
        this.contactItems = buildItems(existingParticipants);
        this.itemListener = itemListener;
        this.inflater = LayoutInflater.from(this.context);

    }

    @Override
    public void onToggled(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ParticipantFilter();
        }

        return filter;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Wraps each non-group participant in an ItemHolder and marks it selected when selectedUsers
     * contains it. Group chats are skipped, so three contacts and one group yield three holders,
     * and an empty input gives an empty list.
     */
    public ArrayList<ItemHolder<Participant>> buildItems(final List<Participant> participants) {
        ArrayList<ItemHolder<Participant>> participantsList = new ArrayList<>();
        for (final Participant participant: participants) {

            if (participant.isGroupChat()) {
                continue;
            }

            participantsList.add(new ItemHolder<>(participant,
                                                        this.selectedUsers.contains(participant),
                                                        this.contactItems.contains(participant)));

        }
        return participantsList;
    }

    public void refreshItems() {
        // Refresh is suppressed until onToggled(true) has been called, and again after
        // onToggled(false).
        if (selectable) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder viewHolder, int position) {
        final ItemHolder<Participant> item = visibleItems.get(position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is captured at bind time, so the toggle reports the participant this
                // row showed; an unselected item sends true. The check view changes only when the
                // bound ItemHolder changes and the row is bound again.
                itemListener.onParticipantToggled(item.getItem(), !item.isSelected());
            }
        });

        TextAvatar avatar = new TextAvatar.TextAvatarBuilder()
                                            .setText(item.getItem().getId())
                                            .build();

        viewHolder.avatarView.applyAvatarModel(avatar);
        viewHolder.nameView.setText(item.getItem().getNameToShow());
        // Selection is shown by the check view's visibility, not by its enabled state.
        viewHolder.checkView.setEnabled(true);

        if (item.isSelected()) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.checkView.setVisibility(View.GONE);
        }

        // Expanded items are drawn as highlighted rows with an italic status line and ignore taps.
        // Other rows hide the status and use the default text colour.
        if (item.isExpanded()) {
            viewHolder.itemView.setClickable(false);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.button_blue_background_color));
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setTypeface(viewHolder.nameView.getTypeface(), Typeface.ITALIC);
        }
        else {
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.nameView.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
        }
    }

    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

      View view = inflater.inflate(R.layout.group_chat_activity_participant_entry, viewGroup, false);

        return new ParticipantViewHolder(view);
    }

    private class ParticipantFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();

            if (charSequence != null && charSequence.length() != 0) {
                ArrayList<ItemHolder<Participant>> filteredItems = new ArrayList<>();
                for (ItemHolder<Participant> user: allItems) {
                    try {
                        if (user.getItem().getNameToShow().toLowerCase().contains(charSequence.toString().toLowerCase()) && !filteredItems.contains(user)) {
                            filteredItems.add(user);
                        }
                        if (user.getItem().getProfile() != null && user.getItem().getProfile().getWsUsername().toLowerCase().contains(charSequence.toString().toLowerCase()) && !filteredItems.contains(user)) {
                            filteredItems.add(user);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
            }

            else {
                // A null or empty query returns a shallow copy of all items, so after a filter run
                // visibleItems is never the allItems list itself.
                ArrayList<ItemHolder<Participant>> bClone = (ArrayList<ItemHolder<Participant>>)allItems.clone();
                filterResults.values = bClone;
                filterResults.count = allItems.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread. Null results or zero matches install a new empty list rather
            // than keeping the previous rows.
            if (filterResults != null && filterResults.count > 0) {
                visibleItems = (ArrayList<ItemHolder<Participant>>) filterResults.values;
            }
            else {
                visibleItems = new ArrayList<>();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's avatar, name, status and check views from creation, so binding does not
     * search the view tree.
     */
    public class ParticipantViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView checkView;
        TextView statusView;
        AvatarImageView avatarView;

        public ParticipantViewHolder(@NonNull View view) {
            super(view);

            avatarView = (AvatarImageView) view.findViewById(R.id.contactAvatar);
            nameView = (TextView) view.findViewById(R.id.contactName);
            statusView = (TextView) view.findViewById(R.id.contactStatus);
            checkView = (ImageView) view.findViewById(R.id.checkImage);
        }
    }
}
