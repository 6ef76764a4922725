/*
 * Builds paged search results over roster contacts, recent conversations, stored phone numbers and
 * group chats in a local SQLite database through Room. Each of the four search methods binds the
 * same search text to every '?' of a large UNION ALL query. It then returns a factory whose data
 * sources page through that query and turn each row into an AssortedContact. Rows are either
 * category headers or entries, told apart by text flags holding 'true' or 'false'. The only shared
 * state is the RoomDatabase given to the constructor, which every data source queries and watches.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method follows the same three steps: build the SQL text, acquire a RoomSQLiteQuery sized to
 * its placeholder count and bind searchText into every slot, then wrap the statement in a
 * DataSource.Factory whose convertRows reads fifteen aliased columns. Every section of every query
 * selects the same fifteen aliases in the same order. That is what lets UNION ALL stack header
 * rows and entry rows into one result, and lets one mapping routine serve all four methods.
 */
public final class ConversationSearchDaoImpl implements ShopPagingDao {

    /**
     * Passed to every LimitOffsetDataSource created below, which runs its count and page queries
     * against it and registers for change notices on the listed tables.
     */
    private final RoomDatabase database;

    /**
     * Only keeps the database. No statement is prepared here, so each search call builds and binds
     * its own query.
     */
    public ConversationSearchDaoImpl(RoomDatabase database) {
        this.database = database;
    }


    /**
     * Returns six sections joined by UNION ALL: a single 'Recents' header, at most five recent
     * conversations, roster group headers with their members, a single 'Groups' header, then group
     * chats. Any roster contact or group chat whose id is among the recent conversation ids is
     * left out of the later sections, so it is listed only under Recents. Unlike the other
     * searches, roster members with roster_is_pending equal to 1 are skipped, and no phone number
     * section is produced.
     */
    @Override
    public DataSource.Factory<Integer, AssortedContact> searchWithRecents(String searchText) {
        // The WITH clause defines three lists that every section uses: all roster jids, all group
        // chat ids, and history_entries_ids. That last list holds the conversation ids of the five
        // newest history entries whose conversation is a roster jid or a group chat. The limit
        // counts entries, not conversations, so a conversation holding two of the five newest
        // entries fills two slots and fewer distinct ids remain. The Recents header is selected
        // FROM history_entries_table with LIMIT 1, so it appears at most once, and only when that
        // table has rows and the count test passes.
        final String _sql = "WITH  roster_jids AS (SELECT roster_jid FROM roster_table),      group_chat_jids AS (SELECT group_chat_id_with_domain FROM group_chats_table),     history_entries_ids AS (SELECT history_conversation_id FROM history_entries_table WHERE history_conversation_id IN group_chat_jids      OR history_conversation_id IN roster_jids ORDER BY history_date DESC LIMIT 5) SELECT * FROM (SELECT ? AS search_conversation_search_criteria,    '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   'Recents' AS search_conversation_roster_group_name,    '' AS search_conversation_roster_group_rowid,    '' AS search_conversation_roster_nickname,    '' AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM history_entries_table where (   SELECT count(*)        FROM history_entries_table        LEFT JOIN user_profiles_table ON history_conversation_id = user_profiles_username_with_domain        LEFT JOIN group_chats_table ON  history_conversation_id = group_chat_id_with_domain         LEFT JOIN contact_details ON history_conversation_id = contact_id        AND contact_type = 'ROSTER'        AND contact_field_code = 4        WHERE  (history_conversation_id IN group_chat_jids  OR history_conversation_id IN roster_jids) AND          (user_profiles_first_name IS NOT NULL               OR user_profiles_last_name IS NOT NULL OR group_chat_name is not null)          AND (user_profiles_first_name || ' ' || user_profiles_last_name LIKE '%' || ? || '%'               OR contact_field_value LIKE '%' || ? || '%'               OR history_conversation_id LIKE '%' || ? || '%' or group_chat_name LIKE '%' || ? || '%') AND history_conversation_id IN history_entries_ids         GROUP BY history_conversation_id)>0 LIMIT 1)" +
                "UNION ALL select * from (       select ? AS search_conversation_search_criteria,history_conversation_id AS search_conversation_roster_jid, user_profiles_username AS search_conversation_roster_username,       '' AS search_conversation_roster_badge,       'Recents' AS search_conversation_roster_group_name,       '' AS search_conversation_roster_group_rowid,contact_field_value AS search_conversation_roster_nickname,       CASE WHEN history_conversation_id LIKE '%@conference%'            THEN CASE WHEN contact_field_value <> ''                        THEN contact_field_value                        ELSE ''                 END        ELSE           CASE WHEN contact_field_value <> ''                THEN contact_field_value                ELSE CASE WHEN user_profiles_first_name || user_profiles_last_name <> ''                        THEN user_profiles_first_name || ' ' || user_profiles_last_name                        ELSE roster_jid                        END             END        END AS search_conversation_roster_full_name,       CASE WHEN history_conversation_id NOT LIKE '%@conference%'            THEN 'true'           ELSE 'false'        END AS search_conversation_is_roster_member,       'false' AS search_conversation_is_adb_phone_number,       CASE WHEN history_conversation_id LIKE '%@conference%'            THEN 'true'           ELSE 'false'       END AS search_conversation_is_group_chat,       'false' AS search_conversation_is_category,       '' AS search_conversation_group_chat_last_modified,group_chat_id_with_domain as search_conversation_group_chat_id_with_domain,       CASE WHEN contact_field_value<>''           THEN contact_field_value            ELSE group_chat_name        END  AS search_conversation_group_chat_name  FROM history_entries_table LEFT JOIN user_profiles_table ON history_conversation_id = user_profiles_username_with_domain AND user_profiles_username IS NOT NULL  LEFT JOIN group_chats_table ON history_conversation_id = group_chat_id_with_domain  LEFT JOIN contact_details ON history_conversation_id = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4  LEFT JOIN roster_table ON history_conversation_id = roster_jid WHERE  history_conversation_id IN group_chat_jids OR history_conversation_id IN roster_jids  ORDER by history_date DESC LIMIT 5 ) WHERE  search_conversation_group_chat_name LIKE '%' || ? || '%' or search_conversation_roster_full_name LIKE '%' || ? || '%' or search_conversation_roster_jid LIKE '%' || ? || '%' " +
                "UNION ALL SELECT * FROM (SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   roster_groups_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   '' as search_conversation_roster_nickname,   '' as search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_groups_table WHERE (SELECT count(*) FROM roster_table LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name = roster_groups_group_name AND roster_is_pending <> 1 AND (user_profiles_first_name IS NOT NULL OR user_profiles_last_name IS NOT NULL) AND (user_profiles_first_name || ' ' || user_profiles_last_name  LIKE '%' || ? || '%'      OR contact_field_value  LIKE '%' || ? || '%' OR roster_jid LIKE '%' || ? || '%') and roster_jid NOT IN history_entries_ids GROUP BY roster_jid)>0 AND  roster_groups_group_name<> 'Groups'" +
                "UNION ALL SELECT DISTINCT    ? AS search_conversation_search_criteria,   roster_jid AS search_conversation_roster_jid,   user_profiles_username AS search_conversation_roster_username,   user_profiles_badge AS search_conversation_roster_badge,   roster_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   contact_field_value as search_conversation_roster_nickname,   user_profiles_first_name || ' ' || user_profiles_last_name as search_conversation_roster_full_name,   'true' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_table LEFT JOIN roster_groups_table ON roster_group_name = roster_groups_group_name LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name<> 'Groups' AND search_conversation_roster_full_name IS NOT NULL AND roster_is_pending <> 1 AND (search_conversation_roster_full_name  LIKE '%' || ? || '%'  OR search_conversation_roster_nickname  LIKE '%' || ? || '%' OR search_conversation_roster_jid LIKE '%' || ? || '%') and search_conversation_roster_jid NOT IN history_entries_ids ORDER BY roster_groups_row_id , search_conversation_roster_full_name COLLATE UNICODE ) UNION ALL SELECT * FROM (SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   'Groups' AS search_conversation_roster_group_name,    '' AS search_conversation_roster_group_rowid,   '' as search_conversation_roster_nickname,   '' AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,    'false' AS search_conversation_is_adb_phone_number,    'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name WHERE (SELECT count(*) FROM group_chats_table LEFT JOIN contact_details ON contact_id=group_chat_id_with_domain  AND contact_type='ROSTER' AND contact_field_code = 4 WHERE (group_chat_name LIKE '%' || ? || '%' OR contact_field_value  LIKE '%' || ? || '%') AND group_chat_id_with_domain NOT IN history_entries_ids GROUP BY group_chat_id_with_domain)>0 LIMIT 1 ) " +
                "UNION ALL SELECT * FROM (SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   '' AS search_conversation_roster_group_name,    '' AS search_conversation_roster_group_rowid,   contact_field_value as search_conversation_roster_nickname,   '' AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,    'false' AS search_conversation_is_adb_phone_number,    'true' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   group_chat_last_modified AS search_conversation_group_chat_last_modified,   group_chat_id_with_domain AS search_conversation_group_chat_id_with_domain,   group_chat_name AS search_conversation_group_chat_name FROM group_chats_table LEFT JOIN contact_details ON contact_id=group_chat_id_with_domain  AND contact_type='ROSTER' AND contact_field_code = 4 WHERE  (search_conversation_group_chat_name  LIKE '%' || ? || '%'      OR search_conversation_roster_nickname  LIKE '%' || ? || '%') and search_conversation_group_chat_id_with_domain NOT IN history_entries_ids )";
        // 23 is the number of '?' placeholders in the text: 5 in the Recents header, 4 in the
        // recent rows, 4 in the roster group headers, 4 in the roster members, 3 in the Groups
        // header and 3 in the group chat rows. Adding or removing a placeholder in the SQL means
        // changing this count and the run of bind blocks below together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 23);
        // SQLite parameter indexes start at 1, and _argIndex walks them in the order they occur in
        // the SQL text. Every slot receives the same value, so only the total number of binds has
        // to match the text.
        int _argIndex = 1;
        // Index 1 fills the criteria column of the Recents header. A null searchText is bound as
        // SQL NULL, and each '%' || ? || '%' pattern then evaluates to NULL. LIKE against NULL is
        // never true, so every section, each of which filters with LIKE, comes back empty.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            // An empty searchText turns each pattern into '%%', which matches any non-null text,
            // so every section lists all rows that pass its other conditions. SQLite's LIKE
            // ignores ASCII case, so searching 'an' matches the full name 'Ana Lee' through
            // '%an%'.
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 2 to 5 feed the Recents header's count subquery. It tests the first and last
        // name joined by a space, the contact_details value (contact_type 'ROSTER', field code 4),
        // the conversation id and the group chat name. It only counts conversations that are in
        // history_entries_ids and have a first name, last name or group chat name. Because the
        // subquery ends in GROUP BY, it yields the count of one matching conversation, or NULL
        // when none match, so '> 0' holds exactly when some recent conversation matches.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 6 is the criteria column of the recent conversation rows. Their inner query takes
        // the newest history entries for roster or group chat conversations, ordered by
        // history_date descending. It joins profile, group chat, contact_details and roster data,
        // and its LIMIT 5 caps the rows at five. The outer WHERE is applied only after that limit,
        // so a search yields between zero and five recent rows, newest first.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 7 to 9 form the outer filter on the computed group chat name, full name and
        // conversation id. The full name is chosen case by case. An id containing '@conference'
        // gets the contact_details value, or '' when that value is empty. Any other id gets that
        // value when non-empty, otherwise the first and last name joined by a space, otherwise
        // roster_jid. For example, no stored value with 'Ana' and 'Lee' gives 'Ana Lee'. If the
        // last name is NULL, the joined string is NULL, its test is not true, and roster_jid is
        // used.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // The same '@conference' test sets the group chat flag to 'true' and the roster member
        // flag to 'false'; any other id gets the opposite pair. The group chat name column prefers
        // a non-empty contact_details value and otherwise falls back to group_chat_name. That is
        // NULL when the id matches no group chat row.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 10 is the criteria column of the roster group headers. A group gets a header row
        // when its count subquery finds a member that meets four conditions: it is not pending,
        // has a first or last name, matches on joined name, contact_details value or jid, and is
        // not among the recent conversation ids. The group named 'Groups' gets no header here, and
        // its members are left out below. The 'Groups' label appears in this query only on the
        // group chat header further on.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 11 to 13 are that header's three LIKE tests. roster_is_pending <> 1 also rejects
        // a NULL pending value, because the comparison is then NULL rather than true. So only
        // members with a stored value other than 1 make a group's header appear.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 14 is the criteria column of the member rows. The full name is the first name, a
        // space and the last name, and SQLite's || returns NULL when either part is NULL. The full
        // name IS NOT NULL test therefore keeps only members with both names stored. SQLite lets
        // this WHERE clause refer to result aliases, which is why the filters use the
        // search_conversation names.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 15 to 17 test the full name, the contact_details value and the jid. DISTINCT
        // drops rows whose fifteen columns are all identical. The member rows share a
        // parenthesised subquery with the group headers, so one ORDER BY sorts both: by group row
        // id, then by full name under Android's UNICODE collation. This puts each header, whose
        // full name is '', ahead of its group's members.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 18 is the criteria column of the single 'Groups' header. This SELECT has no FROM
        // clause, so it yields one row at most. That row is kept only when some group chat outside
        // the recent ids matches by name or contact_details value.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 19 and 20 are those two header tests. As with the other headers, the count
        // subquery groups by chat id, so no matching chat gives NULL and the header is dropped.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 21 is the criteria column of the group chat rows. Each row carries the chat's
        // last-modified value, id and name, with its contact_details value in the nickname column,
        // the category flag 'false' and the group chat flag 'true'.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 22 and 23 match the chat name or the contact_details value. Chats already listed
        // under Recents are left out by the NOT IN test on history_entries_ids.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 23 is the last slot, so no increment follows.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }

        // The factory captures the bound _statement, and every create() call builds a new data
        // source over that same statement. The search text is therefore fixed when this method
        // returns, and a new search needs a new call. The paging library asks the factory for a
        // fresh data source each time the previous one is invalidated.
        return new DataSource.Factory<Integer, AssortedContact>() {
            @Override
            public LimitOffsetDataSource<AssortedContact> create() {
                // The false argument runs the count and page loads without wrapping them in one
                // transaction. The six table names are the tables this query reads, and a change
                // to any of them invalidates the data source. A table newly joined into the SQL
                // must be added here, or changes to it will not refresh the list.
                // LimitOffsetDataSource counts the query's rows and reads pages with LIMIT and
                // OFFSET, so it relies on the sections coming out in the same order on every run.
                return new LimitOffsetDataSource<AssortedContact>(database, _statement, false, "roster_table", "group_chats_table", "history_entries_table", "user_profiles_table", "contact_details", "roster_groups_table") {
                    @Override
                    protected List<AssortedContact> convertRows(Cursor cursor) {
                        // Column positions are looked up once per page by alias.
                        // getColumnIndexOrThrow throws when an alias is missing, so an alias
                        // renamed in the SQL must be renamed here too.
                        final int _cursorIndexOfSearchConversationSearchCriteria = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_search_criteria");
                        final int _cursorIndexOfSearchConversationRosterJid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_jid");
                        final int _cursorIndexOfSearchConversationRosterUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_username");
                        final int _cursorIndexOfSearchConversationRosterBadge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_badge");
                        final int _cursorIndexOfSearchConversationRosterGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_name");
                        final int _cursorIndexOfSearchConversationRosterGroupRowid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_rowid");
                        final int _cursorIndexOfSearchConversationRosterNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_nickname");
                        final int _cursorIndexOfSearchConversationRosterFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_full_name");
                        final int _cursorIndexOfSearchConversationIsRosterMember = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_roster_member");
                        final int _cursorIndexOfSearchConversationIsAdbPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_adb_phone_number");
                        final int _cursorIndexOfSearchConversationIsGroupChat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_group_chat");
                        final int _cursorIndexOfSearchConversationIsCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_category");
                        final int _cursorIndexOfSearchConversationGroupChatLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_last_modified");
                        final int _cursorIndexOfSearchConversationGroupChatIdWithDomain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_id_with_domain");
                        final int _cursorIndexOfSearchConversationGroupChatName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_name");
                        // The list is sized to cursor.getCount(), the number of rows in this page.
                        // The cursor starts before its first row, so moveToNext both advances and
                        // ends the loop after the last row. An empty page yields an empty list.
                        final List<AssortedContact> _result = new ArrayList<AssortedContact>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final AssortedContact _item;
                            _item = new AssortedContact();
                            final String _tmpFirst_name;
                            // Columns reach AssortedContact through setters named unlike the
                            // columns. The search criteria goes to setFirstName, the jid to
                            // setLastName, the username to setEmail and the badge to setPhone.
                            // Code reading these results has to follow this same mapping. The
                            // criteria is the bound searchText on every row of this query, or null
                            // when searchText was null.
                            _tmpFirst_name = cursor.getString(_cursorIndexOfSearchConversationSearchCriteria);
                            _item.setFirstName(_tmpFirst_name);
                            final String _tmpLast_name;
                            // Entry rows carry the roster jid, or for recent rows the conversation
                            // id. Header rows and group chat rows carry ''.
                            _tmpLast_name = cursor.getString(_cursorIndexOfSearchConversationRosterJid);
                            _item.setLastName(_tmpLast_name);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfSearchConversationRosterUsername);
                            _item.setEmail(_tmpEmail);
                            final String _tmpPhone;
                            _tmpPhone = cursor.getString(_cursorIndexOfSearchConversationRosterBadge);
                            _item.setPhone(_tmpPhone);
                            final String _tmpCity;
                            // setCity gets the group name. That is a roster group name on group
                            // headers and members, 'Recents' on the Recents header and recent
                            // rows, 'Groups' on that header, and '' on group chat rows.
                            _tmpCity = cursor.getString(_cursorIndexOfSearchConversationRosterGroupName);
                            _item.setCity(_tmpCity);
                            final String _tmpRegion;
                            // getString returns an integer row id as its decimal text, so 3
                            // becomes "3". Recents rows, the Groups header and group chat rows
                            // carry '' here instead.
                            _tmpRegion = cursor.getString(_cursorIndexOfSearchConversationRosterGroupRowid);
                            _item.setRegion(_tmpRegion);
                            final String _tmpCountry;
                            // setCountry gets the contact_details value for members, recent rows
                            // and group chats, and '' on headers. A LEFT JOIN with no matching
                            // detail row leaves it null.
                            _tmpCountry = cursor.getString(_cursorIndexOfSearchConversationRosterNickname);
                            _item.setCountry(_tmpCountry);
                            final String _tmpPostalCode;
                            // setPostalCode gets the full name: the joined first and last name for
                            // members, the case-chosen name for recent rows, and '' on headers and
                            // group chat rows.
                            _tmpPostalCode = cursor.getString(_cursorIndexOfSearchConversationRosterFullName);
                            _item.setPostalCode(_tmpPostalCode);
                            final String _tmpAddress_line_1;
                            // The flag columns hold the text 'true' or 'false', not booleans.
                            // Roster membership goes to setAddressLine1, the phone number flag to
                            // setCompany, and the group chat flag to setAddressLine2. In this
                            // query the phone number flag is 'false' on every row.
                            _tmpAddress_line_1 = cursor.getString(_cursorIndexOfSearchConversationIsRosterMember);
                            _item.setAddressLine1(_tmpAddress_line_1);
                            final String _tmpCompany;
                            _tmpCompany = cursor.getString(_cursorIndexOfSearchConversationIsAdbPhoneNumber);
                            _item.setCompany(_tmpCompany);
                            final String _tmpAddress_line_2;
                            _tmpAddress_line_2 = cursor.getString(_cursorIndexOfSearchConversationIsGroupChat);
                            _item.setAddressLine2(_tmpAddress_line_2);
                            final String _tmpTitle;
                            // setTitle gets the category flag. It is 'true' only on the Recents,
                            // roster group and Groups headers, which is how a header is told apart
                            // from an entry.
                            _tmpTitle = cursor.getString(_cursorIndexOfSearchConversationIsCategory);
                            _item.setTitle(_tmpTitle);
                            final String _tmpWebsite;
                            // The last-modified value is filled only on group chat rows; every
                            // other row carries ''.
                            _tmpWebsite = cursor.getString(_cursorIndexOfSearchConversationGroupChatLastModified);
                            _item.setWebsite(_tmpWebsite);
                            final String _tmpNotes;
                            // setNotes gets the group chat id. Group chat rows carry it, recent
                            // rows carry it when the conversation id matched a group chat row
                            // (null otherwise), and headers and members carry ''.
                            _tmpNotes = cursor.getString(_cursorIndexOfSearchConversationGroupChatIdWithDomain);
                            _item.setNotes(_tmpNotes);
                            final String _tmpFax;
                            // setFax gets the group chat name column. For recent rows it holds the
                            // computed name described in the SQL.
                            _tmpFax = cursor.getString(_cursorIndexOfSearchConversationGroupChatName);
                            _item.setFax(_tmpFax);
                            _result.add(_item);
                        }
                        // Rows come back in query order, so headers stay ahead of the entries they
                        // introduce.
                        return _result;
                    }
                };
            }


        };
    }

    /**
     * Lists roster group headers with their members, then a 'Telephone numbers' header with
     * matching numbers, then a 'Groups' header with matching group chats. There is no Recents
     * section and no exclusion of recent ids, and members are not filtered on roster_is_pending.
     * So pending members count towards their group's header and are listed as members.
     */
    @Override
    public DataSource.Factory<Integer, AssortedContact> searchAllContacts(String searchText) {
        // The phone sections read contact_details rows with contact_type 'ADB' and field code 4,
        // while the roster and group chat sections use contact_type 'ROSTER' with the same code.
        // Both phone sections put '' in the criteria column instead of a placeholder, and the
        // phone header's jid is a single space. The roster headers and members are wrapped in one
        // subquery, so its ORDER BY sorts only them and the later sections keep their own order.
        final String _sql = "" +
                "SELECT * FROM (SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   roster_groups_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   '' as search_conversation_roster_nickname,   '' as search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_groups_table WHERE (SELECT count(*) FROM roster_table LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name = roster_groups_group_name AND (user_profiles_first_name IS NOT NULL OR user_profiles_last_name IS NOT NULL) AND (user_profiles_first_name || ' ' || user_profiles_last_name  LIKE '%' || ? || '%'      OR contact_field_value  LIKE '%' || ? || '%' OR roster_jid LIKE '%' || ? || '%') GROUP BY roster_jid)>0 AND  roster_groups_group_name<> 'Groups'" +
                "UNION ALL SELECT DISTINCT    ? AS search_conversation_search_criteria,   roster_jid AS search_conversation_roster_jid,   user_profiles_username AS search_conversation_roster_username,   user_profiles_badge AS search_conversation_roster_badge,   roster_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   contact_field_value as search_conversation_roster_nickname,   user_profiles_first_name || ' ' || user_profiles_last_name as search_conversation_roster_full_name,   'true' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_table LEFT JOIN roster_groups_table ON roster_group_name = roster_groups_group_name LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name<> 'Groups' AND search_conversation_roster_full_name IS NOT NULL AND (search_conversation_roster_full_name  LIKE '%' || ? || '%'  OR search_conversation_roster_nickname  LIKE '%' || ? || '%' OR search_conversation_roster_jid LIKE '%' || ? || '%')" +
                "ORDER BY roster_groups_row_id , search_conversation_roster_full_name COLLATE UNICODE ) " +
                "UNION ALL SELECT * FROM (SELECT    '' AS search_conversation_search_criteria,    ' ' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   'Telephone numbers' AS search_conversation_roster_group_name,   '' AS search_conversation_roster_group_rowid,   '' AS search_conversation_roster_nickname ,    '' AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name WHERE (SELECT count(*) FROM contact_details WHERE contact_field_code = 4 and contact_type = 'ADB' and contact_field_value LIKE '%' || ? || '%' GROUP BY contact_id) > 0 limit 1)" +
                "UNION ALL SELECT    '' AS search_conversation_search_criteria,    cd.contact_id AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   'Telephone numbers' AS search_conversation_roster_group_name,   '' AS search_conversation_roster_group_rowid,   '' AS search_conversation_roster_nickname ,    cd.contact_field_value AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'true' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM contact_details AS cd WHERE contact_field_code=4 AND contact_type = 'ADB' and search_conversation_roster_full_name LIKE '%' || ? || '%'" +
                "UNION ALL SELECT * FROM (SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   'Groups' AS search_conversation_roster_group_name,    '' AS search_conversation_roster_group_rowid,   '' as search_conversation_roster_nickname,   '' AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,    'false' AS search_conversation_is_adb_phone_number,    'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name WHERE (SELECT count(*) FROM group_chats_table LEFT JOIN contact_details ON contact_id=group_chat_id_with_domain  AND contact_type='ROSTER' AND contact_field_code = 4 WHERE group_chat_name LIKE '%' || ? || '%' OR contact_field_value  LIKE '%' || ? || '%' GROUP BY group_chat_id_with_domain)>0 LIMIT 1 ) " +
                "UNION ALL SELECT * FROM (SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   '' AS search_conversation_roster_group_name,    '' AS search_conversation_roster_group_rowid,   contact_field_value as search_conversation_roster_nickname,   '' AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,    'false' AS search_conversation_is_adb_phone_number,    'true' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   group_chat_last_modified AS search_conversation_group_chat_last_modified,   group_chat_id_with_domain AS search_conversation_group_chat_id_with_domain,   group_chat_name AS search_conversation_group_chat_name FROM group_chats_table LEFT JOIN contact_details ON contact_id=group_chat_id_with_domain  AND contact_type='ROSTER' AND contact_field_code = 4 WHERE  search_conversation_group_chat_name  LIKE '%' || ? || '%'      OR search_conversation_roster_nickname  LIKE '%' || ? || '%' )";
        // 16 placeholders: 4 in the roster group headers, 4 in the members, 1 in the phone header,
        // 1 in the phone rows, 3 in the Groups header and 3 in the group chat rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
        int _argIndex = 1;
        // Index 1 is the roster header criteria. As in the other searches, a null searchText is
        // bound as NULL and empties every section, since each one filters with LIKE.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 2 to 4 are the group header's tests on the joined name, the contact_details
        // value and the jid. The header also needs a member with a first or last name, and the
        // 'Groups' group never gets one.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 5 is the member criteria and indexes 6 to 8 the member tests. Only members with
        // both first and last name stored reach the list, because the joined full name must not be
        // NULL.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 9 decides the 'Telephone numbers' header. Its count subquery groups matching
        // numbers by contact_id, and the header row appears once when any stored number contains
        // the search text. For example, searching '555' matches a stored '0100 555' through
        // '%555%'.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 10 filters the phone rows by the number itself, which is aliased as the full name.
        // Each matching row carries contact_id as its jid and 'true' in the phone flag. There is
        // no DISTINCT, so each matching contact_details row gives its own entry.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 11 is the 'Groups' header criteria, and indexes 12 and 13 test the chat name and
        // the contact_details value. The FROM-less select with LIMIT 1 yields that header at most
        // once.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 14 is the group chat row criteria, and indexes 15 and 16 test the same two values.
        // Every chat whose name or contact_details value contains the text is listed, however
        // recent its history.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }

        // Each create() wraps the single statement bound above, so pages and reloads after
        // invalidation all use the search text given to this call.
        return new DataSource.Factory<Integer, AssortedContact>() {
            @Override
            public LimitOffsetDataSource<AssortedContact> create() {
                // Five tables are watched for changes. history_entries_table is not among them
                // because this query never reads it.
                return new LimitOffsetDataSource<AssortedContact>(database, _statement, false, "roster_groups_table", "roster_table", "user_profiles_table", "contact_details", "group_chats_table") {
                    @Override
                    protected List<AssortedContact> convertRows(Cursor cursor) {
                        // Resolved once per page. The aliases match those in the other methods, so
                        // the mapping below is the same.
                        final int _cursorIndexOfSearchConversationSearchCriteria = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_search_criteria");
                        final int _cursorIndexOfSearchConversationRosterJid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_jid");
                        final int _cursorIndexOfSearchConversationRosterUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_username");
                        final int _cursorIndexOfSearchConversationRosterBadge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_badge");
                        final int _cursorIndexOfSearchConversationRosterGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_name");
                        final int _cursorIndexOfSearchConversationRosterGroupRowid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_rowid");
                        final int _cursorIndexOfSearchConversationRosterNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_nickname");
                        final int _cursorIndexOfSearchConversationRosterFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_full_name");
                        final int _cursorIndexOfSearchConversationIsRosterMember = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_roster_member");
                        final int _cursorIndexOfSearchConversationIsAdbPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_adb_phone_number");
                        final int _cursorIndexOfSearchConversationIsGroupChat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_group_chat");
                        final int _cursorIndexOfSearchConversationIsCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_category");
                        final int _cursorIndexOfSearchConversationGroupChatLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_last_modified");
                        final int _cursorIndexOfSearchConversationGroupChatIdWithDomain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_id_with_domain");
                        final int _cursorIndexOfSearchConversationGroupChatName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_name");
                        // An empty page, such as any page for a null search, yields an empty list.
                        final List<AssortedContact> _result = new ArrayList<AssortedContact>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final AssortedContact _item;
                            _item = new AssortedContact();
                            final String _tmpFirst_name;
                            // The criteria is '' on both phone sections, since they select a
                            // literal instead of the bound text.
                            _tmpFirst_name = cursor.getString(_cursorIndexOfSearchConversationSearchCriteria);
                            _item.setFirstName(_tmpFirst_name);
                            final String _tmpLast_name;
                            // Phone entries put their contact_id here, and the phone header puts a
                            // single space.
                            _tmpLast_name = cursor.getString(_cursorIndexOfSearchConversationRosterJid);
                            _item.setLastName(_tmpLast_name);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfSearchConversationRosterUsername);
                            _item.setEmail(_tmpEmail);
                            final String _tmpPhone;
                            _tmpPhone = cursor.getString(_cursorIndexOfSearchConversationRosterBadge);
                            _item.setPhone(_tmpPhone);
                            final String _tmpCity;
                            _tmpCity = cursor.getString(_cursorIndexOfSearchConversationRosterGroupName);
                            // setCity gets 'Telephone numbers' on the phone header and phone
                            // entries, and '' on group chat rows.
                            _item.setCity(_tmpCity);
                            final String _tmpRegion;
                            _tmpRegion = cursor.getString(_cursorIndexOfSearchConversationRosterGroupRowid);
                            _item.setRegion(_tmpRegion);
                            final String _tmpCountry;
                            _tmpCountry = cursor.getString(_cursorIndexOfSearchConversationRosterNickname);
                            _item.setCountry(_tmpCountry);
                            final String _tmpPostalCode;
                            // On phone entries this is the stored number, which the phone row
                            // filter also tests.
                            _tmpPostalCode = cursor.getString(_cursorIndexOfSearchConversationRosterFullName);
                            _item.setPostalCode(_tmpPostalCode);
                            final String _tmpAddress_line_1;
                            _tmpAddress_line_1 = cursor.getString(_cursorIndexOfSearchConversationIsRosterMember);
                            _item.setAddressLine1(_tmpAddress_line_1);
                            final String _tmpCompany;
                            _tmpCompany = cursor.getString(_cursorIndexOfSearchConversationIsAdbPhoneNumber);
                            // setCompany is 'true' only on phone entries, so that flag alone marks
                            // a number row.
                            _item.setCompany(_tmpCompany);
                            final String _tmpAddress_line_2;
                            _tmpAddress_line_2 = cursor.getString(_cursorIndexOfSearchConversationIsGroupChat);
                            _item.setAddressLine2(_tmpAddress_line_2);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfSearchConversationIsCategory);
                            // The category flag is 'true' on roster group headers, the phone
                            // header and the Groups header.
                            _item.setTitle(_tmpTitle);
                            final String _tmpWebsite;
                            _tmpWebsite = cursor.getString(_cursorIndexOfSearchConversationGroupChatLastModified);
                            _item.setWebsite(_tmpWebsite);
                            final String _tmpNotes;
                            _tmpNotes = cursor.getString(_cursorIndexOfSearchConversationGroupChatIdWithDomain);
                            // The group chat id is set only on group chat rows; every other
                            // section selects ''.
                            _item.setNotes(_tmpNotes);
                            final String _tmpFax;
                            _tmpFax = cursor.getString(_cursorIndexOfSearchConversationGroupChatName);
                            _item.setFax(_tmpFax);
                            _result.add(_item);
                        }
                        // The list follows query order: roster sections, then phone sections, then
                        // group chat sections.
                        return _result;
                    }
                };
            }


        };
    }

    /**
     * Lists roster group headers with their members, then the 'Telephone numbers' header and
     * matching numbers. No group chat sections are selected. Like searchAllContacts, it does not
     * filter on roster_is_pending or on recent history.
     */
    @Override
    public DataSource.Factory<Integer, AssortedContact> searchContactsAndPhones(String searchText) {
        // The roster part is wrapped in a subquery with its own ORDER BY by group row id and
        // UNICODE-collated full name. The two phone sections from contact_details rows of type
        // 'ADB' with field code 4 are appended after it.
        final String _sql = "" +
                "SELECT * FROM (SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   roster_groups_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   '' as search_conversation_roster_nickname,   '' as search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_groups_table WHERE (SELECT count(*) FROM roster_table LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name = roster_groups_group_name AND (user_profiles_first_name IS NOT NULL OR user_profiles_last_name IS NOT NULL) AND (user_profiles_first_name || ' ' || user_profiles_last_name  LIKE '%' || ? || '%'      OR contact_field_value  LIKE '%' || ? || '%' OR roster_jid LIKE '%' || ? || '%') GROUP BY roster_jid)>0 AND  roster_groups_group_name<> 'Groups'" +
                "UNION ALL SELECT DISTINCT    ? AS search_conversation_search_criteria,   roster_jid AS search_conversation_roster_jid,   user_profiles_username AS search_conversation_roster_username,   user_profiles_badge AS search_conversation_roster_badge,   roster_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   contact_field_value as search_conversation_roster_nickname,   user_profiles_first_name || ' ' || user_profiles_last_name as search_conversation_roster_full_name,   'true' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_table LEFT JOIN roster_groups_table ON roster_group_name = roster_groups_group_name LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name<> 'Groups' AND search_conversation_roster_full_name IS NOT NULL AND (search_conversation_roster_full_name  LIKE '%' || ? || '%'  OR search_conversation_roster_nickname  LIKE '%' || ? || '%' OR search_conversation_roster_jid LIKE '%' || ? || '%')" +
                "ORDER BY roster_groups_row_id , search_conversation_roster_full_name COLLATE UNICODE ) " +
                "UNION ALL SELECT * FROM (SELECT    '' AS search_conversation_search_criteria,    ' ' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   'Telephone numbers' AS search_conversation_roster_group_name,   '' AS search_conversation_roster_group_rowid,   '' AS search_conversation_roster_nickname ,    '' AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name WHERE (SELECT count(*) FROM contact_details WHERE contact_field_code = 4 and contact_type = 'ADB' and contact_field_value LIKE '%' || ? || '%' GROUP BY contact_id) > 0 limit 1)" +
                "UNION ALL SELECT    '' AS search_conversation_search_criteria,    cd.contact_id AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   'Telephone numbers' AS search_conversation_roster_group_name,   '' AS search_conversation_roster_group_rowid,   '' AS search_conversation_roster_nickname ,    cd.contact_field_value AS search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'true' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM contact_details AS cd WHERE contact_field_code=4 AND contact_type = 'ADB' and search_conversation_roster_full_name LIKE '%' || ? || '%'";
        // 10 placeholders: 4 in the roster group headers, 4 in the members, 1 in the phone header
        // and 1 in the phone rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
        int _argIndex = 1;
        // Index 1 is the roster header criteria. A null searchText binds NULL here and in every
        // slot, so no section passes its LIKE test.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 2 to 4 test a member's joined name, contact_details value and jid, inside the
        // header's count subquery.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 5 is the member criteria, and indexes 6 to 8 follow as the member LIKE tests.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 9 is the phone header's count test. Its GROUP BY yields NULL when no number
        // matches, so '> 0' drops the header.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 10 filters each stored number, which is aliased as the full name on phone entries.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }

        // Each data source built here reads the statement bound above.
        return new DataSource.Factory<Integer, AssortedContact>() {
            @Override
            public LimitOffsetDataSource<AssortedContact> create() {
                // group_chats_table is not watched because no section reads it, so a change to
                // group chats does not invalidate this list.
                return new LimitOffsetDataSource<AssortedContact>(database, _statement, false, "roster_groups_table", "roster_table", "user_profiles_table", "contact_details") {
                    @Override
                    protected List<AssortedContact> convertRows(Cursor cursor) {
                        // Column positions are resolved by alias for each page; a missing alias
                        // throws.
                        final int _cursorIndexOfSearchConversationSearchCriteria = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_search_criteria");
                        final int _cursorIndexOfSearchConversationRosterJid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_jid");
                        final int _cursorIndexOfSearchConversationRosterUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_username");
                        final int _cursorIndexOfSearchConversationRosterBadge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_badge");
                        final int _cursorIndexOfSearchConversationRosterGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_name");
                        final int _cursorIndexOfSearchConversationRosterGroupRowid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_rowid");
                        final int _cursorIndexOfSearchConversationRosterNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_nickname");
                        final int _cursorIndexOfSearchConversationRosterFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_full_name");
                        final int _cursorIndexOfSearchConversationIsRosterMember = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_roster_member");
                        final int _cursorIndexOfSearchConversationIsAdbPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_adb_phone_number");
                        final int _cursorIndexOfSearchConversationIsGroupChat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_group_chat");
                        final int _cursorIndexOfSearchConversationIsCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_category");
                        final int _cursorIndexOfSearchConversationGroupChatLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_last_modified");
                        final int _cursorIndexOfSearchConversationGroupChatIdWithDomain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_id_with_domain");
                        final int _cursorIndexOfSearchConversationGroupChatName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_name");
                        // The list capacity is the page's row count.
                        final List<AssortedContact> _result = new ArrayList<AssortedContact>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final AssortedContact _item;
                            _item = new AssortedContact();
                            final String _tmpFirst_name;
                            _tmpFirst_name = cursor.getString(_cursorIndexOfSearchConversationSearchCriteria);
                            _item.setFirstName(_tmpFirst_name);
                            final String _tmpLast_name;
                            // setLastName gets the jid on members, the contact_id on phone
                            // entries, a single space on the phone header, and '' on roster group
                            // headers.
                            _tmpLast_name = cursor.getString(_cursorIndexOfSearchConversationRosterJid);
                            _item.setLastName(_tmpLast_name);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfSearchConversationRosterUsername);
                            _item.setEmail(_tmpEmail);
                            final String _tmpPhone;
                            _tmpPhone = cursor.getString(_cursorIndexOfSearchConversationRosterBadge);
                            _item.setPhone(_tmpPhone);
                            final String _tmpCity;
                            _tmpCity = cursor.getString(_cursorIndexOfSearchConversationRosterGroupName);
                            _item.setCity(_tmpCity);
                            final String _tmpRegion;
                            _tmpRegion = cursor.getString(_cursorIndexOfSearchConversationRosterGroupRowid);
                            _item.setRegion(_tmpRegion);
                            final String _tmpCountry;
                            _tmpCountry = cursor.getString(_cursorIndexOfSearchConversationRosterNickname);
                            _item.setCountry(_tmpCountry);
                            final String _tmpPostalCode;
                            // The full name is the joined name for members and the number for
                            // phone entries.
                            _tmpPostalCode = cursor.getString(_cursorIndexOfSearchConversationRosterFullName);
                            _item.setPostalCode(_tmpPostalCode);
                            final String _tmpAddress_line_1;
                            _tmpAddress_line_1 = cursor.getString(_cursorIndexOfSearchConversationIsRosterMember);
                            _item.setAddressLine1(_tmpAddress_line_1);
                            final String _tmpCompany;
                            // The phone flag is 'true' only on phone entries; group chat rows
                            // never occur here.
                            _tmpCompany = cursor.getString(_cursorIndexOfSearchConversationIsAdbPhoneNumber);
                            _item.setCompany(_tmpCompany);
                            final String _tmpAddress_line_2;
                            _tmpAddress_line_2 = cursor.getString(_cursorIndexOfSearchConversationIsGroupChat);
                            _item.setAddressLine2(_tmpAddress_line_2);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfSearchConversationIsCategory);
                            // setTitle marks both kinds of header, roster group and telephone,
                            // with 'true'.
                            _item.setTitle(_tmpTitle);
                            final String _tmpWebsite;
                            _tmpWebsite = cursor.getString(_cursorIndexOfSearchConversationGroupChatLastModified);
                            // All three group chat columns are '' on every row of this query,
                            // since each section selects ''.
                            _item.setWebsite(_tmpWebsite);
                            final String _tmpNotes;
                            _tmpNotes = cursor.getString(_cursorIndexOfSearchConversationGroupChatIdWithDomain);
                            _item.setNotes(_tmpNotes);
                            final String _tmpFax;
                            _tmpFax = cursor.getString(_cursorIndexOfSearchConversationGroupChatName);
                            _item.setFax(_tmpFax);
                            _result.add(_item);
                        }
                        // The order is the roster block first, then the phone header, then its
                        // numbers.
                        return _result;
                    }
                };
            }


        };
    }

    /**
     * Lists only roster group headers and their matching members. A header appears for each group
     * other than 'Groups' that has a matching member with a first or last name. Members with both
     * names stored are listed, and pending members are included.
     */
    @Override
    public DataSource.Factory<Integer, AssortedContact> searchRosterContacts(String searchText) {
        // Here the ORDER BY follows the whole compound select rather than a subquery, so it sorts
        // headers and members together: by group row id, then by full name under Android's UNICODE
        // collation. Headers, whose full name is '', sort ahead of their group's members.
        final String _sql = "" +
                "SELECT    ? AS search_conversation_search_criteria,   '' AS search_conversation_roster_jid,   '' AS search_conversation_roster_username,   '' AS search_conversation_roster_badge,   roster_groups_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   '' as search_conversation_roster_nickname,   '' as search_conversation_roster_full_name,   'false' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'true' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_groups_table WHERE (SELECT count(*) FROM roster_table LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name = roster_groups_group_name AND (user_profiles_first_name IS NOT NULL OR user_profiles_last_name IS NOT NULL) AND (user_profiles_first_name || ' ' || user_profiles_last_name  LIKE '%' || ? || '%'      OR contact_field_value  LIKE '%' || ? || '%' OR roster_jid LIKE '%' || ? || '%') GROUP BY roster_jid)>0 AND  roster_groups_group_name<> 'Groups'" +
                "UNION ALL SELECT DISTINCT    ? AS search_conversation_search_criteria,   roster_jid AS search_conversation_roster_jid,   user_profiles_username AS search_conversation_roster_username,   user_profiles_badge AS search_conversation_roster_badge,   roster_group_name AS search_conversation_roster_group_name,   roster_groups_row_id AS search_conversation_roster_group_rowid,   contact_field_value as search_conversation_roster_nickname,   user_profiles_first_name || ' ' || user_profiles_last_name as search_conversation_roster_full_name,   'true' AS search_conversation_is_roster_member,   'false' AS search_conversation_is_adb_phone_number,   'false' AS search_conversation_is_group_chat,   'false' AS search_conversation_is_category,   '' AS search_conversation_group_chat_last_modified,   '' AS search_conversation_group_chat_id_with_domain,   '' AS search_conversation_group_chat_name FROM roster_table LEFT JOIN roster_groups_table ON roster_group_name = roster_groups_group_name LEFT JOIN user_profiles_table ON roster_jid = user_profiles_username_with_domain LEFT JOIN contact_details ON roster_jid = contact_id AND contact_type = 'ROSTER' AND contact_field_code = 4 WHERE roster_group_name<> 'Groups' AND search_conversation_roster_full_name IS NOT NULL AND (search_conversation_roster_full_name  LIKE '%' || ? || '%'  OR search_conversation_roster_nickname  LIKE '%' || ? || '%' OR search_conversation_roster_jid LIKE '%' || ? || '%')" +
                "ORDER BY roster_groups_row_id , search_conversation_roster_full_name COLLATE UNICODE ";
        // 8 placeholders: the criteria and three LIKE tests in the header select, then the same
        // four in the member select.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // Index 1 is the header criteria. A null searchText binds NULL, so the LIKE tests never
        // pass and the result is empty.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Indexes 2 to 4 test the joined name, the contact_details value and the jid within each
        // group's count subquery.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        // Index 5 is the member criteria, and indexes 6 to 8 test the same three values on each
        // member row.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex++;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }

        // Each create() reuses the single statement bound above, so the search text is fixed for
        // every page.
        return new DataSource.Factory<Integer, AssortedContact>() {
            @Override
            public LimitOffsetDataSource<AssortedContact> create() {
                // Four tables are watched, and a change in any of them invalidates the data source
                // and makes paging create a fresh one.
                return new LimitOffsetDataSource<AssortedContact>(database, _statement, false, "roster_groups_table", "roster_table", "user_profiles_table", "contact_details") {
                    @Override
                    protected List<AssortedContact> convertRows(Cursor cursor) {
                        // Column positions are resolved by alias for each page; a missing alias
                        // throws.
                        final int _cursorIndexOfSearchConversationSearchCriteria = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_search_criteria");
                        final int _cursorIndexOfSearchConversationRosterJid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_jid");
                        final int _cursorIndexOfSearchConversationRosterUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_username");
                        final int _cursorIndexOfSearchConversationRosterBadge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_badge");
                        final int _cursorIndexOfSearchConversationRosterGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_name");
                        final int _cursorIndexOfSearchConversationRosterGroupRowid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_group_rowid");
                        final int _cursorIndexOfSearchConversationRosterNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_nickname");
                        final int _cursorIndexOfSearchConversationRosterFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_roster_full_name");
                        final int _cursorIndexOfSearchConversationIsRosterMember = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_roster_member");
                        final int _cursorIndexOfSearchConversationIsAdbPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_adb_phone_number");
                        final int _cursorIndexOfSearchConversationIsGroupChat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_group_chat");
                        final int _cursorIndexOfSearchConversationIsCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_is_category");
                        final int _cursorIndexOfSearchConversationGroupChatLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_last_modified");
                        final int _cursorIndexOfSearchConversationGroupChatIdWithDomain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_id_with_domain");
                        final int _cursorIndexOfSearchConversationGroupChatName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "search_conversation_group_chat_name");
                        // An empty page, such as any page for a null search, yields an empty list.
                        final List<AssortedContact> _result = new ArrayList<AssortedContact>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final AssortedContact _item;
                            _item = new AssortedContact();
                            final String _tmpFirst_name;
                            _tmpFirst_name = cursor.getString(_cursorIndexOfSearchConversationSearchCriteria);
                            _item.setFirstName(_tmpFirst_name);
                            final String _tmpLast_name;
                            _tmpLast_name = cursor.getString(_cursorIndexOfSearchConversationRosterJid);
                            // setLastName gets the member jid; headers carry ''.
                            _item.setLastName(_tmpLast_name);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfSearchConversationRosterUsername);
                            _item.setEmail(_tmpEmail);
                            final String _tmpPhone;
                            _tmpPhone = cursor.getString(_cursorIndexOfSearchConversationRosterBadge);
                            _item.setPhone(_tmpPhone);
                            final String _tmpCity;
                            _tmpCity = cursor.getString(_cursorIndexOfSearchConversationRosterGroupName);
                            _item.setCity(_tmpCity);
                            final String _tmpRegion;
                            // The group row id arrives as text and is the key the query sorted on.
                            _tmpRegion = cursor.getString(_cursorIndexOfSearchConversationRosterGroupRowid);
                            _item.setRegion(_tmpRegion);
                            final String _tmpCountry;
                            _tmpCountry = cursor.getString(_cursorIndexOfSearchConversationRosterNickname);
                            _item.setCountry(_tmpCountry);
                            final String _tmpPostalCode;
                            _tmpPostalCode = cursor.getString(_cursorIndexOfSearchConversationRosterFullName);
                            _item.setPostalCode(_tmpPostalCode);
                            final String _tmpAddress_line_1;
                            _tmpAddress_line_1 = cursor.getString(_cursorIndexOfSearchConversationIsRosterMember);
                            _item.setAddressLine1(_tmpAddress_line_1);
                            final String _tmpCompany;
                            _tmpCompany = cursor.getString(_cursorIndexOfSearchConversationIsAdbPhoneNumber);
                            // The phone and group chat flags are 'false' on every row here, since
                            // both sections select that literal.
                            _item.setCompany(_tmpCompany);
                            final String _tmpAddress_line_2;
                            _tmpAddress_line_2 = cursor.getString(_cursorIndexOfSearchConversationIsGroupChat);
                            _item.setAddressLine2(_tmpAddress_line_2);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfSearchConversationIsCategory);
                            _item.setTitle(_tmpTitle);
                            final String _tmpWebsite;
                            // The three group chat columns are always '' in this query, since no
                            // section selects group chat data.
                            _tmpWebsite = cursor.getString(_cursorIndexOfSearchConversationGroupChatLastModified);
                            _item.setWebsite(_tmpWebsite);
                            final String _tmpNotes;
                            _tmpNotes = cursor.getString(_cursorIndexOfSearchConversationGroupChatIdWithDomain);
                            _item.setNotes(_tmpNotes);
                            final String _tmpFax;
                            _tmpFax = cursor.getString(_cursorIndexOfSearchConversationGroupChatName);
                            _item.setFax(_tmpFax);
                            _result.add(_item);
                        }
                        // Headers come back ahead of their members, in sorted order.
                        return _result;
                    }
                };
            }


        };
    }
}
