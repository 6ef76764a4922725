/*
 * Converts chat history entries between the web-service form HistoryEntry and the stored
 * ChatEventDSO, in both directions. Several HistoryEntry fields land in storage slots with
 * unrelated names: rowId goes into updatedAt, messageId into sender and conversationId into body.
 * toWsChatMessage reads each value back from that same slot, so both methods must be changed
 * together to keep a round trip intact. Enum-valued fields are translated through EventMapper and
 * MediaTypeMapper.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent.RequestState;
import com.torlarex.storagelib.db.entities.assorteddatadb.ChatEventDSO;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ChatMessageMapper {

    /**
     * Returns null for a null entry as well as for one without text; otherwise every field is
     * copied into a new entity.
     */
    public static ChatEventDSO toChatMessageEntity(HistoryEntry wsEntry) {
        // Entries without text are not stored.
        if (wsEntry == null || wsEntry.getText() == null) { return null; }

        ChatEventDSO entity = new ChatEventDSO();

        entity.setDisplayName(wsEntry.getPeerUsername());
        entity.setLookupKey(wsEntry.getContactId());
        entity.setCreatedAt(wsEntry.getDate());
        entity.setEventType(EventMapper.toStoredEventType(wsEntry.getType()));
        entity.setUpdatedAt(wsEntry.getRowId());
        entity.setSender(wsEntry.getMessageId());
        entity.setCategory(EventMapper.toStoredCallType(wsEntry.getCallType()));
        entity.setSource(EventMapper.toStoredContactStatus(wsEntry.getStatus()));
        entity.setStatus(MediaTypeMapper.toStorageMediaType(wsEntry.getCategory()));
        entity.setNote(wsEntry.getExtra());
        entity.setDirection(EventMapper.toStoredChangeType(wsEntry.getParticipantInfo()));
        entity.setVisibility(EventMapper.toStoredStickerType(wsEntry.getSource()));
        entity.setBody(wsEntry.getConversationId());
        // The duration is cast to int for the priority slot, so only durations inside int range
        // come back unchanged through toWsChatMessage.
        entity.setPriority((int)wsEntry.getDuration());

        Set<String> participants = wsEntry.getParticipants();
        // An empty participant set leaves the payload unset, so it reads back as null rather than
        // as an empty set.
        if (participants != null && !participants.isEmpty()) {
            ChatEventTags tags = new ChatEventTags();
            tags.setTags(participants);
            entity.setPayload(tags);
        }

        return entity;
    }

    /**
     * A null or empty input list yields null, not an empty list. Entries without text map to null
     * and are still added, so the result can hold null elements and keeps the input's size and
     * order.
     */
    public static List<ChatEventDSO> toChatMessageEntities(List<HistoryEntry> wsEntries) {
        if (wsEntries == null || wsEntries.isEmpty()) { return null; }

        List<ChatEventDSO> entities = new ArrayList<ChatEventDSO>();
        for (HistoryEntry wsEntry : wsEntries) {
            entities.add(toChatMessageEntity(wsEntry));
        }

        return entities;
    }

    public static HistoryEntry toWsChatMessage(ChatEventDSO entity) {
        if (entity == null)  { return null; }

        // Category, call type and contact status stay null when their stored value is null. The
        // event type, direction and visibility are passed to EventMapper without such a check.
        FileType category = null;
        if (entity.getStatus() != null) { category = EventMapper.toMediaType(entity.getStatus()); }

        CallEvent.CallType callType = null;
        if (entity.getCategory() != null) { callType = EventMapper.toCallType(entity.getCategory()); }

        RequestState status = null;
        if (entity.getSource() != null) { status = EventMapper.toContactStatus(entity.getSource()); }

        Set<String> participants = null;
        if (entity.getPayload() != null) { participants = entity.getPayload().getTags(); }

        return new HistoryEntry(entity.getBody(),
                                EventMapper.toEventType(entity.getEventTypeValue()),
                                entity.getCreatedAt(),
                                entity.getDisplayName(),
                                entity.getLookupKey(),
                                entity.getUpdatedAt(),
                                category,
                                callType,
                                status,
                                participants,
                                EventMapper.toChangeType(entity.getDirection()),
                                entity.getNote(),
                                EventMapper.toStickerType(entity.getVisibility()),
                                entity.getSender(),
                                entity.getPriority());
    }
}
