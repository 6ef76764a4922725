package com.torlarex.storagelib.db.datastores.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao3;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent2;

import java.util.List;

/**
 * Chat events store ChatEvent2 table storage
 *
 */
public class ChatEventStore2 extends BaseStore {

    /**
     * Final and assigned once in the constructor.
     */
    private final ChatEventDao3 dao;

    public ChatEventStore2(AssortedDataDB database) {
        super(database);
        dao = database.getChatEventDao3();
    }

    /**
     * Deletes all chat events
     *
     * @param owner chats owner
     * @return true if deleted
     */
    public boolean deleteChatEvents(String owner) {
        // Each delete method turns the affected-row count into a boolean; zero matching rows gives
        // false, not an error.
        return dao.deleteByChat(owner) > 0;
    }

    /**
     * Deletes chat event
     *
     * @param account account id
     * @return true if deleted
     */
    public boolean deleteChatEvent(String account) {
        return dao.deleteByAccount(account) > 0;
    }

    /**
     * Deletes chat events
     *
     * @param eventsIds events ids
     * @return true if deleted
     */
    public boolean markEventsRead(List<String> eventsIds) {
        // Events are marked read by deleting the rows with these ids; false when none matched.
        return dao.deleteByIds(eventsIds) > 0;
    }

    /**
     * Deletes chat events
     *
     * @param eventsIds events ids
     * @return true if deleted
     */
    public boolean deleteEventsByIds(List<String> eventsIds) {
        // Passes the list to deleteByChatIds, a different DAO query from the deleteByIds used by
        // markEventsRead.
        return dao.deleteByChatIds(eventsIds) > 0;
    }

    /**
     * Gets chat events
     *
     * @param owner owner id
     * @return A list of chat events (empty if not found)
     */
    public List<ChatEvent2> getChatEvents(String owner) {
        return dao.getEvents(owner);
    }

    /**
     * Observes chat events
     *
     * @param owner owner id
     * @return chat events live data reference
     */
    public LiveData<List<ChatEvent2>> observeChatEvents(String owner) {
        // Returns the DAO's LiveData directly; nothing is cached in this store.
        return dao.observeEvents(owner);
    }

    /**
     * Gets chat events
     *
     * @param chat chat id
     * @return a chat event (null if not found)
     */
    public ChatEvent2 getChatEvent(String chat) {
        return dao.getEvent(chat);
    }

    /**
     * Saves chat event
     *
     * @param chatEvent chat event instance
     * @return true if saved successfully
     */
    public boolean saveChatEvent(ChatEvent2 chatEvent) {
        // True only when the insert returns a positive row id.
        return dao.insert(chatEvent) > 0;
    }
}
