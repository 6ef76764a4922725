/*
 * Declares per-tournament participant storage and builds replace and upsert from abstract insert,
 * update and delete. replaceParticipants clears the stored rows for one tournament id, then
 * upserts the whole list. upsertParticipants inserts first and then updates every item whose
 * insert came back as -1.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentDetails;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class TournamentParticipantDao {
    public void replaceParticipants(List<TournamentDetails> participants) {
        // Only the first item's subtitle chooses which tournament is cleared, so old rows of any
        // other tournament in the list stay. A null or empty list skips the delete.
        if (participants != null && participants.size() > 0) {
            deleteParticipants(participants.get(0).getSubtitle());
        }
        upsertParticipants(participants);
    }

    public abstract void deleteParticipants(String parentTaskRowId);

    public abstract Flow<List<TournamentDetails>> observeParticipants(String tournamentId);

    // IGNORE strategy for upsert

    public abstract long[] insertParticipants(List<TournamentDetails> mData);

    public void upsertParticipants(List<TournamentDetails> participants) {
        long[] ids = insertParticipants(participants);
        List<TournamentDetails> updateList = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == -1L) { // a record with the same key already exists, update instead
                updateList.add(participants.get(i));
            }
        }
        if (!updateList.isEmpty()) {
            updateParticipants(updateList);
        }
    }

    public abstract void updateParticipants(List<TournamentDetails> mData);
}
