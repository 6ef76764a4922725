package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraft;

/**
 * Chat drafts, one per conversation id.
 */
public abstract class ShopListingDao {
    public abstract ChatDraft getByKey(String convId);

    public abstract long insert(ChatDraft chatDraft);
}
