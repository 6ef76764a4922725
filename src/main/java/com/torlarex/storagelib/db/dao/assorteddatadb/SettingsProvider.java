/*
 * Abstract source of an AssortedGroup; a subclass supplies getSettings.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedGroup;

public abstract class SettingsProvider {

    public abstract AssortedGroup getSettings();
}
