/*
 * Keeps the FileTransferHistoryDB handle in a package-private field that
 * FileTransferHistoryDataStore reads to get its DAO and to run transactions.
 */
package com.torlarex.storagelib.db.datastores.filetransferhistorydb;

import com.torlarex.storagelib.db.db.FileTransferHistoryDB;

abstract class FileTransferHistoryDataStoreBase {

    FileTransferHistoryDB db;

    FileTransferHistoryDataStoreBase(FileTransferHistoryDB fileTransferHistoryDB) {
        this.db = fileTransferHistoryDB;
    }
}
