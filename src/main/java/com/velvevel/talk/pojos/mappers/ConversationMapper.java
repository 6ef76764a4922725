/*
 * Maps a web-service Conversation to ConversationDetails storage, made of a ConversationEntity
 * plus participant rows, and maps it back. The entity's title holds the conversation id, muted
 * holds whether the current user joined, summary holds the topic and displayName holds the owner
 * id; toConversationModel reads the same columns in reverse. Participant ids go out through
 * toParticipantEntities and come back through toParticipantIds, and each returns null rather than
 * an empty collection for missing input.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationEntity;
import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationParticipant;
import com.velvevel.talk.pojos.webservice.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ConversationMapper {

    /**
     * Returns null when there is no conversation id, because that id becomes the title the reverse
     * mapping requires. Participants end up null when the set is null or empty.
     */
    public static ConversationDetails toConversationEntity(Conversation source) {
        if (source == null || TextUtils.isEmpty(source.getConversationId())) {
            return null;
        }
        ConversationDetails dest = new ConversationDetails();

        ConversationEntity conv = new ConversationEntity();
        conv.setTitle(source.getConversationId());
        conv.setMuted(source.isCurrentUserJoined());
        conv.setSummary(source.getTopic());
        conv.setDisplayName(source.getOwnerID());

        dest.setConversation(conv);

        List<ConversationParticipant> participants = toParticipantEntities(source.getParticipants(), source.getConversationId());

        dest.setParticipants(participants);

        return dest;
    }

    public static Conversation toConversationModel(ConversationDetails source) {
        if (source == null || source.getConversation() == null || TextUtils.isEmpty(source.getConversation().getTitle())) {
            return null;
        }

        // The title is known to be non-empty from the check above. Participants are set only when
        // at least one non-empty id survives; otherwise the Conversation keeps whatever its
        // constructor gives.
        Conversation dest = new Conversation(source.getConversation().getTitle());
        dest.setCurrentUserInConversation(source.getConversation().isMuted());
        dest.setTopic(source.getConversation().getSummary());
        dest.setOwnerID(source.getConversation().getDisplayName());

        Set<String> participantIds = toParticipantIds(source.getParticipants());

        if (participantIds != null && !participantIds.isEmpty()) {
            dest.setParticipants(participantIds);
        }

        return dest;
    }

    /**
     * Returns null only when both arguments are empty, so a single empty value still yields a row.
     * The conversation id goes into participantName and the participant id into participantRole,
     * which toParticipantId reads back.
     */
    public static ConversationParticipant toParticipantEntity(String participantId, String conversationId) {
        if (TextUtils.isEmpty(participantId) && TextUtils.isEmpty(conversationId)) {
            return null;
        }

        ConversationParticipant entity = new ConversationParticipant();
        entity.setParticipantName(conversationId);
        entity.setParticipantRole(participantId);

        return entity;
    }

    /**
     * An empty conversation id yields null for the whole list, so no participant rows are produced
     * without it.
     */
    public static List<ConversationParticipant> toParticipantEntities(Set<String> participantIds, String conversationId) {
        if (participantIds == null || participantIds.isEmpty() || TextUtils.isEmpty(conversationId)) {
            return null;
        }

        List<ConversationParticipant> entities = new ArrayList<>();
        for (String participantId : participantIds) {
            ConversationParticipant participantEntity = toParticipantEntity(participantId, conversationId);
            if (participantEntity == null) {
                continue;
            }
            entities.add(participantEntity);
        }

        return entities;
    }

    public static String toParticipantId(ConversationParticipant participant) {
        if (participant == null || TextUtils.isEmpty(participant.getParticipantRole())) {
            return null;
        }

        return participant.getParticipantRole();
    }

    public static Set<String> toParticipantIds(List<ConversationParticipant> participants) {
        if (participants == null || participants.isEmpty()) {
            return null;
        }

        // The set is backed by a LinkedHashMap, so ids keep the list's order and duplicates
        // collapse into the first. For example, roles "a", "b", "a", "" give ["a", "b"]. The
        // result can be empty when every role is empty.
        Set<String> ids = Collections.newSetFromMap(new LinkedHashMap<String, Boolean>());

        for (ConversationParticipant participant : participants) {

            String id = toParticipantId(participant);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            ids.add(id);

        }

        return ids;
    }
}
