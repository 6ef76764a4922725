/*
 * Models one chat conversation, one-to-one or group. It keeps the id, type, topic, owner, other
 * members and joined flag in step with server summaries, and sends membership changes, leaving and
 * renaming through the talk API. updateFromJabber takes type and topic from a summary, rebuilds
 * members through updateParticipants when forced or when none are known, stores the conversation
 * via the mapper and notifies listeners. The member set is also the lock for reads and rebuilds of
 * members. Transient listener lists serve chat screens, which get chat events from live repository
 * data and from stored history.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IConversationRenameNotification;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.StateListener;
import com.velvevel.talk.pojos.mappers.ConversationMapper;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serializable, but the chat-screen members further down are transient, so a serialized copy
 * leaves them out.
 */
public class Conversation implements Serializable {

    /** Conversation.AccessState: the ConversationAccessState constants. */
    public interface AccessState {
        ConversationAccessState CAN_WRITE = ConversationAccessState.CAN_WRITE;
        ConversationAccessState NOT_ADDED = ConversationAccessState.NOT_ADDED;
        ConversationAccessState PENDING = ConversationAccessState.PENDING;
        ConversationAccessState BLOCKED = ConversationAccessState.BLOCKED;
        ConversationAccessState LEFT_GC = ConversationAccessState.LEFT_GC;
        ConversationAccessState ROSTER_ITEM_NULL = ConversationAccessState.ROSTER_ITEM_NULL;
        ConversationAccessState ROSTER_NOT_READY = ConversationAccessState.ROSTER_NOT_READY;
    }

    /**
     * Result of getAccessState. Only CAN_WRITE lets isLocked return false, so every other constant
     * locks the conversation, ROSTER_NOT_READY included. Implementing AccessState gives each
     * constant the same aliases that interface declares.
     */
    public enum ConversationAccessState implements AccessState {
        CAN_WRITE,
        NOT_ADDED,
        PENDING,
        BLOCKED,
        LEFT_GC,
        ROSTER_ITEM_NULL,
        ROSTER_NOT_READY,

    }

    /**
     * SIMPLE is a one-to-one chat and CONFERENCE a group. The value first comes from typeFromId
     * and is later replaced by the type in the summary.
     */
    public enum ConversationType {
        SIMPLE,
        CONFERENCE
    }

    private String topic;
    private String conversationId;
    private String ownerID;
    /**
     * Ids of the other members; updateParticipants leaves the current user's own id out. The set
     * object is also the lock for every synchronized block on members, so code that reads or
     * rebuilds it should hold that lock.
     */
    private Set<String> participants;
    private ConversationType conversationType;
    /**
     * Only consulted for conferences; isCurrentUserJoined returns true for one-to-one chats
     * whatever this holds.
     */
    private boolean isCurrentUserInConversation;
    /**
     * Set once updateFromJabber has applied a server summary, and reset by clearState.
     */
    private boolean isUpdatedFromJabber;
    /**
     * StateListener callbacks stand for conversation events here: onStart when
     * notifyParticipantsChanged runs, onPause after notifyListeners, onResume when the id changes,
     * and onStop when the current user becomes a member. A listener added twice is called twice.
     */
    private List<StateListener> conversationlisteners;

    public Conversation(String conversationId) {
        this.conversationId = conversationId;
        // Backed by a LinkedHashMap so members keep the order in which they were added, which is
        // the order of the summary's participant list.
        this.participants = Collections.newSetFromMap(new LinkedHashMap<String, Boolean>());
        // The type guessed from the id holds until a server summary supplies its own.
        initConversationType(conversationId);
        this.isCurrentUserInConversation = false;
        this.conversationlisteners = new ArrayList<>();
    }

    public Conversation(ConversationSummary summary) {
        this(summary.getJid());

        // Members are always rebuilt from the summary here, and the app-wide change broadcast is
        // sent.
        this.updateFromJabber(summary, true, true);
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * For a one-to-one chat it returns the contact's display name. Without a contact it normalizes
     * the id to a number and formats it when it passes the phone-number check, or else returns the
     * normalized text as is. For a group it tries the contact details' display name, then a
     * non-empty topic, then the default group name string.
     */
    public String getDisplayName(Context context) {
        if (conversationType == ConversationType.SIMPLE) {

            // get() yields whatever the contact lookup holds now, which can be null before
            // contacts are loaded; that case falls through to the number branch.
            Participant participant = AppContainer.getInstance().getContactManager().getUserContact(conversationId).get();
            if (participant != null) {
                return participant.getNameToShow();
            } else {
                String number = WoowJid.normalizeNumber(conversationId);

                //Validate if it is a number.
                PhoneNumberInfo numberInfo = new PhoneNumberInfo(number);

                if (numberInfo.isValidNumberLegacy(context)) {
                    return UiUtils.formatDisplayNumber(number, false);
                } else {
                    //not a number
                    return number;
                }
            }
        }

        // Only conferences reach this point, so the contact details are looked up for the group
        // id.
        ContactInfoWrapper contactInfo = getConversationInfo();

        if (contactInfo != null && contactInfo.getContactInfo().getDisplayName() != null) {
            return contactInfo.getContactInfo().getDisplayName();
        }

        if (topic != null && topic.length() > 0) return topic;

        return context.getString(R.string.search_conversations_default_group_name);
    }

    public String getOwnerID() {
        return ownerID;
    }

    public Set<String> getParticipants() {
        return participants;
    }

    /**
     * Groups look up contacts for the member set, and one-to-one chats for the single conversation
     * id. The call returns at once with what the lookup has. If the lookup is still running, a
     * callback runs notifyListeners with the broadcast when it finishes, so screens read the list
     * again.
     */
    public List<Participant> getParticipantContacts() {
        Deferred<List<Participant>> deferred;
        if (getConversationType() == ConversationType.CONFERENCE) {
            // The lock is held only while the set is handed to the contact manager.
            synchronized (participants) {
                deferred = AppContainer.getInstance().getContactManager().getUserContacts(this.participants, true);
            }
        } else {
            Set<String> ids = new HashSet<>();
            ids.add(conversationId);
            deferred = AppContainer.getInstance().getContactManager().getUserContacts(ids, true);
        }

        // This local list shadows the member field.
        List<Participant> participants = deferred.get();

        if (!deferred.isDone()) {
            deferred.setCallback(new Callback2<List<Participant>>() {
                @Override
                public void accept(List<Participant> result) {
                    notifyListeners(true);
                }
            });
        }

        return participants;
    }

    public int getParticipantCount() {
        synchronized (participants) {
            return participants.size();
        }
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Checks run in a fixed order and the first match wins. A one-to-one chat is judged by the
     * roster entry of its one contact. No entry gives NOT_ADDED once contacts are loaded and
     * ROSTER_NOT_READY before that. A pending entry gives PENDING, and a subscription other than
     * both ways gives NOT_ADDED. A two-way contact in the blocked list gives BLOCKED, and any
     * other two-way contact gives CAN_WRITE. An entry without a roster item gives
     * ROSTER_ITEM_NULL. A group is LEFT_GC unless the user is joined.
     */
    public ConversationAccessState getAccessState() {
        // Comes before every other check, so even a blocked or left conversation reports
        // ROSTER_NOT_READY while the roster loads.
        if (AppContainer.getInstance().getContactManager().isRosterReady() == false) {
            return ConversationAccessState.ROSTER_NOT_READY;
        }

        //Simple Conversation.
        if (this.getConversationType() == ConversationType.SIMPLE) {
            Map<String, ContactEntry> entries = AppContainer.getInstance().getContactManager().getRosterItems();

            // getParticipantContacts may start a lookup that later calls notifyListeners, so
            // listeners can be told again once the contact arrives.
            Participant participant = getParticipantContacts().get(0);

            ContactEntry myRosterContact = null;

            if (participant != null) {
                myRosterContact = entries.get(participant.getId());
            }

            if (myRosterContact == null) {
                if (AppContainer.getInstance().getContactManager().isLoaded()) {
                    return ConversationAccessState.NOT_ADDED;
                }

                return ConversationAccessState.ROSTER_NOT_READY;
            } else {
                if (myRosterContact.isPending()) {
                    return ConversationAccessState.PENDING;
                } else if (myRosterContact.getRosterItem() != null) {

                    if (myRosterContact.getRosterItem().getSubscriptionState() != ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH) {
                        return ConversationAccessState.NOT_ADDED;
                    } else {
                        if (AppContainer.getInstance().getContactManager().getBlockedJids().contains(myRosterContact.getId())) {
                            return ConversationAccessState.BLOCKED;
                        }

                        return ConversationAccessState.CAN_WRITE;
                    }
                } else {
                    return ConversationAccessState.ROSTER_ITEM_NULL;
                }
            }
        } else {

            if (isCurrentUserJoined() == false) {
                return ConversationAccessState.LEFT_GC;
            }

            return ConversationAccessState.CAN_WRITE;
        }
    }


    public void addListener(final StateListener stateListener) {
        this.conversationlisteners.add(stateListener);
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public void setParticipants(Set<String> participants) {
        this.participants = participants;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setCurrentUserInConversation(boolean currentUserInConversation) {
        isCurrentUserInConversation = currentUserInConversation;
    }

    /**
     * Tells every StateListener through onStart, synchronously on the calling thread.
     */
    public void notifyParticipantsChanged() {
        for (StateListener listener : conversationlisteners) {
            listener.onStart();
        }
    }

    /*
     * Simple Conversations: Always in conversation state. Group Conversations: Current User participant
     * */
    public boolean isCurrentUserJoined() {
        if (conversationType == ConversationType.SIMPLE) {
            return true;
        } else {
            return this.isCurrentUserInConversation;
        }
    }

    public boolean isConference() {
        return conversationType == ConversationType.CONFERENCE;
    }

    /**
     * Only group conversations open a details screen from the chat menu, so one-to-one chats
     * skip the tooltip that points at it.
     */
    public boolean shouldSkipDetailsTooltip() {
        return conversationType == ConversationType.SIMPLE;
    }

    /**
     * True when the normalized id is a plus sign followed only by digits; matches() tests the
     * whole string. So +34600 passes, while 34600 and +34 600 do not.
     */
    public boolean isPhoneNumber() {
        String number = WoowJid.normalizeNumber(conversationId);

        //Validate if it is a number.
        return number.matches("(\\+)(\\d+)");
    }

    /**
     * Asks the server to drop the current user from this conversation, and does so only when the
     * talk API exists and the session is logged in; otherwise nothing happens. No field changes
     * here, so the joined flag stays until updateParticipants, setCurrentUserInConversation or
     * clearState changes it. A TalkException from reading the account is printed and swallowed.
     */
    public void leaveConversation() {
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        try {
            if (talk != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                ArrayList<IParticipant> list = new ArrayList<IParticipant>();
                // The user is named by the full username with domain, the same form that
                // updateParticipants compares against.
                list.add(talk.GetFactory().CreateIParticipant(AppContainer.getInstance().getUserSession().getAccount().getUsernameWithDomain()));

                IJid jid = talk.GetFactory().CreateIJid(conversationId);

                IConversationParticipantsChangeNotification notification = talk.GetFactory().CreateIConversationParticipantsChangeNotification(jid, list);
                talk.RemoveConversationParticipant(notification);

                // clean resources
                releaseAddParticipantResources(notification, jid, list);
            }

        } catch (TalkException e) {
            e.printStackTrace();
        }

    }

    /**
     * Update the participants
     */
    public void syncParticipants(List<Participant> participants) {

        Set<String> updatedIds = new HashSet<>();
        for (Participant participant : participants) {
            String id = participant.getId().toLowerCase();
            updatedIds.add(id);
        }

        // The lock is held across both server calls so the computed difference and the requests
        // see the same set.
        synchronized (this.participants) {
            //Participants to remove.
            Set<String> participantsToRemove = new HashSet<>(this.participants);
            participantsToRemove.removeAll(updatedIds);

            //Participants to add.
            Set<String> participantsToAdd = new HashSet<>(updatedIds);
            participantsToAdd.removeAll(this.participants);

            //remove participants from Conversation.
            this.removeParticipants(participantsToRemove);

            //Add new ones to the Conversation.
            this.addParticipants(participantsToAdd);
        }
    }

    /**
     * Add participant to current Conversation
     */
    public void addParticipants(Set<String> participantsToAdd) {
        // A null or empty set does nothing. All ids go out in one notification, and nothing is
        // sent when the talk API is missing or the session is not logged in. The local member set
        // is not changed.
        if (participantsToAdd == null || participantsToAdd.size() <= 0) return;

        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        if (talk != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            ArrayList<IParticipant> list = new ArrayList<IParticipant>();

            for (String participant : participantsToAdd) {
                list.add(talk.GetFactory().CreateIParticipant(participant));
            }

            IJid jid = talk.GetFactory().CreateIJid(conversationId);

            IConversationParticipantsChangeNotification notification = talk.GetFactory().CreateIConversationParticipantsChangeNotification(jid, list);
            talk.AddConversationParticipant(notification, null);

            // clean resources
            releaseAddParticipantResources(notification, jid, list);
        }
    }

    /**
     * Releases the jid, then each non-null participant, then the notification; any argument may be
     * null. Used after both adding and removing members.
     */
    public static void releaseAddParticipantResources(IConversationParticipantsChangeNotification notification, IJid jid, ArrayList<IParticipant> list) {
        // clean resources
        if (jid != null) jid.Release();
        if (list != null) {
            for (IParticipant participant : list) {
                if (participant == null) continue;
                participant.Release();
            }
        }

        if (notification != null) notification.Release();
    }

    /**
     * The same release step for a rename: the jid first, then the notification, each skipped when
     * null.
     */
    public static void releaseRenameResources(IConversationRenameNotification notification, IJid jid) {
        // clean resources
        if (jid != null) jid.Release();
        if (notification != null) notification.Release();
    }

    /**
     * Removed participant from current Conversation
     */
    private void removeParticipants(Set<String> participantsToRemove) {
        // Works like addParticipants but for removal: null or empty input, a missing API or a
        // logged-out session sends nothing.
        if (participantsToRemove == null || participantsToRemove.size() <= 0) return;

        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        if (talk != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            ArrayList<IParticipant> list = new ArrayList<IParticipant>();

            //Create the list of IParticipant.
            for (String participant : participantsToRemove) {
                list.add(talk.GetFactory().CreateIParticipant(participant));
            }

            IJid jid = talk.GetFactory().CreateIJid(conversationId);

            IConversationParticipantsChangeNotification notification = talk.GetFactory().CreateIConversationParticipantsChangeNotification(jid, list);
            talk.RemoveConversationParticipant(notification);

            // clean resources
            releaseAddParticipantResources(notification, jid, list);
        }
    }

    /**
     * The local topic changes only when the request can be sent, so a call while logged out leaves
     * both the server and the local topic as they were.
     */
    public void renameConversation(String newTopic) {
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        if (talk != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {

            //Update the topic.
            this.topic = newTopic;

            IJid jid = talk.GetFactory().CreateIJid(conversationId);

            IConversationRenameNotification notification = talk.GetFactory().CreateIConversationRenameNotification(jid, topic);
            talk.RenameConversation(notification);

            releaseRenameResources(notification, jid);
        }
    }

    /**
     * Final because the constructor calls it, so a subclass cannot change what runs during
     * construction.
     */
    public final void initConversationType(String conversationId) {
        this.conversationType = Conversation.typeFromId(conversationId);
    }

    public void removeFromStorage() {
        AppContainer.getInstance().getConversationManager().removeConversation(getConversationId());
    }

    /**
     * Returns CONFERENCE when the id contains the group-chat host suffix and SIMPLE for anything
     * else; a null id throws NullPointerException.
     */
    public static ConversationType typeFromId(String conversationId) {
        return conversationId.contains("@conference.chat.example") ? ConversationType.CONFERENCE : ConversationType.SIMPLE;
    }

    public ContactInfoWrapper getConversationInfo() {
        return AppContainer.getInstance().getContactManager().getContactDetails(conversationId);
    }

    /**
     * Applies a server summary in a set order: the flag, the unread count, type and topic, members
     * when forced or when none are known yet, the listener notice, and for groups a store insert.
     * updateParticipants itself issues a store update, so a group whose members are rebuilt is
     * written twice.
     */
    public void updateFromJabber(ConversationSummary c, boolean forceParticipantSync, boolean notify) {
        this.isUpdatedFromJabber = true;

        //update the unreadCount value.
        AppContainer.getInstance().getActivityManager().updateUnreadCount(conversationId, (int) c.getUnreadCount());

        // From here on, the summary's type replaces the one guessed from the id.
        conversationType = c.getConversationType();
        topic = c.getName();

        if (forceParticipantSync) {
            updateParticipants(c);
        } else {
            int size;
            synchronized (participants) {
                size = participants.size();
            }
            // Without forcing, a known member list is kept: a set of three members stays as it is,
            // while an empty set is rebuilt from the summary.
            if (size == 0) {
                updateParticipants(c);
            }
        }

        // Runs before the group is stored. The broadcast goes out only when notify is true, but
        // the listener call always happens.
        notifyListeners(notify);

        //Only conferences are stored here.
        if (this.getConversationType() == ConversationType.CONFERENCE) {
            ConversationDetails conversationDetails;
            synchronized (participants) {
                // The mapper reads this object while the member set is locked, so the stored
                // member list is a consistent snapshot.
                conversationDetails = ConversationMapper.toConversationEntity(this);
            }
            AppStorage.getInstance().getConversationStore().insert(conversationDetails);
        }
    }

    public void removeListener(final StateListener listener) {
        this.conversationlisteners.remove(listener);
    }

    /**
     * The optional app-wide broadcast is sent at once on the calling thread. The onPause calls are
     * posted to the main looper, so they run later even when this is called on the main thread,
     * and they reach the listeners registered at that later time.
     */
    public void notifyListeners(boolean broadcast) {

        if (broadcast) {
            WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED"));
        }

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : conversationlisteners) {
                    listener.onPause();
                }
            }
        });
    }

    public boolean isUpdatedFromJabber() {
        return isUpdatedFromJabber;
    }

    /**
     * Forgets what is known about the conversation after it was deleted: participants, owner,
     * topic and the joined/synced flags. The id and listeners stay.
     */
    public void clearState() {
        // Listeners are not told about this reset.
        synchronized (participants) {
            participants.clear();
        }
        this.ownerID = null;
        this.topic = null;
        this.isCurrentUserInConversation = false;
        this.isUpdatedFromJabber = false;
    }

    /**
     * The type is left as it was; every StateListener gets onResume on the calling thread.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;

        for (StateListener listener : conversationlisteners) {
            listener.onResume();
        }

    }

    /**
     * Rebuilds the member set from the summary, adding each participant's jid except the current
     * user's, matched without regard to case against the username with domain. The owner becomes
     * the last participant with owner affiliation, and stays unchanged when none has it. Example:
     * me as member, a as owner and b give members {a, b}, owner a and joined true. Afterwards the
     * conversation is written to the store with update.
     */
    private void updateParticipants(ConversationSummary c) {
        boolean isCurrentUserInConversation = false;
        synchronized (participants) {
            participants.clear();
            for (com.velvevel.talk.pojos.webservice.Participant participant : c.getParticipants()) {
                String userId = participant.getJid();
                // The owner check runs before the own-account check, so the current user can be
                // the owner without being in the set.
                if (participant.getAffiliation() == MUC_STATUS_AFFILIATION.AFFILIATION_OWNER) {
                    ownerID = userId;
                }

                try {
                    if (userId.equalsIgnoreCase(AppContainer.getInstance().getUserSession().getAccount().getUsernameWithDomain())) {
                        isCurrentUserInConversation = true;
                        continue;
                    }

                    participants.add(userId);
                } catch (TalkException e) {
                    e.printStackTrace();
                }
            }
        }

        // user joined the conversation
        if (this.isCurrentUserInConversation == false && isCurrentUserInConversation == true) {
            // Fires only on the change from not joined to joined; leaving fires nothing here.
            for (StateListener listener : conversationlisteners) {
                listener.onStop();
            }
        }

        // Stored after the comparison so that the check above sees the previous value.
        this.isCurrentUserInConversation = isCurrentUserInConversation;

        ConversationDetails conversationDetails;
        synchronized (participants) {
            conversationDetails = ConversationMapper.toConversationEntity(this);
        }
        AppStorage.getInstance().getConversationStore().update(conversationDetails);
    }

    /**
     * True when the user can no longer write in the conversation.
     */
    public boolean isLocked() {
        return getAccessState() != ConversationAccessState.CAN_WRITE;
    }

    /** Whether the group's subject and icon can be edited: a group chat the user is in. */
    public boolean isEditable() {
        return isConference() && isCurrentUserJoined();
    }

    // ---- Members the legacy chat screens use ----

    private transient com.velvevel.talk.pojos.ws.chat.SeenEvent seenState;
    /**
     * Copy-on-write lists let the loops below iterate while listeners are added or removed, even
     * from inside a callback.
     */
    private final transient List<com.velvevel.talk.pojos.interfaces.ConversationEventsListener> eventsListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * The one observer shared by all events listeners; it is non-null exactly while it is
     * registered on the repository's live data.
     */
    private transient androidx.lifecycle.Observer<List<com.velvevel.talk.pojos.ws.chat.SelectableEvent>> onlineItems;
    private final transient List<com.velvevel.talk.pojos.interfaces.ConversationCallback> callbacks = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final transient List<com.velvevel.talk.pojos.common.ConversationListener> lifeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Who has seen the conversation's last events (null until a seen notification arrived). */
    public com.velvevel.talk.pojos.ws.chat.SeenEvent getSeenState() {
        return seenState;
    }

    /**
     * Every events listener hears of the new value on the calling thread, null included.
     */
    public void setSeenState(com.velvevel.talk.pojos.ws.chat.SeenEvent seenState) {
        this.seenState = seenState;
        for (com.velvevel.talk.pojos.interfaces.ConversationEventsListener listener : eventsListeners) {
            listener.onConversationInfoChanged(seenState);
        }
    }

    /**
     * A screen listens: the conversation's items as the server delivers them (the user's sent
     * items echoed too) follow to the listeners (onEventsFetched) while one listens; the last
     * delivery from before, which the live data hands each new observer, does not.
     */
    public void addListener(com.velvevel.talk.pojos.interfaces.ConversationEventsListener listener) {
        // Null and duplicates are ignored. The first listener registers the shared observer, and
        // later ones reuse it. LiveData requires observeForever on the main thread, so this
        // overload must be called there.
        if (listener != null && !eventsListeners.contains(listener)) eventsListeners.add(listener);
        if (listener != null && onlineItems == null) {
            androidx.lifecycle.LiveData<List<com.velvevel.talk.pojos.ws.chat.SelectableEvent>> online =
                    com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager.getInstance().getRepository().observeChatEntries(conversationId);
            // The value the live data holds now is remembered, because observeForever hands it
            // straight to the new observer, and the reference check below drops that one delivery.
            // Example: while the live data holds list L, the observer first receives L and skips
            // it; a later list M is converted and passed on with all three flags false.
            List<com.velvevel.talk.pojos.ws.chat.SelectableEvent> before = online.getValue();
            onlineItems = items -> {
                if (items == before) {
                    return;
                }
                List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> events = new ArrayList<>();
                for (com.velvevel.talk.pojos.ws.chat.SelectableEvent item : items) {
                    events.add(item.getEvent());
                }
                for (com.velvevel.talk.pojos.interfaces.ConversationEventsListener each : eventsListeners) {
                    each.onEventsFetched(events, false, false, false);
                }
            };
            online.observeForever(onlineItems);
        }
    }

    public void removeListener(com.velvevel.talk.pojos.interfaces.ConversationEventsListener listener) {
        eventsListeners.remove(listener);
        // The observer is detached and cleared only when the last listener leaves, so the next
        // addListener registers anew with a fresh baseline.
        if (eventsListeners.isEmpty() && onlineItems != null) {
            com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager.getInstance().getRepository()
                    .observeChatEntries(conversationId).removeObserver(onlineItems);
            onlineItems = null;
        }
    }

    /**
     * Null and duplicates are ignored.
     */
    public void addListener(com.velvevel.talk.pojos.interfaces.ConversationCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeListener(com.velvevel.talk.pojos.interfaces.ConversationCallback callback) {
        callbacks.remove(callback);
    }

    /** Makes the callback the only one told about creating/restarting the conversation. */
    public void setCallback(com.velvevel.talk.pojos.interfaces.ConversationCallback callback) {
        // A null callback leaves the list empty.
        callbacks.clear();
        addListener(callback);
    }

    public void addListener(com.velvevel.talk.pojos.common.ConversationListener listener) {
        if (listener != null && !lifeListeners.contains(listener)) lifeListeners.add(listener);
    }

    public void removeListener(com.velvevel.talk.pojos.common.ConversationListener listener) {
        lifeListeners.remove(listener);
    }

    /** The stored events of this conversation, oldest first. */
    private List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> loadStoredEvents() {
        List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> events = new ArrayList<>();
        List<com.velvevel.talk.pojos.ws.chat.SelectableEvent> stored =
                com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager.getInstance().getRepository().getLocalChats(conversationId);
        if (stored != null) {
            for (com.velvevel.talk.pojos.ws.chat.SelectableEvent item : stored) {
                if (item != null && item.getEvent() != null) events.add(item.getEvent());
            }
        }
        java.util.Collections.sort(events, (a, b) -> Long.compare(
                a.getTimestamp() == null ? 0 : a.getTimestamp().getTime(),
                b.getTimestamp() == null ? 0 : b.getTimestamp().getTime()));
        return events;
    }

    /**
     * A page of stored history: the newest request.getCount() events older than its upper time and
     * not older than its lower limit (-1: no limit), extended down to its minimum limit.
     */
    public List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> getEvents(com.velvevel.talk.pojos.ws.ChatHistoryRequest request) {
        List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> inRange = new ArrayList<>();
        for (com.velvevel.talk.pojos.ws.chat.base.ChatEvent event : loadStoredEvents()) {
            long ts = event.getTimestamp() == null ? 0 : event.getTimestamp().getTime();
            // The upper time excludes its own value; the lower limit on the next line keeps its
            // own value.
            if (request.getUpperTime() > 0 && ts >= request.getUpperTime()) continue;
            if (request.getLowerLimit() > 0 && ts < request.getLowerLimit()) continue;
            inRange.add(event);
        }
        int from = Math.max(0, inRange.size() - Math.max(0, request.getCount()));
        if (request.getMinimumLimit() > 0) {
            while (from > 0) {
                com.velvevel.talk.pojos.ws.chat.base.ChatEvent previous = inRange.get(from - 1);
                long ts = previous.getTimestamp() == null ? 0 : previous.getTimestamp().getTime();
                if (ts < request.getMinimumLimit()) break;
                from--;
            }
        }
        return new ArrayList<>(inRange.subList(from, inRange.size()));
    }

    /** Same as getEvents, also when the conversation is marked hidden. */
    public List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> getEventsForced(com.velvevel.talk.pojos.ws.ChatHistoryRequest request) {
        // Has no separate handling here and returns exactly what getEvents does.
        return getEvents(request);
    }

    /**
     * The stored events now; the conversation's newest request.getCount() items on the server
     * follow to the listeners (onEventsFetched) when they arrive.
     */
    public List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> getHistory(com.velvevel.talk.pojos.ws.ChatHistoryRequest request) {
        // Returns the stored page from getEvents at once. The server request is posted to the main
        // looper, since observeForever needs that thread, and it carries a random query id and the
        // request's count. Its first result goes to the events listeners with the second flag
        // true.
        new Handler(Looper.getMainLooper()).post(() -> {
            androidx.lifecycle.LiveData<ListResult> page = com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager.getInstance()
                    .getRepository().requestHistory(new HistoryQuery(java.util.UUID.randomUUID().toString(), conversationId,
                            -1, -1, 0, request.getCount(), true, false));
            page.observeForever(new androidx.lifecycle.Observer<ListResult>() {
                @Override
                public void onChanged(ListResult result) {
                    // The observer removes itself first, so only the first result is delivered.
                    page.removeObserver(this);
                    List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> events = new ArrayList<>();
                    // A result without items still reaches the listeners, as an empty list.
                    for (int i = 0; result.getItems() != null && i < result.getItems().size(); i++) {
                        events.add(result.getItems().get(i).getEvent());
                    }
                    for (com.velvevel.talk.pojos.interfaces.ConversationEventsListener listener : eventsListeners) {
                        listener.onEventsFetched(events, true, false, false);
                    }
                }
            });
        });
        return getEvents(request);
    }

    /** Deletes the event from the stored history and tells the listeners. */
    public void deleteEvent(Context context, com.velvevel.talk.pojos.ws.chat.base.ChatEvent event) {
        // A null event does nothing. The listeners are told right after the delete is requested,
        // with a one-element list holding the event's receipt id.
        if (event == null) return;
        com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager.getInstance().getRepository().deleteChatEvent(event, null);
        List<String> ids = new ArrayList<>();
        ids.add(event.getReceiptId());
        for (com.velvevel.talk.pojos.interfaces.ConversationEventsListener listener : eventsListeners) {
            listener.onEventsRemoved(ids);
        }
    }

    /** Time of the newest stored event; 0 without events. */
    public long getLastMessageTimestamp() {
        // Reloads and sorts the whole stored history on every call. After sorting, the last event
        // is the newest, and a missing timestamp gives 0.
        List<com.velvevel.talk.pojos.ws.chat.base.ChatEvent> events = loadStoredEvents();
        if (events.isEmpty()) return 0;
        com.velvevel.talk.pojos.ws.chat.base.ChatEvent last = events.get(events.size() - 1);
        return last.getTimestamp() == null ? 0 : last.getTimestamp().getTime();
    }

    public long getLastMessageTime() {
        return getLastMessageTimestamp();
    }

    /** Whether the chat banner ad is on for the account. */
    public boolean isBannerEnabled() {
        try {
            // Only the exact, case-sensitive text ON enables the banner; any other value, null, or
            // a TalkException from the session gives false.
            return "ON".equals(AppContainer.getInstance().getUserSession().getAdsConfig().getChatBannerMode());
        } catch (TalkException e) {
            return false;
        }
    }

    /** The id the group is saved under in the contacts (its conversation id). */
    public String getGroupContactId() {
        return conversationId;
    }

    /** Removes the group from the saved contacts. */
    public void removeFromContacts() {
        // The roster entry is keyed by the conversation id, the same key that isSavedToContacts
        // checks.
        AppContainer.getInstance().getContactManager().removeRosterItem(conversationId);
    }

    /** Whether the group is saved in the contacts. */
    public boolean isSavedToContacts() {
        return AppContainer.getInstance().getContactManager().getRosterItems().containsKey(conversationId);
    }

    /** A group the user is still in, or any one-to-one conversation. */
    public boolean isActive() {
        // True for every non-group conversation; a group counts only while the user is joined.
        return conversationType != ConversationType.CONFERENCE || isCurrentUserJoined();
    }

    /** Status of the private session with this contact; null without one. */
    public PrivateChat.ChatStatus getStatus() {
        PrivateChat session = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(conversationId);
        return session != null ? session.getStatus() : null;
    }

    /** The other party of a one-to-one conversation (null while not loaded). */
    public Participant getContact() {
        return AppContainer.getInstance().getContactManager().getUserContact(conversationId).get();
    }
}
