/*
 * Base for rows that show a sticker-style confirmable event in either an incoming or an outgoing
 * bubble. bindViews fills the views from the row root. bind then casts the event to StickerEvent,
 * sets the header, picks the bubble backgrounds according to whether the event is pending and
 * which side it came from, and shows either the outgoing part (receipt, status and time) or the
 * incoming part (avatar, time and content). Subclasses supply the bubble and background views and
 * the content, status and read-state binding that bind calls at fixed points.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public abstract class ConfirmableChatHolder extends BaseChatHolder {

    protected ImageView iconPrimary;
    protected ImageView iconSecondary;
    protected View incomingBubble;
    protected View outgoingBubble;
    protected View readReceipt;
    protected View lockIcon;
    protected TextView statusText;
    protected TextView timeText;
    protected TextView dateText;
    protected TextView headerText;
    protected AvatarImageView avatar;
    protected View leftMarker;
    protected View rightMarker;

    public ConfirmableChatHolder(ChatEvent message, Context context, ChatLayout.ChatListener listener) {
        super(message, context, listener);
    }

    /**
     * Four cases: a hidden avatar gives the hidden outgoing bubble for own events and the green
     * rounded bubble for others; a shown avatar gives the outgoing chat bubble for own events and
     * the white rounded bubble for others.
     */
    private Drawable getBackgroundDrawable(boolean fromSelf, boolean hideAvatar) {
        if(hideAvatar) {
            return androidx.core.content.ContextCompat.getDrawable(context, fromSelf ? R.drawable.ic_hidden_bubble_out : R.drawable.bubble_green_round_corners);
        } else {
            return androidx.core.content.ContextCompat.getDrawable(context, fromSelf ? R.drawable.ic_chat_bubble_out : R.drawable.bubble_white_round_corners);
        }
    }

    @Override
    public void bind(ChatEvent message, boolean hideAvatar, boolean hideHeader) {
        // Menus are hidden first so that only bindReaction below can show one again for this
        // event.
        hideMenus();

        // Any event that is not a StickerEvent makes this cast throw a ClassCastException.
        StickerEvent stickerEvent = (StickerEvent)message;

        updateHeader(stickerEvent, hideHeader);

        // A pending event clears the incoming views and puts its side's background on one of the
        // outgoing views: the background view for own events, the bubble view for others. It then
        // gets a reply menu.
        if (stickerEvent.isPending()) {
            getIncomingBubbleView().setBackground(null);
            getIncomingBackgroundView().setBackground(null);

            if (stickerEvent.isFromSelf()) {
                getOutgoingBubbleView().setBackground(null);
                getOutgoingBackgroundView().setBackground(getBackgroundDrawable(stickerEvent.isFromSelf(), hideAvatar));
            } else {
                getOutgoingBackgroundView().setBackground(null);
                getOutgoingBubbleView().setBackground(getBackgroundDrawable(stickerEvent.isFromSelf(), hideAvatar));
            }

            bindReaction(stickerEvent);
        } else {
            // A settled event clears the outgoing views and draws on the incoming views instead: a
            // fixed green bubble plus the side and avatar dependent background.
            getOutgoingBackgroundView().setBackground(null);
            getOutgoingBubbleView().setBackground(null);

            getIncomingBubbleView().setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bubble_green_round_corners));
            getIncomingBackgroundView().setBackground(getBackgroundDrawable(stickerEvent.isFromSelf(), hideAvatar));
        }

        if (stickerEvent.isFromSelf()) {
            incomingBubble.setVisibility(View.GONE);
            outgoingBubble.setVisibility(View.VISIBLE);
            dateText.setText(UiUtils.formatTime(context, stickerEvent.getTimestamp()));
            // Receipt and status appear only after server confirmation; INVISIBLE keeps their
            // space so the layout does not shift when they appear.
            if (stickerEvent.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
                readReceipt.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                if (!stickerEvent.isPending()) {
                    // The read state is applied only to confirmed events that are not pending.
                    showReadState(hideAvatar);
                }
            } else {
                readReceipt.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
            }

            // Status is bound for every own event, whether or not it is confirmed.
            bindStatus(stickerEvent);
        } else {
            incomingBubble.setVisibility(View.VISIBLE);
            outgoingBubble.setVisibility(View.GONE);
            if (hideAvatar) {
                avatar.setVisibility(View.INVISIBLE);
            } else {
                avatar.setVisibility(View.VISIBLE);
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(message.getAuthorBareJid()).build();

                avatar.applyAvatarModel(textAvatar);
                // The profile click is set only when the listener accepts the author's id and is
                // cleared otherwise, so a recycled row does not keep an old target.
                if (listener.onUrlHandled(stickerEvent.getAuthorBareJid())) {
                    avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppNavigation.openFriendProfile(context, stickerEvent.getAuthorBareJid());
                        }
                    });
                } else {
                    avatar.setOnClickListener(null);
                }
            }

            String time = UiUtils.formatTime(context, stickerEvent.getTimestamp());
            if (stickerEvent.isFromSelf() && stickerEvent.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
                time += " ✓";
            }
            timeText.setText(time);

            // Content is bound here only for events from others.
            bindContent(stickerEvent);
        }
    }

    public void bindViews(View root) {
        iconSecondary = root.findViewById(R.id.cloud_file_secondary_icon);
        iconPrimary = root.findViewById(R.id.cloud_file_primary_icon);
        incomingBubble = root.findViewById(R.id.incoming_bubble);
        outgoingBubble = root.findViewById(R.id.outgoing_bubble);
        timeText = root.findViewById(R.id.sticker_time_text);
        dateText = root.findViewById(R.id.sticker_date_text);
        avatar = root.findViewById(R.id.sticker_avatar_image);
        readReceipt = root.findViewById(R.id.sticker_read_receipt_icon);
        lockIcon = root.findViewById(R.id.cloud_file_outgoing_lock_icon);
        statusText = root.findViewById(R.id.sticker_status);
        headerText = root.findViewById(R.id.header_text);
        rightMarker = root.findViewById(R.id.sticker_timestamp_and_marker_right);
        leftMarker = root.findViewById(R.id.sticker_timestamp_and_marker_left);
        actionButtonOne = root.findViewById(R.id.file_file_action_icon_one);
        actionButtonTwo = root.findViewById(R.id.file_file_action_icon_two);
        checkBox = root.findViewById(R.id.file_item_checkbox);
        otherMenu = root.findViewById(R.id.chat_holder_other_reaction_menu);
        ownMenu = root.findViewById(R.id.chat_holder_own_reaction_menu);
    }

    /**
     * Shows the author's name above events of others when the listener accepts
     * the conversation and the header is not hidden; otherwise hides it.
     */
    protected void updateHeader(StickerEvent stickerEvent, boolean hideHeader) {
        // Unlike the call row, this check passes the conversation id, not the author's id, to the
        // listener.
        if(listener.onUrlHandled(stickerEvent.getConversationId())) {
            if (stickerEvent.isFromSelf()) {
                headerText.setVisibility(View.GONE);
            } else {
                if (hideHeader) {
                    headerText.setVisibility(View.GONE);
                } else {
                    headerText.setVisibility(View.VISIBLE);
                    headerText.setText(stickerEvent.getAuthorNameToShow());
                }
            }
        } else {
            headerText.setVisibility(View.GONE);
        }
    }

    /**
     * bind sets backgrounds on both the bubble view and the background view for each side, so
     * subclasses may return separate views or the same one.
     */
    protected abstract View getIncomingBubbleView();
    protected abstract View getOutgoingBubbleView();
    protected abstract View getIncomingBackgroundView();
    protected abstract View getOutgoingBackgroundView();
    protected abstract void bindContent(StickerEvent stickerEvent);
    protected abstract void bindStatus(StickerEvent stickerEvent);
    protected abstract void showReadState(boolean hideAvatar);
}
