/*
 * Shows pending friend invitations as list rows with accept and decline buttons, cut to two rows
 * until setSelected(true) expands the list. getView binds each InvitationRequest. It looks up the
 * avatar through the conversation manager and the sender's profile through the contact manager.
 * While that profile lookup is unfinished, onProfileLoaded is registered to redraw this adapter
 * and the SectionHeaderMergeAdapter it was given. Accept goes through acceptRequest and
 * setRequestState to the subscription manager, while decline opens the subscription manager's
 * option dialog. The requests list is shared with the caller and is swapped only by setRequests,
 * which does not notify.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlarex.avatarslib.widgets.avatarimageload.AdbAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.SubscriptionManager;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Marker;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.Selectable;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;

import java.util.ArrayList;

public class FriendRequestAdapter extends BaseAdapter
        implements ToggleCallback, Marker, Selectable {

    private ArrayList<InvitationRequest> requests;
    /**
     * Set through onToggled; refresh redraws only while it is true.
     */
    private boolean selectable;
    private Context context;
    /**
     * Merge adapter that holds this one; it is notified together with this adapter so the combined
     * list also recounts its rows.
     */
    private SectionHeaderMergeAdapter listener;
    private LayoutInflater inflater;
    private ArrayList<ChatEntity> deletions = new ArrayList<>();

    @Override
    public void onToggled(boolean selectable) {
        this.selectable = selectable;
    }

    public FriendRequestAdapter(Context context, SectionHeaderMergeAdapter listener, ArrayList<InvitationRequest> requests) {
        this.context = context;
        this.requests = requests;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * Read by isSelected and getCount; false keeps the list at two rows.
     */
    private boolean expanded = false;

    @Override
    public boolean isSelected() {
        return expanded;
    }

    @Override
    public void setSelected(boolean expand) {

        this.expanded = expand;

        // Needed so the list view reads getCount again and shows or hides the rows after the
        // second.
        notifyDataSetChanged();
    }

    /**
     * Reports the full number of requests even when collapsed: with five requests getPosition
     * gives 5 while getCount gives 2, and with no list it gives 0.
     */
    @Override
    public int getPosition() {
        return requests == null ? 0 : requests.size();
    }

    @Override
    public int getCount() {
        if (requests == null) {
            return 0;
        }
        // collapsed list shows at most two requests
        return isSelected() ? this.requests.size() : Math.min(this.requests.size(), 2);
    }

    @Override
    public Object getItem(int item) {
        return requests.get(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RequestHolder holder;

        final InvitationRequest item = this.requests.get(position);
        // The same request object, used through its ChatEntity interface for id, name and the
        // accept action.
        final ChatEntity sentBy = (ChatEntity) this.getItem(position);

        // Looked up by the sender's id; its conversation id seeds the text avatar below.
        final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(sentBy.getId());

        // New rows inflate once and cache their views in a RequestHolder tag. Recycled rows reuse
        // that holder, so each field set below has to be set again on each bind.
        if (view == null) {
            view = this.inflater.inflate(2131559048, parent, false);

            holder = new RequestHolder();
            holder.avatarView = (AvatarImageView) view.findViewById(R.id.row_request_info_avatar);
            holder.statusIcon = (ImageView) view.findViewById(R.id.row_request_info_status);
            holder.nameView = (TextView) view.findViewById(R.id.row_request_info_name);
            holder.timeView = (TextView) view.findViewById(R.id.roster_list_item_new_tag);
            holder.subtitleView = (TextView) view.findViewById(R.id.roster_list_item_text_contact_status_message);
            holder.acceptButton = (WoowButtonRegular) view.findViewById(R.id.row_request_info_accept);
            holder.declineButton = (WoowButtonRegular) view.findViewById(R.id.row_request_info_refuse);

            view.setTag(holder);
        } else {
            holder = (RequestHolder) view.getTag();
        }

        view.setBackgroundColor(context.getResources().getColor(R.color.roster_friend_request));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
        // An empty message is replaced inside the request itself with the default invitation text,
        // so later binds see that text. A null message stays null and hides the subtitle.
        if (item.getMessage() != null && item.getMessage().isEmpty()) {
            item.setMessage(context.getString(R.string.profile_add_msg_default_text));
        }
        if (item.getMessage() != null) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item.getMessage());
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.gen_white));

            // Rule value 0 clears the centering that a recycled row may still carry from a request
            // without a message.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

        } else {
            holder.subtitleView.setVisibility(View.GONE);
            // With no subtitle the name is centered vertically in the row instead of sitting above
            // the message.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }

        holder.nameView.setLayoutParams(params);
        holder.acceptButton.setVisibility(View.VISIBLE);
        holder.declineButton.setVisibility(View.VISIBLE);
        // Listeners are set on every bind because holders are recycled; each one captures the
        // request at this position.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptRequest(sentBy);
            }
        });
        holder.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeRequest(item);
            }
        });

        // Address book contacts get the library's default avatar; all other senders get a text
        // avatar built from the conversation id.
        if (sentBy instanceof AddressBookContact) {
            holder.avatarView.applyAvatarModel(new AdbAvatar.AdbAvatarBuilder().build());
        } else {
            TextAvatar textAvatarModel = new TextAvatar.TextAvatarBuilder().setText(conversation.getConversationId()).build();
            holder.avatarView.applyAvatarModel(textAvatarModel);
        }

        holder.nameView.setText(sentBy.getNameToShow());
        holder.statusIcon.setVisibility(View.GONE);

        // The lookup uses the sender's bare JID. If the Deferred is not done yet, onProfileLoaded
        // is registered to redraw once the profile arrives. If it is already done, no callback is
        // set and the row stays as drawn.
        Deferred deferred = AppContainer.getInstance().getContactManager().getUserContact(item.getJid().getBareJid(), true);
        if (!deferred.isDone()) {
            deferred.setCallback((Callback2<Participant>) this::onProfileLoaded);
        }

        return view;
    }

    private void onProfileLoaded(final Participant participant) {
        // redrawn in any mode, so the row shows the name that has arrived
        notifyDataSetChanged();
        listener.notifyDataSetChanged();
    }

/**
 * Does nothing without a network connection. Otherwise it passes the request to setRequestState
 * with accept set and shows a long toast naming the sender.
 */
private void acceptRequest(ChatEntity chatEntity) {
    if (NetworkUtils.isNetworkConnected(context)) {
        setRequestState((InvitationRequest) chatEntity, true);
        Toast.makeText(context, String.format(context.getString(R.string.profile_accept_msg), chatEntity.getNameToShow()), Toast.LENGTH_LONG).show();
    }
}

    /**
     * Decline does not act directly; the subscription manager's dialog for this request decides
     * what happens.
     */
    private void removeRequest(final InvitationRequest request){
        SubscriptionManager.showRequestOptions(context,request);
    }

    /**
     * A null request shows an error dialog instead. For a real request, the accept or decline call
     * reaches the subscription manager only while a network connection exists, and nothing happens
     * otherwise. Decline passes false as the third argument.
     */
    private void setRequestState(final InvitationRequest request, Boolean accept){
        if (request != null) {
            if (accept) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    AppContainer.getInstance().getSubscriptionManager().acceptRequest(context,request);
                }
            } else {
                if (NetworkUtils.isNetworkConnected(context)) {
                    AppContainer.getInstance().getSubscriptionManager().declineRequest(context,request,false);
                }
            }
        }else{
            new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK, context.getString(R.string.gen_error), context.getString(R.string.profile_accept_msg_error_text))
                    .setIcon(WoowAlertDialog.IconType.ICO_ERROR).build().show();
        }
    }

    /**
     * Redraws this adapter and the merge adapter only while the toggle from onToggled is on;
     * otherwise the call is ignored.
     */
    public void refresh() {
        if (selectable) {
            notifyDataSetChanged();
            listener.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller has to notify before
     * the rows change.
     */
    public void setRequests(ArrayList<InvitationRequest> data) {
        this.requests = data;
    }

    /**
     * View cache stored as each row's tag by getView.
     */
    public static class RequestHolder {
        AvatarImageView avatarView;
        ImageView statusIcon;
        TextView nameView;
        TextView subtitleView;
        TextView timeView;
        WoowButtonRegular acceptButton;
        WoowButtonRegular declineButton;
    }
}
