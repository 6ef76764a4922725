/*
 * Wraps manager.getLeaderboardDataStore() for leaderboard rows. Private methods each make one DAO
 * call. Public Async methods run those calls on the DB executor and deliver the result to callback
 * with the caller's callbackExecutorConfig. The remaining public methods call the DAO directly on
 * the calling thread. Writes take LeaderboardDetailList lists and reads return
 * LeaderboardSnapshotList lists.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetailList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardSnapshotList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

/**
 * Leaderboard entries through manager.getLeaderboardDataStore(). Most reads and writes are scoped by a
 * LeaderboardScope.
 */
public class LeaderboardStore extends BaseStore {

    public LeaderboardStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    /**
     * saveLeaderboardGroups receives the whole list with no scope argument, unlike
     * saveBoardEntries.
     */
    private Boolean saveLeaderboardEntries(List<LeaderboardDetailList> leaderboardList) throws Exception {
        return manager.getLeaderboardDataStore().saveLeaderboardGroups(leaderboardList);
    }

    /**
     * The DAO method here is replaceLeaderboard, and boardType selects which scope's rows it acts
     * on.
     */
    private Boolean saveBoardEntries(LeaderboardScope boardType, List<LeaderboardDetailList> entries) throws Exception {
        return manager.getLeaderboardDataStore().replaceLeaderboard(boardType, entries);
    }

    /**
     * Same DAO call as getBoardEntries. This private form is the one used by loadBoardEntriesAsync
     * on the DB executor.
     */
    private List<LeaderboardSnapshotList> loadBoardEntries(LeaderboardScope boardType) throws Exception {
        return manager.getLeaderboardDataStore().getLeaderboardEntries(boardType);
    }

    /**
     * The Integer from countLeaderboardEntries is returned boxed and delivered to callback by
     * countBoardEntriesAsync.
     */
    private Integer countBoardEntries(LeaderboardScope boardType) throws Exception {
        return manager.getLeaderboardDataStore().countLeaderboardEntries(boardType);
    }

    public void saveLeaderboardEntriesAsync(List<LeaderboardDetailList> leaderboardList, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> saveLeaderboardEntries(leaderboardList),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * boardType and entries are captured when this method is called. The replacement happens only
     * when the DB task runs.
     */
    public void saveBoardEntriesAsync(LeaderboardScope boardType, List<LeaderboardDetailList> entries, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> saveBoardEntries(boardType, entries),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * Synchronous, on the calling thread. version is passed unchanged.
     */
    public boolean deleteBoardEntriesBefore(LeaderboardScope boardType, long version) {
        return manager.getLeaderboardDataStore().deleteLeaderboardEntriesBefore(boardType, version);
    }

    public void loadBoardEntriesAsync(LeaderboardScope boardType, GenericEntity<List<LeaderboardSnapshotList>> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> loadBoardEntries(boardType),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * The synchronous twin of loadBoardEntriesAsync. It makes the same getLeaderboardEntries call,
     * but on the calling thread and without a checked exception.
     */
    public List<LeaderboardSnapshotList> getBoardEntries(LeaderboardScope boardType) {
        return manager.getLeaderboardDataStore().getLeaderboardEntries(boardType);
    }

    public void countBoardEntriesAsync(LeaderboardScope boardType, GenericEntity<Integer> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> countBoardEntries(boardType),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * Calls getLeaderboardRows, a separate DAO query from getLeaderboardEntries, though both
     * return LeaderboardSnapshotList lists for the scope.
     */
    public List<LeaderboardSnapshotList> getTopBoardEntries(LeaderboardScope boardType) {
        return manager.getLeaderboardDataStore().getLeaderboardRows(boardType);
    }

    /** Synchronous update. Blocks calling thread. */
    public boolean setBoardEntriesShown(LeaderboardScope boardType, long version, boolean wasShown) {
        // boardType, version and wasShown are handed to setLeaderboardShown unchanged.
        return manager.getLeaderboardDataStore().setLeaderboardShown(boardType, version, wasShown);
    }
}
