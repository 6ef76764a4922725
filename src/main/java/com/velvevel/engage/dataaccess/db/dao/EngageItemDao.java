/*
 * Write operations on engage items: insert one item, or delete one by its id.
 */
package com.velvevel.engage.dataaccess.db.dao;

import com.velvevel.engage.dataaccess.db.model.EngageItemDBO;

public abstract interface EngageItemDao {
    void insertItem(EngageItemDBO engageItem);

    void deleteItem(String id);
}
