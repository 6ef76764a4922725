/*
 * Manages Tournament2 rows and their TournamentDetails through the manager's tournament data
 * store. Replacing, deleting, assigning a group and the observe methods call the store directly.
 * The observe methods return kotlinx coroutines Flow values for callers to collect. The status
 * queries are built from fixed ConferenceStatus pairs, and only the seen-flag update goes through
 * the ExecutorConfig DB executor.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2;
import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentDetails;
import com.torlarex.storagelib.db.enums.ConferenceStatus;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TournamentStore extends BaseStore
{
    public TournamentStore(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    /**
     * The delete runs before the insert, so oldTournaments are removed first and newPrizes are
     * added afterward within the same call.
     */
    private void replaceAllInternal(List<Tournament2> oldTournaments, List<TournamentDetails> newPrizes)
    {
        manager.getTournamentDataStore().deleteTournaments(oldTournaments);
        manager.getTournamentDataStore().insertTournaments(newPrizes);
    }

    /**
     * Wraps the single tournament in a list because deleteTournaments takes a list. The delete and
     * insert then run inside the database's runInTransaction call, not through ExecutorConfig.
     */
    public void replaceAsync(Tournament2 tournament, List<TournamentDetails> newPrizes)
    {
        List<Tournament2> oldTournaments = new ArrayList<>();
        oldTournaments.add(tournament);

        manager.getDatabase().runInTransaction(() -> replaceAllInternal(oldTournaments, newPrizes));
    }

    public boolean deleteAll(List<Tournament2> tournaments)
    {
        return manager.getTournamentDataStore().deleteTournaments(tournaments);
    }

    public kotlinx.coroutines.flow.Flow<Tournament2> observeById(String id)
    {
        return manager.getTournamentDataStore().observeTournament(id);
    }

    public kotlinx.coroutines.flow.Flow<List<TournamentDetails>> observeChildren(String id)
    {
        return manager.getTournamentDataStore().observeTournamentList(id);
    }

    /**
     * Observes tournaments whose status is CALCULATING or FINISHED, and noPrizes is passed
     * straight to observeTournamentsByStatus.
     */
    public kotlinx.coroutines.flow.Flow<List<Tournament2>> observeFinished(boolean noPrizes)
    {
        List<ConferenceStatus> statuses = Arrays.asList(ConferenceStatus.CALCULATING, ConferenceStatus.FINISHED);
        return manager.getTournamentDataStore().observeTournamentsByStatus(statuses, noPrizes);
    }

    public boolean assignGroup(List<Tournament2> tournaments, Long groupId)
    {
        return manager.getTournamentDataStore().saveTournaments(tournaments, groupId);
    }

    /**
     * Runs the same status query as observeFinished, but with the ACTIVE and OPEN statuses and the
     * flag fixed to false.
     */
    public kotlinx.coroutines.flow.Flow<List<Tournament2>> observeOpen()
    {
        List<ConferenceStatus> statuses = Arrays.asList(ConferenceStatus.ACTIVE, ConferenceStatus.OPEN);
        return manager.getTournamentDataStore().observeTournamentsByStatus(statuses, false);
    }

    public kotlinx.coroutines.flow.Flow<Integer> observeCount()
    {
        return manager.getTournamentDataStore().observeTournamentCount();
    }

    private Boolean updateStatusInternal(String id, boolean status) throws Exception
    {
        // The store returns a row count, and any positive count becomes true: for example, 1 gives
        // true and 0 gives false.
        int changes = manager.getTournamentDataStore().updateTournamentSeen(id, status);
        return changes > 0;
    }

    /**
     * No listeners are passed, so the Boolean from updateStatusInternal is not returned to the
     * caller.
     */
    public void updateStatusAsync(String id, boolean status)
    {
        ExecutorConfig.getInstance().execute(() -> updateStatusInternal(id, status),
                ExecutorConfig.ExecutorType.DB, null, null);
    }
}
