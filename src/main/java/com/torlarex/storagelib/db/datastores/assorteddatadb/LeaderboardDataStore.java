/*
 * Stores leaderboard entries, each with its list of detail rows, grouped by LeaderboardScope.
 * replaceLeaderboard deletes the scope's rows and then calls saveLeaderboardGroups, which wraps
 * writeLeaderboardGroups in its own runInTransaction call, so that call runs inside the outer
 * transaction callback. Entry rows go through leaderboardDao and detail rows through
 * leaderboardRowDao, with the entry's new row id written into each detail. Reads come from
 * leaderboardEntryDao, while version-based deletes and the shown flag act on leaderboardDao rows
 * of one scope.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.UserDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetailList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardSnapshotList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

import java.util.List;

/**
 * Repository class handling logic related to {@link LeaderboardDetailList}
 */
public class LeaderboardDataStore extends BaseStore {

  private LeaderboardDao leaderboardDao;
  private UserDao leaderboardRowDao;
  private LeaderboardQueryDao leaderboardEntryDao;

  public LeaderboardDataStore(AssortedDataDB database) {
    super(database);

    this.leaderboardDao = database.getLeaderboardDao();
    this.leaderboardRowDao = database.getUserDao();
    this.leaderboardEntryDao = database.getLeaderboardQueryDao();
  }

  public boolean deleteLeaderboard(LeaderboardScope scope) {
    return leaderboardDao.deleteByType(scope) > 0;
  }

  public boolean replaceLeaderboard(final LeaderboardScope scope, final List<LeaderboardDetailList> entries) {
    return database.runInTransaction(() -> writeLeaderboardEntries(scope, entries));
  }

  private Boolean writeLeaderboardEntries(LeaderboardScope scope, List<LeaderboardDetailList> entries) throws Exception {

    // Delete previous leaderboard rows
    deleteLeaderboard(scope);

    // The scope is used only for the delete before this; the entries are then written as given.
    return saveLeaderboardGroups(entries);
  }

  public boolean deleteLeaderboardEntriesBefore(LeaderboardScope scope, long version) {
    // True when the DAO's version-based delete removed at least one row of that scope.
    return leaderboardDao.deleteByTypeBeforeVersion(scope, version) > 0;
  }

  public List<LeaderboardSnapshotList> getLeaderboardEntries(LeaderboardScope scope) {
    return leaderboardEntryDao.findByType(scope);
  }

  public int countLeaderboardEntries(LeaderboardScope scope) {
    return leaderboardDao.countByType(scope);
  }

  public List<LeaderboardSnapshotList> getLeaderboardRows(LeaderboardScope scope) {
    return leaderboardEntryDao.findAllByType(scope);
  }

  public boolean saveLeaderboardGroups(final List<LeaderboardDetailList> entries) {
    return database.runInTransaction(() -> writeLeaderboardGroups(entries));
  }

  private Boolean writeLeaderboardGroups(List<LeaderboardDetailList> entries) throws Exception {

    for (final LeaderboardDetailList entry : entries) {

      // A non-positive entry id stops the loop and returns false before any of that entry's
      // details are inserted.
      long groupId = leaderboardDao.insert(entry.getEntry());
      if (groupId <= 0) {
        return false;
      }

      for (final LeaderboardDetail item : entry.getDetails()) {
        // Each detail is changed in place to carry the parent id through setRank: an entry
        // inserted as row 12 gives all of its details 12.
        item.setRank(groupId);
        long rowId = leaderboardRowDao.insert(item);
        if (rowId <= 0) {
          return false;
        }
      }
    }

    // True only when every entry and detail insert returned a positive id; an empty list also
    // yields true.
    return true;
  }

  /**
   * True when at least one row's shown flag was set to wasShown for this scope and version.
   */
  public boolean setLeaderboardShown(LeaderboardScope scope, long version, boolean wasShown) {
    return leaderboardDao.updateWasShown(scope, version, wasShown) > 0;
  }
}
