/*
 * Holds the package-visible manager that FileTransferHistoryStore assigns.
 */
package com.torlarex.storagelib.datastores.db.filetransferhistorydb;

import com.torlarex.storagelib.db.managers.FileTransferHistoryManager;

abstract class FileTransferHistoryStoreBase {
    FileTransferHistoryManager manager;
}
