/*
 * Converts a single history item into a chat event, which EventConverter uses to build the event
 * that a message, sticker, location, cloud file or shared contact replies to. It handles seven
 * content types and returns null for a null item or any other type.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;

public class HistoryEventMapper {

    /**
     * Each factory here gets null as its own replied-to event, so a quoted event never carries a
     * reply of its own and reply chains stop after one level.
     */
    public static ChatEvent toEvent(IHistoryItem iHistoryItem) {
        ChatEvent event = null;

        if (iHistoryItem == null) {
            return event;
        }

        switch (iHistoryItem.Type()) {
            case ITEM_MESSAGE:
                event = MessageEvent.fromMessage(iHistoryItem.ToIMessage(), ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, null);
                break;
            case ITEM_STICKER:
                event = StickerEvent.fromNotification(iHistoryItem.ToIStickerNotification(), ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, null);
                break;
            case ITEM_CLOUD_FILE:
                event = CloudFileEvent.fromHistoryItem(iHistoryItem, null);
                break;
            case ITEM_GEO_LOCATION:
                event = GeoLocationEvent.fromGeoLocation(iHistoryItem.ToIGeoLocation(), ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, null);
                break;
            case ITEM_SHARED_TOURNAMENT:
                // Tournament shares have no replied-to parameter at all.
                event = TournamentSharingEvent.fromSharedTournament(iHistoryItem.ToISharedTournament(), ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER);
                break;
            case ITEM_SHARED_CONTACT:
                event = ContactSharingEvent.fromContact(iHistoryItem.ToISharedContact(), ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER, null);
                break;
            case ITEM_FILE_TRANSFER:
                event = FileTransferEvent.fromHistoryItem(iHistoryItem.ToIFileTransferHistoryItem());
                break;
        }


        // Null when the type had no case, such as calls or participant changes.
        return event;
    }
}
