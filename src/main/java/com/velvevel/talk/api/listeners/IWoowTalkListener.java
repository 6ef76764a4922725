/*
 * Callback interface for the messaging session: login, logout and connection loss, presence,
 * contacts, privacy items, the address book, the roster, follow-ups, rooms, history,
 * conversations, user settings and push token registration. Many data sets come in pairs, with a
 * "Received" or "Arrived" callback that passes a whole list and an "Updated" or "Changed" callback
 * that passes one item. Most of these callbacks also carry a long id alongside the data. Some
 * notifications are passed only as raw strings, which the implementer must parse.
 */
package com.velvevel.talk.api.listeners;

import com.velvevel.talk.api.IAddressBookItem;
import com.velvevel.talk.api.IContactInfo;
import com.velvevel.talk.api.IConversation;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IEditHideItem;
import com.velvevel.talk.api.IFollowup;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IHistoryRequest;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.IPrivacyListItem;
import com.velvevel.talk.api.IPrivateSessionNotification;
import com.velvevel.talk.api.IRoom;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.datatypes.WOOW_DISCONNECT_REASON;
import com.velvevel.talk.api.datatypes.WOOW_TALK_ERROR_CODE;

import java.util.ArrayList;

public interface IWoowTalkListener
{
    public void OnNotifyAPILogFilesRotation();

    public void OnLoginCompleted(IJid bareJid);

    /**
     * The only argument is an error code; no JID is passed, unlike OnLoginCompleted.
     */
    public void OnLoginFailed(WOOW_TALK_ERROR_CODE errorCode);

    public void OnLogoutCompleted();

    public void OnConnectionLost(WOOW_DISCONNECT_REASON reason);

    public void OnPresenceChange(IStatus status);

    public void OnPrivateItemReceived(IOnlineItem item);

    public void OnOnlineItemArrived(IOnlineItem item);

    public void OnContactPresencesReceived(ArrayList<IStatus> contactPresences);

    /**
     * Delivers the full contact list, while OnContactInfoUpdated delivers a single changed contact
     * with the same kind of id.
     */
    public void OnContactInfoListReceived(ArrayList<IContactInfo> contacts, long id);

    public void OnContactInfoUpdated(IContactInfo contact, long id);

    public void OnEditHideItemReceived(IEditHideItem editHideItem);

    public void OnEditHideUpdatesReceived(IJid contact, ArrayList<IEditHideItem> editHideUpdates);

    public void OnPrivacyItemsReceived(ArrayList<IPrivacyListItem> privacyItems, long id);

    public void OnPrivacyItemsUpdated(ArrayList<IPrivacyListItem> privacyListItems, long id);

    public void OnAddressBookReceived(ArrayList<IAddressBookItem> addressBook, long id);

    public void OnAddressBookItemUpdated(IAddressBookItem addressBookItem, long id);

    /**
     * Carries three separate lists in one call: the roster items, the group names as plain
     * strings, and the pending subscriptions.
     */
    public void OnRosterArrived(ArrayList<IRosterItem> rosterItems, ArrayList<String> groupItems, ArrayList<ISubscription> subscriptions, long id);

    public void OnRosterItemChanged(IRosterItem rosterItem, long id);

    /**
     * A group rename is reported as the old and new names only; the affected roster items are not
     * passed.
     */
    public void OnRosterGroupChanged(String oldGroup, String newGroup, long id);

    public void OnSubscriptionReceived(ISubscription subscription, long id);

    public void OnGroupOrderUpdated(ArrayList<String> groupOrders, long id);

    public void OnFollowupListReceived(ArrayList<IFollowup> followups, long id);

    public void OnFollowupUpdated(IFollowup followup, long id);

    public void OnSystemMessageArrived(String from, String htmlMessage);

    /**
     * The payload is an unparsed string; OnWoowNotificationReceived is the matching callback for
     * the other string payload.
     */
    public void OnWoowXMLNotificationReceived(String xmlNotification);

    public void OnWoowNotificationReceived(String jsonNotification);

    public void OnRoomUpdated(IRoom room, long id);

    public void OnRoomListArrived(ArrayList<IRoom> rooms, long id);

    /**
     * Reports one room together with a flag telling whether it was removed, rather than resending
     * the whole list as OnRoomListArrived does.
     */
    public void OnRoomListUpdated(IRoom roomBareJid, boolean deleted, long id);

    public void OnLocalHistoryItemReceived(IHistoryItem historyItem);

    /**
     * Pairs the returned items with the request that produced them; OnHistoryPageFetchingFailed
     * passes the same request type when fetching fails.
     */
    public void OnHistoryArrived(IHistoryRequest historyRequest, ArrayList<IHistoryItem> historyItem);

    public void OnHistoryPageFetchingFailed(IHistoryRequest historyRequest);

    /**
     * Unlike OnHistoryArrived, this also passes an id and the timestamp of the last item fetched,
     * which a caller can keep for the next request.
     */
    public void OnHistoryItemsArrived(IHistoryRequest historyRequest, long id, IDateTime lastFetchedDateTime, ArrayList<IHistoryItem> historyItems);

    public void OnConversationChanged(IConversation conversation, long id);

    public void OnConversationInfoReceived(IConversation conversation);

    public void OnConversationListReceived(ArrayList<IConversation> conversations, long id);

    /**
     * One conversation changed in the list; the deleted flag distinguishes a removal from an
     * addition or update, and the JID names the affected item.
     */
    public void OnConversationListChanged(IConversation conversation, boolean deleted, IJid item, long id);

    public void OnCheckClientAliveReceived(IDateTime dateTime, long id);

    public void OnConversationParticipantsChanged(IConversation conversation, long id);

    public void OnConversationParticipantsChangeError(IConversationParticipantsChangeNotification conversationParticipantsChangeNotification);

    /**
     * Reports both success and failure through the success flag, along with the token and its
     * type.
     */
    public void OnPushTokenRegistrationCompleted(String token, String pushTokenType, boolean success);

    public void OnReadNotification(IDateTime dateTime);

    public void OnUserSettingsUpdated(ArrayList<ISetting> settings);

    public void OnUserSettingsReceived(ArrayList<ISetting> settings);

    public void OnConversationInfoRequestFailed(IJid item);

    public void OnPrivateSessionNotificationReceived(IPrivateSessionNotification privateSessionNotification);

    /**
     * Passes only the new total across all conversations, not a per-conversation count.
     */
    public void OnConversationListUnreadCountChanged(long totalUnreadCount);

    public void OnConversationListMarkAllAsRead(IDateTime dateTime, long id);

    public void OnConversationListFetchingFailed();
}
