/*
 * Declares single insert, full read, and deletion either by string id or by int index for
 * AssortedNote records. Subclasses supply the behaviour.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedNote;

import java.util.List;

public abstract class UserRecordDao {

    public abstract long insert(AssortedNote note);

    public abstract List<AssortedNote> getAll();

    public abstract int deleteById(String id);

    public abstract int deleteByIndex(int index);
}
