/*
 * Resends chat events that local storage holds but the server has not confirmed, and passes new
 * outgoing events to the repository. A full sweep starts from onSaveState after a 2000 ms delay.
 * It loads the chat summaries, requests history for each conversation not being viewed, and then
 * loads that conversation's local events. On a worker thread those events are split into receipts
 * to mark online, cloud files to start and events to resend through replaceChatItem. One
 * QueuedMediatorLiveData stays active through an empty observeForever observer and carries every
 * stage's source, while a shared AtomicInteger counts conversations whose local events have not
 * loaded so that observer can be removed at the end. processingConversationIds keeps a
 * conversation from being processed twice at once, and onRestoreState detaches pending sends and
 * clears that set.
 */
package com.velvevel.talk.managers;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.webservice.ContactRecord;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.livedata.LiveDataObserverHolder;
import com.torlarex.commons.livedata.QueuedMediatorLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfirmationManager implements LifecycleCallbacks
{
    /**
     * Holders for the one-shot send observers created in sendUnconfirmedEvents. Each is added on
     * the main thread and removed when its observer fires, so onRestoreState can detach the ones
     * still waiting.
     */
    private final ArrayList<LiveDataObserverHolder<List<ChatEvent>>> liveDataSubscriptions = new ArrayList<>();

    /**
     * Guards processingConversationIds, which main-thread callbacks and the worker thread in
     * sendUnconfirmedEvents both change.
     */
    private final Object conversationLock = new Object();

    /**
     * Conversations with a pass in flight. An id is added in sendUnconfirmedEventsInConversation
     * and removed when its pass ends: no local events, nothing to send, or the send observer
     * fired. onRestoreState also clears the whole set.
     */
    private final Set<String> processingConversationIds = new HashSet<>();

    private final Object ignoredLock = new Object();

    /**
     * Events of these conversations are left out of the resend list; addIgnoredConversation fills
     * the set and onSaveState empties it, both under ignoredLock.
     */
    private final Set<String> ignoredConversationIds = new HashSet<>();

    /**
     * Starts a sweep over every conversation in the chat summaries, and does nothing when the WS
     * session is not logged in.
     */
    private void sendUnconfirmedEventsInAllConversations()
    {
        if (!AppContainer.getInstance().getUserCache().isWsLoggedIn())
        {
            AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInAllConversations() -> not logged in, exiting");

            return;
        }

        // A MediatorLiveData forwards its sources only while it has an active observer, which is
        // why the no-op observer below is attached with observeForever.
        MediatorLiveData<List<ChatEvent>> mediatorLiveData = new QueuedMediatorLiveData<>();

        // Incremented once per conversation requested and decremented once per local-events load. The
        // keep-alive observer is removed only when this is zero or less.
        AtomicInteger completionCounter = new AtomicInteger(0);

        // This observer does nothing itself; it only keeps the mediator active. A later stage
        // removes it once the counter shows no conversation still waiting.
        Observer<List<ChatEvent>> observer = contactRecords -> {};

        LiveData<List<ContactRecord>> source = AccountRepositoryManager.getInstance().getRepository().getChatSummaries();

        // The summaries source is removed on its first value in onAllConversationsLoaded, so later
        // database changes do not start another sweep.
        mediatorLiveData.addSource(source, contactRecords ->
                onAllConversationsLoaded(mediatorLiveData, source, completionCounter, observer, contactRecords));

        // observeForever activates the mediator, which then subscribes to the summaries source.
        // LiveData requires this call on the main thread, and onSaveState's Handler post provides
        // that.
        mediatorLiveData.observeForever(observer);
    }

    /**
     * Starts one conversation's pass: it marks the conversation in progress, counts it and adds
     * the history request as a mediator source. When logged out or already in progress it returns
     * without counting, so each increment belongs to a pass that can reach the decrement in
     * onLocalEventsLoaded.
     */
    private void sendUnconfirmedEventsInConversation(String conversationId, MediatorLiveData<List<ChatEvent>> mediatorLiveData,
                                                     Observer<List<ChatEvent>> observer, AtomicInteger completionCounter)
    {
        if (!AppContainer.getInstance().getUserCache().isWsLoggedIn())
        {

            return;
        }

        // The check and the add share one critical section, so two callers cannot both start the
        // same conversation. The increment sits inside it too, so a counted conversation is always
        // marked in progress.
        synchronized (this.conversationLock)
        {
            if (this.processingConversationIds.contains(conversationId))
            {
                AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> " +
                        "Skip processing unconfirmed events for in progress conversationId: " + conversationId);

                return;
            }

            this.processingConversationIds.add(conversationId);

            completionCounter.incrementAndGet();
        }

        // Each request gets a fresh random UUID as its id, which the log lines of every later
        // stage print to follow it.
        HistoryQuery query = new HistoryQuery(UUID.randomUUID().toString(),
                conversationId, -1L, -1L, System.currentTimeMillis(), 20,
                AppContainer.getInstance().getUserCache().isWsLoggedIn(), false);

        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> histReqId: "  + query.getId() +
                ", convId: " + conversationId);

        LiveData<ListResult> source = AccountRepositoryManager.getInstance().getRepository().requestHistory(query);

        // The history answer continues the pass in onHistoryRequestFulfilled.
        mediatorLiveData.addSource(source, listResult ->
                onHistoryRequestFulfilled(mediatorLiveData, source, query, conversationId, completionCounter, observer, listResult));
    }

    /**
     * Handles the first value of the chat summaries and treats each ContactRecord's name as a
     * conversation id.
     */
    private void onAllConversationsLoaded(MediatorLiveData<List<ChatEvent>> mediatorLiveData, LiveData<List<ContactRecord>> source,
                                          AtomicInteger completionCounter, Observer<List<ChatEvent>> observer, List<ContactRecord> contactRecords)
    {
        // The source is removed before any work, so a further emission cannot run the loop again.
        mediatorLiveData.removeSource(source);

        if (contactRecords == null || contactRecords.isEmpty())
        {
            AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInAllConversations() -> no conversations with events cached in the local DB, exiting");

            // Nothing has been counted in this sweep yet, so the counter is still zero and the
            // keep-alive observer is dropped here.
            if (completionCounter.get() <= 0)
            {
                AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInAllConversations() -> mediatorLiveData.removeObserver() 1");

                mediatorLiveData.removeObserver(observer);
            }

            return;
        }

        for (ContactRecord contactRecord : contactRecords)
        {
            String conversationId = contactRecord.getName();

            // Viewed conversations are not requested.
            if (AppContainer.getInstance().getConversationManager().isVisible(conversationId))
            {
                AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInAllConversations() -> " +
                        "Skip processing unconfirmed events for viewed conversationId: " + conversationId);

                continue;
            }

            AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInAllConversations() -> calling sendUnconfirmedEventsInConversationInternal() for conversationId: "
                    + conversationId);

            // The pass may return without counting the conversation (logged out or already in
            // progress), which affects the check after the loop.
            sendUnconfirmedEventsInConversation(conversationId, mediatorLiveData, observer, completionCounter);
        }

        // Zero here means either no conversation was counted, for example two records that are
        // both visible, or every counted one already got past onLocalEventsLoaded. Otherwise a
        // later stage removes the observer.
        if (completionCounter.get() <= 0)
        {
            mediatorLiveData.removeObserver(observer);
        }
    }

    /**
     * Second stage: once history answers, the pass switches to the conversation's local chat
     * events. It carries listResult forward so sendUnconfirmedEvents can tell which local events
     * the server already returned.
     */
    private void onHistoryRequestFulfilled(MediatorLiveData<List<ChatEvent>> mediatorLiveData, LiveData<ListResult> source, HistoryQuery query,
                                           String conversationId, AtomicInteger completionCounter, Observer<List<ChatEvent>> observer, ListResult listResult)
    {
        // Only the first history value is used; later updates of that LiveData are ignored.
        mediatorLiveData.removeSource(source);

        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> histReqId: " + query.getId() + " fulfilled");

        LiveData<List<SelectableEvent>> liveData = AccountRepositoryManager.getInstance().getRepository().observeChats(conversationId);

        mediatorLiveData.addSource(liveData, selectableEvents ->
                onLocalEventsLoaded(mediatorLiveData, liveData, completionCounter, query, observer, conversationId, listResult, selectableEvents));
    }

    /**
     * Third stage. The decrement comes as soon as the local events arrive, before any sending, so
     * the counter tracks conversations whose events have not loaded yet. The observer in
     * sendUnconfirmedEvents checks it again after its send.
     */
    private void onLocalEventsLoaded(MediatorLiveData<List<ChatEvent>> mediatorLiveData, LiveData<List<SelectableEvent>> source,
                                     AtomicInteger completionCounter, HistoryQuery query, Observer<List<ChatEvent>> observer,
                                     String conversationId, ListResult listResult, List<SelectableEvent> selectableEvents)
    {
        // Only the first emission of the local events is used.
        mediatorLiveData.removeSource(source);

        completionCounter.decrementAndGet();

        if (selectableEvents == null || selectableEvents.isEmpty())
        {
            AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> histReqId: " + query.getId() +
                    ", no unconfirmed events in local DB, exiting");

            if (completionCounter.get() <= 0)
            {
                AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> mediatorLiveData.removeObserver() 2");

                mediatorLiveData.removeObserver(observer);
            }

            // Nothing to resend, so the in-progress mark is released at once and a later sweep can
            // take this conversation again.
            synchronized (this.conversationLock)
            {
                this.processingConversationIds.remove(conversationId);
            }

            if (listResult != null && listResult.isCached())
            {
                AccountRepositoryManager.getInstance().getRepository().deleteChatRecords(conversationId);
            }

            return;
        }

        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> histReqId: " + query.getId() +
                ", unconfirmed events in local DB: " + selectableEvents.size());

        // Sorting events and writing to the repository run on the misc-ops thread pool rather than
        // the main thread. The app's logger and crash listener are passed in with the task.
        AsyncExecutor.executeRunnableWithLogging(() ->
                        sendUnconfirmedEvents(selectableEvents, listResult, conversationId, query, completionCounter, mediatorLiveData, observer),
                AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null,
                WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
    }

    /**
     * Runs on a worker thread and splits the local events. Temporary events are skipped. Events
     * found in the history result already reached the server, so only their receipt ids are marked
     * online. Unfinished cloud files start a transfer instead. The rest are queued for resend
     * unless the conversation is ignored. Example: one temporary event, one that is in listResult
     * and one plain message give one receipt id and one event to send. The history check relies on
     * SelectableEvent equality through the items' contains.
     */
    private void sendUnconfirmedEvents(List<SelectableEvent> selectableEvents, ListResult listResult,
                                       final String conversationId, HistoryQuery query, AtomicInteger completionCounter,
                                       MediatorLiveData<List<ChatEvent>> mediatorLiveData, Observer<List<ChatEvent>> observer)
    {
        ArrayList<ChatEvent> eventsToSend = new ArrayList<>();

        List<String> receiptIds = new ArrayList<>();

        for (SelectableEvent selectableEvent : selectableEvents)
        {
            if (selectableEvent.getEvent().getTemporary())
            {
                continue;
            }

            if (listResult != null && listResult.getItems() != null && listResult.getItems().contains(selectableEvent))
            {
                receiptIds.add(selectableEvent.getEvent().getReceiptId());
            }
            else
            {
                if (!initFileTransferIfNeeded(selectableEvent.getEvent()))
                {
                    if (!isConversationIgnored(conversationId))
                    {
                        eventsToSend.add(selectableEvent.getEvent());
                    }
                }
            }
        }

        // markOnlineEvents is called even when receiptIds is empty.
        AccountRepositoryManager.getInstance().getRepository().markOnlineEvents(receiptIds);

        if (listResult != null && listResult.isCached())
        {
            AccountRepositoryManager.getInstance().getRepository().clearPendingRequests(conversationId);
        }

        if (eventsToSend.isEmpty())
        {
            AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> histReqId: " + query.getId() +
                    ", no events to send for conversation, exiting");

            // This runs on the worker thread, but LiveData.removeObserver must run on the main
            // thread, so the removal is posted there.
            if (completionCounter.get() <= 0)
            {
                new Handler(Looper.getMainLooper()).post(() -> removeMediatorObserver(mediatorLiveData, observer));
            }

            // Nothing left to send, so the in-progress mark is released here rather than by a send
            // observer.
            synchronized (this.conversationLock)
            {
                this.processingConversationIds.remove(conversationId);
            }

            return;
        }

        // The resend is driven through the mediator. A one-shot observer is attached and the list
        // is posted as the mediator's value, and the send happens when that value arrives on the
        // main thread. The holder lets onRestoreState detach the observer if it has not fired yet.
        LiveDataObserverHolder<List<ChatEvent>> liveDataObserverHolder = new LiveDataObserverHolder<>();
        Observer<List<ChatEvent>> liveDataObserver = new Observer<List<ChatEvent>>()
        {
            @Override
            public void onChanged(List<ChatEvent> unused)
            {
                // The observer detaches itself first so it runs once, even though the mediator is
                // shared with other conversations whose posts would wake it too. The delivered
                // value is ignored and the captured eventsToSend is sent instead, so each observer
                // sends only its own conversation's events.
                liveDataObserverHolder.detach();

                liveDataSubscriptions.remove(liveDataObserverHolder);

                synchronized (conversationLock)
                {
                    processingConversationIds.remove(conversationId);
                }

                for (ChatEvent chatEvent : eventsToSend)
                {
                    // If the login drops partway, the rest of this batch is not sent in this pass.
                    if (!AppContainer.getInstance().getUserCache().isWsLoggedIn())
                    {
                        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> histReqId: " + query.getId() +
                                ", not logged in Jabber, stop sending");

                        break;
                    }

                    AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> histReqId: " + query.getId() +
                            ", sending event to Jabber: " + chatEvent.getReceiptId() + ", conversation ID: " + chatEvent.getConversationId() + ", event TS: " +
                            chatEvent.getTimestamp());

                    // The stored copy of the event, looked up by receipt id, is handed to
                    // replaceChatItem together with the event.
                    ChatEvent persistedEvent = findStoredEvent(chatEvent);

                    AccountRepositoryManager.getInstance().getRepository().replaceChatItem(chatEvent, persistedEvent);
                }

                // At zero every conversation of the sweep has loaded its events, so the keep-alive
                // observer is removed.
                if (completionCounter.get() <= 0)
                {
                    AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> mediatorLiveData.removeObserver() 4");

                    mediatorLiveData.removeObserver(observer);
                }
            }
        };

        // Both are set before the post, so detach knows which LiveData and observer to unlink.
        liveDataObserverHolder.setLiveData(mediatorLiveData);
        liveDataObserverHolder.setObserver(liveDataObserver);

        // observeForever must run on the main thread, and liveDataSubscriptions is otherwise
        // changed on the main thread, so registration is posted there from the worker.
        new Handler(Looper.getMainLooper()).post(() ->
                registerSubscriptionAndPost(liveDataObserverHolder, mediatorLiveData, liveDataObserver, eventsToSend));
    }

    /**
     * Runs only through the main-thread post in sendUnconfirmedEvents, as removeObserver requires.
     */
    private static void removeMediatorObserver(MediatorLiveData<List<ChatEvent>> mediatorLiveData, Observer<List<ChatEvent>> observer)
    {
        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.sendUnconfirmedEventsInConversationInternal() -> mediatorLiveData.removeObserver() 3");

        mediatorLiveData.removeObserver(observer);
    }

    /**
     * The order matters: register the holder, attach the observer, then post. postValue delivers
     * on a later main-loop turn, so the observer is already attached when the value arrives. If
     * several posts land before delivery only the last value is seen, which is harmless because
     * each observer sends its captured list.
     */
    private void registerSubscriptionAndPost(LiveDataObserverHolder<List<ChatEvent>> liveDataObserverHolder, MediatorLiveData<List<ChatEvent>> mediatorLiveData,
                                             Observer<List<ChatEvent>> liveDataObserver, ArrayList<ChatEvent> eventsToSend)
    {
        this.liveDataSubscriptions.add(liveDataObserverHolder);

        mediatorLiveData.observeForever(liveDataObserver);

        mediatorLiveData.postValue(eventsToSend);
    }

    // Starts the transfer of an unfinished cloud file; returns true if one was started
    private boolean initFileTransferIfNeeded(ChatEvent chatEvent)
    {
        // Only CLOUD_FILE events are considered, and the cast relies on such events being
        // CloudFileEvent instances.
        if (chatEvent.getEventType() == ChatEvent.EventType.CLOUD_FILE)
        {
            CloudFileEvent cloudFileEvent = (CloudFileEvent) chatEvent;

            if (cloudFileEvent.getStatus2() != CloudFileEvent.CloudEventStatus.FINISHED)
            {
                AppLogger.debug("FILE_TRANSFER_TEMP", "ConfirmationManager.processEvent() -> " +
                        "initialize file transfer for: " + chatEvent.getReceiptId());

                // Returning true keeps the event out of the resend list. Finished cloud files and
                // every other event type return false and are resent normally.
                AppContainer.getInstance().getFileManager().initialize(WoowApplication.getAppContext(), cloudFileEvent);

                return true;
            }
        }

        return false;
    }

    private ChatEvent findStoredEvent(ChatEvent chatEvent)
    {
        return AccountRepositoryManager.getInstance().getRepository().getChatItem(chatEvent.getReceiptId());
    }

    /**
     * The receiptId argument is matched against the ignored conversation ids, and
     * sendUnconfirmedEvents passes a conversation id here.
     */
    private boolean isConversationIgnored(String receiptId)
    {
        synchronized (this.ignoredLock)
        {
            return this.ignoredConversationIds.contains(receiptId);
        }
    }

    /**
     * Single-conversation entry point. When logged in it can first delete the conversation's chat
     * records, then counts the stored events through a repository callback and starts a pass only
     * for a non-zero count.
     */
    public void processAndSendUnconfirmedEventsInConversation(String conversationId, boolean deleteTemporary)
    {
        if (!AppContainer.getInstance().getUserCache().isWsLoggedIn())
        {
            AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.processAndSendUnconfirmedEventsInConversation() -> conversationId: " + conversationId + " - not logged in, exiting");

            return;
        }

        if (deleteTemporary)
        {
            AccountRepositoryManager.getInstance().getRepository().deleteChatRecords(conversationId);
        }

        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.processAndSendUnconfirmedEventsInConversation() -> conversationId: " + conversationId +
                " - deleted all temporary events");

        AccountRepositoryManager.getInstance().getRepository().countChatEvents(conversationId,
                cachedEventCount -> processOfflineEventsInConversation(conversationId, cachedEventCount));
    }

    /**
     * Builds a private mediator, keep-alive observer and counter for this one conversation,
     * separate from any full sweep.
     */
    private void processOfflineEventsInConversation(String conversationId, Integer cachedEventCount)
    {
        if (cachedEventCount == 0)
        {
            AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.processAndSendUnconfirmedEventsInConversation() -> " +
                    "conversationId: " + conversationId + " - no offline events cached, exiting");

            return;
        }

        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.processAndSendUnconfirmedEventsInConversation() -> conversationId: " + conversationId +
                " - got offline events in cache, processing");

        // This counter counts only this conversation. The first completion check therefore
        // sees zero and removes the keep-alive observer.
        AtomicInteger counter = new AtomicInteger(0);

        MediatorLiveData<List<ChatEvent>> mediatorLiveData = new QueuedMediatorLiveData<>();

        Observer<List<ChatEvent>> observer = chatEvents -> {};

        // The keep-alive observer is attached before the pass adds its history source, so that
        // source is observed as soon as it is added.
        mediatorLiveData.observeForever(observer);

        AppLogger.debug("HISTORY_REQUEST", "ConfirmationManager.processAndSendUnconfirmedEventsInConversation() -> " +
                "calling sendUnconfirmedEventsInConversationInternal() for conversationId: " + conversationId);

        sendUnconfirmedEventsInConversation(conversationId, mediatorLiveData, observer, counter);
    }

    /**
     * Persists first; replaceChatItem and afterSendRunnable run only from the repository's
     * completion callback.
     */
    public void sendEvent(ConfirmationEvent confirmationEvent, ChatEvent chatEvent, Runnable afterSendRunnable)
    {
        AccountRepositoryManager.getInstance().getRepository().persistChatEvent(confirmationEvent, chatEvent, () -> sendEventAndRun(confirmationEvent, chatEvent, afterSendRunnable));
    }

    /**
     * afterSendRunnable is optional, and a null one is skipped.
     */
    private static void sendEventAndRun(ConfirmationEvent confirmationEvent, ChatEvent chatEvent, Runnable afterSendRunnable)
    {
        AccountRepositoryManager.getInstance().getRepository().replaceChatItem(confirmationEvent, chatEvent);

        if (afterSendRunnable != null)
        {
            afterSendRunnable.run();
        }
    }

    /**
     * No persisting step: the event goes straight to replaceChatItem.
     */
    public void sendEventSilently(ConfirmationEvent confirmationEvent, ChatEvent chatEvent)
    {
        AccountRepositoryManager.getInstance().getRepository().replaceChatItem(confirmationEvent, chatEvent);
    }

    /**
     * An event the repository has already stored (forwarded events): it is handed on for sending.
     * A null chatEvent means the confirmation event is itself the chat event.
     */
    public void handleSentEvent(ConfirmationEvent confirmationEvent, ChatEvent chatEvent)
    {
        sendEventSilently(confirmationEvent, chatEvent != null ? chatEvent : confirmationEvent);
    }

    /**
     * An event of a private session: it is not stored, the private messaging manager keeps it
     * unconfirmed until the session flushes it (see sendConfirmation).
     */
    public void handleLocalEvent(ConfirmationEvent confirmationEvent, ChatEvent chatEvent)
    {
        AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(confirmationEvent,
                chatEvent != null ? chatEvent : confirmationEvent);
    }

    /** Sends an unconfirmed private-session event that its session has flushed. */
    public void sendConfirmation(ConfirmationEvent confirmationEvent, ChatEvent chatEvent)
    {
        sendEventSilently(confirmationEvent, chatEvent != null ? chatEvent : confirmationEvent);
    }

    /** Records that the event was handed to the server, before the server confirms it. */
    public void markAsSent(String receiptId)
    {
        // A null id is ignored, so it never enters the set.
        if (receiptId == null)
        {
            return;
        }
        // The set itself serves as the lock, and isMarkedAsSent uses the same one.
        synchronized (sentReceiptIds)
        {
            sentReceiptIds.add(receiptId);
        }
    }

    public boolean isMarkedAsSent(String receiptId)
    {
        synchronized (sentReceiptIds)
        {
            return sentReceiptIds.contains(receiptId);
        }
    }

    /** A file event of a private session, kept like any other private-session event. */
    public void saveFileEvent(ConfirmationEvent fileEvent, ChatEvent chatEvent)
    {
        handleLocalEvent(fileEvent, chatEvent);
    }

    /** A finished file event of a normal conversation: stored, then sent; afterSave runs after. */
    public void saveFileEventLocally(ConfirmationEvent fileEvent, ChatEvent chatEvent, Runnable afterSave)
    {
        // A null chatEvent is replaced by fileEvent before sendEvent, which stores it and then
        // sends it.
        sendEvent(fileEvent, chatEvent != null ? chatEvent : fileEvent, afterSave);
    }

    /**
     * Makes the same repository call as sendEventSilently.
     */
    public void resendEvent(ConfirmationEvent confirmationEvent, ChatEvent chatEvent)
    {
        AccountRepositoryManager.getInstance().getRepository().replaceChatItem(confirmationEvent, chatEvent);
    }

    @Override
    public void onCreateView()
    {

    }

    @Override
    public void onDestroyView()
    {

    }

    /**
     * The ignore lasts until the next onSaveState clears the set, and until then
     * sendUnconfirmedEvents leaves this conversation's events out.
     */
    public void addIgnoredConversation(String conversationId)
    {
        synchronized (this.ignoredLock)
        {
            this.ignoredConversationIds.add(conversationId);
        }
    }

    public List<SelectableEvent> getCachedEvents(String conversationId)
    {
        // The conversation's events as stored locally (message rows merged with chat-event rows).
        return AccountRepositoryManager.getInstance().getRepository().getLocalChats(conversationId);
    }

    /**
     * Receipt ids recorded by markAsSent; access is synchronized on the set itself rather than on
     * a separate lock object.
     */
    private final Set<String> sentReceiptIds = new HashSet<>();

    public ConfirmationManager()
    {
    }

    /**
     * Clears the ignored conversations, then schedules a full sweep 2000 ms later on the main
     * looper, the thread that the sweep's observeForever calls need.
     */
    @Override
    public void onSaveState()
    {
        synchronized (this.ignoredLock)
        {
            this.ignoredConversationIds.clear();
        }

        new Handler(Looper.getMainLooper()).postDelayed(this::sendUnconfirmedEventsInAllConversations, 2000);
    }

    /**
     * Detaches every waiting send observer so its events are not sent, then clears the in-progress
     * ids so a later sweep can start those conversations again.
     */
    @Override
    public void onRestoreState()
    {
        for (LiveDataObserverHolder<List<ChatEvent>> liveDataObserverHolder : this.liveDataSubscriptions)
        {
            liveDataObserverHolder.detach();
        }

        this.liveDataSubscriptions.clear();

        synchronized (this.conversationLock)
        {
            this.processingConversationIds.clear();
        }
    }
}
