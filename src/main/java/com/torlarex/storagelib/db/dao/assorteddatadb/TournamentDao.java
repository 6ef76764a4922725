/*
 * Declares tournament storage and builds an upsert on top of its abstract insert and update.
 * upsertTournaments inserts the whole list first, then sends every tournament whose returned id is
 * -1 to updateTournaments in one batch. openAndUpsertTournaments first calls resetTournamentStatus
 * with OPEN and the given fetch time, and only then upserts the list.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2;
import com.torlarex.storagelib.db.enums.ConferenceStatus;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class TournamentDao {
    public abstract long[] insertTournaments(List<Tournament2> record);

    public abstract int updateTournamentFlag(String tournamentId, boolean pinned);

    public abstract void updateTournaments(List<Tournament2> record);

    public void upsertTournaments(List<Tournament2> tournaments) {
        long[] ids = insertTournaments(tournaments);
        List<Tournament2> updateList = new ArrayList<>();
        // ids lines up with the input list by index, so ids[i] maps back to tournaments.get(i).
        // For example, ids {5, -1, 7} sends only the second tournament to the update. An all-new
        // list skips the update call entirely.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == -1L) { // a record with the same key already exists, update instead
                updateList.add(tournaments.get(i));
            }
        }
        if (!updateList.isEmpty()) {
            updateTournaments(updateList);
        }
    }

    public void openAndUpsertTournaments(List<Tournament2> tournaments, long fetchTime) {
        resetTournamentStatus(ConferenceStatus.OPEN, fetchTime);
        upsertTournaments(tournaments);
    }

    public abstract void setTournamentStatus(ConferenceStatus conferenceStatus, long fetchTime);

    public abstract void resetTournamentStatus(ConferenceStatus conferenceStatus, long fetchTime);

    public abstract Flow<Integer> observeTournamentCount();

    public abstract Flow<List<Tournament2>> observeTournamentsByStatus(List<ConferenceStatus> conferenceStatuses, double rating);

    public abstract Flow<Tournament2> observeTournament(String tournamentId);
}
