/*
 * Converts contact invitations into stored Conversation entities and back. An entity holds a bare
 * JID string, a message and a timestamp, and can be built from either an ISubscription or a
 * web-service InvitationRequest. Reading back wraps the JID string in a new WoowJid.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.torlarex.storagelib.db.entities.assorteddatadb.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionMapper {

    public static Conversation toSubscriptionEntity(ISubscription contact) {
        // Only the bare JID is kept, and the timestamp is taken in milliseconds since the Unix
        // epoch.
        return new Conversation(contact.Jid().BareJidStr(),contact.Message(),contact.Timestamp().UnixTimestampMSec());
    }

    public static Conversation toSubscriptionEntityFromWs(InvitationRequest wsInvitation) {
        return new Conversation(wsInvitation.getJid().getBareJid(),
                wsInvitation.getMessage(),
                wsInvitation.getTimestamp());
    }

    public static List<Conversation> toSubscriptionEntities(List<InvitationRequest> wsInvitations) {
        List<Conversation> entities = new ArrayList<Conversation>();
        // Neither the list nor its elements are null-checked, so a null anywhere throws
        // NullPointerException; the output keeps the input order.
        for (InvitationRequest wsInvitation : wsInvitations) {
            entities.add(toSubscriptionEntityFromWs(wsInvitation));
        }
        return entities;
    }

    public static InvitationRequest toWsSubscription(Conversation entity) {
        if (entity == null) { return null; }
        InvitationRequest wsInvitation = new InvitationRequest(new WoowJid(entity.getJid()),
                                                                entity.getMessage(),
                                                                entity.getTimestamp());
        return wsInvitation;
    }

    public static List<InvitationRequest> toWsSubscriptions(List<Conversation> entities) {
        List<InvitationRequest> wsInvitations = new ArrayList<InvitationRequest>();
        for (Conversation entity : entities) {
            // Builds each request inline with the same arguments as toWsSubscription but without
            // its null check, so a null element throws NullPointerException. A change to one of
            // the two must be matched in the other.
            wsInvitations.add(new InvitationRequest(new WoowJid(entity.getJid()), entity.getMessage(), entity.getTimestamp()));
        }
        return wsInvitations;
    }
}
