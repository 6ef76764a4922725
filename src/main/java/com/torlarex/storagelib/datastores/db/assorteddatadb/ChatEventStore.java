/*
 * Reads, writes and deletes chat event rows through manager.getGroups(). Async methods schedule a
 * private method on the DB executor. Those taking a GenericEntity callback pass it on with a null
 * callbackExecutorConfig, while the delete-by-channel, delete-by-ids and confirm forms pass no
 * callback at all. Several operations also have a public synchronous form that calls the same DAO
 * method on the calling thread: saveChatEventNow beside saveChatEventAsync and removeByIds beside
 * deleteByIdsAsync. The LiveData observers return the DAO's streams unchanged.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatContactRow;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;
import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.util.List;

/**
 * DB operations for chat events.
 */
public class ChatEventStore extends BaseStore {

    public ChatEventStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    /**
     * A single event goes through insert and a list through insertAll. The list form is one DAO
     * call, not a loop over insert.
     */
    private Boolean saveChatEvent(ChatEventDetails chatEvent) throws Exception {
        return manager.getGroups().insert(chatEvent);
    }

    private Boolean saveChatEvents(List<ChatEventDetails> chatEvents) throws Exception {
        return manager.getGroups().insertAll(chatEvents);
    }

    /**
     * deleteByUser and deleteEvent both call the DAO's deleteById, one with a profile id and one
     * with an event token, so both values reach the same DAO parameter.
     */
    private Boolean deleteByUser(String profileId) throws Exception {
        return manager.getGroups().deleteById(profileId);
    }

    /**
     * Uses the DAO's deleteByChat, a separate query from the deleteByName call in deleteByChatId.
     */
    private Boolean deleteByChannel(String channelId) throws Exception {
        return manager.getGroups().deleteByChat(channelId);
    }

    private Boolean deleteByIds(List<String> ids) throws Exception {
        return manager.getGroups().deleteByIds(ids);
    }

    /**
     * Sets the send state to CONFIRMED_FROM_SERVER and runs callback only when updateStatus
     * reports true. A null callback is skipped. The Runnable runs inside the scheduled task,
     * before that task returns its Boolean.
     */
    private Boolean confirmPendingEvent(String eventToken, Runnable callback) throws Exception {
        boolean confirmed = manager.getGroups().updateStatus(eventToken, MessageSendState.CONFIRMED_FROM_SERVER);
        if (confirmed && callback != null) {
            callback.run();
        }
        return confirmed;
    }

    private Integer countPendingEvents(String profileId) throws Exception {
        return manager.getGroups().countEvents(profileId);
    }

    /**
     * profileId and sinceToken go to getByChat unchanged; no filtering or sorting happens here.
     */
    public List<ChatEventDetails> getEventsSince(String profileId, long sinceToken) {
        return manager.getGroups().getByChat(profileId, sinceToken);
    }

    /**
     * Returns the DAO's getCloudFiles result for profileId as the list of events.
     */
    public List<ChatEventDetails> getEventsByUser(String profileId) {
        return manager.getGroups().getCloudFiles(profileId);
    }

    /**
     * Passes both the list and the target to countByKinds and returns its boolean. No membership
     * test is done in this class.
     */
    public boolean hasEventType(List<FileTransferState> types, FileTransferState targetType) {
        return manager.getGroups().countByKinds(types, targetType);
    }

    /**
     * newStatus, endTimestamp and isEndEvent are handed to updateFlag unchanged, on the calling
     * thread.
     */
    public boolean updateEventStatus(String eventToken, CallEventType newStatus, long endTimestamp, boolean isEndEvent) {
        return manager.getGroups().updateFlag(eventToken, newStatus, endTimestamp, isEndEvent);
    }

    public void saveChatEventAsync(ChatEventDetails chatEvent, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> saveChatEvent(chatEvent),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    /** Synchronous save. Blocks calling thread. */
    public boolean saveChatEventNow(ChatEventDetails chatEvent) {
        return manager.getGroups().insert(chatEvent);
    }

    public void saveChatEventsAsync(List<ChatEventDetails> chatEvents, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> saveChatEvents(chatEvents),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    /**
     * Calls deleteByName with the chat id. deleteByChannelAsync uses deleteByChat instead, so the
     * two are different DAO queries.
     */
    public boolean deleteByChatId(String chatId) {
        return manager.getGroups().deleteByName(chatId);
    }

    public void deleteByUserAsync(String profileId, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> deleteByUser(profileId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public boolean deleteEvent(String eventToken) {
        return manager.getGroups().deleteById(eventToken);
    }

    /**
     * Runs updateTimestamp on the calling thread and returns the DAO's result.
     */
    public boolean updateEventTimestamp(String eventToken, long timestamp) {
        return manager.getGroups().updateTimestamp(eventToken, timestamp);
    }

    public void deleteByChannelAsync(String channelId) {
        ExecutorConfig.getInstance().execute(
                () -> deleteByChannel(channelId),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void deleteByIdsAsync(List<String> ids) {
        ExecutorConfig.getInstance().execute(
                () -> deleteByIds(ids),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    /** Synchronous remove. Blocks calling thread. */
    public boolean removeByIds(List<String> ids) {
        return manager.getGroups().deleteByIds(ids);
    }

    /**
     * No GenericEntity callback is passed. onConfirmed is the only sign of success, and it is
     * skipped when the update returns false.
     */
    public void confirmPendingEventAsync(String eventToken, Runnable onConfirmed) {
        ExecutorConfig.getInstance().execute(
                () -> confirmPendingEvent(eventToken, onConfirmed),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    /**
     * findEvent returns a ChatEvent, while getChatEvent uses findLatestEvent and returns a
     * ChatEventDetails for the same token.
     */
    public ChatEvent getChatEventInfo(String eventToken) {
        return manager.getGroups().findEvent(eventToken);
    }

    public ChatEventDetails getChatEvent(String eventToken) {
        return manager.getGroups().findLatestEvent(eventToken);
    }

    public LiveData<List<ChatContactRow>> observeChatEventSummaries() {
        return manager.getGroups().observeEvents();
    }

    /**
     * Counts through countEvents. getEventCount uses countByType, a different DAO method with the
     * same argument.
     */
    public void countPendingEventsAsync(String profileId, GenericEntity<Integer> callback) {
        ExecutorConfig.getInstance().execute(
                () -> countPendingEvents(profileId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }


    /**
     * Nothing is generated in this class. It returns the id that findLatestId looks up from these
     * four values.
     */
    public String createEventToken(String profileId, String data, ChatEventType eventType, long timestamp) {
        return manager.getGroups().findLatestId(profileId, data, eventType, timestamp);
    }

    public int getEventCount(String profileId) {
        return manager.getGroups().countByType(profileId);
    }

    /**
     * observeChatEvents takes only the profile id. observeEventsSince adds sinceToken and uses
     * observeByChatAndTime.
     */
    public LiveData<List<ChatEventDetails>> observeChatEvents(String profileId) {
        return manager.getGroups().observeByChat(profileId);
    }

    public LiveData<List<ChatEventDetails>> observeEventsSince(String profileId, long sinceToken) {
        return manager.getGroups().observeByChatAndTime(profileId, sinceToken);
    }
}
