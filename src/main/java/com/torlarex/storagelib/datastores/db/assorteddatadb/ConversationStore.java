/*
 * Saves and loads ConversationDetails through getConversationStore on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationDetails;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class ConversationStore extends BaseStore {

    public ConversationStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public boolean insert(ConversationDetails converstation) {
        return manager.getConversationStore().saveConversation(converstation);
    }

    public ConversationDetails findById(String id) {
        return manager.getConversationStore().getConversation(id);
    }

    /**
     * Unlike insert, which calls saveConversation, update goes through saveConversationSafely;
     * both return the manager's boolean.
     */
    public boolean update(ConversationDetails converstation) {
        return manager.getConversationStore().saveConversationSafely(converstation);
    }

}
