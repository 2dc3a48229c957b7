package com.tallalia.rfid.utils;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The one local database of the app (base data, queued track positions...). The tables come from
 * the @Table models on first use. Needs x.Ext.init (RFIDApp.onCreate).
 */
public class DbHelper {
    /**
     * Name and version are not given anywhere in the code; this build uses "rfid.db", version 1.
     */
    private static final String DB_NAME = "rfid.db";
    private static final int DB_VERSION = 1;

    private static DbManager db;

    /**
     * Synchronized so two threads on first use cannot build two managers; every later call returns
     * the same one.
     */
    public static synchronized DbManager getDb() {
        if (db == null) {
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true);
            db = x.getDb(daoConfig);
        }
        return db;
    }
}
