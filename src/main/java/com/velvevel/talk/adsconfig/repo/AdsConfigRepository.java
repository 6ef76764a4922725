/*
 * Keeps the app's ads configuration as a process-wide singleton. initialize must run once on the
 * main thread before getInstance is called. The constructor feeds the stored configuration through
 * distinctUntilChanged and an asynchronous conversion on the misc thread pool, and getConfig
 * exposes the resulting domain AdConfig2. refresh asks the manager from getWsManager for
 * waterfalls; on success the DTO list is converted to a storage config on the pool, then posted
 * back to the main looper and saved. The refreshing flag and pendingWaterfalls let clear, or a
 * later fetch, discard a conversion that is still running.
 */
package com.velvevel.talk.adsconfig.repo;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.velvevel.talk.adsconfig.biz.AdConfigSource;
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;
import com.velvevel.talk.adsconfig.biz.exceptions.AlreadyInitializedException;
import com.velvevel.talk.adsconfig.biz.exceptions.NotInitializedException;
import com.velvevel.talk.adsconfig.biz.utils.AdConfigLogger;
import com.velvevel.talk.adsconfig.biz.utils.ConcurrencyUtils;
import com.velvevel.talk.adsconfig.repo.converters.AdsConfigConverter;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.commons.ThreadPool;
import com.torlarex.pojolib.backendapi.adsconfig.AdWaterfallConfigDTO;
import com.torlarex.storagelib.AppStorage;

import java.util.List;

public class AdsConfigRepository implements AdConfigSource {

    //region helpers ----------------------------------------------------------------------------

    private static volatile AdsConfigRepository instance;

    /**
     * Runs both the storage-to-domain mapping for getConfig and the DTO-to-storage conversion
     * after each fetch.
     */
    private final ThreadPool miscThreadPool;

    //endregion helpers -------------------------------------------------------------------------

    //region members ----------------------------------------------------------------------------

    private boolean refreshing;

    /**
     * The list from the latest fetch whose converted result has not yet been delivered. The posted
     * callback compares it by identity, so clearing it or replacing it makes any older in-flight
     * result be dropped.
     */
    private List<AdWaterfallConfigDTO> pendingWaterfalls;

    //endregion members -------------------------------------------------------------------------

    //region properties -------------------------------------------------------------------------

    private final LiveData<AdConfig2> adsConfig;

    //endregion properties ----------------------------------------------------------------------

    //region initialization ---------------------------------------------------------------------

    private AdsConfigRepository(ThreadPool miscThreadPool) {
        this.miscThreadPool = miscThreadPool;

        LiveData<com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2> storedConfig = this.getStoredConfig();

        // Skips emissions equal to the previous one, so an unchanged stored config is neither
        // converted again nor logged again.
        storedConfig = Transformations.distinctUntilChanged(storedConfig);

        // Conversion runs on the pool executor, not the main thread; toAdsConfig maps a null
        // stored config to null.
        this.adsConfig = ConcurrencyUtils.mapAsync(
                storedConfig,
                AdsConfigConverter::toAdsConfig,
                miscThreadPool.getExecutor()
        );

        // Observing forever keeps the mapped LiveData active even with no UI observer, so
        // conversions keep running and every emitted config is logged.
        this.adsConfig.observeForever(AdConfigLogger::logConfig);
    }

    public static AdsConfigRepository getInstance() {
        if (instance == null) {
            throw new NotInitializedException();
        }

        return instance;
    }

    private LiveData<com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2> getStoredConfig() {
        return AppStorage.getInstance().getAdWaterfallsConfigStore().observeWaterfallConfig();
    }

    public static void initialize(ThreadPool miscThreadPool) {
        ConcurrencyUtils.assertMainThread("initialize");

        if (instance != null) {
            throw new AlreadyInitializedException();
        }

        if (miscThreadPool == null) {
            throw new IllegalArgumentException(
                    "\"miscOperationsThreadPool\" is null"
            );
        }

        // Assigned only after both checks pass, so a call that throws leaves instance null and
        // initialize can be called again.
        AdsConfigRepository.instance = new AdsConfigRepository(miscThreadPool);
    }

    //endregion initialization ------------------------------------------------------------------

    //region getter implementations -------------------------------------------------------------

    @Override
    public LiveData<AdConfig2> getConfig() {
        return adsConfig;
    }

    //endregion getter implementations ----------------------------------------------------------

    //region refresh thread ---------------------------------------------------------------------

    private void onAdWaterfallsFetched(List<AdWaterfallConfigDTO> adWaterfallsConfig) {
        // An empty list is only logged, not rejected; it still goes on to be converted and saved,
        // replacing the stored config with one that has no groups.
        if (adWaterfallsConfig.isEmpty()) {
            AppContainer.getInstance().getOfflineManager().logEvent(
                    "A_Ads_Waterfalls_EmptyConfig",
                    null
            );
        }

        // The receipt time in milliseconds becomes the version of the stored config.
        final long now = System.currentTimeMillis();
        // Recorded before the conversion is dispatched, so the posted callback can tell whether
        // this result is still the current one.
        pendingWaterfalls = adWaterfallsConfig;
        miscThreadPool.execute(() -> postConvertedConfig(adWaterfallsConfig, now));
    }

    private void postConvertedConfig(List<AdWaterfallConfigDTO> finalAdWaterfallsConfigDTO, long now) {
        final com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2 storageConfig = AdsConfigConverter.dtosToStorageConfig(
                finalAdWaterfallsConfigDTO,
                now
        );

        // Posting to the main looper keeps pendingWaterfalls, refreshing and saving on the same
        // thread as refresh and clear.
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    // If clear ran, or another fetch replaced the list, this result is silently
                    // discarded and refreshing is left as the newer operation set it.
                    if (pendingWaterfalls == finalAdWaterfallsConfigDTO) {
                        pendingWaterfalls = null;
                        onFetchSucceeded(storageConfig);
                    }
                });
    }

    private void onFetchSucceeded(com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2 storageConfig) {
        AdConfigLogger.logRefresh(RefreshStatus.SUCCEEDED);
        // refreshing stays true until the converted config is delivered, so refresh calls made
        // during the conversion return early.
        refreshing = false;
        saveConfig(storageConfig);
    }

    private void onFetchFailed() {
        AdConfigLogger.logRefresh(RefreshStatus.FAILED);
        refreshing = false;
    }

    private void stopFetching() {
        AppContainer.getInstance().getWsManager().cancelAdWaterfalls();
    }

    private void fetchAdWaterfallsConfig(Consumer<List<AdWaterfallConfigDTO>> onSuccess, Runnable onFailure) {
        AppContainer.getInstance().getWsManager().requestAdWaterfalls(
                onSuccess,
                onFailure
        );
    }

    //endregion refresh thread ------------------------------------------------------------------

    //region functions --------------------------------------------------------------------------

    private void saveConfig(com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2 adsConfig) {
        // A null config means clear, so the stored config is deleted instead of written.
        if (adsConfig != null) {
            AppStorage.getInstance().getAdWaterfallsConfigStore().saveWaterfallConfigAsync(adsConfig);
        } else {
            AppStorage.getInstance().getAdWaterfallsConfigStore().deleteWaterfallConfigAsync();
        }
    }

    @Override
    public void refresh() {
        ConcurrencyUtils.assertMainThread("refreshAdWaterfallsConfig");

        // Allows at most one fetch at a time; repeated calls while refreshing do nothing.
        if (this.refreshing) {
            return;
        }

        this.refreshing = true;
        AdConfigLogger.logRefresh(RefreshStatus.STARTED);
        fetchAdWaterfallsConfig(this::onAdWaterfallsFetched, this::onFetchFailed);
    }

    @Override
    public void clear() {
        ConcurrencyUtils.assertMainThread("clearAdWaterfallsConfig");

        AdConfigLogger.logClearance(RefreshStatus.STARTED);

        // Cancelling first resets refreshing, and nulling pendingWaterfalls makes any conversion
        // already posted be ignored.
        cancelRefresh();
        pendingWaterfalls = null;

        AdConfigLogger.logClearance(RefreshStatus.FINISHED);

        // Deleting the stored config is what makes the observed stored value change after a clear.
        saveConfig(null);
    }

    private void cancelRefresh() {
        // Nothing to stop when idle, so no STOPPED event is logged.
        if (!this.refreshing) {
            return;
        }

        stopFetching();
        AdConfigLogger.logRefresh(RefreshStatus.STOPPED);
        this.refreshing = false;
    }

    //endregion functions -----------------------------------------------------------------------
}
