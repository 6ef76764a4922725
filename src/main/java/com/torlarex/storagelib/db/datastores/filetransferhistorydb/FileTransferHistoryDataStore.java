/*
 * Stores and queries file transfer history through FileTransferHistoryDao, obtained from the
 * database held by the base class. Deletes report whether any row was removed, reads pass straight
 * through, and saveTransfer writes by update-then-insert inside one database transaction.
 */
package com.torlarex.storagelib.db.datastores.filetransferhistorydb;

import com.torlarex.storagelib.db.dao.filetransferhistorydb.FileTransferHistoryDao;
import com.torlarex.storagelib.db.db.FileTransferHistoryDB;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryRecord;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferInfo;

import java.util.List;

public class FileTransferHistoryDataStore extends FileTransferHistoryDataStoreBase {

    private FileTransferHistoryDao fileTransferHistoryDao;

    public FileTransferHistoryDataStore(FileTransferHistoryDB fileTransferHistoryDB) {
        super(fileTransferHistoryDB);
        this.fileTransferHistoryDao = this.db.getFileTransferHistoryDao();
    }

    // Updates the existing row; inserts it when nothing was updated.
    private Boolean upsert(FileTransferHistoryRecord item) throws Exception {
        // The number of rows the DAO changed; zero when no stored row matches the item, which is
        // the cue to insert instead.
        int updateRes = this.fileTransferHistoryDao.update(item);

        if (updateRes > 0){
            return true;
        }

        long resultId = this.fileTransferHistoryDao.insert(item);
        return (resultId > 0);
    }

    public boolean deleteTransfersByFileUrl(String fileUrl) {
        int deleteTransferRes = this.fileTransferHistoryDao.deleteByFileUrl(fileUrl);
        // False when nothing matched, so repeating the same call returns false.
        return (deleteTransferRes > 0);
    }

    public boolean deleteConversationTransfers(String conversationJid) {
        int deleteConversationTransfersRes = this.fileTransferHistoryDao.deleteByConversationJid(conversationJid);
        return (deleteConversationTransfersRes > 0);
    }

    public boolean deleteTransfers(List<String> receiptIds) {
        int deletedTransfers = this.fileTransferHistoryDao.deleteByReceiptIds(receiptIds);
        return (deletedTransfers > 0);
    }

    public FileTransferHistoryRecord getTransfer(String transferId) {
        // The transferId argument is looked up as a receipt id.
        return this.fileTransferHistoryDao.getByReceiptId(transferId);
    }

    public List<FileTransferInfo> getTransferHistory(String jid) {
        return this.fileTransferHistoryDao.getSummariesByConversationJid(jid);
    }

    public boolean saveTransfer(FileTransferHistoryRecord fileTransferHistoryDSO) {
        // Running upsert inside runInTransaction makes the update and any following insert commit
        // or roll back together, so a failed save leaves no half-written row; the Boolean result
        // is unboxed for the caller.
        return this.db.runInTransaction(() -> FileTransferHistoryDataStore.this.upsert(fileTransferHistoryDSO));
    }
}
