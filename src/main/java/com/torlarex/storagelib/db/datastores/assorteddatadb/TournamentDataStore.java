/*
 * Writes tournament and participant rows and returns the Flow streams that the DAOs provide for
 * reading them. The list-taking write methods check that the list is non-empty and return whether
 * a DAO call was made, not a DAO result. saveTournaments either passes a non-empty list and an id
 * to one DAO call or, for an empty list, only sets the OPEN status for that id.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentParticipantDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2;
import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentDetails;
import com.torlarex.storagelib.db.enums.ConferenceStatus;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Repository class handling logic related to {@link Tournament2}
 */
public class TournamentDataStore extends BaseStore {

  /**
   * Both DAOs are final and taken from the same database in the constructor.
   */
  private final TournamentDao tournamentDao;
  private final TournamentParticipantDao tournamentListDao;

  public TournamentDataStore(AssortedDataDB database) {
    super(database);

    tournamentDao = database.getTournamentDao();
    tournamentListDao = database.getTournamentParticipantDao();
  }

  public boolean insertTournaments(List<TournamentDetails> tournaments) {
    boolean didInsert = false;

    // The list must be non-null; an empty one skips the DAO and returns false.
    if (!tournaments.isEmpty()) {
      tournamentListDao.replaceParticipants(tournaments);
      didInsert = true;
    }

    return didInsert;
  }

  public Flow<Tournament2> observeTournament(String id) {
    return tournamentDao.observeTournament(id);
  }

  public Flow<List<TournamentDetails>> observeTournamentList(String tournamentId) {
    return tournamentListDao.observeParticipants(tournamentId);
  }

  public Flow<List<Tournament2>> observeTournamentsByStatus(List<ConferenceStatus> statuses, boolean isAlive) {

    // The query receives one of two fixed values chosen by isAlive: 0.000000000000001 when true,
    // 0.0 when false.
    double waitingStatus = isAlive ?
        0.000000000000001 :
        0.0;

    return tournamentDao.observeTournamentsByStatus(statuses, waitingStatus);
  }

  public Flow<Integer> observeTournamentCount() {
    return tournamentDao.observeTournamentCount();
  }

  public boolean saveTournaments(List<Tournament2> tournaments, Long id) {
    boolean didUpdate = false;

    if (tournaments.isEmpty()) {

      // id is unboxed here, so it must be non-null when the list is empty; a value of 0 or below
      // skips the status change, and this branch returns false even when the status is set.
      if (id > 0) {
        tournamentDao.setTournamentStatus(
            ConferenceStatus.OPEN, id
        );
      }
    }
    else {
      // The whole non-empty list and the id go to one DAO call, and making that call is what makes
      // this branch return true.
      tournamentDao.openAndUpsertTournaments(tournaments, id);
      didUpdate = true;
    }

    return didUpdate;
  }

  public boolean deleteTournaments(List<Tournament2> tournaments) {
    boolean didDelete = false;

    if (!tournaments.isEmpty()) {
      tournamentDao.upsertTournaments(tournaments);
      didDelete = true;
    }

    return didDelete;
  }

  public int updateTournamentSeen(String tournamentId, boolean seen) {
    // Returns the DAO's count of changed rows rather than a boolean.
    return tournamentDao.updateTournamentFlag(tournamentId, seen);
  }
}
