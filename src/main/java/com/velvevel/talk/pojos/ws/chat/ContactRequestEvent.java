/*
 * Holds a contact request entry and its state, derived from a friend-request acceptance history
 * item. The factory fixes the event type to CONTACT_REQUEST, while the public constructor accepts
 * any event type and state.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IFriendRequestAcceptanceHistoryItem;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class ContactRequestEvent extends ChatEvent {

    public enum RequestState {
        PENDING,
        ACCEPTED,
        REJECTED
    }

    private RequestState requestState;

    public ContactRequestEvent(String eventId, EventType eventType, Date timestamp, String conversationId, String authorId, RequestState requestState) {
        super(eventId, eventType, timestamp, conversationId, authorId);
        this.requestState = requestState;
    }

    public static ContactRequestEvent fromHistoryItem(IFriendRequestAcceptanceHistoryItem historyItem) {
        // Starts as REJECTED and switches to ACCEPTED only for the three subscription types
        // checked below. Every other subscription type stays REJECTED, so this path never yields
        // PENDING.
        RequestState reqState = RequestState.REJECTED;
        boolean isAccepted = (historyItem.Type() == SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_AUTO_SUBSCRIBED ||
                historyItem.Type() == SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBED ||
                historyItem.Type() == SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE);

        if (isAccepted) {
            reqState = RequestState.ACCEPTED;
        }

        return new ContactRequestEvent(
                historyItem.Id(),
                EventType.CONTACT_REQUEST,
                AppUtils.toUtcDate(historyItem.Timestamp()),
                historyItem.ConversationID().BareJidStr(),
                historyItem.AuthorID().BareJidStr(),
                reqState
        );
    }

    public RequestState getRequestState() { return requestState; }

}
