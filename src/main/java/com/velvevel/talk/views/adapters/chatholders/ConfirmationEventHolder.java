/*
 * Renders a shared-tournament chat event into a view binding, using an outgoing layout (a footer
 * with delivery status) or an incoming layout (a bubble with a text avatar). bind is the entry
 * point. It casts the event, sets the sender-name line for group chats and styles the side that
 * matches the direction, then fills the button, image and label through bindContent. setBinding
 * must run before bind, because every helper reads the binding field and that field is null until
 * then. When clicked, the action button reports the tournament id and a time-based apply flag to
 * the chat listener.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.ChatMessageHolderBinding;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.ChatLayout;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.torlarex.commons.glide.CrossFadeFactory;

public class ConfirmationEventHolder extends BaseChatHolder {

    /**
     * Set only by setBinding; every bind helper dereferences it.
     */
    private ChatMessageHolderBinding binding;

    public ConfirmationEventHolder(Context context, ChatEvent chatEvent, ChatLayout.ChatListener listener) {
        super(chatEvent, context, listener);
    }

    /**
     * When a tournament name is given, uses the two-argument "from/to" string with the tournament
     * name first and the sender second. When it is null, uses the one-argument title with just the
     * sender. bindContent passes the event's game name as the tournament name.
     */
    private String getSenderLabel(Context context, String senderName, String tournamentName) {
        return tournamentName != null
                ? context.getString(R.string.messaging_tournament_sharing_from_to, tournamentName, senderName)
                : context.getString(R.string.messaging_tournament_sharing_primary_title, senderName);
    }

    @Override
    public void bind(ChatEvent chatEvent, boolean lastMessageFromSameUser, boolean showNewUserOnSameUser) {
        // This is a direct cast, so an event of any other type throws ClassCastException here.
        TournamentSharingEvent tournamentSharingEvent = (TournamentSharingEvent) chatEvent;

        // Outside group chats the name line is always hidden; inside group chats, bindSenderName
        // decides for each message.
        if (listener.isGroupChat(chatEvent.getConversationId())) {
            bindSenderName(tournamentSharingEvent, showNewUserOnSameUser);
        } else {
            binding.boldText.setVisibility(View.GONE);
        }

        // Outgoing events put the time in statusText inside the footer; incoming events put it in
        // timeText next to the bubble.
        if (tournamentSharingEvent.isOutgoing()) {
            bindStatusIcon(tournamentSharingEvent, lastMessageFromSameUser);
            bindTimeText(tournamentSharingEvent, binding.statusText);
        } else {
            bindImageMessage(tournamentSharingEvent, lastMessageFromSameUser);
            bindTimeText(tournamentSharingEvent, binding.timeText);
        }

        // Runs last for both directions, after the visible side has been chosen.
        bindContent(tournamentSharingEvent);
    }

    /**
     * Shows the author name only for incoming messages when showNewUserOnSameUser is false;
     * outgoing messages and messages with that flag set hide the line. The text comes from the
     * base-class message field, not from the event parameter.
     */
    private void bindSenderName(TournamentSharingEvent event, boolean showNewUserOnSameUser) {
        if (!event.isOutgoing()) {
            if (showNewUserOnSameUser) {
                binding.boldText.setVisibility(View.GONE);
            } else {
                binding.boldText.setVisibility(View.VISIBLE);
                binding.boldText.setText(message.getAuthorNameToShow());
            }
        } else {
            binding.boldText.setVisibility(View.GONE);
        }
    }

    /**
     * Incoming styling shows the bubble and hides the footer with INVISIBLE, so the footer keeps
     * its space. For consecutive messages from the same sender, the avatar is hidden and the
     * grouped background is used. Otherwise, a text avatar is built from the event's avatar text
     * and made clickable through bindProfileClick.
     */
    private void bindImageMessage(TournamentSharingEvent event,
                      boolean sameUserAsLast) {
        binding.bubble.setVisibility(View.VISIBLE);
        binding.footer.setVisibility(View.INVISIBLE);
        if (sameUserAsLast) {
            binding.avatar.setVisibility(View.INVISIBLE);
            binding.container.setBackgroundResource(R.drawable.incoming_message_bubble_grouped);
        } else {
            binding.avatar.setVisibility(View.VISIBLE);
            TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                    .setText(event.getAvatarText())
                    .build();
            binding.avatar.applyAvatarModel(textAvatar);
            bindProfileClick(binding.avatar, listener.isGroupChat(event.getConversationId()));
            binding.container.setBackgroundResource(R.drawable.incoming_message_bubble);
        }
    }
    /**
     * Outgoing styling shows the footer and hides the bubble, then chooses the background by
     * grouping and confirmation state. An UNCONFIRMED event gets the unconfirmed background
     * variant and an invisible status text. A CONFIRMED_FROM_SERVER event keeps the normal variant
     * and shows the status text.
     */
    private void bindStatusIcon(TournamentSharingEvent m, boolean sameUserAsLast) {
        binding.footer.setVisibility(View.VISIBLE);
        binding.bubble.setVisibility(View.INVISIBLE);
        if (sameUserAsLast) {
            binding.footer.setBackgroundResource(R.drawable.outgoing_message_bubble_grouped);
        } else {
            binding.footer.setBackgroundResource(R.drawable.outgoing_message_bubble);
        }
        switch (m.getConfirmationStatus()) {
            case CONFIRMED_FROM_SERVER:
                if (sameUserAsLast) {
                    binding.footer.setBackgroundResource(R.drawable.outgoing_message_bubble_grouped);
                } else {
                    binding.footer.setBackgroundResource(R.drawable.outgoing_message_bubble);
                }
                binding.statusText.setVisibility(View.VISIBLE);
                break;
            case UNCONFIRMED:
                if (sameUserAsLast) {
                    binding.footer.setBackgroundResource(R.drawable.outgoing_message_bubble_grouped_unconfirmed);
                } else {
                    binding.footer.setBackgroundResource(R.drawable.outgoing_message_bubble_unconfirmed);
                }
                binding.statusText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The apply flag compares the millisecond gap between the end timestamp and the current clock
     * against 600,000. An end 5 minutes away gives 300,000, so the flag is true; an end 20 minutes
     * away gives 1,200,000, so it is false. An end already passed gives a negative gap, so the
     * flag is also true. The flag is fixed at bind time, so the label and the value sent on click
     * stay as computed until the event is bound again.
     */
    private void bindContent(TournamentSharingEvent m) {
        // less than ten minutes left
        boolean shouldShowApply = (m.getEndTimestamp() - System.currentTimeMillis()) < 60 * 10 * 1000;
        // Outgoing events use the secondary button, the status icon and the subtitle text;
        // incoming events use the primary button, the icon and the regular text.
        if (m.isOutgoing()) {
            bindActionButton(binding.secondaryButton, shouldShowApply, m.getTournamentId());
            loadImage(binding.statusIcon, m.getImageUrl());
            setTextValue(binding.subtitleText, getSenderLabel(context, m.getSenderName(), m.getGameName()));
        } else {
            bindActionButton(binding.primaryButton, shouldShowApply, m.getTournamentId());
            loadImage(binding.icon, m.getImageUrl());
            setTextValue(binding.regularText, getSenderLabel(context, m.getSenderName(), m.getGameName()));
        }
    }

    /**
     * Passes the tournament id, and the apply flag captured when the button was bound, to the
     * listener's onMessageSent.
     */
    private void onDownloadClick(String code, boolean shouldShowApply, View v) {
        listener.onMessageSent(code, shouldShowApply);
    }
    /**
     * Loads the URL into the view with Glide, with a cross-fade transition and Glide's AUTOMATIC
     * disk cache strategy. The placeholder drawable shows until the image arrives.
     */
    private void loadImage(ImageView imageView, String iconUrl) {
        WowGlide.with(context)
                .load(iconUrl)
                .transition(CrossFadeFactory.crossFadeFactory())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(600))
                .placeholder(R.drawable.ic_placeholder_placeholderlarge_124)
                .into(imageView);
    }

    /**
     * Appends " ✓" only for outgoing events confirmed by the server. If formatTime gives "14:05",
     * such an event shows "14:05 ✓", while unconfirmed or incoming events show "14:05".
     */
    private void bindTimeText(TournamentSharingEvent message, TextView timeText) {
        String timestamp = UiUtils.formatTime(context, message.getTimestamp());
        boolean checkmark = message.isOutgoing() && message.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER;
        timeText.setText(timestamp + (checkmark ? " ✓" : ""));
    }

    private void setTextValue(TextView textView, String content) {
        textView.setText(content);
    }
    /**
     * The label reads apply or download depending on the flag, and the click listener captures the
     * same flag and id, so the text and the reported action always agree.
     */
    private void bindActionButton(Button downloadOrApply, boolean shouldShowApply, String code) {
        downloadOrApply.setText(context.getString(shouldShowApply ? R.string.messaging_tournament_sharing_apply : R.string.messaging_tournament_sharing_download));
        downloadOrApply.setOnClickListener((View v) -> onDownloadClick(code, shouldShowApply, v));
    }

    /**
     * Must be called before bind. It also points the base class's checkBox at the overlay inside
     * the included content, so selection handling uses this layout.
     */
    public void setBinding(ChatMessageHolderBinding binding) {
        this.binding = binding;
        checkBox = binding.includedContent.overlay;
    }
}
