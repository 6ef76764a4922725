/*
 * Opens the named SQLite database and keeps its schema in line with the given version, using
 * statement lists the caller supplies. Creating a new database, and upgrading one whose old
 * version has no queries, both drop the listed tables and run the create statements; an upgrade
 * with queries for its old version runs only those, in one transaction.
 */
package com.velvevel.analyticslib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static String logTag = "BaseDatabaseHelper";

    private List<String> createStatements;
    private List<String> dropTables;
    private Map<Integer, List<String>> upgradeQueries;

    DatabaseHelper(Context context, String name, int version, List<String> listDef, List<String> listDrops, Map<Integer, List<String>> upgrades) {
        super(context, name, null, version);
        createStatements = listDef;
        dropTables = listDrops;
        upgradeQueries = upgrades;
    }

    protected boolean hasUpgradeQueries(int version) {
        return upgradeQueries != null && upgradeQueries.get(version) != null;
    }

    protected void recreateTables(SQLiteDatabase db) {
        for (String table : dropTables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        for (String statement : createStatements) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        recreateTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(logTag, "Upgrading database " + getDatabaseName() + " from version " + oldVersion + " to " + newVersion);
        // Queries are looked up by the old version alone, so one list must take the schema
        // straight to the new version; the return after the commit skips the full rebuild.
        if (hasUpgradeQueries(oldVersion)) {
            db.beginTransaction();
            try {
                for (String query : upgradeQueries.get(oldVersion)) {
                    Log.w(logTag, "Upgrade query: " + query);
                    db.execSQL(query);
                }
                db.setTransactionSuccessful();
                return;
            } finally {
                db.endTransaction();
            }
        }
        recreateTables(db);
    }
}
