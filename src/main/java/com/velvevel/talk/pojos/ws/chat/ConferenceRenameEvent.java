/*
 * Records a conference being renamed, built from a rename notification whose Name() becomes the
 * new topic. The timestamp goes through AppUtils.toUtcDate, and the conversation and author ids
 * use their BareJidStr() form.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IConversationRenameNotification;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class ConferenceRenameEvent extends ChatEvent {

    private String newConversationTopic;

    /**
     * The event type is fixed to CONFERENCE_RENAME; the topic is stored as given and has no
     * setter.
     */
    public ConferenceRenameEvent(String eventId, Date timestamp, String conversationId, String authorId, String newConversationTopic) {
        super(eventId, EventType.CONFERENCE_RENAME, timestamp, conversationId, authorId);
        this.newConversationTopic = newConversationTopic;
    }

    public static ConferenceRenameEvent fromNotification(IConversationRenameNotification notification) {
        return new ConferenceRenameEvent(
                notification.Id(),
                AppUtils.toUtcDate(notification.Timestamp()),
                notification.ConversationID().BareJidStr(),
                notification.AuthorID().BareJidStr(),
                notification.Name());
    }

    public String getNewConversationTopic() { return newConversationTopic; }

}
