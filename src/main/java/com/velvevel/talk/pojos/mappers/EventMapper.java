package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.webservice.ContactRecord;
import com.velvevel.talk.pojos.webservice.ImageFormat;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceIconChangeEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.FileSharingEvent;
import com.velvevel.talk.pojos.ws.chat.LinkedEventHolder;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.UnknownEvent;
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
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.LinkedChatEvent;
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
        // Null in gives null out. Together with the default case this means callers must accept a
        // null result.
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
            // Any constant without a counterpart maps to null.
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
                                                     List<LinkedChatEvent> entities) {
        // Null or empty input gives null, not an empty list, so callers must check for null.
        if (pojos == null || pojos.isEmpty()) {
            return null;
        }
        // entities must not be null even when no event has a link, because it is indexed before
        // the loop. If two entities share an id, the later one in the list wins.
        Map<String, LinkedChatEvent> byId = indexById(entities);
        List<SelectableEvent> result = new ArrayList<>();
        for (ChatEventDetails pojo : pojos) {
            // A link id with no matching entity yields null, so the event is rebuilt without a
            // linked event.
            LinkedChatEvent entity = pojo.getLinkedEventId() != null ? byId.get(pojo.getLinkedEventId()) : null;
            // toEventModelWithReceipt returns null for stored types it cannot rebuild, and that
            // null is wrapped as it is.
            result.add(new SelectableEvent(toEventModelWithReceipt(pojo, entity)));
        }
        return result;
    }

    /**
     * Maps a list of chat contact rows into contact records.
     */
    public static List<ContactRecord> toReceipts(List<ChatContactRow> rows) {
        // Null or empty input gives null, not an empty list.
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        List<ContactRecord> result = new ArrayList<>();
        for (ChatContactRow row : rows) {
            ContactRecord receipt = toReceipt(row);
            // Null rows are skipped, so the result can be shorter than the input and may even be
            // empty.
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
            // Any status without a counterpart maps to null rather than to a default state.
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
        // storedType must not be null, because switching on a null enum throws
        // NullPointerException. Any value other than IMAGE, VIDEO and VOICE_MESSAGE falls back to
        // NONE.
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
        switch (status) {
            case UNSENT:
                return MessageSendState.UNSENT;
            case UNCONFIRMED:
                return MessageSendState.UNCONFIRMED;
            case CONFIRMED_FROM_SERVER:
                return MessageSendState.CONFIRMED_FROM_SERVER;
            // Any status without a counterpart maps to null, and the stored confirmation status is
            // then left empty.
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
        switch (status) {
            case PENDING:
                return ContactRequestState.PENDING;
            case ACCEPTED:
                return ContactRequestState.ACCEPTED;
            case REJECTED:
                return ContactRequestState.REJECTED;
            // Any state without a counterpart maps to null.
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
     * Builds the storage entity for an event.
     */
    public static ChatEventDetails toEventEntity(ChatEvent event) {
        if (event == null) {
            return null;
        }
        ChatEventDetails entity = new ChatEventDetails();
        entity.setId(event.getId());
        entity.setType(toStoredEventType(event.getType()));
        entity.setStanzaId(event.getStanzaId());
        // A missing date is replaced by the time of mapping, so the stored date is always set.
        // Reading it back yields that mapping time, not null.
        entity.setDate(event.getDate() == null
                ? System.currentTimeMillis() : event.getDate().getTime());
        entity.setSender(event.getSender());
        entity.setJid(event.getJid());
        // Only the primary entity records the linked event's id. toEventEntityWithKey has no such
        // step, so a stored linked event never points on to a further one.
        if (event instanceof LinkedEventHolder) {
            LinkedEventHolder holder = (LinkedEventHolder) event;
            if (holder.hasLinkedEvent()) {
                entity.setLinkedEventId(holder.getLinkedEvent().getId());
            }
        }
        // The instanceof checks are independent rather than else-if, so an event matching several
        // types gets every matching group of fields. Where two groups set the same column, the
        // group further down decides what is stored.
        if (event instanceof ConfirmationEvent) {
            entity.setConfirmationStatus(toStoredSendStatus(((ConfirmationEvent) event).getConfirmationStatus()));
        }
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            entity.setText(messageEvent.getText());
            entity.setEdited(messageEvent.isEdited());
            // The edited date is read only when the flag is set. An edited message must therefore
            // carry an edited date, because getTime() is called on it directly.
            if (messageEvent.isEdited()) {
                entity.setEditedDate(messageEvent.getEditedDate().getTime());
            }
        }
        if (event instanceof StickerEvent) {
            StickerEvent sticker = (StickerEvent) event;
            entity.setStickerUrl(sticker.getStickerUrl());
            entity.setStickerId(sticker.getStickerId());
            entity.setStickerCategoryId(sticker.getCategoryId());
            // The cast requires every property value read here to be a String; any other type
            // throws ClassCastException.
            entity.setHiResUrl((String) sticker.getProperties().get("hi_url"));
            String hiWidth = (String) sticker.getProperties().get("hi_width");
            // Each size is parsed only when present: null or "" stores 0, and "640" stores 640.
            // Any other non-numeric text makes Long.valueOf throw NumberFormatException, so these
            // properties must hold decimal strings.
            entity.setHiResWidth(TextUtils.isEmpty(hiWidth) ? 0 : Long.valueOf(hiWidth));
            String hiHeight = (String) sticker.getProperties().get("hi_height");
            entity.setHiResHeight(TextUtils.isEmpty(hiHeight) ? 0 : Long.valueOf(hiHeight));
            entity.setLowResUrl((String) sticker.getProperties().get("lo_url"));
            String loWidth = (String) sticker.getProperties().get("lo_width");
            entity.setLowResWidth(TextUtils.isEmpty(loWidth) ? 0 : Long.valueOf(loWidth));
            String loHeight = (String) sticker.getProperties().get("lo_height");
            entity.setLowResHeight(TextUtils.isEmpty(loHeight) ? 0 : Long.valueOf(loHeight));
            entity.setStickerType(toStoredStickerType(sticker.getStickerType()));
            entity.setGifId(sticker.getGifId());
        }
        if (event instanceof GeoLocationEvent) {
            GeoLocationEvent geo = (GeoLocationEvent) event;
            entity.setLocationDescription(geo.getDescription());
            entity.setLocationAddress(geo.getAddress());
        }
        if (event instanceof FileSharingEvent) {
            FileSharingEvent fileTransfer = (FileSharingEvent) event;
            entity.setImageFormat(MediaTypeMapper.toStorageImageFormat(fileTransfer.getImageFormat()));
            entity.setFileName(fileTransfer.getFileName());
            entity.setFileSize(fileTransfer.getFileSize());
            entity.setFilePath(fileTransfer.getFilePath());
        }
        if (event instanceof CloudFileEvent) {
            CloudFileEvent cloudFile = (CloudFileEvent) event;
            entity.setFileType(MediaTypeMapper.toStorageMediaType(cloudFile.getFileType()));
            entity.setFileName(cloudFile.getFileName());
            entity.setFilePath(cloudFile.getFilePath());
            entity.setFileSize(cloudFile.getFileSize());
            entity.setLocalPath(cloudFile.getLocalPath());
            entity.setTransferId(cloudFile.getTransferId());
            entity.setMimeType(cloudFile.getMimeType());
            entity.setCaption(cloudFile.getCaption());
            entity.setThumbnailUrl(cloudFile.getThumbnailUrl());
            entity.setCloudStatus(toStoredCloudStatus(cloudFile.getCloudStatus()));
            entity.setProgress(cloudFile.getProgress());
        }
        if (event instanceof ContactRequestEvent) {
            entity.setContactRequestState(toStoredContactStatus(((ContactRequestEvent) event).getRequestState()));
        }
        if (event instanceof ContactSharingEvent) {
            entity.setContactJid(((ContactSharingEvent) event).getContactJid());
        }
        if (event instanceof ParticipantsChangeEvent) {
            ParticipantsChangeEvent participants = (ParticipantsChangeEvent) event;
            entity.setChangeType(toStoredChangeType(participants.getChangeType()));
            Set<String> set = participants.getParticipants();
            // A null or empty participant set leaves the column unset, so on reading it comes back
            // as null rather than as an empty set.
            if (set != null && !set.isEmpty()) {
                ChatEventTags tags = new ChatEventTags();
                tags.setValues(set);
                entity.setParticipants(tags);
            }
        }
        if (event instanceof ConferenceRenameEvent) {
            entity.setConferenceName(((ConferenceRenameEvent) event).getConferenceName());
        }
        if (event instanceof CallEvent) {
            CallEvent callEvent = (CallEvent) event;
            entity.setCallType(toStoredCallType(callEvent.getCallType()));
            entity.setVideoCall(callEvent.isVideoCall());
            entity.setCallDuration(callEvent.getCallDuration());
            entity.setCallId(callEvent.getCallId());
        }
        if (event instanceof TournamentSharingEvent) {
            TournamentSharingEvent tournament = (TournamentSharingEvent) event;
            entity.setTournamentId(tournament.getTournamentId());
            entity.setTournamentImageUrl(tournament.getImageUrl());
            entity.setTournamentGameName(tournament.getGameName());
            entity.setTournamentTimestamp(tournament.getTimestamp());
            entity.setTournamentPrize(tournament.getPrize());
        }
        return entity;
    }

    /**
     * Builds the storage entity for a linked event, stored under the given key.
     */
    public static LinkedChatEvent toEventEntityWithKey(ChatEvent event, String key) {
        if (event == null) {
            return null;
        }
        // This mirrors toEventEntity field by field, adding the key and leaving out the linked
        // event id. A change to how one event type is stored needs the same change in both
        // methods.
        LinkedChatEvent entity = new LinkedChatEvent();
        entity.setId(event.getId());
        entity.setType(toStoredEventType(event.getType()));
        entity.setStanzaId(event.getStanzaId());
        entity.setDate(event.getDate() == null
                ? System.currentTimeMillis() : event.getDate().getTime());
        entity.setSender(event.getSender());
        entity.setJid(event.getJid());
        // The key is stored only on linked events; ChatEventDetails has no such field set in
        // toEventEntity.
        entity.setKey(key);
        if (event instanceof ConfirmationEvent) {
            entity.setConfirmationStatus(toStoredSendStatus(((ConfirmationEvent) event).getConfirmationStatus()));
        }
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            entity.setText(messageEvent.getText());
            entity.setEdited(messageEvent.isEdited());
            // The edited date is read only when the flag is set, so an edited linked message must
            // carry one.
            if (messageEvent.isEdited()) {
                entity.setEditedDate(messageEvent.getEditedDate().getTime());
            }
        }
        if (event instanceof StickerEvent) {
            StickerEvent sticker = (StickerEvent) event;
            entity.setStickerUrl(sticker.getStickerUrl());
            entity.setStickerId(sticker.getStickerId());
            entity.setStickerCategoryId(sticker.getCategoryId());
            entity.setHiResUrl((String) sticker.getProperties().get("hi_url"));
            String hiWidth = (String) sticker.getProperties().get("hi_width");
            // Same parsing as in toEventEntity: null or "" stores 0, "480" stores 480, and
            // non-numeric text throws NumberFormatException.
            entity.setHiResWidth(TextUtils.isEmpty(hiWidth) ? 0 : Long.valueOf(hiWidth));
            String hiHeight = (String) sticker.getProperties().get("hi_height");
            entity.setHiResHeight(TextUtils.isEmpty(hiHeight) ? 0 : Long.valueOf(hiHeight));
            entity.setLowResUrl((String) sticker.getProperties().get("lo_url"));
            String loWidth = (String) sticker.getProperties().get("lo_width");
            entity.setLowResWidth(TextUtils.isEmpty(loWidth) ? 0 : Long.valueOf(loWidth));
            String loHeight = (String) sticker.getProperties().get("lo_height");
            entity.setLowResHeight(TextUtils.isEmpty(loHeight) ? 0 : Long.valueOf(loHeight));
            entity.setStickerType(toStoredStickerType(sticker.getStickerType()));
            entity.setGifId(sticker.getGifId());
        }
        if (event instanceof GeoLocationEvent) {
            GeoLocationEvent geo = (GeoLocationEvent) event;
            entity.setLocationDescription(geo.getDescription());
            entity.setLocationAddress(geo.getAddress());
        }
        if (event instanceof FileSharingEvent) {
            FileSharingEvent fileTransfer = (FileSharingEvent) event;
            entity.setImageFormat(MediaTypeMapper.toStorageImageFormat(fileTransfer.getImageFormat()));
            entity.setFileName(fileTransfer.getFileName());
            entity.setFileSize(fileTransfer.getFileSize());
            entity.setFilePath(fileTransfer.getFilePath());
        }
        if (event instanceof CloudFileEvent) {
            CloudFileEvent cloudFile = (CloudFileEvent) event;
            entity.setFileType(MediaTypeMapper.toStorageMediaType(cloudFile.getFileType()));
            entity.setFileName(cloudFile.getFileName());
            entity.setFilePath(cloudFile.getFilePath());
            entity.setFileSize(cloudFile.getFileSize());
            entity.setLocalPath(cloudFile.getLocalPath());
            entity.setTransferId(cloudFile.getTransferId());
            entity.setMimeType(cloudFile.getMimeType());
            entity.setCaption(cloudFile.getCaption());
            entity.setThumbnailUrl(cloudFile.getThumbnailUrl());
            entity.setCloudStatus(toStoredCloudStatus(cloudFile.getCloudStatus()));
            entity.setProgress(cloudFile.getProgress());
        }
        if (event instanceof ContactRequestEvent) {
            entity.setContactRequestState(toStoredContactStatus(((ContactRequestEvent) event).getRequestState()));
        }
        if (event instanceof ContactSharingEvent) {
            entity.setContactJid(((ContactSharingEvent) event).getContactJid());
        }
        if (event instanceof ParticipantsChangeEvent) {
            ParticipantsChangeEvent participants = (ParticipantsChangeEvent) event;
            entity.setChangeType(toStoredChangeType(participants.getChangeType()));
            Set<String> set = participants.getParticipants();
            // A null or empty participant set leaves the column unset, so it reads back as null.
            if (set != null && !set.isEmpty()) {
                ChatEventTags tags = new ChatEventTags();
                tags.setValues(set);
                entity.setParticipants(tags);
            }
        }
        if (event instanceof ConferenceRenameEvent) {
            entity.setConferenceName(((ConferenceRenameEvent) event).getConferenceName());
        }
        if (event instanceof CallEvent) {
            CallEvent callEvent = (CallEvent) event;
            entity.setCallType(toStoredCallType(callEvent.getCallType()));
            entity.setVideoCall(callEvent.isVideoCall());
            entity.setCallDuration(callEvent.getCallDuration());
            entity.setCallId(callEvent.getCallId());
        }
        if (event instanceof TournamentSharingEvent) {
            TournamentSharingEvent tournament = (TournamentSharingEvent) event;
            entity.setTournamentId(tournament.getTournamentId());
            entity.setTournamentImageUrl(tournament.getImageUrl());
            entity.setTournamentGameName(tournament.getGameName());
            entity.setTournamentTimestamp(tournament.getTimestamp());
            entity.setTournamentPrize(tournament.getPrize());
        }
        return entity;
    }

    /**
     * @see #toEventEntity(ChatEvent)
     */
    public static List<ChatEventDetails> toEventEntities(List<? extends ChatEvent> pojos) {
        // Null or empty input gives null, not an empty list.
        if (pojos == null || pojos.isEmpty()) {
            return null;
        }
        List<ChatEventDetails> result = new ArrayList<>();
        for (ChatEvent pojo : pojos) {
            ChatEventDetails entity = toEventEntity(pojo);
            // Null events are skipped, so the result can be shorter than the input.
            if (entity == null) {
                continue;
            }
            result.add(entity);
        }
        return result;
    }

    /**
     * Builds the pojos event for a stored entity, reconstructing the exact subtype and attaching
     * the linked event when one is given.
     */
    public static ChatEvent toEventModelWithReceipt(ChatEventDetails entity, LinkedChatEvent typeHolder) {
        if (entity == null) {
            return null;
        }
        ChatEvent.EventType type = toEventType(entity.getType());
        if (type == null) {
            // Stored type without a pojos equivalent
            return null;
        }
        // The linked event is rebuilt with toEventModel, which never attaches a linked event of
        // its own, so links are only one level deep. Only the MESSAGE, LOCATION, CONTACT_SHARING,
        // CLOUD_FILE and STICKER cases pass it on. Every other type ignores it even when one was
        // found.
        ChatEvent receipt = typeHolder != null ? toEventModel(typeHolder) : null;
        String sender = entity.getSender();
        String id = entity.getId();
        String jid = entity.getJid();
        Boolean read = entity.isRead();
        // The date is read as a primitive long, so the rebuilt event always has a date;
        // toEventEntity always writes one.
        long dateInMilliseconds = entity.getDate();
        Date date = new Date(dateInMilliseconds);
        ChatEvent pojo = null;
        switch (type) {
            case MESSAGE:
                String text = entity.getText();
                ConfirmationEvent.ConfirmationStatus status = toSendStatus(entity.getConfirmationStatus());
                // editedDate stays null for an unedited message, even if a stored edited date
                // exists.
                Long editedDate = null;
                if (entity.isEdited()) {
                    editedDate = entity.getEditedDate();
                }
                pojo = new MessageEvent(
                        id, type, date, sender, jid, text, status, editedDate, receipt);
                break;
            // Call events are built through CallEvent.create and never receive a linked event.
            case CALL:
                pojo = CallEvent.create(
                        id, type, date, sender, jid,
                        entity.getCallDuration(), toCallType(entity.getCallType()), entity.getCallId(),
                        entity.isVideoCall());
                break;
            case LOCATION:
                ConfirmationEvent.ConfirmationStatus locationStatus = toSendStatus(entity.getConfirmationStatus());
                String description = entity.getLocationDescription();
                String address = entity.getLocationAddress();
                pojo = new GeoLocationEvent(
                        id, type, date, sender, jid, locationStatus, description, address, receipt);
                break;
            case FILE_SHARING:
                ImageFormat format = MediaTypeMapper.toWsImageFormat(entity.getImageFormat());
                String fileId = entity.getFileName();
                long size = entity.getFileSize();
                String subDir = entity.getFilePath();
                // The stored file name and path come back as the file id and sub-directory
                // arguments.
                pojo = new FileSharingEvent(id, type, date, sender, jid, format, fileId, size, subDir);
                break;
            case CONTACT_REQUEST:
                ContactRequestEvent.RequestState requestState = toContactStatus(entity.getContactRequestState());
                pojo = new ContactRequestEvent(
                        id, type, date, sender, jid, requestState);
                break;
            case CONTACT_SHARING:
                ConfirmationEvent.ConfirmationStatus contactSharingStatus = toSendStatus(entity.getConfirmationStatus());
                String contactBareJid = entity.getContactJid();
                pojo = new ContactSharingEvent(
                        id, type, date, sender, jid, contactSharingStatus, contactBareJid, receipt);
                break;
            case TOURNAMENT_SHARING:
                ConfirmationEvent.ConfirmationStatus tournamentSharingStatus = toSendStatus(entity.getConfirmationStatus());
                String tournamentId = entity.getTournamentId();
                String imageUrl = entity.getTournamentImageUrl();
                long timestamp = entity.getTournamentTimestamp();
                String gameName = entity.getTournamentGameName();
                String prize = entity.getTournamentPrize();
                pojo = new TournamentSharingEvent(
                        id, type, date, sender, jid, tournamentSharingStatus,
                        tournamentId, imageUrl, timestamp, gameName, prize);
                break;
            case PARTICIPANTS_CHANGE:
                ParticipantsChangeEvent.ParticipantsChangeType changeType = toChangeType(entity.getChangeType());
                // An unset participants column gives a null set here, which is also what an empty
                // set written by toEventEntity turns into.
                Set<String> set = entity.getParticipants() != null ? entity.getParticipants().getValues() : null;
                pojo = new ParticipantsChangeEvent(
                        id, date, sender, jid, changeType, set);
                break;
            case CONFERENCE_RENAME:
                String conferenceName = entity.getConferenceName();
                pojo = new ConferenceRenameEvent(id, date, sender, jid, conferenceName);
                break;
            case CLOUD_FILE:
                ConfirmationEvent.ConfirmationStatus cloudSendStatus = toSendStatus(entity.getConfirmationStatus());
                // The fileName column carries the cloud token. toEventEntity fills it from
                // getFileName(), so the write and read sides must keep using the same column.
                String token = entity.getFileName();
                String caption = entity.getCaption();
                String thumbnailUrl = entity.getThumbnailUrl();
                String mimeType = entity.getMimeType();
                FileType fileType = MediaTypeMapper.toPojoMediaType(entity.getFileType());
                long fileSizeBytes = entity.getFileSize();
                CloudFileEvent.CloudEventStatus cloudStatus = toCloudStatus(entity.getCloudStatus());
                CloudFileEvent cloudFile = new CloudFileEvent(
                        id, type, date, sender, jid, cloudSendStatus, token,
                        caption, thumbnailUrl, mimeType, fileType, fileSizeBytes, cloudStatus, receipt);
                pojo = cloudFile;
                // Progress, transfer id, local path and file path are not constructor arguments,
                // so they are copied onto the event after it is built.
                cloudFile.setProgress(entity.getProgress());
                cloudFile.setTransferId(entity.getTransferId());
                cloudFile.setLocalPath(entity.getLocalPath());
                cloudFile.setFilePath(entity.getFilePath());
                break;
            case UNKNOWN_EVENT:
                pojo = new UnknownEvent(
                        id, type, date, sender, jid);
                break;
            case STICKER:
                // Rebuilds the sticker's property map from the stored columns. The hi_url,
                // hi_width, hi_height, lo_url, lo_width and lo_height entries use the same keys
                // that toEventEntity reads, so those values survive a store-and-load cycle.
                Map map = new HashMap<>();
                // Concatenation turns the ids into text, for example 42 becomes "42". A null id
                // becomes the text "null".
                map.put("st_id", "" + entity.getStickerId());
                map.put("st_cat_id", "" + entity.getStickerCategoryId());
                map.put("url", entity.getStickerUrl());
                map.put("hi_url", entity.getHiResUrl());
                // A null size becomes "0", the same value toEventEntity stores for an absent or
                // empty size, so both directions agree. A stored 320 comes back as "320".
                map.put("hi_width", entity.getHiResWidth() == null ? "0" : String.valueOf(entity.getHiResWidth()));
                map.put("hi_height", entity.getHiResHeight() == null ? "0" : String.valueOf(entity.getHiResHeight()));
                map.put("lo_url", entity.getLowResUrl());
                map.put("lo_width", entity.getLowResWidth() == null ? "0" : String.valueOf(entity.getLowResWidth()));
                // Same rule as the other sizes, with the test reversed: a null height gives "0".
                map.put("lo_height", entity.getLowResHeight() != null ? String.valueOf(entity.getLowResHeight()) : "0");
                Sticker.StickerType stickerType = toStickerType(entity.getStickerType());
                // A stored sticker type without a pojos equivalent is kept as a null "type" entry
                // rather than left out of the map.
                map.put("type", stickerType != null ? stickerType.toString() : null);
                map.put("gif_id", entity.getGifId());
                String stickerId = entity.getId();
                ConfirmationEvent.ConfirmationStatus stickerStatus = toSendStatus(entity.getConfirmationStatus());
                pojo = new StickerEvent(
                        stickerId, type, date, sender, jid, stickerStatus, map, receipt);
                break;
            case CONFERENCE_ICON:
                pojo = new ConferenceIconChangeEvent(id, date, sender, jid);
                break;
            // ITEM_HIDE_MESSAGE, SEEN, CHAT_NOT_AVAILABLE and SCREENSHOT_EVENT map to an event
            // type but have no case here. They fall through with pojo still null, so the method
            // returns null for them.
            default:
                break;
        }
        // Only a built event gets the read flag, because pojo stays null for types without a case.
        if (pojo != null) {
            pojo.setRead(read);
        }
        return pojo;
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
        receipt.setId(row.getId());
        return receipt;
    }

    /**
     * Maps a pojos chat event type onto its chatevents equivalent.
     */
    public static ChatEventType toStoredEventType(ChatEvent.EventType eventType) {
        if (eventType == null) {
            return null;
        }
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
            // Types without a stored counterpart map to null, so the entity is written with no
            // type. Reading it back then hits the null check in toEventType and returns no event.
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
            // Stored types without a pojos counterpart map to null, which makes both model
            // builders return null.
            default:
                return null;
        }
    }

    /**
     * Indexes a list of linked event entities by their id.
     */
    private static Map<String, LinkedChatEvent> indexById(List<LinkedChatEvent> entities) {
        Map<String, LinkedChatEvent> byId = new HashMap<>();
        // A null list throws NullPointerException when iterated. A null id is accepted, because
        // HashMap allows a null key.
        for (LinkedChatEvent entity : entities) {
            byId.put(entity.getId(), entity);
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
        switch (changeType) {
            case LEFT:
                return ParticipantChangeType.LEFT;
            case ADDED:
                return ParticipantChangeType.ADDED;
            case REMOVED:
                return ParticipantChangeType.REMOVED;
            case OWNERSHIP_CHANGE:
                return ParticipantChangeType.OWNERSHIP_CHANGE;
            // Any change type without a counterpart maps to null.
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
     * Builds the pojos event for a linked event entity, reconstructing the exact subtype.
     */
    public static ChatEvent toEventModel(LinkedChatEvent entity) {
        // This mirrors toEventModelWithReceipt case by case but passes null wherever that method
        // passes the linked event. Keep the two switches in step when adding or changing a type.
        if (entity == null) {
            return null;
        }
        ChatEvent.EventType type = toEventType(entity.getType());
        if (type == null) {
            // Stored type without a pojos equivalent
            return null;
        }
        String sender = entity.getSender();
        String id = entity.getId();
        String jid = entity.getJid();
        Boolean read = entity.isRead();
        long dateInMilliseconds = entity.getDate();
        Date date = new Date(dateInMilliseconds);
        ChatEvent pojo = null;
        switch (type) {
            case MESSAGE:
                String text = entity.getText();
                ConfirmationEvent.ConfirmationStatus status = toSendStatus(entity.getConfirmationStatus());
                Long editedDate = null;
                if (entity.isEdited()) {
                    editedDate = entity.getEditedDate();
                }
                pojo = new MessageEvent(
                        id, type, date, sender, jid, text, status, editedDate, null);
                break;
            case CALL:
                pojo = CallEvent.create(
                        id, type, date, sender, jid,
                        entity.getCallDuration(), toCallType(entity.getCallType()), entity.getCallId(),
                        entity.isVideoCall());
                break;
            case LOCATION:
                ConfirmationEvent.ConfirmationStatus locationStatus = toSendStatus(entity.getConfirmationStatus());
                String description = entity.getLocationDescription();
                String address = entity.getLocationAddress();
                pojo = new GeoLocationEvent(
                        id, type, date, sender, jid, locationStatus, description, address, null);
                break;
            case FILE_SHARING:
                ImageFormat format = MediaTypeMapper.toWsImageFormat(entity.getImageFormat());
                String fileId = entity.getFileName();
                long size = entity.getFileSize();
                String subDir = entity.getFilePath();
                pojo = new FileSharingEvent(id, type, date, sender, jid, format, fileId, size, subDir);
                break;
            case CONTACT_REQUEST:
                ContactRequestEvent.RequestState requestState = toContactStatus(entity.getContactRequestState());
                pojo = new ContactRequestEvent(
                        id, type, date, sender, jid, requestState);
                break;
            case CONTACT_SHARING:
                ConfirmationEvent.ConfirmationStatus contactSharingStatus = toSendStatus(entity.getConfirmationStatus());
                String contactBareJid = entity.getContactJid();
                pojo = new ContactSharingEvent(
                        id, type, date, sender, jid, contactSharingStatus, contactBareJid, null);
                break;
            case TOURNAMENT_SHARING:
                ConfirmationEvent.ConfirmationStatus tournamentSharingStatus = toSendStatus(entity.getConfirmationStatus());
                String tournamentId = entity.getTournamentId();
                String imageUrl = entity.getTournamentImageUrl();
                long timestamp = entity.getTournamentTimestamp();
                String gameName = entity.getTournamentGameName();
                String prize = entity.getTournamentPrize();
                pojo = new TournamentSharingEvent(
                        id, type, date, sender, jid, tournamentSharingStatus,
                        tournamentId, imageUrl, timestamp, gameName, prize);
                break;
            case PARTICIPANTS_CHANGE:
                ParticipantsChangeEvent.ParticipantsChangeType changeType = toChangeType(entity.getChangeType());
                Set<String> set = entity.getParticipants() != null ? entity.getParticipants().getValues() : null;
                pojo = new ParticipantsChangeEvent(
                        id, date, sender, jid, changeType, set);
                break;
            case CONFERENCE_RENAME:
                String conferenceName = entity.getConferenceName();
                pojo = new ConferenceRenameEvent(id, date, sender, jid, conferenceName);
                break;
            case CLOUD_FILE:
                ConfirmationEvent.ConfirmationStatus cloudSendStatus = toSendStatus(entity.getConfirmationStatus());
                String token = entity.getFileName();
                String caption = entity.getCaption();
                String thumbnailUrl = entity.getThumbnailUrl();
                String mimeType = entity.getMimeType();
                FileType fileType = MediaTypeMapper.toPojoMediaType(entity.getFileType());
                long fileSizeBytes = entity.getFileSize();
                CloudFileEvent.CloudEventStatus cloudStatus = toCloudStatus(entity.getCloudStatus());
                CloudFileEvent cloudFile = new CloudFileEvent(
                        id, type, date, sender, jid, cloudSendStatus, token,
                        caption, thumbnailUrl, mimeType, fileType, fileSizeBytes, cloudStatus, null);
                pojo = cloudFile;
                // As in toEventModelWithReceipt, these four values are not constructor arguments
                // and are set after construction.
                cloudFile.setProgress(entity.getProgress());
                cloudFile.setTransferId(entity.getTransferId());
                cloudFile.setLocalPath(entity.getLocalPath());
                cloudFile.setFilePath(entity.getFilePath());
                break;
            case UNKNOWN_EVENT:
                pojo = new UnknownEvent(
                        id, type, date, sender, jid);
                break;
            case STICKER:
                Map map = new HashMap<>();
                // As in toEventModelWithReceipt, concatenation renders a null id as "null" and 42
                // as "42".
                map.put("st_id", "" + entity.getStickerId());
                map.put("st_cat_id", "" + entity.getStickerCategoryId());
                map.put("url", entity.getStickerUrl());
                map.put("hi_url", entity.getHiResUrl());
                map.put("hi_width", entity.getHiResWidth() == null ? "0" : String.valueOf(entity.getHiResWidth()));
                map.put("hi_height", entity.getHiResHeight() == null ? "0" : String.valueOf(entity.getHiResHeight()));
                map.put("lo_url", entity.getLowResUrl());
                map.put("lo_width", entity.getLowResWidth() == null ? "0" : String.valueOf(entity.getLowResWidth()));
                // A null low-resolution height gives "0", matching the other three sizes.
                map.put("lo_height", entity.getLowResHeight() != null ? String.valueOf(entity.getLowResHeight()) : "0");
                Sticker.StickerType stickerType = toStickerType(entity.getStickerType());
                // A stored source without a pojos counterpart becomes a null "type" entry.
                map.put("type", stickerType != null ? stickerType.toString() : null);
                map.put("gif_id", entity.getGifId());
                String stickerId = entity.getId();
                ConfirmationEvent.ConfirmationStatus stickerStatus = toSendStatus(entity.getConfirmationStatus());
                pojo = new StickerEvent(
                        stickerId, type, date, sender, jid, stickerStatus, map, null);
                break;
            case CONFERENCE_ICON:
                pojo = new ConferenceIconChangeEvent(id, date, sender, jid);
                break;
            // ITEM_HIDE_MESSAGE, SEEN, CHAT_NOT_AVAILABLE and SCREENSHOT_EVENT have no case here
            // either, so this method also returns null for them.
            default:
                break;
        }
        // Only a built event gets the read flag, because pojo stays null for types without a case.
        if (pojo != null) {
            pojo.setRead(read);
        }
        return pojo;
    }

    /**
     * Maps a pojos sticker type onto its chatevents equivalent.
     */
    public static StickerSource toStoredStickerType(Sticker.StickerType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case STICKER:
                return StickerSource.STICKER;
            case GIPHY:
                return StickerSource.GIPHY;
            // Any sticker type without a counterpart maps to null, and the sticker is then stored
            // without a type.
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
        switch (storedType) {
            case STICKER:
                return Sticker.StickerType.STICKER;
            case GIPHY:
                return Sticker.StickerType.GIPHY;
            // Any stored source without a counterpart maps to null, which the model builders put
            // in the map as a null "type" entry.
            default:
                return null;
        }
    }
}
