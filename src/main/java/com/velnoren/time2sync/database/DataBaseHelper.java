/*
 * Creates and versions the app's local SQLite database through SQLiteOpenHelper. The framework
 * calls onCreate the first time the file is opened, which builds the single server table from the
 * column names in ServerReaderContract.ServerEntry. When DATABASE_VERSION rises, it calls
 * onUpgrade instead.
 */
package com.velnoren.time2sync.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnoren.time2sync.database.ServerReaderContract.ServerEntry;

/**
 * Opens the app's database, which holds the favourite servers in fav_server.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "time2sync.db";
    /**
     * Raising this number makes onUpgrade run on devices that already have the file.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ServerEntry.SERVER_TABLE + " (" +
                    ServerEntry._ID + " INTEGER PRIMARY KEY," +
                    ServerEntry.SERVER_NAME + " TEXT," +
                    ServerEntry.SERVER_IP + " TEXT," +
                    ServerEntry.SERVER_COUNTRY + " TEXT)";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ServerEntry.SERVER_TABLE;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and rebuilds it empty, so every stored row is lost on an upgrade.
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }
}
