/*
 * Holds the SQLite table and column names for the fav_server table. The private constructor blocks
 * instantiation, and ServerEntry inherits the _ID and _COUNT column names from BaseColumns.
 */
package com.velnoren.time2sync.database;

import android.provider.BaseColumns;

public final class ServerReaderContract {

    private ServerReaderContract() {
    }

    public static class ServerEntry implements BaseColumns {
        public static final String SERVER_TABLE = "fav_server";
        public static final String SERVER_NAME = "name";
        public static final String SERVER_IP = "ip";
        public static final String SERVER_COUNTRY = "country";
    }

}
