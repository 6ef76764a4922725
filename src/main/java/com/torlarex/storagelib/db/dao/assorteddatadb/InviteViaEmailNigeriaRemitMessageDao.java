/*
 * Declares insert, single-row read and delete-all operations on TagDSO values.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.TagDSO;

public abstract class InviteViaEmailNigeriaRemitMessageDao {
    public abstract long insert(TagDSO message);

    public abstract TagDSO get();

    public abstract int deleteAll();
}
