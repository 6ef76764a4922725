/*
 * Reads the countries for one display language, each with its phone-prefix rows, either as a
 * single list or as a paging factory. Both paths work in two passes over the country cursor. The
 * first pass puts each distinct country row id into a LongSparseArray as a key with an empty list,
 * and the prefix loader fills those lists with one IN query for every block of up to 999 keys. The
 * second pass rewinds the cursor and builds one CountryDetails per row, pairing the Country with
 * the list found under its row id. The paged path reaches the loader and the database through the
 * two static helpers.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.countries;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.countries.Country;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryRegion;
import com.torlarex.storagelib.db.typeconverters.VisibilityConverter;

import java.util.ArrayList;
import java.util.List;

public final class CountryDaoImpl2 extends CountryQueryDao {
    /**
     * Every query and transaction in this DAO runs against this database, and getDatabase hands it
     * to each paged data source.
     */
    private final RoomDatabase database;

    public CountryDaoImpl2(RoomDatabase database) {
        this.database = database;
    }

    static RoomDatabase getDatabase(CountryDaoImpl2 dao) {
        return dao.database;
    }

    /**
     * Lets the paged row converter run the prefix loader for this DAO instance; the lists in map
     * are filled in place.
     */
    static void loadPhonePrefixesFor(CountryDaoImpl2 dao, LongSparseArray<ArrayList<CountryRegion>> map) {
        dao.__fetchRelationshipcountriesPhonePrefixesTableAscomWowStoragelibDbEntitiesAssorteddatadbCountriesCountryRegion(map);
    }

    /**
     * Appends to each list in map every prefix row whose country row id equals that list's key.
     * The caller must seed one list per key beforehand, because rows whose key has no list are
     * skipped. A key with no matching prefix rows keeps its empty list, and an empty map issues no
     * query at all.
     */
    private void __fetchRelationshipcountriesPhonePrefixesTableAscomWowStoragelibDbEntitiesAssorteddatadbCountriesCountryRegion(LongSparseArray<ArrayList<CountryRegion>> map) {
        if (map.isEmpty()) {
            return;
        }
        // SQLite binds at most 999 arguments per statement, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            // Worked example: with 2,100 keys this loop makes recursive calls of 999 and 999 keys,
            // and the trailing call below handles the last 102. Each chunk holds the caller's own
            // list objects, so the results land in the original map.
            LongSparseArray<ArrayList<CountryRegion>> chunk = new LongSparseArray<>(999);
            int limit = map.size();
            int mapIndex = 0;
            int chunkSize = 0;
            while (mapIndex < limit) {
                chunk.put(map.keyAt(mapIndex), map.valueAt(mapIndex));
                mapIndex++;
                if (++chunkSize == 999) {
                    __fetchRelationshipcountriesPhonePrefixesTableAscomWowStoragelibDbEntitiesAssorteddatadbCountriesCountryRegion(chunk);
                    chunk = new LongSparseArray<>(999);
                    chunkSize = 0;
                }
            }
            // Sends the last partial chunk. When the key count is an exact multiple of 999, the
            // chunkSize check is false and no extra call is made, because the loop has already
            // sent every key.
            if (chunkSize > 0) {
                __fetchRelationshipcountriesPhonePrefixesTableAscomWowStoragelibDbEntitiesAssorteddatadbCountriesCountryRegion(chunk);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `countries_phone_prefixes_row_id`,`countries_phone_prefixes_country_row_id`,`countries_phone_prefixes_prefix` FROM `countries_phone_prefixes_table` WHERE `countries_phone_prefixes_country_row_id` IN (");
        int inputSize = map.size();
        StringUtil.appendPlaceholders(builder, inputSize);
        // Adds one placeholder per key, so 3 keys give IN (?,?,?) with 3 bound arguments. Bind
        // positions start at 1, which is why argIndex starts there.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), inputSize + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "countries_phone_prefixes_country_row_id");
            // Without the foreign-key column no row can be matched to a list, so every list stays
            // empty; the finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            int rowIdIndex = CursorUtil.getColumnIndex(cursor, "countries_phone_prefixes_row_id");
            int countryRowIdIndex = CursorUtil.getColumnIndex(cursor, "countries_phone_prefixes_country_row_id");
            int prefixIndex = CursorUtil.getColumnIndex(cursor, "countries_phone_prefixes_prefix");
            while (cursor.moveToNext()) {
                // A row with a null parent id, or with an id that is not a key, is dropped. Every
                // other row becomes one CountryRegion, and a column the cursor lacks leaves the
                // matching field unset.
                if (!cursor.isNull(keyIndex)) {
                    ArrayList<CountryRegion> regions = map.get(cursor.getLong(keyIndex));
                    if (regions != null) {
                        CountryRegion region = new CountryRegion();
                        if (rowIdIndex != -1) {
                            region.setRowId(cursor.getLong(rowIdIndex));
                        }
                        if (countryRowIdIndex != -1) {
                            region.setParentId(cursor.getLong(countryRowIdIndex));
                        }
                        if (prefixIndex != -1) {
                            region.setLabel(cursor.getString(prefixIndex));
                        }
                        regions.add(region);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns one CountryDetails for each country row whose display language equals language, in
     * cursor order. A null language binds NULL, which '=' never matches, so the list comes back
     * empty. The country read, the prefix read and the assembly all run in one transaction, so
     * both tables are read in the same state.
     */
    @Override
    public List<CountryDetails> getCountries(String language) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM countries_table WHERE countries_display_language = ?", 1);
        if (language == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, language);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, acquire, true, null);
            try {
                int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_row_id");
                int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_iso_code");
                int _cursorIndexOfDisplayLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_display_language");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_name");
                int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_display_name");
                int _cursorIndexOfParentPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_parent_prefix");
                int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_flag_filename");
                int _cursorIndexOfVisibilityState = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_data_source");
                // Keys are distinct country row ids. A repeated id keeps the list created for its
                // first occurrence, so rows that share an id also share one prefix list.
                LongSparseArray<ArrayList<CountryRegion>> _collectionCountryRegion = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfRowId)) {
                        long _tmpKey = _cursor.getLong(_cursorIndexOfRowId);
                        ArrayList<CountryRegion> _tmpRelation = _collectionCountryRegion.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _collectionCountryRegion.put(_tmpKey, new ArrayList<>());
                        }
                    }
                }
                // Rewinds the cursor so the second pass starts before the first row again. Without
                // this, moveToNext would return false at once and the result would be empty.
                _cursor.moveToPosition(-1);
                __fetchRelationshipcountriesPhonePrefixesTableAscomWowStoragelibDbEntitiesAssorteddatadbCountriesCountryRegion(_collectionCountryRegion);
                ArrayList<CountryDetails> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    Country _tmpCountry = null;
                    // A Country is built only when at least one of the eight columns is non-null.
                    // An all-null row still yields a CountryDetails, but its country is null.
                    if (!_cursor.isNull(_cursorIndexOfRowId) || !_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfDisplayLanguage) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfDisplayName) || !_cursor.isNull(_cursorIndexOfParentPrefix) || !_cursor.isNull(_cursorIndexOfFlagFileName) || !_cursor.isNull(_cursorIndexOfVisibilityState)) {
                        Country _tmpCountry2 = new Country();
                        _tmpCountry2.setId(_cursor.getLong(_cursorIndexOfRowId));
                        _tmpCountry2.setIsoCode(_cursor.getString(_cursorIndexOfIsoCode));
                        _tmpCountry2.setName(_cursor.getString(_cursorIndexOfDisplayLanguage));
                        _tmpCountry2.setNativeName(_cursor.getString(_cursorIndexOfName));
                        _tmpCountry2.setCapital(_cursor.getString(_cursorIndexOfDisplayName));
                        _tmpCountry2.setFlagUrl(_cursor.getString(_cursorIndexOfParentPrefix));
                        _tmpCountry2.setContinent(_cursor.getString(_cursorIndexOfFlagFileName));
                        _tmpCountry2.setStatus(VisibilityConverter.fromDbValue(_cursor.getString(_cursorIndexOfVisibilityState)));
                        _tmpCountry = _tmpCountry2;
                    }
                    ArrayList<CountryRegion> _tmpPhonePrefixesTable = null;
                    if (!_cursor.isNull(_cursorIndexOfRowId)) {
                        _tmpPhonePrefixesTable = _collectionCountryRegion.get(_cursor.getLong(_cursorIndexOfRowId));
                    }
                    // A row whose id is null, or whose key got no list, receives an empty list, so
                    // setRegions never gets null.
                    if (_tmpPhonePrefixesTable == null) {
                        _tmpPhonePrefixesTable = new ArrayList<>();
                    }
                    CountryDetails _item = new CountryDetails();
                    _item.setCountry(_tmpCountry);
                    _item.setRegions(_tmpPhonePrefixesTable);
                    _result.add(_item);
                }
                // Reached only after every row is converted. An exception skips this line, and
                // endTransaction then ends the transaction without marking it successful.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the pooled query released before the outer finally
                // calls endTransaction.
                _cursor.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds a paging factory over the countries in language whose display name or parent prefix
     * starts with phoneNumber, ordered by display name with the UNICODE collation. phoneNumber is
     * bound twice, once for each LIKE. For example, "44" becomes the pattern '44%' for both
     * columns. A null phoneNumber makes NULL||'%' NULL, so neither LIKE matches and no rows are
     * returned.
     */
    @Override
    public DataSource.Factory<Integer, CountryDetails> getCountriesPaged(final String language, final String phoneNumber) {
        final String _sql = "SELECT * FROM countries_table WHERE countries_display_language = ?  AND ( countries_display_name LIKE ?||'%' OR countries_parent_prefix LIKE ?||'%')  ORDER BY countries_display_name COLLATE UNICODE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (language == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, language);
        }
        if (phoneNumber == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, phoneNumber);
        }
        return new DataSource.Factory<Integer, CountryDetails>() {
            @Override
            public LimitOffsetDataSource<CountryDetails> create() {
                // Each create() call returns a new source over the same bound statement. The two
                // table names are the tables the source observes, so a change to either
                // invalidates the loaded pages. The true argument makes counting and page loading
                // run in a transaction.
                return new LimitOffsetDataSource<CountryDetails>(getDatabase(CountryDaoImpl2.this), _statement, true, "countries_phone_prefixes_table", "countries_table") {
                    @Override
                    protected List<CountryDetails> convertRows(Cursor cursor) {
                        int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "countries_row_id");
                        int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(cursor, "countries_iso_code");
                        int _cursorIndexOfDisplayLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "countries_display_language");
                        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "countries_name");
                        int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "countries_display_name");
                        int _cursorIndexOfParentPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "countries_parent_prefix");
                        int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(cursor, "countries_flag_filename");
                        int _cursorIndexOfVisibilityState = CursorUtil.getColumnIndexOrThrow(cursor, "countries_data_source");
                        LongSparseArray<ArrayList<CountryRegion>> _collectionCountryRegion = new LongSparseArray<>();
                        while (cursor.moveToNext()) {
                            if (!cursor.isNull(_cursorIndexOfRowId)) {
                                long _tmpKey = cursor.getLong(_cursorIndexOfRowId);
                                ArrayList<CountryRegion> _tmpRelation = _collectionCountryRegion.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _collectionCountryRegion.put(_tmpKey, new ArrayList<>());
                                }
                            }
                        }
                        // Rewinds the cursor after the key pass so the building loop sees every
                        // row of the page again.
                        cursor.moveToPosition(-1);
                        CountryDaoImpl2.loadPhonePrefixesFor(CountryDaoImpl2.this, _collectionCountryRegion);
                        ArrayList<CountryDetails> _res = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Country _tmpCountry = null;
                            if (!cursor.isNull(_cursorIndexOfRowId) || !cursor.isNull(_cursorIndexOfIsoCode) || !cursor.isNull(_cursorIndexOfDisplayLanguage) || !cursor.isNull(_cursorIndexOfName) || !cursor.isNull(_cursorIndexOfDisplayName) || !cursor.isNull(_cursorIndexOfParentPrefix) || !cursor.isNull(_cursorIndexOfFlagFileName) || !cursor.isNull(_cursorIndexOfVisibilityState)) {
                                Country _tmpCountry2 = new Country();
                                _tmpCountry2.setId(cursor.getLong(_cursorIndexOfRowId));
                                _tmpCountry2.setIsoCode(cursor.getString(_cursorIndexOfIsoCode));
                                _tmpCountry2.setName(cursor.getString(_cursorIndexOfDisplayLanguage));
                                _tmpCountry2.setNativeName(cursor.getString(_cursorIndexOfName));
                                _tmpCountry2.setCapital(cursor.getString(_cursorIndexOfDisplayName));
                                _tmpCountry2.setFlagUrl(cursor.getString(_cursorIndexOfParentPrefix));
                                _tmpCountry2.setContinent(cursor.getString(_cursorIndexOfFlagFileName));
                                _tmpCountry2.setStatus(VisibilityConverter.fromDbValue(cursor.getString(_cursorIndexOfVisibilityState)));
                                _tmpCountry = _tmpCountry2;
                            }
                            ArrayList<CountryRegion> _tmpPhonePrefixesTable = null;
                            if (!cursor.isNull(_cursorIndexOfRowId)) {
                                _tmpPhonePrefixesTable = _collectionCountryRegion.get(cursor.getLong(_cursorIndexOfRowId));
                            }
                            if (_tmpPhonePrefixesTable == null) {
                                _tmpPhonePrefixesTable = new ArrayList<>();
                            }
                            CountryDetails _item = new CountryDetails();
                            _item.setCountry(_tmpCountry);
                            _item.setRegions(_tmpPhonePrefixesTable);
                            _res.add(_item);
                        }
                        return _res;
                    }
                };
            }
        };
    }
}
