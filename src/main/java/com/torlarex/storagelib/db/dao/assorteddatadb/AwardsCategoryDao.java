/*
 * Declares the award category queries and writes, and builds an upsert from them: upsertAll
 * inserts the whole batch, then passes only the items whose insert id came back as -1 to
 * updateAll.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;

import java.util.ArrayList;
import java.util.List;

public abstract class AwardsCategoryDao {
    public abstract List<Award2> getByOrder(String id);

    public abstract List<Award2> getByDefaultOrder(String id);

    public abstract long[] insertAll(List<Award2> items);

    public abstract void updateAll(List<Award2> items);

    public abstract int deleteByCodeAccountId(String id);

    public void upsertAll(List<Award2> items) {
        long[] ids = insertAll(items);
        List<Award2> itemsToUpdate = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            // if result of insert is -1 then row already exists. Adding to list so we can update it
            if (ids[i] == -1) itemsToUpdate.add(items.get(i));
        }
        // With ids [5, -1, 7] only the second item reaches updateAll; a batch where every insert
        // succeeds skips the update call.
        if (!itemsToUpdate.isEmpty()) updateAll(itemsToUpdate);
    }
}
