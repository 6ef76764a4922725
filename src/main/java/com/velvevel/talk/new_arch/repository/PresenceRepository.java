/*
 * Caches presence in memory for ChatStateManager: the user's own status, plus per-contact statuses
 * and chat states keyed by bare JID. Each setter stores the value first and then notifies the one
 * registered listener of its kind. setLoading builds the own status from the IWoowTalk factory,
 * clearAll pushes it to the server, and setStatus applies an incoming IStatus to it, so setStatus
 * needs a status from setLoading first. Every native IStatus and IJid created here is released
 * after use.
 */
package com.velvevel.talk.new_arch.repository;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.ChatStateManager;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.webservice.WoowJid;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class PresenceRepository implements ChatStateManager {

    /**
     * Own status: null until setLoading succeeds, and clearAll returns early while it is null.
     */
    private PresenceStatus status;
    /**
     * Both maps are keyed by bare JID and emptied together by clearCache. The own status is not
     * touched by clearCache.
     */
    private Map<String, PresenceStatus> statuses;
    private Map<String, CHAT_STATE_NOTIFICATION> chatStates;

    /**
     * Only one listener of each kind is held; registering another replaces the previous one.
     */
    private StatusListener statusListener;
    private ChatStateListener chatStateListener;

    public PresenceRepository() {
        statuses = new HashMap<>();
        chatStates = new HashMap<>();
    }

    @Override
    public void setChatState(String bareJid, CHAT_STATE_NOTIFICATION notification) {
        // The map is updated before the listener is called, so a listener calling getChatState
        // sees the new value. The callback runs on the caller's thread.
        chatStates.put(bareJid, notification);

        if (chatStateListener != null) {
            chatStateListener.onChatStateChanged(bareJid, notification);
        }
    }

    @Override
    public void setUserStatus(String bareJid, PresenceStatus presenceStatus) {
        // Same store-then-notify order as setChatState, applied to contact statuses.
        statuses.put(bareJid, presenceStatus);

        if (statusListener != null) {
            statusListener.onStatusChanged(bareJid, presenceStatus);
        }
    }

    @Override
    public PresenceStatus getCurrentProfile() {
        return status;
    }

    @Override
    public void clearCache() {
        statuses.clear();
        chatStates.clear();
    }

    @Override
    public void setLoading(boolean invisible) {
        IWoowTalk woowTalkApi = AppContainer.getInstance().getWoowTalkApi();

        // Without the API or a logged-in Jabber session, nothing is built and any earlier status
        // is kept.
        if (woowTalkApi != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            IStatus iStatus = woowTalkApi.GetFactory().CreateIStatus();
            iStatus.SetStatus("");
            // The status text is empty and the advertised set holds these ten fixed capability
            // flags.
            iStatus.SetCapabilities(
                    EnumSet.of(
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_MOBILE_ANDROID,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_CLOUD_FILE_TRANSFER,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VIDEO,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_WOOW_GEO_LOCATION_NOTIFICATIONS,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_CHATSTATES_NOTIFS,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_SHARE_CONTACT,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_AUDIO_CONFERENCE,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_MUC,
                            CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_PRIVATE_MESSAGING));

            if (invisible) {
                iStatus.SetShow(STATUS_SHOW_TYPE.SHOW_INVISIBLE);
            } else {
                iStatus.SetShow(STATUS_SHOW_TYPE.SHOW_ONLINE);
            }

            // The PresenceStatus is built from the IStatus before Release is called on it.
            status = new PresenceStatus(iStatus);
            iStatus.Release();
        }
    }

    @Override
    public void clearAll() {
        if (status == null) {
            return;
        }

        // SHOW_XA is switched back to online before pushing; any other show type is sent
        // unchanged.
        if (status.getShowType() == STATUS_SHOW_TYPE.SHOW_XA) {
            status.setShowType(STATUS_SHOW_TYPE.SHOW_ONLINE);
        }

        // A native IStatus is made from the cached status, pushed, and then released.
        IStatus iStatus = status.toIStatus();
        AppContainer.getInstance().getWoowTalkApi().PushStatus(iStatus);
        iStatus.Release();
    }

    @Override
    public PresenceStatus getProfile(String bareJid) {
        // Returns null for a JID with no stored status.
        return statuses.get(bareJid);
    }

    @Override
    public CHAT_STATE_NOTIFICATION getChatState(String bareJid) {
        return chatStates.get(bareJid);
    }

    /**
     * Presence is requested unless the contact is a pending ContactEntry. Without the API, no
     * request is made.
     */
    @Override
    public void removeChat(String bareJid) {
        Participant participant = AppContainer.getInstance().getContactManager().getUserContact(bareJid)
                .get();

        boolean isPendingContact = participant instanceof ContactEntry;


        if (!isPendingContact || !((ContactEntry) participant).isPending()) {
            ArrayList<IJid> iJids = new ArrayList<>();
            IWoowTalk woowTalkApi = AppContainer.getInstance().getWoowTalkApi();

            if (woowTalkApi != null) {
                // The JID wrapper is created only for this one request and released right after
                // it.
                IJid iJid = WoowJid.createJid(woowTalkApi, bareJid);
                iJids.add(iJid);
                woowTalkApi.RequestContactPresence(iJids);
                WoowJid.releaseAll(iJids);
            }
        }
    }

    @Override
    public void addListener(StatusListener listener) {
        statusListener = listener;
    }

    @Override
    public boolean hasListener(ChatStateListener selfListener) {
        // Compares by reference. On a match, the stored chat-state listener is cleared and true is
        // returned; otherwise nothing changes.
        if (selfListener == this.chatStateListener) {
            chatStateListener = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void removeListener(ChatStateListener chatStateListener) {
        this.chatStateListener = chatStateListener;
    }

    @Override
    public void setStatus(IStatus iStatus) {
        // Calls status directly, so setLoading must have built a status first.
        status.applyStatus(iStatus, true);
    }


    /**
     * Called by setUserStatus synchronously on the thread that stored the status.
     */
    public interface StatusListener {
        void onStatusChanged(String bareJid, PresenceStatus status);
    }

    /**
     * Called by setChatState synchronously, after the new state has been stored.
     */
    public interface ChatStateListener {
        void onChatStateChanged(String bareJid, CHAT_STATE_NOTIFICATION state);
    }

}
