/*
 * Looks up one user profile by its username with domain and builds an AvatarWithInitialsDataDSO
 * holding the first name, last name, gender and nickname. It returns null when no profile matches.
 * A single query joins the profile table with contact_details. The cursor and the pooled query are
 * released in a finally block, including when a column lookup or the mapping throws.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarWithInitialsDataDSO;
import com.torlarex.storagelib.db.typeconverters.StatusConverter;

public final class UserProfileDaoImpl extends UserProfileDao{
    private final RoomDatabase __db;
    public UserProfileDaoImpl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public AvatarWithInitialsDataDSO getUserProfile(String userIdWithDomain) {
        // The LEFT JOIN keeps the profile row even when no contact_details row with
        // contact_field_code = 4 exists. In that case the nickname is null. The same user id is
        // matched against contact_id.
        String _sql = "SELECT user_profiles_first_name, user_profiles_last_name, user_profiles_gender, contact_field_value FROM user_profiles_table LEFT JOIN contact_details ON user_profiles_username_with_domain = contact_id AND contact_field_code = 4 WHERE user_profiles_username_with_domain = ?";
        // Has one placeholder, for the user id in the WHERE clause. A null id binds NULL and so
        // matches no profile, giving a null result.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userIdWithDomain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userIdWithDomain);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_last_name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_gender");
            final int _cursorIndexOfAvatarGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_field_value");
            final AvatarWithInitialsDataDSO _result;
            // If the join produces several rows, for example when more than one code 4
            // contact_details row shares the id, only the first row is mapped.
            if(_cursor.moveToFirst()) {
                _result = new AvatarWithInitialsDataDSO();
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _result.setFirstName(_tmpFirstName);
                final String _tmpLasttName;
                _tmpLasttName = _cursor.getString(_cursorIndexOfLastName);
                _result.setLastName(_tmpLasttName);

                // Gender is read as text and passed through StatusConverter, and a NULL column
                // hands null to the converter.
                String _tmp=_cursor.getString(_cursorIndexOfGender);
                _result.setGender(StatusConverter.fromDbValue(_tmp));

                final String _tmpAvatar_url;
                // contact_field_value of the joined row (code 4, FIELD_CODE_NICKNAME) is the nickname.
                _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarGroup);
                _result.setNickname(_tmpAvatar_url);

            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
