/*
 * Turns chat API items, whether loaded from history or pushed live, into the app's ChatEvent
 * objects. Each entry point switches on the item's type, takes the item's typed view and passes it
 * to the matching event class's factory. Content types are marked as confirmed by the server, and
 * where the type supports replies, the replied-to item is converted through HistoryEventMapper.
 * For most types the outer item's converted timestamp is then compared with the new event's, and
 * any difference is reported to Crashlytics and the app log. The history path yields one event or
 * null, while the online path yields a list because one hide-message item can expand into several
 * events.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IConversationRenameNotification;
import com.velvevel.talk.api.IFileTransferHistoryItem;
import com.velvevel.talk.api.IFriendRequestAcceptanceHistoryItem;
import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.ISeen;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.ISharedTournament;
import com.velvevel.talk.api.IStickerNotification;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.AppLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and a log tag, so it keeps no state between calls.
 */
public class EventConverter {

    /**
     * Used for the null-event message in fromHistoryItem; the other log lines use the CHAT_TS tag.
     */
    private static final String TAG = "EventConverter";

    /**
     * Returns the event built by the factory for the item's type, or null when the type has no
     * case below; both outcomes are logged before returning.
     */
    public static ChatEvent fromHistoryItem(IHistoryItem historyItem) {
        ChatEvent event = null;
        // Converted once up front so each case can compare the outer item's time with the time the
        // factory took from the typed inner item; if this is null the comparison is skipped.
        Date convertedTimestamp = AppUtils.toUtcDate(historyItem.Timestamp());

        // There is no default branch, so a type without a case leaves event null.
        switch (historyItem.Type()) {
            case ITEM_MESSAGE:
                IMessage iMessage = historyItem.ToIMessage();
                // HistoryEventMapper returns null when there is no replied-to item, so a message
                // that quotes nothing gets a null quoted event.
                event = MessageEvent.fromMessage(iMessage, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iMessage.RepliedTo()));
                // Runs after the event exists because the comparison uses the event's own
                // timestamp; the raw inner milliseconds are passed only for the report text.
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "IMessage", iMessage.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_GEO_LOCATION:
                IGeoLocation iGeoLocation = historyItem.ToIGeoLocation();
                event = GeoLocationEvent.fromGeoLocation(iGeoLocation, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iGeoLocation.RepliedTo()));
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "IGeoLocation", iGeoLocation.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_STICKER:
                IStickerNotification iStickerNotification = historyItem.ToIStickerNotification();
                event = StickerEvent.fromNotification(iStickerNotification, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iStickerNotification.RepliedTo()));
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "IStickerNotification", iStickerNotification.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_CALLS:
                // Calls, icons, cloud files and unknown items are built from the outer item and
                // get no timestamp check.
                event = CallEvent.fromHistoryItem(historyItem);
                break;
            case ITEM_CONF_PART_CHG:
                IConversationParticipantsChangeNotification iConversationParticipantsChangeNotification = historyItem.ToIConversationParticipantsChangeNotification();
                event = ParticipantsChangeEvent.fromNotification(iConversationParticipantsChangeNotification);
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "IConversationParticipantsChangeNotification", iConversationParticipantsChangeNotification.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_CONF_RENAME:
                IConversationRenameNotification iConversationRenameNotification = historyItem.ToIConversationRenameNotification();
                event = ConferenceRenameEvent.fromNotification(iConversationRenameNotification);
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "IConversationRenameNotification", iConversationRenameNotification.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_ICON:
                event = ConferenceIconEvent.fromHistoryItem(historyItem);
                break;
            case ITEM_FILE_TRANSFER:
                IFileTransferHistoryItem iFileTransferHistoryItem = historyItem.ToIFileTransferHistoryItem();
                event = FileTransferEvent.fromHistoryItem(iFileTransferHistoryItem);
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "IFileTransferHistoryItem", iFileTransferHistoryItem.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_FRIEND_ACCEPT:
                IFriendRequestAcceptanceHistoryItem iFriendRequestAcceptanceHistoryItem = historyItem.ToIFriendRequestAcceptanceHistoryItem();
                event = ContactRequestEvent.fromHistoryItem(iFriendRequestAcceptanceHistoryItem);
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "IFriendRequestAcceptanceHistoryItem", iFriendRequestAcceptanceHistoryItem.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_SHARED_CONTACT:
                ISharedContact iSharedContact = historyItem.ToISharedContact();
                event = ContactSharingEvent.fromContact(iSharedContact, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iSharedContact.RepliedTo()));
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "ISharedContact", iSharedContact.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_SHARED_TOURNAMENT:
                ISharedTournament iSharedTournament = historyItem.ToISharedTournament();
                // Tournament shares take no replied-to argument, unlike messages, stickers,
                // locations and shared contacts.
                event = TournamentSharingEvent.fromSharedTournament(iSharedTournament, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER);
                logHistoryTimestampMismatch(convertedTimestamp, historyItem, event, "ISharedTournament", iSharedTournament.Timestamp().UnixTimestampMSec());
                break;
            case ITEM_CLOUD_FILE:
                // The cloud-file factory receives the outer item itself, with the reply converted
                // from its typed cloud-file view.
                event = CloudFileEvent.fromHistoryItem(historyItem, HistoryEventMapper.toEvent(historyItem.ToICloudFileNotification().RepliedTo()));
                break;
            case ITEM_UNKNOWN:
                // Unknown items are still wrapped in an event instead of being dropped.
                event = UnknownChatEvent.fromHistoryItem(historyItem);
                break;
        }


        // Read from the raw item, apart from the event, so the log lines below can name the
        // conversation even when no event was built; any exception during the lookup leaves it
        // null.
        String conversationId = null;
        try {
            conversationId = historyItem.ConversationID().BareJidStr();
        } catch (Exception iex) {
            // noop
        }

        // Logging only; the event is returned unchanged on both branches.
        if (event != null) {
            try {
                // Building this line calls several getters on the event. If any of them throws,
                // the catch below logs the failure with the raw item's type and conversation
                // instead, and the conversion still returns the event.
                AppLogger.info("CHAT_TS", "EventConverter." +
                        "getEventFromHistoryItem() -> convId: " + event.getConversationId() + ", eventId: " + event.getReceiptId() + "; type: " + event.getEventType().name() + ", TS: " + event.getTimestamp());
            } catch (Exception ex) {
                AppLogger.errorWithException("CHAT_TS", "convId: " + conversationId + "; historyItem.type: " + historyItem.Type(), ex);
            }


        } else {
            // Reached when the item's type matched no case above.
            AppLogger.info(TAG, "EventConverter.getEventFromHistoryItem() -> null event for historyItem type: " + historyItem.Type() + " in " + "convId: " + conversationId);
        }


        return event;
    }

    /**
     * Reports when the outer history item's converted time and the event's time differ in
     * milliseconds. Both must be non-null. For example, 1700 against 1705 triggers a report, while
     * equal values or a null on either side do nothing. The event itself must not be null, because
     * its getter is called inside the guard.
     */
    private static void logHistoryTimestampMismatch(Date convertedTimestamp, IHistoryItem historyItem, ChatEvent event, String iItemName, long timestampMSec) {
        if (convertedTimestamp != null && event.getTimestamp() != null && convertedTimestamp.getTime() != event.getTimestamp().getTime()) {
            // The breadcrumb is logged before the non-fatal exception so Crashlytics attaches the
            // detail text to that report.
            FirebaseCrashlytics.getInstance().log("EVENT_ID: " + event.getReceiptId() + "; IHistoryItem.Timestamp().UnixTimestampMSec()" +
                    ": " + historyItem.Timestamp().UnixTimestampMSec() + "; CONVERTED_IHistoryItem.Timestamp().UnixTimestampMSec(): " + convertedTimestamp + "; " +
                    iItemName + ".Timestamp().UnixTimestampMSec(): " + timestampMSec + "; CONVERTED_" + iItemName + ".Timestamp().UnixTimestampMSec: " +
                    event.getTimestamp());

            // The message embeds the inner type name, e.g. IHistoryItemTSNotEqualsIMessageTS, so
            // each report names which typed item disagreed.
            FirebaseCrashlytics.getInstance().recordException(new Exception("IHistoryItemTSNotEquals" + iItemName + "TS"));

            // The same details go to the app's own log under CHAT_TS, together with the
            // conversation, event id and event type.
            AppLogger.info("CHAT_TS", "EventConverter." +
                    "getEventFromHistoryItem() -> !!! TS INCONSISTENCY !!! - convId: " + event.getConversationId() + ", eventId: " + event.getReceiptId() + "; type: " + event.getEventType().name() + "; IHistoryItem.Timestamp().UnixTimestampMSec()" +
                    ": " + historyItem.Timestamp().UnixTimestampMSec() + "; CONVERTED_IHistoryItem.Timestamp().UnixTimestampMSec(): " + convertedTimestamp + "; " +
                    iItemName + ".Timestamp().UnixTimestampMSec(): " + timestampMSec + "; CONVERTED_" + iItemName + ".Timestamp().UnixTimestampMSec: " +
                    event.getTimestamp());
        }
    }

    /**
     * Never returns null: a type without a case yields an empty list. Most types add exactly one
     * event, while a hide-message item adds one per hidden entry, which may be none.
     */
    public static List<ChatEvent> fromOnlineItem(IOnlineItem onlineItem) {
        List<ChatEvent> events = new ArrayList<>();

        ChatEvent event = null;
        // Used only for the timestamp checks, as in fromHistoryItem.
        Date convertedTimestamp = AppUtils.toUtcDate(onlineItem.Timestamp());

        // Covers the same typed conversions as the history path, plus seen, screenshot and
        // hide-message items. Calls, icons and cloud files use their online-item factories here.
        switch (onlineItem.Type()) {
            case ITEM_MESSAGE:
                IMessage iMessage = onlineItem.ToIMessage();
                event = MessageEvent.fromMessage(iMessage, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iMessage.RepliedTo()));
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "IMessage", iMessage.Timestamp().UnixTimestampMSec());
                // Added whether or not the check above reported a mismatch; the report never holds
                // back the event.
                events.add(event);
                break;
            case ITEM_GEO_LOCATION:
                IGeoLocation iGeoLocation = onlineItem.ToIGeoLocation();
                event = GeoLocationEvent.fromGeoLocation(iGeoLocation, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iGeoLocation.RepliedTo()));
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "IGeoLocation", iGeoLocation.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_STICKER:
                IStickerNotification iStickerNotification = onlineItem.ToIStickerNotification();
                event = StickerEvent.fromNotification(iStickerNotification, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iStickerNotification.RepliedTo()));
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "IStickerNotification", iStickerNotification.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_CALLS:
                // The call factory reads the outer online item directly, so there is no typed view
                // to compare timestamps with.
                event = CallEvent.fromOnlineItem(onlineItem);
                events.add(event);
                break;
            case ITEM_CONF_PART_CHG:
                IConversationParticipantsChangeNotification iConversationParticipantsChangeNotification = onlineItem.ToIConversationParticipantsChangeNotification();
                event = ParticipantsChangeEvent.fromNotification(iConversationParticipantsChangeNotification);
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "IConversationParticipantsChangeNotification", iConversationParticipantsChangeNotification.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_CONF_RENAME:
                IConversationRenameNotification iConversationRenameNotification = onlineItem.ToIConversationRenameNotification();
                event = ConferenceRenameEvent.fromNotification(iConversationRenameNotification);
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "IConversationRenameNotification", iConversationRenameNotification.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_ICON:
                event = ConferenceIconEvent.fromOnlineItem(onlineItem);
                events.add(event);
                break;
            case ITEM_FILE_TRANSFER:
                IFileTransferHistoryItem iFileTransferHistoryItem = onlineItem.ToIFileTransferHistoryItem();
                event = FileTransferEvent.fromHistoryItem(iFileTransferHistoryItem);
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "IFileTransferHistoryItem", iFileTransferHistoryItem.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_FRIEND_ACCEPT:
                IFriendRequestAcceptanceHistoryItem iFriendRequestAcceptanceHistoryItem = onlineItem.ToIFriendRequestAcceptanceHistoryItem();
                event = ContactRequestEvent.fromHistoryItem(iFriendRequestAcceptanceHistoryItem);
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "IFriendRequestAcceptanceHistoryItem", iFriendRequestAcceptanceHistoryItem.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_SHARED_CONTACT:
                ISharedContact iSharedContact = onlineItem.ToISharedContact();
                event = ContactSharingEvent.fromContact(iSharedContact, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, HistoryEventMapper.toEvent(iSharedContact.RepliedTo()));
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "ISharedContact", iSharedContact.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_SHARED_TOURNAMENT:
                ISharedTournament iSharedTournament = onlineItem.ToISharedTournament();
                event = TournamentSharingEvent.fromSharedTournament(iSharedTournament, ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER);
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "ISharedTournament", iSharedTournament.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_SEEN:
                ISeen seen = onlineItem.ToISeen();
                // The seen event takes its id from the outer online item, not from the typed seen
                // view.
                event = SeenEvent.fromSeen(seen, onlineItem.Id());
                logOnlineTimestampMismatch(convertedTimestamp, onlineItem, event, "ISeen", seen.Timestamp().UnixTimestampMSec());
                events.add(event);
                break;
            case ITEM_PRIVATE_SCREENSHOT:
                // Screenshots, like calls, icons, hide messages and cloud files, skip the
                // timestamp check.
                event = ScreenshotEvent.fromOnlineItem(onlineItem);
                events.add(event);
                break;
            case ITEM_HIDE_MESSAGE:
                // One hide-message item carries a list, so it expands into one event per entry.
                List<HideMessageEvent> hideMessageEvents = HideMessageEvent.fromHideMessages(onlineItem.ToIHideMessages());

                for (HideMessageEvent hideMessageEvent : hideMessageEvents) {
                    events.add(hideMessageEvent);
                }

                break;
            case ITEM_CLOUD_FILE:
                // No replied-to event is passed here; the factory receives only the online item.
                event = CloudFileEvent.fromOnlineItem(onlineItem);
                events.add(event);
                break;
        }


        // Events appear in the order they were added; for hide messages this is the order of the
        // item's list.
        return events;
    }

    /**
     * Performs the same check and reports as logHistoryTimestampMismatch, but against the online
     * item, with IOnlineItem in the exception name, e.g. IOnlineItemTSNotEqualsISeenTS.
     */
    private static void logOnlineTimestampMismatch(Date convertedTimestamp, IOnlineItem onlineItem, ChatEvent event, String iItemName, long timestampMSec) {
        // Both converted times must be non-null and differ in milliseconds; the event must not be
        // null.
        if (convertedTimestamp != null && event.getTimestamp() != null && convertedTimestamp.getTime() != event.getTimestamp().getTime()) {
            FirebaseCrashlytics.getInstance().log("EVENT_ID: " + event.getReceiptId() + "; IOnlineItem.Timestamp().UnixTimestampMSec()" +
                    ": " + onlineItem.Timestamp().UnixTimestampMSec() + "; IOnlineItem.Timestamp().UnixTimestampMSec(): " + convertedTimestamp + "; " +
                    iItemName + ".Timestamp().UnixTimestampMSec(): " + timestampMSec + "; CONVERTED_" + iItemName + ".Timestamp().UnixTimestampMSec: " +
                    event.getTimestamp());

            FirebaseCrashlytics.getInstance().recordException(new Exception("IOnlineItemTSNotEquals" + iItemName + "TS"));

            AppLogger.info("CHAT_TS", "EventConverter." +
                    "getEventFromOnlineItem() -> !!! TS INCONSISTENCY !!! - convId: " + event.getConversationId() + ", eventId: " + event.getReceiptId() + "; type: " + event.getEventType().name() + "; IOnlineItem.Timestamp().UnixTimestampMSec()" +
                    ": " + onlineItem.Timestamp().UnixTimestampMSec() + "; CONVERTED_IOnlineItem.Timestamp().UnixTimestampMSec(): " + convertedTimestamp + "; " +
                    iItemName + ".Timestamp().UnixTimestampMSec(): " + timestampMSec + "; CONVERTED_" + iItemName + ".Timestamp().UnixTimestampMSec: " +
                    event.getTimestamp());
        }
    }
}
