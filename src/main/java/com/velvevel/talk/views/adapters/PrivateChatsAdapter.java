/*
 * Builds the rows of the private chats list from HistoryEntry items, each looked up by its title
 * in the conversation and private messaging managers. getView turns each entry into one of three
 * things: a request row with accept and decline buttons, a normal chat row, or a blank view when
 * there is no active session and nothing pending. Button taps go through AcceptClickListener and
 * RejectClickListener, which call the manager and then disable both buttons of that row. The items
 * list is shared with the caller and is swapped by setItems without notifying.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Marker;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.views.history.HistoryEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowButtonMedium;

import java.util.ArrayList;
import java.util.Date;

public class PrivateChatsAdapter extends BaseAdapter implements ToggleCallback, Marker {

    private ArrayList<HistoryEntry> items;
    private LayoutInflater inflater;
    private Context context;
    private boolean editMode;
    private SectionHeaderMergeAdapter listener;

    @Override
    public void onToggled(boolean edit) {
        this.editMode = edit;
    }

    public PrivateChatsAdapter(Context context, SectionHeaderMergeAdapter listener, ArrayList<HistoryEntry> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Positions past the list return the recycled view unchanged, which may be null, rather
        // than indexing out of range.
        if (position >= this.items.size()) {
            return view;
        }

        final HistoryEntry item = this.items.get(position);
        final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(item.getTitle());
        // entries that are not accepted yet show the accept / decline actions
        boolean isRequest = !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(item.getTitle());
        // A chat that is not accepted and has no pending request or invitation gets no row of its
        // own. An empty view is returned.
        if (isRequest) {
            if (!AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(item.getTitle()) &&
                    AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(item.getTitle()) == null) {
                return new View(context);
            }
        }

        PrivateChat chatInfo = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(item.getTitle());

        // An outgoing chat whose status is still PENDING is drawn as a normal row with a pending
        // subtitle instead of with accept and decline buttons.
        if (chatInfo != null && chatInfo.isOutgoingCall() &&
                chatInfo.getStatus().equals(PrivateChat.ChatStatus.PENDING)) {
            isRequest = false;
        }

        // A holder is reused only when the recycled view carries one with its views bound. The
        // blank views returned above have no tag, so recycling one forces a fresh inflate.
        HistoryHolder historyHolder = view != null ? (HistoryHolder) view.getTag() : null;
        if (historyHolder == null || historyHolder.avatarView == null) {
            view = this.inflater.inflate(2131559022, parent, false);
            historyHolder = new HistoryHolder();

            historyHolder.avatarView = (AvatarImageView) view.findViewById(R.id.history_item_avatar);

            historyHolder.titleView = (TextView) view.findViewById(R.id.history_item_title);
            historyHolder.dateView = (TextView) view.findViewById(R.id.history_item_date);
            historyHolder.badgeView = (TextView) view.findViewById(R.id.history_item_unread);
            historyHolder.statusView = (TextView) view.findViewById(R.id.history_item_status);
            historyHolder.acceptButton = (WoowButtonMedium) view.findViewById(R.id.accept);
            historyHolder.declineButton = (WoowButtonMedium) view.findViewById(R.id.decline);
            historyHolder.actionsLayout = (LinearLayout) view.findViewById(R.id.actions_layout);

            view.setTag(historyHolder);
        } else {
            historyHolder = (HistoryHolder) view.getTag();
        }

        // Avatar and title both come from the conversation found by the entry's title.
        historyHolder.avatarView.applyAvatarModel(new TextAvatar.TextAvatarBuilder().setText(conversation.getConversationId()).build());
        historyHolder.titleView.setText(conversation.getDisplayName(context));

        if (isRequest) {
            view.setBackgroundColor(context.getResources().getColor(R.color.gen_private_mode_background));
            historyHolder.titleView.setTextColor(context.getResources().getColor(R.color.gen_white));

            historyHolder.actionsLayout.setVisibility(View.VISIBLE);
            historyHolder.acceptButton.setVisibility(View.VISIBLE);
            // Re-enabled on every bind because a tap disables the buttons and the row may be
            // recycled for another entry.
            historyHolder.acceptButton.setEnabled(true);
            historyHolder.declineButton.setVisibility(View.VISIBLE);
            historyHolder.declineButton.setEnabled(true);

            // New listeners are made on each bind, capturing this entry's title and this row's two
            // buttons.
            historyHolder.acceptButton.setOnClickListener(new AcceptClickListener(historyHolder.acceptButton, historyHolder.declineButton, item.getTitle()));
            historyHolder.declineButton.setOnClickListener(new RejectClickListener(historyHolder.acceptButton, historyHolder.declineButton, item.getTitle()));

            historyHolder.statusView.setTextColor(context.getResources().getColor(R.color.gen_private_mode_subtitle_pending));
            historyHolder.statusView.setText(context.getResources().getText(R.string.chat_private_chats_tile_pending_subtitle));
            // Request rows use two unwrapped lines without ellipsis for the pending text; the
            // other branch restores single-line settings for recycled rows.
            historyHolder.statusView.setSingleLine(false);
            historyHolder.statusView.setLines(2);
            historyHolder.statusView.setEllipsize(null);

            historyHolder.dateView.setVisibility(View.INVISIBLE);
            historyHolder.badgeView.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams avatarLayoutParams = (RelativeLayout.LayoutParams) historyHolder.avatarView.getLayoutParams();
            // Request rows pin the avatar to the top of the row.
            avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            historyHolder.avatarView.setLayoutParams(avatarLayoutParams);
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.gen_white));
            historyHolder.titleView.setTextColor(context.getResources().getColor(R.color.gen_black));

            historyHolder.actionsLayout.setVisibility(View.GONE);
            historyHolder.acceptButton.setVisibility(View.GONE);
            historyHolder.declineButton.setVisibility(View.GONE);

            // Restores the single-line, end-ellipsized status that a recycled request row may have
            // changed.
            historyHolder.statusView.setLines(1);
            historyHolder.statusView.setSingleLine(true);
            historyHolder.statusView.setTextColor(context.getResources().getColor(R.color.gen_chat_topbar_status_grey));
            historyHolder.statusView.setEllipsize(TextUtils.TruncateAt.END);

            // The same outgoing PENDING check as above picks the pending subtitle; every other
            // normal row gets the started text.
            if (chatInfo != null && chatInfo.isOutgoingCall() &&
                    chatInfo.getStatus().equals(PrivateChat.ChatStatus.PENDING)) {
                historyHolder.statusView.setText(context.getText(R.string.chats_private_pending_subtitle_text));
            } else {
                historyHolder.statusView.setText(context.getText(R.string.chat_private_started_title));
            }

            // The timestamp goes into Date, so it is read as milliseconds since the epoch.
            historyHolder.dateView.setText(UiUtils.formatShortDate(context, new Date(item.getTimestamp())));
            historyHolder.dateView.setVisibility(View.VISIBLE);

            // The badge is visible for ended chats; with no chatInfo its visibility is not touched
            // here.
            if (chatInfo != null) {
                historyHolder.badgeView.setVisibility(chatInfo.isEnded() ? View.VISIBLE : View.INVISIBLE);
            }

            RelativeLayout.LayoutParams avatarLayoutParams = (RelativeLayout.LayoutParams) historyHolder.avatarView.getLayoutParams();
            avatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            historyHolder.avatarView.setLayoutParams(avatarLayoutParams);
        }

        return view;
    }

    /**
     * Replaces the list without notifying, so the caller has to call notifyDataSetChanged for the
     * rows to change.
     */
    public void setItems(ArrayList<HistoryEntry> items) {
        this.items = items;
    }

    /**
     * Accept handler for one row; requestId holds the entry title passed in as userId.
     */
    private class AcceptClickListener implements OnClickListener {

        private String requestId;

        View firstButton;
        View secondButton;

        public AcceptClickListener(View firstButton, View secondButton, String userId) {
            this.firstButton = firstButton;
            this.secondButton = secondButton;
            this.requestId = userId;
        }

        @Override
        public void onClick(View view) {
            // Without a network connection the tap is ignored and both buttons stay enabled. After
            // the call both are disabled so the same row cannot be answered twice.
            if (NetworkUtils.isNetworkConnected(context)) {
                acceptRequest(requestId);

                firstButton.setEnabled(false);
                secondButton.setEnabled(false);
            }
        }
    }

    private class RejectClickListener implements OnClickListener {

        private String requestId;

        View firstButton;
        View secondButton;

        public RejectClickListener(View firstButton, View secondButton, String userId) {
            this.firstButton = firstButton;
            this.secondButton = secondButton;
            this.requestId = userId;
        }

        @Override
        public void onClick(View view) {
            // Same flow as the accept handler, but it calls rejectRequest.
            if (NetworkUtils.isNetworkConnected(context)) {
                rejectRequest(requestId);

                firstButton.setEnabled(false);
                secondButton.setEnabled(false);
            }
        }
    }


    /**
     * Passes the title to the manager's confirmDecline.
     */
    private void acceptRequest(final String sender) {
        AppContainer.getInstance().getPrivateMessagingManager().confirmDecline(context, sender);
    }

    /**
     * Passes the title to the manager's declinePMRequest.
     */
    private void rejectRequest(final String sender) {
        AppContainer.getInstance().getPrivateMessagingManager().declinePMRequest(context, sender);
    }

    /**
     * View cache stored as each row's tag by getView.
     */
    public static class HistoryHolder {
        AvatarImageView avatarView;
        TextView titleView;
        TextView statusView;
        TextView dateView;
        TextView badgeView;
        WoowButtonMedium acceptButton;
        WoowButtonMedium declineButton;
        LinearLayout actionsLayout;
    }

}
