/*
 * Describes a change in a conversation's membership. A participant-change notification is
 * classified as an addition, removal or leave based on its first affected participant, and the
 * affected users' bare JIDs are kept.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ParticipantsChangeEvent extends ChatEvent {

    /**
     * Bare JID strings; being a set, a participant listed twice counts once.
     */
    private Set<String> affectedUsers;
    private ParticipantsChangeType type;

    public enum ParticipantsChangeType {
        ADDED,
        REMOVED,
        LEFT,
        /**
         * Never assigned by fromNotification.
         */
        OWNERSHIP_CHANGE
    }

    public ParticipantsChangeEvent(String id, Date timestamp, String conversationId, String authorBareJid, ParticipantsChangeType type, Set<String> affectedUsers) {
        super(id, EventType.PARTICIPANTS_CHANGE, timestamp, conversationId, authorBareJid);
        this.affectedUsers = affectedUsers;
        this.type = type;
    }

    /**
     * With no affected participants, the type stays ADDED and the set is empty. Otherwise the
     * first participant decides: affiliation NONE and being the author gives LEFT, NONE for anyone
     * else gives REMOVED, and any other affiliation gives ADDED. Example: author A with affected
     * [A with NONE, B] gives LEFT with the set {A}.
     */
    public static ParticipantsChangeEvent fromNotification(IConversationParticipantsChangeNotification notification) {
        Set<String> affectedUsersMap = new HashSet<>();
        ParticipantsChangeType type = ParticipantsChangeType.ADDED;

        // get affected processed users
        for (IParticipant iParticipant : notification.AffectedParticipants()) {
            affectedUsersMap.add(iParticipant.Id().BareJidStr());
        }

        // determine type of notification
        if (notification.AffectedParticipants().size() > 0) {
            if (notification.AffectedParticipants().get(0).Affiliation() == MUC_STATUS_AFFILIATION.AFFILIATION_NONE) {
                // remove or leave
                if (notification.AuthorID().BareJidStr().equals(notification.AffectedParticipants().get(0).Id().BareJidStr())) {
                    // author left; drop the second affected participant from the set
                    type = ParticipantsChangeType.LEFT;
                    // A set of more than one means at least two distinct participants, so the list
                    // has a second entry to read.
                    if (affectedUsersMap.size() > 1) {
                        affectedUsersMap.remove(notification.AffectedParticipants().get(1).Id().BareJidStr());
                    }
                } else {
                    // not left - that's a remove
                    type = ParticipantsChangeType.REMOVED;
                }
            } else {
                // add participant
                type = ParticipantsChangeType.ADDED;
            }
        }

        return new ParticipantsChangeEvent(notification.Id(), AppUtils.toUtcDate(notification.Timestamp()), notification.ConversationID().BareJidStr(), notification.AuthorID().BareJidStr(), type, affectedUsersMap);
    }

    public Set<String> getAffectedUsers() {
        return affectedUsers;
    }

    public ParticipantsChangeType getChangeType() {
        return type;
    }
}
