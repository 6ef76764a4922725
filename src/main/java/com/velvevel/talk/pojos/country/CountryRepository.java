/*
 * Keeps one in-memory set of countries, keyed by ISO code and indexed by phone prefix, and fills
 * it from the local database or a bundled countries.json asset. refreshIfNeeded first checks
 * isUpdateNeeded. It then loads the database copy on a background pool if the stored timestamp is
 * fresh, and otherwise calls WsManager.requestCountries. refreshCountries loads the database copy,
 * or the asset when that copy is empty. Each loaded list goes through setCountries, which merges
 * it into the shared maps under the instance lock, and notifyCountriesUpdated then broadcasts
 * WS_COUNTRIES_UPDATED. Lookups by ISO code or phone number read the same maps.
 */
package com.velvevel.talk.pojos.country;

import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WsManager;
import com.velvevel.talk.pojos.enums.DataSource;
import com.velvevel.talk.pojos.mappers.CountryMapper;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.PrefixTrie;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.pojolib.backendapi.country.CountryList;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.deserializers.CountryListDeserializer;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.enums.CountryKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CountryRepository {

    /**
     * Equals 28,800,000 ms and serves as the freshness window for both the stored request
     * timestamp and the in-memory one.
     */
    private static final long TIME_THRESHOLD = 60 * 60 * 8 * 1000; // 8 hours

    /**
     * Created lazily by getInstance; the static helpers reach the shared state through
     * getInstance.
     */
    private static CountryRepository instance;

    /**
     * Maps each ISO code to its CountryObject; setCountries treats an empty map as a fresh load.
     */
    private HashMap<String, CountryObject> countriesByIso;
    /**
     * Maps phone prefixes to ISO codes; findCountryByPhone resolves a number through this index
     * and then through countriesByIso.
     */
    private PrefixTrie<String> prefixIndex;

    /**
     * Stays null until the first setCountries with a non-null list; isLoaded and isUpdateNeeded
     * both check it.
     */
    private DataSource source;
    private String languageCode;

    /**
     * Holds the request timestamp read from settings, or 0 when the countries came from the asset.
     */
    private long lastRequestTs;

    private CountryRepository() {
        countriesByIso = new HashMap<>();
        prefixIndex = new PrefixTrie<>();
    }

    public static synchronized CountryRepository getInstance() {
        if (instance == null) {
            instance = new CountryRepository();
        }
        return instance;
    }

    // =====================================
    // Async helpers
    // =====================================

    private static CountryList fetchCountries() throws Exception {
        CountryList countryList;
        boolean fromAssets = false;

        String currentLanguageCode = FormatUtils.getDefaultLanguage(WoowApplication.getAppContext());
        AssortedState countriesResponseState = AppStorage.getInstance()
                .getSettingStore()
                .findByType(CountryKey.forCountry(currentLanguageCode));
        long tempLastRequestTs = (countriesResponseState != null && countriesResponseState.getSequence() != null)
                ? countriesResponseState.getSequence()
                : 0;

        // Reads the database copy for the device language without checking its age, unlike
        // loadFromCache.
        countryList = CountryMapper.toCountryList(AppStorage.getInstance().getCountryListStore().getCountries(currentLanguageCode));

        // A missing or empty database copy falls back to the bundled asset, and the in-memory
        // language is then recorded as "en".
        if (countryList == null || countryList.getCountryList() == null || countryList.getCountryList().isEmpty()) {
            fromAssets = true;
            currentLanguageCode = "en";

            String json = FileUtils.readAssetAsString(WoowApplication.getAppContext(), "countries.json");
            try {
                countryList = CountryListDeserializer.parseCountryList(json);
                AppLogger.debug("COUNTRY_SINGLETON", "SearchCountry deleteAndInsertAllCountriesSync en " +
                        countryList.getCountryList().size());
                // Passes the parsed asset list to the country store's addCountry, converted with
                // the device language and source ASSETS.
                AppStorage.getInstance().getCountryListStore().addCountry(
                        FormatUtils.getDefaultLanguage(WoowApplication
                                .getAppContext()), CountryMapper
                                .toCountryEntities(countryList, FormatUtils.getDefaultLanguage(WoowApplication
                                        .getAppContext()), DataSource.ASSETS), 0L);

            } catch (JsonParseException e) {
                // A malformed asset is reported to Crashlytics and returns null with the state
                // unchanged, so onCountriesLoaded sends no broadcast.
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                return null;
            }
        }

        // The stored request timestamp only applies to countries loaded from the DB cache
        getInstance().setLastRequestTs(fromAssets ? 0 : tempLastRequestTs);
        // Records the source as ASSETS or CACHE; an asset load therefore keeps isUpdateNeeded
        // true.
        getInstance().setCountries(countryList, fromAssets ? DataSource.ASSETS : DataSource.CACHE, currentLanguageCode);

        return countryList;
    }

    private static void onCountriesLoaded(CountryList countryList) {
        // A null result, as after the asset parse failure, skips the broadcast.
        if (countryList == null) {
            return;
        }
        notifyCountriesUpdated();
    }

    /**
     * Returns true when handleCacheResult should call requestCountries, and false when fresh
     * database data has already been loaded into memory.
     */
    private static Boolean loadFromCache() throws Exception {
        // Fetch from DB
        String currentLanguageCode = FormatUtils.getDefaultLanguage(WoowApplication.getAppContext());
        AssortedState countriesResponseState = AppStorage.getInstance()
                .getSettingStore()
                .findByType(CountryKey.forCountry(currentLanguageCode));
        long tempLastRequestTs = (countriesResponseState != null && countriesResponseState.getSequence() != null)
                ? countriesResponseState.getSequence()
                : 0;

        CountryList cachedCountryList = null;
        // The database is read only when the stored timestamp passes the eight-hour check;
        // otherwise the method returns true without reading.
        if (WsManager.isWithinTimeout(tempLastRequestTs, TIME_THRESHOLD)) {
            cachedCountryList = CountryMapper.toCountryList(AppStorage.getInstance()
                    .getCountryListStore()
                    .getCountries(currentLanguageCode));
        }

        // DB cache is valid
        if (cachedCountryList != null && cachedCountryList.getCountryList() != null && !cachedCountryList.getCountryList().isEmpty()) {
            getInstance().setLastRequestTs(tempLastRequestTs);
            getInstance().setCountries(cachedCountryList, DataSource.CACHE, currentLanguageCode);
            return false;
        }

        return true;
    }

    private static void handleCacheResult(Boolean shouldFetch) {
        // On true, asks WsManager to request countries and sends no broadcast here; on false,
        // broadcasts right away because the cache load already updated memory.
        if (shouldFetch) {
            AppContainer.getInstance().getWsManager().requestCountries();
        } else {
            notifyCountriesUpdated();
        }
    }

    private static void handleError(Exception e) {
        // Any exception from loadFromCache still triggers a broadcast, with the held countries
        // unchanged.
        notifyCountriesUpdated();
    }

    /**
     * Runs fetchCountries on the misc-ops pool whatever isUpdateNeeded says, then hands the result
     * to onCountriesLoaded.
     */
    public static void refreshCountries() {
        AsyncExecutor.execute(
                CountryRepository::fetchCountries,
                AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
                CountryRepository::onCountriesLoaded
        );
    }

    public static void refreshIfNeeded() {
        // Returns at once, with no broadcast, when isUpdateNeeded is false.
        if (!getInstance().isUpdateNeeded()) {
            return;
        }

        AsyncExecutor.executeWithErrorCallback(
                CountryRepository::loadFromCache,
                AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
                CountryRepository::handleCacheResult,
                CountryRepository::handleError
        );
    }

    public static void notifyCountriesUpdated() {
        UserAccount userAccount = null;

        try {
            // Calls updatePhonesCountries on the user profile when there is one. A TalkException
            // from the session lookup is printed, and the broadcast still goes out.
            userAccount = AppContainer.getInstance().getUserSession();
            if (userAccount.getUserProfile() != null) {
                userAccount.getUserProfile().updatePhonesCountries();
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

        WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
    }

    // =====================================
    // Internal helpers
    // =====================================

    private synchronized void removeStaleCountries(CountryList countryList) {
        // A null or empty list removes nothing, so an empty update never clears the map.
        if (countryList == null || countryList.getCountryList() == null || countryList.getCountryList().isEmpty()) {
            return;
        }

        // Each held ISO code is kept only if some country in the new list has the same code. The
        // scan is nested, so its cost grows with the product of both list sizes.
        Iterator<Map.Entry<String, CountryObject>> iterator = countriesByIso.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CountryObject> entry = iterator.next();
            CountryObject localCountry = entry.getValue();

            boolean exist = false;
            for (CountryObject updatedCountry : countryList.getCountryList()) {
                if (localCountry.getIsoCode().equals(updatedCountry.getIsoCode())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                iterator.remove();
            }
        }
    }

    /**
     * With isUpdate true (the map was empty), entries are replaced and prefixes indexed. With
     * false, existing CountryObject instances are kept and their name, parent prefix and prefixes
     * are updated in place.
     */
    private synchronized void mergeCountries(CountryList countryList, boolean isUpdate) {
        for (CountryObject newCountry : countryList.getCountryList()) {
            if (isUpdate) {
                countriesByIso.put(newCountry.getIsoCode(), newCountry);

                if (newCountry.getPrefixes() != null && !newCountry.getPrefixes().isEmpty()) {
                    for (String prefix : newCountry.getPrefixes()) {
                        // If the country contains more than one phone prefix we need to skip the parent one since is a major code
                        if (newCountry.getPrefixes().size() == 1 || !prefix.equals(newCountry.getParentPrefix())) {
                            // E.g. prefixes ["1", "1787"] with parent "1" index only "1787", while
                            // a lone prefix ["44"] with parent "44" is still indexed.
                            prefixIndex.put(prefix, newCountry.getIsoCode());
                        }
                    }
                }
            } else {
                CountryObject existingCountry = countriesByIso.get(newCountry.getIsoCode());
                if (existingCountry == null) {
                    // An ISO code not held yet is added and indexed as in the fresh-load branch.
                    countriesByIso.put(newCountry.getIsoCode(), newCountry);
                    if (newCountry.getPrefixes() != null && !newCountry.getPrefixes().isEmpty()) {
                        for (String prefix : newCountry.getPrefixes()) {
                            if (newCountry.getPrefixes().size() == 1 || !prefix.equals(newCountry.getParentPrefix())) {
                                prefixIndex.put(prefix, newCountry.getIsoCode());
                            }
                        }
                    }
                } else {
                    existingCountry.setDisplayName(newCountry.getDisplayName());
                    // The parent prefix is replaced before the loop below, so the skip rule uses
                    // the new parent.
                    existingCountry.setParentPrefix(newCountry.getParentPrefix());

                    if (newCountry.getPrefixes() != null && !newCountry.getPrefixes().isEmpty()) {
                        List<String> phonePrefixes = newCountry.getPrefixes();
                        // Prefixes are re-indexed only when the list differs from the held one;
                        // equal lists leave the index as it is.
                        if (existingCountry.getPrefixes() == null || !existingCountry.getPrefixes().equals(phonePrefixes)) {
                            for (String prefix : phonePrefixes) {
                                // If the country contains more than one phone prefix we need to skip the parent one since is a major code
                                if (phonePrefixes.size() == 1 || !prefix.equals(existingCountry.getParentPrefix())) {
                                    prefixIndex.put(prefix, existingCountry.getIsoCode());
                                }
                            }
                        }
                    }
                    // Replaced even when the new list is null or empty.
                    existingCountry.setPrefixes(newCountry.getPrefixes());
                }
            }
        }
    }

    // =====================================
    // Public helpers
    // =====================================

    public synchronized CountryObject getCountry(String isoCode) {
        if (countriesByIso == null) {
            return null;
        }
        return countriesByIso.get(isoCode);
    }

    public synchronized CountryObject findCountryByPhone(String phone) {
        if (phone != null) {
            // Keeps digits, '.', '*' and '#'; e.g. "+1 (787) 555" becomes "1787555", and its first
            // six characters, "178755", are looked up in prefixIndex.
            phone = phone.replaceAll("[^.0-9*#]", "");
        }

        if (TextUtils.isEmpty(phone)) {
            return null;
        }

        int maxDigits = phone.length() > 6 ? 6 : phone.length();
        String searchCode = phone.substring(0, maxDigits);

        return getCountry(prefixIndex.get(searchCode));
    }

    public synchronized String getFlagResourceName(String isoCode) {
        // Returns null for any ISO code not currently held.
        if (getCountry(isoCode) == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("country_flag_");
        // Lower-cases the code and turns spaces into hyphens, e.g. "US" gives "country_flag_us";
        // "DO" is special-cased to "country_flag_dom".
        sb.append(isoCode.toLowerCase(Locale.ROOT).replace(" ", "-"));
        if (sb.toString().equals("country_flag_do")) {
            sb.setLength(0);
            sb.append("country_flag_dom");
        }
        return sb.toString();
    }

    public boolean isLoaded() {
        return source != null;
    }

    public synchronized boolean isUpdateNeeded() {
        AppLogger.verbose("COUNTRY_SINGLETON", "isUpdateNeeded() -> " +
                "countriesSource: " + source + "; " +
                "currentAppLanguage: " + FormatUtils.getDefaultLanguage(WoowApplication.getAppContext()) + "; " +
                "countriesLanguage: " + languageCode + "; " +
                "lastRequestTs: " + lastRequestTs + "; " +
                "isLastRequestTsBelowMinThreshold: " + WsManager.isWithinTimeout(lastRequestTs, TIME_THRESHOLD));

        // True when nothing is loaded, when the data came from the asset, when the app language
        // differs from the loaded language ignoring case, or when lastRequestTs fails
        // WsManager.isWithinTimeout with the eight-hour threshold.
        return source == null
                || source == DataSource.ASSETS
                || !FormatUtils.getDefaultLanguage(WoowApplication.getAppContext()).equalsIgnoreCase(languageCode)
                || !WsManager.isWithinTimeout(lastRequestTs, TIME_THRESHOLD);
    }

    public synchronized void setCountries(CountryList countryList, DataSource countriesSource, String languageCode) {
        // A null list changes nothing, not even the source or language.
        if (countryList == null || countryList.getCountryList() == null) {
            return;
        }

        AppLogger.verbose("COUNTRY_SINGLETON", "Setting countries from " + countriesSource);

        boolean isUpdate = false;
        // An empty map counts as a fresh load: entries are replaced and no stale ones are removed.
        // An empty list merged into a non-empty map changes no entries but still sets the source
        // and language.
        if (countriesByIso == null || countriesByIso.size() == 0) {
            countriesByIso = new HashMap<>();
            isUpdate = true;
        }

        mergeCountries(countryList, isUpdate);
        if (!isUpdate) {
            // Only a merge into existing data drops ISO codes that are absent from the new list.
            removeStaleCountries(countryList);
        }

        source = countriesSource;
        this.languageCode = languageCode;
    }

    public synchronized void setLastRequestTs(long lastRequestTs) {
        this.lastRequestTs = lastRequestTs;
    }

    public CountryObject findByIsoCode(String isoCode) {
        return getCountry(isoCode);
    }

    public CountryObject findByPhoneNumber(String phone) {
        return findCountryByPhone(phone);
    }

    /** All known countries (a copy; unordered). */
    public synchronized java.util.List<CountryObject> getCountries() {
        return new java.util.ArrayList<>(countriesByIso.values());
    }
}
