/*
 * Observes presence for one chat partner at a time and keeps requesting it again; it also builds
 * subtitle text and sends chat-state notifications. startTyping() stores the target and listener
 * and makes the first request through notifyTyping(). Each status update for that target reaches
 * the listener and schedules the next request on the handler, so the loop goes on only while
 * updates arrive. setPendingCallback() arms a one-shot DeferredValue that the next status for its
 * jid completes. stopTyping() and clearCache() end the loop.
 */
package com.velvevel.talk.new_arch.repository.manager;

import android.content.Context;
import android.os.Handler;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IChatStateNotificationMessage;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.ChatStateManager;
import com.velvevel.talk.new_arch.repository.PresenceRepository;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.DeferredValue;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.utils.UiUtils;

public class TypingStateManager {
    private static volatile TypingStateManager instance;
    private static final Object lock = new Object();

    private ChatStateManager repository = new PresenceRepository();
    /**
     * Together with pendingJid, this forms a one-shot request: the first matching status update
     * completes it and clears it, whether or not observation is active, and a second
     * setPendingCallback() call before that replaces the first.
     */
    private DeferredValue<PresenceStatus> pendingCallback;
    private String pendingJid;

    private String targetJid;
    private TypingListener listener;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so
     * getInstance() must first be called on a thread with a Looper, and delayed requests run
     * there.
     */
    private Handler handler = new Handler();
    /**
     * Gates the listener: set by startTyping() and cleared by stopTyping(), so updates that arrive
     * after stopping are ignored.
     */
    private boolean active;

    private TypingStateManager() {
        repository.addListener(new PresenceRepository.StatusListener() {
            @Override
            public void onStatusChanged(String jid, PresenceStatus status) {
                if (jid.equals(pendingJid)) {
                    pendingCallback.setValue(status);
                    pendingCallback.complete();
                    pendingJid = null;
                    pendingCallback = null;
                }

                if (!active || !jid.equals(targetJid) || listener == null) return;

                listener.onStateChanged(jid, status);
                // Removing every queued message first leaves at most one delayed request pending,
                // even when updates arrive faster than the delay.
                handler.removeCallbacksAndMessages(null);

                // The repeat delay is 30000 ms when the chat login is up and 2000 ms
                // otherwise.
                long delayMs = AppContainer.getInstance().getUserCache().isJabberLoggedIn()
                        ? 30000 : 2000;
                // The posted task calls notifyTyping() with targetJid as it stands when the task
                // runs, not as it was when the task was posted.
                handler.postDelayed(() -> renotifyTyping(), delayMs);
            }

            private void renotifyTyping() {
                notifyTyping(targetJid);
            }
        });
    }

    public static TypingStateManager getInstance() {
        TypingStateManager rm = instance;
        if (rm == null) {
            synchronized (lock) {
                rm = instance;
                if (rm == null)
                    instance = rm = new TypingStateManager();
            }
        }
        return rm;
    }

    /**
     * Only forwards the jid to the repository's removeChat(), and the loop continues only if a
     * status update for this jid then reaches the listener registered in the constructor.
     */
    public void notifyTyping(String jid) {
        repository.removeChat(jid);
    }

    public PresenceStatus getTypingStatus() {
        return repository.getCurrentProfile();
    }

    public ChatStateManager getRepository() {
        return repository;
    }

    /**
     * Contacts without a roster item, and chats that are neither contacts nor invitations, get an
     * empty string. For contacts the status message is never shown, since showStatusMessage is
     * passed as false.
     */
    public String getSubtitle(ChatEntity chat, PresenceStatus status) {
        if (chat instanceof ContactEntry) {
            ContactEntry contact = (ContactEntry) chat;
            if (contact.getRosterItem() == null) return "";
            return buildStatusText(WoowApplication.getAppContext(), status, contact.isOfflineCallForwardEnabled(),
                    contact.getRosterItem().isPending(), contact.isBlocked(), false);
        } else if (chat instanceof InvitationRequest) {
            return WoowApplication.getAppContext().getString(R.string.INVITATION_TO_FOLLOW);
        }
        return "";
    }

    /**
     * Checks run in a fixed order: pending, then blocked, then a missing or not-yet-received
     * status, then availability. For example, an available status with showStatusMessage true but
     * empty status text falls through to the formatted show type.
     */
    public String buildStatusText(Context context, PresenceStatus status, boolean offlineCallForwardEnabled,
                                  boolean isPending, boolean isBlocked, boolean showStatusMessage) {
        if (isPending) return context.getString(R.string.PENDING_SUBTITLE);
        if (isBlocked) return context.getString(R.string.STRANGER_SUBTITLE);
        if (status == null || !status.isFirstStatusReceived()) return "";

        if (status.isAvailable()) {
            if (showStatusMessage) {
                String statusText = status.getStatus();
                if (statusText.length() > 0) return statusText;
            }
            return UiUtils.formatShowType(context, status.getShowType(), offlineCallForwardEnabled);
        } else {
            // An unavailable contact shows the last-seen label and time when these are known;
            // otherwise it shows the offline subtitle if offline call forwarding is on, or else
            // the subtitle used for blocked contacts.
            if (status.getLastSeen() != null) {
                return context.getString(R.string.PRESENCE_TIME_LABEL) + " "
                        + UiUtils.formatLastSeen(context, status.getLastSeen());
            }
            return offlineCallForwardEnabled
                    ? context.getString(R.string.OFFLINE_SUBTITLE)
                    : context.getString(R.string.STRANGER_SUBTITLE);
        }
    }

    /**
     * Stops loading and clears the repository but leaves any scheduled request loop running;
     * clearCache() is the call that also stops the loop.
     */
    public void stopObserving() {
        repository.setLoading(false);
        repository.clearAll();
    }

    /**
     * Clears the cached statuses and stops the status loop.
     */
    public void clearCache() {
        repository.clearCache();
        stopTyping();
    }

    public void setPendingCallback(String jid, DeferredValue<PresenceStatus> callback) {
        this.pendingJid = jid;
        this.pendingCallback = callback;
    }

    /**
     * Starts observing the status of the given JID. The listener is called on each update
     * and the status is requested again after a delay.
     */
    public void startTyping(String jid, TypingListener listener) {
        this.active = true;
        this.targetJid = jid;
        this.listener = listener;
        handler.removeCallbacksAndMessages(null);
        notifyTyping(jid);
    }

    /**
     * Stops the status loop and drops the listener.
     */
    public void stopTyping() {
        handler.removeCallbacksAndMessages(null);
        this.targetJid = null;
        this.listener = null;
        this.active = false;
    }

    /**
     * Sends nothing when there is no API, when the chat login is down, or when the stored
     * chat is PENDING.
     */
    public void sendChatState(String jid, CHAT_STATE_NOTIFICATION state) {
        IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
        if (api == null || !AppContainer.getInstance().getUserCache().isJabberLoggedIn()) return;
        // Only a private chat already active for this jid is checked, and only its PENDING state
        // stops the notification.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(jid)) {
            PrivateChat chat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(jid);
            if (chat != null && chat.getStatus() == PrivateChat.ChatStatus.PENDING) return;
        }
        IChatStateNotificationMessage chatStateNotification =
                api.GetFactory().CreateIChatStateNotificationMessage();
        IJid pJid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(jid);
        chatStateNotification.SetConversationID(pJid);
        chatStateNotification.SetChatStateNotifications(state);
        api.SendChatStateNotificationMessage(chatStateNotification);
        pJid.Release();
        chatStateNotification.Release();
    }

    /**
     * Receives status updates for the observed JID.
     */
    public interface TypingListener {
        void onStateChanged(String jid, PresenceStatus status);
    }
}
