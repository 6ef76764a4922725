/*
 * Combines two observable sources into one AdConfig2 stream: placement groups with their units,
 * and the last execution timestamp of the "AD_WATERFALLS_CONFIG" request. getAdWaterfallsConfig
 * feeds both into a ConfigMediatorLiveData. Each callback stores its value and sets a loaded flag,
 * and builds a config only when the other source has also reported since the last emission.
 * Emitting clears the stored pair, so every config needs a fresh value from both sources. A
 * subclass supplies the three queries.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementGroup;
import com.torlarex.storagelib.db.enums.CountryKey;
import com.torlarex.utillib.LongUtils;

import java.util.List;

public abstract class WaterfallsConfigDao {

    /**
     * Return adPlacements as a single live data
     * <p>
     *
     * @return adPlacements List<PlacementGroup>
     */
    protected abstract LiveData<List<PlacementGroup>> getAdPlacements();

    protected abstract LiveData<Long> getLastExecutionTs(String requestName);

    protected abstract Cursor getWaterfallsCursorByKey(CountryKey key);

    /**
     * Always queries with the fixed waterfalls key, the same request name used for the timestamp
     * below.
     */
    public Cursor getWaterfallsCursor() {
        return getWaterfallsCursorByKey(new CountryKey("AD_WATERFALLS_CONFIG"));
    }

    public MediatorLiveData<AdConfig2> getAdWaterfallsConfig() {
        final LiveData<List<PlacementGroup>> placementsData = getAdPlacements();
        // Other requests' rows in the same table re-run this query unchanged; only a changed
        // timestamp counts as this source reporting.
        final LiveData<Long> lastExecutionTsData = Transformations.distinctUntilChanged(getLastExecutionTs("AD_WATERFALLS_CONFIG"));
        final ConfigMediatorLiveData result = new ConfigMediatorLiveData();
        result.addSource(placementsData, placements -> onPlacementsChanged(result, placements));
        result.addSource(lastExecutionTsData, lastExecutionTs -> onLastExecutionChanged(result, lastExecutionTs));
        return result;
    }

    /**
     * Stores the newest placements; nothing is posted until a timestamp has also arrived since the
     * last post.
     */
    private static void onPlacementsChanged(ConfigMediatorLiveData mediatorLiveData, List placements) {
        mediatorLiveData.placements = placements;
        mediatorLiveData.placementsLoaded = true;
        if (mediatorLiveData.lastExecutionLoaded) {
            mediatorLiveData.postValue(createConfig(mediatorLiveData.placements, mediatorLiveData.lastExecution));
        }
    }

    /**
     * Mirror of onPlacementsChanged: waits for placements before posting.
     */
    private static void onLastExecutionChanged(ConfigMediatorLiveData mediatorLiveData, Long lastExecution) {
        mediatorLiveData.lastExecution = lastExecution;
        mediatorLiveData.lastExecutionLoaded = true;
        if (mediatorLiveData.placementsLoaded) {
            mediatorLiveData.postValue(createConfig(mediatorLiveData.placements, mediatorLiveData.lastExecution));
        }
    }

    /**
     * Returns null only when there is no timestamp and no placement; for example, a null timestamp
     * with one placement group still builds a config, with the timestamp passed through
     * LongUtils.unboxOrZero.
     */
    private static AdConfig2 createConfig(List<PlacementGroup> placements, Long lastExecution) {
        if (lastExecution == null && (placements == null || placements.isEmpty()))
            return null;
        return new AdConfig2(placements, LongUtils.unboxOrZero(lastExecution));
    }

    /**
     * Holds the latest value from each source and whether it arrived since the last emission.
     */
    private static class ConfigMediatorLiveData extends MediatorLiveData<AdConfig2> {

        private List<PlacementGroup> placements;
        private Long lastExecution;

        private boolean placementsLoaded;
        private boolean lastExecutionLoaded;
        private boolean postPending;

        /**
         * Clears the stored pair and both flags before posting. A placements change alone is
         * therefore held until the timestamp also changes, because that source is
         * distinct-filtered.
         */
        @Override
        public void postValue(AdConfig2 data) {
            this.placements = null;
            this.lastExecution = null;
            this.placementsLoaded = false;
            this.lastExecutionLoaded = false;
            this.postPending = true;
            super.postValue(data);
        }

        /**
         * LiveData delivers a posted value through setValue on the main thread. postPending marks
         * that delivery, so it keeps whatever new partial data arrived in between; a direct
         * setValue instead resets the state.
         */
        @Override
        public void setValue(AdConfig2 value) {
            if (this.postPending) {
                this.postPending = false;
            } else {
                this.placements = null;
                this.lastExecution = null;
                this.placementsLoaded = false;
                this.lastExecutionLoaded = false;
            }
            super.setValue(value);
        }
    }
}
