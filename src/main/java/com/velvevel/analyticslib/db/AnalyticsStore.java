/*
 * Persists analytics events, their key/value attributes and user profile rows in one SQLite
 * database, and reads them back as model objects. The constructor passes the table definitions,
 * table names and upgrade queries from the three overridable getters to DatabaseHelper, which
 * creates or rebuilds the schema. Each public read or write first goes through ensureOpen, which
 * obtains the writable connection lazily and keeps it in the shared database field. Writes wrap
 * their statements in beginTransaction, markTransactionSuccessful and endTransaction, so a failed
 * write rolls back as a whole. Events are linked to their attribute rows by the event row id, and
 * the insert, read and delete paths all match on that value.
 */
package com.velvevel.analyticslib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velvevel.analyticslib.model.AnalyticsEvent;
import com.velvevel.analyticslib.model.CustomAttribute;
import com.velvevel.analyticslib.model.GlobalAttributes;
import com.velvevel.analyticslib.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLite storage for analytics events, their custom attributes and user profiles.
 */
public class AnalyticsStore {

    /**
     * Opens and migrates the database file; ensureOpen asks it for a connection whenever database
     * is null or closed.
     */
    protected DatabaseHelper helper;
    /**
     * Connection shared by every method; it stays null until the first ensureOpen call, which is
     * why markTransactionSuccessful and endTransaction depend on beginTransaction having run
     * first.
     */
    protected SQLiteDatabase database;

    public AnalyticsStore(Context context) {
        List<String> tableDefs = getCreateStatements();
        List<String> drops = getTableNames();
        Map<Integer, List<String>> upgradeQueries = getUpgradeQueries();

        // Only the helper is built here, so no file is opened until the first ensureOpen. Raising
        // the version 8 makes DatabaseHelper.onUpgrade run on the next open.
        helper = new DatabaseHelper(context, "analytics_db", 8, tableDefs, drops, upgradeQueries);
    }

    /**
     * Tables dropped by DatabaseHelper.recreateTables before the create statements run. A table
     * added to getCreateStatements must also be listed here, or, because its statement uses if not
     * exists, a rebuild keeps it with its old columns.
     */
    protected List<String> getTableNames() {
        List<String> drops = new ArrayList<>();
        drops.add("ANALYTICS_EVENTS_TABLE");
        drops.add("ANALYTICS_USERS_TABLE");
        drops.add("ANALYTICS_CUSTOM_ATTRS_TABLE");

        return drops;
    }

    /**
     * Statements run when the database is first created and on every full rebuild. The custom
     * attributes table has no key: A_CUSTOM_ATTRS_ID holds the owning event's A_EVENTS_ID, and one
     * event may own many rows.
     */
    protected List<String> getCreateStatements() {
        List<String> tableDefs = new ArrayList<>();
        // A_USERS_ID is the primary key, so insertUser with CONFLICT_REPLACE overwrites the
        // existing row for the same user id instead of adding a second one.
        tableDefs.add("create table if not exists ANALYTICS_USERS_TABLE (A_USERS_ID text primary key, A_USERS_LOCALE_COUNTRY text , A_USERS_LANG text , A_USERS_TIMEZONE integer , A_USERS_DEVICE_ID text , A_USERS_PLATFORM text, A_USERS_PLATFORM_VERSION integer, A_USERS_DEVICE_MODEL text , A_USERS_MANUFACTURER text , A_USERS_PRODUCT_NAME text, A_USERS_PRODUCT_ID text, A_USERS_PRODUCT_RELEASE_VERSION text , A_USERS_PRODUCT_BUILD_NO integer , A_USERS_LIB_VERSION text , A_USERS_AD_ID text, A_USERS_PUSH_TOKEN text, A_USERS_PUSH_TOKEN_TYPE text, A_USERS_AGE text, A_USERS_FULL_NAME text, A_USERS_GENDER text, A_USERS_INSTANT_EARN_STATUS text, A_USERS_PHONE_SECURITY text, A_USERS_ROSTER_SIZE integer, A_USERS_LIMITED_TRACKING integer,A_USERS_TIMEZONE_ID text,A_USERS_GOOGLE_PLAY_AVAILABILITY integer);");
        // With autoincrement each event gets a new id that SQLite does not hand out again, and
        // insertEvent copies that id into the attribute rows.
        tableDefs.add("create table if not exists ANALYTICS_EVENTS_TABLE (A_EVENTS_ID integer primary key autoincrement, A_EVENTS_NAME text , A_EVENTS_SESSION_ID text , A_EVENTS_TIMESTAMP long , A_EVENTS_DISTINCT_ID text , A_EVENTS_USER_ID text, A_EVENTS_DEVICE_ID text, A_EVENTS_CARRIER text , A_EVENTS_RADIO text, A_EVENTS_WIFI text , A_EVENTS_PLATFORM text , A_EVENTS_PLATFORM_VERSION integer , A_EVENTS_DEVICE_MODEL text , A_EVENTS_PRODUCT_NAME text , A_EVENTS_SCREEN_WIDTH integer , A_EVENTS_SCREEN_HEIGHT integer , A_EVENTS_LIB_VERSION text , A_EVENTS_MANUFACTURER text , A_EVENTS_PRODUCT_ID text, A_EVENTS_PRODUCT_BUILD_NO integer , A_EVENTS_PRODUCT_RELEASE_VERSION text ); ");
        tableDefs.add("create table if not exists ANALYTICS_CUSTOM_ATTRS_TABLE (A_CUSTOM_ATTRS_ID integer, A_CUSTOM_ATTRS_KEY text , A_CUSTOM_ATTRS_VALUE text);");

        return tableDefs;
    }

    /**
     * No migration steps are defined, so DatabaseHelper.onUpgrade finds none for any old version
     * and drops and recreates every table, discarding stored events and users. A subclass can
     * return, keyed by old version, statements that migrate in place instead.
     */
    protected Map<Integer, List<String>> getUpgradeQueries() {
        return new HashMap<>();
    }

    /**
     * Writes one event row plus one row per custom attribute in a single transaction, so a failure
     * in any insert also undoes the event row. Returns true when the event insert produced a row
     * id; insertWithOnConflict returns -1 on failure, and an exception thrown inside the try
     * propagates after endTransaction has rolled back.
     */
    public boolean insertEvent(AnalyticsEvent analyticsEvent) {
        beginTransaction();
        long id = -1;

        try {
            ContentValues cv = new ContentValues();
            cv.put("A_EVENTS_NAME", analyticsEvent.getEventType());
            cv.put("A_EVENTS_SESSION_ID", analyticsEvent.getGlobalAttributes().getSessionId());
            cv.put("A_EVENTS_TIMESTAMP", analyticsEvent.getGlobalAttributes().getCreated());
            cv.put("A_EVENTS_DISTINCT_ID", analyticsEvent.getGlobalAttributes().getDistinctId());
            cv.put("A_EVENTS_USER_ID", analyticsEvent.getGlobalAttributes().getUserId());
            cv.put("A_EVENTS_DEVICE_ID", analyticsEvent.getGlobalAttributes().getDeviceId());
            cv.put("A_EVENTS_CARRIER", analyticsEvent.getGlobalAttributes().getCarrier());
            cv.put("A_EVENTS_RADIO", analyticsEvent.getGlobalAttributes().getRadio());
            // Wifi is stored as the text true or false; getEvents parses it back with
            // Boolean.valueOf.
            cv.put("A_EVENTS_WIFI", Boolean.toString(analyticsEvent.getGlobalAttributes().getWifi()));
            cv.put("A_EVENTS_PLATFORM", analyticsEvent.getGlobalAttributes().getPlatform());
            cv.put("A_EVENTS_PLATFORM_VERSION", analyticsEvent.getGlobalAttributes().getPlatformVersion());
            cv.put("A_EVENTS_DEVICE_MODEL", analyticsEvent.getGlobalAttributes().getDeviceModel());
            cv.put("A_EVENTS_PRODUCT_NAME", analyticsEvent.getGlobalAttributes().getProductName());
            cv.put("A_EVENTS_SCREEN_WIDTH", analyticsEvent.getGlobalAttributes().getScreenWidth());
            cv.put("A_EVENTS_SCREEN_HEIGHT", analyticsEvent.getGlobalAttributes().getScreenHeight());
            cv.put("A_EVENTS_LIB_VERSION", analyticsEvent.getGlobalAttributes().getLibVersion());
            cv.put("A_EVENTS_MANUFACTURER", analyticsEvent.getGlobalAttributes().getManufacturer());
            cv.put("A_EVENTS_PRODUCT_ID", analyticsEvent.getGlobalAttributes().getProductId());
            cv.put("A_EVENTS_PRODUCT_RELEASE_VERSION", analyticsEvent.getGlobalAttributes().getProductReleaseVersion());
            cv.put("A_EVENTS_PRODUCT_BUILD_NO", analyticsEvent.getGlobalAttributes().getProductBuildNumber());

            ensureOpen();
            id = database.insertWithOnConflict("ANALYTICS_EVENTS_TABLE", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            // A null attribute list saves the event with no attribute rows, the same result as an
            // empty list.
            if(analyticsEvent.getCustomAttributes() != null) {

                for(CustomAttribute customAttribute : analyticsEvent.getCustomAttributes()) {
                    // The same ContentValues is reused, so the event columns must be cleared
                    // before each attribute row is filled.
                    cv.clear();
                    // Links the attribute to the event row just inserted; getEvents and
                    // deleteEvents both match on this value.
                    cv.put("A_CUSTOM_ATTRS_ID", id);
                    cv.put("A_CUSTOM_ATTRS_KEY", customAttribute.getKey());
                    cv.put("A_CUSTOM_ATTRS_VALUE", customAttribute.getValue());

                    database.insertWithOnConflict("ANALYTICS_CUSTOM_ATTRS_TABLE", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }

            // Without this call endTransaction rolls back every insert above.
            markTransactionSuccessful();
        } finally {
            endTransaction();
        }

        if(id > -1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Stores the profile as one row keyed by user id; a row with the same id is replaced in full,
     * while rows for other user ids remain alongside it.
     */
    public void insertUser(UserProfile userProfile) {
        beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("A_USERS_ID", userProfile.getUserId());
            cv.put("A_USERS_LOCALE_COUNTRY", userProfile.getLocaleCountry());
            cv.put("A_USERS_LANG", userProfile.getLocaleLanguage());
            cv.put("A_USERS_TIMEZONE", userProfile.getTimezone());
            cv.put("A_USERS_DEVICE_ID", userProfile.getDeviceId());
            cv.put("A_USERS_PLATFORM", userProfile.getPlatform());
            cv.put("A_USERS_PLATFORM_VERSION", userProfile.getPlatformVersion());
            cv.put("A_USERS_DEVICE_MODEL", userProfile.getDeviceModel());
            cv.put("A_USERS_MANUFACTURER", userProfile.getManufacturer());
            cv.put("A_USERS_PRODUCT_NAME", userProfile.getProductName());
            cv.put("A_USERS_PRODUCT_ID", userProfile.getProductId());
            cv.put("A_USERS_PRODUCT_RELEASE_VERSION", userProfile.getProductReleaseVersion());
            cv.put("A_USERS_PRODUCT_BUILD_NO", userProfile.getProductBuildNumber());
            cv.put("A_USERS_LIB_VERSION", userProfile.getLibVersion());
            cv.put("A_USERS_AD_ID", userProfile.getAdId());
            cv.put("A_USERS_PUSH_TOKEN", userProfile.getPushToken());
            cv.put("A_USERS_PUSH_TOKEN_TYPE", userProfile.getPushTokenType());
            cv.put("A_USERS_AGE", userProfile.getAge());
            cv.put("A_USERS_FULL_NAME", userProfile.getFullName());
            cv.put("A_USERS_GENDER", userProfile.getGender());
            cv.put("A_USERS_INSTANT_EARN_STATUS", userProfile.getInstantEarnVideoNotifyStatus());
            cv.put("A_USERS_PHONE_SECURITY", userProfile.getPhoneSecurity());
            cv.put("A_USERS_ROSTER_SIZE", userProfile.getRosterSize());
            // SQLite has no boolean type, so the flag is stored as 1 or 0; getLatestUser reads 1
            // back as true and any other value as false.
            int limitedTracking = userProfile.isLimitedTracking() ? 1 : 0;
            cv.put("A_USERS_LIMITED_TRACKING", limitedTracking);
            cv.put("A_USERS_TIMEZONE_ID", userProfile.getZoneId());
            cv.put("A_USERS_GOOGLE_PLAY_AVAILABILITY", userProfile.getHasGooglePlayServices());

            ensureOpen();
            database.insertWithOnConflict("ANALYTICS_USERS_TABLE", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            markTransactionSuccessful();

        } finally {
            endTransaction();
        }
    }

    /**
     * Deletes the given events and their attribute rows in one transaction, so both deletes commit
     * or roll back together. The ids are joined with ", " directly into the IN list, so each entry
     * must be a numeric event id such as the event names getEvents returns; for example ["3", "7"]
     * produces IN (3, 7).
     */
    public void deleteEvents(List<String> ids) {
        beginTransaction();

        try {
            ensureOpen();
            String ins = TextUtils.join(", ", ids);
            String sql = "DELETE FROM ANALYTICS_EVENTS_TABLE WHERE A_EVENTS_ID IN (" + ins + ");";
            database.execSQL(sql);

            // Removes the attribute rows that insertEvent linked to the same event ids.
            sql = "DELETE FROM ANALYTICS_CUSTOM_ATTRS_TABLE WHERE A_CUSTOM_ATTRS_ID IN (" + ins + ");";
            database.execSQL(sql);

            markTransactionSuccessful();

        } finally {
            endTransaction();
        }
    }

    /**
     * Removes every user row; events and their attributes are untouched.
     */
    public void clearUsers() {
        beginTransaction();

        try {
            ensureOpen();
            String sql = "delete from ANALYTICS_USERS_TABLE";
            database.execSQL(sql);
            markTransactionSuccessful();

        } finally {
            endTransaction();
        }
    }

    /**
     * Reads all stored events oldest first by timestamp and runs one attribute query per event.
     * The row id goes into the event name as text, and the stored A_EVENTS_NAME goes back into the
     * event type, so a returned event's name is the id deleteEvents expects.
     */
    public List<AnalyticsEvent> getEvents() {
        ensureOpen();
        Cursor cursor = database.query("ANALYTICS_EVENTS_TABLE", new String[]{"A_EVENTS_ID", "A_EVENTS_NAME", "A_EVENTS_SESSION_ID", "A_EVENTS_TIMESTAMP", "A_EVENTS_DISTINCT_ID", "A_EVENTS_USER_ID", "A_EVENTS_DEVICE_ID", "A_EVENTS_CARRIER", "A_EVENTS_RADIO", "A_EVENTS_WIFI", "A_EVENTS_PLATFORM", "A_EVENTS_PLATFORM_VERSION", "A_EVENTS_DEVICE_MODEL", "A_EVENTS_PRODUCT_NAME", "A_EVENTS_SCREEN_WIDTH", "A_EVENTS_SCREEN_HEIGHT", "A_EVENTS_LIB_VERSION", "A_EVENTS_MANUFACTURER", "A_EVENTS_PRODUCT_ID", "A_EVENTS_PRODUCT_RELEASE_VERSION", "A_EVENTS_PRODUCT_BUILD_NO" }, null, null, null, null, "A_EVENTS_TIMESTAMP ASC", null);
        List<AnalyticsEvent> analyticsEvents = new ArrayList<>();

        if(cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                AnalyticsEvent analyticsEvent = new AnalyticsEvent();
                // A fresh GlobalAttributes must be attached first, because the setters below write
                // through getGlobalAttributes.
                analyticsEvent.setGlobalAttributes(new GlobalAttributes());

                // Cursor indexes follow the column array passed to query, not the table order; for
                // example index 19 is A_EVENTS_PRODUCT_RELEASE_VERSION and 20 is
                // A_EVENTS_PRODUCT_BUILD_NO, the reverse of the create statement, so indexes must
                // change together with the array.
                int event_id = cursor.getInt(0);
                analyticsEvent.setEventName(event_id + "");
                analyticsEvent.setEventType(cursor.getString(1));

                analyticsEvent.getGlobalAttributes().setSessionId(cursor.getString(2));
                analyticsEvent.getGlobalAttributes().setCreated(cursor.getLong(3));
                analyticsEvent.getGlobalAttributes().setDistinctId(cursor.getString(4));
                analyticsEvent.getGlobalAttributes().setUserId(cursor.getString(5));
                analyticsEvent.getGlobalAttributes().setDeviceId(cursor.getString(6));
                analyticsEvent.getGlobalAttributes().setCarrier(cursor.getString(7));
                analyticsEvent.getGlobalAttributes().setRadio(cursor.getString(8));
                // Boolean.valueOf returns true only for the text true, ignoring case, so a null
                // column reads as false.
                analyticsEvent.getGlobalAttributes().setWifi(Boolean.valueOf(cursor.getString(9)));
                analyticsEvent.getGlobalAttributes().setPlatform(cursor.getString(10));
                analyticsEvent.getGlobalAttributes().setPlatformVersion(cursor.getInt(11));
                analyticsEvent.getGlobalAttributes().setDeviceModel(cursor.getString(12));
                analyticsEvent.getGlobalAttributes().setProductName(cursor.getString(13));
                analyticsEvent.getGlobalAttributes().setScreenWidth(cursor.getInt(14));
                analyticsEvent.getGlobalAttributes().setScreenHeight(cursor.getInt(15));
                analyticsEvent.getGlobalAttributes().setLibVersion(cursor.getString(16));
                analyticsEvent.getGlobalAttributes().setManufacturer(cursor.getString(17));
                analyticsEvent.getGlobalAttributes().setProductId(cursor.getString(18));
                analyticsEvent.getGlobalAttributes().setProductReleaseVersion(cursor.getString(19));
                analyticsEvent.getGlobalAttributes().setProductBuildNumber(cursor.getInt(20));

                // Looks up the attribute rows by the event id passed as a string argument; with no
                // order clause they come back in no specified order.
                Cursor customAttrsCursor = database.query("ANALYTICS_CUSTOM_ATTRS_TABLE", new String[] { "A_CUSTOM_ATTRS_KEY", "A_CUSTOM_ATTRS_VALUE" }, "A_CUSTOM_ATTRS_ID=?", new String[] { Integer.toString(event_id)}, null, null, null, null);

                // When an event has no attribute rows, setCustomAttributes is not called, so its
                // list is left unset rather than set to an empty list.
                if (customAttrsCursor.moveToFirst()) {
                    List<CustomAttribute> customAttributes = new ArrayList<>();

                    while (!customAttrsCursor.isAfterLast()) {
                        CustomAttribute customAttribute = new CustomAttribute();
                        customAttribute.setKey(customAttrsCursor.getString(0));
                        customAttribute.setValue(customAttrsCursor.getString(1));

                        customAttributes.add(customAttribute);
                        customAttrsCursor.moveToNext();
                    }

                    analyticsEvent.setCustomAttributes(customAttributes);
                }

                // Closed on each pass, so one cursor per event is not left open while the outer
                // loop continues.
                customAttrsCursor.close();
                analyticsEvents.add(analyticsEvent);

                cursor.moveToNext();
            }
        }

        cursor.close();
        return analyticsEvents;
    }

    /**
     * Counts rows by opening a cursor over the whole table and taking its size; returns zero when
     * the table is empty.
     */
    public int getEventCount() {
        ensureOpen();
        String countQuery = "SELECT  * FROM ANALYTICS_EVENTS_TABLE" ;
        Cursor cursor = database.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Returns the newest A_EVENTS_TIMESTAMP, or -1 when the table is empty. This method calls
     * ensureOpen, so it may be used before anything else has opened the database.
     */
    public long getLastEventTimestamp() {
        ensureOpen();
        // Sorting descending with limit 1 returns only the newest timestamp; among equal
        // timestamps one of the tied rows is returned.
        Cursor cursor = database.query("ANALYTICS_EVENTS_TABLE",
                new String[] { "A_EVENTS_TIMESTAMP"},
                null,
                null,
                null,
                null,
                "A_EVENTS_TIMESTAMP DESC",
                "1");

        long timestamp = -1;

        if(cursor.getCount() < 1) {
            cursor.close();
            return timestamp;
        }

        if(cursor.moveToFirst()) {
            timestamp = cursor.getLong(0);
        }

        cursor.close();
        return timestamp;
    }

    /**
     * Reads only the user id and device id from the first row of an unordered query, returning
     * null when the users table is empty.
     */
    public UserProfile getBasicUser() {
        ensureOpen();
        Cursor cursor = database.query("ANALYTICS_USERS_TABLE", new String[]{"A_USERS_ID", "A_USERS_DEVICE_ID"}, null, null, null, null, null, null);
        UserProfile userProfile = null;

        if(cursor.moveToFirst()) {
            userProfile = new UserProfile();
            userProfile.setUserId(cursor.getString(0));
            userProfile.setDeviceId(cursor.getString(1));
        }

        cursor.close();
        return userProfile;
    }

    /**
     * Builds a full profile from the last row of an unordered query over the users table, or
     * returns null when the table is empty. The column array differs from the table order, with
     * age at index 16 and push token type at 22, so the getters below must follow the array.
     */
    public UserProfile getLatestUser() {
        ensureOpen();
        Cursor cursor = database.query("ANALYTICS_USERS_TABLE",
                new String[] {"A_USERS_ID", "A_USERS_LOCALE_COUNTRY","A_USERS_LANG", "A_USERS_TIMEZONE", "A_USERS_DEVICE_ID", "A_USERS_PLATFORM", "A_USERS_PLATFORM_VERSION", "A_USERS_DEVICE_MODEL", "A_USERS_MANUFACTURER", "A_USERS_PRODUCT_NAME", "A_USERS_PRODUCT_ID", "A_USERS_PRODUCT_RELEASE_VERSION", "A_USERS_PRODUCT_BUILD_NO", "A_USERS_LIB_VERSION", "A_USERS_AD_ID", "A_USERS_PUSH_TOKEN", "A_USERS_AGE", "A_USERS_FULL_NAME", "A_USERS_GENDER", "A_USERS_INSTANT_EARN_STATUS", "A_USERS_PHONE_SECURITY", "A_USERS_ROSTER_SIZE", "A_USERS_PUSH_TOKEN_TYPE", "A_USERS_LIMITED_TRACKING", "A_USERS_TIMEZONE_ID", "A_USERS_GOOGLE_PLAY_AVAILABILITY" },
                null,
                null,
                null,
                null,
                null,
                null);

        List<UserProfile> userProfiles = new ArrayList<>();
        UserProfile userProfile = null;

        // The query has no order clause, so the last row is whichever SQLite returns last, not a
        // row chosen by timestamp.
        if(cursor.moveToLast()) {
            userProfile = new UserProfile();
            userProfile.setUserId(cursor.getString(0));
            userProfile.setLocaleCountry(cursor.getString(1));
            userProfile.setLocaleLanguage(cursor.getString(2));
            userProfile.setTimezone(cursor.getInt(3));
            userProfile.setDeviceId(cursor.getString(4));
            userProfile.setPlatform(cursor.getString(5));
            userProfile.setPlatformVersion(cursor.getInt(6));
            userProfile.setDeviceModel(cursor.getString(7));
            userProfile.setManufacturer(cursor.getString(8));
            userProfile.setProductName(cursor.getString(9));
            userProfile.setProductId(cursor.getString(10));
            userProfile.setProductReleaseVersion(cursor.getString(11));
            userProfile.setProductBuildNumber(cursor.getInt(12));
            userProfile.setLibVersion(cursor.getString(13));
            userProfile.setAdId(cursor.getString(14));
            userProfile.setPushToken(cursor.getString(15));
            userProfile.setAge(cursor.getInt(16));
            userProfile.setFullName(cursor.getString(17));
            userProfile.setGender(cursor.getString(18));
            userProfile.setInstantEarnVideoNotifyStatus(cursor.getString(19));
            userProfile.setPhoneSecurity(cursor.getString(20));
            userProfile.setRosterSize(cursor.getInt(21));
            userProfile.setPushTokenType(cursor.getString(22));

            boolean limitedTracking = cursor.getInt(23) == 1;
            userProfile.setLimitedTracking(limitedTracking);

            userProfile.setZoneId(cursor.getString(24));
            // Any stored value other than 1 reads as false.
            userProfile.setHasGooglePlayServices(cursor.getInt(25) == 1);

        }else {
            cursor.close();
            return userProfile;
        }

        cursor.close();

        return userProfile;
    }

    /**
     * Opens the writable database when there is no connection or it was closed, and stores it for
     * the other methods. Returns false when it had to open and true when the connection was
     * already open. getWritableDatabase may create or upgrade the schema and throws if the file
     * cannot be opened.
     */
    protected boolean ensureOpen() throws SQLException {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
            return false;
        }

        return true;
    }

    /**
     * Must run between beginTransaction and endTransaction on the connection beginTransaction
     * opened.
     */
    public void markTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Opens the connection first, so this is the only transaction step that works on a store that
     * has not been used yet.
     */
    public void beginTransaction() {
        ensureOpen();
        database.beginTransaction();
    }

    /**
     * Commits when markTransactionSuccessful ran after beginTransaction and rolls back otherwise;
     * the write methods call it in finally so it runs even when a statement throws.
     */
    public void endTransaction() {
        database.endTransaction();
    }
}
