/*
 * Keeps the app's contact state in memory and in local storage: roster entries keyed by bare jid,
 * device address-book contacts, blocked jids, roster group names and cached user profiles. Roster
 * data comes either from stored rows (loadRosterFromCache, initRosterFromStorage) or from the
 * server (onRosterUpdate, onRosterItemChanged), while profiles arrive separately through the inner
 * listener classes and are attached to entries by refreshFullProfiles. The flags rosterReady,
 * profilesLoaded, needsFullRoster and forceFullLoad decide which side triggers that attach or a
 * per-user profile request, and profilesLock keeps those checks in order. rosterLock guards
 * rebuilding the views: refreshSortedContacts turns the map into a group-ordered list and a
 * name-ordered copy, which getContacts filters. Changes are announced through the ROSTER_CHANGED
 * and BLOCKED_LIST_CHANGED broadcasts.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;
import com.velvevel.talk.pojos.webservice.ProfileField;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IAddressBookItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IPrivacyListItem;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_ACTION;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.repository.mapper.ContactGroupMapper;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.interfaces.LookupResult;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.ResponseTask;
import com.velvevel.talk.pojos.mappers.ContactDetailsMapper;
import com.velvevel.talk.pojos.mappers.IdentifierMapper;
import com.velvevel.talk.pojos.mappers.RosterMapper;
import com.velvevel.talk.pojos.mappers.TagMapper;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.ContactInfoWrapper;
import com.velvevel.talk.pojos.webservice.ContactList;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.webservice.RosterGroups;
import com.velvevel.talk.pojos.webservice.RosterItem;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.comparators.GroupOrderComparator;
import com.velvevel.talk.utils.comparators.NameComparator;
import com.velvevel.talk.ws.netliblisteners.ProfilesListener.ProfilesWithTimestampResponse;
import com.velvevel.talk.ws.netliblisteners.UserProfilesListener.WoowProfilesResponse;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.livedata.LiveDataObserverHolder;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.MarkAsSpamPayloadItem;
import com.torlarex.networklib.pojos.requestbodies.MarkAsSpamRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesWithHeadersResponse;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;
import com.torlarex.pojolib.backendapi.account.SearchAccount;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventUserProfile;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedSetting;
import com.torlarex.storagelib.db.entities.assorteddatadb.ProfileIconDSO;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetail;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Of the LifecycleCallbacks methods, only onDestroyView does any work: it detaches the history
 * observers that reportSpam registers.
 */
public class ContactManager implements LifecycleCallbacks {

    /**
     * Keeps the Participant instances in input order and drops every other ChatEntity, so an empty
     * input gives an empty list. The list must not be null, because the for-each loop dereferences
     * it.
     */
    public static List<Participant> filterUserContacts(List<ChatEntity> lstEntitiesOld) {

        List<Participant> lstContacts = new ArrayList<>();

        for (ChatEntity chatEntity : lstEntitiesOld) {

            if (chatEntity instanceof  Participant) {

                lstContacts.add((Participant)chatEntity);
            }
        }

        return lstContacts;
    }

    /**
     * Attaches the loaded profiles to roster entries or invitations. Profiles that match neither
     * are cached in rosterNotifier, flagged as full. It then requests profiles for every roster
     * entry without a profile and every invitation without a full profile. When markFull is true,
     * profiles already held by roster entries are marked as full.
     */
    private void refreshFullProfiles(Context c, boolean markFull) {

        // Collects the jids whose profiles must still be fetched. The request is sent only after
        // rosterLock is released.
        Set<String> rosterUsernames = new HashSet<>();
        synchronized (rosterLock) {
            for (int j = 0; j < profiles.size(); j++) {
                WoowUserProfile jProfile = profiles.get(j);
                if(!TextUtils.isEmpty(jProfile.getUsernameWithDomain())) {

                    // updateProfile attaches the profile to a roster entry or an invitation. When
                    // that succeeds, the copy in the profile cache is dropped so later lookups
                    // read the attached one. When it fails, the profile is cached and flagged as
                    // full so lookups for non-roster users can be served without another request.
                    if(updateProfile(jProfile)){

                        rosterNotifier.removeProfile(jProfile.getUsernameWithDomain());
                    }
                    else{

                        jProfile.setAsFullProfile(true);
                        rosterNotifier.putProfile(jProfile);
                    }

                    // Display items built from the old profile are cleared by username, so the
                    // next render rebuilds them with the new data.
                    AppContainer.getInstance().getDisplayItemCache().clearItemsContaining(jProfile.getUsernameWithDomain());
                }
            }

            for (Map.Entry<String, ContactEntry> entry : rosterItems.entrySet()) {

                ContactEntry value = entry.getValue();
                if (value.getUserProfile() != null) {

                    if (markFull) {

                        value.getUserProfile().setAsFullProfile(true);
                    }
                }
                else{

                    // Jids containing the conference domain are never added to the profile
                    // request. Only plain user jids are asked for.
                    if(!value.getRosterItem().getJid().getBareJid().contains("@conference.chat.example")) {

                        rosterUsernames.add(value.getRosterItem().getJid().getBareJid());
                    }
                }
            }

            // The raw double cast reads the subscription manager's invitation list as
            // InvitationRequest objects. Any invitation without a profile, or with only a partial
            // one, is added to the same request set as the roster jids.
            for(InvitationRequest invitationRequest : (List<InvitationRequest>) (List) AppContainer.getInstance().getSubscriptionManager().getInvitations()){

                if(invitationRequest.getUserProfile() == null || !invitationRequest.getUserProfile().isFullProfile()) {

                    rosterUsernames.add(invitationRequest.getJid().getBareJid());
                }
            }
        }

        // Runs after the synchronized block. refreshSortedContacts takes rosterLock itself, and
        // the broadcast and network request then run without the lock held.
        refreshSortedContacts();

        // The Context parameter is not read: the broadcast and the request below use the
        // application context. This is why UserProfilesListener can pass null for it.
        WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));

        if (rosterUsernames.size() > 0) {

            requestRosterProfiles(WoowApplication.getAppContext(), rosterUsernames);
        }
    }

    /**
     * Removes the exact-case name only. addPendingRequestsGroup inserts the constant, so the two
     * match.
     */
    public void removePendingRequestsGroup() {

        synchronized (groupNames) {

            groupNames.remove("Pending friend requests");
        }
    }

    public static final String GROUP_PENDING_FRIEND_REQUESTS = "Pending friend requests";

    public static final String GROUP_FAVORITES = "Favorites";

    public static final String GROUP_TELEPHONE_CONTACTS = "Telephone numbers";

    /**
     * Set by loadRosterFromCache once stored roster rows are in the map. isLoaded and
     * initRosterFromStorage read it.
     */
    private boolean rosterLoadedFromCache = false;

    /**
     * True once a roster is usable, either from the server through onRosterUpdate or from cache
     * once both cache steps have run. The profile listeners read it under profilesLock to decide
     * whether to attach profiles right away.
     */
    private boolean rosterReady = false;

    /**
     * Set by initRosterFromStorage. loadRosterFromCache checks it to mark the roster ready when
     * both cache steps have run.
     */
    private boolean cacheLoaded = false;

    /**
     * Stays true until a full-roster request succeeds or fails. While it is true, onRosterUpdate
     * leaves profile fetching to the full-roster response instead of sending a per-user request.
     */
    private boolean needsFullRoster = true;

    /**
     * The latest batch of profiles from UserProfilesListener or UserLogProfileListener. Each
     * response replaces the whole list, and refreshFullProfiles reads it.
     */
    private List<WoowUserProfile> profiles = new ArrayList<>();

    /**
     * The pending-requests group is inserted at the front of groupNames, and only when no name
     * already matches it ignoring case.
     */
    public void addPendingRequestsGroup() {

        synchronized (groupNames) {

            if (isMissingIgnoreCase(groupNames, GROUP_PENDING_FRIEND_REQUESTS)) {

                groupNames.add(0, GROUP_PENDING_FRIEND_REQUESTS);
            }
        }
    }

    /**
     * Linear, case-insensitive scan. For example, "favorites" against ["Favorites", ""] returns
     * false. An empty list returns true, and so does a null groupName, since
     * equalsIgnoreCase(null) is false.
     */
    private boolean isMissingIgnoreCase(List<String> groups, String groupName) {

        for (String existing : groups) {

            if (existing.equalsIgnoreCase(groupName)) {

                return false;
            }
        }

        return true;
    }

    // The telephone contacts group is always kept last.
    private void mergeGroupNames(List<String> target, List<String> source) {

        // Example: target ["Favorites", "", "Telephone numbers"] and source ["Work", "favorites"].
        // The telephone name is removed first, "Work" is appended, "favorites" is skipped as a
        // case-insensitive duplicate, and the telephone name is re-added, giving ["Favorites", "",
        // "Work", "Telephone numbers"].
        final boolean addTelephoneAfterMerge = target.remove(GROUP_TELEPHONE_CONTACTS);

        for (String groupName : source) {

            if (!isMissingIgnoreCase(target, groupName)) {

                continue;
            }

            target.add(groupName);
        }

        if (addTelephoneAfterMerge) {

            target.add(GROUP_TELEPHONE_CONTACTS);
        }
    }

    /**
     * Guards iteration and mutation of rosterItems together with the rebuild of sortedContacts and
     * visibleContacts. Callers outside the class can take it through getRosterLock. Where both
     * locks are held, as in refreshSortedContacts and upsertRosterItem, rosterLock is taken first
     * and the groupNames monitor second.
     */
    private final Object rosterLock = new Object(); //Roster Lock

    /**
     * Orders the arrival of profiles against the roster becoming ready. The listeners check
     * rosterReady under this lock, and onRosterUpdate sets rosterReady under it after rebuilding
     * the views, so each profile batch sees either a finished roster or none.
     */
    private final Object profilesLock = new Object();

    /**
     * Holders created by reportSpam. Each one stays in this list after it detaches, until
     * onDestroyView detaches them all and clears the list.
     */
    private ArrayList<LiveDataObserverHolder<ListResult>> pendingRequests = new ArrayList<>();

    /**
     * Keyed by bare jid. Every lookup helper (getRosterItem, getRosterItemForJid,
     * getRosterItemForWoowJid) expects that key form.
     */
    private Map<String, ContactEntry> rosterItems = new ConcurrentHashMap<>();

    /**
     * Replaced as a whole by applyContactDetails. getContactDetails also adds empty placeholders
     * to it for unknown keys.
     */
    private Map<String, ContactInfoWrapper> contactDetailsByJid = new ConcurrentHashMap<>();

    /**
     * Guarded by its own monitor. setGroupNames swaps the reference, so code that locks this field
     * may lock a list that has since been replaced.
     */
    private List<String> groupNames = new ArrayList<>();

    private ContactList addressBookContacts = new ContactList();

    /**
     * Set by resetRosterState. It is passed as the markFull flag when onRosterUpdate and
     * initRosterFromStorage attach profiles.
     */
    private boolean forceFullLoad;
    /**
     * The usernames still waiting for profiles. onRosterUpdate fills it with the node parts of the
     * roster jids, initRosterFromStorage fills it from stored rows, and every full-roster or
     * per-user response clears it.
     */
    private Set<String> pendingUsernames;
    private boolean profilesLoaded;
    /**
     * Bare jids blocked locally, mirrored as rows in the second item store through toBlockedRow.
     * isBlocked and getNonBlockedContacts read it when building views.
     */
    private Set<String> blockedJids = new HashSet<>();
    private boolean telephoneContactsPresent = false;
    /** A user-log request for roster data (user log event types) has been sent and not answered yet. */
    private volatile boolean userLogPending;
    /**
     * Cache for profiles that belong to no roster entry, for search results, rank info and network
     * sizes. The Deferred lookups in getUserContact and getUserContacts are served from here.
     */
    private UserProfileCache rosterNotifier = new UserProfileCache();
    /**
     * Non-blocked roster entries followed by address-book contacts, in group order. Both lists are
     * synchronized wrappers, so iteration must hold the list's monitor, which getContacts does.
     */
    private List<ChatEntity> sortedContacts = java.util.Collections.synchronizedList(new ArrayList<>());
    /**
     * The same entries as sortedContacts, but copied and sorted by name.
     */
    private List<ChatEntity> visibleContacts = java.util.Collections.synchronizedList(new ArrayList<>());

    /**
     * Single instances shared across requests. Each listener reads its own context field, which
     * must be set through setContext before the callback runs.
     */
    private FullRosterSuccessListener rosterReloadListener = new FullRosterSuccessListener();
    private UserLogErrorListener fullRosterErrorListener = new UserLogErrorListener();
    private UserLogProfileListener userLogListener = new UserLogProfileListener();

    public void reportSpam(final String jid) {

        // A fresh random id per report, so several reports for the same jid never share a query.
        final String requestId = UUID.randomUUID().toString();

        final HistoryQuery historyQuery = new HistoryQuery(requestId, jid, -1, -1, System.currentTimeMillis(), 20, AppContainer.getInstance().getUserCache().isWsLoggedIn(), false);

        LiveDataObserverHolder<ListResult> listResultObserverHolder = new LiveDataObserverHolder<>();

        Observer<ListResult> observer = new Observer<ListResult>() {

            // Builds a mark-as-spam body for jid from the loaded history. The items are sorted in
            // place in reverse EVENT_ORDER, and only message, call, contact-request,
            // chat-not-available, cloud-file and unknown events are kept. Text bodies or file
            // names become the spam payload. At most 10 items go in: with 25 matching events, only
            // the first 10 after the sort are sent. With a null result, the body carries only the
            // username.
            private static void sendMarkAsSpam(String jid, ListResult listResult) {
                MarkAsSpamRequestBody markAsSpamRequestBody = new MarkAsSpamRequestBody();

                markAsSpamRequestBody.setUserName(WoowJid.normalizeNumber(jid));

                if (listResult != null && listResult.getItems() != null) {
                    Collections.sort(listResult.getItems(), Collections.reverseOrder(SelectableEvent.EVENT_ORDER));
                    for (SelectableEvent selectableEvent : listResult.getItems()) {
                        if (selectableEvent.getEvent() != null &&
                                (selectableEvent.getEvent().getEventType() == ChatEvent.EventType.MESSAGE ||
                                        selectableEvent.getEvent().getEventType() == ChatEvent.EventType.CALL ||
                                        selectableEvent.getEvent().getEventType() == ChatEvent.EventType.CONTACT_REQUEST ||
                                        selectableEvent.getEvent().getEventType() == ChatEvent.EventType.CHAT_NOT_AVAILABLE ||
                                        selectableEvent.getEvent().getEventType() == ChatEvent.EventType.CLOUD_FILE ||
                                        selectableEvent.getEvent().getEventType() == ChatEvent.EventType.UNKNOWN_EVENT)) {

                            if (selectableEvent.getEvent() instanceof MessageEvent) {
                                selectableEvent.getEvent().setPayloadForSpam(((MessageEvent) selectableEvent.getEvent()).getBody());
                            }

                            if (selectableEvent.getEvent() instanceof CloudFileEvent) {
                                selectableEvent.getEvent().setPayloadForSpam(((CloudFileEvent) selectableEvent.getEvent()).getName());
                            }

                            MarkAsSpamPayloadItem payloadItem = new MarkAsSpamPayloadItem();

                            payloadItem.setType(ChatEvent.toMarkAsSpamType(selectableEvent.getEvent().getEventType()));

                            payloadItem.setAuthor(WoowJid.normalizeNumber(jid));

                            payloadItem.setEventId(selectableEvent.getEvent().getReceiptId());

                            payloadItem.setTimestamp(selectableEvent.getEvent().getTimestamp().getTime());

                            payloadItem.setContent(selectableEvent.getEvent().getPayloadForSpam());

                            markAsSpamRequestBody.addPayloadItem(payloadItem);

                            // Stops at exactly 10 payload items. Since items are added one at a
                            // time, the size can never skip past 10.
                            if (markAsSpamRequestBody.getPayloadItems().size() == 10) {
                                break;
                            }
                        }
                    }
                }

                // Sent even when no events qualified. The queue policy allows duplicates, so
                // repeated reports for the same jid are all sent.
                BackendApi.getInstance().markAsSpam(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), markAsSpamRequestBody);
            }

            @Override
            public void onChanged(final ListResult listResult) {

                // Detaches on the first emission, so the report is built from this one result
                // whether it came from cache or not. The history request below refreshes storage
                // but is not observed here.
                listResultObserverHolder.detach();

                if (listResult != null && listResult.isCached()) {

                    AccountRepositoryManager.getInstance().getRepository().requestHistory(historyQuery);
                }

                if (listResult != null) {

                    AccountRepositoryManager.getInstance().getRepository().saveHistoryEvents(listResult.getItems());
                }

                // The body is built and sent on the misc-ops pool. The sort and mapping therefore
                // stay off the thread that delivers LiveData updates, and failures go to the app
                // logger and crash listener.
                AsyncExecutor.executeRunnableWithLogging(() -> sendMarkAsSpam(jid, listResult), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null, WoowApplication.getInstance().getLogger(),
                        WoowApplication.getInstance().getCrashListener());
            }
        };

        LiveData<ListResult> listLiveData = AccountRepositoryManager.getInstance().getRepository().loadHistory(historyQuery);

        listResultObserverHolder.setLiveData(listLiveData);

        listResultObserverHolder.setObserver(observer);

        // Kept so onDestroyView can detach the observer if no result arrives before the view goes
        // away.
        pendingRequests.add(listResultObserverHolder);

        // The holder gets its LiveData and observer before observeForever is called, so the detach
        // in onChanged always has both to work with.
        listLiveData.observeForever(observer);
    }

    /**
     * Reads every stored profile. Contacts whose current profile is already full are skipped. When
     * a full profile batch has arrived (profilesLoaded), the stored copies are flagged as full.
     * Profiles that match no roster entry or invitation go to the profile cache.
     */
    public void loadUserProfiles() {
        List<WoowUserProfile> profiles = WoowProfileMapper.toWoowProfiles(AppStorage.getInstance().getUserProfileStore().getAllUserProfiles());
        synchronized (rosterLock) {
            if(profiles != null) {
                for (WoowUserProfile profile : profiles) {

                    ContactEntry contact = getRosterItem(profile.getUsernameWithDomain());

                    WoowUserProfile currentProfile = null;

                    if (contact != null) {

                        currentProfile = contact.getUserProfile();
                    }

                    if (currentProfile != null && currentProfile.isFullProfile()) {

                        continue;
                    }

                    if (profilesLoaded) {

                        profile.setAsFullProfile(true);
                    }

                    if (!updateProfile(profile)) {

                        rosterNotifier.putProfile(profile);
                    }
                }
            }
        }
    }

    /**
     * Looks up the roster entry by the profile's id, so that id must equal a bare-jid key of
     * rosterItems. When there is no entry, the invitation with that id is tried next. Returns
     * whether the profile was attached anywhere; on false nothing changes.
     */
    public boolean updateProfile(WoowUserProfile woowProfile) {
        ContactEntry rosterItem = getRosterItem(woowProfile.getId());
        if (rosterItem != null) {
            rosterItem.updateProfile(woowProfile);
            return true;
        } else {
            InvitationRequest invitationRequest = AppContainer.getInstance().getSubscriptionManager().getInvitation(woowProfile.getId());

            if (invitationRequest != null) {
                invitationRequest.setUserProfile(woowProfile);
                return true;
            } else {
                return false;
            }
        }
    }



    /**
     * Reads sortedContacts (group order) when fromRoster is set, otherwise visibleContacts (name
     * order). Invitations, when asked for, come first and are not filtered. Without
     * includeUnknown, only group chats and mutual contacts pass. With includeGroups false, every
     * group chat is dropped. With it true, only group chats the user has joined stay, so
     * getConversation must return a conversation for each group chat id. The chosen synchronized
     * list is locked for the whole iteration.
     */
    public List<ChatEntity> getContacts(boolean fromRoster, boolean includeUnknown, boolean includeGroups, boolean includeTelephoneContacts, boolean includeInvitations) {
        List<ChatEntity> sources = visibleContacts;
        if (fromRoster) {
            sources = sortedContacts;
        }
        ArrayList<ChatEntity> filteredContacts = new ArrayList<>();
        synchronized (sources) {
            if (includeInvitations) {
                filteredContacts.addAll(AppContainer.getInstance().getSubscriptionManager().getInvitations());
            }
            for (ChatEntity contact : sources) {
                if ((includeUnknown || isVisibleContact(contact)) &&
                        (includeTelephoneContacts || !(contact instanceof AddressBookContact))) {
                    if (!includeGroups) {
                        if (!contact.isGroupChat()) {
                            filteredContacts.add(contact);
                        }
                    } else {
                        if (contact.isGroupChat()) {
                            if (AppContainer.getInstance().getConversationManager().getConversation(contact.getId()).isCurrentUserJoined()) {
                                filteredContacts.add(contact);
                            }
                        } else {
                            filteredContacts.add(contact);
                        }
                    }

                }
            }
        }
        return filteredContacts;
    }

    /**
     * Sorts visibleContacts by name under rosterLock, so the list is not rebuilt while it is being
     * sorted.
     */
    public void sortMainContacts() {
        synchronized (rosterLock) {
            Collections.sort(visibleContacts, new NameComparator());
        }
    }

    public String getDisplayNameForPhone(Context c, String phone) {

        phone = phone.replace("+", "");
        phone = phone.replace("@chat.example", "");

        // Roster entries are checked before address-book contacts. Map iteration order is
        // unspecified, so when two entries share a number, either name may be returned.
        for (ContactEntry contactEntry : rosterItems.values()) {

            for (String s : contactEntry.getPhoneNumbers()) {

                if (phone.equals(s.replace("+", ""))) {

                    return contactEntry.getNameToShow();
                }
            }
        }

        List<AddressBookContact> lstContacts = addressBookContacts.getContacts();

        for (AddressBookContact contact : lstContacts) {

            for (String s : contact.getPhoneNumbers()) {

                if (phone.equals(s.replace("+", "").replace(" ", ""))) {

                    return contact.getNameToShow();
                }
            }
        }

        // Falls back to the localized unknown-user string when neither source has the number.
        return c.getString(R.string.contact_unknown_user);
    }

    public void sortRosterByGroup() {
        // The group names are copied under their own monitor and the sort runs under rosterLock
        // afterwards, so this method never holds both locks at once.
        final ArrayList<String> tmpGroups = new ArrayList<>();
        synchronized (groupNames) {
            tmpGroups.addAll(groupNames);
        }
        synchronized (rosterLock) {
            Collections.sort(sortedContacts, new GroupOrderComparator(tmpGroups));
        }
    }

    /**
     * Returns the live concurrent map, not a copy. Changes made through it skip the storage writes
     * and view refreshes the other methods do.
     */
    public Map<String, ContactEntry> getRosterItems() {
        return rosterItems;
    }

    /**
     * The server-side privacy update comes first. The in-memory set and the stored row change only
     * when it reports success, so a failed unblock leaves the jid blocked locally.
     */
    public boolean unblockContact(String jiString) {
        boolean wasUnBlocked = AppContainer.getInstance().getRepositoryManager().updatePrivacyBlock(jiString, false);
        if (wasUnBlocked) {
            getBlockedJids().remove(jiString);
            AppStorage.getInstance().getItemStore2().remove(toBlockedRow(jiString));
        }
        return wasUnBlocked;
    }

    /**
     * An entry counts only if it has a roster item, is not blocked, has a profile, has mutual
     * subscription, has a birthday set to today's day and month, and is not the logged-in user.
     * With isNotifications, the profile's notification flag must also equal 1. A TalkException
     * thrown anywhere in the checks is printed and skips only that entry.
     */
    public ArrayList<String> getBirthdayUserIds(boolean isNotifications) {

        ArrayList<String> lstBirthdays = new ArrayList<>();

        for (Map.Entry<String, ContactEntry> entry : rosterItems.entrySet()) {

            WoowUserProfile profile = entry.getValue().getProfile();

            try {

                if (entry.getValue().getRosterItem() != null && !isBlocked(entry.getValue().getRosterItem().getJid().getBareJid()) && profile != null && isMutualContact(entry.getValue().getRosterItem().getJid().getBareJid()) && profile.getBirthday2() != null) {

                    if (profile.getBirthday2().getDay() == AppUtils.getDayOfMonth()
                            && profile.getBirthday2().getMonth() == AppUtils.getCurrentMonth() && !profile.getProfile().getId().equals(AppContainer.getInstance().getUserSession().getUserProfile().getId())) {

                        if (isNotifications) {

                            if (profile.getShowBirthdayNotificationFlag() == 1) {

                                lstBirthdays.add(profile.getId());
                            }
                        } else {

                            lstBirthdays.add(profile.getId());
                        }
                    }
                }
            } catch (TalkException e) {

                e.printStackTrace();
            }

        }

        return lstBirthdays;
    }

    /**
     * A null original id sends saveContactDetail into its empty-id branch: the contact's rows are
     * deleted and then written again from its current details.
     */
    void addTelephoneContactOrUpdate(AddressBookContact contact) {

        saveContactDetail(null, contact);
    }

    /**
     * Matches stored address-book contacts by id. The loop does not break, so every contact with
     * that id is reloaded and re-saved. A contact that matches nothing is added instead, and only
     * that case sends ROSTER_CHANGED.
     */
    public void updateOrAddTelephoneContact(Context c, IAddressBookItem contact) {

        final Context context = c;

        boolean shouldAddContact = true;

        for (AddressBookContact contactJ : addressBookContacts.getContacts()) {

            if (contactJ.getId() != null && contactJ.getId().equals(contact.Id())) {

                contactJ.loadFromAddressBookItem(contact);

                shouldAddContact = false;

                addTelephoneContactOrUpdate(contactJ);
            }
        }

        if (shouldAddContact) {

            addTelephoneContact(new AddressBookContact(contact));

            context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
        }
    }

    /**
     * Lets callers iterate the roster views or rosterItems while holding the same lock that the
     * rebuilds take.
     */
    public Object getRosterLock() {

        return rosterLock;
    }

    public DoGoodRankInfo getDoGoodRankInfo(String jid) {

        return rosterNotifier.getDoGoodRank(jid);
    }

    /**
     * Does nothing for a null contact or one without details. Old rows are always deleted before
     * the new ones are saved, so removed fields do not linger. With an empty originalId, the rows
     * are replaced under the contact's own id, though the new rows are mapped with the empty
     * originalId. Otherwise ContactDetailsMapper.selectContactId picks the id whose rows get
     * replaced.
     */
    public void saveContactDetail(String originalId, AddressBookContact addressBookContact) {
        if (addressBookContact == null) {
            return;
        }
        if(addressBookContact.getDetails() == null){

            return;
        }

        if (TextUtils.isEmpty(originalId)) {
            deleteContactDetails(addressBookContact.getId());
            saveContactDetailsFor(originalId, addressBookContact);
            return;
        }

        String selectedId = ContactDetailsMapper.selectContactId(originalId, addressBookContact.getId());
        deleteContactDetails(selectedId);

        saveContactDetailsFor(selectedId, addressBookContact);
    }

    /**
     * Maps every contact with a null original id and writes all rows in a single saveAll call. A
     * null or empty list writes nothing.
     */
    public void saveTelephoneContactDetails(List<AddressBookContact> listContacts) {
        if (listContacts == null || listContacts.size() == 0) {
            return;
        }

        List<ContactDetail> details = new ArrayList<>();

        for (AddressBookContact addressBookContact : listContacts) {
            List<ContactDetail> tmpDetails = ContactDetailsMapper.toContactDetailsEntities(null,
                    addressBookContact);
            details.addAll(tmpDetails);
        }
        if (!details.isEmpty()) {
            AppStorage.getInstance().getContactStore().saveAll(details);
        }
    }

    public void requestUserLogProfiles(Context c) {

        final Context in = c;

        // Clears profilesLoaded and marks a full roster as needed before the request goes out.
        // Until the response arrives, onRosterUpdate then neither attaches profiles nor sends
        // per-user requests.
        resetRosterState(false);

        List<ResponseTask<ProfilesWithTimestampResponse>> tasks = new ArrayList<>();

        tasks.add(new UserProfilesListener());

        // UserProfilesListener handles the returned profiles. Success or failure of the request
        // itself goes to onFullRosterLoaded or onFullRosterRequestFailed, which both clear
        // needsFullRoster.
        AppContainer.getInstance().getWsManager().requestProfiles(
                fullRosterResponse -> onFullRosterLoaded(in, fullRosterResponse),
                (error, message) -> onFullRosterRequestFailed(in, error, message),
                tasks
        );
    }

    /** The stored row of a blocked jid (blocked contacts table, jid kept as the icon url column). */
    private static ProfileIconDSO toBlockedRow(String jid) {
        ProfileIconDSO row = new ProfileIconDSO();
        row.setIconUrl(jid);
        return row;
    }

    /**
     * One row per jid, in the set's iteration order.
     */
    private static List<ProfileIconDSO> toBlockedRows(Set<String> jids) {
        List<ProfileIconDSO> rows = new ArrayList<>();
        for (String jid : jids) {
            rows.add(toBlockedRow(jid));
        }
        return rows;
    }

    public void setUserLogPending(boolean userLogPending) {
        this.userLogPending = userLogPending;
    }

    public boolean isUserLogPending() {
        return userLogPending;
    }

    public long getLastUpdateTime(String jid) {

        return rosterNotifier.getNetworkConnectionCount(jid);
    }

    /**
     * Only the first vararg is read, and leaving it out means false. The Deferred is served from
     * the profile cache.
     */
    public Deferred<Participant> getUserContact(String userName, boolean... isFull) {

        if (isFull.length > 0 && isFull[0]) {

            return rosterNotifier.getProfile(userName, true);
        }

        return rosterNotifier.getProfile(userName, false);
    }

    /**
     * The new friends of the "New Friends" event the notification center hands on
     * (NotificationManagerHelper.setPendingEvent); callback gets them once their profiles are in.
     */
    public List<Participant> getNewContacts(com.velvevel.talk.pojos.interfaces.Callback2<List<Participant>> callback) {
        com.velvevel.talk.pojos.webservice.UsernameLookup event = AppContainer.getInstance().getNotificationManagerHelper().getPendingEvent();
        // With no pending event, an empty list is returned and the callback is never handed on.
        return event == null ? new ArrayList<Participant>() : event.fetchFriends(callback);
    }

    /**
     * Same vararg rule as getUserContact: only isFull[0] is read, and leaving it out means a
     * partial lookup.
     */
    public Deferred<List<Participant>> getUserContacts(Set<String> userNames, boolean... isFull) {

        if (isFull.length > 0 && isFull[0]) {

            return rosterNotifier.getProfiles(userNames, true);
        }

        return rosterNotifier.getProfiles(userNames, false);
    }

    /**
     * Counts only one-to-one roster contacts that are not address-book entries, not flagged
     * blocked on the entity, and that isFriend accepts. The scan holds rosterLock so the list is
     * not rebuilt while it is being counted.
     */
    public int countVisibleFriends() {
        int count = 0;

        synchronized (rosterLock) {

            for (ChatEntity entity : visibleContacts) {

                if (entity != null && !entity.isGroupChat()
                        && !(entity instanceof AddressBookContact)
                        && !entity.isBlocked()
                        && isFriend(entity.getId())) {
                    count++;
                }
            }
        }

        return count;
    }

    public void setBirthdayNotificationFlag(String jid, int flag) {

        // Scans for the matching key and sets the flag on the in-memory profile when one exists.
        // The stored flag below is written either way, as flag > 0: for example, 1 stores true and
        // 0 stores false.
        for (Map.Entry<String, ContactEntry> entry : rosterItems.entrySet()) {

            if (!entry.getKey().equals(jid)) {

                continue;
            }

            WoowUserProfile profile = entry.getValue().getProfile();

            if (profile != null) {

                profile.setShowBirthdayNotificationFlag(flag);
            }

            break;
        }

        AppStorage.getInstance().getUserProfileStore().setProfileFlag(jid, flag > 0);
    }

    /** The roster group names (a copy; the pending friend requests group comes first when present). */
    public List<String> getGroupNames() {
        synchronized (groupNames) {
            return new ArrayList<>(groupNames);
        }
    }

    /** The size of a user's network (-1 while unknown), from the cached profiles. */
    public long getNetworkConnectionCount(String jid) {
        return rosterNotifier.getNetworkConnectionCount(jid);
    }

    /**
     * The history text of a call with a service contact (the call forwarding service): the
     * forwarding label and the forwarded number.
     */
    public String getCallDescription(Context context, String contactId) {
        return context.getString(R.string.dialpad_activity_forwarding) + " " + WoowJid.toUsername(contactId);
    }

    /**
     * Exact string match on the bare jid, with no normalisation of case or resource.
     */
    public boolean isBlocked(String jid) {
        return blockedJids.contains(jid);
    }

    /**
     * Group chats always count as visible. Everyone else must have mutual subscription.
     */
    public boolean isVisibleContact(ChatEntity contact) {
        if (contact.isGroupChat()) {
            return true;
        }
        return isMutualContact(contact.getId());
    }

    public boolean isMutualContact(String userJid) {
        ContactEntry rosterItem = getRosterItem(userJid);
        if (rosterItem != null) {
            return rosterItem.getRosterItem().getSubscriptionState() == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH;
        } else {
            return false;
        }
    }

    /**
     * Mutual subscription counts as a friend. With no subscription in either direction, the
     * contact counts unless its request is pending. Every other state, and any jid without a
     * roster entry, gives false.
     */
    public boolean isFriend(String userJid) {
        ContactEntry contact = getRosterItem(userJid);
        if (contact != null) {

            if (contact.getRosterItem().getSubscriptionState() == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH) {
                return true;
            }

            if (contact.getRosterItem().getSubscriptionState() == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE) {
                return !contact.isPending();
            }
        }
        return false;
    }

    public boolean needsFullRoster() {
        return needsFullRoster;
    }

    public boolean isRosterReady() {
        return rosterReady;
    }

    /**
     * The contact is added to memory at once and saved asynchronously. Its details are written in
     * the save callback, whether or not the record was inserted. The telephone group name is
     * appended at the end of the group list the first time it is needed.
     */
    public void addTelephoneContact(AddressBookContact pJid) {
        addressBookContacts.getContacts().add(pJid);
        AppStorage.getInstance().getRecordStore().saveRecordAsync(IdentifierMapper.toStoredIdentifier(pJid), isInserted -> persistTelephoneContact(pJid, isInserted), null);
        synchronized (groupNames) {
            if (isMissingIgnoreCase(groupNames, GROUP_TELEPHONE_CONTACTS)) {
                groupNames.add(GROUP_TELEPHONE_CONTACTS);
            }
        }
    }

    /**
     * True once either the cached roster or a server roster has been loaded.
     */
    public boolean isLoaded() {
        return rosterLoadedFromCache || rosterReady;
    }

    /**
     * Writes the rows without deleting old ones first. Callers that replace details call
     * deleteContactDetails before this.
     */
    public void saveContactDetailsFor(String originalId, AddressBookContact addressBookContact) {
        List<ContactDetail> details = ContactDetailsMapper.toContactDetailsEntities(originalId, addressBookContact);
        AppStorage.getInstance().getContactStore().saveAll(details);
    }

    /**
     * The entry is removed from the map before the group check, so isGroupEmpty no longer counts
     * it. A REMOVE-state update is sent to the server. The group name is dropped when no other
     * entry uses it, except for the favorites group and the default "" group. The entry's group
     * name must not be null, since isGroupEmpty calls equals on it.
     */
    public void removeRosterItem(String jid) {
        ContactEntry entry = rosterItems.get(jid);
        if (entry != null) {
            rosterItems.remove(jid);
            entry.getRosterItem().setSubscriptionState(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_REMOVE);
            AppContainer.getInstance().getRepositoryManager().sendRosterUpdate(entry.getRosterItem());
            if (!GROUP_FAVORITES.equals(entry.getRosterItem().getGroupName()) && !"".equals(entry.getRosterItem().getGroupName())) {
                if (isGroupEmpty(entry.getRosterItem().getGroupName())) {
                    synchronized (groupNames) {
                        groupNames.remove(entry.getRosterItem().getGroupName());
                    }
                }
            }
        }
    }

    /**
     * Case-sensitive match against every remaining entry's group name. groupName must not be null.
     */
    private boolean isGroupEmpty(String groupName) {
        for (ContactEntry entry : rosterItems.values()) {
            if (groupName.equals(entry.getRosterItem().getGroupName())) {
                return false;
            }
        }
        return true;
    }

    public void loadTelephoneContacts() {
        ContactList contactList = new ContactList();
        // under the roster lock, as the stored rows are replaced: a read between a row's delete and its save lost that contact
        synchronized (rosterLock) {
            contactList.getContacts().addAll(loadTelephoneContactList());
            setTelephoneContacts(contactList);
        }

        // The presence flag is only ever set here, never cleared, so an empty address book leaves
        // any earlier value in place.
        if (contactList.getContacts().size() > 0) {
            setTelephoneContactsPresent(true);
        }
    }

    /**
     * Adds the stored jids to the existing set without clearing it first. Calling this twice is
     * harmless because the set ignores duplicates.
     */
    public void loadBlockedContacts() {

        for (ProfileIconDSO profileIconDSO : AppStorage.getInstance().getItemStore2().getAll()) {

            blockedJids.add(profileIconDSO.getIconUrl());
        }
    }

    /**
     * Replaces the list reference itself. The telephone group is added when the list has entries,
     * but an empty list does not remove the group.
     */
    public void setTelephoneContacts(ContactList list) {

        addressBookContacts = list;

        if (list.getContacts().size() > 0) {
            synchronized (groupNames) {
                if (isMissingIgnoreCase(groupNames, GROUP_TELEPHONE_CONTACTS)) {
                    groupNames.add(GROUP_TELEPHONE_CONTACTS);
                }
            }
        }
    }

    /**
     * isInserted is ignored: the details are saved through the shared manager instance even when
     * the record insert reported false.
     */
    private static void persistTelephoneContact(AddressBookContact contact, Boolean isInserted) {

        AppContainer.getInstance().getContactManager().saveContactDetailsFor(null, contact);
    }

    /**
     * The contacts of the device address book that are new or changed since the last stored copy
     * (compared by id, name and phone numbers).
     */
    /**
     * Phone-book contacts as ContactsReader reads them, in the form the contact details table
     * stores: the display name as a nickname field and each number as a mobile phone field, each
     * field with an id of its own (the contact editor tells its fields apart by id).
     */
    public static List<AddressBookContact> toStoredContacts(List<com.velvevel.talk.pojos.views.AddressBookContact> phoneBook) {
        List<AddressBookContact> contacts = new ArrayList<>();
        if (phoneBook == null) {
            return contacts;
        }
        for (com.velvevel.talk.pojos.views.AddressBookContact entry : phoneBook) {
            AddressBookContact contact = new AddressBookContact();
            contact.setId(entry.getId());
            ArrayList<ProfileField> details = new ArrayList<>();
            if (!TextUtils.isEmpty(entry.getNameToShow())) {
                // Each call gives every field a new random id. Two conversions of the same
                // phone-book entry therefore never produce equal details, which is why
                // diffAddressBook compares names and numbers instead.
                details.add(new ProfileField(UUID.randomUUID().toString(), "nickname", entry.getNameToShow(), FIELD_TYPE.FIELD_TYPE_TEXT, FIELD_CODE.FIELD_CODE_NICKNAME));
            }
            if (entry.getPhoneNumbers() != null) {
                for (String number : entry.getPhoneNumbers()) {
                    if (!TextUtils.isEmpty(number)) {
                        details.add(new ProfileField(UUID.randomUUID().toString(), "mobile", number, FIELD_TYPE.FIELD_TYPE_PHONE, FIELD_CODE.FIELD_CODE_PHONE_MOBILE));
                    }
                }
            }
            contact.setDetails(details);
            contacts.add(contact);
        }
        return contacts;
    }

    /** The phone-book contacts that are new or changed since the last stored copy. */
    public List<com.velvevel.talk.pojos.views.AddressBookContact> diffPhoneBook(List<com.velvevel.talk.pojos.views.AddressBookContact> phoneBook) {
        // Converts the entries, compares them with the stored copy, then maps the changed ids back
        // to the original entries in input order. phoneBook must not be null, because the second
        // loop iterates it directly.
        List<AddressBookContact> changed = diffAddressBook(toStoredContacts(phoneBook));
        Set<String> changedIds = new HashSet<>();
        for (AddressBookContact contact : changed) {
            changedIds.add(contact.getId());
        }
        List<com.velvevel.talk.pojos.views.AddressBookContact> differences = new ArrayList<>();
        for (com.velvevel.talk.pojos.views.AddressBookContact entry : phoneBook) {
            if (changedIds.contains(entry.getId())) {
                differences.add(entry);
            }
        }
        return differences;
    }

    public List<AddressBookContact> diffAddressBook(List<AddressBookContact> addressBook) {
        // Stored contacts are keyed by id, and a later row with the same id overwrites an earlier
        // one.
        Map<String, AddressBookContact> stored = new HashMap<>();
        for (AddressBookContact contact : loadTelephoneContactList()) {
            stored.put(contact.getId(), contact);
        }
        List<AddressBookContact> differences = new ArrayList<>();
        for (AddressBookContact contact : addressBook) {
            AddressBookContact previous = stored.get(contact.getId());
            // A contact is reported when it is new, its name differs, or its number list differs.
            // Lists compare in order: stored [111, 222] against [222, 111] counts as changed, and
            // so does stored "Ann" [111] against "Ann" [111, 222]. Contacts removed from the
            // device are not reported.
            if (previous == null
                    || !TextUtils.equals(previous.getNameToShow(), contact.getNameToShow())
                    || !previous.getPhoneNumbers().equals(contact.getPhoneNumbers())) {
                differences.add(contact);
            }
        }
        return differences;
    }

    /**
     * Reads the stored address-book rows and groups them into contacts. With no rows, an empty
     * list is returned without calling the mapper.
     */
    public List<AddressBookContact> loadTelephoneContactList() {
        List<ContactDetail> details = AppStorage.getInstance().getContactStore().getAdb();
        List<AddressBookContact> contacts = new ArrayList<>();
        if (details.isEmpty()) {
            return contacts;
        }
        return ContactDetailsMapper.toContacts(details);
    }

    /**
     * Clearing the favorite flag also moves the contact to the default "" group. The change is
     * sent to the server; the local map entry is changed only through the shared item object.
     */
    public void setRosterItemFlag(ContactEntry rosterItem, boolean isFavorite) {
        if (rosterItem != null && rosterItem.getRosterItem() != null) {
            rosterItem.getRosterItem().setFavourite(isFavorite);
            if (!isFavorite) {
                rosterItem.getRosterItem().setGroupName("");
            }
            AppContainer.getInstance().getRepositoryManager().sendRosterUpdate(rosterItem.getRosterItem());
        }
    }

    public ContactList getAddressBookContacts() {
        return addressBookContacts;
    }

    /**
     * The passed list becomes groupNames itself, not a copy, so the caller's later edits to it
     * change the roster groups.
     */
    public void setGroupNames(List<String> groups) {
        synchronized (groups) {
            groupNames = groups;
        }
    }

    /**
     * Returns the live set. The unblock and block methods change it only after the server call
     * succeeds.
     */
    public Set<String> getBlockedJids() {
        return blockedJids;
    }

    public ContactEntry getRosterItem(String jid) {
        return rosterItems.get(jid);
    }

    public void onRosterUpdate(Context c, RosterGroups rosterGroups) {
        Set<String> rosterItemJids = new HashSet<>();

        synchronized (rosterLock) {
            for (ContactEntry contact : rosterItems.values()) {
                // Snapshot of the local jids. An entry's id is expected to equal its bare-jid map
                // key for the comparison with the server set to work.
                rosterItemJids.add(contact.getId());
            }
        }

        Set<String> onlineContacts = new HashSet<>();


        // The stored tag list is replaced with the server's group names before any roster entry is
        // touched.
        AppStorage.getInstance().getTagStore().replaceAll(ContactGroupMapper.toContactGroups(rosterGroups.getGroups().keySet()));

        for (List<IRosterItem> items : rosterGroups.getGroups().values()) {
            for (IRosterItem item : items) {
                onlineContacts.add(item.Jid().BareJidStr());
            }
        }


        ArrayList<String> jidsToDelete = new ArrayList<String>();
        ArrayList<RosterItem> itemsToStore = new ArrayList<RosterItem>();
        ArrayList<RosterItem> itemsToPersist = new ArrayList<RosterItem>();
        // Pruning runs only when the local and server jid sets differ. Example: local {a, b, c} and
        // server {a, b} give the intersection {a, b}, so c is removed from the map and from
        // storage.
        if (!onlineContacts.equals(rosterItemJids)) {
            Set<String> intersection = new HashSet<>(rosterItemJids);
            intersection.retainAll(onlineContacts);
            rosterItemJids.removeAll(intersection);
            synchronized (rosterLock) {
                for (String jid : rosterItemJids) {
                    rosterItems.remove(jid);
                    jidsToDelete.add(jid);
                }
                AppStorage.getInstance().getMessageStore().deleteAll(jidsToDelete);
            }
        }

        Set<String> rosterProfileUsernames = new HashSet<>();
        // The rebuilt list always starts with the favorites group and the default "" group. Server
        // groups follow in map iteration order.
        List<String> groupNames = new ArrayList<>();
        groupNames.add(GROUP_FAVORITES);
        groupNames.add("");

        synchronized (rosterLock) {
            for (String group : rosterGroups.getGroups().keySet()) {
                // Favorites and "" are already added above.
                if (!group.equalsIgnoreCase(GROUP_FAVORITES) && !group.equalsIgnoreCase("")) {
                    groupNames.add(group);
                }
                List<IRosterItem> rosterItems = rosterGroups.getGroups().get(group);
                for (IRosterItem item : rosterItems) {
                    // New entries are collected for a batch insert and existing ones for a batch
                    // update. Both batches are written below, while rosterLock is still held.
                    upsertRosterItem(item, itemsToStore, itemsToPersist);
                    // Profile usernames use the jid's node part, not the bare jid that
                    // refreshFullProfiles requests.
                    rosterProfileUsernames.add(item.Jid().Node());
                }
            }

            saveRosterItems(itemsToStore);

            persistRosterItems(itemsToPersist);
        }

        // Releases the server roster's resources once every item has been copied. rosterGroups
        // must not be read after this call.
        rosterGroups.releaseAll();

        pendingUsernames = rosterProfileUsernames;

        synchronized (profilesLock) {

            // If profiles are already here, they are attached now. If not, and no full roster is
            // pending or forced, the profiles are requested per user. Otherwise the full-roster
            // response supplies them later.
            if (profilesLoaded) {

                refreshFullProfiles(c, forceFullLoad);
            } else if (!needsFullRoster && !forceFullLoad) {
                requestRosterProfiles(c, pendingUsernames);
            }
        }

        synchronized (this.groupNames) {
            // An empty current list is replaced by the rebuilt one. Otherwise the rebuilt names
            // missing from it are appended, with the telephone group kept last.
            if (this.groupNames.size() <= 0) {
                setGroupNames(groupNames);
            } else {
                mergeGroupNames(this.groupNames, groupNames);
            }
        }

        synchronized (profilesLock) {

            refreshSortedContacts();

            // Set under profilesLock after the views are rebuilt. A profile listener that finds
            // rosterReady true can then attach to a complete roster.
            rosterReady = true;
        }
    }

    public void updateGroups(ArrayList<String> groups) {

        // Builds the order pending requests (when there are invitations), favorites, "", then the
        // given groups, skipping favorites and "" in any case. Example: groups ["Work",
        // "favorites"], current ["Favorites", "", "Family", "Telephone numbers"], no invitations:
        // the new list is ["Favorites", "", "Work"], and the merge appends "Family" and "Telephone
        // numbers".
        List<String> groupNames = new ArrayList<String>();

        if (AppContainer.getInstance().getSubscriptionManager().getInvitationCount() > 0) {

            groupNames.add(GROUP_PENDING_FRIEND_REQUESTS);
        }

        groupNames.add(GROUP_FAVORITES);

        groupNames.add("");

        for (int i = 0; i < groups.size(); i++) {

            if(!groups.get(i).equalsIgnoreCase(GROUP_FAVORITES) && !groups.get(i).equalsIgnoreCase("")) {

                groupNames.add(groups.get(i));
            }

        }

        if (groupNames.size() > 0) {
            synchronized (this.groupNames) {

                mergeGroupNames(groupNames, this.groupNames);
            }

            // The rebuilt list becomes the field, then the roster is re-sorted by the new group
            // order before ROSTER_CHANGED is sent.
            setGroupNames(groupNames);
            sortRosterByGroup();

            WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
        }
    }

    public ContactEntry getRosterItemForJid(IJid jid) {
        return rosterItems.get(jid.BareJidStr());
    }

    public ContactEntry getRosterItemForWoowJid(WoowJid jid) {
        return rosterItems.get(jid.getBareJid());
    }

    public void updatePrivacyList(Context c, ArrayList<IPrivacyListItem> itemsList, boolean append) {
        updateBlockedList(c, itemsList, append);
    }

    /**
     * Reads the stored rows only to learn which usernames need profiles, not to fill the map.
     * cacheLoaded and rosterReady are set last: rosterReady copies rosterLoadedFromCache. Together
     * with the check at the end of loadRosterFromCache, the roster becomes ready once both cache
     * steps have run, in either order.
     */
    public void initRosterFromStorage(Context c) {
        Set<String> usernamesFromCache = new HashSet<>();
        List<RosterItem> rosterItems = RosterMapper.toRosterItems(AppStorage.getInstance().getMessageStore().getAll());
        for (RosterItem item : rosterItems) {
            usernamesFromCache.add(item.getJid().getNode());
        }
        pendingUsernames = usernamesFromCache;
        if (profilesLoaded) {

            refreshFullProfiles(c, forceFullLoad);
        }
        cacheLoaded = true;
        rosterReady = rosterLoadedFromCache;
    }

    public void setTelephoneContactsPresent(boolean telephoneContactsPresent) {
        this.telephoneContactsPresent = telephoneContactsPresent;
    }

    public void setRosterLoadedFromCache(boolean rosterLoadedFromCache) {
        this.rosterLoadedFromCache = rosterLoadedFromCache;
    }

    /**
     * An unknown key gets an empty placeholder, which is stored, so repeated calls with the same
     * key return the same wrapper.
     */
    public ContactInfoWrapper getContactDetails(String phone) {
        ContactInfoWrapper contact = contactDetailsByJid.get(phone);
        if (contact == null) {
            contact = new ContactInfoWrapper(new AddressBookContact(), new WoowJid(phone));

            this.getContactDetailsMap().put(phone, contact);
        }
        return contact;
    }

    public Map<String, ContactInfoWrapper> getContactDetailsMap() {
        return contactDetailsByJid;
    }

    public void searchAccount(SearchAccount account) {
        rosterNotifier.cacheSearchAccount(account);
    }

    /**
     * The context must be set on this listener through setContext before the request it serves
     * completes.
     */
    public FullRosterSuccessListener getFullRosterSuccessListener() {

        return rosterReloadListener;
    }

    public UserLogErrorListener getFullRosterErrorListener() {

        return fullRosterErrorListener;
    }

    public UserLogProfileListener getUserLogListener() {

        return userLogListener;
    }


    /**
     * Rebuilds both views. Non-blocked roster entries and address-book contacts go into
     * sortedContacts, the pending-requests group is shown or hidden by the invitation count, the
     * list is sorted by group, and the result is copied into visibleContacts and sorted by name.
     */
    public void refreshSortedContacts() {

        Log.v("ContactManager", "ContactManager updateSortedContacts started");

        synchronized (rosterLock) {
            sortedContacts.clear();
            sortedContacts.addAll(getNonBlockedContacts());
            if (addressBookContacts != null) {
                sortedContacts.addAll(addressBookContacts.getContacts());
            }

            if (AppContainer.getInstance().getSubscriptionManager().getInvitations() != null) {

                if (AppContainer.getInstance().getSubscriptionManager().getInvitationCount() > 0) {

                    // groupNames is locked here while rosterLock is held, the same order
                    // upsertRosterItem uses.
                    addPendingRequestsGroup();
                } else {

                    removePendingRequestsGroup();
                }
            }

        }

        sortRosterByGroup();

        synchronized (rosterLock) {
            visibleContacts.clear();
            visibleContacts.addAll(sortedContacts);
        }
        sortMainContacts();
        Log.v("ContactManager", "ContactManager updateSortedContacts finished for " + sortedContacts.size() + " contacts");
    }

    /**
     * Entries without a roster item are skipped along with blocked ones. Callers hold rosterLock.
     */
    private List<ContactEntry> getNonBlockedContacts() {
        List<ContactEntry> nonBlocked = new ArrayList<>();
        for (ContactEntry entry : rosterItems.values()) {
            if (entry.getRosterItem() != null && !isBlocked(entry.getRosterItem().getJid().getBareJid())) {
                nonBlocked.add(entry);
            }
        }
        return nonBlocked;
    }

    public void updateBlockedList(Context c, ArrayList<IPrivacyListItem> itemsList, boolean append) {
        final Context context = c;
        // Without append, the set starts empty and the list is the whole truth. With append, the
        // items are applied on top of the current set.
        if (!append) {
            blockedJids.clear();
        }
        for (int j = 0; j < itemsList.size(); j++) {
            IPrivacyListItem privacyListItem = itemsList.get(j);
            String jidBlocked = privacyListItem.ItemValue();

            // An ALLOW item removes the jid and its stored row, and a DENY item adds the jid.
            // Other actions are ignored. Example: set {a}, append, items [ALLOW a, DENY b]: the
            // result is {b}, the row for a is deleted, and b's row is saved below.
            if (privacyListItem.ItemAction().equals(PRIVACY_ITEM_ACTION.PRIVACY_ACTION_ALLOW)) {
                blockedJids.remove(jidBlocked);
                AppStorage.getInstance().getItemStore2().remove(toBlockedRow(jidBlocked));
            } else if (privacyListItem.ItemAction().equals(PRIVACY_ITEM_ACTION.PRIVACY_ACTION_DENY)) {
                blockedJids.add(jidBlocked);
            }
        }
        // Saves a row for every jid currently in the set, not only the new ones, then announces
        // the change.
        AppStorage.getInstance().getItemStore2().saveAllAsync(toBlockedRows(blockedJids), null, null);
        context.sendBroadcast(new Intent("com.velvevel.talk.android.BLOCKED_LIST_CHANGED"));
    }

    public class UserLogProfileListener extends ResponseTask<UserLogEventsByTypeResponse> {

        private Context context;

        public void setContext(Context c) {

            this.context = c;
        }

        /**
         * Keeps only PROFILE events that carry a profile and maps them. The mapped batch replaces
         * profiles and sets profilesLoaded even when it is empty. Only a non-empty batch is stored
         * and, when the roster is ready, attached with every roster profile marked full.
         */
        @Override
        public void run() {
            if (response != null && response.getData() != null) {

                List<UserLogEventUserProfile> eventUserProfiles = AppUtils.filterInstances(response.getEventsByType(UserLogEventType.PROFILE),
                        UserLogEventUserProfile.class);

                List<WoowUserProfile> userProfileList = new ArrayList<>();

                for (UserLogEventUserProfile userLogEventProfile : eventUserProfiles) {

                    if (userLogEventProfile.getLogDetailUserProfile() == null ||
                            userLogEventProfile.getLogDetailUserProfile().getUserProfile() == null) {

                        continue;
                    }

                    userProfileList.add(WoowProfileMapper.toWoowProfile(userLogEventProfile.getLogDetailUserProfile().getUserProfile()));
                }
                profiles = userProfileList;
                profilesLoaded = true;
                if (profiles.size() > 0) {
                    // Lowers the priority of the thread running this task for the rest of its
                    // work, including the store write and the attach.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                    AppStorage.getInstance().getUserProfileStore().saveUserProfilesNow(WoowProfileMapper.toFullProfileEntities(profiles));
                    synchronized (profilesLock) {
                        if (rosterReady) {
                            refreshFullProfiles(context, true);
                        }
                    }
                }
            }
        }
    }

    private class ProfilesFetchListener extends ResponseTask<WoowProfilesResponse> {

        private Context context;

        private Set<String> contacts;

        public ProfilesFetchListener(Context context, Set<String> contacts) {

            this.context = context;

            this.contacts = contacts;
        }

        /**
         * A null or empty response changes nothing. Otherwise each profile with a username is
         * attached to its roster entry or invitation. Unlike refreshFullProfiles, unmatched
         * profiles are not put into the profile cache. All of them are still stored as full
         * profiles, then the views are rebuilt and ROSTER_CHANGED is sent.
         */
        @Override
        public void run() {

            if (response == null || response.getData() == null || response.getData().isEmpty()) {

                return;
            }

            // The raw cast reads the response data as WoowUserProfile objects.
            List<WoowUserProfile> profiles = (List) response.getData();
            if (profiles != null) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                synchronized (rosterLock) {
                    for (int j = 0; j < profiles.size(); j++) {
                        WoowUserProfile woowProfile = profiles.get(j);
                        if(!TextUtils.isEmpty(woowProfile.getUsernameWithDomain())) {
                            updateProfile(woowProfile);
                            AppContainer.getInstance().getDisplayItemCache().clearItemsContaining(woowProfile.getUsernameWithDomain());
                        }
                    }
                    AppStorage.getInstance().getUserProfileStore().saveUserProfilesNow(WoowProfileMapper.toFullProfileEntities(profiles));
                }
                refreshSortedContacts();
                context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
            }
        }
    }

    /**
     * A null or empty set sends nothing. ProfilesFetchListener attaches the results. Both the
     * success and the failure callbacks clear pendingUsernames, which can be the same set object
     * that was passed in.
     */
    public void requestRosterProfiles(Context c, Set<String> rosterContacts) {
        if (rosterContacts == null || rosterContacts.isEmpty()) {
            return;
        }
        final Context out = c;
        final List<ResponseTask<WoowProfilesResponse>> tasks = new ArrayList<>();
        tasks.add(new ProfilesFetchListener(out, rosterContacts));
        AppContainer.getInstance().getWsManager().requestUserProfiles(
                rosterContacts,
                response -> onRosterSyncDone(response),
                (error, message) -> onRosterSyncFailed(error, message),
                tasks
        );
    }

    private class UserProfilesListener extends ResponseTask<ProfilesWithTimestampResponse> {

        @Override
        public void run() {
            // Replaces profiles and sets profilesLoaded from the full-roster response, then
            // attaches them without marking roster profiles full if the roster is already ready. A
            // response with no data leaves both fields as they were.
            if (response != null && response.getData() != null) {

                profiles = (List) response.getData();
                profilesLoaded = true;
                if (profiles != null) {

                    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                    // An empty roster (a new account's) maps to no entities: nothing to save.
                    if (!profiles.isEmpty()) AppStorage.getInstance().getUserProfileStore().saveUserProfilesNow(WoowProfileMapper.toFullProfileEntities(profiles));

                    synchronized (profilesLock) {

                        if (rosterReady) {

                            refreshFullProfiles(null, false);
                        }
                    }
                }
            }
        }
    }

    public class UserLogErrorListener implements ErrorResponseCallback<EmptyResponse> {

        private Context context;

        public void setContext(Context c) {

            this.context = c;
        }

        /**
         * On status code 422, the whole profile fetch is restarted and the conversations are
         * cleared and reloaded. For every other error, the pending usernames are requested one by
         * one. context must be set, since the log line reads its class.
         */
        @Override
                public void onErrorResponse(EmptyResponse error, String errMessage) {

            rosterNotifier.refreshPendingRequests(context, false);

            needsFullRoster = false;

            if (error != null && error.getStatusCode() == 422) {

                requestUserLogProfiles(context);

                AppContainer.getInstance().getConversationManager().clearConversations();

                AppContainer.getInstance().getConversationManager().refreshPreferences();
            } else {

                requestRosterProfiles(context, pendingUsernames);
            }

            AppLogger.verbose(context.getClass().getSimpleName(), "Error code returned for GetUserLogRequest (ContactManager): " + (error == null ? " no status code " : (error.getStatusCode() + " - " + error.getMessage())));
        }
    }

    public class FullRosterSuccessListener implements ResponseHandler<UserLogEventsByTypeResponse> {

        private Context context;

        public void setContext(Context c) {

            this.context = c;
        }

        /**
         * Resolves the pending profile lookups as successful, clears the full-roster need, and
         * empties the pending usernames now that the full response covers them.
         */
        @Override
        public void handleResponse(UserLogEventsByTypeResponse userLogResponse) {

            rosterNotifier.refreshPendingRequests(context, true);

            needsFullRoster = false;

            if (pendingUsernames != null) {
                pendingUsernames.clear();
            }
        }
    }

    /**
     * The same steps as FullRosterSuccessListener. In addition, the ws manager is told by name
     * that the full-roster request has completed.
     */
    private void onFullRosterLoaded(Context context, UserProfilesWithHeadersResponse response) {
        rosterNotifier.refreshPendingRequests(context, true);
        needsFullRoster = false;
        if (pendingUsernames != null) {
            pendingUsernames.clear();
        }
        AppContainer.getInstance().getWsManager().onRequestCompleted("AccountGetFullRosterRequest");
    }

    /**
     * Drops the queued requests, fails the pending profile lookups, then falls back to per-user
     * requests for the usernames still pending.
     */
    private void onFullRosterRequestFailed(Context context, EmptyResponse error, String errorMessage) {
        AppContainer.getInstance().getWsManager().clearPendingRequests();
        rosterNotifier.refreshPendingRequests(context, false);
        needsFullRoster = false;
        requestRosterProfiles(context, pendingUsernames);
    }

    private void onRosterSyncDone(UserProfilesResponse response) {
        if (pendingUsernames != null) {
            pendingUsernames.clear();
        }
    }

    private void onRosterSyncFailed(EmptyResponse error, String errorMessage) {
        if (pendingUsernames != null) {
            pendingUsernames.clear();
        }
    }

    /**
     * A null or empty id is ignored. Otherwise every detail row stored under that contact id is
     * removed.
     */
    public void deleteContactDetails(String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return;
        }
        AppStorage.getInstance().getContactStore().removeByType(contactId);
    }

    /**
     * Removes the address-book detail rows. clearAllContactDetails below removes the roster detail
     * rows instead.
     */
    private void clearContactDetails() {
        AppStorage.getInstance().getContactStore().clearAdb();
    }

    private void clearAllContactDetails() {
        AppStorage.getInstance().getContactStore().clearRoster();
    }

    private Map<String, ContactInfoWrapper> readContactDetails() {
        return ContactDetailsMapper.toContactMap(AppStorage.getInstance().getContactStore().getRoster());
    }

    /**
     * Clears before saving, so an empty list leaves no address-book detail rows at all.
     */
    public void replaceTelephoneContactDetails(ContactList addressBookContactList) {
        clearContactDetails();
        saveTelephoneContactDetails(addressBookContactList.getContacts());
    }

    public void replaceContactDetails(Map<String, ContactInfoWrapper> addressBookContacts) {
        clearAllContactDetails();
        saveContactDetails(addressBookContacts);
    }

    /**
     * Rows are keyed by each wrapper's bare jid and written in one saveAll. A null or empty map
     * writes nothing.
     */
    private void saveContactDetails(Map<String, ContactInfoWrapper> contactDetails) {
        if (contactDetails == null || contactDetails.size() == 0) {
            return;
        }
        List<ContactDetail> details = new ArrayList<>();
        for (ContactInfoWrapper contactInfo : contactDetails.values()) {
            details.addAll(ContactDetailsMapper.toContactDetailsEntities(contactInfo.getJid().getBareJid(), contactInfo.getContactInfo()));
        }
        if (!details.isEmpty()) {
            AppStorage.getInstance().getContactStore().saveAll(details);
        }
    }

    /**
     * The map reference is swapped first, then each roster entry that has details refreshes its
     * display string. Roster entries must already be in the map, which loadRosterFromCache ensures
     * by calling this after filling it.
     */
    private void applyContactDetails() {
        Map<String, ContactInfoWrapper> contactDetails = readContactDetails();
        contactDetailsByJid = contactDetails;
        synchronized (rosterLock) {
            for (String jid : contactDetails.keySet()) {
                ContactEntry entry = rosterItems.get(jid);
                if (entry != null) {
                    entry.updateStringToShow();
                }
            }
        }
    }

    public void removeTelephoneContact(Context c, IAddressBookItem contact) {
        final Context in = c;
        AddressBookContact adbTmp = null;
        // The loop does not break, so when several contacts share the id, the last one is removed.
        for (AddressBookContact addressBookContact : addressBookContacts.getContacts()) {
            if (addressBookContact.getId() != null && addressBookContact.getId().equals(contact.Id())) {
                adbTmp = addressBookContact;
            }
        }
        if (adbTmp != null) {
            addressBookContacts.getContacts().remove(adbTmp);
            final AddressBookContact addressBookContact = adbTmp;
            // The contact leaves memory at once. Its stored details are deleted and ROSTER_CHANGED
            // is sent only after the record delete succeeds.
            AppStorage.getInstance().getRecordStore().deleteRecordAsync(IdentifierMapper.toStoredIdentifier(adbTmp), new GenericEntity<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    deleteContactDetails(addressBookContact.getId());
                    in.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
                }
            }, null);
        }
        // Checked even when no contact matched, so an already empty address book also drops the
        // telephone group.
        if (addressBookContacts.getContacts().size() == 0) {
            synchronized (groupNames) {
                groupNames.remove(GROUP_TELEPHONE_CONTACTS);
            }
        }
    }

    /**
     * As with unblockContact, the local set and the stored row change only after the server
     * confirms the block.
     */
    public boolean addToBlockedList(String jiString) {
        boolean wasBanned = AppContainer.getInstance().getRepositoryManager().updatePrivacyBlock(jiString, true);
        if (wasBanned) {
            getBlockedJids().add(jiString);
            AppStorage.getInstance().getItemStore2().saveAsync(toBlockedRow(jiString), null, null);
        }
        return wasBanned;
    }

    public void loadRosterFromCache(Context context) {

        long timestampLoadRosterInit = System.currentTimeMillis();
        Log.v("ContactManager", "ContactManager loadRosterFromCache started: " + (System.currentTimeMillis() - timestampLoadRosterInit) + "milliseconds");

        List<RosterItem> cachedRosterItems = RosterMapper.toRosterItems(AppStorage.getInstance().getMessageStore().getAll());

        // Local copy of the current group names, so the loop can merge into it without holding the
        // groupNames monitor.
        List<String> groupNames = new ArrayList<>();

        synchronized (this.groupNames) {
            groupNames.addAll(this.groupNames);
        }

        List<String> rosterGroupNames = new ArrayList<>();
        rosterGroupNames.add(GROUP_FAVORITES);
        rosterGroupNames.add("");

        synchronized (rosterLock) {
            for (RosterItem rosterItem : cachedRosterItems) {
                // A cached group name is collected only when neither the copy nor the collected
                // list already holds it, ignoring case.
                if (isMissingIgnoreCase(groupNames, rosterItem.getGroupName())
                        && isMissingIgnoreCase(rosterGroupNames, rosterItem.getGroupName())) {
                    rosterGroupNames.add(rosterItem.getGroupName());
                }

                // While the copy stays empty, the field is pointed at rosterGroupNames itself, so
                // names collected later show up in the field directly. Otherwise the collected
                // names are merged into the copy, which is merged back into the field after the
                // loop.
                if (groupNames.size() == 0) {
                    setGroupNames(rosterGroupNames);
                } else {
                    mergeGroupNames(groupNames, rosterGroupNames);
                }

                ContactEntry rosterContact = new ContactEntry(rosterItem);
                rosterItems.put(rosterItem.getJid().getBareJid(), rosterContact);

            }
        }

        synchronized (this.groupNames) {
            mergeGroupNames(this.groupNames, groupNames);
        }
        Log.v("ContactManager", "ContactManager loadRosterFromCache after roster: " + (System.currentTimeMillis() - timestampLoadRosterInit) + "milliseconds");

        // Order matters: contact details need the roster entries in the map, and profiles and
        // blocked jids are then applied before the views are rebuilt.
        applyContactDetails();
        Log.v("ContactManager", "ContactManager loadRosterFromCache after contact details: " + (System.currentTimeMillis() - timestampLoadRosterInit) + "milliseconds");

        loadTelephoneContacts();
        Log.v("ContactManager", "ContactManager loadRosterFromCache after adb: " + (System.currentTimeMillis() - timestampLoadRosterInit) + "milliseconds");

        loadUserProfiles();

        Log.v("ContactManager", "ContactManager loadRosterFromCache after profiles: " + (System.currentTimeMillis() - timestampLoadRosterInit) + "milliseconds");

        loadBlockedContacts();

        Log.v("ContactManager", "ContactManager loadRosterFromCache after blockedContacts: " + (System.currentTimeMillis() - timestampLoadRosterInit) + "milliseconds");

        final int len = cachedRosterItems.size();

        // For every cached jid, stale display items and the profile cached outside the roster are
        // dropped, so lookups read the entry's profile instead.
        for (int j = 0; j < len; j++) {

            RosterItem rosterItem = cachedRosterItems.get(j);

            AppContainer.getInstance().getDisplayItemCache().clearItemsContaining(rosterItem.getJid().getBareJid());

            rosterNotifier.removeProfile(rosterItem.getJid().getBareJid());
        }

        refreshSortedContacts();
        Log.v("ContactManager", "ContactManager loadRosterFromCache after sort: " + (System.currentTimeMillis() - timestampLoadRosterInit) + "milliseconds");

        rosterLoadedFromCache = true;

        // Marks the roster ready only when initRosterFromStorage has already run. If it runs
        // later, it sets rosterReady from rosterLoadedFromCache instead.
        if (!rosterReady && cacheLoaded) {

            rosterReady = true;
        }
    }

    /**
     * Called before a full-roster request. Profiles already loaded are forgotten, so
     * onRosterUpdate waits for the new batch. forceFull later marks every roster profile full when
     * they are attached.
     */
    public void resetRosterState(boolean forceFull) {
        needsFullRoster = true;
        forceFullLoad = forceFull;
        profilesLoaded = false;
    }

    /**
     * Adds the item's group name when it is new, ignoring case. A new jid gets a fresh stored item
     * with no status, saved at once or appended to storedItems for a batch insert. A known jid
     * gets a new item that keeps the previous status, updated at once or appended to
     * itemsToPersist. Null lists mean write immediately. Callers hold rosterLock, and groupNames
     * is locked inside it.
     */
    private ContactEntry upsertRosterItem(IRosterItem item, List<RosterItem> storedItems, List<RosterItem> itemsToPersist) {
        RosterItem storedItem;
        ContactEntry rosterContact = rosterItems.get(item.Jid().BareJidStr());

        synchronized (groupNames) {
            if (isMissingIgnoreCase(groupNames, item.Group())) {
                groupNames.add(item.Group());
            }
        }

        if (rosterContact == null) {
            storedItem = new RosterItem(item, null);

            rosterContact = new ContactEntry(storedItem);

            rosterItems.put(item.Jid().BareJidStr(), rosterContact);

            if (storedItems == null) {
                saveRosterItem(rosterContact.getRosterItem());
            } else {
                storedItems.add(rosterContact.getRosterItem());
            }

        } else {
            storedItem = new RosterItem(item, rosterContact.getRosterItem().getStatus());
            rosterContact.setRosterItem(storedItem);
            if (itemsToPersist == null) {
                saveRosterEntry(rosterContact);
            } else {
                itemsToPersist.add(rosterContact.getRosterItem());
            }
        }
        return rosterContact;
    }

    public void onRosterItemChanged(Context context, IRosterItem item) {
        synchronized (rosterLock) {
            // Anything but REMOVE is an add or update, written to storage at once. REMOVE deletes
            // the conversation data, the map entry and the stored row.
            if (item.SubscriptionState() != ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_REMOVE) {
                ContactEntry existingContact = rosterItems.get(item.Jid().BareJidStr());
                RosterItem previousItem;
                if (existingContact != null) {
                    previousItem = existingContact.getRosterItem();
                } else {
                    previousItem = null;
                }
                RosterItem updatedItem = upsertRosterItem(item, null, null).getRosterItem();
                // Profiles are only refreshed when the contact is new or its group did not change.
                if (previousItem == null || TextUtils.isEmpty(previousItem.getGroupName()) && TextUtils.isEmpty(updatedItem.getGroupName())
                        || !TextUtils.isEmpty(previousItem.getGroupName()) && previousItem.getGroupName().equals(updatedItem.getGroupName())) {
                    Set<String> jids = new HashSet<>();
                    jids.add(item.Jid().BareJidStr());
                    requestRosterProfiles(context, jids);
                    context.sendBroadcast(new Intent("com.velvevel.talk.android.REQUEST_PRESENCE"));
                }
            } else {
                AppContainer.getInstance().getConversationManager().removeConversationData(context, item.Jid().BareJidStr());
                rosterItems.remove(item.Jid().BareJidStr());
                AppStorage.getInstance().getMessageStore().deleteById(item.Jid().BareJidStr());
            }
        }
        // Rebuilds the views after the lock is released, for removals as well as updates.
        refreshSortedContacts();
    }

    /**
     * Inserts all new roster rows in one call. A null or empty list writes nothing.
     */
    private void saveRosterItems(List<RosterItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        List<AssortedSetting> storedItems = RosterMapper.toStoredRosterItems(items);
        AppStorage.getInstance().getMessageStore().insertAll(storedItems);
    }

    private void saveRosterItem(RosterItem rosterItem) {
        if (rosterItem != null) {
            AssortedSetting stored = RosterMapper.toStoredRosterItem(rosterItem);
            AppStorage.getInstance().getMessageStore().insert(stored);
        }
    }

    /**
     * Updates the stored row whose key is the item's bare jid. The row must already exist; new
     * items go through saveRosterItem instead.
     */
    void persistRosterItem(RosterItem rosterItem) {
        String jid = rosterItem.getJid().getBareJid();
        AssortedSetting stored = RosterMapper.toStoredRosterItem(rosterItem);
        AppStorage.getInstance().getMessageStore().update(stored, jid);
    }

    public void saveRosterEntry(ContactEntry rosterContact) {
        if (rosterContact != null && rosterContact.getRosterItem() != null) {
            persistRosterItem(rosterContact.getRosterItem());
        }
    }

    /**
     * One update per item, in list order. A null or empty list does nothing.
     */
    public void persistRosterItems(List<RosterItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (RosterItem item : items) {
            persistRosterItem(item);
        }
    }

    @Override
    public void onCreateView() {}

    @Override
    public void onRestoreState() {}

    @Override
    public void onSaveState() {}

    @Override
    public void onDestroyView() {
        // Every holder is detached, including those whose observer already detached itself, and
        // the list is cleared so nothing holds the observers afterwards.
        for (LiveDataObserverHolder<ListResult> listLiveData : pendingRequests) {

            listLiveData.detach();
        }

        pendingRequests.clear();
    }
}
