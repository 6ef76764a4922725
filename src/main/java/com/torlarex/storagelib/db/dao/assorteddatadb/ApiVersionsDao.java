package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.ConversationCountersDSO;

/**
 * The single row of API list versions in jabber_api_versions_table.
 */
public abstract class ApiVersionsDao {
    public abstract ConversationCountersDSO getVersions();

    public abstract long insert(ConversationCountersDSO versions);

    public abstract int updateHistoryRosterVersion(long version);

    public abstract int updateAddressbookVersion(long version);

    public abstract int updateContactInfoListVersion(long version);

    public abstract int updatePrivacyListVersion(long version);

    public abstract int updateActivityVersion(long version);

    public abstract int updateRoomListVersion(long version);
}
