/*
 * Renders a chat event that shares a contact: a card on the right for the user's own events and on
 * the left for others. bind sets the group-chat author label, the bubble backgrounds and the time
 * text, then fills the card in one of two ways. An own event whose shared contact is already in
 * the roster is filled from that roster entry. Otherwise a placeholder card is shown and a
 * Participant is requested through the contact manager's Deferred. If that Deferred is done,
 * bindContact runs at once; if not, a ContactDataCallback calls it later. bind relies on the view
 * fields that findViews looks up.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ContactManager;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.NoInitialsAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

import java.util.HashSet;
import java.util.Set;

public class ContactMessageHolder extends BaseChatHolder {

    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;

    /**
     * Card area; bindContact gives it a search click listener and the placeholder path clears that
     * listener.
     */
    public ViewGroup contactContainer;

    /**
     * Looked up with the same id as rightContainer, so both fields refer to one view, and click
     * listeners set here land on the right container.
     */
    public ViewGroup rightBubble;

    public TextView timeLeftText;
    public TextView timeRightText;

    public TextView nameLeftText;
    public TextView nameRightText;

    public AvatarImageView leftAvatar;
    public AvatarImageView rightAvatar;

    public TextView locationLeftText;
    public TextView locationRightText;

    /**
     * Shows the add or pending label on the placeholder path; it is hidden for own events.
     */
    public TextView pendingText;
    /**
     * Author avatar for others' events, visible only on the last event of an author's run.
     */
    public AvatarImageView senderAvatar;

    /**
     * Author name label; it is shown only in group chats.
     */
    public TextView statusText;

    public ContactMessageHolder(Context context, ChatEvent event, ChatLayout.ChatListener listener) {
        super(event, context, listener);
    }

    /**
     * Fills the avatar, location and name on the side chosen by isOwnEvent, then makes the card
     * search for the participant's id on click. Before branching, the right avatar always gets a
     * text avatar built from the id, even when the left side is the one being filled.
     */
    final void bindContact(final Participant participant, boolean isOwnEvent) {
        final String id = participant.getId();
        TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                .setText(participant.getId())
                .build();
        rightAvatar.applyAvatarModel(textAvatar);

        if (isOwnEvent){
            textAvatar = new TextAvatar.TextAvatarBuilder()
                    .setText(id)
                    .build();
            rightAvatar.applyAvatarModel(textAvatar);

            locationRightText.setVisibility(View.VISIBLE);
            String profileText =
                    UiUtils.getCityCountryText(participant.getProfile(), context);
            locationRightText.setText(profileText);

            nameRightText.setText(participant.getNameToShow());
        }else{
            textAvatar = new TextAvatar.TextAvatarBuilder()
                    .setText(id)
                    .build();
            leftAvatar.applyAvatarModel(textAvatar);

            locationLeftText.setVisibility(View.VISIBLE);
            String profileText =
                    UiUtils.getCityCountryText(participant.getProfile(), context);
            locationLeftText.setText(profileText);

            nameLeftText.setText(participant.getNameToShow());
        }

        // id is captured as a final local so the anonymous listener can use it after this method
        // returns.
        contactContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSearchQuery(id);
            }
        });
    }

    @Override
    public void bind(ChatEvent event, boolean isSameAuthorNext, boolean isSameAuthorPrevious) {
        hideMenus();
        // The cast assumes this holder only receives ContactSharingEvent; any other ChatEvent type
        // throws ClassCastException here.
        ContactSharingEvent confirmationEvent = (ContactSharingEvent)event;
        bindReaction(confirmationEvent);

        // The author name appears only in group chats, only for others' events, and only on the
        // first event of an author's run. For example, with three consecutive events from one
        // author, the name shows above the first only, because the next two have
        // isSameAuthorPrevious true.
        if(listener.isGroupChat(event.getConversationId())) {
            if (!confirmationEvent.isFromSelf()) {
                if (isSameAuthorPrevious) {
                    statusText.setVisibility(View.GONE);
                }else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(event.getAuthorNameToShow());
                }
            } else {
                statusText.setVisibility(View.GONE);
            }
        }else {
            statusText.setVisibility(View.GONE);
        }

        if(confirmationEvent.isFromSelf()) {
            rightContainer.setVisibility(View.VISIBLE);
            leftContainer.setVisibility(View.INVISIBLE);
            pendingText.setVisibility(View.GONE);
            // The bubble background depends on whether the same author continues below:
            // bubble_right when the next event has the same author, the reversed variant when this
            // event ends the run.
            if (isSameAuthorNext) {
                rightBubble.setBackgroundResource(R.drawable.bubble_right);
            } else {
                rightBubble.setBackgroundResource(R.drawable.bubble_right_reversed);
            }

            // Only UNCONFIRMED and CONFIRMED_FROM_SERVER change anything. For any other status,
            // the container background and time visibility keep their previous values. A null
            // status throws NullPointerException in the enum switch.
            switch (confirmationEvent.getConfirmationStatus()) {
                case UNCONFIRMED:
                    if (isSameAuthorNext) {
                        rightContainer.setBackgroundResource(R.drawable.bubble_full_right_alternative);
                    } else {
                        rightContainer.setBackgroundResource(R.drawable.bubble_full_right_alternative_reversed);
                    }
                    // INVISIBLE keeps the time view's layout space while hiding it.
                    timeRightText.setVisibility(View.INVISIBLE);
                    break;

                case CONFIRMED_FROM_SERVER:
                    if (isSameAuthorNext) {
                        rightContainer.setBackgroundResource(R.drawable.bubble_right);
                    } else {
                        rightContainer.setBackgroundResource(R.drawable.bubble_right_reversed);
                    }

                    timeRightText.setVisibility(View.VISIBLE);

                    break;
            }

            // Inside this branch isFromSelf is true, so the check-mark suffix appears exactly when
            // the status is CONFIRMED_FROM_SERVER. For example, a confirmed send whose formatted
            // time is 10:42 shows 10:42 followed by a check mark.
            timeRightText.setText(UiUtils.formatTime(context, confirmationEvent.getTimestamp())
                        + (!confirmationEvent.isFromSelf() || confirmationEvent.getConfirmationStatus() != ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER ?
                "" : " \u2713"));
        }else {
            leftContainer.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.INVISIBLE);

            // The sender avatar shows only when the author's run ends here. Earlier events in the
            // run keep its space with INVISIBLE and use the full left bubble.
            if (isSameAuthorNext) {
                senderAvatar.setVisibility(View.INVISIBLE);
                contactContainer.setBackgroundResource(R.drawable.bubble_full_left);
            } else {
                senderAvatar.setVisibility(View.VISIBLE);

                TextAvatar tx = new TextAvatar.TextAvatarBuilder().setText(confirmationEvent.getAuthorBareJid()).build();
                senderAvatar.applyAvatarModel(tx);

                // bindProfileClick receives whether this conversation is a group chat.
                bindProfileClick(senderAvatar,
                        listener.isGroupChat(confirmationEvent.getConversationId()));

                contactContainer.setBackgroundResource(R.drawable.bubble_full_left_reversed);
            }

            // Here isFromSelf is false, so the ternary always yields an empty string and only the
            // time is shown.
            timeLeftText.setText(UiUtils.formatTime(context, confirmationEvent.getTimestamp())
                    + (!confirmationEvent.isFromSelf() || confirmationEvent.getConfirmationStatus() != ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER ?
                    "" : " \u2713"));
        }

        // Only own events whose shared contact already has a roster entry are filled from that
        // saved ContactEntry. All others' events, and own events with unsaved contacts, take the
        // else path.
        if (confirmationEvent.isFromSelf() && AppContainer.getInstance().getContactManager().getRosterItem(confirmationEvent.getSharedContactBareJid()) != null) {
            AppLogger.verbose("ContactHolder", "Contact Share Contact: " + confirmationEvent.getSharedContactBareJid());
            ContactEntry savedContact =
                    AppContainer.getInstance().getContactManager().getRosterItem(confirmationEvent.getSharedContactBareJid());

            AppLogger.verbose("ContactHolder", "Contact " + savedContact);
            locationRightText.setVisibility(View.VISIBLE);
            String profileText =
                    UiUtils.getCityCountryText(savedContact.getUserProfile(), context);
            locationRightText.setText(profileText);

            final String id = savedContact.getId();
            nameRightText.setText(savedContact.getNameToShow());

            TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                    .setText(confirmationEvent.getSharedContactBareJid())
                    .build();
            rightAvatar.applyAvatarModel(textAvatar);

            // A click on the right container searches for the saved contact's id.
            rightBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSearchQuery(id);
                }
            });
        }else {
            // Placeholder path: contact is the roster entry, or null when the shared JID is not in
            // the roster.
            ContactManager manager = AppContainer.getInstance().getContactManager();
            ContactEntry contact = manager.getRosterItem(confirmationEvent.getSharedContactBareJid());

            // isOwn stays false if reading the current user throws TalkException; the exception is
            // only printed, so the pending label is then shown.
            boolean isOwn = false;
            try {
                // Detects a share of the signed-in user's own contact by comparing the shared bare
                // JID with the user's username-with-domain.
                isOwn = confirmationEvent.getSharedContactBareJid().equals(AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain());
            } catch (TalkException e) {
                e.printStackTrace();
            }

            // The pending label is hidden when the shared contact is the user. Otherwise it shows
            // the add text when there is no roster entry and the pending text when one exists. For
            // example, another user's event sharing a contact already in the roster shows the
            // pending text.
            if(isOwn) {
                pendingText.setVisibility(View.GONE);
            }else {
                pendingText.setVisibility(View.VISIBLE);

                if (contact == null) {
                    pendingText.setText(R.string.contact_msg_add);
                }else {
                    pendingText.setText(R.string.contact_msg_pending);
                }
            }

            // Placeholder card until participant data is bound: the normalized number as the name,
            // the location hidden, and an avatar without initials built from the JID.
            NoInitialsAvatar textAvatar = new NoInitialsAvatar.NoInitialsAvatarBuilder().setText(confirmationEvent.getSharedContactBareJid()).build();
            if (confirmationEvent.isFromSelf()) {
                nameRightText.setText(WoowJid.normalizeNumber(confirmationEvent.getSharedContactBareJid()));
                locationRightText.setVisibility(View.GONE);
                rightAvatar.applyAvatarModel(textAvatar);
            } else {
                nameLeftText.setText(WoowJid.normalizeNumber(confirmationEvent.getSharedContactBareJid()));
                locationLeftText.setVisibility(View.GONE);
                leftAvatar.applyAvatarModel(textAvatar);
            }

            // Clears the card's click target here; it is set again only when bindContact runs.
            nameLeftText.setCompoundDrawables(null, null, null, null);
            contactContainer.setOnClickListener(null);
            final Set<String> contacts = new HashSet<>();

            contacts.add(confirmationEvent.getSharedContactBareJid());

            // The participant read here is bound at once when the Deferred is done. Otherwise it
            // is captured by ContactDataCallback, which binds that same object when the callback
            // fires.
            final Deferred<Participant> def = manager.getUserContact(confirmationEvent.getSharedContactBareJid());
            final Participant participant = def.get();

            // A done Deferred with a null participant leaves the placeholder card in place.
            if (def.isDone()) {
                if (participant != null) {
                    AppLogger.verbose("ContactHolder", "Data available for " + participant.getNameToShow());

                    bindContact(participant, event.isFromSelf());

                    rightBubble.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSearchQuery(participant.getId());
                        }
                    });
                }
            } else {
                AppLogger.verbose("ContactHolder", "Getting data for " + confirmationEvent.getSharedContactBareJid());
                // Not loaded yet, bind the contact once the data arrives
                def.setCallback(new ContactDataCallback(this, participant, event));
            }
        }
    }

    /**
     * Looks up every view this holder binds, plus the base class's checkBox and menus. Several ids
     * are resolved by name at runtime through getIdentifier, so renaming those layout ids breaks
     * the lookup without a compile error.
     */
    public void findViews(View view) {
        this.leftContainer = view.findViewById(R.id.chatSendContactContainerLeft);
        this.rightContainer = view.findViewById(R.id.chatSendContactContainerRight);
        this.contactContainer = view.findViewById(R.id.chatSendContactContainer);
        // This uses the same id as rightContainer on purpose or not; either way the two fields
        // hold the same view.
        this.rightBubble = view.findViewById(R.id.chatSendContactContainerRight);

        this.timeLeftText =
                view.findViewById(context.getResources().getIdentifier("chat_send_contact_time_left", "id", context.getPackageName()));

        this.timeRightText =
                view.findViewById(context.getResources().getIdentifier("chat_send_contact_time_right", "id", context.getPackageName()));

        this.nameLeftText =
                view.findViewById(context.getResources().getIdentifier("chat_send_contact_name_left", "id", context.getPackageName()));

        this.nameRightText =
                view.findViewById(context.getResources().getIdentifier("chat_send_contact_name_right", "id", context.getPackageName()));

        this.leftAvatar = view.findViewById(context.getResources().getIdentifier("chat_send_contact_image_left", "id", context.getPackageName()));
        this.rightAvatar = view.findViewById(context.getResources().getIdentifier("chat_send_contact_image_right", "id", context.getPackageName()));

        this.locationLeftText =
                view.findViewById(context.getResources().getIdentifier("chat_send_contact_location_left", "id", context.getPackageName()));

        this.locationRightText =
                view.findViewById(context.getResources().getIdentifier("chat_send_contact_location_right", "id", context.getPackageName()));

        this.pendingText = view.findViewById(R.id.chatSendContactPending);
        this.senderAvatar = view.findViewById(R.id.chat_contact_group_resp_photo);
        this.statusText = view.findViewById(R.id.triangle_text);

        checkBox = view.findViewById(R.id.checkboxMessage);
        otherMenu = view.findViewById(R.id.chatMessageMenuOther);
        ownMenu = view.findViewById(R.id.chatMessageMenuOwn);
    }
}
