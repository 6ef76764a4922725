/*
 * Adapts ChatEventDao for chat events. Each method makes exactly one DAO call, forwarding its
 * arguments. Writes turn the DAO's affected-row count or id array into a boolean that is true only
 * when something changed. Reads return the DAO's entities, lists, strings or LiveData unchanged.
 * Nothing opens a transaction, and the only state is the final DAO field.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatContactRow;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;
import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;

import java.util.List;

public class ChatEventStore extends BaseStore {

    /**
     * Initialised after super(database) runs, so it uses the database given to the constructor.
     */
    private final ChatEventDao chatEventDao = database.getChatEventDao();

    public ChatEventStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * A count of 0, such as for an unknown id, gives false.
     */
    public boolean deleteById(String eventId) {
        return chatEventDao.deleteById(eventId) > 0;
    }

    public boolean deleteByName(String chatId) {
        return chatEventDao.deleteByChatId(chatId) > 0;
    }

    public boolean updateTimestamp(String eventId, long timestamp) {
        return chatEventDao.updateTimestamp(eventId, timestamp) > 0;
    }

    /**
     * Calls clearChat, which is a different DAO method from the deleteByChatId used by
     * deleteByName, though both take the chat id.
     */
    public boolean deleteByChat(String chatId) {
        return chatEventDao.clearChat(chatId) > 0;
    }

    public boolean updateStatus(String eventId, MessageSendState state) {
        return chatEventDao.updateStatus(eventId, state) > 0;
    }

    public boolean deleteByIds(List<String> eventIds) {
        return chatEventDao.deleteByIds(eventIds) > 0;
    }

    public ChatEvent findEvent(String eventId) {
        return chatEventDao.getEventStats(eventId);
    }

    /**
     * Passes the chat id to the DAO's getEventById and returns the single ChatEventDetails it
     * yields.
     */
    public ChatEventDetails findLatestEvent(String chatId) {
        return chatEventDao.getEventById(chatId);
    }

    public LiveData<List<ChatContactRow>> observeEvents() {
        return chatEventDao.observeUnconfirmed();
    }

    public int countEvents(String chatId) {
        return chatEventDao.countUnread(chatId);
    }

    /**
     * Makes the same call as countEvents, countUnread with the chat id, so both methods return the
     * same number for a chat.
     */
    public int countByType(String chatId) {
        return chatEventDao.countUnread(chatId);
    }

    public LiveData<List<ChatEventDetails>> observeByChat(String chatId) {
        return chatEventDao.observeByChatId(chatId);
    }

    /**
     * The after value is forwarded unchanged as the second argument of getEventsSince.
     */
    public List<ChatEventDetails> getByChat(String chatId, long after) {
        return chatEventDao.getEventsSince(chatId, after);
    }

    public LiveData<List<ChatEventDetails>> observeByChatAndTime(String chatId, long time) {
        return chatEventDao.observeEventsSince(chatId, time);
    }

    /**
     * Fixes the event type to ChatEventType.CLOUD_FILE, so callers choose only the chat.
     */
    public List<ChatEventDetails> getCloudFiles(String chatId) {
        return chatEventDao.getEventsByType(chatId, ChatEventType.CLOUD_FILE);
    }

    public boolean insert(ChatEventDetails event) {
        return chatEventDao.insertEvent(event) > 0;
    }

    /**
     * True only for a non-null id array of length 1 or more. A length of 3 gives true, while null
     * or length 0 gives false.
     */
    public boolean insertAll(List<ChatEventDetails> events) {
        long[] ids = chatEventDao.insertEvents(events);
        return ids != null && ids.length > 0;
    }

    /**
     * True when the DAO changed at least one row (see ChatEventDao.countByKinds).
     */
    public boolean countByKinds(List<FileTransferState> kinds, FileTransferState terminalState) {
        return chatEventDao.countByKinds(kinds, terminalState) > 0;
    }

    public boolean updateFlag(String eventId, CallEventType callType, long updatedAt, boolean isVideo) {
        return chatEventDao.updateFlag(eventId, callType, updatedAt, isVideo) > 0;
    }

    /**
     * Forwards all four arguments in the same order and returns the DAO's String unchanged.
     */
    public String findLatestId(String chatId, String mediaId, ChatEventType eventType, long upperBound) {
        return chatEventDao.findLatestId(chatId, mediaId, eventType, upperBound);
    }

}
