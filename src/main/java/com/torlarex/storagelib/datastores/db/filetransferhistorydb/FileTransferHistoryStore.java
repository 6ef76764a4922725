/*
 * Deletes, reads and saves file transfer history through the manager's transfer history accessor.
 * The three deletions run on the DB executor and pass null for both callbacks, so callers get no
 * result from them. Lookups by receipt id or conversation, and saving, run on the caller's thread
 * and return the manager's result directly. The manager field comes from
 * FileTransferHistoryStoreBase and is set only by the constructor.
 */
package com.torlarex.storagelib.datastores.db.filetransferhistorydb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryRecord;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferInfo;
import com.torlarex.storagelib.db.managers.FileTransferHistoryManager;

import java.util.List;

public class FileTransferHistoryStore extends FileTransferHistoryStoreBase {
    public FileTransferHistoryStore(FileTransferHistoryManager fileTransferHistoryManager) {
        this.manager = fileTransferHistoryManager;
    }

    private Boolean deleteRecord(String fileUrlPart) throws Exception {
        return manager.getTransferHistory().deleteTransfersByFileUrl(fileUrlPart);
    }

    private Boolean deleteConversationRecords(String conversationJid) throws Exception {
        return manager.getTransferHistory().deleteConversationTransfers(conversationJid);
    }

    /**
     * Takes a raw List, and deleteAllAsync passes its List<String> into it unchanged.
     */
    private Boolean deleteRecords(List list) throws Exception {
        return manager.getTransferHistory().deleteTransfers(list);
    }

    /**
     * Fire-and-forget: the Boolean from deleteTransfersByFileUrl goes to the executor with no
     * callback attached.
     */
    public void deleteAsync(final String fileUrlPart) {
        ExecutorConfig.getInstance().execute(() -> deleteRecord(fileUrlPart), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public void deleteByConversationAsync(final String conversationJid) {
        ExecutorConfig.getInstance().execute(() -> deleteConversationRecords(conversationJid), ExecutorConfig.ExecutorType.DB, null, null);
    }

    /**
     * A list passed in here is used later, on the executor thread, so changing the list after this
     * call can change what gets deleted.
     */
    public void deleteAllAsync(final List<String> list) {
        ExecutorConfig.getInstance().execute(() -> deleteRecords(list), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public FileTransferHistoryRecord getRecord(String receiptId) {
        return manager.getTransferHistory().getTransfer(receiptId);
    }

    public List<FileTransferInfo> getRecords(String conversationJid) {
        return manager.getTransferHistory().getTransferHistory(conversationJid);
    }

    /**
     * Unlike the deletions, this call blocks and returns saveTransfer's boolean to the caller.
     */
    public boolean save(FileTransferHistoryRecord fileTransferHistoryRecord) {
        return manager.getTransferHistory().saveTransfer(fileTransferHistoryRecord);
    }
}
