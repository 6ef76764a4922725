/*
 * Keeps AssortedNote rows through UserRecordDao. saveAll groups three steps in one
 * database.runInTransaction call: a delete keyed by the note's text, the insert, then a delete
 * keyed by the caller's count. Reads and single inserts go straight to the DAO.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.UserRecordDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedNote;

import java.util.List;

public class AttachmentStore extends BaseStore {

    /**
     * Field initialisers run after super(database) returns, so the DAO is taken from the database
     * passed to the constructor.
     */
    private UserRecordDao attachmentDao = database.getUserRecordDao();

    public AttachmentStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * Only the insert decides the result, and both delete counts are discarded. For example, an
     * insert returning row id 5 gives true even if neither delete matched a row.
     */
    private Boolean saveWithCount(AssortedNote attachment, int currentCount) throws Exception {
        removeByName(attachment.getText());
        long insertedRow = insert(attachment);

        deleteById(currentCount);
        return insertedRow > 0;
    }

    public int removeByName(String fileName) {
        return attachmentDao.deleteById(fileName);
    }

    /**
     * Forwards the int to the DAO's deleteByIndex and returns its count unchanged.
     */
    public int deleteById(int offset) {
        return attachmentDao.deleteByIndex(offset);
    }

    public boolean saveAll(int currentCount, AssortedNote attachment) {
        return database.runInTransaction(() -> saveWithCount(attachment, currentCount));
    }

    public List<AssortedNote> getAll() {
        return attachmentDao.getAll();
    }

    public long insert(AssortedNote attachment) {
        return attachmentDao.insert(attachment);
    }
}
