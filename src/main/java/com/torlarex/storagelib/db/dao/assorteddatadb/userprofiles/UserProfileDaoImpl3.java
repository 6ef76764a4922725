/*
 * Reads profiles from user_profiles_table together with the matching rows of
 * user_profiles_phones_table, and returns each profile as a UserProfileBundle whose item list
 * holds UserInventoryItem objects built from those phone rows. getAllProfiles, findProfile and
 * observeProfile all follow the same order. They query the profile table, walk the cursor once to
 * collect each distinct user_profiles_username_with_domain value as a key with an empty list,
 * rewind, let the private relation helper fill those lists with IN queries, then walk the cursor
 * again to build the bundles. The RoomDatabase given to the constructor is the only shared state.
 * The two synchronous methods wrap all reading in one transaction on it, and observeProfile
 * repeats the same work inside a fresh transaction each time its LiveData recomputes.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserInventoryItem;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfile2;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileBundle;
import com.torlarex.storagelib.db.typeconverters.RegionConverter;
import com.torlarex.storagelib.db.typeconverters.SortOrderConverter;
import com.torlarex.storagelib.db.typeconverters.StatusConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the profile queries of UserProfileQueryDao against the profile and phone tables. Its
 * only state is the database handle, and each method builds its own statement, cursor and key map
 * per call.
 */
public final class UserProfileDaoImpl3 extends UserProfileQueryDao {
    /**
     * Database that every query, transaction and invalidation-tracker lookup in this class goes
     * through. It is set once in the constructor and never reassigned, and the anonymous callable
     * in observeProfile reads it as well.
     */
    private final RoomDatabase __db;

    /**
     * Stores the database handle only. No query runs until one of the methods below is called.
     */
    public UserProfileDaoImpl3(RoomDatabase db) {
        this.__db = db;
    }

    /**
     * Fills the lists already stored as values in _map with UserInventoryItem objects read from
     * user_profiles_phones_table, matching each row's user_profile_phones_username_with_domain to
     * a map key. It returns nothing: callers see the result because they keep the same ArrayList
     * instances they put in the map. Before the call, the map must hold one list per key. Rows are
     * appended rather than replacing list contents, so calling it twice with the same map would
     * add every matching row twice.
     */
    private void __fetchRelationshipuserInventoryPhoneAsapoWowStoragelibDbEntitiesAssorteddatadbUserHubUserInventoryItem(final ArrayMap<String, ArrayList<UserInventoryItem>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to match. No statement is built and no query runs, and the
        // map is left exactly as passed in.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in batches of at most 999 keys.
        if (_map.size() > 999) {
            // Each batch map receives the same key and list objects as _map, so items added during
            // a recursive call land in the lists the caller holds. For example, 2500 keys run as
            // batches of 999, 999 and 502 keys, each a separate query.
            ArrayMap<String, ArrayList<UserInventoryItem>> _tmpInnerMap = new ArrayMap<String, ArrayList<UserInventoryItem>>(999);
            // _tmpIndex counts keys in the current batch. _mapIndex walks every position of _map
            // by index through keyAt and valueAt, so no iterator over the map is needed.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch of 999 keys is fetched at once. Its size is not above 999, so the
                // recursive call takes the direct query path below instead of splitting again. A
                // fresh map then starts the next batch, leaving the sent one untouched.
                if (_tmpIndex == 999) {
                    __fetchRelationshipuserInventoryPhoneAsapoWowStoragelibDbEntitiesAssorteddatadbUserHubUserInventoryItem(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UserInventoryItem>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover keys when the total is not a multiple of 999, such as the final
            // 502 keys out of 2500. For exactly 1998 keys, _tmpIndex is 0 here, so no empty batch
            // is sent.
            if (_tmpIndex > 0) {
                __fetchRelationshipuserInventoryPhoneAsapoWowStoragelibDbEntitiesAssorteddatadbUserHubUserInventoryItem(_tmpInnerMap);
            }
            // The splitting path ends here, so a key set larger than 999 is never bound into one
            // statement.
            return;
        }
        // Builds the SELECT with an IN list of one placeholder per key. For 3 keys,
        // appendPlaceholders writes three comma-separated question marks between the parentheses.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `user_profile_phones_row_id`,`user_profile_phones_username_with_domain`,`user_profile_phones_type`,`user_profile_phones_number`,`user_profile_phones_validated` FROM `user_profiles_phones_table` WHERE `user_profile_phones_username_with_domain` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There is one bound argument per key and no others, so this count equals the number of
        // placeholders just appended. A mismatch would leave arguments unbound or out of range.
        final int _argCount = 0 + _inputSize;
        // Takes a RoomSQLiteQuery from Room's shared statement pool, sized for _argCount
        // arguments.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite argument positions start at 1. The loop walks the same key set whose size
        // produced the placeholders, so each position gets exactly one key.
        int _argIndex = 1;
        for (String _item: __mapKeySet) {
            // A null key is bound as SQL NULL. Under SQL rules a comparison with NULL is never
            // true, so such a key matches no phone rows.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs inside whatever transaction the caller holds. All three callers in this class reach
        // this point after calling beginTransaction, so the phone rows are read in the same
        // transaction as the profile rows.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without the key column no row can be matched to a list, so the method returns with
            // every list unchanged. The finally block still closes the cursor on this early
            // return.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_profile_phones_username_with_domain");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These lookups use getColumnIndex, which yields -1 for a missing column instead of
            // throwing. Each field below is set only when its index is not -1, so a missing column
            // leaves that field at whatever the UserInventoryItem constructor gave it.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "user_profile_phones_row_id");
            final int _cursorIndexOfUsernameWithDomain = CursorUtil.getColumnIndex(_cursor, "user_profile_phones_username_with_domain");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "user_profile_phones_type");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "user_profile_phones_number");
            final int _cursorIndexOfValidated = CursorUtil.getColumnIndex(_cursor, "user_profile_phones_validated");
            while (_cursor.moveToNext()) {
                // Skips rows whose key cell is NULL, and also rows whose key has no list in _map,
                // so stray rows never create new entries.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // This list is the same object the caller put in the map, which is how the
                    // rows read here reach the caller's bundles.
                    final ArrayList<UserInventoryItem> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        // Creates one new item per matching row. A key with three phone rows ends
                        // up with three items in its list, in cursor order.
                        final UserInventoryItem _item_1 = new UserInventoryItem();
                        if (_cursorIndexOfRowId != -1) {
                            // user_profile_phones_row_id is read as a primitive long and stored
                            // through setOwnerId.
                            final long _tmpOwnerId;
                            _tmpOwnerId = _cursor.getLong(_cursorIndexOfRowId);
                            _item_1.setOwnerId(_tmpOwnerId);
                        }
                        // The join key column is read again as a value and stored through
                        // setItemName, so each item carries the key it was matched on.
                        if (_cursorIndexOfUsernameWithDomain != -1) {
                            final String _tmpItemName;
                            _tmpItemName = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                            _item_1.setItemName(_tmpItemName);
                        }
                        // The stored type text is converted by RegionConverter.fromDbValue before
                        // setItemType. That converter decides what an unrecognised value becomes.
                        if (_cursorIndexOfType != -1) {
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfType);
                            _item_1.setItemType(RegionConverter.fromDbValue(_tmp));
                        }
                        // user_profile_phones_number is passed to setIconUrl unchanged as a
                        // string.
                        if (_cursorIndexOfNumber != -1) {
                            final String _tmpIconUrl;
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfNumber);
                            _item_1.setIconUrl(_tmpIconUrl);
                        }
                        // The validated column is an integer flag. 0 becomes false, and any other
                        // value, such as 1 or 2, becomes true for setEquipped.
                        if (_cursorIndexOfValidated != -1) {
                            final boolean _tmpEquipped;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfValidated);
                            _tmpEquipped = _tmp_1 != 0;
                            _item_1.setEquipped(_tmpEquipped);
                        }
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closing in finally frees the cursor even when a converter or setter throws partway
            // through the rows.
            _cursor.close();
        }
    }

    /**
     * Returns one UserProfileBundle per row of user_profiles_table, each with its phone-derived
     * items attached, or an empty list when the table has no rows. All reading, including the
     * relation queries, happens inside one transaction, so both tables are read within it.
     */
    @Override
    public List<UserProfileBundle> getAllProfiles() {
        // The query takes no arguments, so the statement is acquired with a count of 0 and nothing
        // is bound.
        final String _sql = "SELECT * FROM user_profiles_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room checks here that no suspending transaction is active on this thread before the
        // blocking beginTransaction below.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // getColumnIndexOrThrow makes a missing profile column fail the whole call with an
                // exception, unlike the relation helper, which tolerates missing phone columns.
                // After such a throw, the transaction ends without being marked successful.
                final int _cursorIndexOfUsernameWithDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_username_with_domain");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_username");
                final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_account_id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_first_name");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_last_name");
                final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_country");
                final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_city");
                final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_state");
                final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_about_me");
                final int _cursorIndexOfAnniversary = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_anniversary");
                final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday");
                final int _cursorIndexOfBirthday2Year = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_year");
                final int _cursorIndexOfBirthday2Month = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_month");
                final int _cursorIndexOfBirthday2Day = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_day");
                final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_gender");
                final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_timezone");
                final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_website");
                final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_badge");
                final int _cursorIndexOfNetworkConnectionsNo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_network_connections_no");
                final int _cursorIndexOfCallForwardDelayedActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_call_forward_delayed_activation");
                final int _cursorIndexOfCallForwardOfflineActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_call_forward_offline_activation");
                final int _cursorIndexOfShowBirthdayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_show_birthday_notification");
                final int _cursorIndexOfAccountCreationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_account_creation_ts");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email");
                final int _cursorIndexOfEmail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_2");
                final int _cursorIndexOfEmail3 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_3");
                final int _cursorIndexOfEmail4 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_4");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language");
                final int _cursorIndexOfLanguage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language_2");
                final int _cursorIndexOfLanguage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language_3");
                final int _cursorIndexOfDoGoodDailyStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_daily_streak");
                final int _cursorIndexOfDoGoodHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_highscore");
                final int _cursorIndexOfDoGoodCountryBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank");
                final int _cursorIndexOfDoGoodCountryBestRankLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank_location");
                final int _cursorIndexOfDoGoodRegionBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank");
                final int _cursorIndexOfDoGoodRegionBestRankLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank_location");
                final int _cursorIndexOfDoGoodCurrentRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_current_rank");
                // Maps each distinct non-null user_profiles_username_with_domain to the list that
                // will receive its items. ArrayMap keeps entries by index, which the relation
                // helper relies on for its keyAt and valueAt batching.
                final ArrayMap<String, ArrayList<UserInventoryItem>> _collectionphoneAsapo = new ArrayMap<String, ArrayList<UserInventoryItem>>();
                // The first pass only gathers keys. Two profile rows with the same key share one
                // list, so both of their bundles later point at the same ArrayList object.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUsernameWithDomain)) {
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                        ArrayList<UserInventoryItem> _tmpRelation = _collectionphoneAsapo.get(_tmpKey);
                        // A repeated key reuses its existing list instead of replacing it.
                        // Replacing it would orphan the earlier list, which no bundle would then
                        // receive.
                        if (_tmpRelation == null) {
                            _tmpRelation = new ArrayList<UserInventoryItem>();
                            _collectionphoneAsapo.put(_tmpKey, _tmpRelation);
                        }
                    }
                }
                // Rewinds to before the first row so that the second loop's moveToNext starts at
                // row 0. Without it, the build loop would see no rows, because the key pass left
                // the cursor past the end.
                _cursor.moveToPosition(-1);
                // Must run after the key pass, which supplies every key, and before the build
                // pass, which attaches the lists this call fills.
                __fetchRelationshipuserInventoryPhoneAsapoWowStoragelibDbEntitiesAssorteddatadbUserHubUserInventoryItem(_collectionphoneAsapo);
                // Sized to the row count, because every row yields exactly one bundle, even a row
                // whose profile ends up null.
                final List<UserProfileBundle> _result = new ArrayList<UserProfileBundle>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final UserProfile2 _tmpProfile;
                    // A UserProfile2 is built unless every column looked up above is NULL, and
                    // only that all-NULL case stores null as the bundle's profile. A single
                    // non-null column, for example only user_profiles_city, is enough to build a
                    // full UserProfile2, with the other fields read from NULL cells.
                    if (_cursor.isNull(_cursorIndexOfUsernameWithDomain) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfAboutMe) && _cursor.isNull(_cursorIndexOfAnniversary) && _cursor.isNull(_cursorIndexOfBirthday) && _cursor.isNull(_cursorIndexOfBirthday2Year) && _cursor.isNull(_cursorIndexOfBirthday2Month) && _cursor.isNull(_cursorIndexOfBirthday2Day) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfNetworkConnectionsNo) && _cursor.isNull(_cursorIndexOfCallForwardDelayedActivation) && _cursor.isNull(_cursorIndexOfCallForwardOfflineActivation) && _cursor.isNull(_cursorIndexOfShowBirthdayNotification) && _cursor.isNull(_cursorIndexOfAccountCreationTs) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfEmail2) && _cursor.isNull(_cursorIndexOfEmail3) && _cursor.isNull(_cursorIndexOfEmail4) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguage2) && _cursor.isNull(_cursorIndexOfLanguage3) && _cursor.isNull(_cursorIndexOfDoGoodDailyStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfDoGoodCountryBestRank) && _cursor.isNull(_cursorIndexOfDoGoodCountryBestRankLocation) && _cursor.isNull(_cursorIndexOfDoGoodRegionBestRank) && _cursor.isNull(_cursorIndexOfDoGoodRegionBestRankLocation) && _cursor.isNull(_cursorIndexOfDoGoodCurrentRank)) {
                        _tmpProfile = null;
                    } else {
                        // Each column value is stored through the setter on the line right after
                        // its read, and that pairing is what decides the field. For example,
                        // user_profiles_username_with_domain goes to setPhone,
                        // user_profiles_username to setFirstName and user_profiles_account_id to
                        // setEmail.
                        _tmpProfile = new UserProfile2();
                        final String _tmpUsernameWithDomain;
                        _tmpUsernameWithDomain = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                        _tmpProfile.setPhone(_tmpUsernameWithDomain);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _tmpProfile.setFirstName(_tmpUsername);
                        final String _tmpAccountId;
                        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                        _tmpProfile.setEmail(_tmpAccountId);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        _tmpProfile.setAvatarUrl(_tmpFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        _tmpProfile.setLastName(_tmpLastName);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _tmpProfile.setCountry(_tmpCountry);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _tmpProfile.setCity(_tmpCity);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _tmpProfile.setLanguage(_tmpState);
                        final String _tmpAboutMe;
                        _tmpAboutMe = _cursor.getString(_cursorIndexOfAboutMe);
                        _tmpProfile.setNickname(_tmpAboutMe);
                        // user_profiles_anniversary and user_profiles_birthday are read as
                        // primitive longs with no NULL check, unlike the Integer columns that
                        // follow, and go to setCreatedAt and setUpdatedAt.
                        final long _tmpAnniversary;
                        _tmpAnniversary = _cursor.getLong(_cursorIndexOfAnniversary);
                        _tmpProfile.setCreatedAt(_tmpAnniversary);
                        final long _tmpBirthday;
                        _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
                        _tmpProfile.setUpdatedAt(_tmpBirthday);
                        // The Integer columns keep NULL as null by checking isNull before getInt.
                        // A stored 7 becomes Integer 7, while a NULL cell stays null instead of
                        // turning into 0.
                        final Integer _tmpBirthday2Year;
                        if (_cursor.isNull(_cursorIndexOfBirthday2Year)) {
                            _tmpBirthday2Year = null;
                        } else {
                            _tmpBirthday2Year = _cursor.getInt(_cursorIndexOfBirthday2Year);
                        }
                        _tmpProfile.setLevel(_tmpBirthday2Year);
                        final Integer _tmpBirthday2Month;
                        if (_cursor.isNull(_cursorIndexOfBirthday2Month)) {
                            _tmpBirthday2Month = null;
                        } else {
                            _tmpBirthday2Month = _cursor.getInt(_cursorIndexOfBirthday2Month);
                        }
                        _tmpProfile.setXp(_tmpBirthday2Month);
                        final Integer _tmpBirthday2Day;
                        if (_cursor.isNull(_cursorIndexOfBirthday2Day)) {
                            _tmpBirthday2Day = null;
                        } else {
                            _tmpBirthday2Day = _cursor.getInt(_cursorIndexOfBirthday2Day);
                        }
                        _tmpProfile.setRank(_tmpBirthday2Day);
                        // The gender text is mapped through StatusConverter.fromDbValue. The
                        // converter decides what an unrecognised or NULL value becomes before
                        // setGender.
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGender);
                        _tmpProfile.setGender(StatusConverter.fromDbValue(_tmp));
                        final String _tmpTimezone;
                        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                        _tmpProfile.setTimezone(_tmpTimezone);
                        final String _tmpWebsite;
                        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                        _tmpProfile.setBio(_tmpWebsite);
                        // The badge text goes through SortOrderConverter.fromDbValue, and the
                        // result is stored through setPlatform.
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfBadge);
                        _tmpProfile.setPlatform(SortOrderConverter.fromDbValue(_tmp_1));
                        // Read as a primitive long without a NULL check and stored through
                        // setLastLoginAt, and the next column through setLastActiveAt the same
                        // way.
                        final long _tmpNetworkConnectionsNo;
                        _tmpNetworkConnectionsNo = _cursor.getLong(_cursorIndexOfNetworkConnectionsNo);
                        _tmpProfile.setLastLoginAt(_tmpNetworkConnectionsNo);
                        final long _tmpCallForwardDelayedActivation;
                        _tmpCallForwardDelayedActivation = _cursor.getLong(_cursorIndexOfCallForwardDelayedActivation);
                        _tmpProfile.setLastActiveAt(_tmpCallForwardDelayedActivation);
                        // The integer flag becomes a boolean: 0 is false and any non-zero value is
                        // true. The same rule applies to user_profiles_show_birthday_notification
                        // right after it.
                        final boolean _tmpCallForwardOfflineActivation;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCallForwardOfflineActivation);
                        _tmpCallForwardOfflineActivation = _tmp_2 != 0;
                        _tmpProfile.setVerified(_tmpCallForwardOfflineActivation);
                        final boolean _tmpShowBirthdayNotification;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShowBirthdayNotification);
                        _tmpShowBirthdayNotification = _tmp_3 != 0;
                        _tmpProfile.setBanned(_tmpShowBirthdayNotification);
                        // This column name uses the singular user_profile_ prefix, matching its
                        // lookup above. Renaming either side alone makes getColumnIndexOrThrow
                        // throw.
                        final long _tmpAccountCreationTs;
                        _tmpAccountCreationTs = _cursor.getLong(_cursorIndexOfAccountCreationTs);
                        _tmpProfile.setVersion(_tmpAccountCreationTs);
                        // The four email columns feed setAddressLine, setPostalCode, setState and
                        // setTwitchName, in that order, as plain strings.
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _tmpProfile.setAddressLine(_tmpEmail);
                        final String _tmpEmail2;
                        _tmpEmail2 = _cursor.getString(_cursorIndexOfEmail2);
                        _tmpProfile.setPostalCode(_tmpEmail2);
                        final String _tmpEmail3;
                        _tmpEmail3 = _cursor.getString(_cursorIndexOfEmail3);
                        _tmpProfile.setState(_tmpEmail3);
                        final String _tmpEmail4;
                        _tmpEmail4 = _cursor.getString(_cursorIndexOfEmail4);
                        _tmpProfile.setTwitchName(_tmpEmail4);
                        // The three language columns feed setDiscordTag, setSteamId and setRiotId,
                        // in that order, as plain strings.
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _tmpProfile.setDiscordTag(_tmpLanguage);
                        final String _tmpLanguage2;
                        _tmpLanguage2 = _cursor.getString(_cursorIndexOfLanguage2);
                        _tmpProfile.setSteamId(_tmpLanguage2);
                        final String _tmpLanguage3;
                        _tmpLanguage3 = _cursor.getString(_cursorIndexOfLanguage3);
                        _tmpProfile.setRiotId(_tmpLanguage3);
                        // The do_good number columns use the same isNull guard, so each nullable
                        // count or rank reaches its setter as null rather than 0.
                        final Integer _tmpDoGood_dailyStreak;
                        if (_cursor.isNull(_cursorIndexOfDoGoodDailyStreak)) {
                            _tmpDoGood_dailyStreak = null;
                        } else {
                            _tmpDoGood_dailyStreak = _cursor.getInt(_cursorIndexOfDoGoodDailyStreak);
                        }
                        _tmpProfile.setWins(_tmpDoGood_dailyStreak);
                        final Integer _tmpDoGood_highscore;
                        if (_cursor.isNull(_cursorIndexOfDoGoodHighscore)) {
                            _tmpDoGood_highscore = null;
                        } else {
                            _tmpDoGood_highscore = _cursor.getInt(_cursorIndexOfDoGoodHighscore);
                        }
                        _tmpProfile.setLosses(_tmpDoGood_highscore);
                        final Integer _tmpDoGood_countryBestRank;
                        if (_cursor.isNull(_cursorIndexOfDoGoodCountryBestRank)) {
                            _tmpDoGood_countryBestRank = null;
                        } else {
                            _tmpDoGood_countryBestRank = _cursor.getInt(_cursorIndexOfDoGoodCountryBestRank);
                        }
                        _tmpProfile.setDraws(_tmpDoGood_countryBestRank);
                        // The location columns are plain strings with no converter, and go to
                        // setFavoriteTeam and, further down, setBadgeTitle.
                        final String _tmpDoGood_countryBestRankLocation;
                        _tmpDoGood_countryBestRankLocation = _cursor.getString(_cursorIndexOfDoGoodCountryBestRankLocation);
                        _tmpProfile.setFavoriteTeam(_tmpDoGood_countryBestRankLocation);
                        final Integer _tmpDoGood_regionBestRank;
                        if (_cursor.isNull(_cursorIndexOfDoGoodRegionBestRank)) {
                            _tmpDoGood_regionBestRank = null;
                        } else {
                            _tmpDoGood_regionBestRank = _cursor.getInt(_cursorIndexOfDoGoodRegionBestRank);
                        }
                        _tmpProfile.setPoints(_tmpDoGood_regionBestRank);
                        final String _tmpDoGood_regionBestRankLocation;
                        _tmpDoGood_regionBestRankLocation = _cursor.getString(_cursorIndexOfDoGoodRegionBestRankLocation);
                        _tmpProfile.setBadgeTitle(_tmpDoGood_regionBestRankLocation);
                        final Integer _tmpDoGood_currentRank;
                        if (_cursor.isNull(_cursorIndexOfDoGoodCurrentRank)) {
                            _tmpDoGood_currentRank = null;
                        } else {
                            _tmpDoGood_currentRank = _cursor.getInt(_cursorIndexOfDoGoodCurrentRank);
                        }
                        _tmpProfile.setStreak(_tmpDoGood_currentRank);
                    }
                    // Items are looked up by the row's own key cell. When the profile is null,
                    // every column including the key is NULL, so that bundle always receives an
                    // empty list.
                    ArrayList<UserInventoryItem> _tmpItemsCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUsernameWithDomain)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                        _tmpItemsCollection = _collectionphoneAsapo.get(_tmpKey_1);
                    }
                    // The map holds a list for every non-null key from the first pass, so a new
                    // list is only needed here for a row whose key is NULL. The items list is
                    // therefore never null.
                    if (_tmpItemsCollection == null) {
                        _tmpItemsCollection = new ArrayList<UserInventoryItem>();
                    }
                    // The bundle holds the profile, which may be null, and a non-null list that
                    // may be shared with other bundles having the same key.
                    final UserProfileBundle _item_1 = new UserProfileBundle();
                    _item_1.setProfile(_tmpProfile);
                    _item_1.setItems(_tmpItemsCollection);
                    _result.add(_item_1);
                }
                // Reached only after both passes and the relation fetch complete. An exception
                // skips this call but still runs __db.endTransaction() in the outer finally, so keep it as the
                // last step before the return.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor and releases the statement before __db.endTransaction() runs in the outer
                // finally.
                _cursor.close();
                // Returns the statement to Room's pool. It must not be used after this point.
                _statement.release();
            }
        } finally {
            // Commits if setTransactionSuccessful ran and rolls back otherwise. Since only reads
            // happen here, this mainly closes the transaction opened above.
            __db.endTransaction();
        }
    }

    /**
     * Looks up the profile whose user_profiles_username_with_domain equals username and returns it
     * as one bundle, or null when no row matches. It follows the same transaction, two-pass and
     * relation steps as getAllProfiles, but builds a bundle from the first row only.
     */
    @Override
    public UserProfileBundle findProfile(String username) {
        // Has a single placeholder, bound from username just below.
        final String _sql = "SELECT * FROM user_profiles_table WHERE user_profiles_username_with_domain = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null username is bound as SQL NULL. Comparing a column with NULL using = is never
        // true, so the query returns no rows and the method returns null.
        if (username == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, username);
        }
        // Binding is complete before this check and the transaction, so the query below runs with
        // its argument already set.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // A missing column throws here, which skips setTransactionSuccessful and goes
                // straight to ending the transaction.
                final int _cursorIndexOfUsernameWithDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_username_with_domain");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_username");
                final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_account_id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_first_name");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_last_name");
                final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_country");
                final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_city");
                final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_state");
                final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_about_me");
                final int _cursorIndexOfAnniversary = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_anniversary");
                final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday");
                final int _cursorIndexOfBirthday2Year = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_year");
                final int _cursorIndexOfBirthday2Month = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_month");
                final int _cursorIndexOfBirthday2Day = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_day");
                final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_gender");
                final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_timezone");
                final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_website");
                final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_badge");
                final int _cursorIndexOfNetworkConnectionsNo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_network_connections_no");
                final int _cursorIndexOfCallForwardDelayedActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_call_forward_delayed_activation");
                final int _cursorIndexOfCallForwardOfflineActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_call_forward_offline_activation");
                final int _cursorIndexOfShowBirthdayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_show_birthday_notification");
                final int _cursorIndexOfAccountCreationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_account_creation_ts");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email");
                final int _cursorIndexOfEmail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_2");
                final int _cursorIndexOfEmail3 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_3");
                final int _cursorIndexOfEmail4 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_4");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language");
                final int _cursorIndexOfLanguage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language_2");
                final int _cursorIndexOfLanguage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language_3");
                final int _cursorIndexOfDoGoodDailyStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_daily_streak");
                final int _cursorIndexOfDoGoodHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_highscore");
                final int _cursorIndexOfDoGoodCountryBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank");
                final int _cursorIndexOfDoGoodCountryBestRankLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank_location");
                final int _cursorIndexOfDoGoodRegionBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank");
                final int _cursorIndexOfDoGoodRegionBestRankLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank_location");
                final int _cursorIndexOfDoGoodCurrentRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_current_rank");
                // Filled from every returned row, even though only the first row becomes the
                // result below.
                final ArrayMap<String, ArrayList<UserInventoryItem>> _collectionPhone = new ArrayMap<String, ArrayList<UserInventoryItem>>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUsernameWithDomain)) {
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                        ArrayList<UserInventoryItem> _tmpRelation = _collectionPhone.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new ArrayList<UserInventoryItem>();
                            _collectionPhone.put(_tmpKey, _tmpRelation);
                        }
                    }
                }
                // Rewinds after the key pass. The build step then uses moveToFirst, so only row 0
                // becomes a result even if the query returned several rows.
                _cursor.moveToPosition(-1);
                // Runs while this method's transaction is still open, so the phone rows are read
                // inside it too.
                __fetchRelationshipuserInventoryPhoneAsapoWowStoragelibDbEntitiesAssorteddatadbUserHubUserInventoryItem(_collectionPhone);
                final UserProfileBundle _result;
                // moveToFirst returns false for an empty cursor, which leads to the null result in
                // the else branch.
                if (_cursor.moveToFirst()) {
                    final UserProfile2 _tmpProfile;
                    // As in getAllProfiles, the profile is null only when every column of the row
                    // is NULL. The bundle itself is still created in that case.
                    if (_cursor.isNull(_cursorIndexOfUsernameWithDomain) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfAboutMe) && _cursor.isNull(_cursorIndexOfAnniversary) && _cursor.isNull(_cursorIndexOfBirthday) && _cursor.isNull(_cursorIndexOfBirthday2Year) && _cursor.isNull(_cursorIndexOfBirthday2Month) && _cursor.isNull(_cursorIndexOfBirthday2Day) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfNetworkConnectionsNo) && _cursor.isNull(_cursorIndexOfCallForwardDelayedActivation) && _cursor.isNull(_cursorIndexOfCallForwardOfflineActivation) && _cursor.isNull(_cursorIndexOfShowBirthdayNotification) && _cursor.isNull(_cursorIndexOfAccountCreationTs) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfEmail2) && _cursor.isNull(_cursorIndexOfEmail3) && _cursor.isNull(_cursorIndexOfEmail4) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguage2) && _cursor.isNull(_cursorIndexOfLanguage3) && _cursor.isNull(_cursorIndexOfDoGoodDailyStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfDoGoodCountryBestRank) && _cursor.isNull(_cursorIndexOfDoGoodCountryBestRankLocation) && _cursor.isNull(_cursorIndexOfDoGoodRegionBestRank) && _cursor.isNull(_cursorIndexOfDoGoodRegionBestRankLocation) && _cursor.isNull(_cursorIndexOfDoGoodCurrentRank)) {
                        _tmpProfile = null;
                    } else {
                        // Uses the same column-to-setter pairs as getAllProfiles and
                        // observeProfile. Changing one mapping means keeping all three read paths
                        // in step.
                        _tmpProfile = new UserProfile2();
                        final String _tmpUsernameWithDomain;
                        _tmpUsernameWithDomain = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                        _tmpProfile.setPhone(_tmpUsernameWithDomain);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _tmpProfile.setFirstName(_tmpUsername);
                        final String _tmpAccountId;
                        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                        _tmpProfile.setEmail(_tmpAccountId);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        _tmpProfile.setAvatarUrl(_tmpFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        _tmpProfile.setLastName(_tmpLastName);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _tmpProfile.setCountry(_tmpCountry);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _tmpProfile.setCity(_tmpCity);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        _tmpProfile.setLanguage(_tmpState);
                        final String _tmpAboutMe;
                        _tmpAboutMe = _cursor.getString(_cursorIndexOfAboutMe);
                        _tmpProfile.setNickname(_tmpAboutMe);
                        final long _tmpAnniversary;
                        _tmpAnniversary = _cursor.getLong(_cursorIndexOfAnniversary);
                        _tmpProfile.setCreatedAt(_tmpAnniversary);
                        final long _tmpBirthday;
                        _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
                        _tmpProfile.setUpdatedAt(_tmpBirthday);
                        // The Integer fields keep NULL as null, because getInt is only called on
                        // non-NULL cells.
                        final Integer _tmpBirthday2Year;
                        if (_cursor.isNull(_cursorIndexOfBirthday2Year)) {
                            _tmpBirthday2Year = null;
                        } else {
                            _tmpBirthday2Year = _cursor.getInt(_cursorIndexOfBirthday2Year);
                        }
                        _tmpProfile.setLevel(_tmpBirthday2Year);
                        final Integer _tmpBirthday2Month;
                        if (_cursor.isNull(_cursorIndexOfBirthday2Month)) {
                            _tmpBirthday2Month = null;
                        } else {
                            _tmpBirthday2Month = _cursor.getInt(_cursorIndexOfBirthday2Month);
                        }
                        _tmpProfile.setXp(_tmpBirthday2Month);
                        final Integer _tmpBirthday2Day;
                        if (_cursor.isNull(_cursorIndexOfBirthday2Day)) {
                            _tmpBirthday2Day = null;
                        } else {
                            _tmpBirthday2Day = _cursor.getInt(_cursorIndexOfBirthday2Day);
                        }
                        _tmpProfile.setRank(_tmpBirthday2Day);
                        // The converters apply here as well: StatusConverter for gender and, a few
                        // lines below, SortOrderConverter for the badge.
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGender);
                        _tmpProfile.setGender(StatusConverter.fromDbValue(_tmp));
                        final String _tmpTimezone;
                        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                        _tmpProfile.setTimezone(_tmpTimezone);
                        final String _tmpWebsite;
                        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                        _tmpProfile.setBio(_tmpWebsite);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfBadge);
                        _tmpProfile.setPlatform(SortOrderConverter.fromDbValue(_tmp_1));
                        final long _tmpNetworkConnectionsNo;
                        _tmpNetworkConnectionsNo = _cursor.getLong(_cursorIndexOfNetworkConnectionsNo);
                        _tmpProfile.setLastLoginAt(_tmpNetworkConnectionsNo);
                        final long _tmpCallForwardDelayedActivation;
                        _tmpCallForwardDelayedActivation = _cursor.getLong(_cursorIndexOfCallForwardDelayedActivation);
                        _tmpProfile.setLastActiveAt(_tmpCallForwardDelayedActivation);
                        // Flag columns become booleans: 0 is false and any non-zero value is true.
                        final boolean _tmpCallForwardOfflineActivation;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCallForwardOfflineActivation);
                        _tmpCallForwardOfflineActivation = _tmp_2 != 0;
                        _tmpProfile.setVerified(_tmpCallForwardOfflineActivation);
                        final boolean _tmpShowBirthdayNotification;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShowBirthdayNotification);
                        _tmpShowBirthdayNotification = _tmp_3 != 0;
                        _tmpProfile.setBanned(_tmpShowBirthdayNotification);
                        final long _tmpAccountCreationTs;
                        _tmpAccountCreationTs = _cursor.getLong(_cursorIndexOfAccountCreationTs);
                        _tmpProfile.setVersion(_tmpAccountCreationTs);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _tmpProfile.setAddressLine(_tmpEmail);
                        final String _tmpEmail2;
                        _tmpEmail2 = _cursor.getString(_cursorIndexOfEmail2);
                        _tmpProfile.setPostalCode(_tmpEmail2);
                        final String _tmpEmail3;
                        _tmpEmail3 = _cursor.getString(_cursorIndexOfEmail3);
                        _tmpProfile.setState(_tmpEmail3);
                        final String _tmpEmail4;
                        _tmpEmail4 = _cursor.getString(_cursorIndexOfEmail4);
                        _tmpProfile.setTwitchName(_tmpEmail4);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _tmpProfile.setDiscordTag(_tmpLanguage);
                        final String _tmpLanguage2;
                        _tmpLanguage2 = _cursor.getString(_cursorIndexOfLanguage2);
                        _tmpProfile.setSteamId(_tmpLanguage2);
                        final String _tmpLanguage3;
                        _tmpLanguage3 = _cursor.getString(_cursorIndexOfLanguage3);
                        _tmpProfile.setRiotId(_tmpLanguage3);
                        final Integer _tmpDoGood_dailyStreak;
                        if (_cursor.isNull(_cursorIndexOfDoGoodDailyStreak)) {
                            _tmpDoGood_dailyStreak = null;
                        } else {
                            _tmpDoGood_dailyStreak = _cursor.getInt(_cursorIndexOfDoGoodDailyStreak);
                        }
                        _tmpProfile.setWins(_tmpDoGood_dailyStreak);
                        final Integer _tmpDoGood_highscore;
                        if (_cursor.isNull(_cursorIndexOfDoGoodHighscore)) {
                            _tmpDoGood_highscore = null;
                        } else {
                            _tmpDoGood_highscore = _cursor.getInt(_cursorIndexOfDoGoodHighscore);
                        }
                        _tmpProfile.setLosses(_tmpDoGood_highscore);
                        final Integer _tmpDoGood_countryBestRank;
                        if (_cursor.isNull(_cursorIndexOfDoGoodCountryBestRank)) {
                            _tmpDoGood_countryBestRank = null;
                        } else {
                            _tmpDoGood_countryBestRank = _cursor.getInt(_cursorIndexOfDoGoodCountryBestRank);
                        }
                        _tmpProfile.setDraws(_tmpDoGood_countryBestRank);
                        final String _tmpDoGood_countryBestRankLocation;
                        _tmpDoGood_countryBestRankLocation = _cursor.getString(_cursorIndexOfDoGoodCountryBestRankLocation);
                        _tmpProfile.setFavoriteTeam(_tmpDoGood_countryBestRankLocation);
                        final Integer _tmpDoGood_regionBestRank;
                        if (_cursor.isNull(_cursorIndexOfDoGoodRegionBestRank)) {
                            _tmpDoGood_regionBestRank = null;
                        } else {
                            _tmpDoGood_regionBestRank = _cursor.getInt(_cursorIndexOfDoGoodRegionBestRank);
                        }
                        _tmpProfile.setPoints(_tmpDoGood_regionBestRank);
                        final String _tmpDoGood_regionBestRankLocation;
                        _tmpDoGood_regionBestRankLocation = _cursor.getString(_cursorIndexOfDoGoodRegionBestRankLocation);
                        _tmpProfile.setBadgeTitle(_tmpDoGood_regionBestRankLocation);
                        final Integer _tmpDoGood_currentRank;
                        if (_cursor.isNull(_cursorIndexOfDoGoodCurrentRank)) {
                            _tmpDoGood_currentRank = null;
                        } else {
                            _tmpDoGood_currentRank = _cursor.getInt(_cursorIndexOfDoGoodCurrentRank);
                        }
                        _tmpProfile.setStreak(_tmpDoGood_currentRank);
                    }
                    // Takes the list the relation helper filled for this row's key. A NULL key
                    // falls through to a new empty list.
                    ArrayList<UserInventoryItem> _tmpItemsCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUsernameWithDomain)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                        _tmpItemsCollection = _collectionPhone.get(_tmpKey_1);
                    }
                    if (_tmpItemsCollection == null) {
                        _tmpItemsCollection = new ArrayList<UserInventoryItem>();
                    }
                    // The bundle is created only when a row exists. A row whose columns are all
                    // NULL still yields a non-null bundle, with a null profile and an empty list.
                    _result = new UserProfileBundle();
                    _result.setProfile(_tmpProfile);
                    _result.setItems(_tmpItemsCollection);
                } else {
                    // With no matching row the caller receives null, yet the transaction is still
                    // marked successful below.
                    _result = null;
                }
                // Reached only when reading finishes without an exception. Any throw skips it and
                // goes straight to __db.endTransaction().
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Returns the statement to the pool. Unlike observeProfile, this method does not
                // reuse it after returning.
                _statement.release();
            }
        } finally {
            // Ends the transaction after the cursor has already been closed and the statement
            // released.
            __db.endTransaction();
        }
    }

    /**
     * Returns a LiveData holding the same bundle findProfile would build for username. It
     * recomputes that bundle when Room's invalidation tracker reports a change to
     * user_profiles_table or user_profiles_phones_table. The statement is bound once here and
     * reused by every recomputation.
     */
    @Override
    public LiveData<UserProfileBundle> observeProfile(String username) {
        // Uses the same SQL as findProfile.
        final String _sql = "SELECT * FROM user_profiles_table WHERE user_profiles_username_with_domain = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound when the LiveData is created, so it keeps watching the same
        // username for its whole lifetime. A different username needs a new call.
        if (username == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, username);
        }
        // Both tables are listed, so a change to phone rows alone also triggers a recompute.
        // Without user_profiles_phones_table in the list, item lists could stay out of date after
        // phone edits.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_profiles_phones_table", "user_profiles_table"}, true, new Callable<UserProfileBundle>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public UserProfileBundle call() throws Exception {
                __db.beginTransaction();
                try {
                    // The cursor is new on every call, while _statement is the single statement
                    // bound in observeProfile.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // A missing column makes call() throw, which skips
                        // setTransactionSuccessful and ends the transaction without it.
                        final int _cursorIndexOfUsernameWithDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_username_with_domain");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_username");
                        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_account_id");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_first_name");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_last_name");
                        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_country");
                        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_city");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_state");
                        final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_about_me");
                        final int _cursorIndexOfAnniversary = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_anniversary");
                        final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday");
                        final int _cursorIndexOfBirthday2Year = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_year");
                        final int _cursorIndexOfBirthday2Month = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_month");
                        final int _cursorIndexOfBirthday2Day = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_birthday_2_day");
                        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_gender");
                        final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_timezone");
                        final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_website");
                        final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_badge");
                        final int _cursorIndexOfNetworkConnectionsNo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_network_connections_no");
                        final int _cursorIndexOfCallForwardDelayedActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_call_forward_delayed_activation");
                        final int _cursorIndexOfCallForwardOfflineActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_call_forward_offline_activation");
                        final int _cursorIndexOfShowBirthdayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_show_birthday_notification");
                        final int _cursorIndexOfAccountCreationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_account_creation_ts");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email");
                        final int _cursorIndexOfEmail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_2");
                        final int _cursorIndexOfEmail3 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_3");
                        final int _cursorIndexOfEmail4 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_email_4");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language");
                        final int _cursorIndexOfLanguage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language_2");
                        final int _cursorIndexOfLanguage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_language_3");
                        final int _cursorIndexOfDoGoodDailyStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_daily_streak");
                        final int _cursorIndexOfDoGoodHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_highscore");
                        final int _cursorIndexOfDoGoodCountryBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank");
                        final int _cursorIndexOfDoGoodCountryBestRankLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank_location");
                        final int _cursorIndexOfDoGoodRegionBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank");
                        final int _cursorIndexOfDoGoodRegionBestRankLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank_location");
                        final int _cursorIndexOfDoGoodCurrentRank = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_current_rank");
                        // The key map is rebuilt on every recomputation, so items from an earlier
                        // run never carry over into a new bundle.
                        final ArrayMap<String, ArrayList<UserInventoryItem>> _collectionPhone = new ArrayMap<String, ArrayList<UserInventoryItem>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfUsernameWithDomain)) {
                                final String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                                ArrayList<UserInventoryItem> _tmpRelation = _collectionPhone.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<UserInventoryItem>();
                                    _collectionPhone.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        // Rewinds the cursor after the key pass so the build step starts from the
                        // first row again.
                        _cursor.moveToPosition(-1);
                        // Fetches items inside this call's transaction, so each emitted bundle
                        // pairs profile and phone rows read together.
                        __fetchRelationshipuserInventoryPhoneAsapoWowStoragelibDbEntitiesAssorteddatadbUserHubUserInventoryItem(_collectionPhone);
                        final UserProfileBundle _result;
                        // An empty result leaves _result null, and that null is what this
                        // recomputation returns.
                        if (_cursor.moveToFirst()) {
                            final UserProfile2 _tmpProfile;
                            // The profile is null only when every selected column is NULL.
                            if (_cursor.isNull(_cursorIndexOfUsernameWithDomain) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfAboutMe) && _cursor.isNull(_cursorIndexOfAnniversary) && _cursor.isNull(_cursorIndexOfBirthday) && _cursor.isNull(_cursorIndexOfBirthday2Year) && _cursor.isNull(_cursorIndexOfBirthday2Month) && _cursor.isNull(_cursorIndexOfBirthday2Day) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfNetworkConnectionsNo) && _cursor.isNull(_cursorIndexOfCallForwardDelayedActivation) && _cursor.isNull(_cursorIndexOfCallForwardOfflineActivation) && _cursor.isNull(_cursorIndexOfShowBirthdayNotification) && _cursor.isNull(_cursorIndexOfAccountCreationTs) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfEmail2) && _cursor.isNull(_cursorIndexOfEmail3) && _cursor.isNull(_cursorIndexOfEmail4) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguage2) && _cursor.isNull(_cursorIndexOfLanguage3) && _cursor.isNull(_cursorIndexOfDoGoodDailyStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfDoGoodCountryBestRank) && _cursor.isNull(_cursorIndexOfDoGoodCountryBestRankLocation) && _cursor.isNull(_cursorIndexOfDoGoodRegionBestRank) && _cursor.isNull(_cursorIndexOfDoGoodRegionBestRankLocation) && _cursor.isNull(_cursorIndexOfDoGoodCurrentRank)) {
                                _tmpProfile = null;
                            } else {
                                // Uses the same column pairings as findProfile and getAllProfiles.
                                _tmpProfile = new UserProfile2();
                                final String _tmpUsernameWithDomain;
                                _tmpUsernameWithDomain = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                                _tmpProfile.setPhone(_tmpUsernameWithDomain);
                                final String _tmpUsername;
                                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                                _tmpProfile.setFirstName(_tmpUsername);
                                final String _tmpAccountId;
                                _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                                _tmpProfile.setEmail(_tmpAccountId);
                                final String _tmpFirstName;
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                                _tmpProfile.setAvatarUrl(_tmpFirstName);
                                final String _tmpLastName;
                                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                                _tmpProfile.setLastName(_tmpLastName);
                                final String _tmpCountry;
                                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                                _tmpProfile.setCountry(_tmpCountry);
                                final String _tmpCity;
                                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                                _tmpProfile.setCity(_tmpCity);
                                final String _tmpState;
                                _tmpState = _cursor.getString(_cursorIndexOfState);
                                _tmpProfile.setLanguage(_tmpState);
                                final String _tmpAboutMe;
                                _tmpAboutMe = _cursor.getString(_cursorIndexOfAboutMe);
                                _tmpProfile.setNickname(_tmpAboutMe);
                                final long _tmpAnniversary;
                                _tmpAnniversary = _cursor.getLong(_cursorIndexOfAnniversary);
                                _tmpProfile.setCreatedAt(_tmpAnniversary);
                                final long _tmpBirthday;
                                _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
                                _tmpProfile.setUpdatedAt(_tmpBirthday);
                                // As in the other read paths, a NULL integer cell stays null
                                // instead of becoming 0.
                                final Integer _tmpBirthday2Year;
                                if (_cursor.isNull(_cursorIndexOfBirthday2Year)) {
                                    _tmpBirthday2Year = null;
                                } else {
                                    _tmpBirthday2Year = _cursor.getInt(_cursorIndexOfBirthday2Year);
                                }
                                _tmpProfile.setLevel(_tmpBirthday2Year);
                                final Integer _tmpBirthday2Month;
                                if (_cursor.isNull(_cursorIndexOfBirthday2Month)) {
                                    _tmpBirthday2Month = null;
                                } else {
                                    _tmpBirthday2Month = _cursor.getInt(_cursorIndexOfBirthday2Month);
                                }
                                _tmpProfile.setXp(_tmpBirthday2Month);
                                final Integer _tmpBirthday2Day;
                                if (_cursor.isNull(_cursorIndexOfBirthday2Day)) {
                                    _tmpBirthday2Day = null;
                                } else {
                                    _tmpBirthday2Day = _cursor.getInt(_cursorIndexOfBirthday2Day);
                                }
                                _tmpProfile.setRank(_tmpBirthday2Day);
                                // The gender text goes through StatusConverter, and the badge
                                // further down through SortOrderConverter.
                                final String _tmp;
                                _tmp = _cursor.getString(_cursorIndexOfGender);
                                _tmpProfile.setGender(StatusConverter.fromDbValue(_tmp));
                                final String _tmpTimezone;
                                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                                _tmpProfile.setTimezone(_tmpTimezone);
                                final String _tmpWebsite;
                                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                                _tmpProfile.setBio(_tmpWebsite);
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfBadge);
                                _tmpProfile.setPlatform(SortOrderConverter.fromDbValue(_tmp_1));
                                final long _tmpNetworkConnectionsNo;
                                _tmpNetworkConnectionsNo = _cursor.getLong(_cursorIndexOfNetworkConnectionsNo);
                                _tmpProfile.setLastLoginAt(_tmpNetworkConnectionsNo);
                                final long _tmpCallForwardDelayedActivation;
                                _tmpCallForwardDelayedActivation = _cursor.getLong(_cursorIndexOfCallForwardDelayedActivation);
                                _tmpProfile.setLastActiveAt(_tmpCallForwardDelayedActivation);
                                // The integer flag becomes a boolean: 0 is false and any non-zero
                                // value is true.
                                final boolean _tmpCallForwardOfflineActivation;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCallForwardOfflineActivation);
                                _tmpCallForwardOfflineActivation = _tmp_2 != 0;
                                _tmpProfile.setVerified(_tmpCallForwardOfflineActivation);
                                final boolean _tmpShowBirthdayNotification;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfShowBirthdayNotification);
                                _tmpShowBirthdayNotification = _tmp_3 != 0;
                                _tmpProfile.setBanned(_tmpShowBirthdayNotification);
                                final long _tmpAccountCreationTs;
                                _tmpAccountCreationTs = _cursor.getLong(_cursorIndexOfAccountCreationTs);
                                _tmpProfile.setVersion(_tmpAccountCreationTs);
                                final String _tmpEmail;
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                                _tmpProfile.setAddressLine(_tmpEmail);
                                final String _tmpEmail2;
                                _tmpEmail2 = _cursor.getString(_cursorIndexOfEmail2);
                                _tmpProfile.setPostalCode(_tmpEmail2);
                                final String _tmpEmail3;
                                _tmpEmail3 = _cursor.getString(_cursorIndexOfEmail3);
                                _tmpProfile.setState(_tmpEmail3);
                                final String _tmpEmail4;
                                _tmpEmail4 = _cursor.getString(_cursorIndexOfEmail4);
                                _tmpProfile.setTwitchName(_tmpEmail4);
                                final String _tmpLanguage;
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                                _tmpProfile.setDiscordTag(_tmpLanguage);
                                final String _tmpLanguage2;
                                _tmpLanguage2 = _cursor.getString(_cursorIndexOfLanguage2);
                                _tmpProfile.setSteamId(_tmpLanguage2);
                                final String _tmpLanguage3;
                                _tmpLanguage3 = _cursor.getString(_cursorIndexOfLanguage3);
                                _tmpProfile.setRiotId(_tmpLanguage3);
                                final Integer _tmpDoGood_dailyStreak;
                                if (_cursor.isNull(_cursorIndexOfDoGoodDailyStreak)) {
                                    _tmpDoGood_dailyStreak = null;
                                } else {
                                    _tmpDoGood_dailyStreak = _cursor.getInt(_cursorIndexOfDoGoodDailyStreak);
                                }
                                _tmpProfile.setWins(_tmpDoGood_dailyStreak);
                                final Integer _tmpDoGood_highscore;
                                if (_cursor.isNull(_cursorIndexOfDoGoodHighscore)) {
                                    _tmpDoGood_highscore = null;
                                } else {
                                    _tmpDoGood_highscore = _cursor.getInt(_cursorIndexOfDoGoodHighscore);
                                }
                                _tmpProfile.setLosses(_tmpDoGood_highscore);
                                final Integer _tmpDoGood_countryBestRank;
                                if (_cursor.isNull(_cursorIndexOfDoGoodCountryBestRank)) {
                                    _tmpDoGood_countryBestRank = null;
                                } else {
                                    _tmpDoGood_countryBestRank = _cursor.getInt(_cursorIndexOfDoGoodCountryBestRank);
                                }
                                _tmpProfile.setDraws(_tmpDoGood_countryBestRank);
                                final String _tmpDoGood_countryBestRankLocation;
                                _tmpDoGood_countryBestRankLocation = _cursor.getString(_cursorIndexOfDoGoodCountryBestRankLocation);
                                _tmpProfile.setFavoriteTeam(_tmpDoGood_countryBestRankLocation);
                                final Integer _tmpDoGood_regionBestRank;
                                if (_cursor.isNull(_cursorIndexOfDoGoodRegionBestRank)) {
                                    _tmpDoGood_regionBestRank = null;
                                } else {
                                    _tmpDoGood_regionBestRank = _cursor.getInt(_cursorIndexOfDoGoodRegionBestRank);
                                }
                                _tmpProfile.setPoints(_tmpDoGood_regionBestRank);
                                final String _tmpDoGood_regionBestRankLocation;
                                _tmpDoGood_regionBestRankLocation = _cursor.getString(_cursorIndexOfDoGoodRegionBestRankLocation);
                                _tmpProfile.setBadgeTitle(_tmpDoGood_regionBestRankLocation);
                                final Integer _tmpDoGood_currentRank;
                                if (_cursor.isNull(_cursorIndexOfDoGoodCurrentRank)) {
                                    _tmpDoGood_currentRank = null;
                                } else {
                                    _tmpDoGood_currentRank = _cursor.getInt(_cursorIndexOfDoGoodCurrentRank);
                                }
                                _tmpProfile.setStreak(_tmpDoGood_currentRank);
                            }
                            // Attaches the list filled by the relation helper for this row's key,
                            // or a new empty list when the key is NULL.
                            ArrayList<UserInventoryItem> _tmpItemsCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfUsernameWithDomain)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfUsernameWithDomain);
                                _tmpItemsCollection = _collectionPhone.get(_tmpKey_1);
                            }
                            if (_tmpItemsCollection == null) {
                                _tmpItemsCollection = new ArrayList<UserInventoryItem>();
                            }
                            // Builds the single bundle for the first row, with its profile and its
                            // non-null item list.
                            _result = new UserProfileBundle();
                            _result.setProfile(_tmpProfile);
                            _result.setItems(_tmpItemsCollection);
                        } else {
                            // No row matched the bound username in this recomputation.
                            _result = null;
                        }
                        // Reached only when the read completes. An exception skips it and still
                        // runs __db.endTransaction() in the outer finally.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here. The statement stays acquired for the
                        // next call().
                        _cursor.close();
                    }
                } finally {
                    // Ends this recomputation's transaction. A later change to either table starts
                    // a new call() with its own transaction.
                    __db.endTransaction();
                }
            }
        });
    }
}
