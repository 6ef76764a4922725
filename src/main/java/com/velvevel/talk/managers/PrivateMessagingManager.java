/*
 * Tracks private chat sessions with contacts and drives them through START, ACCEPT, END and RESUME
 * private-session notifications sent and received through the chat API. Incoming requests wait in
 * pendingRequests until openPrivateChat accepts them through acceptPMRequest or declineRequest
 * ends them. Accepted or started sessions live in activeSessions keyed by session id, while
 * lookups by contact scan the values. Each received notification enters through
 * handlePrivateSessionNotification, which updates these maps, the inactivity timeouts posted on
 * one handler, the request dialog and the ChatItem listeners; on END, closePrivateChat deletes the
 * session's files and forgets it. Message events reach sessions through handleConversationItems
 * and notifyPMEvent.
 */
package com.velvevel.talk.managers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.IPrivateSessionNotification;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_NOTIF_STATUS_TYPE;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_OPERATION_TYPE;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.interfaces.ChatItem;
import com.velvevel.talk.pojos.notificationModels.ChatPushNotification;
import com.velvevel.talk.pojos.views.history.HistoryEntry;
import com.velvevel.talk.pojos.webservice.ContactRef;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.PrivateRequestNotice;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.EventConverter;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.exceptions.TalkException;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.requestbodies.S3BatchFileDeleteRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateMessagingManager {

    /**
     * Saved incoming request notice. restorePendingRequest copies it back into pendingRequests,
     * and it is cleared when an END or a local decline carries its id.
     */
    private PrivateRequestNotice pendingRequest;

    /**
     * Sessions keyed by session id. A contact can appear under more than one id, and the
     * by-contact lookups return whichever match hash order meets first.
     */
    private HashMap<String, PrivateChat> activeSessions = new HashMap<>();

    /**
     * Sessions started from another device of this account (status PENDING_OUTSIDE), keyed by
     * session id and dropped by contact once accepted or closed.
     */
    private HashMap<String, PrivateChat> pendingSessions = new HashMap<>();

    /**
     * UI items told about session changes. Each id is a contact's bare jid or generalListenerId,
     * and addListener keeps one item per id.
     */
    private List<ChatItem> listeners = new ArrayList<>();

    /**
     * Listener id that gets refreshes and activate/deactivate calls for every contact.
     */
    public static String generalListenerId = "GENERAL_PRIVATE_CHAT_LISTENER_ID";

    /**
     * One partial wake lock shared by all timeouts: created on the first scheduleTimeout, acquired
     * only when not held, released when any single timeout fires or is cancelled.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Bound to the looper of the thread that creates the manager, so the timeout runnables run
     * there.
     */
    private Handler handler = new Handler();

    /**
     * The timeout runnable currently posted for each contact, kept so cancelTimeout can take it
     * off the handler.
     */
    private HashMap<String, Runnable> pendingTimeouts = new HashMap<>();

    /**
     * Incoming requests keyed by bare contact jid. Each ContactRef holds the full jid, the session
     * id as its name, a jid hash code used as the notification id, and optional extra data that
     * openPrivateChat hands to acceptPMRequest. Package-private so DelayedRetryRunnable can read
     * it.
     */
    HashMap<String, ContactRef> pendingRequests = new HashMap<>();

    /**
     * Confirmation dialogs from showConfirmDialog, each removed by its own dismiss listener; while
     * any is listed, showPendingRequests opens no request dialog.
     */
    private ArrayList<WoowAlertDialog> dialogs = new ArrayList<>();

    /**
     * Returned by getPendingIds and emptied by every closePrivateChat, whatever the contact.
     */
    private ArrayList<String> pendingIds = new ArrayList<>();

    /**
     * Confirmations held until a RESUME, keyed by receipt id. Insertion order lets
     * flushUnconfirmedEvents send them in the order they arrived, and putting a receipt id again
     * keeps its first position.
     */
    private LinkedHashMap<String, ConfirmationEvent> unconfirmedEvents = new LinkedHashMap<>();

    /**
     * The chat event behind each held receipt id, sent along with its confirmation.
     */
    private HashMap<String, ChatEvent> eventsByKey = new HashMap<>();

    /**
     * The single incoming-request dialog now shown, or null; set by showRequestDialog and nulled
     * wherever it is dismissed.
     */
    private WoowAlertDialog dialog;
    /** The contact whose private chat request the open request dialog shows. */
    private String dialogContact;

    /**
     * Applies one event of a private conversation. A SEEN event counts only when its author's bare
     * jid equals the conversation id, that is, when the peer wrote it; it then updates the session
     * state. For any other event not sent by this user, the session's ended flag is set to true
     * when a listener for the conversation is inactive or none is active; clearUnread and
     * resetUnreadCount set it back to false. The event is then stored and may raise a notification
     * through notifyPMEvent.
     */
    private void handlePMOnlineEvent(final Context context, ChatEvent e) {
        if (e != null) {
            AppLogger.verbose("test", "got in pm event " + e.getEventType());
            if (e.getEventType() == ChatEvent.EventType.SEEN) {
                if (!e.getAuthorBareJid().equals(e.getConversationId())) {
                    return;
                }
                final PrivateChat chat = findActiveSession(e.getConversationId());
                if (chat != null) {
                    chat.setState((SeenEvent) e);
                }
            } else {
                if (!e.isFromSelf()) {
                    boolean found = false;
                    for (ChatItem item : listeners) {
                        if (!item.isActive() && e.getConversationId().equals(item.getId())) {
                            findActiveSession(e.getConversationId()).setEnded(true);
                        } else {
                            if (e.getConversationId().equals(item.getId())) {
                                found = true;
                            }
                        }
                    }
                    if (!found) {
                        findActiveSession(e.getConversationId()).setEnded(true);
                    }
                }
                // Content events are stored and notified; a CLOUD_FILE also starts its file
                // transfer, with the application context rather than the caller's.
                if (e.getEventType() == ChatEvent.EventType.CONTACT_SHARING || e.getEventType() == ChatEvent.EventType.STICKER || e.getEventType() == ChatEvent.EventType.LOCATION || e.getEventType() == ChatEvent.EventType.MESSAGE || e.getEventType() == ChatEvent.EventType.CLOUD_FILE) {
                    notifyPMEvent(e, true);
                    if (e.getEventType() == ChatEvent.EventType.CLOUD_FILE) {
                        AppLogger.debug("FILE_TRANSFER_TEMP", "PrivateMessagingManager.handlePMOnlineEvent() -> initialize file transfer for: " + e.getReceiptId());
                        AppContainer.getInstance().getFileManager().initialize(WoowApplication.getAppContext(), (CloudFileEvent) e);
                    }
                } else if (e.getEventType() == ChatEvent.EventType.CALL) {
                    // An incoming call event is reset to unanswered with duration -1 before it is
                    // stored.
                    CallEvent callEvent = (CallEvent) e;
                    callEvent.setAnswered(false);
                    callEvent.setDuration(-1L);
                    notifyPMEvent(e, true);
                } else {
                    AppLogger.verbose("test", "got in pm event handler " + e.getEventType());
                    notifyPMEvent(e, true);
                }
            }
        }
    }

    /**
     * Accepts the request from jid and opens its chat screen; chatId is the session id and name is
     * not read. The pending request is removed before accepting, so a failed accept drops it too.
     * Either way the request dialog closes and the next pending request is offered.
     */
    final void openPrivateChat(final Context context, String name, final String jid, final String chatId) {
        if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            Toast.makeText(context, context.getText(R.string.no_connection_detail), Toast.LENGTH_LONG).show();
            return;
        }
        String actualContact = jid;
        // Only a slash after index 0 counts: 'a@x/phone' becomes 'a@x', the key for requests,
        // calls and the chat screen, while the full jid still goes to acceptPMRequest.
        if (actualContact.indexOf("/") > 0) {
            actualContact = actualContact.substring(0, actualContact.indexOf("/"));
        }
        final String finalActualContact = actualContact;

        String localName = null;
        if (pendingRequests.containsKey(finalActualContact)) {
            localName = pendingRequests.get(finalActualContact).getExtra();
            pendingRequests.remove(finalActualContact);
        }

        // A running call with the same contact is hung up before the private session starts.
        if (AppContainer.getInstance().getCallManager().isInCallWith(finalActualContact)) {
            AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
        }
        if (acceptPMRequest(chatId, jid, localName)) {
            Intent intent = new Intent(context, ChatActivity.class);
            // With CLEAR_TOP, a ChatActivity already in the task is brought back and the
            // activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", finalActualContact);
            intent.putExtra("ChatActivity.BUNDLE_IS_PRIVATE_CHAT", true);
            context.startActivity(intent);
        } else {
            String contactName = AppContainer.getInstance().getContactManager().getRosterItems().get(finalActualContact).getNameToShow();
            Toast.makeText(context, context.getString(R.string.failed_to_send_request_to) + " " + context.getString(R.string.please_try_again_later), Toast.LENGTH_LONG).show();
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        showPendingRequests(context);
    }

    /**
     * Removes every active session whose contact matches, whatever its id; the iterator allows
     * removal during the walk.
     */
    private void removeActiveSession(String contact) {
        Iterator<Map.Entry<String, PrivateChat>> iterator = activeSessions.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().getContact().equals(contact)) {
                iterator.remove();
            }
        }
    }

    /**
     * Replaces the contact's timeout: 175000 ms (2 min 55 s) when received is true, as after a
     * START, otherwise 1800000 ms (30 min), as after an ACCEPT or a message.
     */
    private void rescheduleTimeout(Context context, String contact, boolean received) {
        cancelTimeout(contact);
        scheduleTimeout(context, received ? 175000L : 1800000L, contact);
    }

    /**
     * Sends END to every contact with a pending request, then forgets them all and closes the
     * request dialog; dismissDeclineDialog instead clears them without telling anyone.
     */
    private void clearPendingRequests() {
        if (pendingRequests.size() > 0) {
            for (String key : pendingRequests.keySet()) {
                sendSessionEnd(key);
            }
        }
        pendingRequests.clear();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The same removal by contact as removeActiveSession, applied to sessions from other devices.
     */
    private void removePendingSession(String contact) {
        Iterator<Map.Entry<String, PrivateChat>> iterator = pendingSessions.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().getContact().equals(contact)) {
                iterator.remove();
            }
        }
    }

    /**
     * Deletes what the contact's active session left behind. FileUtils.deleteCloudFile runs for
     * each cloud file event, and their receipt ids are collected for the history store. Then the
     * contact's private files are deleted, along with each existing path from getParticipants.
     * Finally the S3 keys gathered through addPendingFileDelete are deleted in one backend batch.
     * Nothing happens without an active session, and a TalkException from the batch is only
     * printed.
     */
    private void deleteChatFiles(Context context, String contact) {
        boolean atLeastOneMediaFileScanned = false;

        //cleanup chat files
        PrivateChat withPrivateChat = findActiveSession(contact);
        if (withPrivateChat != null) {
            List<String> fileIds = new ArrayList<>();

            for (SelectableEvent item : withPrivateChat.getEventsData().getValue()) {
                if (item.getEvent().getEventType() == ChatEvent.EventType.CLOUD_FILE) {
                    FileUtils.deleteCloudFile(context, (CloudFileEvent) item.getEvent(), true, true, true);
                    fileIds.add(item.getEvent().getReceiptId());
                    atLeastOneMediaFileScanned = true;
                }
            }
            // History entries go in one asynchronous call, made even when the list is empty.
            AppStorage.getInstance().getFileTransferHistoryStore().deleteAllAsync(fileIds);
            boolean serviceScanned = FileUtils.deletePrivateFiles(contact);
            atLeastOneMediaFileScanned = (atLeastOneMediaFileScanned == false) ? serviceScanned : atLeastOneMediaFileScanned;
            for (String path : withPrivateChat.getParticipants()) {
                File messageFile = new File(path);
                if (messageFile.exists()) {
                    FileUtils.scanFile(context, messageFile.getAbsolutePath(), true);
                    boolean deleted = messageFile.delete();
                    atLeastOneMediaFileScanned = (atLeastOneMediaFileScanned == false) ? deleted : atLeastOneMediaFileScanned;
                }
            }

            AppLogger.verbose("PrivateMessagingManager", "upload metadata deleteBatchMediaFromS3 array " + withPrivateChat.getPending());
            // Returning here skips the backend request when the session recorded no key.
            if (withPrivateChat.getPending().isEmpty()) {
                return;
            }

            try {
                BackendApi.getInstance().deleteS3Batch(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId(), new S3BatchFileDeleteRequestBody(withPrivateChat.getPending()));
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the contact's session locally without sending anything. Any pending request,
     * other-device session and timeout for the contact are dropped, contact and general listeners
     * are deactivated, and presence is refreshed when logged in.
     */
    private void closePrivateChat(Context context, String contact, boolean... deactivate) {
        if (isActiveSession(contact)) {
            // deleteChatFiles and clearEvents find the session by contact, so both must run before
            // removeActiveSession.
            deleteChatFiles(context, contact);

            PrivateChat session = findActiveSession(contact);
            if (session != null) {
                session.clearEvents();
            }

            removeActiveSession(contact);
        }

        // Clears the ids of all contacts, not only this one.
        pendingIds.clear();
        pendingRequests.remove(contact);
        removePendingSession(contact);
        cancelTimeout(contact);
        for (ChatItem listener : listeners) {
            if (listener.getId().equals(contact) || listener.getId().equals(generalListenerId)) {
                if (deactivate.length > 0 && deactivate[0] == true) {
                    listener.deactivate();
                } else {
                    listener.deactivate();
                }
            }
        }

        if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            WoowApplication.getInstance().refreshPresence();
        }
    }

    /**
     * Declines the contact's pending request and forgets it. Offline, only a toast is shown, yet
     * the request is still removed below; with no request left, listeners are just refreshed. The
     * END carries the session id kept as the ref's name to its full jid. A failed send shows a
     * toast but still removes the request, and the saved pendingRequest is cleared when it has the
     * same id.
     */
    public void declinePMRequest(final Context context, final String contact) {
        if (!DeviceUtils.isNetworkConnected(context)) {
            Toast.makeText(context, context.getText(R.string.no_connection_detail), Toast.LENGTH_LONG).show();
        } else if (!pendingRequests.containsKey(contact)) {
            AppLogger.verbose("test", "decline not done as we don't have the request anymore");
            refreshListeners();
            return;
        } else {
            String id = pendingRequests.get(contact).getName();
            if (declineRequest(context, id, pendingRequests.get(contact).getJid(), true)) {
                AppLogger.verbose("test", "decline done");
            } else {
                String friendNameToShow = AppContainer.getInstance().getContactManager().getRosterItems().get(contact).getNameToShow();
                String error = context.getString(R.string.failed_to_send_request_to) + " " + context.getString(R.string.please_try_again_later);
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                AppLogger.verbose("test", "decline not done");
            }
        }

        if (pendingRequests.containsKey(contact)) {
            if (pendingRequest != null && pendingRequest.getId().equals(pendingRequests.get(contact).getName())) {
                pendingRequest = null;
            }
            pendingRequests.remove(contact);
        }
        refreshListeners();
    }

    /**
     * Sends END for the given session id to contact; the START handler uses it to reject both
     * sides of a clash. It returns false when not logged in and true when the API returns a
     * non-null result. No local state changes.
     */
    public boolean declinePMRequestSimple(final String id, final String contact) {
        if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            return false;
        }
        boolean ok = false;
        IJid to = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(contact);
        IPrivateSessionNotification leaveGroupNotif = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIPrivateSessionNotification(id, to, null);
        leaveGroupNotif.SetType(PRIVATE_SESSION_OPERATION_TYPE.PRIVATE_SESSION_OPERATION_END);
        leaveGroupNotif.SetConversationID(AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(contact));
        String result = AppContainer.getInstance().getWoowTalkApi().SendPrivateSessionNotification(leaveGroupNotif);
        AppLogger.verbose("PrivateMessagingManager", "declinePMRequestSimple " + result);
        to.Release();
        leaveGroupNotif.Release();

        if (result != null) {
            ok = true;
        }
        return ok;
    }

    /**
     * Dismisses every confirmation dialog; the dismiss listener set in showConfirmDialog removes
     * each one from the list and offers the next pending request.
     */
    public void dismissDialogs() {
        for (WoowAlertDialog dialog : dialogs) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the request dialog; with clearRequests, all pending requests are dropped without
     * sending END, unlike clearPendingRequests.
     */
    public void dismissDeclineDialog(boolean clearRequests) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (clearRequests) {
            pendingRequests.clear();
        }
    }

    /**
     * Cancels request notifications, which also sends END for each pending request and clears
     * them. It then sends END for each active session except those started on another device
     * (STARTED_OUTSIDE). Nothing is removed from activeSessions here.
     */
    public void endAllSessions() {
        cancelRequestNotifications(WoowApplication.getAppContext());
        for (PrivateChat session : activeSessions.values()) {
            if (session.getStatus().equals(PrivateChat.ChatStatus.STARTED_OUTSIDE)) {

            } else {
                sendSessionEnd(session.getContact());
            }
        }
    }

    /**
     * Sends an END without a session id for the conversation with to. It does nothing when not
     * logged in, and a missing API is only logged. The result is logged but never returned, so
     * callers get no failure signal.
     */
    public void sendSessionEnd(String to) {
        if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            return;
        }
        if (AppContainer.getInstance().getWoowTalkApi() != null) {
            IJid toJid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(to);
            IPrivateSessionNotification notification = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIPrivateSessionNotification(null, null, null);
            notification.SetType(PRIVATE_SESSION_OPERATION_TYPE.PRIVATE_SESSION_OPERATION_END);
            notification.SetConversationID(toJid);
            String result = AppContainer.getInstance().getWoowTalkApi().SendPrivateSessionNotification(notification);
            toJid.Release();
            notification.Release();
            AppLogger.verbose("PrivateMessagingManager", "sending end result " + result + ", " + to);
        } else {
            AppLogger.error("PrivateMessagingManager", "sending end result failed " + to + " woow talk null");
        }
    }

    public PrivateRequestNotice getPendingRequest() {
        return pendingRequest;
    }

    /**
     * Lists pending requests first, each with time 0, then active sessions with their start time,
     * leaving out those with status STARTED_OUTSIDE. Order inside each group follows HashMap
     * iteration.
     */
    public ArrayList<HistoryEntry> getHistoryItems() {
        ArrayList<HistoryEntry> toReturn = new ArrayList<>();
        ArrayList<HistoryEntry> toAppend = new ArrayList<>();

        for (String key : pendingRequests.keySet()) {
            toReturn.add(new HistoryEntry(key, 0));
        }
        for (PrivateChat entry : activeSessions.values()) {
            if (entry.getStatus().equals(PrivateChat.ChatStatus.STARTED_OUTSIDE)) {

            } else {
                toAppend.add(new HistoryEntry(entry.getContact(), entry.getStartTime()));
            }
        }
        toReturn.addAll(toAppend);
        return toReturn;
    }

    /**
     * Builds the whole list only to count it.
     */
    public int getHistoryCount() {
        return getHistoryItems().size();
    }

    /**
     * Linear scan by contact over all active sessions; returns the first match in hash order, or
     * null.
     */
    public PrivateChat findActiveSession(String toContact) {
        for (PrivateChat active : activeSessions.values()) {
            if (active.getContact().equals(toContact)) {
                return active;
            }
        }
        return null;
    }

    /**
     * Linear scan by contact over the other-device sessions; first match or null.
     */
    public PrivateChat findPendingSession(String fromContact) {
        for (PrivateChat pending : pendingSessions.values()) {
            if (pending.getContact().equals(fromContact)) {
                return pending;
            }
        }
        return null;
    }

    /**
     * Returns the live list, which closePrivateChat empties.
     */
    public ArrayList<String> getPendingIds() {
        return pendingIds;
    }

    /**
     * A key mapped to null also reads as no request, unlike isRequestPending.
     */
    public boolean hasPendingRequest(String contact) {
        return pendingRequests.get(contact) != null;
    }

    /**
     * True while any session is active or any request is pending; sessions waiting in
     * pendingSessions do not count.
     */
    public boolean hasAnySession() {
        return activeSessions.size() > 0 || pendingRequests.size() > 0;
    }

    /**
     * Forgets the contact's request. If the open request dialog belongs to that contact, it is
     * closed and the next pending request is offered with the dialog's own context. Exceptions
     * raised on this path are only logged.
     */
    public void dismissRequestDialogFor(String contact) {
        if (pendingRequests.containsKey(contact)) {
            pendingRequests.remove(contact);
        }

        if (dialog != null && contact.equals(dialogContact)) {
            try {
                Context context = dialog.getContext();
                dialog.dismiss();
                dialog = null;
                showPendingRequests(context);
            } catch (Exception ex) {
                AppLogger.verbose("PrivateMessagingManager", "hiding decline dialog failed with " + ex);
            }
        }
    }

    public boolean isActiveSession(String contact) {
        for (PrivateChat active : activeSessions.values()) {
            if (active.getContact().equals(contact)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRequestPending(String contact) {
        return pendingRequests.containsKey(contact);
    }

    /**
     * The first session found for the contact decides: true only if its status is STARTED.
     */
    public boolean isStarted(String contact) {
        for (PrivateChat chat : activeSessions.values()) {
            if (chat.getContact().equals(contact)) {
                if (chat.getStatus() == PrivateChat.ChatStatus.STARTED) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public boolean hasDialogs() {
        return !dialogs.isEmpty();
    }

    /**
     * Returns the first matching session's answered flag, which ACCEPT and RESUME set true when
     * the notification status reports end-to-end encryption enabled.
     */
    public boolean isSessionSilenced(String contact) {
        for (PrivateChat active : activeSessions.values()) {
            if (active.getContact().equals(contact)) {
                return active.isAnswered();
            }
        }
        return false;
    }

    /**
     * Resets the ended flag of every active session, clears its unseen events by the session label
     * set on ACCEPT, and cancels its notification by session id; listeners refresh once at the
     * end.
     */
    public void clearAllUnread(Context context) {
        for (PrivateChat chat : activeSessions.values()) {
            chat.setEnded(false);
            AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(context, chat.getLabel());
            AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(context, chat.getChatId());
        }
        refreshListeners();
    }

    /**
     * Same as clearAllUnread for one contact, except that unseen events are cleared by the contact
     * jid instead of the label.
     */
    public void clearUnread(Context context, String contact) {
        if (isActiveSession(contact)) {
            PrivateChat chat = findActiveSession(contact);
            chat.setEnded(false);
            AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(context, contact);
            AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(context, chat.getChatId());
            refreshListeners();
        }
    }

    /**
     * Only the general listener is shown; per-contact listeners are left alone.
     */
    public void refreshListeners() {
        for (ChatItem listener : listeners) {
            if (listener.getId().equals(generalListenerId)) {
                listener.show();
            }
        }
    }

    /**
     * Like clearUnread without clearing unseen events; it refreshes once per matching session and
     * cancels through the application context.
     */
    public void resetUnreadCount(String contact) {
        AppLogger.verbose("test", "unread reset ?" + contact + " " + activeSessions);
        for (PrivateChat chat : activeSessions.values()) {
            if (chat.getContact().equals(contact)) {
                chat.setEnded(false);
                refreshListeners();
                AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(WoowApplication.getAppContext(), chat.getChatId());
            }
        }
    }

    /**
     * Entry point for received private-session notifications. The session is looked up by the
     * notification id, and comparing author and conversation bare jids with this user tells which
     * side and which device acted. A TalkException is printed, and the rest of that case is
     * skipped.
     */
    public void handlePrivateSessionNotification(final Context context, IPrivateSessionNotification onlineItem) {
        AppLogger.verbose("PrivateMessagingManager", "received private onlineItem " + onlineItem.Id() + " of type " + onlineItem.Type() + " from jid " + onlineItem.AuthorID().JidStr());

        try {
            PrivateChat chat = activeSessions.get(onlineItem.Id());
            switch (onlineItem.Type()) {
                // END sets the duration field to now, used below as the end time. For either
                // author, a non-empty id that differs from the contact's active session id returns
                // early, so a stale END for session B while session A runs closes nothing. Without
                // an active session, only the request dialog for the contact is closed. Any END
                // that gets past these checks clears the notification, the saved request, the
                // call, the file transfers and the session.
                case PRIVATE_SESSION_OPERATION_END: {
                    AppLogger.verbose("PrivateMessagingManager", "got end " + onlineItem.Id() + " " + onlineItem.AuthorID().BareJidStr() + " " + onlineItem.ConversationID().BareJidStr() + " " + activeSessions);
                    if (chat != null) {
                        chat.setDuration(System.currentTimeMillis());
                    }

                    // Author is this account, so this user ended it, on this device or another.
                    if (onlineItem.AuthorID().BareJidStr().equals(AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain())) {

                        if (isActiveSession(onlineItem.ConversationID().BareJidStr())) {
                            if (onlineItem.Id().length() > 0 && !onlineItem.Id().equals(findActiveSession(onlineItem.ConversationID().BareJidStr()).getChatId())) {
                                AppLogger.verbose("PrivateMessagingManager", "actual ender involved in conversation - not the same id");
                                return;
                            }
                            AppLogger.verbose("PrivateMessagingManager", "actual ender involved in conversation");
                        } else {
                            AppLogger.verbose("PrivateMessagingManager", "mdl ender");
                            dismissRequestDialogFor(onlineItem.ConversationID().BareJidStr());
                        }
                    } else {
                        // Author is the peer, so the user is told the session finished.
                        if (isActiveSession(onlineItem.ConversationID().BareJidStr())) {
                            if (onlineItem.Id().length() > 0 && !onlineItem.Id().equals(findActiveSession(onlineItem.ConversationID().BareJidStr()).getChatId())) {
                                AppLogger.verbose("PrivateMessagingManager", "actual ended involved in conversation - not the same id");
                                return;
                            }
                            AppLogger.verbose("PrivateMessagingManager", "actual ended involved in conversation ");
                            Toast.makeText(context, context.getString(R.string.session_finished), Toast.LENGTH_SHORT).show();
                        } else {
                            AppLogger.verbose("PrivateMessagingManager", "mdl ended");
                            dismissRequestDialogFor(onlineItem.ConversationID().BareJidStr());
                        }
                    }

                    AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(context, onlineItem.Id());

                    if (pendingRequest != null && pendingRequest.getId().equals(onlineItem.Id())) {
                        pendingRequest = null;
                    }

                    if (AppContainer.getInstance().getCallManager().isInCallWith(onlineItem.ConversationID().BareJidStr())) {
                        AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
                    }

                    // Session length is reported only for sessions whose isOutgoingCall is false
                    // and that reached STARTED. duration/1000 is integer division, so 65900 ms
                    // reports 65.
                    if (chat != null && !chat.isOutgoingCall() && chat.getStatus() == PrivateChat.ChatStatus.STARTED && chat.getDuration() != -1 && chat.getStartTime() != -1) {
                        try {
                            long duration = chat.getDuration() - chat.getStartTime();
                            JSONObject value = new JSONObject();
                            value.put("$duration", Math.round(duration / 1000));
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_Private_SessionLen", value);
                            AppLogger.verbose("PrivateMessagingManager", "&&&&&&&& duration pm " + duration);
                        } catch (JSONException e) {
                            AppLogger.verbose("PrivateMessagingManager", "JSONException on analytics " + e);
                        }
                    }

                    AppContainer.getInstance().getFileManager().cancelSessionsForUser(context, onlineItem.ConversationID().BareJidStr());
                    Intent broadcastIntent = new Intent("BROADCAST_END_PRIVATE");
                    broadcastIntent.putExtra("BROADCAST_END_PRIVATE_CONV_ID", onlineItem.ConversationID().BareJidStr());
                    context.sendBroadcast(broadcastIntent);
                    closePrivateChat(context, onlineItem.ConversationID().BareJidStr());
                }
                break;
                // ACCEPT on a session known by this id: file transfers are cancelled, the start
                // time is set to now and the end time takes the notification's timestamp, before
                // which handleConversationItems later drops events. The label becomes the author's
                // jid when the peer accepted, else PrivatePeerID.
                case PRIVATE_SESSION_OPERATION_ACCEPT: {
                    Log.v("PrivateMessagingManager", "got accept " + onlineItem.Id() + " " + onlineItem.ConversationID().JidStr());

                    if (chat != null) {
                        AppContainer.getInstance().getFileManager().cancelSessionsForUser(context, onlineItem.ConversationID().BareJidStr());
                        chat.setStartTime(System.currentTimeMillis());
                        chat.setEndTime(onlineItem.Timestamp().UnixTimestampMSec());
                        if (onlineItem.AuthorID().BareJidStr().equals(onlineItem.ConversationID().BareJidStr())) {
                            chat.setLabel(onlineItem.AuthorID().JidStr());
                        } else {
                            chat.setLabel(onlineItem.PrivatePeerID().JidStr());
                        }
                        chat.setAnswered(onlineItem.Status().equals(PRIVATE_SESSION_NOTIF_STATUS_TYPE.PRIVATE_SESSION_NOTIF_STATUS_END_TO_END_ENCRYPTION_ENABLED));
                    }

                    // Whoever accepted, the contact's pending request and other-device session go
                    // away.
                    if (pendingRequests.containsKey(onlineItem.ConversationID().BareJidStr())) {
                        pendingRequests.remove(onlineItem.ConversationID().BareJidStr());
                    }

                    AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(context, onlineItem.Id());
                    refreshListeners();
                    removePendingSession(onlineItem.ConversationID().BareJidStr());

                    // The peer authored the accept, so this account sent the request. A session
                    // under this id that is not STARTED_OUTSIDE means this device sent it: it
                    // becomes STARTED, the chat may be shown, and the 30 min timeout starts.
                    // Otherwise another device started it, and it is recorded as STARTED_OUTSIDE.
                    if (onlineItem.AuthorID().BareJidStr().equals(onlineItem.ConversationID().BareJidStr())) {
                        if (activeSessions.containsKey(onlineItem.Id()) && chat != null && chat.getStatus() != PrivateChat.ChatStatus.STARTED_OUTSIDE) {
                            AppLogger.verbose("PrivateMessagingManager", "actual initiator device");
                            //this is the original speaker
                            onSessionAccepted(context, onlineItem.Id(), onlineItem.ConversationID().BareJidStr(), true, true);
                            rescheduleTimeout(context, onlineItem.ConversationID().BareJidStr(), false);
                        } else {
                            //this is a linked device
                            onSessionAccepted(context, onlineItem.Id(), onlineItem.ConversationID().BareJidStr(), false, false);
                        }
                    } else {
                        // This account accepted. A session under this id exists when
                        // acceptPMRequest ran on this device. Otherwise another device accepted,
                        // so the request dialog closes, the session becomes STARTED_OUTSIDE and
                        // its timeout is cancelled.
                        if (activeSessions.containsKey(onlineItem.Id()) && chat != null && chat.getStatus() != PrivateChat.ChatStatus.STARTED_OUTSIDE) {
                            AppLogger.verbose("PrivateMessagingManager", "actual accepting device");
                            onSessionAccepted(context, onlineItem.Id(), onlineItem.ConversationID().BareJidStr(), true, false);
                            rescheduleTimeout(context, onlineItem.ConversationID().BareJidStr(), false);
                        } else {
                            //this is a linked device
                            dismissRequestDialogFor(onlineItem.ConversationID().BareJidStr());
                            onSessionAccepted(context, onlineItem.Id(), onlineItem.ConversationID().BareJidStr(), false, false);
                            cancelTimeout(onlineItem.ConversationID().BareJidStr());
                        }
                    }
                }
                break;
                // A START authored by the peer is an incoming request. The same id as the pending
                // request or the running session is a duplicate and returns at once. A new id
                // replaces the pending request. A new id while a session runs is a clash: END goes
                // out for both ids, the session is removed and nothing is shown.
                case PRIVATE_SESSION_OPERATION_START: {
                    Log.v("PrivateMessagingManager", "got start " + onlineItem.Id() + " " + onlineItem.AuthorID().BareJidStr() + " " + onlineItem.ConversationID().BareJidStr());

                    if (onlineItem.AuthorID().BareJidStr().equals(onlineItem.ConversationID().BareJidStr())) {
                        if (isActiveSession(onlineItem.ConversationID().BareJidStr()) || isRequestPending(onlineItem.ConversationID().BareJidStr())) {
                            Log.v("PrivateMessagingManager", "got start 0 - verify if already exists char or request");
                            //do check if already participating
                            if (pendingRequests.containsKey(onlineItem.ConversationID().BareJidStr())) {
                                if (pendingRequests.get(onlineItem.ConversationID().BareJidStr()).getName().equals(onlineItem.Id())) {
                                    Log.v("PrivateMessagingManager", "got start d " + onlineItem.Id() + " " + onlineItem.AuthorID().BareJidStr() + " " + onlineItem.ConversationID().BareJidStr() + " we already have the exact same request");

                                    return;
                                } else {
                                    Log.v("PrivateMessagingManager", "got start d " + onlineItem.Id() + " " + onlineItem.AuthorID().BareJidStr() + " " + onlineItem.ConversationID().BareJidStr() + " a new request - removing old one");
                                    pendingRequests.remove(onlineItem.ConversationID().BareJidStr());
                                }
                            }
                            PrivateChat curr = findActiveSession(onlineItem.ConversationID().BareJidStr());
                            if (curr != null) {
                                Log.v("PrivateMessagingManager", "got start 1 " + onlineItem.Id() + " " + onlineItem.AuthorID().BareJidStr() + " " + onlineItem.ConversationID().BareJidStr() + " we already have the exact same chat?");
                                Log.v("PrivateMessagingManager", "got start 1 " + curr.getChatId() + " " + curr.getContact() + " " + curr.getLabel() + " we already have the exact same chat?");
                                if (curr.getChatId().equals(onlineItem.Id())) {
                                    Log.v("PrivateMessagingManager", "got start 1 " + curr.getChatId() + " " + curr.getContact() + " " + curr.getLabel() + " we already have the exact same chat and we return");
                                    return;
                                } else {
                                    declinePMRequestSimple(curr.getChatId(), onlineItem.ConversationID().BareJidStr());
                                    declinePMRequestSimple(onlineItem.Id(), onlineItem.ConversationID().BareJidStr());
                                    if (isActiveSession(onlineItem.ConversationID().BareJidStr())) {
                                        removeActiveSession(onlineItem.ConversationID().BareJidStr());
                                    }
                                    refreshListeners();
                                    return;
                                }
                            }
                        }

                        // A new request is shown and given the 175000 ms timeout.
                        showPMStartRequest(context, onlineItem);
                        rescheduleTimeout(context, onlineItem.ConversationID().BareJidStr(), true);
                    } else {
                        // A START authored by this account. An id already in activeSessions was
                        // put there by sendPMRequest on this device, so its listeners activate.
                        // Otherwise another device sent it, and it waits in pendingSessions as
                        // PENDING_OUTSIDE.
                        if (activeSessions.containsKey(onlineItem.Id())) {
                            Log.v("PrivateMessagingManager", "real sender A");
                            //this is the original speaker
                            rescheduleTimeout(context, onlineItem.ConversationID().BareJidStr(), true);
                            for (ChatItem listener : listeners) {
                                if (listener.getId().equals(onlineItem.ConversationID().BareJidStr()) || listener.getId().equals(generalListenerId)) {
                                    listener.activate();
                                }
                            }
                        } else {
                            //this is a sender on another device
                            Log.v("PrivateMessagingManager", "mdl A");
                            PrivateChat dirty = new PrivateChat(onlineItem.ConversationID().BareJidStr(), onlineItem.Id(), false);
                            dirty.setStatus(PrivateChat.ChatStatus.PENDING_OUTSIDE);
                            pendingSessions.put(onlineItem.Id(), dirty);
                            for (ChatItem listener : listeners) {
                                if (listener.getId().equals(onlineItem.ConversationID().BareJidStr())) {
                                    listener.show();
                                }
                            }
                        }
                    }
                }
                break;
                // RESUME unmutes the session and sends the confirmations held for its contact.
                case PRIVATE_SESSION_OPERATION_RESUME: {
                    if (chat != null) {
                        chat.setMuted(false);
                        flushUnconfirmedEvents(chat.getContact());
                        chat.setAnswered(onlineItem.Status().equals(PRIVATE_SESSION_NOTIF_STATUS_TYPE.PRIVATE_SESSION_NOTIF_STATUS_END_TO_END_ENCRYPTION_ENABLED)
                        );
                    }
                }
                break;
                default: {
                    AppLogger.verbose("PrivateMessagingManager", "got unusual private notif " + onlineItem.Type());
                }
                break;
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends ACCEPT for session id to the full contact jid, with the bare jid ('a@x' from
     * 'a@x/phone') as conversation and session contact; pnExtraData rides in the notification. It
     * returns false when not logged in or when the send returns null. Only on success is a session
     * stored under id, before the ACCEPT comes back, which is how the ACCEPT handler knows this is
     * the accepting device.
     */
    public boolean acceptPMRequest(final String id, final String contact, final String pnExtraData) {
        if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            return false;
        }
        boolean ok = false;
        //which contact to use while sending PMs
        String which = contact;
        //which contact to use while sending accept PMs
        String whichAccept = contact;
        if (contact.contains("/")) {
            which = contact.substring(0, contact.indexOf("/"));
        }

        IJid to = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(whichAccept);
        IPrivateSessionNotification acceptPrivateNotif = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIPrivateSessionNotification(id, to, pnExtraData);
        acceptPrivateNotif.SetType(PRIVATE_SESSION_OPERATION_TYPE.PRIVATE_SESSION_OPERATION_ACCEPT);
        acceptPrivateNotif.SetConversationID(AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(which));
        String result = AppContainer.getInstance().getWoowTalkApi().SendPrivateSessionNotification(acceptPrivateNotif);
        to.Release();
        acceptPrivateNotif.Release();

        if (result == null) {
            AppLogger.verbose("PrivateMessagingManager", "sending accept failed null");
            return ok;
        }

        activeSessions.put(id, new PrivateChat(which, id, false));

        return true;
    }

    /**
     * Announces an incoming request. When the app is visible, a broadcast asks the UI for the
     * request dialog, and a throttled notification is shown in every case. The request is then
     * stored under the author's bare jid, replacing an older one, with the full jid, the session
     * id and the conversation id's hash code.
     */
    public void showPMStartRequest(final Context context, IPrivateSessionNotification notificationItem) {
        if (AppContainer.getInstance().getUserCache().isAppVisible(context)) {
            AppLogger.verbose("PrivateMessagingManager", "receivedPMStartRequest on screen");

            Intent intent = new Intent("SHOW_PM_REQUEST_DIALOG");
            intent.putExtra("SHOW_PM_REQUEST_DIALOG_AUTHOR", notificationItem.AuthorID().BareJidStr());
            intent.putExtra("SHOW_PM_REQUEST_DIALOG_ID", notificationItem.Id());
            intent.putExtra("SHOW_PM_REQUEST_DIALOG_CONV_ID", notificationItem.ConversationID().BareJidStr());
            context.sendBroadcast(intent);
        } else {
            AppLogger.verbose("PrivateMessagingManager", "receivedPMStartRequest not on screen");
        }
        ChatPushNotification existingNotification = new ChatPushNotification(context, notificationItem.ConversationID().BareJidStr(), notificationItem.Id(), false);
        AppContainer.getInstance().getNotificationManagerHelper().showThrottledNotification(context, existingNotification, true, true, false);

        pendingRequests.put(notificationItem.AuthorID().BareJidStr(), new ContactRef(notificationItem.AuthorID().JidStr(), notificationItem.Id(), notificationItem.ConversationID().BareJidStr().hashCode()));
        refreshListeners();
    }

    /**
     * Runs from the request dialog's accept button. With no file transfer open or being prepared
     * for the contact, the chat opens at once. Otherwise a dialog asks first: its positive button
     * runs DeclineRunnable, which cancels the transfers and opens the chat 2 s later, and its
     * negative button declines. Whatever happens in the negative branch, the request is removed
     * and the next one offered.
     */
    public void confirmDecline(final Context context, final String contact) {
        boolean isActive = AppContainer.getInstance().getFileManager().hasOpenSessionsFor(contact);
        boolean isOutgoing = AppContainer.getInstance().getFileManager().hasPreProcessingFor(contact);

        if (isOutgoing || isActive) {
            WoowAlertDialog.Builder dialogBuilder = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, context.getString(R.string.decline_private_message_title));
            dialogBuilder.setPositiveButton(context.getString(R.string.decline_private_message_wtf), new DeclineRunnable(this, context, contact)).setNegativeButton(context.getString(R.string.decline_private_message_wt), new Runnable() {
                @Override
                public void run() {
                    if (!DeviceUtils.isNetworkConnected(context)) {
                        Toast.makeText(context, context.getText(R.string.no_connection_detail), Toast.LENGTH_LONG).show();
                    } else if (!pendingRequests.containsKey(contact)) {
                        Toast.makeText(context, context.getString(R.string.session_finished), Toast.LENGTH_LONG).show();
                    } else {
                        boolean result = false;
                        if (pendingRequests.containsKey(contact) && pendingRequests.get(contact).getJid() != null && pendingRequests.get(contact).getName() != null) {
                            result = declineRequest(context, pendingRequests.get(contact).getName(), pendingRequests.get(contact).getJid(), true);
                        }
                        if (!result) {
                            String friendNameToShow = AppContainer.getInstance().getContactManager().getRosterItems().get(contact).getNameToShow();
                            String error = context.getString(R.string.failed_to_send_request_to) + " " + context.getString(R.string.please_try_again_later);
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }
                    }
                    if (pendingRequests.containsKey(contact)) {
                        pendingRequests.remove(contact);
                    }
                    showPendingRequests(context);
                }
            });
            WoowAlertDialog confirmationDialog = dialogBuilder.build();
            confirmationDialog.show();
        } else {
            if (pendingRequests.containsKey(contact)) {
                openPrivateChat(context, null, pendingRequests.get(contact).getJid(), pendingRequests.get(contact).getName());
            }
        }
    }

    //verify conversation items
    public void handleConversationItems(Context context, String id, IOnlineItem current) {
        //normal handling - went through current data from online item
        PrivateChat chat = findActiveSession(id);

        // Each event in order goes to handlePMOnlineEvent; any that is not SEEN or CALL restarts
        // the 30 min timeout. The loop stops, not skips, at the first null event, at a SEEN while
        // the session is PENDING or STARTED_OUTSIDE, or at an event older than the session's end
        // time. With end time 1000 and events at 1200, 900 and 1300, only the first is handled.
        // Without a session, each event is only logged.
        ChatEvent[] events = EventConverter.fromOnlineItem(current).toArray(new ChatEvent[0]);
        for (ChatEvent event : events) {
            if (event == null) {
                break;
            }
            if (event.getEventType() == ChatEvent.EventType.SEEN && chat != null && (chat.getStatus() == PrivateChat.ChatStatus.PENDING || chat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE)) {
                break;
            }
            if (chat != null) {
                Date date = event.getTimestamp();
                if (date.before(new Date(chat.getEndTime()))) {
                    break;
                }
                handlePMOnlineEvent(context, event);
                if (event.getEventType() != ChatEvent.EventType.SEEN && event.getEventType() != ChatEvent.EventType.CALL) {
                    rescheduleTimeout(context, id, false);
                }
            } else {
                AppLogger.verbose("PrivateMessagingManager", "got pm but conv not found");
            }
        }
    }

    /**
     * Removes the event from the contact's active session; nothing happens without one.
     */
    public void addSessionEvent(String conversationId, SelectableEvent event) {
        PrivateChat privateSession = findActiveSession(conversationId);
        if (privateSession != null) {
            privateSession.removeEvent(event);
        }
    }

    /**
     * With isOriginalSpeaker, a session already stored under id is marked STARTED and the
     * contact's listeners are activated; a missing one is not created. Otherwise a new session
     * with status STARTED_OUTSIDE replaces any under id. Both paths cancel the request
     * notification, drop the contact's other-device session and show its listeners.
     * showDialogIfNeeded also broadcasts a request to show the chat.
     */
    public void onSessionAccepted(Context context, String id, String contact, boolean isOriginalSpeaker, boolean showDialogIfNeeded) {
        if (isOriginalSpeaker) {
            AppLogger.verbose("PrivateMessagingManager", "got accept PM for " + id + " " + contact + " speaker");
            if (activeSessions.get(id) != null) {
                activeSessions.get(id).setStatus(PrivateChat.ChatStatus.STARTED);
                for (ChatItem listener : listeners) {
                    if (listener.getId().equals(contact)) {
                        listener.activate();
                    }
                }
            }
        } else {
            //chat becomes valid in outside mode as it was not created on this device
            activeSessions.put(id, new PrivateChat(contact, id, false));
            activeSessions.get(id).setStatus(PrivateChat.ChatStatus.STARTED_OUTSIDE);
        }

        AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(context, id);
        removePendingSession(contact);

        for (ChatItem listener : listeners) {
            if (listener.getId().equals(contact)) {
                listener.show();
            }
        }

        if (showDialogIfNeeded) {
            Intent intent = new Intent("SHOW_CHAT_IF_NEEDED");
            intent.putExtra("SHOW_CHAT_IF_NEEDED_CONV_ID", contact);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Removes only that instance: a listener that has replaced it under the same id (see
     * addListener) stays.
     */
    public void removeListener(ChatItem toRemove) {
        Iterator<ChatItem> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ChatItem item = iterator.next();
            if (item == toRemove) {
                iterator.remove();
            }
        }
    }

    /**
     * Deactivates contact and general listeners only; sessions and timers stay, unlike
     * closePrivateChat.
     */
    public void notifyEndPrivate(String conversationId) {
        AppLogger.verbose("test", "sendBroadcastEndPrivate");
        for (ChatItem listener : listeners) {
            if (listener.getId().equals(conversationId) || listener.getId().equals(generalListenerId)) {
                listener.deactivate();
            }
        }
    }

    /**
     * Sends each held confirmation for the contact with its event, in insertion order, and removes
     * it from the held map; eventsByKey keeps its entry.
     */
    public void flushUnconfirmedEvents(String contact) {
        Iterator<Map.Entry<String, ConfirmationEvent>> iterator = unconfirmedEvents.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ConfirmationEvent> entry = iterator.next();
            ConfirmationEvent event = entry.getValue();
            if (event != null && event.getConversationId().equals(contact)) {
                ChatEvent realEvent = eventsByKey.get(event.getReceiptId());
                AppContainer.getInstance().getConfirmationManager().sendConfirmation(event, realEvent);
                iterator.remove();
            }
        }
    }

    /**
     * Sends START to contact; the API's returned string is the new session id. On success the
     * session is stored under it as outgoing, so the echoed START is recognized as coming from
     * this device. On null nothing is stored and no error is reported, and nothing happens when
     * not logged in.
     */
    public void sendPMRequest(String contact) {
        if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            return;
        }
        AppLogger.verbose("PrivateMessagingManager", "sendPMRequest " + contact);

        IJid to = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(contact);
        IPrivateSessionNotification notification = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIPrivateSessionNotification(null, null, null);
        notification.SetConversationID(to);
        notification.SetType(PRIVATE_SESSION_OPERATION_TYPE.PRIVATE_SESSION_OPERATION_START);
        String chatId = AppContainer.getInstance().getWoowTalkApi().SendPrivateSessionNotification(notification);
        if (chatId != null) {
            activeSessions.put(chatId, new PrivateChat(contact, chatId, true));
        }
        to.Release();
        notification.Release();

        AppLogger.verbose("PrivateMessagingManager", "sendPMRequest " + chatId);
    }

    public void setPendingRequest(PrivateRequestNotice pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    /**
     * Records an incoming private session request from authorJid as pending, without a request
     * dialog unless show is set (used while no dialog may be shown, e.g. during onboarding).
     */
    public void updatePrivateSession(Context context, String sessionId, String authorJid, boolean show) {
        // Only a slash after index 0 counts, as in openPrivateChat.
        String contact = authorJid.indexOf("/") > 0 ? authorJid.substring(0, authorJid.indexOf("/")) : authorJid;
        // Overwrites any earlier request from the contact.
        pendingRequests.put(contact, new ContactRef(authorJid, sessionId, contact.hashCode()));
        refreshListeners();
        if (show) {
            showPendingRequests(context);
        }
    }

    /**
     * Puts the saved notice back into pendingRequests under its bare jid, with its extra data and
     * the full jid's hash code; the saved notice itself stays set.
     */
    public void restorePendingRequest() {
        if (pendingRequest != null) {
            String contact = pendingRequest.getJid();
            if (pendingRequest.getJid().indexOf("/") > 0) {
                contact = pendingRequest.getJid().substring(0, pendingRequest.getJid().indexOf("/"));
            }

            if (pendingRequests.containsKey(contact)) {
                pendingRequests.remove(contact);
            }

            pendingRequests.put(contact, new ContactRef(pendingRequest.getJid(), pendingRequest.getId(), pendingRequest.getJid().hashCode(), pendingRequest.getExtra()));
            refreshListeners();
        }
    }

    /**
     * Posts a runnable that ends the contact's session after timeout ms. When logged in, it sends
     * END, closes the request dialog and deactivates listeners, and the session stays in
     * activeSessions until an END is handled. When logged out, it closes the chat locally. Calling
     * this twice for a contact without cancelTimeout leaves the first runnable posted but out of
     * pendingTimeouts, so rescheduleTimeout cancels first.
     */
    public void scheduleTimeout(final Context context, long timeout, final String contact) {
        Runnable timeoutThread = new Runnable() {
            @Override
            public void run() {
                if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                    sendSessionEnd(contact);
                    dismissRequestDialogFor(contact);
                    notifyEndPrivate(contact);
                } else {
                    closePrivateChat(context, contact, true);
                }
                pendingTimeouts.remove(contact);
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        };
        handler.postDelayed(timeoutThread, timeout);
        pendingTimeouts.put(contact, timeoutThread);

        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wowapp:PRIVATE_MESSAGING_WAKE_LOCK_ID");
        }
        // Wake locks count references by default; acquiring only when not held keeps the count at
        // one, so a single release frees it.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Puts the event (a file event whose status changed, for instance) into the contact's active
     * session, replacing the copy with the same receipt id. Private events are kept only there,
     * never stored. Nothing happens without an active session.
     */
    public void storeEvent(ChatEvent event, boolean replaceOnly) {
        PrivateChat session = findActiveSession(event.getConversationId());
        if (session != null) {
            session.addEvent(event);
        }
    }

    public void updateEvent(ChatEvent event) {
        storeEvent(event, true);
    }

    /** A finished upload in a muted session: its chat message goes straight into the session. */
    public void addEventToChat(ChatEvent fileEvent, ChatEvent message) {
        storeEvent(message != null ? message : fileEvent, false);
    }

    /** The S3 key of a file uploaded in the session, deleted from the backend when the session ends. */
    public void setFileKey(String conversationId, String key) {
        addPendingFileDelete(conversationId, key);
    }

    /**
     * Files of an active private session travel encrypted (the engine's stream encryption), when
     * encryption is enabled for the account.
     */
    public boolean isEncrypted(String conversationId) {
        return isActiveSession(conversationId) && AppContainer.getInstance().getUserCache().isEncryptionEnabled();
    }

    /**
     * Records an S3 key for the batch delete in deleteChatFiles; ignored without an active
     * session.
     */
    public void addPendingFileDelete(String conversationId, String path) {
        if (isActiveSession(conversationId)) {
            PrivateChat session = findActiveSession(conversationId);
            if (session != null) {
                session.getPending().add(path);
            }
        }
    }

    /**
     * Asks whether to end the private chat: yes runs onConfirm, no only closes. While the dialog
     * is in dialogs, no request dialog opens. Its dismiss listener removes it and offers the next
     * pending request.
     */
    public void showConfirmDialog(final Context context, String contact, final Runnable onConfirm) {
        final WoowAlertDialog confirmationDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, context.getString(R.string.end_private_chat_title), context.getString(R.string.end_private_chat_message)).setPositiveButton(context.getString(R.string.yes_exit_it), new Runnable() {
            @Override
            public void run() {
                onConfirm.run();
            }
        }).setNegativeButton(context.getString(R.string.no_exit_it), null).build();
        confirmationDialog.show();

        confirmationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogs.remove(confirmationDialog);
                showPendingRequests(context);
            }
        });
        dialogs.add(confirmationDialog);
    }

    /**
     * Holds only UNCONFIRMED events until flushUnconfirmedEvents; other statuses are ignored.
     */
    public void addUnconfirmedEvent(ConfirmationEvent event, ChatEvent realEvent) {
        if (event.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.UNCONFIRMED) {
            unconfirmedEvents.put(event.getReceiptId(), event);
            eventsByKey.put(event.getReceiptId(), realEvent);
        }
    }

    /**
     * Shows the request dialog for actualNumber, a bare jid, as the single request dialog. Accept
     * goes through confirmDecline, and decline declines and offers the next request. Back cancels
     * the dialog and declines through declineRequest without offering the next one; a touch
     * outside does not cancel. dialogContact lets dismissRequestDialogFor find the dialog.
     */
    public void showRequestDialog(final Context context, String name, final String actualNumber, final ContactRef ref) {
        String clashString = String.format(context.getString(R.string.is_sending_private_messages_to_you), name);
        // A warning line is added while a call with the contact runs, since openPrivateChat hangs
        // that call up on accept.
        if (AppContainer.getInstance().getCallManager().isInCallWith(actualNumber)) {
            clashString += "\n" + context.getString(R.string.private_messages_clash_warning);
        }
        dialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, context.getString(R.string.private_chat_request_title), clashString).setPositiveButton(context.getString(R.string.private_chat_request_accept), new Runnable() {
            @Override
            public void run() {
                PrivateMessagingManager.this.confirmDecline(context, actualNumber);
            }
        }).setNegativeButton(context.getString(R.string.private_chat_request_decline), new Runnable() {
            @Override
            public void run() {
                PrivateMessagingManager.this.declinePMRequest(context, actualNumber);
                PrivateMessagingManager.this.showPendingRequests(context);
            }
        }).build();
        dialogContact = actualNumber;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                boolean result = declineRequest(context, ref.getName(), ref.getJid(), true);
                if (!result) {
                    String friendNameToShow = AppContainer.getInstance().getContactManager().getRosterItems().get(actualNumber).getNameToShow();
                    String error = context.getString(R.string.failed_to_send_request_to) + " " + context.getString(R.string.please_try_again_later);
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                }

                if (pendingRequests.containsKey(actualNumber)) {
                    pendingRequests.remove(actualNumber);
                }
            }
        });
        dialog.show();

    }

    /**
     * Replaces any listener with the same id, so each id keeps only the latest.
     */
    public void addListener(ChatItem toAdd) {
        Iterator<ChatItem> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ChatItem item = iterator.next();
            if (toAdd.getId().equals(item.getId())) {
                iterator.remove();
            }
        }
        listeners.add(toAdd);
    }

    /**
     * Offers one pending request in a dialog, only when no request dialog is open and no
     * confirmation dialog is listed. The first key in HashMap order is taken, but on a
     * ChatActivity whose own contact has a request, that one wins. Nothing happens without
     * requests.
     */
    public void showPendingRequests(Context context) {
        AppLogger.verbose("PrivateMessagingManager", "showPMRequestsIfNeeded " + pendingRequests.size() + " " + dialog);

        if (pendingRequests.size() > 0) {
            String contactToShow = (String) pendingRequests.keySet().toArray()[0];
            if (context instanceof ChatActivity) {
                ChatActivity chat = (ChatActivity) context;
                if (chat.getConversationId().equals(contactToShow)) {
                    AppLogger.verbose("test", "pm got private request in same chat screen");
                } else {
                    AppLogger.verbose("test", "pm got private request in other screen");
                }
                if (pendingRequests.containsKey(chat.getConversationId())) {
                    contactToShow = chat.getConversationId();
                }
            } else {
                AppLogger.verbose("test", "pm got private request in other screen not chat");
            }
            if (dialog == null && !hasDialogs()) {
                String cardName = AppContainer.getInstance().getConversationManager().getConversation(contactToShow).getDisplayName(context);
                showRequestDialog(context, cardName, contactToShow, pendingRequests.get(contactToShow));
            }
        }
    }

    /**
     * Stores non-SEEN events in the contact's session; when addEvent returns true, contact and
     * general listeners are hidden.
     */
    public void updateSessionFromEvent(ChatEvent e) {
        if (e.getEventType() == ChatEvent.EventType.SEEN) {
            return;
        }
        PrivateChat chat = findActiveSession(e.getConversationId());
        if (chat != null) {
            if (chat.addEvent(e)) {
                for (ChatItem item : listeners) {
                    if (item.getId().equals(e.getConversationId()) || item.getId().equals(generalListenerId)) {
                        item.hide();
                    }
                }
            }
        }
    }

    public void updateSessionDetails(String conversationId, String duration, boolean muted, long endTime) {
        PrivateChat chat = findActiveSession(conversationId);
        if (chat != null) {
            chat.markCallEnded(duration, muted, endTime);
        }
    }

    /**
     * Stores the event, then notifies only when it comes from the peer, sound is asked for, the
     * conversation is not snoozed, message sounds are on and it is not a screenshot event. The
     * notification carries the session id, which cancelByStringId uses elsewhere.
     */
    public void notifyPMEvent(ChatEvent event, boolean useSound) {
        updateSessionFromEvent(event);

        boolean muted = AppContainer.getInstance().getConversationManager().isSnoozed(event.getConversationId());
        if (!event.isFromSelf() && useSound && !muted && AppContainer.getInstance().getSoundManager().isMessageSoundEnabled()) {
            if (event.getEventType() != ChatEvent.EventType.SCREENSHOT_EVENT) {
                PrivateChat found = findActiveSession(event.getConversationId());
                ChatPushNotification existingNotification = new ChatPushNotification(WoowApplication.getAppContext(), event.getConversationId(), found.getChatId(), true);
                AppContainer.getInstance().getNotificationManagerHelper().showThrottledNotification(WoowApplication.getAppContext(), existingNotification, true, true, false);
            }
        }
    }

    /**
     * Cancels each pending request's notification by its int id, then clearPendingRequests sends
     * END to each and clears them; nothing happens without requests.
     */
    public void cancelRequestNotifications(Context context) {
        if (pendingRequests.size() > 0) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            for (ContactRef request : pendingRequests.values()) {
                notificationManager.cancel(request.getType());
            }
            clearPendingRequests();
        }
    }

    /**
     * Takes the contact's posted timeout off the handler and releases the shared wake lock;
     * unknown contacts are a no-op.
     */
    public void cancelTimeout(String contact) {
        if (pendingTimeouts.containsKey(contact)) {
            handler.removeCallbacks(pendingTimeouts.get(contact));
            pendingTimeouts.remove(contact);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    //terminate all private chats if open
    public void cleanupOrphanedSessions(Context context) {
        // Broadcasts a terminate-all intent, then closes every active session locally without
        // sending END. Each session's duration is recorded, its notification cancelled, its length
        // reported as in the END handler, and its transfers cancelled before closePrivateChat
        // deletes its files.
        AppLogger.verbose("PrivateMessagingManager", "cleanupAllOrphanedPrivateChats");
        Intent intent = new Intent("com.velvevel.talk.android.TERMINATE_ALL_PRIVATE_CHATS");
        context.sendBroadcast(intent);
        // Walks a copy of the keys because closePrivateChat removes entries by contact; a later id
        // of the same contact may already be gone, hence the null check.
        Iterator<String> iterator = new ArrayList<String>(activeSessions.keySet()).iterator();
        while (iterator.hasNext()) {
            PrivateChat privateChat = activeSessions.get(iterator.next());
            if (privateChat != null) {
                privateChat.setDuration(System.currentTimeMillis());

                AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(context, privateChat.getChatId());

                if (!privateChat.isOutgoingCall() && privateChat.getStatus() == PrivateChat.ChatStatus.STARTED && privateChat.getDuration() != -1 && privateChat.getStartTime() != -1) {
                    try {
                        long duration = privateChat.getDuration() - privateChat.getStartTime();
                        JSONObject finalValue = new JSONObject();
                        finalValue.put("$duration", Math.round(duration / 1000));
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Private_SessionLen", finalValue);
                    } catch (JSONException e) {
                        AppLogger.verbose("PrivateMessagingManager", "JSONException on analytics " + e);
                    }
                }
                AppContainer.getInstance().getFileManager().cancelSessionsForUser(context, privateChat.getContact());
                closePrivateChat(context, privateChat.getContact());
            }
            iterator.remove();
        }
    }

    /**
     * Asks the history store to delete by the two private-file names, then calls
     * FileUtils.deletePrivateFiles with no contact.
     */
    public void deletePrivateMediaFiles() {
        AppStorage.getInstance().getFileTransferHistoryStore().deleteAsync("_private.jpg");
        AppStorage.getInstance().getFileTransferHistoryStore().deleteAsync("_private.mp4");
        FileUtils.deletePrivateFiles();
    }

    /**
     * Compares each ref's name, which holds the session id, so every request whose session id
     * equals the argument is removed.
     */
    public void removePendingRequestFor(String contact) {
        Iterator<Map.Entry<String, ContactRef>> iterator = pendingRequests.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().getName().equals(contact)) {
                iterator.remove();
            }
        }
    }

    /**
     * Sends END for session id to contact. Returns false when offline or not logged in, and true
     * only when the send returns non-null. No local state changes; callers remove the request
     * themselves.
     */
    public boolean declineRequest(final Context context, String id, String contact, boolean force) {
        if (!DeviceUtils.isNetworkConnected(context)) {
        } else {
            if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                return false;
            }
            boolean ok = false;
            IJid to = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(contact);
            IPrivateSessionNotification declinePrivateNotif = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIPrivateSessionNotification(id, to, null);
            declinePrivateNotif.SetType(PRIVATE_SESSION_OPERATION_TYPE.PRIVATE_SESSION_OPERATION_END);
            declinePrivateNotif.SetConversationID(AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(contact));
            String result = AppContainer.getInstance().getWoowTalkApi().SendPrivateSessionNotification(declinePrivateNotif);
            to.Release();
            declinePrivateNotif.Release();

            if (result != null) {
                ok = true;
            }
            return ok;
        }

        return false;
    }
}
