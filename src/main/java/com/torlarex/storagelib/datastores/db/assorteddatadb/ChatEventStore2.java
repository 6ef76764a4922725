/*
 * Stores and queries ChatEvent2 records through getChatEventStore2, with synchronous calls and
 * DB-executor variants. The delete variants pass no callback, so their outcome is not reported to
 * the caller.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent2;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.util.List;

public class ChatEventStore2 extends BaseStore {

    public ChatEventStore2(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * Same saveChatEvent call as insertAsync, run on the calling thread.
     */
    public boolean insert(ChatEvent2 message) {
        return manager.getChatEventStore2().saveChatEvent(message);
    }

    public void insertAsync(ChatEvent2 message, GenericEntity<Boolean> cb) {
        ExecutorConfig.getInstance().execute(() -> insertInternal(message), ExecutorConfig.ExecutorType.DB, cb, null);
    }

    public void deleteAllAsync(List<String> messageIds) {
        ExecutorConfig.getInstance().execute(() -> deleteAllInternal(messageIds), ExecutorConfig.ExecutorType.DB, null, null);
    }

    /**
     * A presence test only: true when getChatEvent finds a record for messageId.
     */
    public boolean exists(String messageId) {
        return manager.getChatEventStore2().getChatEvent(messageId) != null;
    }

    public void deleteByIdAsync(String id) {
        ExecutorConfig.getInstance().execute(() -> deleteByIdInternal(id), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public List<ChatEvent2> getByKeyList(String jid) {
        return manager.getChatEventStore2().getChatEvents(jid);
    }

    /**
     * Returns the manager's LiveData for jid, whereas getByKeyList returns a single snapshot.
     */
    public LiveData<List<ChatEvent2>> observeByKey(String jid) {
        return manager.getChatEventStore2().observeChatEvents(jid);
    }

    /**
     * Checks each id in the messageIds list through the manager.
     */
    public boolean hasAll(List<String> messageIds) {
        // Stops at the first id with no record, so ids after it are not looked up; an empty list
        // skips the loop and returns true. Example: for [a, b] with a missing, one lookup is made
        // and false is returned.
        for (String id : messageIds) {
            if (manager.getChatEventStore2().getChatEvent(id) == null) {
                return false;
            }
        }
        return true;
    }

    public ChatEvent2 findById(String id) {
        return manager.getChatEventStore2().getChatEvent(id);
    }

    private Boolean insertInternal(ChatEvent2 message) throws Exception {
        return manager.getChatEventStore2().saveChatEvent(message);
    }

    private Boolean deleteAllInternal(List ids) throws Exception {
        return manager.getChatEventStore2().deleteEventsByIds(ids);
    }

    private Boolean deleteByIdInternal(String id) throws Exception {
        return manager.getChatEventStore2().deleteChatEvent(id);
    }

}
