/*
 * Read contract returning observable engage items with details, newest or by id.
 */
package com.velvevel.engage.dataaccess.db.dao;

import androidx.lifecycle.LiveData;

public interface LiveEngageItemDao {
    LiveData<EngageItemWithDetails> getLatestItem();

    LiveData<EngageItemWithDetails> getItemById(String id);
}
