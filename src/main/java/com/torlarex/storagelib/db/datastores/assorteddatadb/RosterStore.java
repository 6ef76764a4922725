/*
 * Manages Conversation rows through ConversationDao, keyed by the conversation's jid. Each write
 * returns true only when the DAO affected a row or returned ids.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.ConversationDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.Conversation;

import java.util.List;

/**
 * RosterStore provides functionalities to manage roster metadata
 */
public class RosterStore extends BaseStore {


    private ConversationDao contactDao = database.getConversationDao();

    public RosterStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * Only the entry's jid is used for the delete, and a null entry throws NullPointerException.
     */
    public boolean remove(Conversation entry) {
        return contactDao.deleteByConversationId(entry.getJid()) > 0;
    }

    /**
     * Returns false when the table was already empty.
     */
    public boolean clear() {
        return contactDao.deleteAll() > 0;
    }

    public Conversation getByKey(String name) {
        return contactDao.getByConversationId(name);
    }

    public List<Conversation> getAll() {
        return contactDao.getAll();
    }

    public boolean insert(Conversation entry) {
        return contactDao.insert(entry) > 0;
    }

    public boolean insertAll(List<Conversation> entries) {
        long[] ids = contactDao.insertAll(entries);
        // Null or zero-length id arrays give false.
        return ids != null && ids.length > 0;
    }
}
