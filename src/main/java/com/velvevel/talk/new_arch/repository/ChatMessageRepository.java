/*
 * Serves a chat screen's reads and writes by joining AppStorage's two chat event stores and the
 * preferences store, and hands server-side work (history requests, hiding, call and cloud-file
 * metadata) to the injected WoowTalkEventRepository. Reads come back as LiveData whose lists
 * EventMapper builds by merging rows from both stores; most of those merges run off the main
 * thread through LiveDataMapper.mapInBackground on the commons executor. Writes and deletes are
 * mostly asynchronous, and small static helpers adapt the stores' completion callbacks to optional
 * Runnable or SuccessCallback listeners. A per-conversation history timestamp kept in preferences
 * is the lower bound that clearChatHistory sets for time-ranged reads.
 */
package com.velvevel.talk.new_arch.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.commons.livedata.LiveDataMapper;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.entity.enums.PlusMenuType;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.pojos.mappers.EventMapper;
import com.velvevel.talk.pojos.webservice.ContactRecord;
import com.velvevel.talk.pojos.webservice.EditHideEntry;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.CallEventMetadata;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.CloudFileEventMetadata;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent2;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatContactRow;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * Repository for chat events across two stores in AppStorage: the chat event store, with event
 * rows keyed by receipt id, and the second chat event store, with ChatEvent2 rows grouped by room. Most
 * deletions touch both stores so that neither keeps rows the other has dropped.
 */
public class ChatMessageRepository {

    /**
     * Target of every server-side call made here; it is assigned only by the constructor.
     */
    private WoowTalkEventRepository eventRepository;

    public ChatMessageRepository(WoowTalkEventRepository eventRepository) {
        this.eventRepository = eventRepository;
    }

    /**
     * Adapts a Boolean store callback to a plain Runnable. The success flag is ignored, so the
     * listener runs once the store reports back, whatever the outcome. A null listener is skipped.
     */
    private static void runIfNotNull(Runnable resultListener, Boolean success) {
        if (resultListener != null) {
            resultListener.run();
        }
    }

    /**
     * Second step of persistChatEvent, run from the first store's save callback. It inserts the
     * ChatEvent2 row, and the listener runs only after that insert reports back. If the mapper
     * produced no ChatEvent2, the listener runs at once. The first save's flag is not consulted.
     */
    private static void runAfterEventUpdate(ChatEvent2 eventEntity, Runnable storageOperationListener, Boolean success) {
        if (eventEntity != null) {
            AppStorage.getInstance().getChatEventStore2().insertAsync(eventEntity, (s -> runIfNotNull(storageOperationListener, s)));
        } else if (storageOperationListener != null) {
            storageOperationListener.run();
        }
    }

    /**
     * The listener runs whatever the bulk save reported.
     */
    private static void runAfterBulkUpdate(Runnable storageOperationListener, Boolean success) {
        if (storageOperationListener != null) {
            storageOperationListener.run();
        }
    }

    /**
     * Writes the flag as true on every call, but runs the listener only when the flag read before
     * was false. First call: reads false, writes true, runs the listener. Later calls: read true,
     * so nothing runs. The listener runs again only after the clearable store is cleared.
     */
    private static void onChatDetailsTooltipShown(Runnable storageOperationListener, Boolean alreadyShown) {
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("tooltip_chat_details_shown", true);
        if (!alreadyShown && storageOperationListener != null) {
            storageOperationListener.run();
        }
    }

    /**
     * Same once-only rule as onChatDetailsTooltipShown, applied to the plus-menu tooltip's own
     * preference key.
     */
    private static void onChatTooltipShown(Runnable storageOperationListener, Boolean alreadyShown) {
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("tooltip_chat_shown", true);
        if (!alreadyShown && storageOperationListener != null) {
            storageOperationListener.run();
        }
    }

    /**
     * Removes every ChatEvent2 row grouped under the conversation id. deleteAllAsync takes a list
     * of keys, so the single id is wrapped in a singleton list.
     */
    private static void deleteChatEvents(String conversationId) {
        AppStorage.getInstance().getChatEventStore2().deleteAllAsync(Collections.singletonList(conversationId));
    }

    /**
     * A null callback drops the count silently.
     */
    private static void notifySuccess(SuccessCallback<Integer> successCallback, Integer count) {
        if (successCallback != null) {
            successCallback.onSuccess(count);
        }
    }

    /**
     * Merge used by observeMergedChats. The incoming list is the ChatEvent2 emission, passed to
     * EventMapper second. The first argument is a blocking read of stored events since the history
     * timestamp, so this must run on the background executor, not the main thread.
     */
    private static List mergeWithStoredChats(String conversationId, long conversationHistoryTimestamp, List list) {
        return EventMapper.toChatEvents(AppStorage.getInstance().getChatEventStore().getEventsSince(conversationId, conversationHistoryTimestamp), list);
    }

    /**
     * Reverse of mergeWithStoredChats: the incoming list holds first-store events and goes first.
     * The ChatEvent2 rows of the conversation are read synchronously on each emission.
     */
    private static List mergeWithLocalChats(String conversationId, List list) {
        List<ChatEvent2> chatEvents2 = AppStorage.getInstance().getChatEventStore2().getByKeyList(conversationId);
        return EventMapper.toChatEvents(list, chatEvents2);
    }

    /**
     * Same merge as mergeWithLocalChats, used by the time-bounded stream in observeChatEvents.
     */
    private static List mergeWithLocalEvents(String conversationId, List list) {
        List<ChatEvent2> chatEvents2 = AppStorage.getInstance().getChatEventStore2().getByKeyList(conversationId);
        return EventMapper.toChatEvents(list, chatEvents2);
    }

    /**
     * Runs on the misc thread pool through deleteChatFilesAsync. It removes the rows from both
     * stores, then deletes every app file named after each receipt id.
     */
    private void deleteChatFiles(List<String> chatIds) {
        clearChatIds(chatIds);

        for (String chatId : chatIds) {
            FileUtils.deleteFilesNamed(WoowApplication.getAppContext(), chatId);
        }
    }

    /**
     * Chat-event rows are removed only from the chat event store's completion callback, after the
     * chat itself is deleted.
     */
    public void deleteChat(String conversationId) {
        AppStorage.getInstance().getChatEventStore().deleteByUserAsync(conversationId,
                (s) -> deleteChatEvents(conversationId));
    }

    /**
     * Transformations.map converts each emitted batch of summary rows into ContactRecord objects
     * on the main thread, with no background step.
     */
    public LiveData<List<ContactRecord>> getChatSummaries() {
        LiveData<List<ChatContactRow>> summariesLiveData = AppStorage.getInstance().getChatEventStore().observeChatEventSummaries();
        return Transformations.map(summariesLiveData, EventMapper::toReceipts);
    }

    /**
     * The count arrives asynchronously through the store callback, not as a return value.
     */
    public void countChatEvents(String conversationId, SuccessCallback<Integer> successCallback) {
        AppStorage.getInstance().getChatEventStore().countPendingEventsAsync(conversationId,
                (s -> notifySuccess(successCallback, s)));
    }

    /**
     * Returns the same LiveData that clearChatHistory resets to an empty list.
     */
    public LiveData<List<SelectableEvent>> observeChatEntries(String conversationId) {
        return eventRepository.getConversationEventsLiveData(conversationId);
    }

    public String findMessageId(String conversationId, String originReceiptId, ChatEvent.EventType eventType, long conversationHistoryTimestamp) {
        // The UI event type is converted to the stored type before the store builds the token.
        return AppStorage.getInstance().getChatEventStore().createEventToken(conversationId, originReceiptId, EventMapper.toStoredEventType(eventType), conversationHistoryTimestamp);
    }

    /**
     * Emits when the conversation's ChatEvent2 rows change. distinctUntilChanged drops emissions
     * that are equal to the previous one, so an unchanged list does not trigger another background
     * merge. Each merge re-reads first-store events newer than the timestamp.
     */
    public LiveData<List<SelectableEvent>> observeMergedChats(String conversationId, long conversationHistoryTimestamp) {
        LiveData<List<ChatEvent2>> liveDataChats = Transformations.distinctUntilChanged(
                AppStorage.getInstance().getChatEventStore2().observeByKey(conversationId));
        return LiveDataMapper.mapInBackground(liveDataChats,
                (s) -> mergeWithStoredChats(conversationId, conversationHistoryTimestamp, s),
                LegacyCodeUtils.getCommonsConfig().getExecutor(),
                WoowApplication.getInstance().getLogger(),
                WoowApplication.getInstance().getCrashListener()
        );
    }

    public ChatEvent getChatItem(String receiptId) {
        // Synchronous lookup in the second store by receipt id, mapped to a UI event.
        return EventMapper.toEventModel(AppStorage.getInstance().getChatEventStore2().findById(receiptId));
    }

    public int countTemporaryEvents(String conversationId) {
        // Blocking count read from the first store.
        return AppStorage.getInstance().getChatEventStore().getEventCount(conversationId);
    }

    public LiveData<List<SelectableEvent>> observeChats(String conversationId) {
        // Driven by the first store's stream, with no distinctUntilChanged. Every emission
        // triggers a background merge with that conversation's ChatEvent2 rows.
        return LiveDataMapper.mapInBackground(AppStorage.getInstance().getChatEventStore().observeChatEvents(conversationId),
                (s) -> mergeWithLocalChats(conversationId, s),
                LegacyCodeUtils.getCommonsConfig().getExecutor(),
                WoowApplication.getInstance().getLogger(),
                WoowApplication.getInstance().getCrashListener()
        );
    }

    public LiveData<List<SelectableEvent>> observeChatEvents(String conversationId, long conversationHistoryTimestamp) {
        // Like observeChats, but the first store's stream is bounded by the history timestamp and
        // filtered with distinctUntilChanged first.
        return LiveDataMapper.mapInBackground(Transformations.distinctUntilChanged(
                        AppStorage.getInstance().getChatEventStore().observeEventsSince(conversationId, conversationHistoryTimestamp)),
                (s) -> mergeWithLocalEvents(conversationId, s),
                LegacyCodeUtils.getCommonsConfig().getExecutor(),
                WoowApplication.getInstance().getLogger(),
                WoowApplication.getInstance().getCrashListener()
        );
    }

    /**
     * Combines two streams that each produce a full merged list. observeMergedChats fires on
     * second-store changes and observeChatEvents on first-store changes. Whichever source emitted
     * last sets the value, so a change in either store refreshes the result. The sources are
     * observed only while the mediator itself has an active observer.
     */
    public LiveData<List<SelectableEvent>> observeMergedChatData(String conversationId, long conversationHistoryTimestamp) {
        MediatorLiveData<List<SelectableEvent>> mergedChatData = new MediatorLiveData<>();
        mergedChatData.addSource(observeMergedChats(conversationId, conversationHistoryTimestamp), mergedChatData::setValue);
        mergedChatData.addSource(observeChatEvents(conversationId, conversationHistoryTimestamp), mergedChatData::setValue);
        return mergedChatData;
    }

    public List<SelectableEvent> getLocalChats(String receiptId) {
        // A lower bound of 0 reads the conversation's first-store events from the start. The same
        // key is used to read the second store's rows. Both reads block.
        return EventMapper.toChatEvents(AppStorage.getInstance().getChatEventStore().getEventsSince(receiptId, 0L),
                AppStorage.getInstance().getChatEventStore2().getByKeyList(receiptId));
    }

    public void deleteChatFilesAsync(List<String> chatIds) {
        // Returns without doing anything for null or empty input. Otherwise row and file deletion
        // is moved off the caller's thread.
        if (chatIds == null || chatIds.isEmpty()) return;
        AsyncExecutor.executeRunnable(() -> deleteChatFiles(chatIds), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
    }

    public LiveData<List<EditHideEntry>> observeChatHistory(String conversationId, long conversationHistoryTimestamp) {
        // The edit/hide stream comes from the event repository, which is given the conversation id
        // and history timestamp.
        return eventRepository.requestEditHideUpdates(conversationId, conversationHistoryTimestamp);
    }

    /**
     * Mutates the given list. Each ConfirmationEvent not confirmed by the server is removed from
     * it, and its rows and files are deleted. Everything else, including non-confirmation events,
     * goes to eventRepository.hideMessages for the server to hide. Example: [confirmed text,
     * pending file, call] deletes the file's receipt id and hides [text, call]. Iterator.remove
     * avoids ConcurrentModificationException.
     */
    public void removeUnconfirmedItems(List<ChatEvent> chatIds) {
        List<String> deleteReceiptList = new ArrayList<>();
        Iterator<ChatEvent> iterator = chatIds.iterator();
        while (iterator.hasNext()) {
            ChatEvent chatEvent = iterator.next();
            if (chatEvent instanceof ConfirmationEvent) {
                ConfirmationEvent confirmationEvent = (ConfirmationEvent) chatEvent;
                // The != test also treats a null status as unconfirmed, so such an event is
                // deleted too.
                if (confirmationEvent.getConfirmationStatus() != ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
                    deleteReceiptList.add(chatEvent.getReceiptId());
                    iterator.remove();
                }
            }
        }
        // The list has already been pruned here, so hideMessages receives only what was left in
        // place.
        deleteChatFilesAsync(deleteReceiptList);
        eventRepository.hideMessages(chatIds);
    }

    public LiveData<ListResult> requestHistory(HistoryQuery query) {
        // The history LiveData is fetched before the request is issued, and that same instance is
        // returned to the caller.
        LiveData<ListResult> historyLiveData = eventRepository.getHistoryLiveData(query);
        eventRepository.requestConversationHistory(query);
        return historyLiveData;
    }

    public LiveData<ListResult> loadHistory(HistoryQuery query) {
        // Same call as requestHistory.
        return requestHistory(query);
    }

    public void replaceChatItem(ChatEvent oldItem, ChatEvent newItem) {
        // The item goes out with the event it answers, if any.
        eventRepository.sendChatEvent(oldItem, oldItem instanceof EventHolder ? ((EventHolder) oldItem).getEvent() : null);
    }

    public void sendCallEvent(String conversationId, String originReceiptId, String authorBareJid, String callId, CallEvent.CallType callType, long duration, boolean answered) {
        // Forwards every argument unchanged to sendCallEventWithMetadata.
        sendCallEventWithMetadata(conversationId, originReceiptId, authorBareJid, callId, callType, duration, answered);
    }

    public void sendCallEventWithMetadata(String conversationId, String originReceiptId, String authorBareJid, String callId, CallEvent.CallType callType, long duration, boolean answered) {
        CallEventMetadata callEventMetadata = new CallEventMetadata();
        callEventMetadata.setAnswered(answered);
        callEventMetadata.setCallType(callType);
        callEventMetadata.setDuration(duration);
        callEventMetadata.setSid(callId);
        // The four call fields are serialized to JSON with a fresh Gson instance. The JSON is
        // stored through the event repository under the conversation, author and origin receipt
        // id, without a timestamp.
        String cEventMetadata = new Gson().toJson(callEventMetadata);
        eventRepository.storeEventMetadataNoTime(conversationId, authorBareJid, originReceiptId, cEventMetadata);
    }

    public void sendCloudFileEvent(String conversationId, String originReceiptId, String authorBareJid, CloudFileEvent.CloudEventStatus status) {
        CloudFileEventMetadata metadata = new CloudFileEventMetadata();
        metadata.setStatus(status);
        // Only the cloud-file status goes into the JSON. It is stored through the same metadata
        // path as call events.
        String json = new Gson().toJson(metadata);
        eventRepository.storeEventMetadataNoTime(conversationId, authorBareJid, originReceiptId, json);
    }

    public void addCallEvent(ChatEvent chatEvent) {
        // Only CALL events are handled, and the cast below assumes that the CALL type always comes
        // with a CallEvent instance. If there is no stored row for the receipt id, the method
        // returns quietly. The event is filled from the stored columns and its metadata is sent
        // again.
        if (chatEvent.getEventType() == ChatEvent.EventType.CALL) {
            ChatEventDetails topEvent = AppStorage.getInstance().getChatEventStore().getChatEvent(chatEvent.getReceiptId());
            if (topEvent == null) return;
            CallEvent callEvent = (CallEvent) chatEvent;
            // Call columns of the stored row: answered, call type, duration and the call's sid.
            callEvent.setAnswered(topEvent.isVisible());
            callEvent.setCallType(EventMapper.toCallType(topEvent.getState()));
            callEvent.setDuration(topEvent.getDurationMs());
            callEvent.setSid(topEvent.getServerId());
            sendCallEvent(
                    callEvent.getConversationId(),
                    callEvent.getReceiptId(),
                    callEvent.getAuthorBareJid(),
                    callEvent.getSid(),
                    callEvent.getCallType(),
                    callEvent.getDuration(),
                    callEvent.isAnswered());
        }
    }

    /**
     * Called after CallManager.logCall wrote a call's columns: the stored event of that call (its
     * receipt id is the call id) goes through addCallEvent again, so the chat shows the new
     * state. Nothing happens when no event is stored for the call.
     */
    public void refreshCallLog(String callId) {
        ChatEvent event = EventMapper.toEventModelWithReceipt(AppStorage.getInstance().getChatEventStore().getChatEvent(callId), null);
        if (event != null) {
            addCallEvent(event);
        }
    }

    public void updateCallEvent(String receiptId, CallEvent.CallType callType, long duration, boolean answered) {
        // Writes the call columns straight into the stored row, with the call type converted to
        // its stored form. No metadata is sent from here; refreshCallLog and addCallEvent do that.
        AppStorage.getInstance().getChatEventStore().updateEventStatus(receiptId, EventMapper.toStoredCallType(callType), duration, answered);
    }

    public void persistChatEvent(ConfirmationEvent newItem, ChatEvent chatEvent, Runnable storageOperationListener) {
        // Two-step save. The message row is built first, and its event id becomes the key of the
        // ChatEvent2 row. The second-store insert starts only from the first save's callback
        // (runAfterEventUpdate), and the listener runs after that insert.
        ChatEventDetails eventDetails = EventMapper.toEventEntity(newItem);
        ChatEvent2 eventEntity = EventMapper.toEventEntityWithKey(chatEvent, eventDetails.getEventId());
        AppStorage.getInstance().getChatEventStore().saveChatEventAsync(eventDetails,
                (success) -> runAfterEventUpdate(eventEntity, storageOperationListener, success)
        );
    }

    public boolean deleteChatEvent(ChatEvent newItem, ChatEvent chatEvent) {
        // Builds the same entity pair as persistChatEvent so that both stores are addressed by
        // matching ids. The second-store delete is asynchronous, while the first-store removal
        // blocks. The returned boolean comes from the first store alone.
        ChatEventDetails eventDetails = EventMapper.toEventEntity(newItem);
        ChatEvent2 eventEntity = EventMapper.toEventEntityWithKey(chatEvent, eventDetails.getEventId());
        if (eventEntity != null) {
            AppStorage.getInstance().getChatEventStore2().deleteByIdAsync(eventEntity.getReceiptId());
        }
        return AppStorage.getInstance().getChatEventStore().removeByIds(Collections.singletonList(eventDetails.getEventId()));
    }

    /**
     * Stores forwarded events before they are sent: the listener runs after the bulk save,
     * whatever it reported.
     */
    public void sendConfirmationEvents(List<ConfirmationEvent> newItems, Runnable storageOperationListener) {
        List<ChatEventDetails> eventDetailsList = EventMapper.toEventEntities(newItems);
        // If no entities come out of the mapping, the method returns before saving and the
        // listener is never called.
        if (eventDetailsList == null || eventDetailsList.isEmpty()) return;
        AppStorage.getInstance().getChatEventStore().saveChatEventsAsync(eventDetailsList,
                (success) -> runAfterBulkUpdate(storageOperationListener, success));
    }

    public void showTooltipIfNeeded(PlusMenuType menuType, Runnable storageOperationListener) {
        // Any other menu type does nothing. A null menuType throws NullPointerException, as a
        // switch on a null enum does in Java.
        switch (menuType) {
            case PLUS_MENU:
                // The read defaults to false when the key has never been written. The result goes
                // to onChatTooltipShown.
                AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBooleanAsync(
                        "tooltip_chat_shown", false,
                        (alreadyShown -> onChatTooltipShown(storageOperationListener, alreadyShown)),
                        null
                );
                break;
            case PLUS_MENU_DETAILS:
                // Same flow as the PLUS_MENU case, using the details tooltip's own key and
                // handler.
                AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBooleanAsync(
                        "tooltip_chat_details_shown", false,
                        (alreadyShown -> onChatDetailsTooltipShown(storageOperationListener, alreadyShown)),
                        null
                );
                break;
        }
    }

    public void addParticipants(String conversationId, Set<String> removedParticipants) {
        // Makes one clearHistoryRequest call per JID in the set. An empty set does nothing.
        for (String removedParticipant : removedParticipants) {
            eventRepository.clearHistoryRequest(conversationId, removedParticipant);
        }
    }

    public void replaceParticipants(String conversationId, Set<String> removedParticipants) {
        // Cached LiveData for the conversation is dropped only where nothing observes it. Then the
        // per-JID history requests are cleared.
        eventRepository.removeConversationLiveDataIfUnobserved(conversationId);
        eventRepository.removeEditHideLiveDataIfUnobserved(conversationId);
        addParticipants(conversationId, removedParticipants);
    }

    /**
     * The conversation keeps the time it was cleared: its reads show only what came after it.
     */
    public void clearChatHistory(String conversationId) {
        // The timestamp is written first, then the conversation's first-store rows are deleted
        // asynchronously. setValue on the event LiveData must be called on the main thread, so
        // this method must be called there as well. Last, the conversation's text is cleared in
        // the activity manager.
        setConversationHiddenUntil(conversationId, System.currentTimeMillis());
        AppStorage.getInstance().getChatEventStore().deleteByChannelAsync(conversationId);
        eventRepository.getConversationEventsLiveData(conversationId).setValue(new ArrayList<>());
        AppContainer.getInstance().getActivityManager().clearConversationText(WoowApplication.getAppContext(), conversationId);
    }

    /**
     * Unlike deleteChat, both deletions are started at once, one after the other, with no callback
     * between them.
     */
    public void deleteChatLocally(String conversationId) {
        AppStorage.getInstance().getChatEventStore().deleteByChannelAsync(conversationId);
        deleteChatEvents(conversationId);
    }

    public void deleteChatEntries(List<SelectableEvent> selectedItems) {
        // Collects the receipt id of each selected event. The removal it then calls blocks on the
        // first store.
        List<String> chatIds = new ArrayList<>();
        for (SelectableEvent selectedItem : selectedItems) {
            chatIds.add(selectedItem.getEvent().getReceiptId());
        }
        removeChatIds(chatIds);
    }

    public void setConversationHiddenUntil(String conversationId, long timestamp) {
        // Uses one preference key per conversation, formed by appending the conversation id to a
        // fixed prefix. getConversationHistoryTimestamp reads the same key.
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setLong("conversation_history_timestamp_" + conversationId, timestamp);
    }

    /** The conversation's history timestamp: the time it was cleared or hidden until, 0 if never. */
    public long getConversationHistoryTimestamp(String conversationId) {
        // The default of 0 is used when the key is absent. As the lower bound of a time-ranged
        // read, 0 lets the whole history through.
        return AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readLong("conversation_history_timestamp_" + conversationId, 0L);
    }

    public void deleteChatRecords(String conversationId) {
        // Performs the same two asynchronous deletions as deleteChatLocally, in the same order.
        AppStorage.getInstance().getChatEventStore().deleteByChannelAsync(conversationId);
        deleteChatEvents(conversationId);
    }

    public void removeChatIds(List<String> chatIds) {
        // Returns without doing anything for null or empty input. The first store removes all ids
        // in one blocking call whose result is ignored. The second store then gets one
        // asynchronous delete per id.
        if (chatIds == null || chatIds.isEmpty()) return;
        AppStorage.getInstance().getChatEventStore().removeByIds(chatIds);
        for (String chatId : chatIds) {
            AppStorage.getInstance().getChatEventStore2().deleteByIdAsync(chatId);
        }
    }

    public void clearChatIds(List<String> chatIds) {
        if (chatIds == null || chatIds.isEmpty()) return;
        // Unlike removeChatIds, both stores delete the whole batch asynchronously, so the caller
        // never blocks.
        AppStorage.getInstance().getChatEventStore().deleteByIdsAsync(chatIds);
        AppStorage.getInstance().getChatEventStore2().deleteAllAsync(chatIds);
    }

    public void clearChatEntries(List<SelectableEvent> selectedItems) {
        // Gathers receipt ids just like deleteChatEntries, but hands them to the non-blocking
        // clearChatIds.
        List<String> chatIds = new ArrayList<>();
        for (SelectableEvent selectedItem : selectedItems) {
            chatIds.add(selectedItem.getEvent().getReceiptId());
        }
        clearChatIds(chatIds);
    }

    /**
     * History events that reached no observer are stored, each confirmation event as its own
     * message row and chat-event row.
     */
    public void saveHistoryEvents(List<SelectableEvent> events) {
        for (SelectableEvent event : events) {
            // Events that are not ConfirmationEvent are skipped. Each save passes a null listener,
            // so nothing is notified when it finishes.
            if (event.getEvent() instanceof ConfirmationEvent) {
                persistChatEvent((ConfirmationEvent) event.getEvent(), event.getEvent(), null);
            }
        }
    }

    /**
     * Receipts confirmed by the server no longer need their temporary rows. A null list does
     * nothing.
     */
    public void markOnlineEvents(List<String> receiptIds) {
        removeChatIds(receiptIds);
    }

    /**
     * Messages hidden by their author are dropped from both stores. A null list does nothing.
     */
    public void persistHiddenMessages(List<String> receiptIds) {
        removeChatIds(receiptIds);
    }

    /**
     * Drops the history requests still queued for the conversation in the event repository.
     */
    public void clearPendingRequests(String conversationId) {
        eventRepository.clearPendingHistoryRequests(conversationId);
    }

}
