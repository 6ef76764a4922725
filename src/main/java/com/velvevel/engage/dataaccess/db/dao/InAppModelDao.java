/*
 * Write contract that stores a batch of in-app models in one call.
 */
package com.velvevel.engage.dataaccess.db.dao;

import com.velvevel.engage.dataaccess.db.model.InAppModelDBO;

import java.util.List;

public abstract interface InAppModelDao {
    void insertInAppModels(List<InAppModelDBO> models);
}
