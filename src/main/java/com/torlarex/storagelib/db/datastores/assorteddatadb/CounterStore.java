package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.ApiVersionsDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ConversationCountersDSO;

/**
 * Version counters storage
 *
 */
public class CounterStore extends BaseStore {

    private ApiVersionsDao dao;

    public CounterStore(AssortedDataDB database) {
        super(database);
        dao = database.getApiVersionsDao();
    }

    /**
     * Update-or-create, shared by all ensure methods: update one column on the existing row; if no
     * row changed, insert a new counters row with only this column set and the rest zero.
     */
    private Boolean ensureActivityVersion(long val) throws Exception {
        int count = dao.updateActivityVersion(val);
        boolean hasRecord = false;
        if (count <= 0) {
            // The constructor position picks the column: history roster first, address book
            // second, contact info third, privacy fourth, activity fifth, room list sixth. E.g.
            // val 42 gives (0, 0, 0, 0, 42, 0).
            hasRecord = saveCounts(new ConversationCountersDSO(0, 0, 0, 0, val, 0));
        }
        // True if the update hit a row or the fallback insert returned a positive id.
        return count > 0 || hasRecord;
    }

    private Boolean ensureAddressbookVersion(long val) throws Exception {
        int count = dao.updateAddressbookVersion(val);
        boolean hasRecord = false;
        if (count <= 0) {
            hasRecord = saveCounts(new ConversationCountersDSO(0, val, 0, 0, 0, 0));
        }
        return count > 0 || hasRecord;
    }

    private Boolean ensureContactInfoListVersion(long val) throws Exception {
        int count = dao.updateContactInfoListVersion(val);
        boolean hasRecord = false;
        if (count <= 0) {
            hasRecord = saveCounts(new ConversationCountersDSO(0, 0, val, 0, 0, 0));
        }
        return count > 0 || hasRecord;
    }

    private Boolean ensureRoomListVersion(long version) throws Exception {
        int count = dao.updateRoomListVersion(version);
        boolean hasRecord = false;
        if (count <= 0) {
            hasRecord = saveCounts(new ConversationCountersDSO(0, 0, 0, 0, 0, version));
        }
        return count > 0 || hasRecord;
    }

    private Boolean ensureHistoryRosterVersion(long version) throws Exception {
        int count = dao.updateHistoryRosterVersion(version);
        boolean hasRecord = false;
        if (count <= 0) {
            hasRecord = saveCounts(new ConversationCountersDSO(version, 0, 0, 0, 0, 0));
        }
        return count > 0 || hasRecord;
    }

    private Boolean ensurePrivacyListVersion(long version) throws Exception {
        int count = dao.updatePrivacyListVersion(version);
        boolean hasRecord = false;
        if (count <= 0) {
            hasRecord = saveCounts(new ConversationCountersDSO(0, 0, 0, version, 0, 0));
        }
        return count > 0 || hasRecord;
    }

    /**
     * Gets the stored set of versions
     *
     * @return version counter entry
     */
    public ConversationCountersDSO getCounts() {
        return dao.getVersions();
    }

    /**
     * Saves entity of counters for all the api lists
     *
     * @param object version counter entry
     * @return true if saved successfully
     */
    public boolean saveCounts(ConversationCountersDSO object) {
        // True only for a positive row id.
        return dao.insert(object) > 0;
    }

    /**
     * Renews activity version
     *
     * @param count activity version value
     * @return true if updated/created
     */
    public boolean recordActivityVersion(long count) {
        // The update and the fallback insert run in one transaction, so they are committed
        // together. When no row exists yet, the other five versions start at zero.
        return database.runInTransaction(() -> ensureActivityVersion(count));
    }

    /**
     * Renews address book version
     *
     * @param count address book version value
     * @return true if updated/created
     */
    public boolean recordAddressbookVersion(long count) {
        return database.runInTransaction(() -> ensureAddressbookVersion(count));
    }

    /**
     * Renews contact info list version
     *
     * @param count contact info list version value
     * @return true if updated/created
     */
    public boolean recordContactInfoListVersion(long count) {
        return database.runInTransaction(() -> ensureContactInfoListVersion(count));
    }

    /**
     * Renews room list version
     *
     * @param count room list version value
     * @return true if updated/created
     */
    public boolean recordRoomListVersion(long count) {
        return database.runInTransaction(() -> ensureRoomListVersion(count));
    }

    /**
     * Renews history roster version
     *
     * @param count history roster version value
     * @return true if updated/created
     */
    public boolean recordHistoryRosterVersion(long count) {
        return database.runInTransaction(() -> ensureHistoryRosterVersion(count));
    }

    /**
     * Renews privacy list version
     *
     * @param count privacy list version value
     * @return true if updated/created
     */
    public boolean recordPrivacyListVersion(long count) {
        return database.runInTransaction(() -> ensurePrivacyListVersion(count));
    }
}
