package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.interfaces.ChatViewCallbacks;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a group chat on its edit screen (EditGroupChatActivityEditGroupChatLayout), shown
 * in pages of 10 (setPageCount(n) shows the first n*10). A tap on a row goes to
 * ChatViewCallbacks.onItemRemoved(participant) (the screen opens that contact's profile, or the
 * blocked list for a blocked one); a long tap, only for the group's creator and never on their own
 * row, goes to onItemAdded(participant) (the screen asks to remove that member).
 */
public class GroupChatParticipantsAdapter extends RecyclerView.Adapter<GroupChatParticipantsAdapter.ViewHolder> {

    private static final int PAGE_SIZE = 10;

    private final LayoutInflater inflater;
    private final Context context;
    private List<Participant> participants;
    private String creatorId;
    private Conversation groupChat;
    private ChatViewCallbacks viewListener;
    private int pageCount = 1;

    public GroupChatParticipantsAdapter(Context context, List<Participant> participants, String creatorId, Conversation groupChat) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.participants = participants != null ? participants : new ArrayList<>();
        this.creatorId = creatorId;
        this.groupChat = groupChat;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants != null ? participants : new ArrayList<>();
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setGroupChat(Conversation groupChat) {
        this.groupChat = groupChat;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(1, pageCount);
    }

    public void setViewListener(ChatViewCallbacks viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public int getItemCount() {
        return Math.min(participants.size(), pageCount * PAGE_SIZE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.group_chat_activity_participant_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Participant participant = participants.get(position);
        holder.avatar.applyAvatarModel(new TextAvatar.TextAvatarBuilder().setText(participant.getId()).build());
        holder.name.setText(participant.getNameToShow());
        holder.status.setVisibility(View.GONE);
        holder.check.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (viewListener != null) viewListener.onItemRemoved(participant);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (viewListener == null || !currentUserIsCreator() || isCurrentUser(participant)) return false;
            viewListener.onItemAdded(participant);
            return true;
        });
    }

    private String currentUserId() {
        try {
            return AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain();
        } catch (TalkException e) {
            return null;
        }
    }

    private boolean currentUserIsCreator() {
        String me = currentUserId();
        return me != null && me.equalsIgnoreCase(creatorId);
    }

    private boolean isCurrentUser(Participant participant) {
        String me = currentUserId();
        return me != null && me.equalsIgnoreCase(participant.getId());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AvatarImageView avatar;
        final TextView name;
        final TextView status;
        final View check;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.contactAvatar);
            name = itemView.findViewById(R.id.contactName);
            status = itemView.findViewById(R.id.contactStatus);
            check = itemView.findViewById(R.id.checkImage);
        }
    }
}
