/*
 * Reads and inserts ChatDraft rows through ShopListingDao, with lookups by key.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.ShopListingDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraft;

/**
 * FileMetaStore provides functionalities to manage file metadata
 */
public class FileMetaStore extends BaseStore {


    private final ShopListingDao fileDao = database.getShopListingDao();

    public FileMetaStore(AssortedDataDB database) {
        super(database);
    }

    public ChatDraft getByKey(String fmId) {
        return fileDao.getByKey(fmId);
    }

    public boolean insert(ChatDraft fileMetaData) {
        // Success is any id other than -1, unlike the greater-than-zero checks elsewhere, so a
        // returned 0 counts as success.
        return fileDao.insert(fileMetaData) != -1;
    }
}
