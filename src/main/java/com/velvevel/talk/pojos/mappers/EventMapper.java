/*
 * Converts chat events between the in-memory event classes and two storage row types:
 * ChatEventDetails for chat_events_table and ChatEvent2 for reply_events_table, which holds
 * replied-to events. On write, toEventEntity fills the generic accessors of ChatEventDetails
 * according to every event class the event is an instance of, and toEventEntityWithKey copies that
 * result into a ChatEvent2 filed under the linking event's id. On read, toChatEvents indexes the
 * reply rows by parentId and pairs each main row that has a reply id with its row.
 * toEventModelWithReceipt then rebuilds the concrete event, turning a reply row back through
 * toDetails and toEventModel with no link of its own. Paired enum helpers translate statuses and
 * types name for name, and the class has no fields, so its static methods need no call order.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.webservice.ContactRecord;
import com.velvevel.talk.pojos.webservice.ImageFormat;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceIconEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.FileTransferEvent;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.UnknownChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatContactRow;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventTags;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent2;
import com.torlarex.storagelib.db.enums.SharedFileType;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.ContactRequestState;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;
import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;
import com.torlarex.storagelib.db.enums.chatevents.ParticipantChangeType;
import com.torlarex.storagelib.db.enums.chatevents.StickerSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Converts between chat event pojos/models and their DB representations.
 */
public class EventMapper {

    /**
     * Maps a pojos call type onto its chatevents equivalent.
     */
    public static CallEventType toStoredCallType(CallEvent.CallType type) {
        // A null type gives null, as does any constant without a case below; toEventEntity then
        // writes null into events_call_type.
        if (type == null) {
            return null;
        }
        switch (type) {
            case MISSED_CALL:
                return CallEventType.MISSED_CALL;
            case RECEIVED_CALL:
                return CallEventType.RECEIVED_CALL;
            case OUTGOING_CALL:
                return CallEventType.OUTGOING_CALL;
            case REMOTELY_ANSWERED:
                return CallEventType.REMOTELY_ANSWERED;
            default:
                return null;
        }
    }

    /**
     * Maps a chatevents call type onto its pojos equivalent.
     */
    public static CallEvent.CallType toCallType(CallEventType storedType) {
        if (storedType == null) {
            return null;
        }
        // Inverse of toStoredCallType, name for name, so MISSED_CALL survives a write and read
        // unchanged; a null or unmatched value gives null, which CallEvent.create then receives.
        switch (storedType) {
            case MISSED_CALL:
                return CallEvent.CallType.MISSED_CALL;
            case RECEIVED_CALL:
                return CallEvent.CallType.RECEIVED_CALL;
            case OUTGOING_CALL:
                return CallEvent.CallType.OUTGOING_CALL;
            case REMOTELY_ANSWERED:
                return CallEvent.CallType.REMOTELY_ANSWERED;
            default:
                return null;
        }
    }

    /**
     * Wraps each stored event as a selectable event, attaching its linked event matched by id.
     */
    public static List<SelectableEvent> toChatEvents(List<ChatEventDetails> pojos,
                                                     List<ChatEvent2> entities) {
        // A null or empty input returns null rather than an empty list, so callers must check for
        // null before iterating.
        if (pojos == null || pojos.isEmpty()) {
            return null;
        }
        // Linked events are stored under the id of the event that links them (parentId); a null
        // list means none. If two rows share a parent, the later one in the list wins.
        Map<String, ChatEvent2> byId = indexById(entities != null ? entities : new ArrayList<ChatEvent2>());
        List<SelectableEvent> result = new ArrayList<>();
        for (ChatEventDetails pojo : pojos) {
            // Only a row with a reply id (caption) looks for a linked row, and it looks under its
            // own event id, because that is the key toEventEntityWithKey writes as parentId.
            // Example: event "e2" replying to "e1" has caption "e1", its reply row has parentId
            // "e2", so byId.get("e2") finds it.
            ChatEvent2 entity = pojo.getCaption() != null ? byId.get(pojo.getEventId()) : null;
            // toEventModelWithReceipt returns null for a stored type it does not rebuild, and that
            // null is still wrapped, so the result holds one entry per input row in input order.
            result.add(new SelectableEvent(toEventModelWithReceipt(pojo, entity)));
        }
        return result;
    }

    /**
     * Maps a list of chat contact rows into contact records.
     */
    public static List<ContactRecord> toReceipts(List<ChatContactRow> rows) {
        // A null or empty input returns null, not an empty list.
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        List<ContactRecord> result = new ArrayList<>();
        for (ChatContactRow row : rows) {
            ContactRecord receipt = toReceipt(row);
            // toReceipt gives null only for a null row, so null rows are dropped and the result
            // can be shorter than the input.
            if (receipt == null) {
                continue;
            }
            result.add(receipt);
        }
        return result;
    }

    /**
     * Maps a cloud file transfer status onto its chatevents equivalent.
     */
    public static FileTransferState toStoredCloudStatus(CloudFileEvent.CloudEventStatus status) {
        if (status == null) {
            return null;
        }
        // Five states map one to one; a null or unmatched status leaves null in
        // events_file_transfer_status.
        switch (status) {
            case PENDING:
                return FileTransferState.PENDING;
            case PREPARING:
                return FileTransferState.PREPARING;
            case STARTED:
                return FileTransferState.STARTED;
            case FINISHED:
                return FileTransferState.FINISHED;
            case FAILED:
                return FileTransferState.FAILED;
            default:
                return null;
        }
    }

    /**
     * Maps a chatevents file transfer status onto its pojos cloud equivalent.
     */
    public static CloudFileEvent.CloudEventStatus toCloudStatus(FileTransferState storedStatus) {
        if (storedStatus == null) {
            return null;
        }
        // Inverse of toStoredCloudStatus; toEventModelWithReceipt passes the result straight into
        // the CloudFileEvent constructor, null included.
        switch (storedStatus) {
            case PENDING:
                return CloudFileEvent.CloudEventStatus.PENDING;
            case PREPARING:
                return CloudFileEvent.CloudEventStatus.PREPARING;
            case STARTED:
                return CloudFileEvent.CloudEventStatus.STARTED;
            case FINISHED:
                return CloudFileEvent.CloudEventStatus.FINISHED;
            case FAILED:
                return CloudFileEvent.CloudEventStatus.FAILED;
            default:
                return null;
        }
    }

    /**
     * Maps a stored media type onto its pojos counterpart. Unknown values map to NONE.
     */
    public static FileType toMediaType(SharedFileType storedType) {
        // Unlike the status mappers, an unmatched constant yields NONE rather than null, so for a
        // non-null argument the result is never null.
        switch (storedType) {
            case IMAGE:
                return FileType.IMAGE;
            case VIDEO:
                return FileType.VIDEO;
            case VOICE_MESSAGE:
                return FileType.VOICE_MESSAGE;
            default:
                return FileType.NONE;
        }
    }

    /**
     * Maps a pojos confirmation status onto its chatevents equivalent.
     */
    public static MessageSendState toStoredSendStatus(ConfirmationEvent.ConfirmationStatus status) {
        if (status == null) {
            return null;
        }
        // Three states map one to one; when an event carries no status, toEventEntity stores null
        // in events_confirmation_status.
        switch (status) {
            case UNSENT:
                return MessageSendState.UNSENT;
            case UNCONFIRMED:
                return MessageSendState.UNCONFIRMED;
            case CONFIRMED_FROM_SERVER:
                return MessageSendState.CONFIRMED_FROM_SERVER;
            default:
                return null;
        }
    }

    /**
     * Maps a chatevents send status onto its pojos confirmation equivalent.
     */
    public static ConfirmationEvent.ConfirmationStatus toSendStatus(MessageSendState storedStatus) {
        if (storedStatus == null) {
            return null;
        }
        // The null result is what the MESSAGE, LOCATION, CONTACT_SHARING, CLOUD_FILE and STICKER
        // cases receive for a row without status, while TOURNAMENT_SHARING replaces it with
        // CONFIRMED_FROM_SERVER.
        switch (storedStatus) {
            case UNSENT:
                return ConfirmationEvent.ConfirmationStatus.UNSENT;
            case UNCONFIRMED:
                return ConfirmationEvent.ConfirmationStatus.UNCONFIRMED;
            case CONFIRMED_FROM_SERVER:
                return ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER;
            default:
                return null;
        }
    }

    /**
     * Maps a pojos contact request state onto its chatevents equivalent.
     */
    public static ContactRequestState toStoredContactStatus(ContactRequestEvent.RequestState status) {
        if (status == null) {
            return null;
        }
        // Three states map one to one; null or unmatched gives null in
        // events_contact_request_state.
        switch (status) {
            case PENDING:
                return ContactRequestState.PENDING;
            case ACCEPTED:
                return ContactRequestState.ACCEPTED;
            case REJECTED:
                return ContactRequestState.REJECTED;
            default:
                return null;
        }
    }

    /**
     * Maps a chatevents contact request state onto its pojos equivalent.
     */
    public static ContactRequestEvent.RequestState toContactStatus(ContactRequestState storedStatus) {
        if (storedStatus == null) {
            return null;
        }
        // Inverse of toStoredContactStatus; the result goes unchanged into the ContactRequestEvent
        // constructor.
        switch (storedStatus) {
            case PENDING:
                return ContactRequestEvent.RequestState.PENDING;
            case ACCEPTED:
                return ContactRequestEvent.RequestState.ACCEPTED;
            case REJECTED:
                return ContactRequestEvent.RequestState.REJECTED;
            default:
                return null;
        }
    }

    /**
     * Builds the storage entity for an event. ChatEventDetails keeps the chat_events_table columns
     * under generic accessor names; the column each one fills is named on the right (ChatEventDao2
     * binds them in this order).
     */
    public static ChatEventDetails toEventEntity(ChatEvent event) {
        // A null event gives null; toEventEntities skips it and toEventEntityWithKey returns null
        // for it.
        if (event == null) {
            return null;
        }
        // Columns no matching block writes keep the value a new ChatEventDetails starts with, so
        // each row only carries the fields of the event classes it belongs to.
        ChatEventDetails entity = new ChatEventDetails();
        entity.setEventId(event.getReceiptId());                              // events_receipt_id
        // The temporary flag is stored through the enabled accessor, and toEventModelWithReceipt
        // copies it back with setTemporary on every event it builds.
        entity.setEnabled(event.getTemporary());                              // events_temporary
        // Goes through toStoredEventType; on read, a stored type that toEventType cannot map makes
        // the whole row come back as null.
        entity.setCategory(toStoredEventType(event.getEventType()));          // events_type
        // A missing date is replaced by the time of mapping, so the stored date is always set.
        entity.setOrdinal(event.getTimestamp() == null
                ? System.currentTimeMillis() : event.getTimestamp().getTime()); // events_timestamp
        entity.setRoomName(event.getConversationId());                        // events_conversation_id
        entity.setAuthorId(event.getAuthorBareJid());                         // events_author_username_with_domain
        entity.setAuthorName(event.getAuthorNameToShow());                    // events_nickname
        // Only the primary entity records the id of the event it replies to (reply_id); the
        // linked event itself is stored by toEventEntityWithKey.
        if (event instanceof EventHolder && ((EventHolder) event).getEvent() != null) {
            entity.setCaption(((EventHolder) event).getEvent().getReceiptId()); // reply_id
        }
        // The instanceof checks are independent rather than else-if, so an event matching several
        // types gets every matching group of fields.
        if (event instanceof ConfirmationEvent) {
            // A null confirmation status stays null, and on read that null is passed on, except
            // for tournament events.
            entity.setSource(toStoredSendStatus(((ConfirmationEvent) event).getConfirmationStatus())); // events_confirmation_status
        }
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            entity.setBody(messageEvent.getBody());                           // events_body
            // An event counts as edited exactly when it has a modified date; the MESSAGE case on
            // read checks this flag before it trusts the stored modified timestamp.
            boolean edited = messageEvent.getModified() != null;
            entity.setMuted(edited);                                          // events_modified
            if (edited) {
                // An unedited message leaves events_modified_timestamp unset, and reading ignores
                // that column whenever the flag is false.
                entity.setRetryCount(messageEvent.getModified().getTime());   // events_modified_timestamp
            }
        }
        if (event instanceof StickerEvent) {
            StickerEvent sticker = (StickerEvent) event;
            // Every sticker key is read from this map without a null check, so a sticker event
            // must carry a non-null metadata map.
            Map<String, String> properties = sticker.getMetadata();
            entity.setLabel(sticker.getStickerUrl());                         // events_sticker_url
            // Ids pass through parseLong: "12" stores 12, while a missing or non-numeric value
            // such as "abc" stores null.
            entity.setThreadId(parseLong(properties.get("st_cat_id")));       // events_sticker_category_id
            entity.setVersion(parseLong(properties.get("st_id")));            // events_sticker_id
            entity.setPayload(properties.get("hi_url"));                      // events_sticker_gif_high_res_url
            // Sizes pass through sizeOf, so a missing or non-numeric width or height stores 0
            // rather than null.
            entity.setCreatedAt(sizeOf(properties.get("hi_width")));          // events_sticker_gif_high_res_width
            entity.setUpdatedAt(sizeOf(properties.get("hi_height")));         // events_sticker_gif_high_res_height
            entity.setExtra(properties.get("lo_url"));                        // events_sticker_gif_low_res_url
            entity.setStartTime(sizeOf(properties.get("lo_width")));          // events_sticker_gif_low_res_width
            entity.setEndTime(sizeOf(properties.get("lo_height")));           // events_sticker_gif_low_res_height
            // A null sticker type stores null, which on read writes a null "type" entry into the
            // rebuilt map.
            entity.setMode(toStoredStickerType(sticker.getStickerType()));    // events_sticker_gif_type
            entity.setTag(sticker.getGifId());                                // events_sticker_gif_id
        }
        if (event instanceof GeoLocationEvent) {
            GeoLocationEvent geo = (GeoLocationEvent) event;
            entity.setLocation(geo.getLatitude());                            // events_location_latitude
            entity.setNote(geo.getLongitude());                               // events_location_longitude
        }
        if (event instanceof FileTransferEvent) {
            FileTransferEvent fileTransfer = (FileTransferEvent) event;
            // The file type is converted by MediaTypeMapper, and on read the FILE_SHARING case
            // converts it back with toWsImageFormat.
            entity.setStatus(MediaTypeMapper.toStorageImageFormat(fileTransfer.getFileType())); // events_share_file_type
            entity.setTitle(fileTransfer.getFileName());                      // events_share_file_name
            entity.setSizeBytes(fileTransfer.getFileSize());                  // events_share_file_size
            entity.setUrl(fileTransfer.getFilePath());                        // events_share_file_path
        }
        if (event instanceof CloudFileEvent) {
            CloudFileEvent cloudFile = (CloudFileEvent) event;
            // If an event matched both this block and the FileTransferEvent block, these writes
            // come later and win for name, size and path.
            entity.setTitle(cloudFile.getDisplayName());                      // events_share_file_name
            entity.setSizeBytes(cloudFile.getSize());                         // events_share_file_size
            entity.setUrl(cloudFile.getOriginalFilePath());                   // events_share_file_path
            entity.setLastReadAt(cloudFile.getHeight());                      // events_share_file_height
            entity.setExpiresAt(cloudFile.getWidth());                        // events_share_file_width
            entity.setAttachmentUrl(cloudFile.getUrl());                      // events_file_url
            entity.setLevel(MediaTypeMapper.toStorageMediaType(cloudFile.getFileType())); // events_file_type
            entity.setImageUrl(cloudFile.getThumbnailUrl());                  // events_file_thumbnail_url
            entity.setToken(cloudFile.getMimeType());                         // events_file_mime_type
            entity.setChannelType(toStoredCloudStatus(cloudFile.getCloudStatus())); // events_file_transfer_status
            // The duration is rounded to the nearest whole number, e.g. 12.5 stores 13 and 12.4
            // stores 12, so a read gives back only the whole value.
            entity.setCount((int) Math.round(cloudFile.getDuration()));       // events_vm_duration
        }
        if (event instanceof ContactRequestEvent) {
            entity.setKind(toStoredContactStatus(((ContactRequestEvent) event).getRequestState())); // events_contact_request_state
        }
        if (event instanceof ContactSharingEvent) {
            entity.setOwner(((ContactSharingEvent) event).getSharedContactBareJid()); // events_shared_contact_username_with_domain
        }
        if (event instanceof ParticipantsChangeEvent) {
            ParticipantsChangeEvent participants = (ParticipantsChangeEvent) event;
            entity.setScope(toStoredChangeType(participants.getChangeType()));      // events_participants_change_type
            Set<String> set = participants.getAffectedUsers();
            // Only a non-empty set is wrapped in ChatEventTags; a null or empty set leaves
            // events_affected_users unset.
            if (set != null && !set.isEmpty()) {
                ChatEventTags tags = new ChatEventTags();
                tags.setTags(set);
                entity.setTagSet(tags);                                       // events_affected_users
            }
        }
        if (event instanceof ConferenceRenameEvent) {
            entity.setSubject(((ConferenceRenameEvent) event).getNewConversationTopic()); // events_new_conversation_topic
        }
        if (event instanceof CallEvent) {
            CallEvent callEvent = (CallEvent) event;
            // A call type without a stored counterpart stores null; answered flag, duration and
            // sid are copied as the event holds them.
            entity.setState(toStoredCallType(callEvent.getCallType()));       // events_call_type
            entity.setDurationMs(callEvent.getDuration());                    // events_call_duration
            entity.setVisible(callEvent.isAnswered());                        // events_call_answered
            entity.setServerId(callEvent.getSid());                           // events_calls_sid
        }
        if (event instanceof TournamentSharingEvent) {
            TournamentSharingEvent tournament = (TournamentSharingEvent) event;
            // The tournament fields are copied unchanged; on read, null id, description and
            // conversation id become "" through nonNull and a null end time becomes 0.
            entity.setReason(tournament.getTournamentId());                   // tournament_id
            entity.setNotes(tournament.getImageUrl());                        // tournament_image_url
            entity.setDescription(tournament.getGameName());                  // tournament_description
            entity.setDeletedAt(tournament.getEndTimestamp());                // tournament_end_time
            entity.setSummary(tournament.getScore());                         // tournament_score
        }
        return entity;
    }

    /**
     * Builds the reply_events_table row for a linked (replied-to) event, stored under the id of
     * the event that links it (key). Same columns as toEventEntity, without a reply id of its
     * own, so links are only one level deep.
     */
    public static ChatEvent2 toEventEntityWithKey(ChatEvent event, String key) {
        // Reuses toEventEntity so both tables are filled by one set of rules; a null event gives
        // null here too.
        ChatEventDetails details = toEventEntity(event);
        if (details == null) {
            return null;
        }
        ChatEvent2 entity = new ChatEvent2();
        // The key becomes parentId, the value indexById later uses as its map key when
        // toChatEvents pairs rows.
        entity.setParentId(key);
        // Of the columns toEventEntity fills, only the caption (reply id) is not carried over;
        // each other getter feeds the reply-table setter for the same column.
        entity.setReceiptId(details.getEventId());
        entity.setTemporary(details.getEnabled());
        entity.setType(details.getCategory());
        entity.setTimestamp(details.getOrdinal());
        entity.setConversationId(details.getRoomName());
        entity.setAuthorUsernameWithDomain(details.getAuthorId());
        entity.setContactRequestState(details.getKind());
        entity.setBody(details.getBody());
        // The muted accessor holds the edited flag, so it lands in the modified column here.
        entity.setModified(details.isMuted());
        entity.setModifiedTimestamp(details.getRetryCount());
        entity.setConfirmationStatus(details.getSource());
        entity.setNickname(details.getAuthorName());
        entity.setLocationLatitude(details.getLocation());
        entity.setLocationLongitude(details.getNote());
        entity.setShareFileType(details.getStatus());
        entity.setShareFileName(details.getTitle());
        entity.setShareFileSize(details.getSizeBytes());
        entity.setShareFilePath(details.getUrl());
        entity.setShareFileHeight(details.getLastReadAt());
        entity.setShareFileWidth(details.getExpiresAt());
        entity.setSharedContactUsernameWithDomain(details.getOwner());
        entity.setParticipantsChangeType(details.getScope());
        entity.setAffectedUsers(details.getTagSet());
        entity.setNewConversationTopic(details.getSubject());
        entity.setFileUrl(details.getAttachmentUrl());
        entity.setFileType(details.getLevel());
        entity.setFileThumbnailUrl(details.getImageUrl());
        entity.setFileMimeType(details.getToken());
        entity.setFileTransferStatus(details.getChannelType());
        entity.setStickerUrl(details.getLabel());
        entity.setStickerCategoryId(details.getThreadId());
        entity.setStickerId(details.getVersion());
        entity.setVmDuration(details.getCount());
        entity.setStickerGifHighResUrl(details.getPayload());
        entity.setStickerGifHighResWidth(details.getCreatedAt());
        entity.setStickerGifHighResHeight(details.getUpdatedAt());
        entity.setStickerGifLowResUrl(details.getExtra());
        entity.setStickerGifLowResWidth(details.getStartTime());
        entity.setStickerGifLowResHeight(details.getEndTime());
        entity.setStickerGifType(details.getMode());
        entity.setStickerGifId(details.getTag());
        entity.setCallType(details.getState());
        entity.setCallDuration(details.getDurationMs());
        entity.setCallAnswered(details.isVisible());
        entity.setCallsSid(details.getServerId());
        entity.setTournamentId(details.getReason());
        entity.setTournamentImageUrl(details.getNotes());
        entity.setTournamentDescription(details.getDescription());
        entity.setTournamentEndTime(details.getDeletedAt());
        entity.setTournamentScore(details.getSummary());
        return entity;
    }

    /** The chat_events_table form of a reply_events_table row (no reply id). */
    private static ChatEventDetails toDetails(ChatEvent2 entity) {
        // No null check here; toEventModel, its only caller, returns early for a null row.
        ChatEventDetails details = new ChatEventDetails();
        // Column for column the inverse of the copy in toEventEntityWithKey, so a field added to
        // one must be added to the other or it comes back empty from reply_events_table.
        details.setEventId(entity.getReceiptId());
        details.setEnabled(entity.getTemporary());
        details.setCategory(entity.getType());
        details.setOrdinal(entity.getTimestamp());
        details.setRoomName(entity.getConversationId());
        details.setAuthorId(entity.getAuthorUsernameWithDomain());
        details.setKind(entity.getContactRequestState());
        details.setBody(entity.getBody());
        details.setMuted(entity.isModified());
        details.setRetryCount(entity.getModifiedTimestamp());
        details.setSource(entity.getConfirmationStatus());
        details.setAuthorName(entity.getNickname());
        details.setLocation(entity.getLocationLatitude());
        details.setNote(entity.getLocationLongitude());
        details.setStatus(entity.getShareFileType());
        details.setTitle(entity.getShareFileName());
        details.setSizeBytes(entity.getShareFileSize());
        details.setUrl(entity.getShareFilePath());
        details.setLastReadAt(entity.getShareFileHeight());
        details.setExpiresAt(entity.getShareFileWidth());
        details.setOwner(entity.getSharedContactUsernameWithDomain());
        details.setScope(entity.getParticipantsChangeType());
        details.setTagSet(entity.getAffectedUsers());
        details.setSubject(entity.getNewConversationTopic());
        details.setAttachmentUrl(entity.getFileUrl());
        details.setLevel(entity.getFileType());
        details.setImageUrl(entity.getFileThumbnailUrl());
        details.setToken(entity.getFileMimeType());
        details.setChannelType(entity.getFileTransferStatus());
        details.setLabel(entity.getStickerUrl());
        details.setThreadId(entity.getStickerCategoryId());
        details.setVersion(entity.getStickerId());
        details.setCount(entity.getVmDuration());
        details.setPayload(entity.getStickerGifHighResUrl());
        details.setCreatedAt(entity.getStickerGifHighResWidth());
        details.setUpdatedAt(entity.getStickerGifHighResHeight());
        details.setExtra(entity.getStickerGifLowResUrl());
        details.setStartTime(entity.getStickerGifLowResWidth());
        details.setEndTime(entity.getStickerGifLowResHeight());
        details.setMode(entity.getStickerGifType());
        details.setTag(entity.getStickerGifId());
        details.setState(entity.getCallType());
        details.setDurationMs(entity.getCallDuration());
        details.setVisible(entity.isCallAnswered());
        details.setServerId(entity.getCallsSid());
        details.setReason(entity.getTournamentId());
        details.setNotes(entity.getTournamentImageUrl());
        details.setDescription(entity.getTournamentDescription());
        details.setDeletedAt(entity.getTournamentEndTime());
        details.setSummary(entity.getTournamentScore());
        return details;
    }

    private static Long parseLong(String value) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Long.valueOf.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Non-numeric text and values beyond the long range, such as "4x" or
            // "99999999999999999999", throw NumberFormatException, which is turned into null
            // below.
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Sticker sizes: null or "" stores 0, "640" stores 640.
    private static Long sizeOf(String value) {
        // A non-numeric size such as "abc" also stores 0, since parseLong gives null for it.
        Long size = parseLong(value);
        return size == null ? 0L : size;
    }

    private static String nonNull(String value) {
        // null becomes ""; any other string passes through unchanged. Only the TOURNAMENT_SHARING
        // case uses it.
        return value == null ? "" : value;
    }

    /**
     * @see #toEventEntity(ChatEvent)
     */
    public static List<ChatEventDetails> toEventEntities(List<? extends ChatEvent> pojos) {
        // A null or empty input returns null; a list holding only null events gives an empty list
        // instead.
        if (pojos == null || pojos.isEmpty()) {
            return null;
        }
        List<ChatEventDetails> result = new ArrayList<>();
        for (ChatEvent pojo : pojos) {
            ChatEventDetails entity = toEventEntity(pojo);
            // toEventEntity returns null only for a null event, so such entries are dropped and
            // the result can be shorter than the input.
            if (entity == null) {
                continue;
            }
            result.add(entity);
        }
        return result;
    }

    /**
     * Builds the pojos event for a stored entity, reconstructing the exact subtype and attaching
     * the linked (replied-to) event when one is given. Column pairing as in toEventEntity.
     */
    public static ChatEvent toEventModelWithReceipt(ChatEventDetails entity, ChatEvent2 typeHolder) {
        if (entity == null) {
            return null;
        }
        ChatEvent.EventType type = toEventType(entity.getCategory());
        if (type == null) {
            // Stored type without a pojos equivalent
            return null;
        }
        // The linked event is rebuilt without a linked event of its own, so links are only one
        // level deep. Only the MESSAGE, LOCATION, CONTACT_SHARING, CLOUD_FILE and STICKER cases
        // pass it on.
        ChatEvent receipt = typeHolder != null ? toEventModel(typeHolder) : null;
        String id = entity.getEventId();
        String jid = entity.getRoomName();
        String sender = entity.getAuthorId();
        // The ordinal holds the epoch milliseconds toEventEntity wrote, so the date comes back
        // exact to the millisecond.
        Date date = new Date(entity.getOrdinal());
        // Computed once for every row; only the constructors that take a confirmation status
        // receive it.
        ConfirmationEvent.ConfirmationStatus status = toSendStatus(entity.getSource());
        ChatEvent pojo = null;
        switch (type) {
            case MESSAGE:
                // The edited date is kept only for an edited message.
                Long editedDate = entity.isMuted() ? entity.getRetryCount() : null;
                // A null editedDate marks the message as unedited.
                pojo = new MessageEvent(id, type, date, jid, sender, entity.getBody(), status, editedDate, receipt);
                break;
            // Call events never receive a linked event.
            case CALL:
                // Built through the CallEvent.create factory; a call type with no pojos
                // counterpart arrives as null.
                pojo = CallEvent.create(id, type, date, jid, sender, entity.getServerId(),
                        toCallType(entity.getState()), entity.getDurationMs(), entity.isVisible());
                break;
            case LOCATION:
                pojo = new GeoLocationEvent(id, type, date, jid, sender, status,
                        entity.getLocation(), entity.getNote(), receipt);
                break;
            case FILE_SHARING:
                // A missing size reads back as 0, and the file type is converted back through
                // MediaTypeMapper.
                pojo = new FileTransferEvent(id, type, date, jid, sender,
                        MediaTypeMapper.toWsImageFormat(entity.getStatus()), entity.getTitle(),
                        entity.getSizeBytes() == null ? 0 : entity.getSizeBytes(), entity.getUrl());
                break;
            case CONTACT_REQUEST:
                // Contact requests carry no confirmation status and no linked event.
                pojo = new ContactRequestEvent(id, type, date, jid, sender, toContactStatus(entity.getKind()));
                break;
            case CONTACT_SHARING:
                pojo = new ContactSharingEvent(id, type, date, jid, sender, status, entity.getOwner(), receipt);
                break;
            case TOURNAMENT_SHARING:
                // The Kotlin event takes non-null ids, names and status.
                pojo = new TournamentSharingEvent(id, type, date, nonNull(jid), sender,
                        status != null ? status : ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER,
                        nonNull(entity.getReason()), entity.getNotes(),
                        entity.getDeletedAt() == null ? 0L : entity.getDeletedAt(),
                        nonNull(entity.getDescription()), entity.getSummary());
                break;
            case PARTICIPANTS_CHANGE:
                // An unset participants column gives a null set, which is also what an empty set
                // written by toEventEntity turns into.
                Set<String> set = entity.getTagSet() != null ? entity.getTagSet().getTags() : null;
                // The change type goes through toChangeType, so an unset column becomes null.
                pojo = new ParticipantsChangeEvent(id, date, jid, sender, toChangeType(entity.getScope()), set);
                break;
            case CONFERENCE_RENAME:
                pojo = new ConferenceRenameEvent(id, date, jid, sender, entity.getSubject());
                break;
            case CLOUD_FILE:
                // The media type falls back to NONE when no stored type is set, and a missing size
                // becomes 0.
                CloudFileEvent cloudFile = new CloudFileEvent(id, type, date, jid, sender, status,
                        entity.getTitle(), entity.getAttachmentUrl(), entity.getImageUrl(), entity.getToken(),
                        entity.getLevel() == null ? FileType.NONE : MediaTypeMapper.toPojoMediaType(entity.getLevel()),
                        entity.getSizeBytes() == null ? 0 : entity.getSizeBytes(),
                        toCloudStatus(entity.getChannelType()), receipt);
                // Height, width, duration and the local source path are not constructor
                // arguments, so they are copied onto the event after it is built.
                if (entity.getLastReadAt() != null) cloudFile.setHeight(entity.getLastReadAt());
                if (entity.getExpiresAt() != null) cloudFile.setWidth(entity.getExpiresAt());
                if (entity.getCount() != null) cloudFile.setDuration(entity.getCount());
                // The original path is set even when null, unlike height, width and duration,
                // which keep the event's own values when their column is empty.
                cloudFile.setOriginalFilePath(entity.getUrl());
                pojo = cloudFile;
                break;
            case UNKNOWN_EVENT:
                pojo = new UnknownChatEvent(id, type, date, jid, sender);
                break;
            case STICKER:
                // Rebuilds the sticker's property map from the stored columns, with the keys the
                // notification metadata uses. A null size becomes "0".
                Map<String, String> map = new HashMap<>();
                // Ids go back as decimal text, the form parseLong read them from, so "12" stored
                // as 12 becomes "12" again; a null id stays null rather than "0".
                map.put("st_id", entity.getVersion() == null ? null : String.valueOf(entity.getVersion()));
                map.put("st_cat_id", entity.getThreadId() == null ? null : String.valueOf(entity.getThreadId()));
                // The sticker URL goes under "url"; on write, toEventEntity reads it from
                // getStickerUrl, not from this key.
                map.put("url", entity.getLabel());
                map.put("hi_url", entity.getPayload());
                map.put("hi_width", entity.getCreatedAt() == null ? "0" : String.valueOf(entity.getCreatedAt()));
                map.put("hi_height", entity.getUpdatedAt() == null ? "0" : String.valueOf(entity.getUpdatedAt()));
                map.put("lo_url", entity.getExtra());
                map.put("lo_width", entity.getStartTime() == null ? "0" : String.valueOf(entity.getStartTime()));
                map.put("lo_height", entity.getEndTime() == null ? "0" : String.valueOf(entity.getEndTime()));
                Sticker.StickerType stickerType = toStickerType(entity.getMode());
                // StickerEvent reads any type other than "sticker" as GIPHY.
                map.put("type", stickerType == Sticker.StickerType.GIPHY ? "gif" : (stickerType != null ? "sticker" : null));
                map.put("gif_id", entity.getTag());
                pojo = new StickerEvent(id, type, date, jid, sender, status, map, receipt);
                break;
            case CONFERENCE_ICON:
                pojo = new ConferenceIconEvent(id, date, jid, sender);
                break;
            // ITEM_HIDE_MESSAGE, SEEN, CHAT_NOT_AVAILABLE and SCREENSHOT_EVENT map to an event
            // type but are not stored events; the method returns null for them.
            default:
                break;
        }
        // The temporary flag is restored last on every event built; when no event is built, null
        // is returned as is.
        if (pojo != null) {
            pojo.setTemporary(entity.getEnabled());
        }
        return pojo;
    }

    /** Same as toEventModelWithReceipt. */
    public static ChatEvent toChatEvent(ChatEventDetails entity, ChatEvent2 linkedEvent) {
        return toEventModelWithReceipt(entity, linkedEvent);
    }

    /**
     * Maps a chatevents contact row into a contact record.
     */
    public static ContactRecord toReceipt(ChatContactRow row) {
        if (row == null) {
            return null;
        }
        ContactRecord receipt = new ContactRecord();
        receipt.setName(row.getName());
        // A missing or non-numeric id becomes 0, e.g. "17" gives 17 and "x" gives 0.
        receipt.setId(parseLong(row.getId()) == null ? 0 : parseLong(row.getId()));
        return receipt;
    }

    /**
     * Maps a pojos chat event type onto its chatevents equivalent.
     */
    public static ChatEventType toStoredEventType(ChatEvent.EventType eventType) {
        if (eventType == null) {
            return null;
        }
        // Each listed constant maps to the stored constant of the same name, including the four
        // types toEventModelWithReceipt does not rebuild; null or unmatched gives null.
        switch (eventType) {
            case MESSAGE:
                return ChatEventType.MESSAGE;
            case CALL:
                return ChatEventType.CALL;
            case LOCATION:
                return ChatEventType.LOCATION;
            case FILE_SHARING:
                return ChatEventType.FILE_SHARING;
            case CONTACT_REQUEST:
                return ChatEventType.CONTACT_REQUEST;
            case CONTACT_SHARING:
                return ChatEventType.CONTACT_SHARING;
            case TOURNAMENT_SHARING:
                return ChatEventType.TOURNAMENT_SHARING;
            case PARTICIPANTS_CHANGE:
                return ChatEventType.PARTICIPANTS_CHANGE;
            case CONFERENCE_RENAME:
                return ChatEventType.CONFERENCE_RENAME;
            case ITEM_HIDE_MESSAGE:
                return ChatEventType.ITEM_HIDE_MESSAGE;
            case SEEN:
                return ChatEventType.SEEN;
            case CHAT_NOT_AVAILABLE:
                return ChatEventType.CHAT_NOT_AVAILABLE;
            case CLOUD_FILE:
                return ChatEventType.CLOUD_FILE;
            case UNKNOWN_EVENT:
                return ChatEventType.UNKNOWN_EVENT;
            case STICKER:
                return ChatEventType.STICKER;
            case SCREENSHOT_EVENT:
                return ChatEventType.SCREENSHOT_EVENT;
            case CONFERENCE_ICON:
                return ChatEventType.CONFERENCE_ICON;
            default:
                return null;
        }
    }

    /**
     * Maps a chatevents event type onto its pojos equivalent.
     */
    public static ChatEvent.EventType toEventType(ChatEventType storedType) {
        if (storedType == null) {
            return null;
        }
        // Mirror of toStoredEventType; a null result makes toEventModelWithReceipt return null for
        // the whole row.
        switch (storedType) {
            case MESSAGE:
                return ChatEvent.EventType.MESSAGE;
            case CALL:
                return ChatEvent.EventType.CALL;
            case LOCATION:
                return ChatEvent.EventType.LOCATION;
            case FILE_SHARING:
                return ChatEvent.EventType.FILE_SHARING;
            case CONTACT_REQUEST:
                return ChatEvent.EventType.CONTACT_REQUEST;
            case CONTACT_SHARING:
                return ChatEvent.EventType.CONTACT_SHARING;
            case TOURNAMENT_SHARING:
                return ChatEvent.EventType.TOURNAMENT_SHARING;
            case PARTICIPANTS_CHANGE:
                return ChatEvent.EventType.PARTICIPANTS_CHANGE;
            case CONFERENCE_RENAME:
                return ChatEvent.EventType.CONFERENCE_RENAME;
            case ITEM_HIDE_MESSAGE:
                return ChatEvent.EventType.ITEM_HIDE_MESSAGE;
            case SEEN:
                return ChatEvent.EventType.SEEN;
            case CHAT_NOT_AVAILABLE:
                return ChatEvent.EventType.CHAT_NOT_AVAILABLE;
            case CLOUD_FILE:
                return ChatEvent.EventType.CLOUD_FILE;
            case UNKNOWN_EVENT:
                return ChatEvent.EventType.UNKNOWN_EVENT;
            case STICKER:
                return ChatEvent.EventType.STICKER;
            case SCREENSHOT_EVENT:
                return ChatEvent.EventType.SCREENSHOT_EVENT;
            case CONFERENCE_ICON:
                return ChatEvent.EventType.CONFERENCE_ICON;
            default:
                return null;
        }
    }

    /**
     * Indexes a list of linked event entities by the id of the event that links them.
     */
    private static Map<String, ChatEvent2> indexById(List<ChatEvent2> entities) {
        // A new map is built on each call, holding one entry per distinct parentId.
        Map<String, ChatEvent2> byId = new HashMap<>();
        // The list must be non-null; toChatEvents passes an empty list in place of a null one.
        for (ChatEvent2 entity : entities) {
            byId.put(entity.getParentId(), entity);
        }
        return byId;
    }

    /**
     * Maps a pojos participants change type onto its chatevents equivalent.
     */
    public static ParticipantChangeType toStoredChangeType(ParticipantsChangeEvent.ParticipantsChangeType changeType) {
        if (changeType == null) {
            return null;
        }
        // Four change types map one to one; null or unmatched stores null in
        // events_participants_change_type.
        switch (changeType) {
            case LEFT:
                return ParticipantChangeType.LEFT;
            case ADDED:
                return ParticipantChangeType.ADDED;
            case REMOVED:
                return ParticipantChangeType.REMOVED;
            case OWNERSHIP_CHANGE:
                return ParticipantChangeType.OWNERSHIP_CHANGE;
            default:
                return null;
        }
    }

    /**
     * Maps a chatevents participants change type onto its pojos equivalent.
     */
    public static ParticipantsChangeEvent.ParticipantsChangeType toChangeType(ParticipantChangeType storedType) {
        if (storedType == null) {
            return null;
        }
        // Inverse of toStoredChangeType; the result goes unchanged into the
        // ParticipantsChangeEvent constructor.
        switch (storedType) {
            case LEFT:
                return ParticipantsChangeEvent.ParticipantsChangeType.LEFT;
            case ADDED:
                return ParticipantsChangeEvent.ParticipantsChangeType.ADDED;
            case REMOVED:
                return ParticipantsChangeEvent.ParticipantsChangeType.REMOVED;
            case OWNERSHIP_CHANGE:
                return ParticipantsChangeEvent.ParticipantsChangeType.OWNERSHIP_CHANGE;
            default:
                return null;
        }
    }

    /**
     * Builds the pojos event for a reply_events_table row (a replied-to event), without a linked
     * event of its own.
     */
    public static ChatEvent toEventModel(ChatEvent2 entity) {
        if (entity == null) {
            return null;
        }
        // The row is turned back into ChatEventDetails by toDetails and rebuilt with null as its
        // linked event, which keeps links one level deep.
        return toEventModelWithReceipt(toDetails(entity), null);
    }

    /**
     * Maps a pojos sticker type onto its chatevents equivalent.
     */
    public static StickerSource toStoredStickerType(Sticker.StickerType type) {
        if (type == null) {
            return null;
        }
        // Two sticker sources map one to one; null or unmatched stores null in
        // events_sticker_gif_type.
        switch (type) {
            case STICKER:
                return StickerSource.STICKER;
            case GIPHY:
                return StickerSource.GIPHY;
            default:
                return null;
        }
    }

    /**
     * Maps a chatevents sticker type onto its pojos equivalent.
     */
    public static Sticker.StickerType toStickerType(StickerSource storedType) {
        if (storedType == null) {
            return null;
        }
        // Inverse of toStoredStickerType; on read, the STICKER case turns the result into the
        // "type" entry of the rebuilt map.
        switch (storedType) {
            case STICKER:
                return Sticker.StickerType.STICKER;
            case GIPHY:
                return Sticker.StickerType.GIPHY;
            default:
                return null;
        }
    }
}
