/*
 * Room database base class exposing four DAO accessors, implemented by EngageDatabase_Impl. Pick
 * one by return type: getNotificationDao returns EngageItemDao and getEngageItemDao returns
 * InAppModelDao.
 */
package com.velvevel.engage.dataaccess.db;

import androidx.room.RoomDatabase;

import com.velvevel.engage.dataaccess.db.dao.EngageItemDao;
import com.velvevel.engage.dataaccess.db.dao.InAppModelDao;
import com.velvevel.engage.dataaccess.db.dao.LiveEngageItemDao;
import com.velvevel.engage.dataaccess.db.dao.QuestionModelDao;

public abstract class EngageDatabase extends RoomDatabase {
    public abstract EngageItemDao getNotificationDao();
    public abstract InAppModelDao getEngageItemDao();
    public abstract LiveEngageItemDao getInAppModelDao();
    public abstract QuestionModelDao getQuestionnaireDao();

}
