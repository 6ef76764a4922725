/*
 * Wraps FileTransferHistoryDB with one data store built on it; clear() calls
 * FileTransferHistoryDB.importDatabase directly on the caller's thread with the stored context.
 */
package com.torlarex.storagelib.db.managers;

import android.content.Context;

import com.torlarex.storagelib.db.datastores.filetransferhistorydb.FileTransferHistoryDataStore;
import com.torlarex.storagelib.db.db.FileTransferHistoryDB;

public class FileTransferHistoryManager extends DatabaseManager<FileTransferHistoryDB> {

    private FileTransferHistoryDataStore transferHistory;

    public FileTransferHistoryManager(Context context) {
        this.context = context;
        // Must come before the store line, which receives this database field.
        this.database = FileTransferHistoryDB.getInstance(context);
        transferHistory = new FileTransferHistoryDataStore(database);
    }

    @Override
    public void clear() {
        FileTransferHistoryDB.importDatabase(context);
    }

    public FileTransferHistoryDataStore getTransferHistory() {
        return transferHistory;
    }
}
