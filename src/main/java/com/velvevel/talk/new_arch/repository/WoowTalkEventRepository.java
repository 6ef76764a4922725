package com.velvevel.talk.new_arch.repository;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IAddressBookItem;
import com.velvevel.talk.api.IChatStateNotificationMessage;
import com.velvevel.talk.api.ICloudFileNotification;
import com.velvevel.talk.api.IContactInfo;
import com.velvevel.talk.api.IConversation;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IEditHideItem;
import com.velvevel.talk.api.IFileTransferHistoryItem;
import com.velvevel.talk.api.IFollowup;
import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IHistoryRequest;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.IPrivacyListItem;
import com.velvevel.talk.api.IPrivateSessionNotification;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.IRoom;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.ISharedTournament;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IStickerNotification;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.DEVICE_ID_TYPE;
import com.velvevel.talk.api.datatypes.EDIT_HIDE_ITEM_TYPE;
import com.velvevel.talk.api.datatypes.ITEM_TYPE;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_ACTION;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_STANZAS_FLAGS;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_TYPE;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.api.datatypes.VOLUME_RANGE;
import com.velvevel.talk.api.datatypes.WOOW_DISCONNECT_REASON;
import com.velvevel.talk.api.datatypes.WOOW_TALK_ERROR_CODE;
import com.velvevel.talk.api.datatypes.WOOW_TALK_EVENT_ERROR_CODE;
import com.velvevel.talk.api.listeners.IWoowTalkListener;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WsManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ContactManager;
import com.velvevel.talk.managers.notifications.NotificationManagerHelper;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.new_arch.repository.mapper.ContactGroupMapper;
import com.velvevel.talk.pojos.mappers.GroupChatMapper;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.mappers.SubscriptionMapper;
import com.velvevel.talk.pojos.mappers.UserSettingsMapper;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.notificationModels.DailyOfferNotificationModel;
import com.velvevel.talk.pojos.notificationModels.EarningsNotificationModel;
import com.velvevel.talk.pojos.notificationModels.VideoNotificationModel;
import com.velvevel.talk.pojos.webservice.ContactInfoWrapper;
import com.velvevel.talk.pojos.webservice.ContactList;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.webservice.ConversationSummary;
import com.velvevel.talk.pojos.webservice.ServerEventType;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.webservice.RosterGroups;
import com.velvevel.talk.pojos.webservice.RosterItem;
import com.velvevel.talk.pojos.webservice.SnoozeSetting;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.webservice.PrivateRequestNotice;
import com.velvevel.talk.managers.PrivateMessagingManager;
import com.velvevel.talk.pojos.webservice.EditHideEntry;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.EventConverter;
import com.velvevel.talk.pojos.ws.chat.FileTransferEvent;
import com.velvevel.talk.pojos.ws.chat.HideMessageEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;
import com.velvevel.talk.pojos.ws.usersettings.SettingLastSeen;
import com.velvevel.talk.pojos.ws.usersettings.SettingMessageSeen;
import com.velvevel.talk.pojos.ws.usersettings.UserSetting;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.EarningXmlParser;
import com.velvevel.talk.utils.InstantOfferParser;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NotificationSettings;
import com.velvevel.talk.utils.ShopPurchaseParser;
import com.velvevel.talk.utils.WoowXmlNotification;
import com.velvevel.talk.utils.ads.AdProfileParser;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.livedata.ActiveQueuedLiveData;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.InvitationBalanceResponse;
import com.torlarex.pojolib.backendapi.account.UserProfile;
import com.torlarex.pojolib.enums.ResourceStatus;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarSettingsDSO;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;
import com.torlarex.utillib.ExceptionUtils;
import com.torlarex.utillib.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

//Repository responsible for processing the API's listener callbacks

public class WoowTalkEventRepository implements IWoowTalkListener {

    /**
     * Guards historyRequests; every read and write of that map in this class takes this lock,
     * while the other maps in this class are used without it.
     */
    private final Object historyLock = new Object();
    /**
     * History request id to the query it was registered with and the LiveData its ListResult goes
     * to. Filled by getHistoryLiveData, read when results or failures arrive, and emptied per id
     * by clearHistoryRequest. Whether an id is present also decides, in processHistoryItems and
     * finishHistoryRequest, whether arriving history is written to the database and whether the
     * repository's pending requests are cleared.
     */
    private final HashMap<String, Pair<HistoryQuery, MutableLiveData<ListResult>>> historyRequests = new HashMap<>();
    /**
     * Conversation bare JID to the LiveData that online-item events for that conversation are
     * posted to. Created on demand by getConversationEventsLiveData; while no entry exists,
     * processOnlineItem treats the conversation as having no listener and marks its confirmation
     * events in the repository itself.
     */
    private final HashMap<String, MutableLiveData<List<SelectableEvent>>> conversationEventsLiveData = new HashMap<>();
    /**
     * Conversation bare JID to the LiveData that answers a requestEditHideUpdates call.
     * OnEditHideUpdatesReceived removes the entry right after posting, so a later request for the
     * same conversation starts with a fresh LiveData.
     */
    private final HashMap<String, MutableLiveData<List<EditHideEntry>>> editHideLiveData = new HashMap<>();
    /**
     * Used for most broadcasts sent from here and passed to the managers that need a context; a
     * few static helpers use the application context from WoowApplication instead.
     */
    private final Context context;
    /**
     * The API instance this repository registered itself with; the outgoing calls build their API
     * objects through its factory. Several callbacks and helpers fetch the instance from
     * AppContainer at call time instead of using this field.
     */
    private final IWoowTalk woowTalk;
    /**
     * Conversation bare JID to the history queries waiting for it, in arrival order. The first
     * entry is the one sent to the server and stays in the list until it finishes or fails.
     * Cleared on connection loss, failed login and logout, which drops queued queries without
     * posting any result for them.
     */
    private final Map<String, List<HistoryQuery>> pendingHistoryRequests;


    /**
     * Registers as a listener of the given API at the end, so callbacks may arrive as soon as the
     * constructor returns; every field they use is already set by then.
     */
    public WoowTalkEventRepository(Context context, IWoowTalk talk) {
        this.context = context;
        pendingHistoryRequests = new HashMap<>();
        woowTalk = talk;
        woowTalk.AddListener(this);
    }

    /**
     * Uses the advertising id kept in account preferences when one is stored. Only when the stored
     * value is empty does it query Google Play services, on the API thread pool, and that lookup
     * stores the result so later logins take the stored path.
     */
    private void initAdvertisingId(final Context context) {
        final String advertisingId = AppStorage.getInstance().getAccountPrefsStore().readString(
                "google_advertising_id", "");
        if (advertisingId.equals("")) {
            AppContainer.getInstance().getApiThreadPool().execute(() -> fetchAdvertisingId(context));
        } else {
            AppContainer.getInstance().getOfflineManager().setAdvertisingId(advertisingId);
        }
    }

    /**
     * Applies the stored limited-tracking flag right away (false when nothing is stored) and then
     * always refreshes it from Google Play services in the background, so the offline manager may
     * see the flag change once that fetch finishes.
     */
    private void initLimitedAdTracking(final Context context) {
        boolean limitedAdTracking = AppStorage.getInstance().getAccountPrefsStore().readBoolean(
                "google_advertising_limited_tracking_enabled", false);
        AppContainer.getInstance().getOfflineManager().setLimitedTracking(limitedAdTracking);
        AppContainer.getInstance().getApiThreadPool().execute(() -> fetchLimitedAdTracking(context));
    }

    /**
     * Drops the edit/hide LiveData even while it is observed; observers keep the object they hold,
     * but postEditHideUpdate can no longer reach it.
     */
    private void removeEditHideLiveData(final String conversationJid) {
        editHideLiveData.remove(conversationJid);
    }

    /**
     * Posts only when a LiveData was requested for the conversation; with no entry the items are
     * dropped. postValue hands delivery to the main thread, so this can run on the callback
     * thread.
     */
    private void postEditHideUpdate(final String conversationJid, final List<EditHideEntry> items) {
        MutableLiveData<List<EditHideEntry>> live = editHideLiveData.get(conversationJid);
        if (live != null) {
            live.postValue(items);
        }
    }

    /**
     * Forgets every history query still queued for the conversation; the one in flight finishes
     * on its own.
     */
    public void clearPendingHistoryRequests(final String conversationJid) {
        pendingHistoryRequests.remove(conversationJid);
    }

    /**
     * Returns the query stored with the id, or null when no LiveData was registered for it through
     * getHistoryLiveData.
     */
    private HistoryQuery getHistoryRequestById(final String historyRequestId) {
        synchronized (historyLock) {
            Pair<HistoryQuery, MutableLiveData<ListResult>> chartDataSource =
                    historyRequests.get(historyRequestId);
            return chartDataSource == null ? null : chartDataSource.first;
        }
    }

    /**
     * Answers the LiveData registered for the request: on SUCCESS a ListResult with the events
     * plus the query's page size and both fetch directions, otherwise an error result carrying
     * only the page size and the fetch-older flag. A request nobody registered is ignored. The
     * entry stays in the map; every caller follows with clearHistoryRequest.
     */
    private void postHistoryResult(final String histRequestId, final ResourceStatus status,
                           final List<SelectableEvent> eventList) {
        synchronized (historyLock) {
            Pair<HistoryQuery, MutableLiveData<ListResult>> chartDataSource =
                    historyRequests.get(histRequestId);
            if (chartDataSource == null) {
                return;
            }
            MutableLiveData<ListResult> liveData = chartDataSource.second;
            if (liveData != null) {
                HistoryQuery query = chartDataSource.first;
                liveData.postValue(
                        (status == ResourceStatus.SUCCESS) ?
                                ListResult.createSuccess(eventList, query.getMaxCount(),
                                        query.isFetchOlder(), query.isFetchNewer()) :
                                ListResult.createError(query.getMaxCount(), query.isFetchOlder())
                );
            }
        }
    }

    /**
     * Delivers the events converted from one online item to the conversation's LiveData, or only
     * logs them when no screen has asked for that conversation.
     */
    private void postOnlineItemEvents(final String conversationJid,
                              final List<SelectableEvent> events) {
        final int eventCount = events.size();
        AppLogger.debug("HISTORY_REQUEST", "updateOnlineItemLiveData() -> " +
                "conversationId: " + conversationJid + "; events count: " + eventCount);
        for (SelectableEvent event : events) {
            AppLogger.debug("HISTORY_REQUEST", "updateOnlineItemLiveData() -> " +
                    "conversationId: " + conversationJid + "; receiptId: " + event.getEvent().getReceiptId() + "; eventType: " +
                    event.getEvent().getEventType());
        }
        MutableLiveData<List<SelectableEvent>> live = conversationEventsLiveData.get(conversationJid);
        if (live != null) {
            AppLogger.debug("HISTORY_REQUEST", "updateOnlineItemLiveData() -> " +
                    "conversationId: " + conversationJid + "; events count: " + eventCount + ", " +
                    "setting data on Observable");
            live.postValue(events);
        } else {
            AppLogger.debug("HISTORY_REQUEST", "updateOnlineItemLiveData() -> " +
                    "conversationId: " + conversationJid + "; events count: " + eventCount + ", " +
                    "NO Observable!");
        }
    }

    /**
     * Builds the API reply-to object for the event being replied to, using the default builders of
     * each event type. Only message, tournament, sticker, cloud file, contact, location and file
     * sharing events are mapped; any other type yields null, which the builders in sendChatEvent
     * then receive as the reply.
     */
    private IReplyTo toReplyTo(ChatEvent replyEvent) {
        IReplyTo tmpReplyTo = null;
        switch (replyEvent.getEventType()) {
            case MESSAGE:
                final IMessage tmpMessage = ((MessageEvent) replyEvent).buildMessageDefault(woowTalk);
                tmpReplyTo = woowTalk.GetFactory().CreateIReplyToIMessage(tmpMessage);
                break;
            case TOURNAMENT_SHARING:
                final ISharedTournament tmpSharedTournament = ((TournamentSharingEvent) replyEvent)
                        .toSharedTournament(woowTalk);
                tmpReplyTo = woowTalk.GetFactory()
                        .CreateIReplyToISharedTournament(tmpSharedTournament);
                break;
            case STICKER:
                final IStickerNotification tmpStickerNotification = ((StickerEvent) replyEvent)
                        .buildStickerNotificationDefault(woowTalk);
                tmpReplyTo = woowTalk.GetFactory()
                        .CreateIReplyToIStickerNotification(tmpStickerNotification);
                break;
            case CLOUD_FILE:
                final ICloudFileNotification tmpCloudFileNotification = ((CloudFileEvent) replyEvent)
                        .toNotification(woowTalk);
                tmpReplyTo = woowTalk.GetFactory()
                        .CreateIReplyToICloudFileNotification(tmpCloudFileNotification);
                break;
            case CONTACT_SHARING:
                final ISharedContact tmpSharedContact = ((ContactSharingEvent) replyEvent)
                        .buildSharedContactDefault(woowTalk);
                tmpReplyTo = woowTalk.GetFactory().CreateIReplyToISharedContact(tmpSharedContact);
                break;
            case LOCATION:
                final IGeoLocation tmpGeoLocation = ((GeoLocationEvent) replyEvent)
                        .buildGeoLocationDefault(woowTalk);
                tmpReplyTo = woowTalk.GetFactory().CreateIReplyToIGeoLocation(tmpGeoLocation);
                break;
            case FILE_SHARING:
                final IFileTransferHistoryItem tmpSharedFileTransfer = ((FileTransferEvent)
                        replyEvent).toApiItem(woowTalk);
                tmpReplyTo = woowTalk.GetFactory().CreateIReplyToIFileTransferHistoryItem(tmpSharedFileTransfer);
                break;
        }

        return tmpReplyTo;
    }

    /**
     * Sends the head of the conversation's queue without removing it. The head leaves the queue
     * through clearHistoryRequest when its answer or failure arrives, and each of those paths
     * calls back here for the next one. An empty queue is removed from the map so the map holds
     * only conversations that still have waiting queries.
     */
    private void processPendingHistory(final String conversationJid) {
        // Fast exit when no conversation has anything queued.
        if (pendingHistoryRequests.isEmpty()) {
            return;
        }

        List<HistoryQuery> vector = pendingHistoryRequests.get(conversationJid);
        if (null == vector) return;

        if (vector.isEmpty()) {
            pendingHistoryRequests.remove(conversationJid);
            return;
        }

        // The next request will be executed in finishHistoryRequest()
        sendHistoryRequest(vector.get(0));
    }

    /**
     * True while a LiveData is registered for the id, that is between getHistoryLiveData and
     * clearHistoryRequest.
     */
    private boolean hasHistoryRequest(final String requestId) {
        synchronized (historyLock) {
            return historyRequests.containsKey(requestId);
        }
    }

    /**
     * True from the first getConversationEventsLiveData call for the conversation until
     * removeConversationLiveDataIfUnobserved drops the entry.
     */
    private boolean hasConversationEvents(final String conversationJid) {
        return conversationEventsLiveData.containsKey(conversationJid);
    }



    /**
     * Runs on the API thread pool after OnAddressBookReceived has already installed the sorted
     * list in memory. It writes the telephone contact details under the roster lock, re-sorts the
     * contacts after releasing it, and stores the address book version last. If an exception stops
     * it before the end the version is not stored, so the next sync request asks again from the
     * old version.
     */
    private static void cacheAddressBook(
            final ContactList addressBookList, final long addressBookVersion
    ) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        // Start time for the timing logs; the first log shows how long acquiring the roster lock
        // took, the later ones the total time.
        long timeBeforeCaching = System.currentTimeMillis();
        synchronized (AppContainer.getInstance().getContactManager().getRosterLock()) {
            AppLogger.verbose("WowTalkApi", "OnAddressBookReceived() -> Contact Info caching " +
                    "lock acquired after : " + (System.currentTimeMillis() - timeBeforeCaching) +
                    " ms");
            AppContainer.getInstance().getContactManager().replaceTelephoneContactDetails(addressBookList);
            AppLogger.verbose("WowTalkApi", "OnAddressBookReceived() -> Contact Info caching " +
                    "took: " + (System.currentTimeMillis() - timeBeforeCaching) + " ms");
        }
        // Re-sorts the contacts once the new details are in place, after the roster lock has been
        // released.
        AppContainer.getInstance().getContactManager().refreshSortedContacts();
        AppLogger.verbose("WowTalkApi", "OnAddressBookReceived() -> Contact Info caching " +
                "with sort took: " + (System.currentTimeMillis() - timeBeforeCaching) + "" +
                " ms");

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().archiveRecordAsync(addressBookVersion);
        AppContainer.getInstance().getApiVersions().setAdbVersion(addressBookVersion);
    }

    /**
     * Second half of OnContactInfoListReceived, run on the API pool: the contact details map that
     * callback refilled is handed to replaceContactDetails, then the contact info version is
     * stored and ROSTER_CHANGED is broadcast so screens reload contact details.
     */
    private void finishContactInfoList(final long contactInfoVersion) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        long timeBeforeCaching = System.currentTimeMillis();
        AppContainer.getInstance().getContactManager().replaceContactDetails(AppContainer.getInstance().getContactManager().getContactDetailsMap());
        AppLogger.verbose("WowTalkApi", "OnContactInfoListReceived() -> Contact Info caching " +
                "took: " + (System.currentTimeMillis() - timeBeforeCaching) + " ms");

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().restoreRecordAsync(contactInfoVersion);
        AppContainer.getInstance().getApiVersions().setContactInfoListVersion(contactInfoVersion);

        // Send broadcast to alert and update contact details
        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
    }

    /**
     * Background half of OnConversationChanged, working on the copy made there. Under the activity
     * manager lock it updates the conversation cache without the revive check but with cancel,
     * passes the summary to the activity manager and stores the activity version; the copy is
     * released after the lock is left.
     */
    private void handleConversationChanged(final IConversation iConversation,
                                   final long conversationVersion) {

        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
            // The logging reads several nested fields of the conversation; wrapping it keeps a
            // failure there from skipping the cache update below.
            try {
                AppLogger.debug("CHAT_TS", "WowTalkApi.OnConversationChanged() -> IConversation.Id(): " +
                        iConversation.Id().BareJidStr() + ", IConversation.Name(): " +
                        iConversation.Name() + ", Unread count: " +
                        iConversation.UnreadCount() + ", LastActivity.Type: " +
                        iConversation.LastActivity().Type().name() + ", LastActivity.ID: " +
                        iConversation.LastActivity().Id() + ", LastActivity UTC TS: " +
                        (iConversation.LastActivity().Timestamp() == null ? null :
                                iConversation.LastActivity().Timestamp().UnixTimestampMSec()) +
                        ", LastActivity converted TS: " + AppUtils.toUtcDate(
                        iConversation.LastActivity().Timestamp()));
                AppLogger.verbose("LOCAL_METADATA", "OnConversationChanged() -> " +
                        "IConversation.Id(): " + iConversation.Id().BareJidStr() +
                        ", Unread count: " + iConversation.UnreadCount() +
                        ", LastActivity.Type: " + iConversation.LastActivity().Type().name() +
                        ", LastActivity.ID: " + iConversation.LastActivity().Id() +
                        ", LastActivity UTC TS: " +
                        (iConversation.LastActivity().Timestamp() == null ? null :
                                iConversation.LastActivity().Timestamp().UnixTimestampMSec()) +
                        ", LastActivity converted TS: " + AppUtils.toUtcDate(
                        iConversation.LastActivity().Timestamp()) +
                        ", LocalMetadata: " +
                        (iConversation.LastActivity().LocalMetadata() == null ? null :
                                "#hidden#"));
            } catch (final Exception e) {
                AppLogger.logStackTrace("CHAT_TS", "WowTalkApi.OnConversationChanged() - exception:", e);
            }

            final ConversationSummary summary = new ConversationSummary(iConversation);
            updateConversationCache(summary, false, true);
            AppContainer.getInstance().getActivityManager().updateConversation(context, summary);

            // Only save the new version if everything was fine
            AppStorage.getInstance().getRecordActionStore().removeRecordAsync(conversationVersion);
            AppContainer.getInstance().getApiVersions().setActivityVersion(conversationVersion);
        }

        // Frees the copy made in OnConversationChanged; only the summary built from it stays in
        // use.
        iConversation.Release();
    }

    /**
     * Background half of OnConversationInfoReceived. Under the activity manager lock it refreshes
     * the cached conversation and, when that conversation still has unread items, rebuilds the
     * message notifications for it with the total unread activity count. Unlike the change
     * handlers it stores no version, because this callback carries none.
     */
    private void handleConversationInfo(IConversation iConversation) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        try {
            AppLogger.debug("CHAT_TS", "WowTalkApi.OnConversationInfoReceived() -> " +
                    "IConversation.Id(): " + iConversation.Id().BareJidStr() +
                    ", IConversation.Name(): " + iConversation.Name() +
                    ", LastActivity.Type: " + iConversation.LastActivity().Type().name() +
                    ", LastActivity.ID: " + iConversation.LastActivity().Id() +
                    ", LastActivity UTC TS: " +
                    (iConversation.LastActivity().Timestamp() == null ? null :
                            iConversation.LastActivity().Timestamp().UnixTimestampMSec()) +
                    ", LastActivity converted TS: " + AppUtils.toUtcDate(
                    iConversation.LastActivity().Timestamp()));
        } catch (final Exception e) {
            AppLogger.logStackTrace("CHAT_TS", "", e);
        }

        final ConversationSummary summary = new ConversationSummary(iConversation);
        synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
            updateConversationCache(summary, false, true);
            // Rebuild the message notifications if the conversation has unread items
            if (AppContainer.getInstance().getActivityManager().getUnreadCount(summary.getJid()) > 0) {
                AppContainer.getInstance().getNotificationManagerHelper().rebuildMessageNotifications(
                        context,
                        false,
                        null,
                        false,
                        true,
                        summary.getJid(),
                        false,
                        AppContainer.getInstance().getActivityManager().getUnreadActivityCount()
                );
            }
        }
        iConversation.Release();
    }

    /**
     * Background half of OnConversationListChanged. For an addition, an entry kept under a
     * temporary JID is first replaced by the server conversation, which is then cached with the
     * revive check and passed to the activity manager. For a removal, its note, activity entry and
     * conversation data are deleted and its in-memory state cleared. Either way the activity
     * version is stored under the same lock.
     */
    private void handleConversationListChanged(final IConversation iConversation,
                                       final String tempJid,
                                       final boolean added,
                                       final long conversationVersion) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
            try {
                AppLogger.debug("WowTalkApi", "OnConversationListChanged() -> IConversation." +
                        "Id(): " + iConversation.Id().BareJidStr() + ", IConversation.Name(): " +
                        iConversation.Name() + ", Temporary JID: " + tempJid + ", added: " + added +
                        ", LastActivity.Type: " + iConversation.LastActivity().Type() +
                        ", LastActivity.ID: " + iConversation.LastActivity().Id() +
                        ", LastActivity UTC TS: " +
                        (iConversation.LastActivity().Timestamp() == null ? null :
                                iConversation.LastActivity().Timestamp().UnixTimestampMSec()) +
                        ", LastActivity converted TS: " + AppUtils.toUtcDate(
                        iConversation.LastActivity().Timestamp()));
            } catch (final Exception e) {
                AppLogger.logStackTrace("CHAT_TS", "", e);
            }

            if (added) {
                // tempJid is non-null only when the callback reported a temporary JID; the entry
                // kept under that JID is swapped for a summary built from the server data.
                if (tempJid != null) {
                    AppContainer.getInstance().getConversationManager().replaceConversation(
                            new ConversationSummary(iConversation), tempJid);
                }
                final ConversationSummary summary = new ConversationSummary(iConversation);
                updateConversationCache(summary, true, true);
                AppContainer.getInstance().getActivityManager().updateConversation(context, summary);
            } else {
                //remove
                String id = iConversation.Id().BareJidStr();
                AppStorage.getInstance().getNoteStore().deleteByIdAsync(id);
                AppContainer.getInstance().getActivityManager().removeConversation(context, id);
                AppContainer.getInstance().getConversationManager().removeConversationData(context, id);
                AppContainer.getInstance().getConversationManager().getConversation(id).clearState();
            }

            // Only save the new version if everything was fine
            AppStorage.getInstance().getRecordActionStore().removeRecordAsync(conversationVersion);
            AppContainer.getInstance().getApiVersions().setActivityVersion(conversationVersion);
        }
        iConversation.Release();
    }

    /**
     * Gets the result of resetting the new-event counts in the note store. When no row changed
     * nothing else happens, not even storing the version. Otherwise cached history entries with a
     * positive row id are reset and their senders' notifications cancelled, ACTIVITY_CHANGED is
     * broadcast with the NEW flag, notifications are dismissed and the version stored.
     */
    private void handleMarkAllAsRead(final long version, final Boolean anyUpdate) {
        if (!anyUpdate) {
            AppLogger.verbose("WowTalkApi", "OnConversationListMarkAllAsRead() -> No rows" +
                    " updated in DB");
            return;
        }

        // clear unread per conversation
        for (HistoryEntry entry : AppContainer.getInstance().getActivityManager().getHistoryEntries()) {
            // Example: entries with row ids 0, 5 and 9 give two cancelBySender calls, for the last
            // two, and all three end with row id 0.
            if (entry != null && entry.getRowId() > 0) {
                entry.setRowId(0L);
                AppContainer.getInstance().getNotificationManagerHelper().cancelBySender(context, entry.getContactId());
            }
        }

        Intent intent = new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED");
        intent.putExtra("com.velvevel.talk.android.ACTIVITY_CHANGED_NEW", true);
        context.sendBroadcast(intent);

        // Dismiss the notifications
        AppContainer.getInstance().getNotificationManagerHelper().dismissAndMarkGone(context);

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().removeRecordAsync(version);
        AppContainer.getInstance().getApiVersions().setActivityVersion(version);
    }

    /**
     * Background half of OnConversationListReceived, given copies of one page of conversations and
     * the oldest timestamp in milliseconds. Under the activity manager lock it builds a summary
     * per conversation, caches each with the revive check but without cancel, replaces the
     * activity list with the page (null when empty) and the oldest timestamp, and stores the
     * version. After the lock it asks for another page when the activity manager reports more.
     */
    private void handleConversationListReceived(
            final long oldestTimestamp,
            final ArrayList<IConversation> apiConversationList,
            final long conversationVersion
    ) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        // Fetched anew because this runs later on a pool thread, when the API may no longer exist;
        // with no API the page is dropped.
        IWoowTalk woowTalk;
        woowTalk = AppContainer.getInstance().getWoowTalkApi();
        if (woowTalk == null) return;

        synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
            // The milliseconds are turned back into an API time because replaceConversationList
            // takes one; it is released at the end of the lock block.
            IDateTime oldestTimestampNew = woowTalk.GetFactory().CreateIDateTime();
            oldestTimestampNew.SetUnixTimestampMSec(oldestTimestamp);

            ArrayList<ConversationSummary> finalConversationList = new ArrayList<>();

            AppLogger.debug("WowTalkApi", "OnConversationListReceived() -> tempConversationsList size: " +
                    (apiConversationList == null ? "null" : apiConversationList.size()));
            // Each copy is released right after its summary is made, so the rest of the method
            // works only on summaries.
            for (final IConversation iConversation : apiConversationList) {
                try {
                    AppLogger.debug("CHAT_TS", "WowTalkApi.OnConversationListReceived() -> IConversation.Id(): " +
                            iConversation.Id().BareJidStr() + ", IConversation.Name(): " +
                            iConversation.Name() + ", Unread count: " +
                            iConversation.UnreadCount() + ", LastActivity.Type: " +
                            iConversation.LastActivity().Type().name() + ", LastActivity.ID: " +
                            iConversation.LastActivity().Id() + ", LastActivity UTC TS: " +
                            (iConversation.LastActivity().Timestamp() == null ? null :
                                    iConversation.LastActivity().Timestamp().UnixTimestampMSec()) +
                            ", LastActivity converted TS: " + AppUtils.toUtcDate(
                            iConversation.LastActivity().Timestamp()));
                } catch (final Exception e) {
                    AppLogger.logStackTrace("CHAT_TS", "", e);
                }

                finalConversationList.add(new ConversationSummary(iConversation));
                iConversation.Release();
            }

            AppLogger.debug("WowTalkApi", "OnConversationListReceived() -> apiConversationList size: " +
                    finalConversationList.size() + " oldestTimestampNew = " + oldestTimestampNew.UnixTimestampMSec());


            final long saveStarted = System.currentTimeMillis();
            for (ConversationSummary summary : finalConversationList) {
                updateConversationCache(summary, true, false);
            }

            AppContainer.getInstance().getActivityManager().replaceConversationList(context, finalConversationList.isEmpty() ?
                    null : finalConversationList, oldestTimestampNew);

            // Only save the new version if everything was fine
            AppStorage.getInstance().getRecordActionStore().removeRecordAsync(conversationVersion);
            AppContainer.getInstance().getApiVersions().setActivityVersion(conversationVersion);

            oldestTimestampNew.Release();
        }

        // Do I have more activities?
        if (AppContainer.getInstance().getActivityManager().hasMoreActivities()) {
            AppLogger.debug("WowTalkApi", "OnConversationListReceived() -> loading more activities");
            AppContainer.getInstance().getActivityManager().loadMoreActivities();
        }
    }

    /**
     * Background half of OnConversationParticipantsChanged: refreshes the cached conversation with
     * the revive check, rebuilds notifications when it has unread items, stores the version,
     * broadcasts PARTICIPANTS_CHANGED so an open conversation can reload its participants, and
     * releases the copy.
     */
    private void handleParticipantsChanged(IConversation iConversation, final long version) {

        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        final ConversationSummary summary = new ConversationSummary(iConversation);
        synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
            updateConversationCache(summary, true, true);
            if (AppContainer.getInstance().getActivityManager().getUnreadCount(summary.getJid()) > 0) {
                AppContainer.getInstance().getNotificationManagerHelper().rebuildMessageNotifications(
                        context,
                        false,
                        null,
                        false,
                        true,
                        summary.getJid(),
                        false,
                        AppContainer.getInstance().getActivityManager().getUnreadActivityCount()
                );
            }
        }

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().removeRecordAsync(version);
        AppContainer.getInstance().getApiVersions().setActivityVersion(version);

        // Send broadcast so that inner activity (if necessary) refreshes the participants list
        context.sendBroadcast(new Intent("com.velvevel.talk.android.PARTICIPANTS_CHANGED"));

        iConversation.Release();
    }

    /**
     * Acts only on conversation-hide entries; other edit/hide types reach screens only through the
     * LiveData posted in OnEditHideUpdatesReceived. For each hide it records the hide time as
     * hidden-until for the conversation, deletes the entry's note and removes the conversation
     * from the activity list under the activity manager lock. The hidden-until call uses the JID
     * given by the callback, the other two the JID carried by the entry.
     */
    private static void applyEditHideUpdates(final ArrayList<EditHideEntry> editHideList,
                                     final String conversationJid) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        for (EditHideEntry editHideEntry : editHideList) {
            final Date timestamp = editHideEntry.getTimestamp();

            if (editHideEntry.getType() == EDIT_HIDE_ITEM_TYPE.EDIT_HIDE_ITEM_CONVERSATION_HIDE) {
                AccountRepositoryManager.getInstance().getRepository().setConversationHiddenUntil(
                        conversationJid, timestamp.getTime());
                AppStorage.getInstance().getNoteStore().deleteByIdAsync(
                        editHideEntry.getConversationJid());
                synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
                    AppContainer.getInstance().getActivityManager().removeConversation(
                            WoowApplication.getAppContext(),
                            editHideEntry.getConversationJid());
                }
            }
        }
    }

    /**
     * Background step of OnHistoryItemsArrived. Each history item is converted to a chat event and
     * inserted at the front of the result, so the result is in the reverse of the order the API
     * delivered; items that do not convert are skipped but still released. Call events are also
     * written when the conversation has temporary events, fetch-newer requests prepare cloud file
     * transfers, and history of an unregistered request is saved. The list returned goes to
     * finishHistoryRequest.
     */
    private List processHistoryItems(final String historyRequestId,
                                    final String conversationJid,
                                    final ArrayList<IHistoryItem> historyItems) throws Exception {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        // Stage work
        AppLogger.debug("HISTORY_REQUEST", "OnHistoryItemsArrived() -> background " +
                "work started for - histReqId: " + historyRequestId + "; conversationId: " +
                conversationJid + "; ");
        // Convert
        List<SelectableEvent> tempEventList = new ArrayList<>();
        // Counted once before the loop; when it is 0 no call event is stored here.
        final int tempEventsCount = AccountRepositoryManager.getInstance().getRepository()
                .countTemporaryEvents(conversationJid);
        AppLogger.debug("HISTORY_REQUEST", "OnHistoryItemsArrived() -> " +
                "temporaryEventsCount: " + tempEventsCount);

        for (IHistoryItem historyItem : historyItems) {
            ChatEvent chatEvent = EventConverter.fromHistoryItem(historyItem);
            if (null != chatEvent) {
                AppLogger.debug("HISTORY_REQUEST", "OnHistoryItemsArrived() -> " +
                        "histReqId: " + historyRequestId + "; conversationId: " + chatEvent.getConversationId()
                        + "; receiptId: " + chatEvent.getReceiptId() + "; authorId: " + chatEvent.getAuthorBareJid()
                        + "; UTC TS: " + historyItem.Timestamp().UnixTimestampMSec()
                        + "; TS: " + AppUtils.toUtcDate(historyItem.Timestamp())
                        + "; metadata: " + (historyItem.LocalMetadata() == null ? null :
                        "#hidden#"));
                if (tempEventsCount > 0 && chatEvent.getEventType() == ChatEvent.EventType.CALL) {
                    // Update database
                    AccountRepositoryManager.getInstance().getRepository().addCallEvent(chatEvent);
                }
                // Update RecyclerView data source
                tempEventList.add(0, new SelectableEvent(chatEvent));
            }

            // Logging only; an item with missing fields must not stop the loop before the Release
            // below.
            try {
                AppLogger.debug("CHAT_TS", "OnHistoryItemsArrived() -> type: " + historyItem.Type().name() +
                        ", convId: " + historyItem.ConversationID().BareJidStr() + ", eventId: " + historyItem.Id() +
                        ", UTC TS: " + historyItem.Timestamp().UnixTimestampMSec() +
                        ", TS: " + AppUtils.toUtcDate(historyItem.Timestamp()));
            } catch (Exception e) {
                AppLogger.logStackTrace("CHAT_TS", "", e);
            }
            // Release JNI item
            historyItem.Release();
        }

        // Only a registered request has a stored query, so an unregistered request never prepares
        // file transfers here.
        HistoryQuery historyRequest = getHistoryRequestById(historyRequestId);
        if (null != historyRequest && historyRequest.isFetchNewer()) {
            List<SelectableEvent> list = new ArrayList<>(tempEventList);
            // A sorted copy is walked, so the list returned to the caller keeps its insertion
            // order.
            Collections.sort(list, Collections.reverseOrder(SelectableEvent.EVENT_ORDER));
            for (SelectableEvent event : list) {
                if (event.getEvent().getEventType() == ChatEvent.EventType.CLOUD_FILE) {
                    CloudFileEvent fileEvent = (CloudFileEvent) event.getEvent();
                    // Skip failed file events that have no parent message
                    String parentReceiptId = AccountRepositoryManager.getInstance().getRepository()
                            .findMessageId(conversationJid,
                                    fileEvent.getAuthorBareJid(),
                                    ChatEvent.EventType.MESSAGE,
                                    fileEvent.getTimestamp().getTime());
                    // A file event is prepared unless it is FAILED and no message by the same
                    // author at the same time is found. Example: a FAILED event with a parent
                    // message id is still prepared, a FAILED one with an empty id is skipped, and
                    // a non-failed one is prepared whatever the lookup returns.
                    if (!TextUtils.isEmpty(parentReceiptId) ||
                            fileEvent.getStatus2() != CloudFileEvent.CloudEventStatus.FAILED) {
                        AppLogger.debug("FILE_TRANSFER_TEMP", "OnHistoryItemsArrived() -> " +
                                "initialize file transfer for: " + fileEvent.getReceiptId());
                        AppContainer.getInstance().getFileManager().initialize(
                                context, fileEvent);
                    }
                }
            }
        }

        // History for a request with no registered LiveData is saved to the repository; a
        // registered request's events are not saved here.
        if (!hasHistoryRequest(historyRequestId)) {
            AccountRepositoryManager.getInstance().getRepository().saveHistoryEvents(tempEventList);
        }

        return tempEventList;
    }

    /**
     * Success path for a history page, after processHistoryItems. When the request has no
     * registered LiveData and its queued query fetched older items, the repository's pending
     * requests for the conversation are cleared. Then the result is posted, the request leaves
     * both maps, and the next queued query of the conversation is sent.
     */
    private void finishHistoryRequest(final String conversationJid,
                               final String historyRequestId,
                               final List eventList) {
        final HistoryQuery historyRequest = findPendingRequest(conversationJid, historyRequestId);
        if (!hasHistoryRequest(historyRequestId) && historyRequest != null &&
                historyRequest.isFetchOlder()) {
            AccountRepositoryManager.getInstance().getRepository().clearPendingRequests(
                    conversationJid);
        }

        postHistoryResult(historyRequestId, ResourceStatus.SUCCESS, eventList);
        clearHistoryRequest(conversationJid, historyRequestId);
        processPendingHistory(conversationJid);
    }

    /**
     * Background step of OnOnlineItemArrived. One online item may convert into several chat
     * events, each wrapped for the result list. Cloud file events have their transfer prepared and
     * their download started unless the conversation has an active private session. Hide-message
     * receipts are persisted, and confirmation receipts are marked in the repository only when no
     * LiveData exists for the conversation. The item copy is released before the list goes to
     * handleOnlineItemEvents.
     */
    private List processOnlineItem(final IOnlineItem onlineItem,
                                  final String conversationJid) throws Exception {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        // Staging
        List<SelectableEvent> tempEventList = new ArrayList<>();
        List<ChatEvent> eventList = EventConverter.fromOnlineItem(onlineItem);
        AppLogger.debug("HISTORY_REQUEST", "OnOnlineItemArrived() -> events " +
                "count: " + eventList.size());
        boolean hasEventListeners = this.hasConversationEvents(conversationJid);
        // Both lists stay null when nothing qualifies and are passed to the repository as null
        // then.
        List<String> confirmedReceipts = null;
        List<String> hideReceipts = null;
        for (ChatEvent chatEvent : eventList) {
            AppLogger.debug("HISTORY_REQUEST", "OnOnlineItemArrived() -> " +
                    "conversationId: " + chatEvent.getConversationId() + "; receiptId: " +
                    chatEvent.getReceiptId() + "; eventType: " + chatEvent.getEventType());
            // hasEventListeners is read once before the loop, so all events of one item are
            // treated alike even if a LiveData is created meanwhile.
            if (!hasEventListeners && chatEvent instanceof ConfirmationEvent) {
                if (null == confirmedReceipts) {
                    confirmedReceipts = new ArrayList<>();
                }
                confirmedReceipts.add(chatEvent.getReceiptId());
            }
            if (chatEvent.getEventType() == ChatEvent.EventType.CLOUD_FILE) {
                CloudFileEvent fileEvent = (CloudFileEvent) chatEvent;
                AppContainer.getInstance().getFileManager().initialize(context, fileEvent);
                if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatEvent.getConversationId())) {
                    AppContainer.getInstance().getFileManager().startDownload(context, fileEvent);
                }
            }
            if (chatEvent.getEventType() == ChatEvent.EventType.ITEM_HIDE_MESSAGE) {
                if (null == hideReceipts) {
                    hideReceipts = new ArrayList<>();
                }
                hideReceipts.add(chatEvent.getReceiptId());
            }
            tempEventList.add(new SelectableEvent(chatEvent));
        }

        // Mark confirmed events and persist hidden messages
        AccountRepositoryManager.getInstance().getRepository().markOnlineEvents(confirmedReceipts);
        AccountRepositoryManager.getInstance().getRepository().persistHiddenMessages(hideReceipts);
        // Release API item
        onlineItem.Release();
        return tempEventList;
    }

    /**
     * Result callback of the executor in OnOnlineItemArrived; forwards the raw list it receives to
     * postOnlineItemEvents.
     */
    private void handleOnlineItemEvents(final String conversationJid,
                              final List events) {
        postOnlineItemEvents(conversationJid, events);
    }

    /**
     * Background half of OnPrivacyItemsReceived: re-sorts contacts after the privacy list update,
     * then stores the privacy list version. It sends no broadcast, unlike onPrivacyItemsUpdated.
     */
    private static void onPrivacyItemsArrived(final long version) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        AppContainer.getInstance().getContactManager().refreshSortedContacts();

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().syncRecordAsync(version);
        AppContainer.getInstance().getApiVersions().setPrivacyListVersion(version);
    }

    /**
     * Background half of OnPrivacyItemsUpdated; the same steps as onPrivacyItemsArrived followed
     * by a ROSTER_CHANGED broadcast.
     */
    private void onPrivacyItemsUpdated(final long version) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        AppContainer.getInstance().getContactManager().refreshSortedContacts();

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().syncRecordAsync(version);
        AppContainer.getInstance().getApiVersions().setPrivacyListVersion(version);

        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
    }

    /**
     * Background step of OnRoomListUpdated: saves the room when it was added, or deletes the
     * stored group chat by the room's full JID string when it was removed, then stores the room
     * list version, releases the copy and broadcasts ROSTER_CHANGED. Removing the room's
     * conversation happens afterwards in onRoomRemoveResult.
     */
    private void storeRoomUpdate(
            final boolean added,
            final IRoom apiRoom,
            final long version) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        // Update only one Room
        if (added) {
            AppStorage.getInstance().getGroupChatStore().saveGroupChat(
                    GroupChatMapper.toGroupChatEntity(apiRoom));
        } else {
            AppStorage.getInstance().getGroupChatStore().deleteGroupChat(apiRoom.Id().JidStr());
        }

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().markRecordReadAsync(version);
        AppContainer.getInstance().getApiVersions().setRoomListVersion(version);

        // Release objects
        apiRoom.Release();

        Intent intent = new Intent("com.velvevel.talk.android.ROSTER_CHANGED");
        context.sendBroadcast(intent);
    }

    /**
     * Success callback of the room update; only a removal has more to do, dropping the room's
     * conversation by its bare JID.
     */
    private static void onRoomRemoveResult(final boolean added, final String roomId, final Void res) {
        if (!added) {
            AppContainer.getInstance().getConversationManager().removeConversation(roomId);
        }
    }

    /**
     * Background half of OnRosterArrived for a new version. It hands the grouped roster to the
     * contact manager, reloads subscriptions and rebuilds the stored reminders from scratch: the
     * store is cleared, and only subscriptions from people who are not mutual contacts are applied
     * and then inserted together. It then updates the friend count, stores the roster version and
     * broadcasts ROSTER_CHANGED. Every subscription copy is released, kept or not.
     */
    private void handleRosterSnapshot(final RosterGroups rosterGroups,
                                     final ArrayList<ISubscription> subscriptions,
                                     final long rosterVersion) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        //new roster handling
        long startRoster = System.currentTimeMillis();
        AppContainer.getInstance().getContactManager().onRosterUpdate(context, rosterGroups);
        AppLogger.debug("WowTalkApi", "New Roster took: "
                + (System.currentTimeMillis() - startRoster));

        AppContainer.getInstance().getSubscriptionManager().reload();

        // Build list for DB write below
        AppStorage.getInstance().getReminderStore().clear();
        List<InvitationRequest> subList = new ArrayList<>();
        for (ISubscription subscription : subscriptions) {
            final InvitationRequest invitationRequest = new InvitationRequest(
                    new WoowJid(subscription.Jid()),
                    subscription.Message(),
                    subscription.Timestamp().UnixTimestampMSec()
            );
            // Apply subscription rules
            if (!AppContainer.getInstance().getContactManager().isMutualContact(invitationRequest.getJid().getBareJid())) {
                subList.add(invitationRequest);
                AppContainer.getInstance().getSubscriptionManager().applySubscription(context, subscription, invitationRequest);
            }
            subscription.Release();
        }
        // Persist in one go all subscriptions, not sequentially in a loop
        if (!subList.isEmpty()) {
            AppStorage.getInstance().getReminderStore().insertAll(
                    SubscriptionMapper.toSubscriptionEntities(subList)
            );
        }

        AppContainer.getInstance().getOfflineManager().updateFriendCount(AppContainer.getInstance().getContactManager().countVisibleFriends());

        // Update roster version in memory and DB
        AppStorage.getInstance().getRecordActionStore().purgeRecordAsync(rosterVersion);
        AppContainer.getInstance().getApiVersions().setRosterVersion(rosterVersion);

        // Deliver roster change event to UI plane
        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
    }

    /**
     * Used when the roster version did not change: only recounts the visible friends for the
     * offline manager.
     */
    private static void updateRosterCount() {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        // Update account count
        AppContainer.getInstance().getOfflineManager().updateFriendCount(AppContainer.getInstance().getContactManager().countVisibleFriends());
    }

    /**
     * Background half of OnRosterItemChanged. The item's group is added to the tag store before
     * the contact manager applies the item, the same group-first order as OnRosterArrived; then
     * the copy is released, ROSTER_CHANGED is broadcast, the friend count updated and the roster
     * version stored.
     */
    private void handleRosterItemChanged(final IRosterItem rosterItem, final long rosterVersion) {

        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        Set<String> groupsName = new HashSet<>();
        groupsName.add(rosterItem.Group());

        AppStorage.getInstance().getTagStore().addAll(ContactGroupMapper.toContactGroups(groupsName));
        // Store in FriendManager
        AppContainer.getInstance().getContactManager().onRosterItemChanged(context, rosterItem);
        // Release objects
        rosterItem.Release();
        // Deliver roster change event to UI plane
        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
        // Update account count
        AppContainer.getInstance().getOfflineManager().updateFriendCount(AppContainer.getInstance().getContactManager().countVisibleFriends());
        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().purgeRecordAsync(rosterVersion);
        AppContainer.getInstance().getApiVersions().setRosterVersion(rosterVersion);
    }

    /**
     * Background half of OnSubscriptionReceived. Every subscription goes to the subscription
     * manager; a reminder is stored and the requester's profile load started only for a subscribe
     * request from someone neither in the roster nor blocked. The broadcast carries the
     * subscription type and bare JID, then the roster version is stored and the copy released.
     */
    private void handleSubscription(final ISubscription subscription, final long rosterVersion) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        final InvitationRequest invitationRequest = new InvitationRequest(
                new WoowJid(subscription.Jid()),
                subscription.Message(),
                subscription.Timestamp().UnixTimestampMSec()
        );

        AppContainer.getInstance().getSubscriptionManager().applySubscription(context, subscription, invitationRequest);
        // Apply subscription rules
        if (subscription.SubscriptionType() == SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE &&
                AppContainer.getInstance().getContactManager().getRosterItemForJid(subscription.Jid()) == null &&
                !AppContainer.getInstance().getContactManager().isBlocked(subscription.Jid().BareJidStr())) {
            AppStorage.getInstance().getReminderStore().insert(SubscriptionMapper.toSubscriptionEntityFromWs(invitationRequest));
            // The requester's profile is loaded onto the request and the request is notified.
            AppContainer.getInstance().getNotificationManagerHelper().startProfileLoad(context, invitationRequest.getId(), true, false);
        }

        // Broadcast event
        Intent resultIntent = new Intent("com.velvevel.talk.android.ROSTER_CHANGED");
        resultIntent.putExtra("RECEIVED_SUBSCRIPTION_TYPE", subscription.SubscriptionType());
        resultIntent.putExtra("RECEIVED_SUBSCRIPTION_JID", subscription.Jid().BareJidStr());
        context.sendBroadcast(resultIntent);

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().purgeRecordAsync(rosterVersion);
        AppContainer.getInstance().getApiVersions().setRosterVersion(rosterVersion);

        // Release subscription
        subscription.Release();
    }

    /**
     * Full settings list from the server: all are written to the settings store, then the
     * session's settings are rebuilt from everything in that store, so settings stored earlier and
     * missing from this list remain. A TalkException skips the rest of the try block;
     * USER_SETTINGS_CHANGED is broadcast in either case.
     */
    private void handleUserSettings(UserSettings userSettings) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        try {
            AppStorage.getInstance().getRecordStore2().insertAll(
                    UserSettingsMapper.toSettingEntities(userSettings.getSettings()));
            AppContainer.getInstance().getUserSession().setUserSettings(
                    new UserSettings(UserSettingsMapper.toSettingModels(
                            AppStorage.getInstance().getRecordStore2().getAll())));
        } catch (TalkException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent("com.velvevel.talk.android.USER_SETTINGS_CHANGED"));
    }

    /**
     * Applies changed settings one by one to both the session and the settings store. Message-seen
     * and last-seen settings are added and stored; a snooze is kept only while its end time is not
     * in the past, and is otherwise removed from the session and deleted from the store. Other
     * kinds are ignored. A TalkException ends the loop early, but the broadcast is still sent.
     */
    private void handleUserSettingsUpdate(final UserSettings userSettings) {
        // Lowest thread priority for background task
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        try {
            for (UserSetting setting : userSettings.getSettings()) {
                switch (setting.getKind()) {
                    case SETTING_MESSAGE_SEEN: {
                        SettingMessageSeen messageSeen = (SettingMessageSeen) setting;
                        AppContainer.getInstance().getUserSession().getUserSettings().addSetting(
                                messageSeen);
                        AppStorage.getInstance().getRecordStore2().insert(
                                UserSettingsMapper.toSettingEntity(messageSeen));
                        break;
                    }
                    case SETTING_LAST_SEEN: {
                        SettingLastSeen lastSeen = (SettingLastSeen) setting;
                        AppContainer.getInstance().getUserSession().getUserSettings().addSetting(
                                lastSeen);
                        AppStorage.getInstance().getRecordStore2().insert(
                                UserSettingsMapper.toSettingEntity(lastSeen));
                        break;
                    }
                    case SETTING_SNOOZE: {
                        SnoozeSetting snoozeSetting = (SnoozeSetting) setting;
                        // Example: a snooze ending at 12:00:00.000 checked at 11:59 is kept and
                        // the message count re-evaluated for that contact; checked at 12:00:00.001
                        // it is removed. A snooze with no end time is removed as well.
                        if ((snoozeSetting.getTime() != null) &&
                                (snoozeSetting.getTime().getTime() >=
                                        (System.currentTimeMillis()))) {
                            // Snooze setting is still active
                            AppContainer.getInstance().getUserSession().getUserSettings().addSetting(
                                    snoozeSetting);
                            AppStorage.getInstance().getRecordStore2().insert(
                                    UserSettingsMapper.toSettingEntity(snoozeSetting));
                            AppContainer.getInstance().getNotificationManagerHelper().handleMessageCount(
                                    context, snoozeSetting.getBareJid(),
                                    AppContainer.getInstance().getActivityManager().getPendingCount());
                        } else {
                            AppContainer.getInstance().getUserSession().getUserSettings().removeSetting(
                                    snoozeSetting);
                            AvatarSettingsDSO stored = UserSettingsMapper.toSettingEntity(
                                    snoozeSetting);
                            if (stored != null) {
                                AppStorage.getInstance().getRecordStore2().delete(stored);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent("com.velvevel.talk.android.USER_SETTINGS_CHANGED"));
    }

    /**
     * Last step of an INVITATIONS_UPDATED notification, after the available count was written to
     * the settings store. The session status and the WS_INVITATIONS_UPDATED broadcast change only
     * when that write changed a row.
     */
    private static void handleInvitationsUpdated(InvitationBalanceResponse balance,
                                                  final Boolean anyUpdate) {
        if (!anyUpdate) {
            AppLogger.verbose("WowTalkApi", "OnWoowNotificationReceived() -> "
                    + "INVITATIONS_UPDATED - No rows"
                    + " updated in DB");
            return;
        }
        try {
            AppContainer.getInstance().getUserSession().getStatus().setInvitationsAvailable(
                    balance.getData().getAvailable());
            WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_INVITATIONS_UPDATED"));
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Response callback of the invitation balance request: stores the available invitation count
     * and continues in handleInvitationsUpdated with the store's result.
     */
    private static void fetchInvitations(final InvitationBalanceResponse response) {
        AppStorage.getInstance().getSettingsStore()
                .setAvailableInvitesAsync(response.getData().getAvailable(),
                        anyUpdate -> handleInvitationsUpdated(response, anyUpdate));
    }

    /**
     * Store callback for an adMeProfile notification: sets the parsed profile JSON on the session
     * status and broadcasts WS_ADME_PROFILE_UPDATED whatever anyUpdate reports.
     */
    private void handleAdMeProfileUpdate(PersonalInfo panel, final String storedProfile,
                                          final Boolean anyUpdate) {
        // Update API panel adMeProfile
        panel.setVisibility(storedProfile);
        // Broadcast AdMe profile changes to listeners
        context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED"));
    }

    /**
     * Store callback for a settings notification; broadcasts SETTINGS_UPDATED whatever the store
     * reported.
     */
    private void handleSettingsUpdated(Boolean anyUpdate) {
        context.sendBroadcast(new Intent("com.velvevel.talk.android.SETTINGS_UPDATED"));
    }

    /**
     * Blocking Google Play services lookup, run on the API thread pool from initAdvertisingId. A
     * non-null id is saved to account preferences and given to the offline manager. When Play
     * services are missing or the lookup fails with IOException nothing changes, and the stored
     * value stays empty so the next login tries again.
     */
    private static void fetchAdvertisingId(Context context) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        AdvertisingIdClient.Info adInfo = null;

        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

            // A null Info or id leaves both the stored value and the offline manager untouched.
            if (adInfo != null && adInfo.getId() != null) {
                AppStorage.getInstance().getAccountPrefsStore().setString(
                        "google_advertising_id", adInfo.getId());
                AppContainer.getInstance().getOfflineManager().setAdvertisingId(adInfo.getId());
            }
        } catch (IOException | GooglePlayServicesNotAvailableException e) {
            // Ignored
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as fetchAdvertisingId, but it stores and applies the limited-tracking flag; the
     * flag is taken only when an id came back too, otherwise the stored flag stays.
     */
    private static void fetchLimitedAdTracking(Context context) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        AdvertisingIdClient.Info adInfo = null;

        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

            if (adInfo != null && adInfo.getId() != null) {
                AppStorage.getInstance().getAccountPrefsStore().setBoolean(
                        "google_advertising_limited_tracking_enabled", adInfo.isLimitAdTrackingEnabled());

                AppContainer.getInstance().getOfflineManager().setLimitedTracking(adInfo.isLimitAdTrackingEnabled());
            }
        } catch (IOException | GooglePlayServicesNotAvailableException e) {
            // Ignored
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-thread step of storeEventMetadata: writes the metadata for the receipt through the API,
     * logs the result while hiding the metadata itself, and releases the JIDs and optional time
     * created by the caller whether or not the write succeeded.
     */
    private static void writeEventMetadata(final IJid tempConversationId,
                                   final IJid tempAuthorId,
                                   final String receiptId, final String metadata,
                                   final String conversationJid,
                                   final String authorJid,
                                   final IDateTime regardTime) {
        boolean result = AppContainer.getInstance().getWoowTalkApi().StoreHistoryLocalMetadata(
                tempConversationId, tempAuthorId, receiptId, null, metadata);

        AppLogger.verbose("LOCAL_METADATA", "storeEventMetadata() -> result: " + result +
                " -> conversationId: " + conversationJid + "; receiptId: " + receiptId +
                "; authorId: " + authorJid + "; metadata: " +
                (metadata == null ? null : "#hidden#"));

        tempConversationId.Release();
        tempAuthorId.Release();

        if (regardTime != null) {
            regardTime.Release();
        }
    }

    /**
     * Sends one queued query to the server and returns whether the API accepted it. A refusal is
     * handled at once like OnHistoryPageFetchingFailed: an error result is posted, the query
     * leaves the maps and the next one is sent, which recurses through processPendingHistory while
     * further queries keep being refused.
     */
    private boolean sendHistoryRequest(HistoryQuery historyRequest) {
        final IHistoryRequest apiHistoryRequest = historyRequest.toHistoryRequest();

        AppLogger.debug("HISTORY_REQUEST", "requestConversationHistory() -> " +
                "REQUEST - histReqId: " + historyRequest.getId() + "; conversationId: " +
                historyRequest.getJid() + "; startTS: " + historyRequest.getStartTime() +
                "; endTS: " + historyRequest.getEndTime() + "; pageSize: " +
                historyRequest.getMaxCount());

        boolean requestFailed = !AppContainer.getInstance().getWoowTalkApi().RequestConversationHistory(
                apiHistoryRequest);
        if (requestFailed) {
            AppLogger.debug("HISTORY_REQUEST", "requestConversationHistory() -> " +
                    "REMOVE because API returned false - histReqId: " + historyRequest.getId()
                    + "; conversationId: " + historyRequest.getJid() + "; startTS: " +
                    historyRequest.getStartTime() + "; endTS: " + historyRequest.getEndTime() +
                    "; pageSize: " + historyRequest.getMaxCount());
            postHistoryResult(historyRequest.getId(), ResourceStatus.ERROR, null);
            clearHistoryRequest(historyRequest.getJid(), historyRequest.getId());
            processPendingHistory(historyRequest.getJid());
        }
        return !requestFailed;
    }

    /**
     * Asks for the edit/hide changes of a conversation after the given time in milliseconds, or
     * for all of them when afterTime is -1, in which case the API gets null as the bound. Returns
     * the conversation's LiveData only when the API accepted the request, otherwise null. The
     * answer comes through OnEditHideUpdatesReceived.
     */
    public LiveData<List<EditHideEntry>> requestEditHideUpdates(final String conversationJid,
                                                                    final long afterTime) {
        IDateTime afterTimestamp = woowTalk.GetFactory().CreateIDateTime();
        // -1 is the only value meaning no lower bound; 0 still sets a bound at Unix time 0.
        if (afterTime == -1) {
            afterTimestamp.Release();
            afterTimestamp = null;
        } else {
            afterTimestamp.SetUnixTimestampMSec(afterTime);
        }
        MutableLiveData<List<EditHideEntry>> result = null;
        // The JID object lives only for the request call and is released right after it.
        IJid tempJid = woowTalk.GetFactory().CreateIJid();
        tempJid.SetJidStr(conversationJid);
        Log.d("WowTalkApi", "requestEditHideUpdates() -> " + tempJid.BareJidStr()
                + ", " + new Date(afterTime));
        boolean requested = woowTalk.RequestEditHideUpdates(tempJid, afterTimestamp);
        tempJid.Release();
        if (afterTimestamp != null) {
            afterTimestamp.Release();
        }
        if (requested) {
            result = getEditHideLiveData(conversationJid);
        }
        return result;
    }

    /**
     * Converts the contact to an API address book item, sends it and releases the item; returns
     * the API's result.
     */
    public boolean sendAddressBookItemUpdate(AddressBookContact apiAddressBookItem) {
        final IAddressBookItem tempItem = apiAddressBookItem.toAddressBookItem(woowTalk);
        final boolean result = woowTalk.SendAddressBookItemUpdate(tempItem);
        tempItem.Release();
        return result;
    }

    /**
     * Handles typing-style notifications from both online and private items: makes sure the
     * conversation exists in the conversation manager, then hands the states to the typing state
     * repository keyed by the conversation's bare JID. Runs on the thread that delivered the
     * callback.
     */
    public void onChatStateNotification(IChatStateNotificationMessage notification) {
        AppLogger.debug("WowTalkApi", "OnChatStateNotificationMessageArrived() -> type: "
                + notification.Type());
        AppContainer.getInstance().getConversationManager().addConversationIfMissing(notification);
        TypingStateManager.getInstance().getRepository().setChatState(notification.ConversationID().BareJidStr(), notification.ChatStateNotifications());
    }


    /**
     * Builds the API object for the event, with an optional reply made by toReplyTo, sends it and
     * releases it. Without a jabber login nothing is sent and WOOW_TALK_EVENT_INVALID_PARAM is
     * returned; the same code comes back for event types with no case here, such as FILE_SHARING.
     */
    public WOOW_TALK_EVENT_ERROR_CODE sendChatEvent(final ChatEvent chatEvent,
                                                     final ChatEvent replyEvent) {
        WOOW_TALK_EVENT_ERROR_CODE result = WOOW_TALK_EVENT_ERROR_CODE.WOOW_TALK_EVENT_INVALID_PARAM;
        IReplyTo tempReplyTo = null;
        if (null != replyEvent) {
            tempReplyTo = toReplyTo(replyEvent);
        }

        if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            AppLogger.debug("WowTalkApi", "sendChatEventToApi() -> sending, receiptId: "
                    + chatEvent.getReceiptId());
            switch (chatEvent.getEventType()) {
                case MESSAGE:
                    final IMessage tempMessage = ((MessageEvent) chatEvent)
                            .buildMessage(woowTalk, tempReplyTo, false);
                    result = woowTalk.SendMessage(tempMessage);
                    tempMessage.Release();
                    break;
                case TOURNAMENT_SHARING:
                    final ISharedTournament tempTournament = ((TournamentSharingEvent) chatEvent)
                            .buildSharedTournament(woowTalk, tempReplyTo, false);
                    result = woowTalk.SendSharedTournament(tempTournament);
                    tempTournament.Release();
                    break;
                case STICKER:
                    final IStickerNotification tempSticker = ((StickerEvent) chatEvent)
                            .buildStickerNotification(woowTalk, tempReplyTo, false);
                    result = woowTalk.SendSticker(tempSticker);
                    tempSticker.Release();
                    break;
                case CLOUD_FILE:
                    final ICloudFileNotification tempFile = ((CloudFileEvent) chatEvent)
                            .toNotificationFor(woowTalk, tempReplyTo, false);
                    result = woowTalk.SendSharedCloudFile(tempFile);
                    tempFile.Release();
                    break;
                case CONTACT_SHARING:
                    ISharedContact tempContact = ((ContactSharingEvent) chatEvent)
                            .buildSharedContact(woowTalk, tempReplyTo, false);
                    result = woowTalk.SendSharedContact(tempContact);
                    tempContact.Release();
                    break;
                case LOCATION:
                    IGeoLocation tempLocation = ((GeoLocationEvent) chatEvent).buildGeoLocation(
                            woowTalk, tempReplyTo, false);
                    result = woowTalk.SendGeoLocation(tempLocation);
                    tempLocation.Release();
                    break;
            }
        } else {
            AppLogger.debug("WowTalkApi", "sendChatEventToApi() -> not logged in, not "
                    + "sending, receiptId: " + chatEvent.getReceiptId());
        }

        return result;
    }

    /**
     * Sends a one-item privacy list update for the JID and returns the API's result. Blocking
     * denies messages, incoming and outgoing presence, and IQ stanzas; unblocking sends an allow
     * item with no stanza flags set.
     */
    public boolean updatePrivacyBlock(String jidStr, boolean isBlockOrNot) {
        ArrayList<IPrivacyListItem> tempList = new ArrayList<>();
        final IJid tempJid = woowTalk.GetFactory().CreateIJid();
        tempJid.SetJidStr(jidStr);
        final IPrivacyListItem tempPrivacy = woowTalk.GetFactory().CreateIPrivacyListItem();
        tempPrivacy.SetItemType(PRIVACY_ITEM_TYPE.PRIVACY_TYPE_JID);
        tempPrivacy.SetItemValue(jidStr);
        if (isBlockOrNot) {
            tempPrivacy.SetItemAction(PRIVACY_ITEM_ACTION.PRIVACY_ACTION_DENY);
            final EnumSet<PRIVACY_ITEM_STANZAS_FLAGS> stanzaFlags =
                    EnumSet.of(PRIVACY_ITEM_STANZAS_FLAGS.PRIVACY_ITEM_STANZA_FLAG_MESSAGE,
                            PRIVACY_ITEM_STANZAS_FLAGS.PRIVACY_ITEM_STANZA_FLAG_PRESENCE_IN,
                            PRIVACY_ITEM_STANZAS_FLAGS.PRIVACY_ITEM_STANZA_FLAG_PRESENCE_OUT,
                            PRIVACY_ITEM_STANZAS_FLAGS.PRIVACY_ITEM_STANZA_FLAG_IQ);
            tempPrivacy.SetItemStanzaFlags(stanzaFlags);
        } else {
            tempPrivacy.SetItemAction(PRIVACY_ITEM_ACTION.PRIVACY_ACTION_ALLOW);
        }
        tempList.add(tempPrivacy);
        final boolean result = woowTalk.SendPrivacyItemsUpdate(tempList);
        tempJid.Release();
        tempPrivacy.Release();
        return result;
    }

    /**
     * Drops the edit/hide LiveData unless something is actively observing it; a missing entry
     * counts as unobserved.
     */
    public void removeEditHideLiveDataIfUnobserved(String conversationJid) {
        MutableLiveData liveData = editHideLiveData.get(conversationJid);
        if (liveData == null || !liveData.hasActiveObservers()) {
            editHideLiveData.remove(conversationJid);
        }
    }


    /**
     * Sends one roster item as a single-item update through the API from AppContainer and releases
     * it afterwards.
     */
    public boolean sendRosterUpdate(RosterItem rosterItem) {
        final IRosterItem tempRosterItem = rosterItem.toRosterItem(woowTalk);
        ArrayList<IRosterItem> addresses = new ArrayList<>();
        addresses.add(tempRosterItem);

        final boolean result = AppContainer.getInstance().getWoowTalkApi().SendRosterUpdate(addresses);
        for (IRosterItem item : addresses) {
            item.Release();
        }
        return result;
    }

    /**
     * Forgets a history request in both places: its LiveData registration and its entry in the
     * conversation's queue; when that empties the queue, the conversation's key goes too. It does
     * not send the next query, so callers that finish a request call processPendingHistory after
     * it.
     */
    public void clearHistoryRequest(final String conversationJid, final String histRequestId) {
        AppLogger.debug("HISTORY_REQUEST", "clearHistoryRequestListener() -> REMOVE" +
                " - historyRequestId: " + histRequestId);
        synchronized (historyLock) {
            historyRequests.remove(histRequestId);
        }
        List<HistoryQuery> vector = pendingHistoryRequests.get(conversationJid);
        if (null == vector) return;

        // The loop breaks right after removing, so the for-each iterator is not advanced over the
        // changed list, which an ArrayList iterator would reject.
        for (HistoryQuery temp : vector) {
            if (temp.getId().equals(histRequestId)) {
                vector.remove(temp);
                if (vector.isEmpty()) {
                    pendingHistoryRequests.remove(conversationJid);
                }
                break;
            }
        }
    }

    /**
     * Asks the server for the roster, contact info, address book, privacy and room lists (each
     * from the locally stored version, so only changes come back) and for the user settings.
     */
    private void requestSyncLists() {
        AppContainer.getInstance().getWoowTalkApi().RequestRoster(AppContainer.getInstance().getApiVersions().getRosterVersion());
        AppContainer.getInstance().getWoowTalkApi().RequestContactInfoList(AppContainer.getInstance().getApiVersions().getContactInfoListVersion());
        AppContainer.getInstance().getWoowTalkApi().RequestAddressBook(AppContainer.getInstance().getApiVersions().getAdbVersion());
        AppContainer.getInstance().getWoowTalkApi().RequestPrivacy(AppContainer.getInstance().getApiVersions().getPrivacyListVersion());
        AppContainer.getInstance().getWoowTalkApi().RequestRoomList(AppContainer.getInstance().getApiVersions().getRoomListVersion());
        AppContainer.getInstance().getWoowTalkApi().RequestUserSettings();
    }

    /**
     * Called when this user's jabber status changed (JABBER_STATUS_UPDATED). While jabber is
     * logged in, the synced lists are requested again from their stored versions; otherwise
     * nothing happens (OnLoginCompleted requests them after the next login).
     */
    public void refresh() {
        if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()
                && AppContainer.getInstance().getWoowTalkApi() != null) {
            requestSyncLists();
        }
    }

    /**
     * Hands a private chat request that arrived by push to the private messaging manager, which
     * lists it as pending until it is accepted, declined or ended. Null clears the stored request.
     */
    public void setPrivatePush(PrivateRequestNotice notice) {
        PrivateMessagingManager manager = AppContainer.getInstance().getPrivateMessagingManager();
        manager.setPendingRequest(notice);
        if (notice != null) {
            manager.restorePendingRequest();
        }
    }

    /**
     * Stores the snooze in the current user's settings (replacing one for the same contact) and
     * sends it to the server. A snooze that ends now is how a contact is unsnoozed. Without a user
     * session nothing is stored or sent.
     */
    public boolean setSnooze(SnoozeSetting snooze) {
        try {
            UserAccount account = AppContainer.getInstance().getUserSession();
            if (account.getUserSettings() != null) {
                account.getUserSettings().addSetting(snooze);
            }
        } catch (final TalkException e) {
            AppLogger.warn("WowTalkApi", "setSnooze without a user session: " + e);
            return false;
        }
        if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            return false;
        }
        return sendUserSettingUpdate(snooze);
    }

    /**
     * Converts one setting to an API setting, sends it as a one-item list and releases the list's
     * API objects.
     */
    public boolean sendUserSettingUpdate(UserSetting setting) {
        ArrayList<ISetting> settings = new ArrayList<>();
        settings.add(setting.toISetting(woowTalk));
        final boolean result = woowTalk.SendUserSettingsUpdate(settings);
        UserSettings.releaseAll(settings);
        return result;
    }

    /**
     * Same rule as removeEditHideLiveDataIfUnobserved, for the online-event LiveData; once
     * removed, processOnlineItem treats the conversation as having no listener.
     */
    public void removeConversationLiveDataIfUnobserved(String conversationJid) {
        MutableLiveData liveData = conversationEventsLiveData.get(conversationJid);
        if (liveData == null || !liveData.hasActiveObservers()) {
            conversationEventsLiveData.remove(conversationJid);
        }
    }

    /**
     * Creates the API JIDs and, for a timestamp above -1, an API time, then runs
     * writeEventMetadata on the main thread, directly when already there and posted otherwise. A
     * timestamp of 0 still creates a time; only -1 or below skips it. writeEventMetadata releases
     * all the created objects.
     */
    public void storeEventMetadata(final String tempConversationId,
                                    final String tempAuthorId,
                                    final String receiptId, final long timestamp,
                                    final String metadata) {
        final IJid tempConversationJid =
                woowTalk.GetFactory().CreateIJid(tempConversationId);
        tempConversationJid.SetJidStr(tempConversationId);
        final IJid tempAuthorJid =
                woowTalk.GetFactory().CreateIJid(tempAuthorId);
        tempAuthorJid.SetJidStr(tempAuthorId);
        final IDateTime regardTime;
        if (timestamp > -1) {
            regardTime = woowTalk.GetFactory().CreateIDateTime();
            regardTime.SetUnixTimestampMSec(timestamp);
        } else {
            regardTime = null;
        }
        Runnable writeMetadataTask = () -> writeEventMetadata(
                tempConversationJid, tempAuthorJid, receiptId, metadata,
                tempConversationId, tempAuthorId, regardTime);

        // Switch to main thread if needed
        if (ThreadUtils.isMainThread()) {
            AppLogger.verbose("LOCAL_METADATA", "storeEventMetadata() -> ALREADY on main thread: " +
                    "conversationId: " + tempConversationId + "; receiptId: " + receiptId +
                    "; authorId: " + tempAuthorId + "; metadata: " +
                    (metadata != null ? "#hidden#" : null));

            writeMetadataTask.run();
        } else {
            AppLogger.verbose("LOCAL_METADATA", "storeEventMetadata() -> POST to main thread: " +
                    "conversationId: " + tempConversationId + "; receiptId: " + receiptId +
                    "; authorId: " + tempAuthorId + "; metadata: " +
                    (metadata != null ? "#hidden#" : null));

            new Handler(Looper.getMainLooper()).post(writeMetadataTask);
        }
    }

    /**
     * Variant with no receipt time; -1 makes storeEventMetadata skip creating one.
     */
    public void storeEventMetadataNoTime(final String tempConversationId,
                                         final String tempAuthorId,
                                         final String receiptId,
                                         final String metadata) {
        storeEventMetadata(tempConversationId, tempAuthorId, receiptId, -1L, metadata);
    }

    /**
     * Returns the conversation's edit/hide LiveData, creating and keeping one on first use, so
     * repeated calls give the same object until it is removed from the map.
     */
    public MutableLiveData<List<EditHideEntry>> getEditHideLiveData(String conversationJid) {
        if (!editHideLiveData.containsKey(conversationJid)) {
            MutableLiveData<List<EditHideEntry>> edit = new ActiveQueuedLiveData<>();
            editHideLiveData.put(conversationJid, edit);
        }
        return editHideLiveData.get(conversationJid);
    }

    /**
     * Single place the handlers use to push a summary into the conversation manager;
     * checkForRevive and cancel are forwarded unchanged.
     */
    public void updateConversationCache(final ConversationSummary summary,
                                         final boolean checkForRevive,
                                         final boolean cancel) {
        AppContainer.getInstance().getConversationManager().updateConversation(summary, checkForRevive, cancel);
    }

    /**
     * Registers the query under its id and returns the LiveData its result will be posted to. A
     * second call with the same id returns the existing LiveData and keeps the query stored first.
     * Registering decides more than delivery: a registered request's history is not saved by
     * processHistoryItems and does not clear the repository's pending requests in
     * finishHistoryRequest.
     */
    public LiveData<ListResult> getHistoryLiveData(final HistoryQuery query) {
        synchronized (historyLock) {
            String historyId = query.getId();
            if (!historyRequests.containsKey(historyId)) {
                MutableLiveData<ListResult> liveData = new MutableLiveData<>();
                historyRequests.put(historyId, new Pair<>(query, liveData));
            }
            Pair<HistoryQuery, MutableLiveData<ListResult>> chartDataSource = historyRequests.get(historyId);
            if (chartDataSource == null) {
                return null;
            }
            return chartDataSource.second;
        }
    }

    /**
     * Looks the id up in the conversation's queue and returns the query or null; the queue is left
     * unchanged.
     */
    public HistoryQuery findPendingRequest(final String conversationJid,
                                  final String historyRequestId) {
        AppLogger.debug("HISTORY_REQUEST", "getHistoryRequest() -> REMOVE - " +
                "historyRequestId: " + historyRequestId);
        List<HistoryQuery> vector = pendingHistoryRequests.get(conversationJid);
        if (null == vector) {
            return null;
        }

        HistoryQuery result = null;
        for (HistoryQuery temp : vector) {
            if (temp.getId().equals(historyRequestId)) {
                result = temp;
                break;
            }
        }
        return result;
    }

    /**
     * Single address book change: an item without a first detail is removed from the telephone
     * contacts and any other is updated or added, both under the roster lock together with storing
     * the version. Runs on the callback thread, then re-sorts contacts and broadcasts
     * ROSTER_CHANGED.
     */
    @Override
    public void OnAddressBookItemUpdated(final IAddressBookItem addressBookItem, final long addressBookVersion) {

        AppLogger.debug("WowTalkApi", "OnAddressBookItemUpdated()");

        synchronized (AppContainer.getInstance().getContactManager().getRosterLock()) {
            if (addressBookItem.FirstDetail() == null) {
                AppContainer.getInstance().getContactManager().removeTelephoneContact(context, addressBookItem);
            } else {
                AppContainer.getInstance().getContactManager().updateOrAddTelephoneContact(context, addressBookItem);
            }

            // Only save the new version if everything was fine
            AppStorage.getInstance().getRecordActionStore().archiveRecordAsync(addressBookVersion);
            AppContainer.getInstance().getApiVersions().setAdbVersion(addressBookVersion);
        }

        AppContainer.getInstance().getContactManager().refreshSortedContacts();

        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
    }

    /**
     * Full address book. When the version equals the stored one nothing is done. Otherwise the
     * list is copied into a ContactList, sorted and installed in memory at once, ROSTER_CHANGED is
     * broadcast and telephone contacts are flagged present; the storage write and the version
     * update follow in cacheAddressBook on the API pool.
     */
    @Override
    public void OnAddressBookReceived(final ArrayList<IAddressBookItem> addressBookList, final long addressBookVersion) {

        if (AppContainer.getInstance().getApiVersions().getAdbVersion() == addressBookVersion) {
            AppLogger.debug("WowTalkApi", "OnAddressBookReceived() same version :" + addressBookVersion);
            return;
        }

        AppLogger.debug("WowTalkApi", "OnAddressBookReceived() different version : new version -" + addressBookVersion);

        ContactList contactListCopy = new ContactList(addressBookList);

        Collections.sort(contactListCopy.getContacts());

        AppContainer.getInstance().getContactManager().setTelephoneContacts(contactListCopy);

        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));

        AppContainer.getInstance().getContactManager().setTelephoneContactsPresent(true);

        // The background task gets the same sorted copy that was just installed in memory.
        AppContainer.getInstance().getApiThreadPool().execute(() -> cacheAddressBook(contactListCopy, addressBookVersion));
    }

    @Override
    public void OnCheckClientAliveReceived(final IDateTime serverTimestamp, final long refreshPresenceSeconds) {
        AppLogger.verbose("WowTalkApi", "OnCheckClientAliveReceived refresh in "
                + refreshPresenceSeconds + " seconds");
    }

    /**
     * Reports the disconnect to the connection manager and drops every queued history query
     * without posting a result; registrations in historyRequests stay.
     */
    @Override
    public void OnConnectionLost(WOOW_DISCONNECT_REASON disconnectReason) {
        AppLogger.debug("WowTalkApi", "OnConnectionLost()");
        AppContainer.getInstance().getConnectionManager().disconnectedFromJabber(disconnectReason, context);
        pendingHistoryRequests.clear();
    }

    /**
     * Full contact info list. A known version is skipped. Otherwise the contact details map is
     * cleared and refilled on the callback thread, and each roster contact whose display text
     * changed gets its own SIGNAL_CONTACT_INFO_CHANGED_FOR_ID broadcast with the bare JID appended
     * to the action. Storing the details and the version, and the ROSTER_CHANGED broadcast, happen
     * afterwards in finishContactInfoList.
     */
    @Override
    public void OnContactInfoListReceived(final ArrayList<IContactInfo> contactInfoList, final long contactInfoVersion) {
        if (AppContainer.getInstance().getApiVersions().getContactInfoListVersion() == contactInfoVersion) {
            AppLogger.debug("WowTalkApi", "OnContactInfoListReceived() same version :" + contactInfoVersion);
            return;
        }

        AppLogger.debug("WowTalkApi", "OnContactInfoListReceived() different version : new version -" + contactInfoVersion);


        // An empty list leaves the map empty before it is handed on.
        AppContainer.getInstance().getContactManager().getContactDetailsMap().clear();

        if(contactInfoList.size() > 0) {
            for(IContactInfo contactInfo : contactInfoList) {
                //Add to contactInfoHashMap the new contact, based on its jid
                AppContainer.getInstance().getContactManager().getContactDetailsMap().put(contactInfo.Jid().BareJidStr(), new ContactInfoWrapper(contactInfo));

                ContactEntry rosterEntry = AppContainer.getInstance().getContactManager().getRosterItemForJid(contactInfo.Jid());

                // Contacts outside the roster are stored in the map but get no per-contact
                // broadcast.
                if(rosterEntry!=null) {
                    boolean hasChanged = rosterEntry.updateStringToShow();

                    if (hasChanged) {
                        context.sendBroadcast(new Intent("com.velvevel.talk.android.SIGNAL_CONTACT_INFO_CHANGED_FOR_ID" + contactInfo.Jid().BareJidStr()));
                    }
                }
           }
        }

        AppContainer.getInstance().getApiThreadPool().execute(() -> this.finishContactInfoList(contactInfoVersion));
    }

    /**
     * One contact's info changed. Under the roster lock the new wrapper replaces the map entry and
     * is saved when it holds contact info; for a roster contact the conversation's cached note is
     * cleared and the display text refreshed; and the version is stored. Afterwards contacts are
     * re-sorted and both the general and the per-contact broadcast are sent.
     */
    @Override
    public void OnContactInfoUpdated(IContactInfo contactInfo, final long contactInfoVersion) {
        AppLogger.debug("WowTalkApi", "OnContactInfoUpdated() -> jid: " + contactInfo.Jid().BareJidStr());

        synchronized (AppContainer.getInstance().getContactManager().getRosterLock()) {
            //Create a new wrapper, with the new value
            ContactInfoWrapper wrapper = new ContactInfoWrapper(contactInfo);

            //Save it globally
            ContactManager contactManager = AppContainer.getInstance().getContactManager();
            contactManager.getContactDetailsMap().put(contactInfo.Jid().BareJidStr(), wrapper);

            //Save it persistently
            if (null!=wrapper.getContactInfo()) {
                contactManager.saveContactDetail(contactInfo.Jid().BareJidStr(), wrapper.getContactInfo());
            }

            //Update the roster
            ContactEntry entry = contactManager.getRosterItemForJid(contactInfo.Jid());
            if(entry!=null) {
                HistoryEntry convo = (HistoryEntry) AppContainer.getInstance().getActivityManager().getConversationCache().get(contactInfo.Jid().BareJidStr());
                if (null != convo) {
                    convo.setNote(null);
                }
                entry.updateStringToShow();
            }

            // Only save the new version if everything was fine
            AppStorage.getInstance().getRecordActionStore().restoreRecordAsync(contactInfoVersion);
            AppContainer.getInstance().getApiVersions().setContactInfoListVersion(contactInfoVersion);
        }

        AppContainer.getInstance().getContactManager().refreshSortedContacts();

        // Send broadcast so that inner activity (if necessary) refreshes the contact details
        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
        context.sendBroadcast(new Intent("com.velvevel.talk.android.SIGNAL_CONTACT_INFO_CHANGED_FOR_ID" + contactInfo.Jid().BareJidStr()));
    }

    /**
     * Presences for JIDs outside the roster are ignored. Every presence handled here marks the
     * contact's presence as received and sends its own ROSTER_CHANGED broadcast. A list of 20 known contacts
     * therefore sends 20 broadcasts.
     */
    @Override
    public void OnContactPresencesReceived(final ArrayList<IStatus> presences) {
        AppLogger.debug("WowTalkApi", "OnContactPresencesReceived()");
        for (IStatus status : presences) {
            ContactEntry rosterItemForJid = AppContainer.getInstance().getContactManager().getRosterItemForJid(status.Jid());
            if (rosterItemForJid == null) {
                continue;
            }
            rosterItemForJid.getRosterItem().updateStatus(status);
            // Any presence received counts as online here, whatever its show value.
            rosterItemForJid.getRosterItem().getStatus().setOnline(true);

            TypingStateManager.getInstance().getRepository().setUserStatus(rosterItemForJid.getId(), rosterItemForJid.getRosterItem().getStatus());

            AppContainer.getInstance().getContactManager().saveRosterEntry(rosterItemForJid);

            Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(rosterItemForJid.getId());
            conversation.notifyListeners(false);
            context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
            AppLogger.debug("WowTalkApi", "OnContactPresencesReceived() -> presence changed for: " + conversation.getConversationId());
        }

    }

    /**
     * Copies the conversation before switching threads; handleConversationChanged does the work on
     * the API pool and releases the copy.
     */
    @Override
    public void OnConversationChanged(IConversation iConversation, final long conversationVersion) {
        AppLogger.debug("WowTalkApi", "OnConversationChanged() -> ID: " + iConversation.Id().BareJidStr());
        iConversation = AppContainer.getInstance().getWoowTalkApi().GetFactory().CopyIConversation(
                iConversation);
        final IConversation finalIConversation = iConversation;
        AppContainer.getInstance().getApiThreadPool().execute(
                () -> handleConversationChanged(finalIConversation, conversationVersion));
    }

    /**
     * Hands a copy to handleConversationInfo on the API pool.
     */
    @Override
    public void OnConversationInfoReceived(IConversation iConversation) {
        AppLogger.debug("WowTalkApi", "OnConversationInfoReceived() -> ID: " +
                iConversation.Id().BareJidStr());
        // Deep copy the conversation -> must be destroyed after the context switch
        iConversation = AppContainer.getInstance().getWoowTalkApi().GetFactory().CopyIConversation(
                iConversation);
        final IConversation finalIConversation = iConversation;
        AppContainer.getInstance().getApiThreadPool().execute(
                () -> handleConversationInfo(finalIConversation));
    }

    @Override
    public void OnConversationInfoRequestFailed(IJid conversationId) {
        AppLogger.debug("WowTalkApi", "OnConversationInfoRequestFailed() -> conversation ID: " +
                conversationId.BareJidStr());
    }

    /**
     * The temporary JID is turned into a string here, on the callback thread, so only the
     * conversation copy and plain values travel to the pool.
     */
    @Override
    public void OnConversationListChanged(IConversation iConversation, boolean addedIntoList,
                                          IJid temporaryJid, final long conversationVersion) {
        AppLogger.debug("WowTalkApi", "OnConversationListChanged() -> ID: " +
                iConversation.Id().BareJidStr() + "; added: " + addedIntoList +
                "; temporaryJid: " + temporaryJid);
        // Deep copy the conversation -> must be destroyed after the context switch
        iConversation = AppContainer.getInstance().getWoowTalkApi().GetFactory().CopyIConversation(
                iConversation);
        final IConversation finalIConversation = iConversation;
        final String tempJid = temporaryJid != null ? temporaryJid.BareJidStr() : null;
        AppContainer.getInstance().getApiThreadPool().execute(
                () -> handleConversationListChanged(finalIConversation, tempJid, addedIntoList,
                        conversationVersion));
    }

    @Override
    public void OnConversationListFetchingFailed() {
        AppLogger.debug("WowTalkApi", "OnConversationListFetchingFailed()");
        // Still try to fetch more
        AppContainer.getInstance().getActivityManager().loadMoreActivities();
    }

    @Override
    public void OnConversationListMarkAllAsRead(IDateTime lastMessageTimestamp,
                                                final long conversationVersion) {
        AppLogger.verbose("WowTalkApi", "OnConversationListMarkAllAsRead()");
        // Update database
        // NoteStore.isEmpty resets every conversation's new-event count and reports whether any
        // row changed; it runs synchronously on this callback thread.
        handleMarkAllAsRead(conversationVersion, AppStorage.getInstance().getNoteStore().resetNewEventCounts());
    }

    /**
     * One page of the conversation list. The oldest timestamp is the last activity of the page's
     * last conversation, or a fresh empty API time for an empty page. When the version is
     * unchanged and that timestamp is not valid, the activity list is reset to empty on the API
     * pool and the page is not processed. Otherwise loading is flagged, the conversations are
     * copied and handleConversationListReceived gets them with the timestamp in milliseconds.
     */
    @Override
    public void OnConversationListReceived(ArrayList<IConversation> apiConversationList, final long conversationVersion) {

        IWoowTalk woowTalk = AppContainer.getInstance().getWoowTalkApi();
        if (woowTalk == null) {
            AppLogger.debug("WowTalkApi", "OnConversationListReceived() -> woowTalk is null, returning");
            return;
        }

        final IDateTime createdTimestamp = woowTalk.GetFactory().CreateIDateTime();
        IDateTime oldestTimestampNew;
        if (apiConversationList.isEmpty()) {
            oldestTimestampNew = createdTimestamp;
        } else {
            oldestTimestampNew = apiConversationList.get(apiConversationList.size() - 1).LastActivity().Timestamp();
        }

        AppLogger.debug("WowTalkApi", "OnConversationListReceived() " +
                "called with conversationsList.size = [" + apiConversationList.size() +
                "], oldestTimestamp = [" + oldestTimestampNew +
                "], version = [" + conversationVersion + "]");

        // Both conditions are needed: an unchanged version with a valid oldest time still goes
        // through the full path below.
        if (AppContainer.getInstance().getApiVersions().getActivityVersion() == conversationVersion && !oldestTimestampNew.IsValid()) {
            // The fresh time object serves as the oldest time of the empty list and is released
            // inside the task once the list is replaced.
            final IDateTime finalOldestTimestampNew = createdTimestamp;
            AppContainer.getInstance().getApiThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                    synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
                        AppContainer.getInstance().getActivityManager().setLoadingActivities(true);
                        AppContainer.getInstance().getActivityManager().setFetchingMore(false);
                        // The empty list replaces whatever the activity manager held, with loading
                        // on and fetching more off.
                        AppContainer.getInstance().getActivityManager().replaceConversationList(context, new ArrayList<>(), finalOldestTimestampNew);
                        createdTimestamp.Release();
                    }

                    AppLogger.debug("WowTalkApi", "OnConversationListReceived() -> same version : "
                            + conversationVersion + " returning");
                }
            });
            return;
        }

        // Loading is flagged on the callback thread before the background work starts.
        AppContainer.getInstance().getActivityManager().setLoadingActivities(true);

        // Read before createdTimestamp is released, because for an empty page both names refer to
        // the same object.
        final long longPrimitiveOldestTimestampNew = oldestTimestampNew.UnixTimestampMSec();
        // Clone conversations as they will be destroyed in this scope, after the method returns
        final ArrayList<IConversation> conversationCopyList = new ArrayList<>();
        // Each copy is released in handleConversationListReceived once its summary exists.
        for (IConversation item : apiConversationList) {
            IConversation conversation = woowTalk.GetFactory().CopyIConversation(item);
            conversationCopyList.add(conversation);
        }

        createdTimestamp.Release();
        AppContainer.getInstance().getApiThreadPool().execute(
                () -> handleConversationListReceived(longPrimitiveOldestTimestampNew, conversationCopyList,
                        conversationVersion));
    }

    /**
     * Stores the unread conversation count as a badge counter, updates the activity manager's
     * unread and badge counts, and rebuilds message notifications with that count only when the
     * activity manager's unread activity count reads -1. The long is narrowed to int for the
     * manager calls.
     */
    @Override
    public void OnConversationListUnreadCountChanged(final long unreadConversationsCount) {
        AppLogger.debug("WowTalkApi", "OnConversationListUnreadCountChanged " + unreadConversationsCount);
        AppStorage.getInstance().getTypeStore().insertAsync(
                new PendingActionDSO(BadgeCounterType.UNREAD_ACTIVITY_COUNT, Long.valueOf(unreadConversationsCount).toString()));
        AppContainer.getInstance().getActivityManager().setUnreadCount(Long.valueOf(unreadConversationsCount).intValue());

        if(AppContainer.getInstance().getActivityManager().getUnreadActivityCount() == -1) {
            AppContainer.getInstance().getNotificationManagerHelper().rebuildMessageNotifications(
                    context,
                    false,
                    null,
                    false,
                    false,
                    null,
                    false,
                    (int) unreadConversationsCount
            );
        }
        AppContainer.getInstance().getActivityManager().setBadgeUnreadCount(Long.valueOf(unreadConversationsCount).intValue());
    }

    @Override
    public void OnConversationParticipantsChangeError(IConversationParticipantsChangeNotification notification) {
        AppLogger.debug("WowTalkApi", "OnConversationParticipantsChangeError()");
    }

    /**
     * Logs the conversation on the callback thread, where the original object is used, then hands
     * a copy to handleParticipantsChanged.
     */
    @Override
    public void OnConversationParticipantsChanged(IConversation iConversation, final long version) {
        AppLogger.debug("WowTalkApi", "OnConversationParticipantsChanged() -> conversation ID: "
                + iConversation.Id().BareJidStr());

        try {
            AppLogger.debug("CHAT_TS",
                    "WowTalkApi.OnConversationParticipantsChanged() -> IConversation.Id(): " +
                            iConversation.Id().BareJidStr() + ", IConversation.Name(): " +
                            iConversation.Name() + ", LastActivity.Type: " +
                            iConversation.LastActivity().Type() + ", LastActivity.ID: " +
                            iConversation.LastActivity().Id() + ", LastActivity UTC TS: " +
                            (iConversation.LastActivity().Timestamp() == null ? null :
                                    iConversation.LastActivity().Timestamp().UnixTimestampMSec()) +
                            ", LastActivity converted TS: " + AppUtils.toUtcDate(
                            iConversation.LastActivity().Timestamp()));
        } catch (final Exception e) {
            AppLogger.logStackTrace("CHAT_TS", "", e);
        }


        final IConversation conversationCopy = AppContainer.getInstance().getWoowTalkApi()
                .GetFactory().CopyIConversation(iConversation);
        AppContainer.getInstance().getApiThreadPool().execute(
                () -> handleParticipantsChanged(conversationCopy, version));
    }

    @Override
    public void OnEditHideItemReceived(IEditHideItem editHideItem) {
        AppLogger.debug("WowTalkApi", "OnEditHideItemReceived() " +
                editHideItem.ConversationID() +
                " " + editHideItem.Type() +
                "  " + AppUtils.toUtcDate(editHideItem.EditHideTimestamp()));
    }

    /**
     * Answer to requestEditHideUpdates. An empty conversation JID ends here without answering.
     * Otherwise the converted entries are applied to storage on the API pool when there are any,
     * posted to the requester's LiveData even when null or empty, and the LiveData is removed from
     * the map right after.
     */
    @Override
    public void OnEditHideUpdatesReceived(
            IJid conversationID,
            ArrayList<IEditHideItem> editHideItems
    ) {
        AppLogger.debug("WowTalkApi", "OnEditHideUpdatesReceived() -> iJid: " +
                conversationID.BareJidStr() + ", items: " + (editHideItems == null ? "null" :
                editHideItems.size()));
        String conversationJid = conversationID.BareJidStr();
        if (TextUtils.isEmpty(conversationJid)) return;

        ArrayList<EditHideEntry> editHideList = EditHideEntry.fromItems(
                editHideItems);

        // The storage work runs later on the pool while the post below happens now, so observers
        // may see the entries before storage reflects them.
        if (null != editHideList && !editHideList.isEmpty()) {
            // Update database
            AppContainer.getInstance().getApiThreadPool().execute(() -> applyEditHideUpdates(
                    editHideList, conversationJid));
        }

        // Notify requester about the result
        postEditHideUpdate(conversationJid, editHideList);
        // Removed right after posting; the value still reaches the LiveData already handed to the
        // requester.
        removeEditHideLiveData(conversationJid);
    }

    @Override
    public void OnFollowupListReceived(ArrayList<IFollowup> followupList, final long followupVersion) {
        AppLogger.debug("WowTalkApi", "OnFollowupListReceived()");
    }

    @Override
    public void OnFollowupUpdated(IFollowup followup, final long followupVersion) {
        AppLogger.debug("WowTalkApi", "OnFollowupUpdated()");
    }

    /**
     * Applies the new group order on the callback thread and stores its version as the roster
     * version.
     */
    @Override
    public void OnGroupOrderUpdated(final ArrayList<String> groupOrderList, final long groupOrderVersion) {
        AppLogger.debug("WowTalkApi", "OnGroupOrderUpdated()");

        AppContainer.getInstance().getContactManager().updateGroups(groupOrderList);

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().purgeRecordAsync(groupOrderVersion);
        AppContainer.getInstance().getApiVersions().setRosterVersion(groupOrderVersion);
    }

    @Override
    public void OnHistoryArrived(final IHistoryRequest apiRequest,
                                 final ArrayList<IHistoryItem> historyItems) {
        AppLogger.debug("WowTalkApi", "OnHistoryArrived() -> jid: " +
                apiRequest.ConversationID().BareJidStr() + historyItems.size());
    }

    /**
     * Answer to a query sent by sendHistoryRequest. The id, the conversation and copies of all
     * items are taken on the callback thread; processHistoryItems converts them on the API pool
     * and finishHistoryRequest posts the result and sends the next queued query. fetchedCount only
     * appears in the logs.
     */
    @Override
    public void OnHistoryItemsArrived(
            final IHistoryRequest apiHistoryRequest,
            final long fetchedCount,
            IDateTime oldestItemTimeExcluded,
            final ArrayList<IHistoryItem> historyItems
    ) {
        AppLogger.debug("WowTalkApi", "OnHistoryItemsArrived() -> histReqId: " +
                apiHistoryRequest.Id() + ", jid: " + apiHistoryRequest.ConversationID().BareJidStr() +
                ", fetchedCount: " + fetchedCount + ", actualCount: " + historyItems.size());
        AppLogger.debug("HISTORY_REQUEST", "OnHistoryItemsArrived() -> " +
                "histReqId: " + apiHistoryRequest.Id() + "; conversationId: " +
                apiHistoryRequest.ConversationID().BareJidStr() + "; fetchedCount: " +
                fetchedCount + "; historyItems.size(): " + historyItems.size());

        // Clone needed objects -> will be destroyed after return
        final String historyRequestId = apiHistoryRequest.Id();
        final String conversationJid = apiHistoryRequest.ConversationID().BareJidStr();
        // Each copy is released by processHistoryItems once converted.
        final ArrayList<IHistoryItem> clonedHistoryItems = new ArrayList<>();
        for (IHistoryItem item : historyItems) {
            clonedHistoryItems.add(AppContainer.getInstance().getWoowTalkApi().GetFactory().
                    CopyIHistoryItem(item));
        }
        // Start background operation
        AsyncExecutor.executeWithLogging(() -> processHistoryItems(
                historyRequestId, conversationJid, clonedHistoryItems),
                AppContainer.getInstance().getApiThreadPool().getExecutor(),
                eventList -> finishHistoryRequest(conversationJid, historyRequestId, eventList),
                WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
    }

    /**
     * Failure counterpart of OnHistoryItemsArrived, with the same three steps sendHistoryRequest
     * takes when the API refuses a query.
     */
    @Override
    public void OnHistoryPageFetchingFailed(IHistoryRequest apiRequest) {
        AppLogger.debug("WowTalkApi", "OnHistoryPageFetchingFailed() -> histReqId: " +
                apiRequest.Id() + ", jid: " + apiRequest.ConversationID().BareJidStr());
        AppLogger.debug("HISTORY_REQUEST", "OnHistoryPageFetchingFailed() -> " +
                "histReqId: " + apiRequest.Id() + "; conversationId: " +
                apiRequest.ConversationID().BareJidStr() + "; ");

        final String conversationJid = apiRequest.ConversationID().BareJidStr();
        // End with error for this request and process the pending requests
        postHistoryResult(apiRequest.Id(), ResourceStatus.ERROR, null);
        clearHistoryRequest(conversationJid, apiRequest.Id());
        processPendingHistory(conversationJid);
    }

    @Override
    public void OnLocalHistoryItemReceived(final IHistoryItem historyItem) {
        AppLogger.debug("WowTalkApi", "OnLocalHistoryItemReceived()");
    }

    /**
     * Runs after a successful jabber login. It marks jabber as logged in, loads advertising data
     * where Google services exist, reports or starts the login flow depending on how it was
     * started, records the session's resource as username, ends the connecting state and registers
     * the push token. Finally it requests every synced list from its stored version and sets the
     * microphone to maximum.
     */
    @Override
    public void OnLoginCompleted(IJid myJid) {
        AppLogger.debug("WowTalkApi", "OnLoginCompleted() -> Login to jabber succeeded!");
        AppContainer.getInstance().getConversationManager().refreshPreferences();
        AppContainer.getInstance().getUserCache().updateJabberStatus(true);
        // Both advertising lookups go to Google Play services, so they are started only on devices
        // with the Google services framework.
        if (DeviceUtils.hasGoogleServicesFramework(WoowApplication.getAppContext())) {
            initAdvertisingId(WoowApplication.getAppContext());
            initLimitedAdTracking(WoowApplication.getAppContext());
        }

        // Three cases: a login started from the web service gets LOGIN_SUCCESS; with the chat
        // service already running only the web-service flag is set; otherwise the chat service is
        // started when one is available.
        if (AppContainer.getInstance().getUserCache().isLoginFromWs()) {
            context.sendBroadcast(new Intent("com.velvevel.talk.android.LOGIN_SUCCESS"));
        } else if (AppContainer.getInstance().getUserCache().isServiceRunning()) {
            AppContainer.getInstance().getUserCache().setLoginFromWs(true);
        } else {
            if (AppContainer.getInstance().getWoowService() != null) {
                AppContainer.getInstance().getUserCache().startChatService(AppContainer.getInstance().getWoowService(), true, false);
            }
        }

        try {
            UserAccount account = AppContainer.getInstance().getUserSession();
            // The resource is stored as username with loggedIn false; OnPresenceChange sets
            // loggedIn once the account's own presence with the same resource comes back.
            account.setUsername(myJid.Resource());
            account.setLoggedIn(false);
        } catch (final TalkException e) {
            AppContainer.getInstance().getUserCache().setLoginFromWs(true);
            e.printStackTrace();
        }

        AppContainer.getInstance().getUserCache().setConnecting(context, false);

        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.FINISHED);

        AppContainer.getInstance().getNotificationManagerHelper().resetState();

        // A stored last username selects the Pushy path, with the installation id as the device id
        // value; otherwise FCM is used.
        if (AppContainer.getInstance().getLastUsername() != null) {
            AppLogger.debug("WowTalkApi", "OnLoginCompleted - Pushy Installation Id " +
                    "sent to server");
            String installId = AppContainer.getInstance().getFileManager().getInstallationId();
            AppContainer.getInstance().getWoowTalkApi().SetDeviceID(
                    AppContainer.getInstance().getLastUsername(), DEVICE_ID_TYPE.DEVICE_ID_PUSHYME,
                    installId);
            AppContainer.getInstance().getOfflineManager().registerPushToken(
                    AppContainer.getInstance().getLastUsername(), "pushy");
        } else {
            String installId = AppContainer.getInstance().getFileManager().getInstallationId();

            // With a known FCM token the device id is set only for a non-empty installation id,
            // but the token is registered with the offline manager either way.
            if (AppContainer.getInstance().getPushToken() != null) {
                AppLogger.debug("WowTalkApi", "OnLoginCompleted - FCM Registration Token " +
                        "sent to server");
                AppLogger.debug("WowTalkApi", "OnLoginCompleted - Install ID " + installId);
                if (!installId.isEmpty()) {
                    AppContainer.getInstance().getWoowTalkApi().SetDeviceID(
                            AppContainer.getInstance().getPushToken(), DEVICE_ID_TYPE.DEVICE_ID_FCM,
                            installId);
                }

                AppContainer.getInstance().getOfflineManager().registerPushToken(
                        AppContainer.getInstance().getPushToken(), "fcm");
            } else {
                // try to acquire the token asynchronously
                if (!installId.isEmpty() &&
                        DeviceUtils.hasGoogleServicesFramework(WoowApplication.getAppContext())) {
                    FirebaseMessaging.getInstance()
                            .getToken()
                            .addOnSuccessListener(
                                    new OnSuccessListener<String>() {
                                        @Override
                                        public void onSuccess(final String token) {
                                            if (token != null &&
                                                    AppContainer.getInstance().getWoowTalkApi() !=
                                                            null) {
                                                AppLogger.verbose("WowTalkApi",
                                                        "OnLoginCompleted - FCM Registration " +
                                                                "Token received");
                                                AppContainer.getInstance().getWoowTalkApi()
                                                        .SetDeviceID(
                                                                token,
                                                                DEVICE_ID_TYPE.DEVICE_ID_FCM,
                                                                installId
                                                        );
                                                AppContainer.getInstance().getOfflineManager()
                                                        .registerPushToken(token, "fcm");
                                            }
                                        }
                                    }
                            );
                }
            }
        }

        // Requested after the push setup on every login, each list from its stored version.
        requestSyncLists();

        // Set microphone volume to MAXIMUM
        AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().SetMicVolume(VOLUME_RANGE.MAX.getValue());

        // Typing-state observation is stopped at the end of each login.
        TypingStateManager.getInstance().stopObserving();

    }

    /**
     * Clears the connecting and logged-in state, lets the user cache handle the error code, and
     * drops queued history queries.
     */
    @Override
    public void OnLoginFailed(WOOW_TALK_ERROR_CODE errorCode) {
        AppContainer.getInstance().getUserCache().setConnecting(context, false);
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
        AppLogger.debug("WowTalkApi", "OnLoginFailed() -> Login failed!" + errorCode);

        AppContainer.getInstance().getUserCache().handleConnectionError(context, errorCode);

        pendingHistoryRequests.clear();
    }

    /**
     * Ends the connecting state and drops queued history queries, as on a lost connection.
     */
    @Override
    public void OnLogoutCompleted() {
        AppLogger.debug("WowTalkApi", "OnLogoutCompleted() -> Logout Completed");

        AppContainer.getInstance().getUserCache().setConnecting(context, false);

        pendingHistoryRequests.clear();
    }

    @Override
    public void OnNotifyAPILogFilesRotation() {

    }

    /**
     * Live item for a conversation. Chat-state items are handled at once on the callback thread;
     * any other item is copied, converted on the API pool by processOnlineItem, and its events
     * posted by handleOnlineItemEvents.
     */
    @Override
    public void OnOnlineItemArrived(IOnlineItem onlineItem) {
        AppLogger.verbose("WowTalkApi", "OnOnlineItemArrived() -> type: " + onlineItem.Type() +
                ", convId: " + onlineItem.ConversationID().BareJidStr());

        try {
            AppLogger.debug("CHAT_TS", "WowTalkApi.OnOnlineItemArrived() -> type: " +
                    onlineItem.Type() + ", convId: " + onlineItem.ConversationID().BareJidStr() +
                    ", eventId: " + onlineItem.Id() + ", UTC TS: " +
                    onlineItem.Timestamp().UnixTimestampMSec() + "; converted TS: " +
                    AppUtils.toUtcDate(onlineItem.Timestamp()));
        } catch (final Exception e) {
            AppLogger.logStackTrace("CHAT_TS", "", e);
        }

        if (onlineItem.Type() == ITEM_TYPE.ITEM_CHATSTATE_MESSAGE) {
            onChatStateNotification(onlineItem.ToIChatStateNotificationMessage());
        } else {
            // The copy is released by processOnlineItem after conversion.
            IOnlineItem itemCopy = AppContainer.getInstance().getWoowTalkApi().GetFactory().CopyIOnlineItem(onlineItem);

            // Taken from the original item on the callback thread, before the pool runs.
            final String conversationJid = onlineItem.ConversationID().BareJidStr();

            AsyncExecutor.executeWithLogging(() -> processOnlineItem(itemCopy, conversationJid),
                            AppContainer.getInstance().getApiThreadPool().getExecutor(),
                            eventList -> handleOnlineItemEvents(conversationJid, eventList),
                            WoowApplication.getInstance().getLogger(),
                            WoowApplication.getInstance().getCrashListener());
        }
    }

    /**
     * Handles only the current account's own presence, matched by JID node against the web-service
     * username; contacts' presences arrive through OnContactPresencesReceived. It completes the
     * login begun in OnLoginCompleted when the resource matches, passes the status to the typing
     * state repository, remembers its text and broadcasts.
     */
    @Override
    public void OnPresenceChange(final IStatus status) {
        AppLogger.debug("WowTalkApi", "OnPresenceChange() -> " + "Presence Changed for: " +
                status.Jid().Node() + " to " + status.Show());
        try {
            UserAccount account = AppContainer.getInstance().getUserSession();

            if (status.Jid().Node().equals(account.getUserProfile().getWsUsername())) {
                if (!account.isLoggedIn() && account.getUsername() != null &&
                        account.getUsername().equals(status.Jid().Resource())) {
                    account.setLoggedIn(true);
                }

                TypingStateManager.getInstance().getRepository().setStatus(status);


                AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("last_known_status", status.Status());
                // JABBER_STATUS_UPDATED is sent only while a private session exists;
                // WS_ACCOUNT_UPDATED is sent for every own presence.
                if (AppContainer.getInstance().getPrivateMessagingManager().hasAnySession()) {
                    AppLogger.verbose("WowTalkApi", "sendBroadcast(new Intent(Constants.JABBER_STATUS_UPDATED));");
                    context.sendBroadcast(new Intent("com.velvevel.talk.android.JABBER_STATUS_UPDATED"));
                }
                context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
            }
        } catch (final TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full privacy list; skipped for a known version, otherwise applied to the contact manager on
     * the callback thread with the flag false, where OnPrivacyItemsUpdated passes true, and
     * finished in onPrivacyItemsArrived.
     */
    @Override
    public void OnPrivacyItemsReceived(final ArrayList<IPrivacyListItem> apiPrivacyList, final long privacyListVersion) {
        if (AppContainer.getInstance().getApiVersions().getPrivacyListVersion() == privacyListVersion) {
            AppLogger.debug("WowTalkApi", "OnPrivacyListArrived() same version : " + privacyListVersion);
            return;
        }

        AppLogger.debug("WowTalkApi", "OnPrivacyListArrived() -> different version :" +
                " new version -" + privacyListVersion);

        AppContainer.getInstance().getContactManager().updatePrivacyList(context, apiPrivacyList, false);

        AppContainer.getInstance().getApiThreadPool().execute(() -> onPrivacyItemsArrived(privacyListVersion));
    }

    /**
     * Changed privacy items; applied at once without a version check, then finished in
     * onPrivacyItemsUpdated.
     */
    @Override
    public void OnPrivacyItemsUpdated(final ArrayList<IPrivacyListItem> apiPrivacyList, final long privacyListVersion) {
        AppLogger.debug("WowTalkApi", "OnPrivacyItemsUpdated() -> arrived");

        AppContainer.getInstance().getContactManager().updatePrivacyList(context, apiPrivacyList, true);

        AppContainer.getInstance().getApiThreadPool().execute(() -> onPrivacyItemsUpdated(privacyListVersion));
    }

    /**
     * Private session items: chat states go to onChatStateNotification, everything else to the
     * private messaging manager on the callback thread, without a copy.
     */
    @Override
    public void OnPrivateItemReceived(IOnlineItem privateItem) {
        AppLogger.debug("WowTalkApi", "OnPrivateItemReceived() -> type: " + privateItem.Type());
        if (privateItem.Type() == ITEM_TYPE.ITEM_CHATSTATE_MESSAGE) {
            onChatStateNotification(privateItem.ToIChatStateNotificationMessage());
        } else {
            final String conversationJid = privateItem.ConversationID().BareJidStr();

            AppContainer.getInstance().getPrivateMessagingManager().handleConversationItems(context, conversationJid, privateItem);
        }
    }

    /**
     * While onboarding is active the session is only updated by id and author with false;
     * otherwise the private messaging manager handles the whole notification.
     */
    @Override
    public void OnPrivateSessionNotificationReceived(IPrivateSessionNotification psn) {
        AppLogger.debug("WowTalkApi", "OnPrivateSessionNotificationReceived() -> type: " + psn.Type());

        if (AppContainer.getInstance().getOnboardingManager().isOnboardingActive()) {
            AppContainer.getInstance().getPrivateMessagingManager().updatePrivateSession(context, psn.Id(),
                    psn.AuthorID().JidStr(), false);
        } else {
            AppContainer.getInstance().getPrivateMessagingManager().handlePrivateSessionNotification(context, psn);
        }
    }

    @Override
    public void OnPushTokenRegistrationCompleted(String registrationToken, String identifier, boolean success) {
        AppLogger.debug("WowTalkApi", "OnPushTokenRegistrationCompleted()");
    }

    @Override
    public void OnReadNotification(IDateTime notificationDateTime) {
        AppLogger.debug("WowTalkApi", "OnReadNotification()");
    }

    /**
     * Full room list; skipped for a known version. The rooms are copied, then on the API pool the
     * conversation manager's conversations are cleared when group chats were stored before, all
     * rooms saved, the copies released, the version stored and ROSTER_CHANGED broadcast.
     */
    @Override
    public void OnRoomListArrived(ArrayList<IRoom> apiRoomList, final long roomVersion) {

        if (AppContainer.getInstance().getApiVersions().getRoomListVersion() == roomVersion) {
            AppLogger.debug("WowTalkApi", "OnRoomListArrived() -> same version: " + roomVersion);
            return;
        }

        AppLogger.debug("WowTalkApi", "OnRoomListArrived() -> different version : new version -"
                + roomVersion);

        // Deep copy the rooms so they can be used on another thread
        final ArrayList<IRoom> roomList = new ArrayList<>();
        for (IRoom room : apiRoomList) {
            // Each copy is released by the task below after saving.
            roomList.add(AppContainer.getInstance().getWoowTalkApi().GetFactory().CopyIRoom(room));
        }

        AppContainer.getInstance().getApiThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Lowest thread priority for background task
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                // The count is read before saving, so clearing happens only when rooms were stored
                // earlier; on a first sync nothing is cleared.
                if (AppStorage.getInstance().getGroupChatStore().countGroupChats() > 0) {
                    //We are not empty. Remove all old rooms
                    AppContainer.getInstance().getConversationManager().clearConversations();
                }

                AppStorage.getInstance().getGroupChatStore().saveGroupChats(GroupChatMapper.toGroupChatEntities(roomList));

                // Release all IRoom objects
                for (IRoom room : roomList) {
                    room.Release();
                }

                // Only save the new version if everything was fine
                AppStorage.getInstance().getRecordActionStore().markRecordReadAsync(roomVersion);
                AppContainer.getInstance().getApiVersions().setRoomListVersion(roomVersion);

                // Send broadcast so that groups are updated
                Intent intent = new Intent("com.velvevel.talk.android.ROSTER_CHANGED");
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Single room added or removed. The store update runs first on the API pool; its success
     * callback removes the conversation for a removed room, and an exception is handed to
     * ExceptionUtils::sneakyThrow.
     */
    @Override
    public void OnRoomListUpdated(IRoom iRoom, final boolean added, final long roomVersion) {
        AppLogger.debug("WowTalkApi", "OnRoomListUpdated() -> added: " + added +
                ", conversationId: " + iRoom.Id().BareJidStr() + ", new version: " + roomVersion);
        final IRoom roomCopy = AppContainer.getInstance().getWoowTalkApi().GetFactory().CopyIRoom(iRoom);

        // The id is taken from the callback's room here, because the copy is released inside
        // storeRoomUpdate before the success callback runs.
        final String roomId = iRoom.Id().BareJidStr();
        AsyncExecutor.executeRunnableWithCallbacks(
                () -> storeRoomUpdate(added, roomCopy, roomVersion),
                AppContainer.getInstance().getApiThreadPool().getExecutor(),
                responseValue -> onRoomRemoveResult(added, roomId, responseValue),
                ExceptionUtils::sneakyThrow,
                WoowApplication.getInstance().getLogger(),
                WoowApplication.getInstance().getCrashListener()
        );
    }

    /**
     * A changed room: a copy is saved on the API pool, the room version stored, the copy released
     * and ROSTER_CHANGED broadcast.
     */
    @Override
    public void OnRoomUpdated(IRoom apiRoom, final long roomVersion) {
        AppLogger.debug("WowTalkApi", "OnRoomUpdated() -> new version: " + roomVersion);
        final IRoom roomCopy = AppContainer.getInstance().getWoowTalkApi().GetFactory().CopyIRoom(apiRoom);
        AppContainer.getInstance().getApiThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Lowest thread priority for background task
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                AppStorage.getInstance().getGroupChatStore().saveGroupChat(GroupChatMapper.toGroupChatEntity(roomCopy));

                // Only save the new version if everything was fine
                AppStorage.getInstance().getRecordActionStore().markRecordReadAsync(roomVersion);
                AppContainer.getInstance().getApiVersions().setRoomListVersion(roomVersion);

                // Release object
                roomCopy.Release();

                // Send broadcast so that groups are updated
                Intent intent = new Intent("com.velvevel.talk.android.ROSTER_CHANGED");
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Full roster. For a known version the roster is loaded from storage and only the friend count
     * recomputed. For a new version the groups are updated first under the roster lock, the
     * subscriptions copied, the items grouped into RosterGroups on the callback thread, and the
     * rest done by handleRosterSnapshot.
     */
    @Override
    public void OnRosterArrived(final ArrayList<IRosterItem> rosterItems,
                                final ArrayList<String> groupNames,
                                final ArrayList<ISubscription> subscriptionList,
                                final long rosterVersion) {

        if (AppContainer.getInstance().getApiVersions().getRosterVersion() == rosterVersion) {
            AppContainer.getInstance().getContactManager().initRosterFromStorage(context);
            AppLogger.debug("WowTalkApi", "OnRosterArrived() same version :" + rosterVersion);
            // Even for an unchanged roster the friend count is refreshed, off the callback thread.
            AppContainer.getInstance().getApiThreadPool().execute(() -> updateRosterCount());
            return;
        }

        AppLogger.debug("WowTalkApi", "OnRosterArrived() different version : new version -" + rosterVersion);

        synchronized (AppContainer.getInstance().getContactManager().getRosterLock()) {
            // First we create the group and then update the roster items
            AppContainer.getInstance().getContactManager().updateGroups(groupNames);
        }

        final ArrayList<ISubscription> storageCopy;
        // Subscriptions are copied for the background task, while the roster items are used right
        // here to build RosterGroups before the callback returns.
        storageCopy = AppContainer.getInstance().getWoowTalkApi().GetFactory().
                CopyISubscriptionList(subscriptionList);

        IWoowTalk woowTalk = AppContainer.getInstance().getWoowTalkApi();
        if (woowTalk != null) {
            final RosterGroups rosterGroups = new RosterGroups(woowTalk, rosterItems);
            AppContainer.getInstance().getApiThreadPool().execute(
                    () -> handleRosterSnapshot(rosterGroups, storageCopy, rosterVersion));
        }
    }

    /**
     * Only the roster version is stored; the group names are not applied here.
     */
    @Override
    public void OnRosterGroupChanged(final String oldGroupName,
                                     final String newGroupName,
                                     final long rosterVersion) {
        AppLogger.debug("WowTalkApi", "OnRosterGroupChanged()");

        // Only save the new version if everything was fine
        AppStorage.getInstance().getRecordActionStore().purgeRecordAsync(rosterVersion);
        AppContainer.getInstance().getApiVersions().setRosterVersion(rosterVersion);
    }

    @Override
    public void OnRosterItemChanged(IRosterItem rosterItem, final long rosterVersion) {
        AppLogger.debug("WowTalkApi", "OnRosterItemChanged() -> " + rosterItem.Jid().BareJidStr());
        // Released by handleRosterItemChanged after the contact manager applied it.
        final IRosterItem rosterItemCopy = AppContainer.getInstance().getWoowTalkApi().GetFactory()
                .CopyIRosterItem(rosterItem);
        AppContainer.getInstance().getApiThreadPool().execute(
                () -> handleRosterItemChanged(rosterItemCopy, rosterVersion));
    }

    @Override
    public void OnSubscriptionReceived(ISubscription iSubscription, final long rosterVersion) {
        AppLogger.debug("WowTalkApi", "OnSubscriptionReceived() -> type: " +
                iSubscription.SubscriptionType());
        // Released at the end of handleSubscription.
        ISubscription subscription = AppContainer.getInstance().getWoowTalkApi().GetFactory().
                CopyISubscription(iSubscription);
        final ISubscription finalSubscription = subscription;
        AppContainer.getInstance().getApiThreadPool().execute(() ->
                handleSubscription(finalSubscription, rosterVersion));
    }

    @Override
    public void OnSystemMessageArrived(String from, String htmlMessage) {
        AppLogger.debug("WowTalkApi", "OnSystemMessageArrived()");
    }

    @Override
    public void OnUserSettingsReceived(ArrayList<ISetting> iSettings) {
        AppLogger.debug("WowTalkApi", "OnUserSettingsReceived()");

        // Converted before switching threads, so only the app model reaches the pool.
        final UserSettings userSettings = UserSettings.fromISettings(iSettings);

        // Handle work on background thread
        AppContainer.getInstance().getApiThreadPool().execute(() -> handleUserSettings(userSettings));
    }

    @Override
    public void OnUserSettingsUpdated(ArrayList<ISetting> iSettings) {
        AppLogger.debug("WowTalkApi", "OnUserSettingsUpdated()");

        // Converted before switching threads, as in OnUserSettingsReceived.
        final UserSettings userSettings = UserSettings.fromISettings(iSettings);

        // Handle work on background thread
        AppContainer.getInstance().getApiThreadPool().execute(() -> handleUserSettingsUpdate(userSettings));
    }

    /**
     * Dispatches plain server notifications by comparing the type string with the ServerEventType
     * messages; an unmatched type does nothing. Most types start a web-service refresh, and
     * earnings updates and their delta both request earnings with false. INVITATIONS_UPDATED
     * fetches the balance from the backend and continues in fetchInvitations.
     */
    @Override
    public void OnWoowNotificationReceived(String notificationType) {
        AppLogger.debug("WowTalkApi", "OnWoowNotificationReceived() -> " + notificationType);
        try {
            WsManager wsManager = AppContainer.getInstance().getWsManager();

            if (notificationType.equals(ServerEventType.BALANCE_UPDATED.getMessage())) {
                wsManager.requestBalance();
            } else if (notificationType.equals(ServerEventType.EARNINGS_UPDATED.getMessage())) {
                wsManager.requestEarnings(false);
            } else if (notificationType.equals(ServerEventType.EARNINGS_DELTA_UPDATED.getMessage())) {
                wsManager.requestEarnings(false);
            } else if (notificationType.equals(ServerEventType.NETWORK_UPDATED.getMessage())) {
                wsManager.requestNetworkSizeUpdate(true);
            } else if (notificationType.equals(ServerEventType.NETWORK_DELTA_UPDATED.getMessage())) {
                wsManager.requestNetworkSizeUpdate(false);
            } else if (notificationType.equals(ServerEventType.INVITATIONS_UPDATED.getMessage())) {
                BackendApi.getInstance().getInvitationBalance(
                        RequestQueuePolicyMapper.toRequestQueuePolicy(
                                RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                        response -> fetchInvitations(response));
            } else if (notificationType.equals(ServerEventType.USER_LOG_UPDATED.getMessage())) {
                AppContainer.getInstance().getWsManager().syncUserLogs(context);
            } else if (notificationType.equals(ServerEventType.REFRESH_TOKEN.getMessage())) {
                AppContainer.getInstance().getWsManager().requestRefreshToken(null, null);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles XML server notifications. When the parser finds a type, it is matched against
     * profile, notification count, phone validation and avatar events. Otherwise the raw text is
     * searched for keywords in a fixed order and the first match wins. Example: input without a
     * type that contains both adMeProfile and settings is handled only as an AdMe profile update.
     */
    @Override
    public void OnWoowXMLNotificationReceived(String input) {
        AppLogger.debug("WowTalkApi", "OnWoowXMLNotificationReceived() : " + input);

        WoowXmlNotification xmlNotification = new WoowXmlNotification(input);
        if (xmlNotification.getType() != null) {
            // Bare JID of the user the notification is about, used for the contact lookup and the
            // avatar refreshes below.
            String jid = xmlNotification.getUsername() + "@chat.example";

            if (xmlNotification.getType().equals(ServerEventType.PROFILE.getMessage())) {
                try {
                    // The own profile needs both username and account id to match; a matching
                    // username with another account id does nothing.
                    if (xmlNotification.getUsername().equals(AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername())) {
                        if (xmlNotification.getAccountId().equals(AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId())) {
                            // Download new profile
                            AppContainer.getInstance().getWsManager().requestAccountAsync();
                            // Refresh UI
                            AppContainer.getInstance().getWsManager().requestAccount(context);
                        }
                    } else {
                        Set<String> xmlTest = new HashSet<>();
                        if (xmlNotification.getUsername() != null) {
                            // Add users that changed profile
                            xmlTest.add(xmlNotification.getUsername());
                            AppContainer.getInstance().getContactManager().requestRosterProfiles(context, xmlTest);
                            // The profile is updated only when the contact lookup has already
                            // finished; a pending one is not waited for.
                            Deferred<Participant> future = AppContainer.getInstance().getContactManager().getUserContact(jid);
                            if (future.isDone()) {
                                AppContainer.getInstance().getContactManager().updateProfile(future.get().getProfile());
                            }
                        }
                    }
                } catch (TalkException e) {
                    e.printStackTrace();
                }
            } else if (xmlNotification.getType().equals(ServerEventType.WOOW_NOTIFICATIONS_COUNT.getMessage())) {
                try {
                    if (xmlNotification.getAccountId().equals(AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId())) {
                        Log.v("WowTalkApi", "xml notification type: WOOW_NOTIFICATIONS_COUNT");

                        AppContainer.getInstance().getWsManager().requestNewNotificationsCount(context);
                    }
                } catch (TalkException e) {
                    AppLogger.verbose("WowTalkApi", "CurrentAccountNullException " + e);
                }
            } else if (xmlNotification.getType().equals(ServerEventType.PHONE_VALIDATION_UPDATED.getMessage())) {
                Intent intent = new Intent("com.velvevel.talk.android.WS_PHONE_VALIDATION_UPDATED");
                intent.putExtra("com.velvevel.talk.PHONE_NUMBER_INVALIDATED", xmlNotification.getAccountId());
                context.sendBroadcast(intent);
            } else if (xmlNotification.getType().equals(ServerEventType.AVATAR_CHANGED.getMessage())) {
                try {
                    UserProfile accountProfile = AppContainer.getInstance().getUserSession().getUserProfile();
                    boolean isMe = accountProfile.getWsUsername().equals(xmlNotification.getUsername()) &&
                            accountProfile.getWsAccountId().equals(xmlNotification.getAccountId());
                    // For the own avatar a set updating flag is consumed instead of refreshing:
                    // after the avatar manager was set to updating, the first AVATAR_CHANGED for
                    // this account clears the flag and a later one refreshes.
                    if (isMe) {
                        if (AppContainer.getInstance().getAvatarManager().isUpdating()) {
                            AppContainer.getInstance().getAvatarManager().setUpdating(false);
                        } else {
                            AvatarBitmapsManager.getInstance().requestUserAvatarRefresh(jid);
                        }
                    } else {
                        AvatarBitmapsManager.getInstance().requestUserAvatarRefresh(jid);
                    }
                } catch (TalkException e) {
                    e.printStackTrace();
                }

            }
        } else if (input.contains("adMeProfile")) {
            AdProfileParser parser = new AdProfileParser(input);
            if (null != parser.getProfileSection()) {
                try {

                    PersonalInfo panel = AppContainer.getInstance().getUserSession().getStatus();

                    // The same JSON is what handleAdMeProfileUpdate puts on the session status
                    // once the store has answered.
                    final String storedProfile = parser.getProfileJson();
                    // Update database
                    AppStorage.getInstance().getSettingsStore().setModeAsync(
                            ProfileMapper.parseEnumJ(storedProfile),
                            anyUpdate -> handleAdMeProfileUpdate(panel, storedProfile, anyUpdate));
                } catch (TalkException e) {
                    e.printStackTrace();
                }
            }
        } else if (input.contains("settings")) {
            NotificationSettings settingsParser = new NotificationSettings(input);
            try {

                // Every parsed notification flag is copied onto the session status first, then the
                // whole status is stored and SETTINGS_UPDATED broadcast from the store's callback.
                PersonalInfo panel = AppContainer.getInstance().getUserSession().getStatus();

                // Update API panel settings
                panel.setDailyEarningsNotifications(settingsParser.isDailyEarningsEnabled());
                panel.setHourlyEarningsNotifications(settingsParser.isHourlyEarningsEnabled());
                panel.setAwardsNotifications(settingsParser.isAwardNotificationsEnabled());
                panel.setPersonalAdsConsent(settingsParser.getPersonalAdsConsent());

                panel.setCountryNotifications(settingsParser.isCountryCompetitionsEnabled());
                panel.setClubNotifications(settingsParser.isClubCompetitionsEnabled());
                panel.setTournamentsEndedNotifications(settingsParser.isEndedTournamentsEnabled());
                panel.setSuperTournamentNotifications(settingsParser.isSuperTournamentsEnabled());
                // Update database
                AppStorage.getInstance().getSettingsStore().saveEntityAsync(
                        ProfileMapper.toStoredProfile(panel),
                        anyUpdate -> handleSettingsUpdated(anyUpdate));
            } catch (TalkException e) {
                e.printStackTrace();
            }
        } else if (input.contains("instantoffersrestrictions")) {
            Intent intent = new Intent("com.velvevel.talk.android.WS_INSTANT_OFFERS_STATUS_CHANGED");
            context.sendBroadcast(intent);
        } else if (input.contains("videocooldownend")) {
            InstantOfferParser parser = new InstantOfferParser(input);
            // A notification is shown only when the parser found an offer.
            if (null != parser.getOffer()) {
                NotificationManagerHelper pushManager = AppContainer.getInstance().getNotificationManagerHelper();
                VideoNotificationModel data = new VideoNotificationModel(context, "p21");
                pushManager.showInstantEarnNotification(context, data, false);
            }
        } else if (input.contains("fyberdailyoffer")) {
            InstantOfferParser parser = new InstantOfferParser(input);
            if (null != parser.getOffer()) {
                NotificationManagerHelper pushManager = AppContainer.getInstance().getNotificationManagerHelper();
                DailyOfferNotificationModel data = new DailyOfferNotificationModel(context, "p25");
                pushManager.showDailyOfferNotification(context, data, false);
            }
        } else if (input.contains("earningsreceived")) {
            EarningXmlParser parser = new EarningXmlParser(input);
            // Earnings notifications need an account id in the XML; amount and earning type come
            // from the same parser.
            if (parser.getAccountId() != null) {
                EarningsNotificationModel data = new EarningsNotificationModel(
                        context,
                        parser.getAmount().toString(),
                        parser.getEarningType()
                );
                AppContainer.getInstance().getNotificationManagerHelper().showEarningsNotification(context, data, false);
            }
        } else if (input.contains("shoppurchaseaccepted")) {
            ShopPurchaseParser parser = new ShopPurchaseParser(input);
            // A shop purchase without a title shows nothing.
            if (!TextUtils.isEmpty(parser.getTitle())) {
                EarningsNotificationModel data = new EarningsNotificationModel(
                        context,
                        parser.getTitle(),
                        "SHOP_PURCHASE_APPROVED",
                        parser.getSubtitle(),
                        parser.getPrice()
                );
                AppContainer.getInstance().getNotificationManagerHelper().showEarningsNotification(context, data, false);
            }
        }
    }

    /**
     * Returns the conversation's online-event LiveData, creating it on first use; while it exists,
     * processOnlineItem leaves receipt marking for that conversation to others.
     */
    public MutableLiveData<List<SelectableEvent>> getConversationEventsLiveData(String conversationJid) {
        if (!conversationEventsLiveData.containsKey(conversationJid)) {
            MutableLiveData<List<SelectableEvent>> detached = new ActiveQueuedLiveData<>();
            conversationEventsLiveData.put(conversationJid, detached);
        }
        return conversationEventsLiveData.get(conversationJid);
    }

    /**
     * Sends hide requests for the events as one API call and returns the API's result. All events
     * are sent for the conversation of the first event, each with the current web-service session
     * as author. Returns false without calling the API when there is no API or no event.
     */
    public boolean hideMessages(List<ChatEvent> hideEventList) {
        IWoowTalk woowTalk = AppContainer.getInstance().getWoowTalkApi();
        if (woowTalk == null || null == hideEventList || hideEventList.isEmpty()) {
            return false;
        }

        final ArrayList list = new ArrayList<>();
        String conversationJid = null;
        for (ChatEvent event : hideEventList) {
            HideMessageEvent hideEvent = new HideMessageEvent(
                    event.getReceiptId(),
                    event.getEventType(),
                    event.getTimestamp(),
                    event.getConversationId(),
                    AppContainer.getInstance().getUserCache().getWsSession() + "@chat.example");
            list.add(hideEvent.toApiMessage(woowTalk));

            // Only the first event's conversation is kept, so events from other conversations are
            // sent under that one.
            if (conversationJid == null) {
                conversationJid = event.getConversationId();
            }
        }

        final IJid tempJid = woowTalk.GetFactory().CreateIJid();
        tempJid.SetJidStr(conversationJid);
        boolean result = woowTalk.HideMessages(tempJid, list);

        tempJid.Release();
        // The API messages are released after the call whatever the result.
        HideMessageEvent.releaseAll(list);

        return result;
    }

    // Queue the request; it is sent right away when it is the only pending one for the conversation
    public void requestConversationHistory(final HistoryQuery historyRequest) {
        AppLogger.debug("HISTORY_REQUEST", "requestConversationHistory() -> begin " +
                "for - histReqId: " + historyRequest.getId() + "; conversationId: " +
                historyRequest.getJid());

        // The queue is created on first use for the conversation and removed again once it
        // empties.
        List<HistoryQuery> vector = pendingHistoryRequests.get(historyRequest.getJid());
        if (null == vector) {
            vector = new ArrayList<>();
            pendingHistoryRequests.put(historyRequest.getJid(), vector);
        }
        vector.add(historyRequest);
        AppLogger.debug("HISTORY_REQUEST", "requestConversationHistory() -> " +
                "History requests pending for " + pendingHistoryRequests.size() + " conversations, " +
                "and " + vector.size() + " pending for conversation " + historyRequest.getJid());

        // Example: with A in flight, a call for B makes the list [A, B] and returns; when A
        // finishes, clearHistoryRequest leaves [B] and processPendingHistory sends B.
        if (vector.size() == 1) {
            processPendingHistory(historyRequest.getJid());
        }
    }
}
