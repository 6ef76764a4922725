/*
 * Tracks which offline websites are bundled, installed and downloadable, and drives their
 * downloads. reload builds the installed set from stored records whose directories still exist and
 * merges in the bundled list. requestDownload asks the server for the catalog once per default
 * language; its callback merges the catalog and downloads updates stashed before it arrived.
 * downloadWebsites hands entries that buildPendingDownloads still needs to a background task,
 * whose per-site results are persisted into the installed set. getWebsite resolves a name and
 * language, falling back to bundled copies and to English.
 */
package com.velvevel.talk.features.offlinewebsites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.OfflineWebsiteMapper;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.TextFormatUtils;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.networklib.requests.GetOfflineWebsitesListRequest;
import com.torlarex.pojolib.backendapi.OfflineWebsite;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteRecord;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineWebsitesManager {
    public interface DownloadListener {
        void onWebsiteFinished(LocalOfflineWebsite website, boolean success);

        void onBatchFinished(Map<String, LocalOfflineWebsite> websites, boolean success);
    }

    public interface LoadCallback {
        void onLoaded(String language,
                      boolean success,
                      Map<String, LocalOfflineWebsite> map);
    }

    /**
     * Guards the replacement of the installed set in reload, the recording of download results and
     * the request check in requestDownload.
     */
    private final Object lock = new Object();
    private LoadCallback loadCallback = (language, success, list) -> onWebsitesLoaded(language, success, list);
    /**
     * Only per-site results are acted on; the batch result is ignored.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onWebsiteFinished(LocalOfflineWebsite website, boolean success) {
            onDownloadFinished(website, success);
        }

        @Override
        public void onBatchFinished(Map<String, LocalOfflineWebsite> websites, boolean success) {
        }
    };

    /**
     * Server catalog keyed by id; entries accumulate across loads until clear.
     */
    private Map<String, LocalOfflineWebsite> websites = new ConcurrentHashMap<>();
    /**
     * Bundled list, replaced on each reload and null when the asset JSON is missing or cannot be
     * parsed.
     */
    private Map<String, LocalOfflineWebsite> assetWebsites = new HashMap<>();
    private Map<String, LocalOfflineWebsite> installedWebsites = new ConcurrentHashMap<>();
    /**
     * Ids handed to a download task; each leaves this map when its result arrives, success or not,
     * so failed sites can be queued again.
     */
    private Map<String, LocalOfflineWebsite> inProgressWebsites = new ConcurrentHashMap<>();
    /**
     * Updates given to requestDownload, held until the catalog loads.
     */
    private Map<String, LocalOfflineWebsite> pendingWebsites = new ConcurrentHashMap<>();

    /**
     * Default languages for which a catalog request was made, so repeated calls do not request
     * again; a failed load removes its language.
     */
    private Set<String> requestedKeys = new HashSet<>();
    private String activeWebsiteId;

    private Context appContext;

    public Set<String> getRequestedKeys() {
        return requestedKeys;
    }

    /**
     * Returns null when no catalog is loaded, otherwise the catalog entries that still need a
     * download. An entry is skipped while it is in progress, when it is the active site, or when
     * it is installed with the same version (ignoring case) or an installed timestamp at least as
     * new. Example: installed version "2" at 100 against catalog version "3" at 200 is queued;
     * catalog "3" at 90 is skipped because 100 >= 90.
     */
    private Map<String, LocalOfflineWebsite> buildPendingDownloads() {
        if (websites == null || websites.size() == 0) {
            return null;
        }

        Map<String, LocalOfflineWebsite> pending = new HashMap<>();
        for (Map.Entry<String, LocalOfflineWebsite> entry : this.websites.entrySet()) {
            LocalOfflineWebsite website = entry.getValue();
            LocalOfflineWebsite inProgress = inProgressWebsites.get(website.getId());
            if (inProgress != null) {
                // Website is already being downloaded
                continue;
            }

            LocalOfflineWebsite installed = installedWebsites.get(website.getId());
            if (installed != null && (website.getVersion().equalsIgnoreCase(installed.getVersion()) || installed.getTimestamp() >= website.getTimestamp())) {
                // Website is already installed and is up to date
                continue;
            }

            if (website.getId().equals(activeWebsiteId)) {
                // Current website is active and shouldn't be downloaded
                continue;
            }

            pending.put(website.getId(), website);
        }
        return pending;
    }

    /**
     * Builds three placeholder entries in the default language with only id, name and language
     * set; ids come from buildKey, so they match the ids of loaded entries with the same name and
     * language.
     */
    public static Map<String, LocalOfflineWebsite> createDefaultWebsites(Context context) {
        Map<String, LocalOfflineWebsite> defaultWebsites = new HashMap<>();
        LocalOfflineWebsite cell = new LocalOfflineWebsite();
        cell.setId(LocalOfflineWebsite.buildKey("combined.earnings", TextFormatUtils.getDefaultLanguage(context)));
        cell.setName("combined.earnings");
        cell.setLanguage(TextFormatUtils.getDefaultLanguage(context));
        defaultWebsites.put(cell.getId(), cell);

        LocalOfflineWebsite cells = new LocalOfflineWebsite();
        cells.setId(LocalOfflineWebsite.buildKey("activity.cells", TextFormatUtils.getDefaultLanguage(context)));
        cells.setName("activity.cells");
        cells.setLanguage(TextFormatUtils.getDefaultLanguage(context));
        defaultWebsites.put(cells.getId(), cells);

        LocalOfflineWebsite comparisonScreen = new LocalOfflineWebsite();
        comparisonScreen.setId(LocalOfflineWebsite.buildKey("income.inequality", TextFormatUtils.getDefaultLanguage(context)));
        comparisonScreen.setName("income.inequality");
        comparisonScreen.setLanguage(TextFormatUtils.getDefaultLanguage(context));
        defaultWebsites.put(comparisonScreen.getId(), comparisonScreen);

        return defaultWebsites;
    }

    private void onWebsitesLoaded(String language,
                                  boolean success,
                                  Map<String, LocalOfflineWebsite> websites) {
        // On failure the language is forgotten, so a later requestDownload can ask again, and
        // stashed updates are dropped.
        if (!success || websites == null) {
            requestedKeys.remove(language);
            pendingWebsites = new HashMap<>();
            return;
        }

        this.websites.putAll(websites);
        sendReadyBroadcast();

        if (pendingWebsites != null && pendingWebsites.size() > 0) {
            // Each stashed update is swapped for the catalog entry with the same id, so downloads
            // use the catalog's URL and version; updates with no catalog match are dropped.
            Map<String, LocalOfflineWebsite> pending = new HashMap<>();
            for (Map.Entry<String, LocalOfflineWebsite> entry : pendingWebsites.entrySet()) {
                LocalOfflineWebsite offlineWebsite = entry.getValue();
                LocalOfflineWebsite offlineWebsiteToDownload = this.websites.get(offlineWebsite.getId());
                if (offlineWebsiteToDownload != null) {
                    pending.put(offlineWebsiteToDownload.getId(), offlineWebsiteToDownload);
                }
            }
            if (pending.size() > 0) {
                downloadWebsites(WoowApplication.getAppContext(), pending);
            }
        }
        pendingWebsites = new HashMap<>();
    }

    /**
     * Called from the download task's background thread, hence the lock. A success marks the site
     * as downloaded, persists it and adds it to the installed set, so getWebsite returns the
     * downloaded copy and buildPendingDownloads skips it.
     */
    private void onDownloadFinished(LocalOfflineWebsite offlineWebsite, boolean success) {
        synchronized (lock) {
            if (success) {
                offlineWebsite.setLocation(OfflineWebsiteLocation.SD_CARD);
                OfflineWebsiteRecord offlineWebsiteRecord =
                        OfflineWebsiteMapper.toOfflineWebsiteEntity(offlineWebsite);
                AppStorage.getInstance().getOfflineWebsitesStore()
                        .insert(offlineWebsiteRecord);
                installedWebsites.put(offlineWebsite.getId(), offlineWebsite);

                // For the "activity.cells" site a stored help flag is reset to false.
                if (offlineWebsite.getName().equals("activity.cells")) {
                    //Show help that offline website was downloaded and installed
                    AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("id_help_shown_with_version", false);
                }
                // Sent once for every successful site.
                appContext.sendBroadcast(new Intent("com.velvevel.talk.android.HELP_RECEIVED"));
            }
            inProgressWebsites.remove(offlineWebsite.getId());
        }
    }

    /**
     * Parses the bundled JSON list and tags every entry with language "en"; returns null on an
     * empty file or a parse exception.
     */
    private Map<String, LocalOfflineWebsite> loadAssetWebsites(Context context) {
        String data = FileUtils.readAssetAsString(context, "offline_websites" + File.separator + "offline_websites.json");
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        List<OfflineWebsite> websites;
        try {
            websites = GetOfflineWebsitesListRequest.parseOfflineWebsites(data);
            return fromOfflineWebsites(websites, "en");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug("OfflineWebsitesManager", "OfflineWebsitesManager.loadOfflineWebsitesFromAssetFile() -> Exception: " + e.getMessage());
            return null;
        }
    }

    private void sendLoadedBroadcast() {
        WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.OFFLINE_WEBSITES_LOADED"));
    }

    /**
     * Sent only when at least one catalog entry still needs a download.
     */
    private void sendReadyBroadcast() {
        Map<String, LocalOfflineWebsite> pendingWebsites = buildPendingDownloads();
        if (pendingWebsites != null && pendingWebsites.size() > 0) {
            WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.OFFLINE_WEBSITES_READY_FOR_DOWNLOAD"));
        }
    }

    /**
     * Returns null for null or empty input; null conversions and empty ids are skipped, and a
     * repeated id keeps the last entry.
     */
    public static Map<String, LocalOfflineWebsite> fromOfflineWebsites(List<OfflineWebsite> websites, String language) {
        if (websites == null || websites.isEmpty()) {
            return null;
        }

        Map<String, LocalOfflineWebsite> offlineWebsiteMap = new HashMap<>();
        for (OfflineWebsite website : websites) {
            LocalOfflineWebsite offlineWebsite = LocalOfflineWebsite.fromOfflineWebsite(website, language);
            if (offlineWebsite == null || TextUtils.isEmpty(offlineWebsite.getId())) {
                continue;
            }

            offlineWebsiteMap.put(offlineWebsite.getId(), offlineWebsite);
        }
        return offlineWebsiteMap;
    }

    /**
     * Intersects the requested map with buildPendingDownloads by id, so nothing in progress, up to
     * date or active is started, and the catalog's objects are the ones downloaded. The context is
     * kept for the broadcast sent on each success.
     */
    public void downloadWebsites(Context context, Map<String, LocalOfflineWebsite> websites) {
        appContext = context;
        Map<String, LocalOfflineWebsite> pendingWebsites = buildPendingDownloads();
        if (pendingWebsites == null || pendingWebsites.size() == 0) {
            return;
        }

        Map<String, LocalOfflineWebsite> toDownload = new HashMap<>();
        for (Map.Entry<String, LocalOfflineWebsite> website : websites.entrySet()) {
            LocalOfflineWebsite pending = pendingWebsites.get(website.getValue().getId());
            if(pending != null) {
                toDownload.put(pending.getId(), pending);
            }
        }

        if(toDownload.size() == 0) {
            return;
        }

        // Sites are marked in progress before the task starts, so an overlapping call will not
        // queue the same sites.
        inProgressWebsites.putAll(toDownload);

        OfflineWebsiteDownloadTask task = new OfflineWebsiteDownloadTask(context, toDownload, null, downloadListener);
        new TaskExecutor<>(task).execute(new Void[0]);
    }

    public String getActiveWebsiteId() {
        return activeWebsiteId;
    }

    /**
     * Looks in the installed set first, then in the bundled set when nothing is installed or a
     * downloaded copy has lost its index.html, then repeats the lookup in "en". Example:
     * ("activity.cells", "de") found nowhere becomes getWebsite("activity.cells", "en"); the
     * recursion ends because that call's language is "en".
     */
    public LocalOfflineWebsite getWebsite(String name, String language) {
        String key = LocalOfflineWebsite.buildKey(name, language);
        LocalOfflineWebsite offlineWebsite = installedWebsites.get(key);
        // && binds tighter than ||, so the asset fallback applies when nothing is installed, or
        // when an SD_CARD entry is unavailable.
        if (assetWebsites != null && (offlineWebsite == null || offlineWebsite.getLocation() == OfflineWebsiteLocation.SD_CARD && !offlineWebsite.isAvailable())) {
            // Websites from assets directory
            offlineWebsite = assetWebsites.get(key);
        }
        if (offlineWebsite == null && !language.equals("en")) {
            return getWebsite(name, "en");
        }

        return offlineWebsite;
    }

    /**
     * Rebuilds the installed set from stored records, each marked SD_CARD, and drops records whose
     * directory no longer exists, all under the lock.
     */
    public void reload(Context context) {
        synchronized (lock) {
            installedWebsites = OfflineWebsiteMapper.toOfflineWebsiteMap(AppStorage.getInstance().getOfflineWebsitesStore().getAll(), OfflineWebsiteLocation.SD_CARD);
            Iterator<Map.Entry<String, LocalOfflineWebsite>> iterator = installedWebsites.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, LocalOfflineWebsite> entry = iterator.next();
                LocalOfflineWebsite offlineWebsite = entry.getValue();
                String locationString = FileUtils.getOfflineWebsiteFilePath(offlineWebsite.getName(), offlineWebsite.getLanguage());
                File location = new File(locationString);
                if (!location.exists()) {
                    iterator.remove();
                }
            }
        }

        assetWebsites = loadAssetWebsites(context);
        // With nothing installed, every bundled entry is copied in; otherwise bundled entries fill
        // missing ids and replace installed ones whose version differs and whose timestamp is
        // older. Example: installed "1" at 100 against bundled "2" at 150 is replaced; against
        // bundled "2" at 90 it is kept.
        if (installedWebsites == null || installedWebsites.size() == 0) {
            if(installedWebsites == null) {
                installedWebsites = new ConcurrentHashMap<>();
            }
            if (assetWebsites != null) {
                for (Map.Entry<String, LocalOfflineWebsite> entry : assetWebsites.entrySet()) {
                    // Clones keep installed entries separate from the assetWebsites objects, so
                    // setLocation on one does not change the other.
                    LocalOfflineWebsite website = entry.getValue().clone();
                    installedWebsites.put(website.getId(), website);
                }
            }
        } else {
            if (assetWebsites != null) {
                for (Map.Entry<String, LocalOfflineWebsite> entry : assetWebsites.entrySet()) {
                    LocalOfflineWebsite assetWebsite = entry.getValue();
                    LocalOfflineWebsite installedWebsite = installedWebsites.get(assetWebsite.getId());
                    if (installedWebsite == null) {
                        LocalOfflineWebsite website = assetWebsite.clone();
                        if (website != null) {
                            installedWebsites.put(website.getId(), website);
                        }
                        continue;
                    }

                    if (!installedWebsite.getVersion().equalsIgnoreCase(assetWebsite.getVersion())) {
                        if (installedWebsite.getTimestamp() < assetWebsite.getTimestamp()) {
                            LocalOfflineWebsite website = assetWebsite.clone();
                            if (website != null) {
                                installedWebsites.put(website.getId(), website);
                            }
                        }
                    }
                }
            }
        }

        // Loaded is announced before ready, and ready goes out only when something can be
        // downloaded.
        sendLoadedBroadcast();
        sendReadyBroadcast();
    }

    /**
     * Resets the catalog, stash, requested languages and active id; the installed, bundled and
     * in-progress sets are kept.
     */
    public void clear() {
        activeWebsiteId = null;

        websites.clear();
        pendingWebsites.clear();
        requestedKeys.clear();
    }

    public void setActiveWebsiteId(String activeWebsiteId) {
        this.activeWebsiteId = activeWebsiteId;
    }

    /**
     * Only the first call per default language stores the updates and asks the server for the
     * catalog; later calls for that language, while waiting or after success, change nothing. The
     * lock keeps two callers from both requesting.
     */
    public void requestDownload(Context context, Map<String, LocalOfflineWebsite> updates) {
        appContext = context;
        synchronized (lock) {
            String key = TextFormatUtils.getDefaultLanguage(context);
            if (!requestedKeys.contains(key)) {
                requestedKeys.add(key);
                if (updates != null && updates.size() > 0) {
                    pendingWebsites.putAll(updates);
                }
                AppContainer.getInstance().getWsManager().requestOfflineWebsites(context, loadCallback);
            }
        }
    }
}
